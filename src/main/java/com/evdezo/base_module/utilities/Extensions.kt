package com.evdezo.base_module.utilities

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.evdezo.base_module.components.text_views.FontManager
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.annotations.SchedulerSupport
import java.text.DecimalFormat
import java.util.Locale

/**
 * DESCRIPTION: Calls a Particular Function Only if All The Given Nullable Values Are Not Null
 */
inline fun ifNotNull(vararg classes: Any?, code: () -> Unit) {
    // An empty argument list also runs code, because zero non-null values equals zero values.
    if (classes.filterNotNull().size == classes.size) code()
}

/**
 * DESCRIPTION: Calls correct With The Receiver if it is Not Null, Otherwise Calls wrong,
 * Returns Whether The Receiver Was Not Null
 */
inline fun <T> T?.ifNotNull(
    correct: (T) -> Unit = {},
    wrong: () -> Unit = {}
): Boolean =
    if (this != null) correct(this).let { true }
    else wrong().let { false }

/**
 * DESCRIPTION: Calls a Particular Function if The Receiver Is Null, Returns Whether it Was Null
 */
inline fun <T> T?.ifNull(code: () -> Unit = {}) =
    if (this == null) code().let { true } else false


/**
 * DESCRIPTION: Convert a Dimension Resource to Pixels Scaled by The Screen Density
 */
fun Context.dpToPixle(dim: Int) =
    this.resources.getDimension(dim)

/**
 * DESCRIPTION: Do Something With The Activity if a Fragment is Attached to it and Visible
 */
inline fun Fragment.doWithActivity(crossinline block: (AppCompatActivity) -> Unit) {
    // The cast throws if the host activity is not an AppCompatActivity. A fragment that is
    // attached but hidden does nothing.
    if (this.activity != null && this.isVisible) block.invoke(this.activity as AppCompatActivity)
}

/**
 * DESCRIPTION: Transform Single to Iterable Flatter Extension Method
 */
@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun <U : Any?, T : Iterable<U>> Single<T>.flatMapIterable(): Observable<U> {
    // Each element of the emitted iterable becomes a separate emission. An empty iterable
    // completes without emitting anything.
    return this.flatMapObservable { Observable.fromIterable(it) }
}

/**
 * DESCRIPTION: Extension method to filter out types from a stream.
 */
@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
inline fun <reified U : Any?, T : Any?> Observable<T>.notOfType(clazz: Class<U>): Observable<T> {
    // A null item is never an instance, so nulls always pass through the filter.
    return filter { !clazz.isInstance(it) }
}

/**
 * DESCRIPTION: Extension function to show a snackbar message in Activities
 */
fun Activity.showMessage(message: String?) {
    // A null message shows nothing, and so does an activity without a content view.
    message?.let {
        findViewById<View>(android.R.id.content)?.let { viewRoot ->
            Snackbar.make(
                viewRoot,
                it,
                Snackbar.LENGTH_LONG
            ).show()
        }

    }
}

/**
 * DESCRIPTION: Extension function to show a snackbar message in Fragments
 */
fun Fragment.showMessage(message: String?) {
    message?.let {
        // This throws if the fragment is not attached to an activity.
        requireActivity().findViewById<View>(android.R.id.content)?.let { viewRoot ->
            Snackbar.make(
                viewRoot,
                it, Snackbar.LENGTH_LONG
            ).show()
        }
    }
}

/**
 * DESCRIPTION: Extension function to find out the width and height of any view with waiting to
 * global layout
 */
inline fun View?.afterMeasured(crossinline f: View.() -> Unit) {
    if (this != null)
        // The listener stays registered until the view has a positive width and height, so f runs
        // exactly once, on the first layout with a real size. If the view is never laid out with a
        // non-zero size, f never runs and the listener stays attached.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    // The listener removes itself before calling f, so a layout triggered by f
                    // cannot call f a second time.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
}

/**
 * DESCRIPTION: Extension function to show a view
 */
fun View.setVisible() {
    visibility = View.VISIBLE
}


/**
 * DESCRIPTION: Extension function to make invisible to a view
 */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * DESCRIPTION: Extension function to hide a view
 */
fun View.setGone() {
    visibility = View.GONE
}

/**
 * DESCRIPTION: Extension function to get color from Context
 */
