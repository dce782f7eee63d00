/*
 * Both view models are observed whatever the type, but create asks only one of them to load. Each
 * result becomes UserRow objects that refill the one list the adapter was built with, and a tap
 * returns the AssignUserModel at that position with RESULT_OK. create needs initializeValues to
 * have run first, since it uses the views and view models found there.
 */
package com.evdezo.go.ui.activities.assign_users;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.go.R;
import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.activities.display_carriers.CarriersAdapter;
import com.evdezo.go.view_models.GetCarriersViewModel;
import com.evdezo.go.view_models.GetPartnersViewModel;
import com.evdezo.identity_module.enums.EnumAccountStates;

import java.util.ArrayList;

/**
 * Lists the carriers or the partners, by the ASSIGN_USER_TYPE extra; the one tapped goes back to
 * the caller as ASSIGNED_USER.
 */
public class ActivityAssignUsers extends ActivityBase {

    private RecyclerView recyclerView;
    private ProgressBar loadingProgressBar;
    private TextView noUsersTextView;

    private EnumAssignUsersType enumAssignUsersType;
    private final ArrayList<UserRow> userRows = new ArrayList<>();
    private CarriersAdapter usersAdapter;
    private GetCarriersViewModel getCarriersViewModel;
    private GetPartnersViewModel getPartnersViewModel;

    /**
     * A user to pick as a row of the list; partners have no mobile or state to show.
     */
    static class UserRow implements CarriersAdapter.Row {
        final AssignUserModel user;
        /**
         * Null for partners; carriers supply their mobile number.
         */
        final String mobile;

        UserRow(AssignUserModel user, String mobile) {
            this.user = user;
            this.mobile = mobile;
        }

        @Override
        public String getName() {
            return user.getName();
        }

        @Override
        public String getMobile() {
            return mobile;
        }

        @Override
        public EnumAccountStates getState() {
            // Read from the AssignUserModel for partners too; unlike mobile, it is not fixed to
            // null.
            return user.getEnumAccountStates();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_assign_users;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The spinner stays visible until the first list arrives in fillUsers.
        loadingProgressBar.setVisibility(View.VISIBLE);
        // Only Partner asks for partners; any other value, including a missing extra, loads
        // carriers.
        if (enumAssignUsersType == EnumAssignUsersType.Partner)
            getPartnersViewModel.getPartners();
        else
            getCarriersViewModel.getCarriers();
    }

    @Override
    protected void setToolbarTitle() {
        // Same rule as create: a missing type shows the carrier title.
        setTitle(enumAssignUsersType == EnumAssignUsersType.Partner ? R.string.title_choose_partner : R.string.title_choose_carrier);
    }

    @Override
    protected void initializeValues() {
        // Null when the caller sent no extra.
        enumAssignUsersType = (EnumAssignUsersType) getIntent().getSerializableExtra("ASSIGN_USER_TYPE");

        recyclerView = findViewById(R.id.recycler_view);
        loadingProgressBar = findViewById(R.id.pb_loading);
        noUsersTextView = findViewById(R.id.tv_no_users);

        // Both view models are obtained whatever the type, so both observers below have a source.
        getCarriersViewModel = ViewModelProviders.of(this).get(GetCarriersViewModel.class);
        getPartnersViewModel = ViewModelProviders.of(this).get(GetPartnersViewModel.class);

        // Rows and taps both go through userRows, so a tapped position indexes the same list the
        // rows were drawn from.
        usersAdapter = new CarriersAdapter(this, userRows, this::returnUser);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(usersAdapter);
    }

    @Override
    protected void initializeObservers() {
        // Each emission replaces the whole list; a carrier becomes an AssignUserModel plus its
        // mobile number.
        getCarriersViewModel.getCarriersListMutableLiveData().observe(this, carriers -> {
            ArrayList<UserRow> rows = new ArrayList<>();
            for (Carrier carrier : carriers)
                rows.add(new UserRow(new AssignUserModel(carrier), carrier.getMobileNumber()));
            fillUsers(rows);
        });
        getPartnersViewModel.getPartnersListMutableLiveData().observe(this, partners -> {
            ArrayList<UserRow> rows = new ArrayList<>();
            for (AssignUserModel partner : partners)
                rows.add(new UserRow(partner, null));
            fillUsers(rows);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button: with no setResult, the caller gets
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fillUsers(ArrayList<UserRow> rows) {
        loadingProgressBar.setVisibility(View.GONE);
        // The list is cleared and refilled in place rather than replaced, so it stays the same
        // object the adapter was given.
        userRows.clear();
        userRows.addAll(rows);
        usersAdapter.notifyDataSetChanged();
        // Example: an empty result hides the spinner and shows the no-users text instead of a
        // blank list.
        noUsersTextView.setVisibility(userRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void returnUser(int position) {
        Intent intent = new Intent();
        // Example: tapping the second row returns userRows.get(1).user, which for a carrier is the
        // AssignUserModel built from it.
        intent.putExtra("ASSIGNED_USER", userRows.get(position).user);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
