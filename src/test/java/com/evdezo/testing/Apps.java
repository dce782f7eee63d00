/*
 * Static helpers that let module screen tests act as a host app and as a user. Sessions come from
 * FleetSession and lookup lists from StaticModuleController. Every interaction ends by idling the
 * main looper, so posted work settles before the next assertion. Row and field searches repeat the
 * lay-out-and-search step inside Backend.await until a match appears or thirty seconds pass.
 * startedForResult only peeks at the started-for-result queue, while returnResult and answerCamera
 * take from it, so one started screen can be inspected and later answered. mediaStore, photo and
 * answerCamera together let an image-picker screen receive a real JPEG file and delete it.
 */
package com.evdezo.testing;

import static com.evdezo.testing.Backend.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.components.inputViews.TextInputView;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.identity_module.model.User;
import com.evdezo.static_module.StaticModuleController;
import com.evdezo.static_module.controllers.StaticMethodsViewModel;
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.NetworkInjections;
import com.fxn.pix.Pix;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * What the carrier and partner apps do around the module screens: log in and keep the user,
 * load the lookup lists, answer the camera with a picture; and a user's taps and typing.
 */
public final class Apps {

    private Apps() {
    }

    /** An activity of the app, as the host apps have before opening a module screen. */
    public static FragmentActivity host() {
        // setup() brings the activity to resumed, so ViewModels and fragments can be attached to
        // it.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Logs in with the app's role and keeps the user (and English) in the app's preferences, as the apps do. */
    public static User login(FragmentActivity activity, EnumAppName app, String mobile, String password, String role) {
        // A refused login throws AssertionError before any locale is written.
        User user = FleetSession.signIn(activity, app, mobile, password, role);
        new BaseModelPreferenceHelper(activity, app).putLocale(EnumLocale.English);
        return user;
    }

    /** The lookup lists the apps load after login (or before sign-up), off the main thread. */
    public static void loadStatics(FragmentActivity activity, EnumAppName app) {
        // The await below expects getStatics to publish into this activity-scoped ViewModel.
        StaticMethodsViewModel loaded = new ViewModelProvider(activity).get(StaticMethodsViewModel.class);
        // Cleared first so the wait needs a fresh answer rather than a value left by an earlier
        // load on the same activity.
        loaded.getSuccessResponseLiveData().setValue(null);
        StaticModuleController controller = StaticModuleController.getInstance(activity, app.name());
        // getStatics runs on its own thread, leaving the main looper free for await to idle.
        new Thread(controller::getStatics).start();
        await(() -> loaded.getSuccessResponseLiveData().getValue() != null);
    }

    /**
     * TextInputView has its own setText; any other view must be a TextView, EditText included, or
     * the cast fails. Idling afterwards runs work posted by text watchers.
     */
    public static void type(View field, String text) {
        if (field instanceof TextInputView)
            ((TextInputView) field).setText(text);
        else
            ((TextView) field).setText(text);
        idle();
    }

    /** A tap on a picker field (TextInputView given a click listener: its text field takes taps). */
    public static void tap(TextInputView field) {
        // The inner view id comes from base_module's R, not from the app's.
        click(field.findViewById(com.evdezo.base_module.R.id.text_input_edit_text));
    }

    /** The row of a list that shows the text, once the list shows it. */
    public static View row(RecyclerView list, String text) {
        // The AtomicReference lets the lambda store the row that the method returns after await
        // ends.
        AtomicReference<View> row = new AtomicReference<>();
        await(() -> {
            // The list is laid out again on every pass, since rows bound after the last pass exist
            // only after a new layout.
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                // findViewsWithText searches the row's whole subtree; a fresh list per row keeps
                // one row's matches from counting for the next.
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                // There is no break, so when several rows match, the last one checked wins.
                if (!found.isEmpty())
                    row.set(list.getChildAt(i));
            }
            return row.get() != null;
        });
        return row.get();
    }

    /** The field of a form list (the payment form) whose hint is given. */
    public static TextInputLayout field(RecyclerView form, String hint) {
        AtomicReference<TextInputLayout> field = new AtomicReference<>();
        await(() -> {
            laidOut(form);
            for (int i = 0; i < form.getChildCount(); i++) {
                View child = form.getChildAt(i);
                // Only direct children that are TextInputLayouts are checked, and the hint must
                // equal the given text exactly; again the last match wins.
                if (child instanceof TextInputLayout && hint.contentEquals(((TextInputLayout) child).getHint()))
                    field.set((TextInputLayout) child);
            }
            return field.get() != null;
        });
        return field.get();
    }

