/*
 * Robolectric tests of the jobs home screen, reached through a real login. home logs in through
 * GoApp, waits for the login screen to finish, and builds the jobs screen from the intent that
 * login started. The paging test records the size of each list the view model publishes and of
 * each insert into it, to see pages of twenty arrive. It then drives a pull-to-refresh by calling
 * the SwipeRefreshLayout listener, read by reflection. The other test logs in a user with no jobs,
 * checks the empty state, then fires each drawer item and checks which screen starts.
 */
package com.evdezo.go.ui.activities.display_shipments;

import static androidx.test.espresso.matcher.ViewMatchers.withId;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdezo.go.R;
import com.evdezo.go.ui.activities.display_carriers.ActivityDisplayCarriers;
import com.evdezo.go.ui.activities.filter_shipments.ActivityFilterShipments;
import com.evdezo.go.ui.activities.login.ActivityLogin;
import com.evdezo.go.ui.activities.map.ActivityMap;
import com.evdezo.go.ui.activities.settings.ActivitySettings;
import com.evdezo.qa.ui.espresso.wrappers.ViewElement;
import com.evdezo.testing.Backend;
import com.evdezo.testing.GoApp;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The GO app's home: the jobs of the user's shippers, page by page, refreshed, or its empty state; the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.loader.content")
public class ActivityDisplayJobsTest {

    @Rule
    public final Backend backend = new Backend();

    /** Logs in on the login screen and opens the jobs screen it starts. */
    private static ActivityDisplayJobs home(String mobile, String password) {
        // Waiting on isFinishing means login has moved on, so the intent it started can be read
        // next.
        ActivityLogin login = GoApp.logIn(mobile, password);
        await(login::isFinishing);
        // Building from that intent keeps whatever extras login passed to the jobs screen.
        return Robolectric.buildActivity(ActivityDisplayJobs.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void jobsLoadTwentyAtATimeAndRefreshUnderTheUsersName() {
        ActivityDisplayJobs jobs = home("01000000040", "GoOps@123");
        // the pages as they arrive: each list the screen shows, then what is added to it
        List<Integer> pages = new ArrayList<>();
        // onInserted records the row count of each page appended to the current PagedList. Changes
        // and removals add no rows, so they are ignored.
        PagedList.Callback added = new PagedList.Callback() {
            @Override
            public void onInserted(int position, int count) {
                pages.add(count);
            }

            @Override
            public void onChanged(int position, int count) {
            }

            @Override
            public void onRemoved(int position, int count) {
            }
        };
        // Each new PagedList the LiveData emits adds its current size, then gets the callback so
        // that later appends are counted. With a null snapshot, addWeakCallback reports only what
        // comes after. The list holds the callback weakly, but the local variable keeps it
        // reachable for the test.
        new ViewModelProvider(jobs).get(ViewModelDisplayTransactions.class).getShipmentModelData().observe(jobs, list -> {
            // An empty list adds nothing, so a zero never enters pages.
            if (list.size() > 0)
                pages.add(list.size());
            list.addWeakCallback(null, added);
        });
        RecyclerView list = jobs.findViewById(R.id.rv_my_shipments);
        // The SwipeRefreshLayout has no id of its own here; it carries the id of the included
        // layout, R.id.content.
        SwipeRefreshLayout refresh = jobs.findViewById(R.id.content); // the include's id
        // Twenty-one rows with the spinner stopped means both pages have arrived: twenty, then
        // one.
        await(() -> list.getAdapter().getItemCount() == 21 && !refresh.isRefreshing());
        // (the first page may have grown before this observes it; the refresh below shows both pages)
        assertEquals(21, pages.stream().mapToInt(Integer::intValue).sum());
        assertEquals(View.GONE, jobs.findViewById(R.id.ll_no_transactions).getVisibility());
        assertEquals("Sherif Mostafa", ((TextView) ((NavigationView) jobs.findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.tv_nav_full_name)).getText().toString());

        // Cleared so that only the pages emitted after the refresh are compared.
        pages.clear();
        new ViewElement(withId(R.id.content)).swipeDown();
        // The swipe only starts the spinner; the refresh itself is fired by hand below.
        assertTrue(refresh.isRefreshing());
        // The spinner tells the screen once its view animation ends, which Robolectric never runs.
        listener(refresh).onRefresh();
        // The refresh emits a new PagedList of twenty rows and then inserts one more, so pages
        // must equal exactly [20, 1].
        await(() -> pages.equals(Arrays.asList(20, 1)) && !refresh.isRefreshing());
        assertEquals(21, list.getAdapter().getItemCount());
    }

    /**
     * Reads SwipeRefreshLayout's private mListener field. If the field cannot be read, the
     * reflection error is rethrown wrapped in an AssertionError.
     */
    private static SwipeRefreshLayout.OnRefreshListener listener(SwipeRefreshLayout refresh) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aUserWithNoJobsSeesTheEmptyStateAndTheDrawerOpensMapCarriersFilterAndSettings() {
        ActivityDisplayJobs jobs = home("01000000041", "Manager@123");
        // The empty view appears only once the server's empty answer arrives, so it is awaited
        // before the count is checked.
        await(() -> jobs.findViewById(R.id.ll_no_transactions).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) jobs.findViewById(R.id.rv_my_shipments)).getAdapter().getItemCount());

        NavigationView drawer = jobs.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: the item at each index must start the screen at
        // the same index.
        int[] items = {R.id.nav_map, R.id.nav_carriers, R.id.nav_filter, R.id.nav_settings};
        Class<?>[] screens = {ActivityMap.class, ActivityDisplayCarriers.class, ActivityFilterShipments.class, ActivitySettings.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the item's handler without opening the drawer. Each
            // item must start one activity, which getNextStartedActivity reads and consumes before
            // the next item.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(jobs).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
