/*
 * Robolectric tests of the launcher screen. They check its login and language rows with their icon
 * and label, that the login row starts the login screen, and a language round trip. That round
 * trip picks each language, saves it in preferences and flips the app's layout direction. click
 * calls GoApp.clicksOn before every performClick, so the debounce on the rows' handlers does not
 * swallow clicks that come close together.
 */
package com.evdezo.go.ui.activities.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.change_locale.ActivityChangeLanguage;
import com.evdezo.go.ui.activities.login.ActivityLogin;
import com.evdezo.go.utilities.helper.PreferenceHelper;
import com.evdezo.testing.GoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen and the language choice made from it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLandingTest {

    @Test
    public void landingShowsItsRowsWithTheirIconsAndOpensLogin() {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();

        // Each pair is a row id and its icon id; labels follows the same order.
        int[][] rows = {{R.id.ll_login, R.id.fa_login}, {R.id.ll_localization, R.id.fa_settings}};
        String[] labels = {"Login", "Language"};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = landing.findViewById(rows[i][0]);
            TextView icon = row.findViewById(rows[i][1]);
            assertEquals(View.VISIBLE, row.getVisibility());
            // The icon is a TextView; only that its text is non-empty is checked, not which glyph
            // it shows.
            assertTrue(icon.getText().length() > 0);
            // The label is the child right after the icon, so this relies on the row's child
            // order.
            assertEquals(labels[i], ((TextView) row.getChildAt(row.indexOfChild(icon) + 1)).getText().toString());
        }
        click(landing.findViewById(R.id.ll_login));
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingArabicSavesItAndTurnsTheLayoutRightToLeftThenEnglishTurnsItBack() {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        // Arabic first, then English, so the second round shows the choice can be undone from the
        // same landing activity.
        for (String language : new String[]{"العربية", "English"}) {
            click(landing.findViewById(R.id.ll_localization));
            Intent intent = shadowOf(landing).getNextStartedActivity();
            ActivityChangeLanguage change = Robolectric.buildActivity(ActivityChangeLanguage.class, intent).setup().get();
            RecyclerView list = change.findViewById(R.id.recycler_view);
            // Measured and laid out so the language rows exist as children to search.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = list.getChildAt(i).findViewById(R.id.rb_language);
                // Clicks the row whose text is the language; the choice is applied only when
                // btn_choose is clicked.
                if (row.getText().toString().equals(language)) {
                    click(row);
                }
            }
            click(change.findViewById(R.id.btn_choose));

            boolean arabic = language.equals("العربية");
            // The locale is read back through PreferenceHelper and the direction from the
            // application's configuration, so the choice must update both.
            assertEquals(arabic ? EnumLocale.Arabic : EnumLocale.English, new PreferenceHelper(change).getLocale());
            assertEquals(arabic ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR,
                    change.getApplicationContext().getResources().getConfiguration().getLayoutDirection());
            // After a choice the screen starts the landing screen again and finishes itself.
            assertEquals(ActivityLanding.class.getName(),
                    shadowOf(change).getNextStartedActivity().getComponent().getClassName());
            assertTrue(change.isFinishing());
        }
    }

    /** A ButterKnife click, its debounce re-enabled first (GoApp.clicksOn). */
    static void click(View view) {
        GoApp.clicksOn();
        view.performClick();
    }
}
