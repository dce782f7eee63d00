/*
 * Builds waits over ViewElement. Each call returns a new FluentWait that lasts ten seconds unless
 * seconds says otherwise.
 */
package com.evdezo.qa.utils.reliability

import com.evdezo.qa.ui.espresso.wrappers.ViewElement

object WaitActions {

    /**
     * A wait that retries its condition for up to [seconds] seconds.
     */
    fun wait(seconds: Long = DEFAULT_TIMEOUT_IN_SECONDS): Wait<ViewElement> = FluentWait(seconds)

    private const val DEFAULT_TIMEOUT_IN_SECONDS = 10L
}
