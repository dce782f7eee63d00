/*
 * ViewModelProvider factory that injects the caller's APIHelper into
 * ChangeDocumentStatusViewModel.
 */
package com.evdezo.transactions_api_module.controllers.change_document_status;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.apibasemodule.APIHelper;

/**
 * Builds ChangeDocumentStatusViewModel with the caller's APIHelper; any other class throws.
 */
public class ChangeDocumentStatusViewModelFactory implements ViewModelProvider.Factory {
    private final APIHelper apiHelper;

    /**
     * The same helper goes to every model this factory builds.
     */
    public ChangeDocumentStatusViewModelFactory(APIHelper apiHelper) {
        this.apiHelper = apiHelper;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Exact class match: a subclass or any other view model reaches the exception, whose
        // message names the class asked for.
        if (modelClass == ChangeDocumentStatusViewModel.class) {
            return (T) new ChangeDocumentStatusViewModel(apiHelper);
        }
        throw new IllegalArgumentException("unknown model class " + modelClass);
    }
}
