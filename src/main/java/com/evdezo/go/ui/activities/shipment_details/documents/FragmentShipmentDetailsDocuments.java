/*
 * Shows a shipment's documents in a horizontal list and lets the user add one by picking an image,
 * which is compressed and uploaded. The shipment key and transaction type come in through the
 * arguments bundle, and the key is handed to a DocumentsViewModel that loads the list and uploads
 * new files. Observers replace the local list, switch between the list and the empty placeholder,
 * and rebuild the adapter. An upload that succeeds reports a new document URL, which
 * appendDocument adds locally. The doc type from the latest picker result is kept in a field so
 * the appended entry carries that type.
 */
package com.evdezo.go.ui.activities.shipment_details.documents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDocType;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.utilities.utilities_helper.UtilitiesImages;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.analytics.Events;
import com.evdezo.go.ui.activities.base.FragmentBase;
import com.evdezo.transactions_api_module.model.DocumentModel;
import com.evdezo.transactions_api_module.ui.documents.DocumentsAdapter;
import com.evdezo.transactions_api_module.ui.documents.DocumentsViewModel;
import com.evdezo.transactions_api_module.ui.documents.DocumentsViewModelFactory;

import java.io.File;
import java.util.ArrayList;

public class FragmentShipmentDetailsDocuments extends FragmentBase {

