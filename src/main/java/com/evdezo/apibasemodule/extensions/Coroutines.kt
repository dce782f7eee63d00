/*
 * Wraps the callback-based postFormData in a suspending call. The caller is suspended until the
 * ViewAPIHelper callback fires. It then resumes with the response text or throws an exception.
 */
package com.evdezo.apibasemodule.extensions

import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun APIHelper.postFormDataCoroutines(
    hashMap: HashMap<String, Any>,
    url: String,
    apiCode: Int
) = suspendCoroutine<String> {
    postFormData(hashMap, url, apiCode, object : ViewAPIHelper {
        override fun onSuccess(response: String, requestCode: Int) {
            it.resume(response)
        }

        override fun onFailure(errorCode: Int, requestCode: Int) {
            // The exception message is only the numeric error code as text.
            it.resumeWithException(Exception("$errorCode"))
        }
    })
}
