/*
 * Lists the statuses a transaction can move to and sends the chosen one through
 * TransactionApiModuleController. A progress dialog shows until the activity-scoped
 * ChangeStatusViewModel reports success or failure. newInstance packs the transaction and its
 * status into the arguments, and onCreateDialog inflates and binds the view. onActivityCreated
 * then reads the arguments, builds the adapter, attaches the observers and prepares the progress
 * dialog, in that order. After isChangeSent is set, each observer hides the progress dialog, shows
 * a toast and dismisses.
 */
package com.evdezo.go.ui.dialogs.change_status;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.change_status.ChangeStatusViewModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

/**
 * Dialog listing statuses a transaction may move to; picking one sends a change request, and its
 * result closes the dialog.
 */
public class DialogChangeStatus extends DialogFragment implements ChangeStatusAdapter.OnInteraction {

    /**
     * Holds the view bindings made in onCreateDialog.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ChangeStatusAdapter changeStatusAdapter;
    private ChangeStatusViewModel changeStatusViewModel;
    private EnumShipmentStatus currentStatus;
    private TransactionModel transactionModel;
    private ProgressDialog progressDialog;
    /**
     * Set once this dialog sends a change. The activity's view model hands a new observer the
     * previous change's result, which is not this dialog's to report.
     */
    private boolean isChangeSent;

    /**
     * Stores the transaction and its current status, which the list ticks.
     */
    public static DialogChangeStatus newInstance(TransactionModel transactionModel) {
        DialogChangeStatus fragment = new DialogChangeStatus();
        Bundle args = new Bundle();
        args.putParcelable("TRANSACTION_MODEL", transactionModel);
        // Stored as a Serializable under its own key; initializeArguments reads both keys back.
        args.putSerializable("SHIPMENT_STATUS", transactionModel.getEnumShiftStatus());
        fragment.setArguments(args);
        return fragment;
    }

    private EnumTransactionType enumTransactionType;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_status, null, false);
        // Binding here fills recyclerView before onActivityCreated gives it an adapter.
        unbinder = ButterKnife.bind(this, view);
        LogHelper.fabricAndFacebookEvents(getActivity(), "Change Status Open Screen");
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this dialog shares the view model and its live data with the
        // activity.
        changeStatusViewModel = ViewModelProviders.of(getActivity()).get(ChangeStatusViewModel.class);
        // Arguments must load first, because initializeValues needs currentStatus and
        // transactionModel to build the adapter.
        initializeArguments();
        initializeValues();
        initializeObservers();
        // showProgress uses this dialog without a null check, so it must exist before a status can
        // be sent.
        initializeProgressDialog();
    }

    @OnClick(R.id.tv_dismiss)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_dismiss) {
            dismiss();
        }
    }

    @Override
    public void onNewStatusClicked(EnumShipmentStatus newStatus) {
        // Set before the request, so the observers act on the result it produces.
        isChangeSent = true;
        TransactionApiModuleController.getInstance(getActivity(), "GO").changeStatusRequest(transactionModel.getKey(), newStatus, 1);
        // The observers below report success or failure by toast, then close the dialog.
        showProgress();
    }

    /**
     * Initialize Values
     */
    private void initializeValues() {
        // The statuses offered depend on the transaction's type, and the current one is ticked.
        changeStatusAdapter = new ChangeStatusAdapter(currentStatus, EnumShipmentStatus.getStatusesArrayList(transactionModel.getEnumTransactionType()), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(GoApplication.getAppContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(changeStatusAdapter);
    }

    /**
     * Initialize Arguments
     */
    private void initializeArguments() {
        if (getArguments() != null) {
            currentStatus = (EnumShipmentStatus) getArguments().getSerializable("SHIPMENT_STATUS");
            transactionModel = getArguments().getParcelable("TRANSACTION_MODEL");
        }
    }

    /**
     * Initialize Observers
     */
    private void initializeObservers() {
        // Passing the fragment as the lifecycle owner stops updates once the fragment is
        // destroyed.
        changeStatusViewModel.getEnumShipmentStatusLiveData().observe(this, status -> {
            if (!isChangeSent) return;
            LogHelper.fabricAndFacebookEvents(getActivity(), "Change Status Success");
            hideProgress();
            Utilities.showToast(getActivity(), getString(R.string.status_changed_successfully));
            dismiss();
        });

        changeStatusViewModel.getFailResponseLiveData().observe(this, integer -> {
            if (!isChangeSent) return;
            LogHelper.fabricAndFacebookEvents(getActivity(), "Change status failed");
            hideProgress();
            Utilities.showToast(getActivity(), getString(R.string.something_went_wrong));
            dismiss();
        });
    }

    /**
     * Initialize Progress Dialog
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot back out while the request runs; only hideProgress
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.loading));
        progressDialog.setMessage(getString(R.string.loading_change_status));
    }

    /**
     * Show Progress
     */
    private void showProgress() {
        // Showing a dialog on a finishing activity fails, so it is skipped then; the isShowing
        // check stops a second show on repeated taps.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Hide Progress
     */
    private void hideProgress() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Also null-checked here, since a result may arrive before the progress dialog has
            // been created.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
