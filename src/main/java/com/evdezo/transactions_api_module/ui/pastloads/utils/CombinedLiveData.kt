package com.evdezo.transactions_api_module.ui.pastloads.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Emits combine(data1, data2) whenever either source changes, passing null for a source that has
 * not emitted yet, so combine must accept nulls on either side.
 */
class CombinedLiveData<T, K, S>(
    source1: LiveData<T>, source2: LiveData<K>, private val combine: (data1: T?, data2: K?) -> S
) : MediatorLiveData<S>() {

    /**
     * Holds the latest value from source1 so a change on source2 can be combined with it.
     */
    private var data1: T? = null
    private var data2: K? = null

    init {
        // super is called directly because the overridden addSource throws; both sources are wired
        // here and cannot be changed later.
        super.addSource(source1) { data ->
            this.data1 = data
            value = combine(data1, data2)
        }
        super.addSource(source2) { data ->
            this.data2 = data
            value = combine(data1, data2)
        }

    }

    /**
     * This method is not supported, since this live data can only observe two other live data sources.
     * Use [CombinedLiveData] constructor for the initialization.
     */
    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) =
        throw UnsupportedOperationException()

    /**
     * This method is not supported, since this live data can only observe two other live data sources.
     * Use [CombinedLiveData] constructor for the initialization.
     */
    override fun <T : Any?> removeSource(toRemote: LiveData<T>) =
        throw UnsupportedOperationException()
}
