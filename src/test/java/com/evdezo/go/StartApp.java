/*
 * Launches the GO landing activity under Robolectric with native graphics. It prints the server
 * URL and the visible non-empty texts of the first screen, then renders the window into a PNG. The
 * view tree must be measured and laid out at a fixed 1080 by 1920 before draw, otherwise the views
 * have no size to draw into.
 */
package com.evdezo.go;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.testing.Backend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric hosts the app, its Application then the launcher
 * activity, with the server stand-in running and the API setting pointing at it. Prints the texts
 * the first screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        ActivityLanding activity = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The URL comes from the rule's running server, which the app talks to during startup.
        System.out.println("Server stand-in: " + backend.server().url());
        System.out.println("First screen (" + activity.getClass().getSimpleName() + ") shows:");
        print(root);
        // EXACTLY specs force the decor view to the bitmap's size, so layout and draw cover all
        // 1080 by 1920 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Try-with-resources closes the stream even if compress throws. The quality of 100 has no
        // effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks depth first in child order. A view that is not VISIBLE is skipped together with all
     * its children, so text inside hidden or gone containers is never printed. Any TextView
     * subclass, such as a Button, prints too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
