/*
 * Signs seed accounts in through IdentityModuleController the way the apps do, and makes direct
 * JSON calls to the StubServer for work other apps would do. signIn turns the callback-based login
 * into a blocking call: it waits with Backend.await for any callback to record a result, then
 * stores the user as JSON in the app's preferences. call and login skip the app code and go
 * straight to the server through a new OkHttpClient. awaitTicking is a variant of Backend.await
 * that also moves the main looper's clock forward, for work posted with a delay.
 */
package com.evdezo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.login.ILoginModule;
import com.evdezo.identity_module.model.LoginRequestModel;
import com.evdezo.identity_module.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The fleet's seed accounts (partner Nile Haulage and its drivers) signed in to an app as the apps
 * do, and calls the other apps make to the server stand-in (a driver's location report, the
 * sign-up wizard's new driver).
 */
public final class FleetSession {

    /**
     * Login credentials and role keys shared by the tests.
     */
    public static final String PARTNER = "01000000010", PARTNER_PASSWORD = "Partner@123";
    public static final String DRIVER = "01000000011", DRIVER_PASSWORD = "Driver@123";
    public static final String ROLE_PARTNER = "rl47126", ROLE_CARRIER = "rl35710";

    private FleetSession() {
    }

    /**
     * Logs in through IdentityModuleController with these roles and keeps the user in the app's
     * preferences; a refusal fails with its error code or "different role".
     */
    public static User signIn(Activity activity, EnumAppName app, String mobile, String password, String... roles) {
        LoginRequestModel request = new LoginRequestModel();
        request.setMobile(mobile);
        request.setPassword(password);
        // Holds a User, an Integer error code or the string "different role", whichever callback
        // ran; null until then.
        AtomicReference<Object> result = new AtomicReference<>();
        // The controller instance is chosen by the app's preference name.
        IdentityModuleController.getInstance(activity, EnumAppName.getPrefName(app)).makeLoginRequest(request,
                new ArrayList<>(Arrays.asList(roles)), app, new ILoginModule() {
                    @Override
                    public void onLoginSuccess(User user, Boolean isWRMSRole) {
                        result.set(user);
                    }

                    @Override
                    public void onLoginFail(int errorCode) {
                        result.set(errorCode);
                    }

                    @Override
                    public void onDifferentRole(User user) {
                        result.set("different role");
                    }

                    // Navigation is left to the test, so this callback does nothing.
                    @Override
                    public void goToNextActivity(boolean isWRMSRole) {
                    }
                });
        // Blocks up to thirty seconds until some callback has run.
        Backend.await(() -> result.get() != null);
        // An error code or "different role" becomes the failure message.
        if (!(result.get() instanceof User))
            throw new AssertionError(String.valueOf(result.get()));
        // The user is stored through putCarrierUser as Gson JSON, whichever app is signing in.
        new BaseModelPreferenceHelper(activity, app).putCarrierUser(new Gson().toJson(result.get()));
        return (User) result.get();
    }

    /** A JSON call to the stand-in as the given user (null: none); returns the answer. */
    public static JsonElement call(Backend backend, String method, String path, User user, String json) {
        // The path is appended directly to the server URL, so it should start with a slash.
        Request.Builder request = new Request.Builder().url(backend.server().url() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (user != null)
            request.header("x-sft-accountkey", user.getAccountKey()).header("x-sft-token", user.getToken());
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String body = response.body().string();
            // Any non-2xx answer fails with the path, the code and the body.
            if (!response.isSuccessful())
                throw new AssertionError(path + " -> " + response.code() + " " + body);
            // An empty body parses as JSON null, so callers get JsonNull instead of a parse error.
            return JsonParser.parseString(body.isEmpty() ? "null" : body);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in at the stand-in directly (another app's session); returns the user. */
    public static User login(Backend backend, String mobile, String password) {
        // The login JSON is built by string concatenation, and Gson maps the answer onto User.
        return new Gson().fromJson(call(backend, "POST", "/api/accounts/login", null,
                "{\"mobileNumber\":\"" + mobile + "\",\"password\":\"" + password + "\"}"), User.class);
    }

    /** As Backend.await, with the main looper's clock moving on too (debounces, delays). */
    public static void awaitTicking(long seconds, Callable<Boolean> condition) {
        // The deadline is in wall-clock milliseconds, so 10 seconds gives 10,000 ms.
        long end = System.currentTimeMillis() + seconds * 1000;
        try {
            while (true) {
                // idleFor moves the looper's clock 100 ms and runs what falls due, so a post
                // delayed by 300 ms runs on the third pass; Backend.await's idle would never reach
                // it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (Boolean.TRUE.equals(condition.call()))
                    return;
                if (System.currentTimeMillis() > end)
                    throw new AssertionError("timed out waiting for the app");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