    @BindView(R.id.fa_document)
    TextView awesomeDocumentTextView;
    @BindView(R.id.fa_add_document)
    TextView awesomeAddDocumentTextView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_documents)
    View noDocumentsView;
    Unbinder unbinder;

    private String shipmentKey;
    private ArrayList<DocumentModel> documentsList;
    private DocumentsViewModel documentsViewModel;
    /**
     * Set from the picker result and read later by appendDocument, so a new entry takes the type
     * chosen in the most recent pick.
     */
    private EnumDocType docType;
    private File imageFile;
    private DocumentsAdapter documentsAdapter;
    private LinearLayoutManager mLayoutManager;
    private EnumTransactionType enumTransactionType;

    public FragmentShipmentDetailsDocuments() {
    }

    /**
     * Both values are stored under the keys that getExtras reads back. The transaction type is
     * saved as a Serializable under "ENUM_SHIPMENT_TYPE".
     */
    public static FragmentShipmentDetailsDocuments newInstance(String shipmentKey, EnumTransactionType enumTransactionType) {

        FragmentShipmentDetailsDocuments fragmentShipmentDetailsDocuments = new FragmentShipmentDetailsDocuments();
        Bundle bundle = new Bundle();
        bundle.putString("SHIPMENT_KEY", shipmentKey);
        bundle.putSerializable("ENUM_SHIPMENT_TYPE", enumTransactionType);

        fragmentShipmentDetailsDocuments.setArguments(bundle);
        return fragmentShipmentDetailsDocuments;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shipment_details_documents;
    }

    @Override
    protected void createView(View view) {
        setFontAwesome();
        // The load runs asynchronously, and its result arrives through the documents-list observer
        // set up in initializeObservers.
        documentsViewModel.getDocuments();
    }

    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            shipmentKey = getArguments().getString("SHIPMENT_KEY");

            // Without this key, enumTransactionType stays null and is passed on as null to
            // navigation and analytics.
            if (getArguments().containsKey("ENUM_SHIPMENT_TYPE")) {
                enumTransactionType = (EnumTransactionType) getArguments().getSerializable("ENUM_SHIPMENT_TYPE");
            }
        }
    }

    @OnClick(R.id.ll_add_document)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_add_document) {
            // Request code 2 must match the check in onActivityResult, or the picked image is
            // never uploaded.
            navigationHelper.navigateToActivityImagePicker(this, 2, true,
                    EnumAppName.GO, shipmentKey, enumTransactionType);

            Events.trackAttemptToUploadDocument("Load Details", shipmentKey, enumTransactionType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 2) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {

                // Only the first returned path is used: if the picker returns two paths, index 0
                // is uploaded and the other is ignored.
                ArrayList<String> returnValue = data.getStringArrayListExtra("selectedImage");
                docType = data.getParcelableExtra("ImageDocType");

                // A missing or empty selection uploads nothing and shows no progress.
                if (returnValue != null && returnValue.size() != 0) {

                    imageFile = new File(returnValue.get(0));
                    Bitmap bitmap = UtilitiesImages.compressImage(requireActivity(), imageFile);

                    // The progress indicator stays up until the success observer or the list
                    // observer calls hideProgress.
                    showProgress(getString(R.string.loading_upload_image));
                    documentsViewModel.uploadDocument(bitmap, docType.getKey());
                }
            }
        }
    }

    @Override
    protected void initializeValues() {
        // The view model is scoped to this fragment. setShipmentKey needs the shipmentKey that
        // getExtras has already set.
        documentsViewModel = ViewModelProviders.of(FragmentShipmentDetailsDocuments.this, new DocumentsViewModelFactory(requireActivity(), EnumAppName.GO)).get(DocumentsViewModel.class);
        documentsViewModel.setShipmentKey(shipmentKey);

        documentsList = new ArrayList<>();

        // use a linear layout manager
        int orientation = LinearLayoutManager.HORIZONTAL;
        // Horizontal and not reversed, so documents run left to right in list order.
        mLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext(),
                orientation, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Whenever a list arrives, initializeDocumentsAdapter replaces whatever adapter is set
        // here.
        recyclerView.setAdapter(documentsAdapter);
    }

    @Override
    protected void initializeObservers() {
        // A newly uploaded document is appended locally instead of reloading the whole list.
        documentsViewModel.getNewDocumentUrl().observe(FragmentShipmentDetailsDocuments.this, this::appendDocument);
        documentsViewModel.getDocumentsList().observe(FragmentShipmentDetailsDocuments.this, documentsList -> {
            // The lambda parameter shadows the field, so the qualified this is needed to replace
            // the stored list with the one just delivered.
            FragmentShipmentDetailsDocuments.this.documentsList = documentsList;
            hideProgress();
            controlView();
            initializeDocumentsAdapter();

        });

        // The emitted integer is ignored, and any success emission hides progress, logs analytics
        // and shows a toast.
        documentsViewModel.getSuccessResponseLiveData().observe(this, integer -> {
            hideProgress();
            LogHelper.fabricAndFacebookEvents(getActivity(), "Upload Shipment Document");
            Events.trackUploadShipmentDocumentSuccessfully(shipmentKey, enumTransactionType);
            Utilities.showToast(getActivity(), getString(R.string.success_upload_photo));
        });
    }

    private void setFontAwesome() {
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), awesomeDocumentTextView, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), awesomeAddDocumentTextView, EnumFontType.Solid);
    }

    private void initializeDocumentsAdapter() {
        // The click lambda reads the documentsList field when the click happens, so the gallery
        // gets whatever list is current at that moment.
        documentsAdapter = new DocumentsAdapter(getActivity(), documentsList, position -> navigationHelper.navigateToGalleryView(documentsList, position));

        recyclerView.setAdapter(documentsAdapter);
        // Scrolls toward the end of the list so the newest documents come into view.
        mLayoutManager.smoothScrollToPosition(recyclerView, null, documentsList.size());
    }

    private void controlView() {
        // An empty list hides the RecyclerView (GONE) and shows the placeholder. Otherwise the
        // placeholder is set to INVISIBLE, which still keeps its space.
        if (documentsList.size() == 0) {
            noDocumentsView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDocumentsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires documentsList to be non-null, which initializeValues ensures. If no list has
     * arrived yet, the adapter is created here before it is notified.
     */
    void appendDocument(String documentLink) {
        DocumentModel documentModel = new DocumentModel();
        documentModel.setLink(documentLink);
        documentModel.setEnumDocType(docType);

        documentsList.add(documentModel);

        // The list now has at least one item, so this repeats controlView's non-empty branch
        // directly.
        recyclerView.setVisibility(View.VISIBLE);
        noDocumentsView.setVisibility(View.INVISIBLE);

        if (documentsAdapter == null) {
            initializeDocumentsAdapter();
        }

        documentsAdapter.notifyDataSetChanged();
    }
}
