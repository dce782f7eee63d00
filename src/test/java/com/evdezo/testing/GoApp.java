/*
 * Drives the GO app's login screen and its ButterKnife-bound views under Robolectric. Text is
 * typed through the qa ViewElement wrappers, and each tap is preceded by clicksOn, which idles the
 * main looper and then forces ButterKnife's shared click gate open. Without that step, a tap can
 * be dropped because an earlier click closed the gate and its reopening post went to another
 * test's looper.
 */
package com.evdezo.testing;

import static androidx.test.espresso.action.ViewActions.replaceText;
import static androidx.test.espresso.matcher.ViewMatchers.withId;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdezo.go.R;
import com.evdezo.go.ui.activities.login.ActivityLogin;
import com.evdezo.qa.ui.espresso.wrappers.ViewElement;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** The GO app's login screen used as a user does, and taps on its ButterKnife views. */
public final class GoApp {

    private GoApp() {
    }

    /** Opens the login screen, types the mobile number and password and taps login. */
    public static ActivityLogin logIn(String mobile, String password) {
        // setup() brings the screen to resumed, so the ViewElement lookups find its views.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // (the qa helpers' typing also closes the keyboard, which Robolectric never reports closed)
        new ViewElement(withId(R.id.et_mobile)).perform(replaceText(mobile));
        new ViewElement(withId(R.id.et_password)).perform(replaceText(password));
        // Opens the gate just before the login button is clicked.
        clicksOn();
        // Starts the login request; the caller waits for its outcome.
        new ViewElement(withId(R.id.btn_login)).click();
        return login;
    }

    /** A tap on a view whose click ButterKnife binds. */
    public static void tap(View view) {
        clicksOn();
        // performClick goes through the bound listener, which acts only while the gate is open.
        view.performClick();
        Apps.idle();
    }

    /**
     * ButterKnife's click debounce is re-enabled by a post to the main looper of the test that
     * first used it, so each tap first runs this test's looper and re-enables it.
     */
    public static void clicksOn() {
        // Runs this test's pending posts first, including any that change the gate.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The field is static, so it is set through reflection with a null target; a missing
            // field fails as AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
