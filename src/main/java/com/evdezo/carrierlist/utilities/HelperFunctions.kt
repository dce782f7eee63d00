/*
 * Holds standalone helpers for UI code: call coalescing, scaling of map marker bitmaps, null
 * branching, deferred GoogleMap access, a guard for reaching the host activity, and loading SVG
 * images into a target. The functions share no state, and each pending piece of state is owned by
 * its caller or by a closure.
 */
package com.evdezo.carrierlist.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.Target
import com.google.android.gms.maps.GoogleMap
import com.evdezo.carrierlist.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    // The returned lambda captures this job, so each debounced function tracks its own pending
    // call. With a 300 ms wait and calls at 0, 100 and 250 ms, only the last one runs, at 550 ms.
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}

fun resizeMapIcons(context: Context?, drawable: Int = 0, bitmap : Bitmap? = null): Bitmap? {
    if (context == null) return null
    // The drawable id is used only when no bitmap is passed, and the drawable is cast to
    // BitmapDrawable to reach its pixels.
    val imageBitmap = bitmap ?: (ContextCompat.getDrawable(context, drawable) as BitmapDrawable).bitmap
    // Width comes from _15sdp and height from _30sdp, both truncated to whole pixels; false turns
    // off filtering.
    return Bitmap.createScaledBitmap(
        imageBitmap,
        context.resources.getDimension(R.dimen._15sdp).toInt(),
        context.resources.getDimension(R.dimen._30sdp).toInt(),
        false
    )
}

inline fun Fragment.doWithActivity(crossinline block: AppCompatActivity.() -> Unit) {
    // Skips the block when the fragment has no activity or isn't visible.
    if (activity != null && isVisible) {
        block(activity as AppCompatActivity)
    }
}

/**
 * Returns true after running correct on a non-null receiver; otherwise runs wrong and returns
 * false, because apply on null yields null.
 */
fun <T> T?.ifNotNull(correct: (T.() -> Unit) = {}, wrong: () -> Unit = {}): Boolean =
    this?.apply {
        correct()
    } != null || this.apply {
        wrong()
    } != null

fun doWithMap(googleMap: GoogleMap?, mapContinuations: MutableList<(GoogleMap) -> Unit>, block: (GoogleMap) -> Unit) {
    // With a map, the block runs at once; without one, it's queued in mapContinuations.
    googleMap.ifNotNull(block) {
        mapContinuations.add(block)
    }
}

suspend fun loadSvgFromUrl(
    context: Context?,
    myUrl: String?,
    width: Int,
    height: Int,
    target: Target?
) {
    // A null URL returns without loading anything.
    myUrl ?: return
    // A new loader is built on each call, with SvgDecoder registered so SVG data can be decoded.
    val imageLoader = ImageLoader.Builder(context!!)
        .componentRegistry {
            add(SvgDecoder(context))
        }.build()

    val request = ImageRequest.Builder(context).data(myUrl)
        .size(width, height)
        .target(target)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .networkCachePolicy(CachePolicy.ENABLED)
        .build()

    // Suspends until the request completes, and the result is delivered to target.
    imageLoader.execute(request)
}
