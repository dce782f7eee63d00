/*
 * JUnit rule that gives each test its own StubServer and routes the app's API calls to it through
 * a system property that ApiHostInterceptor reads. before starts the server and sets the property;
 * after clears the property first and then stops the server. The static await lets callers wait
 * for answers that arrive from background threads.
 */
package com.evdezo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdezo.apibasemodule.ApiHostInterceptor;
import com.evdezo.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in afresh for each test and points the app's API setting at it; {@link
 * #await} runs the main looper until an answer that arrives on OkHttp's threads has landed.
 */
public class Backend extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start();
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
    }

    @Override
    protected void after() {
        // Cleared even when the test failed, so the next test never targets this stopped server.
        System.clearProperty(ApiHostInterceptor.PROPERTY);
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    /** Idles the main looper until the condition holds, for at most thirty seconds. */
    public static void await(Callable<Boolean> condition) {
        // The deadline is checked only after the condition fails, so a condition that holds on the
        // last pass still passes.
        long end = System.currentTimeMillis() + 30_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // A null result counts as false.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                // The short sleep gives background threads time to deliver before the next idle.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // The timeout error passes through unchanged; any other exception from the condition
            // or the sleep is wrapped in AssertionError.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
