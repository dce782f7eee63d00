package com.evdezo.transactions_api_module.utils

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.evdezo.base_module.model.MixPanelEventRequest
import com.evdezo.transactions_api_module.model.TransactionModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.annotations.SchedulerSupport

fun View.shouldShow(isShow:Boolean){
    // GONE also frees the view's layout space; INVISIBLE would keep it.
    visibility =  if (isShow) View.VISIBLE else View.GONE
}

/**
 * code runs only when no element is null; an empty array counts as all present, so code still
 * runs.
 */
inline fun <reified T> ifNotNull(classes: Array<out T?>, code: () -> Unit) {
    if (classes.filterNotNull().size == classes.size) {
        code()
    }
}

/**
 * Returns whether code ran, so the call can also serve as a plain null test.
 */
inline fun <T : Any?> T?.ifNotNull(code: () -> Unit = {}) = if (this != null) {
    code()
    true
} else
    false

inline fun <T : Any?> T?.ifNull(code: () -> Unit = {}) = if (this == null) {
    code()
    true
} else
    false

/**
 * Flattens the [Iterable] emitted by this Single into an Observable that
 * emits its items in order towards the downstream.
 * <img width="640" height="304"
 * src="https://raw.github.com/wiki/ReactiveX/RxJava/images/rx-operators/flatMapIterable.png"
 * alt="">
 * @param <U>
 * the type of items in the Iterable sequence.
 * @return the new Observable instance
 * @see [ReactiveX operators documentation: FlatMap](http://reactivex.io/documentation/operators/flatmap.html)
 */
@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun <U,T : Iterable<U>> Single<T>.flatMapIterable(): Observable<U> {
    return flatMapObservable { Observable.fromIterable(it) }
}

/**
 * Filters the elements of an Observable so only those that are not
 * instances of [clazz] are emitted.
 *
 * <img width="640" height="385" src=
 * "https://raw.github.com/wiki/ReactiveX/RxJava/images/rx-operators/filter.png" alt="">
 *
 * @param clazz
 * the type whose instances are dropped from the stream.
 * @return the new Observable instance
 * @see [ReactiveX operators documentation: Filter](http://reactivex.io/documentation/operators/filter.html)
 */
@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
inline fun <reified T,U> Observable<T>.notOfType(clazz: Class<U>): Observable<T> {
    // The test uses clazz.isInstance, so subclasses of clazz are dropped as well, and null items
    // never match.
    return filter { !clazz.isInstance(it) }
}

fun Activity.showMessage(message: String?) {
    if (message != null) {
        // Nothing is shown when the activity has no content view yet.
        findViewById<View?>(android.R.id.content)?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }
}

fun Fragment.showMessage(message: String?) {
    if (message != null) {
        // requireActivity() throws when the fragment is not attached, but only for a non-null
        // message.
        val activity: Activity = requireActivity()
        activity.findViewById<View?>(android.R.id.content)?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }
}

/**
 * Null optional fields still get an entry, so the list always holds eleven events in this fixed
 * order. "Dropoff Area " keeps its trailing space, so it is a different key from "Dropoff Area".
 */
fun ArrayList<MixPanelEventRequest>.appendJobDetails(job:TransactionModel):java.util.ArrayList<MixPanelEventRequest>{
    add(MixPanelEventRequest("Job Key", job.jobKey))
    add(MixPanelEventRequest("Load Type", job.enumTransactionType?.value))
    add(MixPanelEventRequest("Shipper", job.shipperModel?.entityKey))
    add(MixPanelEventRequest("Truck Type", job.vehicleType?.key))
    add(MixPanelEventRequest("Commodity", job.commodityModel?.key))
    add(MixPanelEventRequest("Pickup Area", job.pickupLocation?.area?.key))
    add(MixPanelEventRequest("Pickup City", job.pickupLocation?.city?.key))
    add(MixPanelEventRequest("Dropoff Area ", job.destinationLocation?.area?.key))
    add(MixPanelEventRequest("Dropoff City", job.destinationLocation?.city?.key))
    add(MixPanelEventRequest("Carrier Price", job.price.toString()))
    add(MixPanelEventRequest("Carrier Pricing Unit", job.pricingUnit?.key))
    return this
}

/**
 * Unlike the list version, a null optional field adds no entry at all, because the map cannot hold
 * null values.
 */
fun HashMap<String,Any>.appendJobDetails(job:TransactionModel):HashMap<String,Any>{
    // This put has no null guard, so it compiles only while jobKey is non-null.
    put("Job Key", job.jobKey)
    job.enumTransactionType?.let { it.value?.let { it1 -> put("Load Type", it1) } }
    job.shipperModel?.let {it.entityKey?.let { it1 -> put("Shipper", it1) } }
    job.vehicleType?.let { it.key?.let { it1 -> put("Truck Type", it1) } }
    job.commodityModel?.let { it.key?.let { it1 -> put("Commodity", it1) } }
    job.pickupLocation?.let { it.area?.let{it1-> it1.key?.let { it2 ->
        put("Pickup Area",
        it2) } } }
    job.pickupLocation?.let { it.city?.let{it1-> it1.key?.let { it2 ->
        put("Pickup City",
            it2) } } }
    job.destinationLocation?.let { it.area?.let{it1-> it1.key?.let { it2 ->
        put("Dropoff Area ",
            it2) } } }
    job.destinationLocation?.let { it.city?.let{it1-> it1.key?.let { it2 ->
        put("Dropoff City",
            it2) } } }
    // price.toString() is always stored; a null price becomes the text "null" and is never left
    // out.
    put("Carrier Price", job.price.toString())
    job.pricingUnit?.let { it.key?.let { it1 -> put("Carrier Pricing Unit", it1) } }

    return this
}
