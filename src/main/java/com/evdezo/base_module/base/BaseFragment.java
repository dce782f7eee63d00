/*
 * Base for screens shown as fragments. onCreateView inflates the layout that a subclass names and
 * binds its views with ButterKnife. onViewCreated then runs the subclass hooks, and onDestroyView
 * closes any progress dialog and releases the bindings. The progress dialog is created on the
 * first showProgress and reused after that, so each fragment has one dialog.
 */
package com.evdezo.base_module.base;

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

/**
 * A fragment whose layout comes from getContentView. Once its view exists it reads its arguments
 * (getExtras), builds its parts (createView), fills its values (initializeValues) and starts
 * observing (initializeObservers), in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the bound views are let go each time
     * the view is torn down while the fragment itself lives on.
     */
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getContentView();

    protected abstract void getExtras();

    protected abstract void initializeValues();

    protected abstract void initializeObservers();

    protected void createView(View rootView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getExtras();
        createView(view);
        initializeValues();
        initializeObservers();
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog that is still showing when the view is destroyed.
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * A modal progress dialog with the message; a second call only changes the message.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            // requireContext throws when the fragment is not attached, so showProgress works only
            // while the fragment is attached.
            progressDialog = new ProgressDialog(requireContext());
            // Back presses do not close it, so hideProgress has to.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when no dialog was ever created or it is already hidden; the dialog object
        // is kept for the next showProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
