/*
 * Shows the details of one transaction inside a fragment. The factory methods pack the model,
 * display type, locale and an optional app name into the argument Bundle, getExtras reads them
 * back into fields, and onViewCreated fills the bound views from them. fillShipmentDetails writes
 * the commodity, the weight, the vehicle type and the vehicle count. fillView then shows or hides
 * the pickup, genset address and shipper rows, and picks the shipping line and container section
 * from the transaction type. Whether the shipper appears depends on both the app name and the
 * display type.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.transaction_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evdezo.base_module.base.BaseFragment;
import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.model.TransactionModel;

public class FragmentTransactionDetailsInfo extends BaseFragment {


    @BindView(R.id.bosla_view)
    View boslaView;

    @BindView(R.id.transaction_info_title_text_view)
    TextView transactionInfoTitleTextView;
    @BindView(R.id.awesome_info_text_view)
    TextView awesomeInfoTextView;

    @BindView(R.id.boslaNameTextView)
    TextView boslaNameTextView;
    @BindView(R.id.awesome_bosla_text_view)
    TextView awesomeBoslaTextView;

    @BindView(R.id.awesome_genset_address_text_view)
    TextView awesomeGensetAddressTextView;
    @BindView(R.id.genset_address_view)
    View gensetAddressView;
    @BindView(R.id.genset_address_text_view)
    TextView gensetAddressTextView;
    @BindView(R.id.awesome_shipping_line)
    TextView awesomeShippingLine;
    @BindView(R.id.awesome_shipper_text_view)
    TextView awesomeShipperTextView;
    @BindView(R.id.shipping_line_text_view)
    TextView shippingLineTextView;
    @BindView(R.id.bookingNumberTextView)
    TextView bookingNumberTextView;
    @BindView(R.id.shipping_view)
    View shippingLineView;

    @BindView(R.id.awesome_container_type_textView)
    TextView awesomeContainerTypeTextView;
    @BindView(R.id.container_view)
    View containerView;
    @BindView(R.id.containerTypeTextView)
    TextView containerTypeTextView;
    @BindView(R.id.containerNumberTextView)
    TextView containerNumberTextView;

    @BindView(R.id.shipper_view)
    View shipperView;
    @BindView(R.id.shipperNameTextView)
    TextView shipperNameTextView;


    @BindView(R.id.commodityTextView)
    TextView commodityTextView;
    @BindView(R.id.weightTextView)
    TextView weightTextView;

    @BindView(R.id.awesome_vehicle_type_textView)
    TextView awesomeVehicleTypeTextView;
    @BindView(R.id.awesome_multi_vehicle_type_textView)
    TextView awesomeMultiVehicleTypeTextView;

    @BindView(R.id.numberOfAvailableVehicles)
    TextView numberOfAvailableVehicles;
    @BindView(R.id.vehicleTypeTextView)
    TextView vehicleTypeTextView;
    @BindView(R.id.vehicleNumberView)
    View vehicleNumberView;


    private TransactionModel transactionModel;

    private EnumLocale enumLocale;
    private EnumDisplayTransactionsType enumDisplayTransactionsType;
    private EnumAppName appName;

    public static FragmentTransactionDetailsInfo newInstance(TransactionModel transactionModel, EnumDisplayTransactionsType transactionsType, EnumLocale enumLocale, EnumAppName appName) {
        return createNewInstance(transactionModel, transactionsType, enumLocale, appName);
    }


    /**
     * Stores no app name, so appName is read back as null; null matches neither Carrier nor
     * Partner, so fillShipper can still show the shipper for available shipments.
     */
    public static FragmentTransactionDetailsInfo newInstance(TransactionModel transactionModel, EnumDisplayTransactionsType transactionsType, EnumLocale enumLocale) {
        return createNewInstance(transactionModel, transactionsType, enumLocale, null);
    }


    /**
     * These keys must match the ones read in getExtras exactly; a key renamed on only one side
     * leaves that field null.
     */
    private static FragmentTransactionDetailsInfo createNewInstance(TransactionModel transactionModel, EnumDisplayTransactionsType transactionsType, EnumLocale enumLocale, EnumAppName appName){
        FragmentTransactionDetailsInfo fragmentTransactionDetailsInfo = new FragmentTransactionDetailsInfo();
        Bundle args = new Bundle();
        args.putParcelable("TRANSACTION_MODEL", transactionModel);
        args.putParcelable("ENUM_DISPLAY_TRANSACTION_TYPE", transactionsType);
        args.putParcelable("Local", enumLocale);
        args.putParcelable("ENUM_APPNAME", appName);
        fragmentTransactionDetailsInfo.setArguments(args);
        return fragmentTransactionDetailsInfo;
    }

    /**
     * The shipment block is filled before the per-type sections, and both read transactionModel,
     * which only getExtras assigns.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillShipmentDetails();
        fillView();
    }



    @Override
    protected int getContentView() {
        return R.layout.fragment_transaction_details_info;
    }

    /**
     * With no arguments set, all four fields stay null.
     */
    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            transactionModel = getArguments().getParcelable("TRANSACTION_MODEL");
            enumDisplayTransactionsType = getArguments().getParcelable("ENUM_DISPLAY_TRANSACTION_TYPE");
            enumLocale = getArguments().getParcelable("Local");
            appName = getArguments().getParcelable("ENUM_APPNAME");
        }
    }

    @Override
    protected void createView(View view) {

    }

    @Override
    protected void initializeObservers() {

    }

    /**
     * Applies the solid icon font to the info, pickup, genset, shipping line and shipper icons;
     * the container and vehicle icons get theirs in fillContainers and fillShipmentDetails.
     */
    @Override
    protected void initializeValues() {
        UtilitiesText.useFontAwesome(getActivity(), awesomeInfoTextView, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(getActivity(), awesomeBoslaTextView, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(getActivity(), awesomeGensetAddressTextView, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(getActivity(), awesomeShippingLine, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(getActivity(), awesomeShipperTextView, EnumFontType.Solid);
    }

    /**
     * Import and Export show the shipping line and fill the container section, Domestic and
     * CrossBorder hide the shipping line and the container section, and any other type leaves both
     * as the layout set them.
     */
    private void fillView() {

        fillBosla();
        fillGensetAddress();
        fillShipper();

        switch (transactionModel.getEnumTransactionType()) {
            case Import:
            case Export:
                shippingLineView.setVisibility(View.VISIBLE);
                fillShippingLine();
                fillContainers();
                break;
            case Domestic:
            case CrossBorder:
                shippingLineView.setVisibility(View.GONE);
                fillDomestic();
                break;
            default:
                break;
        }

    }

    /**
     * A model with no bosla address hides the whole pickup row; otherwise only the location's name
     * is shown.
     */
    private void fillBosla() {
        LocationModel pickup = transactionModel.getBoslaAddress();

        if (pickup == null) {
            boslaView.setVisibility(View.GONE);
            return;
        }
        boslaNameTextView.setText(pickup.getName());
    }


    /**
     * getGensetAddress is called with no null check, so it must return a string; an empty one
     * hides the genset row.
     */
    private void fillGensetAddress() {
        if (transactionModel.getGensetAddress().isEmpty()) {
            gensetAddressView.setVisibility(View.GONE);
            return;
        }
        gensetAddressTextView.setText(transactionModel.getGensetAddress());
    }

    /**
     * Each value is written only when it is present, so a missing shipping line, name or booking
     * number keeps the layout's own text.
     */
    private void fillShippingLine() {
        if (this.transactionModel.getShippingLine() != null) {
            if (this.transactionModel.getShippingLine().getName() != null) {
                shippingLineTextView.setText(transactionModel.getShippingLine().getName());
            }
        }
        if (this.transactionModel.getBookingNumber() != null) {
            bookingNumberTextView.setText(transactionModel.getBookingNumber());
        }

    }

    /**
     * The container type must be non-null here; an empty or null container id hides the container
     * number view.
     */
    private void fillContainers() {
        this.containerView.setVisibility(View.VISIBLE);
        UtilitiesText.useFontAwesome(getActivity(), awesomeContainerTypeTextView, EnumFontType.Solid);
        containerTypeTextView.setText(transactionModel.getContainerType().getName());
        if (TextUtils.isEmpty(transactionModel.getContainerId())) {
            containerNumberTextView.setVisibility(View.GONE);
        }

        containerNumberTextView.setText(transactionModel.getContainerId());
    }

    private void fillShipper() {
        // the shipper is shown only for available shipments and not in the carrier or partner apps
        if (transactionModel.getShipperModel() != null &&
                appName != EnumAppName.Carrier &&
                appName != EnumAppName.Partner &&
                (enumDisplayTransactionsType == EnumDisplayTransactionsType.AvailableShipment || enumDisplayTransactionsType == EnumDisplayTransactionsType.FilteredAvailableShipment)) {
            shipperView.setVisibility(View.VISIBLE);
            awesomeShipperTextView.setVisibility(View.VISIBLE);
            shipperNameTextView.setText(transactionModel.getShipperModel().getEntityName());
        } else {
            shipperView.setVisibility(View.GONE);
            awesomeShipperTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the container section; Domestic and CrossBorder rows have nothing else to fill in
     * this fragment.
     */
    private void fillDomestic() {
        containerView.setVisibility(View.GONE);
    }

    /**
     * Returns early with no activity or no model and leaves the texts unfilled; once it continues,
     * the commodity and vehicle type must be non-null.
     */
    private void fillShipmentDetails() {
        UtilitiesText.useFontAwesome(getActivity(), awesomeVehicleTypeTextView, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(getActivity(), awesomeMultiVehicleTypeTextView, EnumFontType.Solid);
        UtilitiesText.makeBold(getActivity(), weightTextView);
        if (getActivity() == null) {
            return;
        }

        if (transactionModel == null) {
            return;
        }
        commodityTextView.setText(transactionModel.getCommodityModel().getName());

        // The weight becomes a string, runs through convertNumbersToArabic for enumLocale, and is
        // then placed in the ton_append format string.
        weightTextView.setText(Utilities.formatStrings(getActivity(), R.string.ton_append,
                Utilities.convertNumbersToArabic(transactionModel.getWeight() + "", enumLocale)));

        vehicleTypeTextView.setText(transactionModel.getVehicleType().getName());
        // The vehicle count goes into the number_of_vehicles_multiply format, and the line after
        // it then decides whether that badge is shown at all.
        numberOfAvailableVehicles.setText(Utilities.formatStrings(getActivity(), R.string.number_of_vehicles_multiply, transactionModel.getNumberOfAvailableTransactions() + ""));
        controlNumberOfAvailableVehiclesVisibility();

    }

    /**
     * A count of 0 or 1 hides the count badge and shows the plain vehicle icon; 2 or more shows
     * the badge in place of the icon, with the badge background set by text direction, e.g. 3
     * vehicles in an RTL locale get circle_left_accent.
     */
    private void controlNumberOfAvailableVehiclesVisibility() {
        if (transactionModel.getNumberOfAvailableTransactions() <= 1) {
            vehicleNumberView.setVisibility(View.GONE);
            awesomeVehicleTypeTextView.setVisibility(View.VISIBLE);
        } else {
            vehicleNumberView.setVisibility(View.VISIBLE);
            awesomeVehicleTypeTextView.setVisibility(View.GONE);
            if (EnumLocale.isRTL(enumLocale)) {
                vehicleNumberView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_left_accent));
            } else {
                vehicleNumberView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_right_accent));
            }
        }
    }
}
