/*
 * Builds a NavHostFragment whose graph is made in code: an empty start page plus one fragment
 * destination for each profile step. onCreate commits the host synchronously, builds the graph
 * from the host's own navigators and sets it, so open and step work as soon as the activity is
 * created. open navigates to a step's destination with the app enum and a token argument. step
 * reads the fragment the host currently shows.
 */
package com.evdezo.testing;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.evdezo.addcarrier.carrierinfo.FragmentCarrierInfo;
import com.evdezo.addcarrier.loadpreferences.FragmentSelectLoadsPreferences;
import com.evdezo.addcarrier.uploaddocuments.FragmentRegisterDocuments;
import com.evdezo.addcarrier.vehicleinfo.FragmentVehicleInfo;
import com.evdezo.base_module.utilities.enums.EnumAppName;

import kotlin.Pair;

/**
 * The carrier app's profile screen, as far as the profile steps need it: a plain activity whose
 * navigation host starts on a page of its own and opens each step with the arguments it reads.
 */
public class ProfileHost extends AppCompatActivity {

    /**
     * Id of the start page; the step at index i gets PROFILE + 1 + i, so the step ids run from 2
     * to 5.
     */
    private static final int PROFILE = 1;
    /**
     * Order matters, because a step's position here fixes its destination id.
     */
    private static final Class<?>[] STEPS = {FragmentCarrierInfo.class, FragmentVehicleInfo.class,
            FragmentRegisterDocuments.class, FragmentSelectLoadsPreferences.class};

    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container takes android.R.id.custom as its id so the fragment transaction can target
        // it.
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host at once, so getNavController below already works, and making
        // it primary lets step() find it.
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, host)
                .setPrimaryNavigationFragment(host).commitNow();
        navController = host.getNavController();
        NavigatorProvider navigators = navController.getNavigatorProvider();
        // Graph and destinations come from this host's navigator provider, so its own navigators
        // handle them.
        NavGraph graph = new NavGraph(navigators.getNavigator(NavGraphNavigator.class));
        FragmentNavigator fragments = navigators.getNavigator(FragmentNavigator.class);
        // The start page is an empty Fragment, so no step is created until open is called.
        graph.addDestination(destination(fragments, PROFILE, Fragment.class));
        for (int i = 0; i < STEPS.length; i++)
            graph.addDestination(destination(fragments, PROFILE + 1 + i, STEPS[i]));
        graph.setStartDestination(PROFILE);
        navController.setGraph(graph);
    }

    /**
     * Only the id and class name are set; each navigate call supplies the arguments.
     */
    private static FragmentNavigator.Destination destination(FragmentNavigator fragments, int id, Class<?> type) {
        FragmentNavigator.Destination destination = fragments.createDestination();
        destination.setId(id);
        destination.setClassName(type.getName());
        return destination;
    }

    /** Opens a profile step as the carrier app's profile does. */
    public void open(Class<? extends Fragment> step) {
        // A class not in STEPS matches nothing, so no navigation happens and the looper only
        // idles.
        for (int i = 0; i < STEPS.length; i++)
            if (STEPS[i] == step)
                navController.navigate(PROFILE + 1 + i, BundleKt.bundleOf(
                        new Pair<>("ENUM_APPNAME", EnumAppName.Carrier),
                        new Pair<>("MIX_PANEL_TOKEN_KEY", "mixpanel-token")));
        // Idling lets the fragment transaction behind navigate finish before the caller looks.
        Apps.idle();
    }

    /** The step shown, null back on the profile page. */
    public Fragment step() {
        // The step shown is the primary navigation fragment of the host's child fragment manager,
        // which the navigator sets on each navigate.
        return navController.getCurrentDestination().getId() == PROFILE ? null
                : getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
