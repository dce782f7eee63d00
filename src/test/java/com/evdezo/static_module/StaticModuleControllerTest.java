/*
 * Runs getStatics for the GO app. By the time the success value appears on the
 * StaticMethodsViewModel, all twelve lookup lists must already be in the preferences. The
 * controller, the ViewModel and the preferences are all bound to the same activity and app name.
 * The call runs on its own thread so the main thread stays free to poll for the success value.
 */
package com.evdezo.static_module;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.static_module.controllers.StaticMethodsViewModel;
import com.evdezo.testing.Backend;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The twelve lookups as the apps fetch them at login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StaticModuleControllerTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void everyLookupIsStoredBeforeSuccessIsPosted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StaticMethodsViewModel viewModel = new ViewModelProvider(activity).get(StaticMethodsViewModel.class);
        BaseModelPreferenceHelper preferences = new BaseModelPreferenceHelper(activity, EnumAppName.GO.name());
        StaticModuleController controller = StaticModuleController.getInstance(activity, EnumAppName.GO.name());

        // getStatics waits for all twelve answers, so the apps call it off the main thread
        new Thread(controller::getStatics).start();
        // Checked right after the thread starts: nothing is posted yet, so a value seen later
        // comes from this run.
        assertNull(viewModel.getSuccessResponseLiveData().getValue());
        await(() -> viewModel.getSuccessResponseLiveData().getValue() != null);

        // Success is posted as the value 1.
        assertEquals(Integer.valueOf(1), viewModel.getSuccessResponseLiveData().getValue());
        // Each list is read only after success is seen, so a non-empty list shows it was stored
        // before success was posted.
        for (List<?> list : new List<?>[]{preferences.getCountries(), preferences.getCities(),
                preferences.getCountryCities(), preferences.getVehicles(), preferences.getCommodities(),
                preferences.getAccessories(), preferences.getShippingLines(), preferences.getContainersTypes(),
                preferences.getCustomProcedures(), preferences.getPricingUnits(),
                preferences.getSpokenLanguages(), preferences.getNationalities()}) {
            assertFalse(list.isEmpty());
        }
        // The server's data holds four countries.
        assertEquals(4, preferences.getCountries().size());
        // Country-cities nest their cities inside each entry, so the first country must carry a
        // non-empty city list.
        assertFalse(preferences.getCountryCities().get(0).getBaseModelArrayList().isEmpty());
    }
}
