/*
 * Holds either a successful value of type R or a failure with an optional message and its cause.
 */
package com.evdezo.apibasemodule.model

sealed class Result<out R> {
    data class Success<out R>(val result: R) : Result<R>()
    data class Failure(
        var error: String? = null,
        val exp: Throwable
    ) : Result<Nothing>()
}