    /** The list with its rows laid out (Robolectric lays out no more than it is asked to). */
    public static RecyclerView laidOut(RecyclerView list) {
        // Idling first applies pending adapter changes before the measure.
        idle();
        // Fixed exact 1080 by 4000 specs; rows that would fall below 4000 pixels are never created
        // and so cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Forgets the payment screens' cached clients, built with an earlier test's application. */
    public static void resetPaymentClients() {
        try {
            // The field is found by name, so renaming it in NetworkInjections makes this throw
            // NoSuchFieldException, which is reported as AssertionError.
            java.lang.reflect.Field cached = NetworkInjections.class.getDeclaredField("paymentMethodsRepository");
            cached.setAccessible(true);
            // A null target writes the static field; the next payment screen then builds its
            // repository again with the current application.
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        // Every click is followed by idle, so work posted by the handler runs before the caller
        // checks.
        view.performClick();
        idle();
    }

    public static void idle() {
        // Runs only tasks already due on the main looper and does not move its clock, so delayed
        // posts stay pending.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The activity a screen started for a result, started the way the system would. */
    public static <T extends Activity> ActivityController<T> startedForResult(Activity from, Class<T> type) {
        // peek leaves the entry queued, so returnResult can still take it later.
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        if (started == null || !started.intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("not started: " + type.getSimpleName() + " (" + (started == null ? null : started.intent) + ")");
        // Built from the recorded intent, so the started screen reads the extras its caller put on
        // it.
        return Robolectric.buildActivity(type, started.intent).setup();
    }

    /** Hands the finished activity's result back to the screen that started it. */
    public static void returnResult(Activity from, Activity finished) {
        // Takes the next started-for-result entry, which must be the one the finished activity
        // answers, so calls have to follow start order.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The finished activity's result code and intent are delivered against the original
        // request intent.
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** A picture as the camera leaves it: a JPEG file in the pictures folder. */
    public static File photo(String name, int color) {
        // The file lands in the application's external Pictures folder; an existing file with that
        // name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), name);
        // A 64 by 48 ARGB bitmap filled with one colour, so different colours give pictures that
        // can be told apart.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream, and an IOException fails
            // the test.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * The device's media store, as far as the picker uses it: deleting the entry of a file
     * ("_data = ?") deletes the file. (Robolectric's own fake deletes single-item uris only.)
     */
    public static void mediaStore() {
        // Registered for MediaStore.AUTHORITY in Robolectric's content resolver, so the picker's
        // delete calls for that authority reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public int delete(Uri uri, String selection, String[] args) {
                // The selection is ignored and args[0] is taken as the file path; 1 is reported
                // when the file was deleted, and 0 when it was not or when there are no args.
                return args != null && new File(args[0]).delete() ? 1 : 0;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // query, getType and insert return null and update returns 0, so only delete has
                // an effect.
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * Answers the Pix camera/gallery screen the picker opened with the picture (through the Pix
     * stand-in, which returns the file it is given), or with none picked: an empty list, as Pix
     * gives when the user picks nothing.
     */
    public static void answerCamera(Activity picker, File picture) {
        // Takes the next started-for-result entry, which must be the Pix screen.
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        if (started == null || !started.intent.getComponent().getClassName().equals(Pix.class.getName()))
            throw new AssertionError("the camera was not opened");
        if (picture == null) {
            // With no picture the answer is RESULT_OK with an empty IMAGE_RESULTS list, not a
            // cancel.
            shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, new ArrayList<>()));
        } else {
            // A copy of the picker's intent keeps its extras and adds the file uri as data for the
            // Pix activity built here.
            Pix pix = Robolectric.buildActivity(Pix.class, new Intent(started.intent).setData(Uri.fromFile(picture))).setup().get();
            // The result Pix set during setup is handed back against the original request.
            shadowOf(picker).receiveResult(started.intent, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());
            // Glide shows the picture from its own threads
            ImageView shown = picker.findViewById(com.evdezo.base_module.R.id.iv_selected_image);
            // Waits up to thirty seconds for the image view to get a drawable.
            await(() -> shown.getDrawable() != null);
        }
        // The final idle runs anything the result handling posted, in both branches.
        idle();
    }
}
