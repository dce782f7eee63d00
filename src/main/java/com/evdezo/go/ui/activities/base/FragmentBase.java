/*
 * Template for the GO fragments, mirroring the activity base: the hooks run once per view
 * creation, and the logged-in user plus the preference and navigation helpers are rebuilt each
 * time. The progress dialog is tied to the hosting activity and dismissed when the view goes away.
 */
package com.evdezo.go.ui.activities.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.utilities.helper.NavigationHelper;
import com.evdezo.go.utilities.helper.PreferenceHelper;
import com.evdezo.identity_module.model.User;

/**
 * Base of the GO fragments. onCreateView inflates the content view, binds the ButterKnife views,
 * then runs getExtras, initializeValues, initializeObservers and createView, in that order.
 */
public abstract class FragmentBase extends Fragment {

    protected PreferenceHelper preferenceHelper;
    protected NavigationHelper navigationHelper;
    /**
     * The logged-in user, as stored at login.
     */
    protected User user;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getContentView();

    protected abstract void getExtras();

    protected abstract void initializeValues();

    protected abstract void initializeObservers();

    protected abstract void createView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);

        preferenceHelper = new PreferenceHelper(requireContext());
        navigationHelper = new NavigationHelper(requireActivity());
        // Read before the hooks so getExtras and later steps can rely on user being set.
        user = preferenceHelper.getUser();

        getExtras();
        initializeValues();
        initializeObservers();
        createView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog field survives the view, so a recreated view reuses the same dialog.
        hideProgress();
        unbinder.unbind();
        super.onDestroyView();
    }

    public void showProgress(String message) {
        // A detached fragment, or one whose activity is finishing, shows nothing, as the dialog
        // needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Does nothing while the fragment is detached, as the keyboard call needs an activity.
     */
    public void hideKeyboard() {
        if (getActivity() != null)
            UtilitiesText.hideKeyboard(getActivity());
    }
}
