package com.evdezo.go.ui.activities.display_shipments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdezo.apibasemodule.enums.EnumNetworkState;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.databinding.ContentActivityDisplayTransactionsBinding;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.dialogs.change_status.DialogChangeStatus;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.DisplayTransactionsAdapter;
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.IDisplayShipments;
import com.evdezo.transactions_api_module.ui.components.recycler_view.StickyHeaderItemDecorator;

/**
 * A paged list of transactions (shipments), 20 at a time, of the list type in the
 * DISPLAY_TRANSACTIONS_TYPE extra: the transactions of one job (TRANSACTION_MODEL), the on-going
 * ones or the results of a filter (FILTERED_MODEL). Pulling down reloads it; a tap opens the
 * transaction's details.
 */
public class ActivityDisplayTransactions extends ActivityBase implements IDisplayShipments {

    private ContentActivityDisplayTransactionsBinding binding;
    private ViewModelDisplayTransactions viewModelDisplayTransactions;
    private DisplayTransactionsAdapter displayTransactionsAdapter;

    private EnumDisplayTransactionsType enumDisplayTransactionsType;
    /**
     * The type the details screen is opened with; the list type unless ENUM_SHIPMENT_DETAILS says
     * otherwise.
     */
    private EnumDisplayTransactionsType enumShipmentDetailsType;
    private TransactionModel jobModel;
    private boolean isLoading;

    @Override
    protected int getContentView() {
        return R.layout.activity_display_transactions;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UtilitiesText.useFontAwesome(this, binding.faNoTransactions, EnumFontType.Solid);
        binding.srlRoot.setOnRefreshListener(() -> viewModelDisplayTransactions.invalidateDataSourceFactory());
    }

    @Override
    protected void setToolbarTitle() {
        if (jobModel != null && jobModel.getShipperModel() != null)
            setTitle(getString(R.string.details_title, jobModel.getShipperModel().getEntityName(), jobModel.getId()));
        else
            setTitle(R.string.title_activity_display_transactions);
    }

    @Override
    protected void initializeValues() {
        binding = ContentActivityDisplayTransactionsBinding.bind(findViewById(R.id.content));

        enumDisplayTransactionsType = getIntent().getParcelableExtra("DISPLAY_TRANSACTIONS_TYPE");
        enumShipmentDetailsType = getIntent().hasExtra("ENUM_SHIPMENT_DETAILS")
                ? getIntent().getParcelableExtra("ENUM_SHIPMENT_DETAILS") : enumDisplayTransactionsType;
        jobModel = getIntent().getParcelableExtra("TRANSACTION_MODEL");
        ShipmentsFilterModel shipmentsFilterModel = getIntent().getParcelableExtra("FILTERED_MODEL");

        viewModelDisplayTransactions = new ViewModelProvider(this).get(ViewModelDisplayTransactions.class);
        viewModelDisplayTransactions.setShipmentsFilterModel(shipmentsFilterModel, enumDisplayTransactionsType);
        // The transactions of a job are those carrying its key.
        if (jobModel != null)
            viewModelDisplayTransactions.putJobKeyInFilteredModel(jobModel);
        viewModelDisplayTransactions.createViewModel();

        displayTransactionsAdapter = new DisplayTransactionsAdapter(this, EnumAppName.GO, enumDisplayTransactionsType,
                this, DisplayTransactionsAdapter.ViewType.VIEW_LOAD_DETAILS);
        binding.rvMyShipments.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMyShipments.setAdapter(displayTransactionsAdapter);
        binding.rvMyShipments.addItemDecoration(new StickyHeaderItemDecorator(displayTransactionsAdapter));
    }

    @Override
    protected void initializeObservers() {
        viewModelDisplayTransactions.getShipmentModelData().observe(this, transactions ->
                displayTransactionsAdapter.submitList(transactions, this::controlEmptyView));
        viewModelDisplayTransactions.getNetworkStateLiveData().observe(this, this::controlNetworkState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(TransactionModel transactionModel, int position, EnumDisplayTransactionsType enumDisplayTransactionsType) {
        navigationHelper.navigateToTransactionDetails(transactionModel, enumShipmentDetailsType);
    }

    @Override
    public void onStatusClicked(TransactionModel transactionModel, int position) {
        DialogChangeStatus.newInstance(transactionModel).show(getSupportFragmentManager(), "DialogChangeStatus");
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