fun View.getColor(resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

/**
 * DESCRIPTION: Extension function to get String from Context
 */
fun View.getString(resId: Int): String {
    return context.getString(resId)
}

/**
 * DESCRIPTION: Extension function to get String from Context Safely
 */
fun View.getStringOrNull(resId: Int?): String? {
    // A resource id of 0 is treated the same as null and gives null instead of throwing.
    return if (resId != null && resId != 0) {
        context.getString(resId)
    } else {
        null
    }
}

/**
 * DESCRIPTION: Extension function to clear text view
 */
fun TextView.clear() {
    this.text = null
    // Passing null for all four sides removes the left, top, right and bottom drawables, as well
    // as the text cleared above.
    this.setCompoundDrawables(null, null, null, null)
}

/**
 * DESCRIPTION: Extension function to clear text of text view
 */
fun TextView.clearText() {
    this.text = null
}

/**
 * DESCRIPTION: Extension function to clear drawables from text view
 */
fun TextView.clearDrawables() {
    this.setCompoundDrawables(null, null, null, null)
}

/**
 * DESCRIPTION: Extension function to print a comma separated number
 */

fun Number.toCommaSeparatedString(): String {
    // This groups digits in threes and keeps at most two decimals, so 1234567.891 gives
    // "1,234,567.89". The separators follow the default locale.
    return DecimalFormat("#,###,###.##").format(this)
}

/**
 * DESCRIPTION: Get Local When Android Applied The Configuration
 */
fun Context.getDeviceLocal(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 the configuration holds a list of locales, and the first entry is the one
        // currently applied.
        this.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        this.resources.configuration.locale
    }
}

//----------------------------------------------------------------------------------------------//
//                                   Numbers Localization Helper                                //
//----------------------------------------------------------------------------------------------//

/**
 * DESCRIPTION: Convert a Number to a String With Localized Digits
 */
fun Number.toLocalizedString(context: Context): String = toString().localizeNumbers(context)
fun Number.toLocalizedString(enumLocale: EnumLocale): String = toString().localizeNumbers(enumLocale)

/**
 * DESCRIPTION: Localize The Digits in a String
 */
fun String.localizeNumbers(context: Context): String {
    // Only the language code of the device locale is used, so the region does not affect how
    // digits are chosen.
    val enumLocale = EnumLocale.findByValue(context.getDeviceLocal().language)
    return this.localizeNumbers(enumLocale)
}

fun String.localizeNumbers(enumLocale: EnumLocale): String {
    return Utilities.convertNumbersToArabic(this, enumLocale)
}

/**
 * DESCRIPTION: Replace The View's Layout Params With Wrap Content LinearLayout Params Carrying The Given Weight
 */
fun View.setWeight(weight: Float) {
    // This replaces the existing layout params, so any margins are lost. The weight only has an
    // effect when the parent is a LinearLayout.
    this.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT, weight
    )
}

/**
 * DESCRIPTION: Extension Method to itarte over all View hirarchy starting with ViewGroup
 */
fun ViewGroup.deepForEach(function: (View) -> (Unit), vararg excludedViews: View) {
    for (childIndex in 0 until childCount) {
        getChildAt(childIndex).let {
            if (!excludedViews.contains(it)) function(it)
            // An excluded view is skipped itself, but its children are still visited, because the
            // recursion happens whether or not the view was excluded.
            if (it is ViewGroup) it.deepForEach(function, *excludedViews)
        }
    }
}

//----------------------------------------------------------------------------------------------//
//                                  Font Awesome Editional Support                                //
//----------------------------------------------------------------------------------------------//

fun TextView.setFontAwesome(context: Context, enumFontType: EnumFontType) {
    val fontAwesomeTypeface = FontManager.getTypeface(context, enumFontType)
    this.typeface = fontAwesomeTypeface
}

//----------------------------------------------------------------------------------------------//
//                                   Keyboard Pop Up Manipulation Helper                          //
//----------------------------------------------------------------------------------------------//
/**
 * DESCRIPTION: hide Soft Keyboard
 */

fun Activity.hideKeyboard(view: View){
    // This throws if the input method service is unavailable, while showKeyboard silently does
    // nothing in that case.
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager!!.hideSoftInputFromWindow(view.windowToken,0)
}

fun Activity.showKeyboard(view: View){
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT)
}

/**
 * DESCRIPTION: hide Soft Keyboard
 */

fun Fragment.hideKeyboard(view: View){
    // This throws if the fragment is detached or the input method service is unavailable.
    val inputMethodManager = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager!!.hideSoftInputFromWindow(view.windowToken,0)
}

fun Fragment.showKeyboard(view: View){
    val inputMethodManager = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT)
}
