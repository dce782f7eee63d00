/*
 * Polls a caller-supplied condition until it returns a non-null value or the timeout in seconds
 * has passed, sleeping between tries. When time runs out it throws TimeoutException with the last
 * try's error attached as its cause.
 */
package com.evdezo.qa.utils.reliability

import android.os.SystemClock
import com.evdezo.qa.ui.espresso.wrappers.ViewElement
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FluentWait(
    private val timeoutInSeconds: Long = DEFAULT_TIMEOUT,
    private val intervalInMillis: Long = DEFAULT_WAIT_IN_MILLIS,
    private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
) : Wait<ViewElement> {

    /**
     * A thrown exception and a null result both count as a failed try. With the defaults, a 10 s
     * deadline and 500 ms sleeps allow about twenty tries.
     */
    override fun <T> until(isTrue: () -> T): T {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeoutInSeconds)

        while (true) {
            // Reset on every loop, so only the final try's error becomes the cause; a null result
            // on that try leaves no cause.
            var lastException: Throwable? = null
            try {
                val value = isTrue()
                if (value != null) {
                    return value
                }
            } catch (e: Throwable) {
                lastException = e
            }

            // The deadline is checked after each try, so a success on the last try still returns.
            if (System.currentTimeMillis() > end) {
                val timeoutMessage = String.format(
                    TIMEOUT_MESSAGE,
                    timeoutInSeconds,
                )
                val timeout = TimeoutException(timeoutMessage)
                if (lastException != null) {
                    timeout.initCause(lastException)
                }
                throw timeout
            }

            // intervalInMillis is converted from timeUnit, so it means milliseconds only while
            // timeUnit stays MILLISECONDS.
            SystemClock.sleep(timeUnit.toMillis(intervalInMillis))
        }
    }

    companion object {
        private const val DEFAULT_TIMEOUT = 10L
        private const val DEFAULT_WAIT_IN_MILLIS = 500L
        private const val TIMEOUT_MESSAGE = "Expected condition failed, tried for %d seconds."
    }
}
