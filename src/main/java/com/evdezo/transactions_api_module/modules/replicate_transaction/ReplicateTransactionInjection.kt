/*
 * Builds a ReplicateTransactionUseCase by hand. inject creates an APIHelper keyed by the app's
 * preference name and a BaseModelPreferenceHelper, hands both to a repository, and wraps that
 * repository in the use case. Each call makes new instances, so callers share no state.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction

import android.content.Context
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper

object ReplicateTransactionInjection {
    private fun provideRepository(context: Context, enumAppName: EnumAppName): ReplicateTransactionRepository {
        return ReplicateTransactionRepository(
            APIHelper(context, EnumAppName.getPrefName(enumAppName)),
            BaseModelPreferenceHelper(context, enumAppName)
        )
    }

    private fun provideUseCase(replicateTransactionRepository: ReplicateTransactionRepository): ReplicateTransactionUseCase {
        return ReplicateTransactionUseCase(replicateTransactionRepository)
    }

    /**
     * Keep the returned use case for the whole flow, because its vehicle counter lives only in
     * that instance.
     */
    fun inject(context: Context, enumAppName: EnumAppName): ReplicateTransactionUseCase {
        return provideUseCase(provideRepository(context, enumAppName))
    }
}
