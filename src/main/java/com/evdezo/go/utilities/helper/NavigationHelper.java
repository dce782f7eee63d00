/*
 * Wraps one Activity and turns each call into an explicit Intent that opens one of the app's
 * screens, passing that screen's inputs as string-keyed extras. Each method builds the Intent,
 * fills its extras and then either starts the screen plainly or starts it for a result. Fixed
 * request codes are 3, 4, 6 and 10, and the image picker takes a code from the caller, so the
 * holding activity's onActivityResult must test these same numbers. The extra keys written here
 * have to match exactly the strings that the target screens read back.
 */
package com.evdezo.go.utilities.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.evdezo.base_module.ui.ActivityImagePicker;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.ui.activities.add_carrier.ActivityAddCarrier;
import com.evdezo.go.ui.activities.assign_users.ActivityAssignUsers;
import com.evdezo.go.ui.activities.assign_users.EnumAssignUsersType;
import com.evdezo.go.ui.activities.carrier_profile.ActivityCarrierProfile;
import com.evdezo.go.ui.activities.change_locale.ActivityChangeLanguage;
import com.evdezo.go.ui.activities.display_carriers.ActivityDisplayCarriers;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayJobs;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactions;
import com.evdezo.go.ui.activities.filter_shipments.ActivityFilterShipments;
import com.evdezo.go.ui.activities.gallery_view.ActivityGallery;
import com.evdezo.go.ui.activities.login.ActivityLogin;
import com.evdezo.go.ui.activities.map.ActivityMap;
import com.evdezo.go.ui.activities.settings.ActivitySettings;
import com.evdezo.go.ui.activities.shipment_details.ActivityShipmentDetails;
import com.evdezo.go.ui.activities.upload_carrier_documents.ActivityUploadCarrierDocument;
import com.evdezo.transactions_api_module.model.DocumentModel;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.model.TransactionReferenceModel;

import java.util.ArrayList;

public class NavigationHelper {

    /**
     * Acts as the Context for every Intent except the fragment overload, and receives each start
     * call. It is set once in the constructor, so every for-result call here delivers its result
     * to this activity.
     */
    private Activity activity;

    public NavigationHelper(Activity activity) {
        this.activity = activity;
    }

    public void navigateToLogin() {
        Intent intent = new Intent(activity, ActivityLogin.class);
        activity.startActivity(intent);
    }

    public void navigateToFilterShipments(ShipmentsFilterModel shipmentsFilterModel) {
        Intent intent = new Intent(activity, ActivityFilterShipments.class);
        intent.putExtra("FILTERED_MODEL", shipmentsFilterModel);
        // Request code 4 lets the holding activity recognise the filter screen's result in
        // onActivityResult.
        activity.startActivityForResult(intent, 4);
    }

    public void navigateToMapActivity() {
        Intent intent = new Intent(activity, ActivityMap.class);
        activity.startActivity(intent);
    }


    /**
     * Both enum arguments are written as extras, but only type chooses the target. DisplayAllJobs
     * opens ActivityDisplayJobs, and any other value, including null, opens
     * ActivityDisplayTransactions.
     */
    public void navigateToDisplayTransactionsFromFilter(EnumDisplayTransactionsType enumShipmentDetails,
                                                        ShipmentsFilterModel shipmentsFilterModel, EnumDisplayTransactionsType type) {
        Class cls;
        if (type == EnumDisplayTransactionsType.DisplayAllJobs)
            cls = ActivityDisplayJobs.class;
        else cls = ActivityDisplayTransactions.class;

        Intent intent = new Intent(activity, cls);
        // An enum is always Serializable, so the Parcelable cast picks one putExtra overload
        // unambiguously. The target must read this value back with getParcelableExtra.
        intent.putExtra("ENUM_SHIPMENT_DETAILS", (Parcelable) enumShipmentDetails);
        intent.putExtra("FILTERED_MODEL", shipmentsFilterModel);
        intent.putExtra("DISPLAY_TRANSACTIONS_TYPE", (Parcelable) type);
        activity.startActivity(intent);
    }

    public void navigateToDisplayTransactions(TransactionModel shipmentModel) {
        Intent intent = new Intent(activity, ActivityDisplayTransactions.class);
        intent.putExtra("TRANSACTION_MODEL", shipmentModel);
        intent.putExtra("DISPLAY_TRANSACTIONS_TYPE", (Parcelable) EnumDisplayTransactionsType.DisplayJobTransactions);
        // Request code 3 is also used by the TransactionModel overload of
        // navigateToTransactionDetails. The code alone therefore cannot tell which of these two
        // screens returned.
        activity.startActivityForResult(intent, 3);
    }

    public void navigateToOnGoingTransactions(ShipmentsFilterModel filterModel) {
        Intent intent = new Intent(activity, ActivityDisplayTransactions.class);
        intent.putExtra("FILTERED_MODEL", filterModel);
        intent.putExtra("DISPLAY_TRANSACTIONS_TYPE", (Parcelable) EnumDisplayTransactionsType.DisplayAllShipments);
        activity.startActivity(intent);
    }

