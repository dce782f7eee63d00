package com.evdezo.go.ui.activities.display_shipments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.navigation.NavigationView;
import com.evdezo.apibasemodule.enums.EnumNetworkState;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.analytics.Events;
import com.evdezo.go.databinding.ContentActivityDisplayJobsBinding;
import com.evdezo.go.databinding.NavHeaderActivityDisplayJobsBinding;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.identity_module.model.User;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.DisplayTransactionsAdapter;
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.IDisplayShipments;
import com.evdezo.transactions_api_module.ui.components.recycler_view.StickyHeaderItemDecorator;

/**
 * Home screen after login: all jobs, paged 20 at a time, pull to refresh, and an empty state. A
 * tap opens the job's transactions. The drawer shows the user's name and opens the map, the
 * carriers, the filter and the settings; an applied filter opens its results.
 */
public class ActivityDisplayJobs extends ActivityBase implements IDisplayShipments,
        NavigationView.OnNavigationItemSelectedListener {

    private static final int REQUEST_FILTER_SHIPMENTS = 4;

    private ContentActivityDisplayJobsBinding binding;
    private DrawerLayout drawerLayout;
    private ViewModelDisplayTransactions viewModelDisplayTransactions;
    private DisplayTransactionsAdapter displayTransactionsAdapter;

    private EnumDisplayTransactionsType enumDisplayTransactionsType;
    /**
     * The filter last applied, offered again the next time the filter opens.
     */
    private ShipmentsFilterModel appliedFilterModel;
    private boolean isLoading;

    @Override
    protected int getContentView() {
        return R.layout.activity_display_jobs;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        User user = preferenceHelper.getUser();
        if (user != null)
            NavHeaderActivityDisplayJobsBinding.bind(navigationView.getHeaderView(0)).tvNavFullName.setText(user.getFullName());

        UtilitiesText.useFontAwesome(this, binding.faNoTransactions, EnumFontType.Solid);
        binding.srlRoot.setOnRefreshListener(() -> viewModelDisplayTransactions.invalidateDataSourceFactory());
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_display_jobs);
    }

    @Override
    protected void initializeValues() {
        binding = ContentActivityDisplayJobsBinding.bind(findViewById(R.id.content));

        enumDisplayTransactionsType = getIntent().hasExtra("DISPLAY_TRANSACTIONS_TYPE")
                ? getIntent().getParcelableExtra("DISPLAY_TRANSACTIONS_TYPE") : EnumDisplayTransactionsType.DisplayAllJobs;
        appliedFilterModel = getIntent().getParcelableExtra("FILTERED_MODEL");

        viewModelDisplayTransactions = new ViewModelProvider(this).get(ViewModelDisplayTransactions.class);
        viewModelDisplayTransactions.setShipmentsFilterModel(appliedFilterModel, enumDisplayTransactionsType);
        viewModelDisplayTransactions.createViewModel();

        displayTransactionsAdapter = new DisplayTransactionsAdapter(this, EnumAppName.GO, enumDisplayTransactionsType,
                this, DisplayTransactionsAdapter.ViewType.VIEW_LOADS);
        binding.rvMyShipments.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMyShipments.setAdapter(displayTransactionsAdapter);
        binding.rvMyShipments.addItemDecoration(new StickyHeaderItemDecorator(displayTransactionsAdapter));
    }

    @Override
    protected void initializeObservers() {
        viewModelDisplayTransactions.getShipmentModelData().observe(this, jobs ->
                displayTransactionsAdapter.submitList(jobs, this::controlEmptyView));
        viewModelDisplayTransactions.getNetworkStateLiveData().observe(this, this::controlNetworkState);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_map) {
            navigationHelper.navigateToMapActivity();
        } else if (id == R.id.nav_carriers) {
            navigationHelper.navigateToDisplayCarriers();
        } else if (id == R.id.nav_filter) {
            Events.trackClickFiltrationIcon();
            navigationHelper.navigateToFilterShipments(appliedFilterModel == null ? new ShipmentsFilterModel() : appliedFilterModel);
        } else if (id == R.id.nav_settings) {
            navigationHelper.navigateToSettings();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    /**
     * The filter's results are transactions of all jobs, so they open in their own list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER_SHIPMENTS && resultCode == Activity.RESULT_OK && data != null) {
            appliedFilterModel = data.getParcelableExtra("FILTERED_MODEL");
            navigationHelper.navigateToDisplayTransactionsFromFilter(EnumDisplayTransactionsType.FilteredDisplayAllJobs,
                    appliedFilterModel, EnumDisplayTransactionsType.FilteredDisplayAllJobs);
        }
    }

    @Override
    public void onClick(TransactionModel transactionModel, int position, EnumDisplayTransactionsType enumDisplayTransactionsType) {
        navigationHelper.navigateToDisplayTransactions(transactionModel);
    }

    /**
     * A job has no status of its own to change.
     */
    @Override
    public void onStatusClicked(TransactionModel transactionModel, int position) {
    }

    /**
     * The first page loads under the pull-to-refresh spinner, later pages under the bottom one.
     */
    private void controlNetworkState(EnumNetworkState enumNetworkState) {
        isLoading = enumNetworkState == EnumNetworkState.LOADING;
        if (isLoading) {
            if (displayTransactionsAdapter.getItemCount() == 0)
                binding.srlRoot.setRefreshing(true);
            else
                binding.pbLoading.setVisibility(View.VISIBLE);
            binding.llNoTransactions.setVisibility(View.GONE);
            return;
        }
        binding.srlRoot.setRefreshing(false);
        binding.pbLoading.setVisibility(View.GONE);
        if (enumNetworkState == EnumNetworkState.FAILED)
            Utilities.showToast(this, getString(R.string.something_went_wrong));
        controlEmptyView();
    }

    private void controlEmptyView() {
        boolean isEmpty = !isLoading && displayTransactionsAdapter.getItemCount() == 0;
        binding.llNoTransactions.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
