package com.evdezo.base_module.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evdezo.base_module.utilities.helper.LogHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * Set on each setValue and cleared by the first delivery. A value re-sent after a
     * configuration change finds it false and is dropped.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Every observer shares the one flag, so whichever runs first clears it and the rest see
        // nothing.
        if (hasActiveObservers()) {
            LogHelper.warn(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be set before super.setValue, because that call dispatches to observers at
        // once.
        mPending.set(true)
        super.setValue(value)
    }

    /** Used for cases where T is Void, to make calls cleaner.  */
    @MainThread
    fun call() {
        // Sends null through setValue, so observers of a Void-typed event still fire.
        value = null
    }
}
