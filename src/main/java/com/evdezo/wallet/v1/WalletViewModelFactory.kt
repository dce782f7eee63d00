/*
 * Hands the view-model provider a WalletViewModel around the one use case it was given, whatever
 * class is requested.
 */
package com.evdezo.wallet.v1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.wallet.WalletUseCase
import com.evdezo.wallet.WalletViewModel

class WalletViewModelFactory(private val walletUseCase: WalletUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletViewModel(walletUseCase) as T
}
