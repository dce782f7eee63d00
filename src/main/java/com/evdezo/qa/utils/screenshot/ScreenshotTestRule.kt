/*
 * Wraps each JUnit test so a failure leaves a screenshot. Espresso failures are captured inside
 * the installed failure handler. Other throwables are captured after the test throws, and a shared
 * flag stops a second capture.
 */
package com.evdezo.qa.utils.screenshot

import android.view.View
import androidx.test.espresso.Espresso
import androidx.test.espresso.FailureHandler
import androidx.test.espresso.base.DefaultFailureHandler
import androidx.test.platform.app.InstrumentationRegistry
import java.util.concurrent.atomic.AtomicBoolean
import org.hamcrest.Matcher
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

@Suppress("detekt.TooGenericExceptionThrown", "detekt.TooGenericExceptionCaught")
open class ScreenshotTestRule : TestRule {

    /**
     * With one try, the test runs once and its failure is rethrown.
     */
    private val tryCount: Int = 1

    override fun apply(base: Statement, description: Description): Statement {
        return object : Statement() {
            override fun evaluate() {
                var caughtThrowable: Throwable? = null
                // Set by the Espresso handler so the catch block knows this try already has a
                // screenshot.
                val shouldAbort = AtomicBoolean(false)
                val failureHandler = object : FailureHandler {
                    override fun handle(error: Throwable, viewMatcher: Matcher<View>) {
                        EspressoScreenshot.takeScreenshot(description)
                        shouldAbort.set(true)
                        val targetContext = InstrumentationRegistry.getInstrumentation().targetContext
                        // Passes the error to Espresso's default handler, so the test still fails
                        // with the usual Espresso error.
                        DefaultFailureHandler(targetContext).handle(error, viewMatcher)
                    }
                }

                Espresso.setFailureHandler(failureHandler)
                repeat(tryCount) {
                    // Cleared before each try so an earlier Espresso failure cannot suppress a
                    // later screenshot.
                    shouldAbort.set(false)
                    try {
                        base.evaluate()
                        // A passing run returns here, skipping the rethrow below.
                        return
                    } catch (error: Throwable) {
                        caughtThrowable = error
                        if (!shouldAbort.get()) {
                            EspressoScreenshot.takeScreenshot(description)
                        }
                    }
                }
                // Rethrows the last failure so JUnit reports it.
                caughtThrowable?.let { throw it }
            }
        }
    }
}
