/*
 * Resolves a ViewModelStore lazily: each invoke calls the owner supplier and returns that owner's
 * store.
 */
package com.evdezo.wallet.v1

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentPaymentsHistoryViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) :
    () -> ViewModelStore {
    override operator fun invoke() = ownerProducer().viewModelStore
}