    /**
     * Opens the details screen for result with code 3, passing the full model under
     * TRANSACTION_MODEL.
     */
    public void navigateToTransactionDetails(TransactionModel transactionModel, EnumDisplayTransactionsType shipmentsType) {
        Intent intent = new Intent(activity, ActivityShipmentDetails.class);
        intent.putExtra("TRANSACTION_MODEL", transactionModel);
        intent.putExtra("ENUM_SHIPMENT_TYPE", (Parcelable) shipmentsType);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Unlike the TransactionModel overload, this one uses the key "Transaction Reference Model"
     * and starts without a result. The details screen must therefore check both keys to learn
     * which input it was given.
     */
    public void navigateToTransactionDetails(TransactionReferenceModel transactionReferenceModel, EnumDisplayTransactionsType shipmentsType) {
        Intent intent = new Intent(activity, ActivityShipmentDetails.class);
        intent.putExtra("Transaction Reference Model", transactionReferenceModel);
        intent.putExtra("ENUM_SHIPMENT_TYPE", (Parcelable) shipmentsType);
        activity.startActivity(intent);
    }

    public void navigateToGalleryView(ArrayList<DocumentModel>
                                              documentModelList, int availablePosition) {
        Intent intent = new Intent(activity, ActivityGallery.class);
        // The list is passed as the whole ArrayList and the index goes under POSITION, both for
        // the gallery screen to read.
        intent.putExtra("DOCUMENTS_LIST", documentModelList);
        intent.putExtra("POSITION", availablePosition);
        activity.startActivity(intent);
    }

    public void navigateToDisplayCarriers() {
        Intent intent = new Intent(activity, ActivityDisplayCarriers.class);
        activity.startActivity(intent);
    }

    public void navigateToAddCarrier(AssignUserModel assignedCarrier) {
        Intent intent = new Intent(activity, ActivityAddCarrier.class);
        intent.putExtra("ASSIGNED_PARTNER", assignedCarrier);
        activity.startActivity(intent);
    }

    public void navigateToAssignUser(EnumAssignUsersType enumAssignUsersType) {
        Intent intent = new Intent(activity, ActivityAssignUsers.class);
        // No Parcelable cast is used here, so the enum is written through whichever putExtra
        // overload its declared type matches. Request code 6 marks the result.
        intent.putExtra("ASSIGN_USER_TYPE", enumAssignUsersType);
        activity.startActivityForResult(intent, 6);
    }

    public void uploadCarrierDocumentNavigation(String carrierKey) {
        Intent i = new Intent(activity, ActivityUploadCarrierDocument.class);
        i.putExtra("CARRIER_KEY", carrierKey);
        activity.startActivity(i);
    }

    public void navigateToCarrierProfile(Carrier carrierModel) {
        Intent intent = new Intent(activity, ActivityCarrierProfile.class);
        intent.putExtra("CARRIER_MODEL", carrierModel);
        // Request code 10 marks the result coming back from the carrier profile screen.
        activity.startActivityForResult(intent, 10);
    }

    public void navigateToSettings() {
        Intent intent = new Intent(activity, ActivitySettings.class);
        activity.startActivity(intent);
    }

    /**
     * The requestCode comes from the caller and must not clash with the fixed codes used in this
     * class. A boxed Boolean matches the Serializable overload before unboxing is considered, so a
     * null hasDocType is stored as null instead of throwing.
     */
    public void navigateToActivityImagePicker(int requestCode, Boolean hasDocType, EnumAppName enumAppName) {
        Intent i = new Intent(activity, ActivityImagePicker.class);
        i.putExtra("hasDocType", hasDocType);
        i.putExtra("enumAppName", (Parcelable) enumAppName);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * This overload builds the Intent from the fragment's context and launches through the
     * fragment, so the result reaches the fragment's onActivityResult and not the held activity.
     * It also adds the shipment key and transaction type to the picker's extras.
     */
    public void navigateToActivityImagePicker(Fragment fragment, int requestCode, Boolean hasDocType,
                                              EnumAppName enumAppName, String shipmentKey, EnumTransactionType enumTransactionType) {
        Intent i = new Intent(fragment.getContext(), ActivityImagePicker.class);
        i.putExtra("hasDocType", hasDocType);
        i.putExtra("enumAppName", (Parcelable) enumAppName);
        i.putExtra("SHIPMENT_KEY", shipmentKey);
        i.putExtra("ENUM_TRANSACTION_TYPE", (Parcelable) enumTransactionType);
        fragment.startActivityForResult(i, requestCode);
    }

    /**
     * The two language methods differ only in the mode string. The language screen can use it to
     * tell whether it was opened from settings or from the intro.
     */
    public void navigateToChangeLanguageModeSettings() {
        Intent intent = new Intent(activity, ActivityChangeLanguage.class);
        intent.putExtra("mode", "change_language_from_settings");
        activity.startActivity(intent);
    }

    public void navigateToChangeLanguageModeIntro() {
        Intent intent = new Intent(activity, ActivityChangeLanguage.class);
        intent.putExtra("mode", "change_language_from_intro");
        activity.startActivity(intent);
    }
}
