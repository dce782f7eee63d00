/*
 * Holds one transaction's details as a mutable bean and moves it between Android components by
 * flattening every field into a Parcel in a fixed order. The Parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them, and CREATOR calls that constructor, so the
 * two methods share one format and must change together. The list diff callback reuses the same
 * parcelled bytes: two items count as the same row when their key and status value match, and as
 * unchanged only when their parcelled forms are byte-for-byte equal. A few helpers pick addresses
 * from the ordered address list, either by position or by each address's order value.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.enums.EnumCountry;
import com.evdezo.base_module.utilities.enums.EnumLegTypes;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus;
import com.evdezo.transactions_api_module.enums.EnumCarrierPaymentStatus;
import com.evdezo.transactions_api_module.enums.EnumDocumentStatus;
import com.evdezo.transactions_api_module.enums.EnumGroupedPaymentStatus;
import com.evdezo.transactions_api_module.enums.EnumPaymentStatus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Model class for transaction details
 */
public class TransactionModel implements Parcelable {

    /**
     * Rebuilds an instance for the Parcelable framework by passing the source parcel to the
     * protected constructor, which must read in the order writeToParcel wrote.
     */
    public static final Creator<TransactionModel> CREATOR = new Creator<TransactionModel>() {
        @Override
        public TransactionModel createFromParcel(Parcel source) {
            return new TransactionModel(source);
        }

        @Override
        public TransactionModel[] newArray(int size) {
            // Returns an array of nulls of the requested length, and the framework fills the slots
            // itself.
            return new TransactionModel[size];
        }
    };
    /**
     * Lets a RecyclerView list adapter work out which rows moved, appeared or changed when a new
     * list of transactions is submitted.
     */
    public static DiffUtil.ItemCallback<TransactionModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<TransactionModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull TransactionModel oldItem, @NonNull TransactionModel newItem) {
            // Both items need a non-null key and a non-null status, because each is dereferenced
            // here. The status value is part of identity, so an item whose status changes while
            // its key stays the same is reported as a different item. DiffUtil then treats it as a
            // removal plus an insertion rather than an in-place update.
            return oldItem.key.equals(newItem.key)&&oldItem.status.value.equals(newItem.status.value);
        }

        @Override
        public boolean areContentsTheSame(@NonNull TransactionModel oldItem, @NonNull TransactionModel newItem) {
            // Compares the full parcelled form of both items, so a change to any written field
            // marks the row as changed.
            return sameContents(oldItem, newItem);
        }
    };

    /**
     * Flattens both items into fresh parcels and compares the raw bytes. For example, two items
     * that differ only in notes produce different byte arrays and give false, while two whose
     * written fields are all equal give true. Fields that writeToParcel does not write play no
     * part. The result also depends on the nested parcelables writing the same bytes for equal
     * values.
     */
    private static boolean sameContents(TransactionModel a, TransactionModel b) {
        Parcel pa = Parcel.obtain();
        Parcel pb = Parcel.obtain();
        try {
            // Flags of 0 request a plain write rather than the return-value form used for binder
            // replies.
            a.writeToParcel(pa, 0);
            b.writeToParcel(pb, 0);
            return Arrays.equals(pa.marshall(), pb.marshall());
        } finally {
            pa.recycle();
            pb.recycle();
        }
    }
    /**
     * Identifier used both by equals and by the diff callback, and both expect it to be non-null
     * on the items they compare.
     */
    private String key;
    private String jobKey;
    private String shipperKey;
    /**
     * Read and written through getEnumShiftStatus and setEnumShiftStatus, and its value feeds the
     * diff callback's identity check.
     */
    private EnumShipmentStatus status;
    private EnumTransactionType enumTransactionType;
    private AccountManager accountManager;
    private String id;
    private BaseModel commodityModel;
    private BaseModel pricingUnit;
    /**
     * Stored with its fraction; getWeight truncates it, while getWeightAsDouble returns it
     * unchanged.
     */
    private double weight;
    private double price;
    private double sellingPrice;
    private double distance;
    private float driverRating;
    private String driverRatingComment;
    private BaseModel vehicleType;
    /**
     * Ordered stops of the transaction. The pickup and destination helpers take its first and last
     * entries, and the order-based helpers search it by each entry's order value.
     */
    private ArrayList<LocationModel> addressesList;
    private ArrayList<String> carriersKeys;
    private int numberOfVehicles;
    private BaseModel shippingLine;
    private ArrayList<BaseModel> accessoriesList;
    private BaseModel customsProcedures;
    private BaseModel containerType;
    private String containerId;
    private int order;
    private double bonus;
    private String bookingNumber;
    private LocationModel boslaAddress;
    private EnumLegTypes enumLegTypes;
    private EnumCountry enumCountry;
    private ArrayList<BaseModel> tagsList;
    private String notes;
    private int numberOfBids;
    private int numberOfAvailableTransactions;
    private double returnPrice;
    private String paymentStatus;
    protected boolean isRecommended;
    private ShipperModel shipperModel;
    private boolean isConfirmed;
    private JobsStatusBreakdownModel jobsStatusBreakdownModel;
    private CarrierBaseModel carrierModel;
    private EnumBiddingStatus bidStatus;
    private FinancialBreakdownSummary financialBreakdownSummary;
    /**
     * Boxed so it can be null. It starts at 0 for objects made with the no-argument constructor,
     * and the parcel format carries a presence byte so a null survives the round trip.
     */
    private Long carrierNetPrice = 0l;
    private EnumPaymentStatus enumPaymentStatus;
    private EnumCarrierPaymentStatus enumCarrierPaymentStatus;
    /**
     * Starts empty rather than null for new instances, though a null string written to a parcel
     * reads back as null.
     */
    private String paydayDate = "";
    private boolean isGeofenced = false;
    private EnumDocumentStatus documentStatus;
    private EnumGroupedPaymentStatus enumGroupedPaymentStatus;
    /**
     * Has the same empty default as paydayDate.
     */
    private String gensetAddress = "";
    private boolean isReturnLoad;
    private TransactionReferenceModel transactionReferenceModel;

    public EnumGroupedPaymentStatus getEnumGroupedPaymentStatus() {
        return enumGroupedPaymentStatus;
    }

    public void setEnumGroupedPaymentStatus(EnumGroupedPaymentStatus enumGroupedPaymentStatus) {
        this.enumGroupedPaymentStatus = enumGroupedPaymentStatus;
    }
    public boolean isGeofenced() {
        return isGeofenced;
    }

    public void setGeofenced(boolean geofenced) {
        isGeofenced = geofenced;
    }

    public EnumDocumentStatus getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(EnumDocumentStatus documentStatus) {
        this.documentStatus = documentStatus;
    }

    /**
     * Reads each value in the exact sequence writeToParcel writes it, which differs from the field
     * declaration order: documentStatus comes third, and bonus and returnPrice follow
     * sellingPrice. Inserting, removing or reordering a read here without the matching write
     * shifts every later value, which corrupts the object or throws.
     */
    protected TransactionModel(Parcel in) {
        key = in.readString();
        jobKey = in.readString();
        // readParcelable returns null when null was written, so any nested model or status read
        // this way may come back null.
        status = in.readParcelable(EnumShipmentStatus.class.getClassLoader());
        documentStatus = in.readParcelable(EnumDocumentStatus.class.getClassLoader());
        enumTransactionType = in.readParcelable(EnumTransactionType.class.getClassLoader());
        shipperKey = in.readString();
        accountManager = in.readParcelable(AccountManager.class.getClassLoader());
        id = in.readString();
        commodityModel = in.readParcelable(BaseModel.class.getClassLoader());
        pricingUnit = in.readParcelable(BaseModel.class.getClassLoader());
        weight = in.readDouble();
        price = in.readDouble();
        sellingPrice = in.readDouble();
        bonus = in.readDouble();
        returnPrice = in.readDouble();
        distance = in.readDouble();
        driverRating = in.readFloat();
        driverRatingComment = in.readString();
        vehicleType = in.readParcelable(BaseModel.class.getClassLoader());
        // The typed list reads return null when the writer wrote a null list, so these lists can
        // be null after unparcelling.
        addressesList = in.createTypedArrayList(LocationModel.CREATOR);
        numberOfVehicles = in.readInt();
        carriersKeys = in.createStringArrayList();
        accessoriesList = in.createTypedArrayList(BaseModel.CREATOR);
        shippingLine = in.readParcelable(BaseModel.class.getClassLoader());
        customsProcedures = in.readParcelable(BaseModel.class.getClassLoader());
        containerType = in.readParcelable(BaseModel.class.getClassLoader());
        containerId = in.readString();
        boslaAddress = in.readParcelable(LocationModel.class.getClassLoader());
        bookingNumber = in.readString();
        order = in.readInt();
        enumLegTypes = in.readParcelable(EnumLegTypes.class.getClassLoader());
        enumCountry = in.readParcelable(EnumCountry.class.getClassLoader());
        tagsList = in.createTypedArrayList(BaseModel.CREATOR);
        notes = in.readString();
        numberOfBids = in.readInt();
        numberOfAvailableTransactions = in.readInt();
        paymentStatus = in.readString();
        paydayDate = in.readString();
        // Booleans travel as one byte each, written as 1 or 0, and any nonzero byte reads as true.
        isRecommended = in.readByte() != 0;
        shipperModel = in.readParcelable(ShipperModel.class.getClassLoader());
        isConfirmed = in.readByte() != 0;
        jobsStatusBreakdownModel = in.readParcelable(JobsStatusBreakdownModel.class.getClassLoader());
        carrierModel = in.readParcelable(CarrierBaseModel.class.getClassLoader());
        // Mirrors the presence byte from writeToParcel: 0 means null was written and no long
        // follows, while 1 means a long follows.
        if (in.readByte() == 0) {
            carrierNetPrice = null;
        } else {
            carrierNetPrice = in.readLong();
        }
        bidStatus = in.readParcelable(EnumBiddingStatus.class.getClassLoader());
        financialBreakdownSummary = in.readParcelable(FinancialBreakdownSummary.class.getClassLoader());
        isGeofenced = in.readByte() != 0;
        enumPaymentStatus = in.readParcelable(EnumPaymentStatus.class.getClassLoader());
        enumGroupedPaymentStatus = in.readParcelable(EnumGroupedPaymentStatus.class.getClassLoader());
        enumCarrierPaymentStatus = in.readParcelable(EnumCarrierPaymentStatus.class.getClassLoader());
        gensetAddress = in.readString();
        isReturnLoad = in.readByte() != 0;
        transactionReferenceModel = in.readParcelable(TransactionReferenceModel.class.getClassLoader());
    }

    /**
     * Leaves every field at its default. Object fields are null except carrierNetPrice, which is
     * 0, and paydayDate and gensetAddress, which are empty. Numbers are zero and booleans are
     * false.
     */
    public TransactionModel() {

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getJobKey() {
        return jobKey;
    }

    public void setJobKey(String jobKey) {
        this.jobKey = jobKey;
    }

    public String getShipperKey() {
        return shipperKey;
    }

    public void setShipperKey(String shipperKey) {
        this.shipperKey = shipperKey;
    }

    public EnumTransactionType getEnumTransactionType() {
        return enumTransactionType;
    }

    public void setEnumTransactionType(EnumTransactionType enumTransactionType) {
        this.enumTransactionType = enumTransactionType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BaseModel getCommodityModel() {
        return commodityModel;
    }

    public void setCommodityModel(BaseModel commodityModel) {
        this.commodityModel = commodityModel;
    }

    public BaseModel getPricingUnit() {
        return pricingUnit;
    }

    public void setPricingUnit(BaseModel pricingUnit) {
        this.pricingUnit = pricingUnit;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public void setAccountManager(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * Returns the status field that the diff callback also uses.
     */
    public EnumShipmentStatus getEnumShiftStatus() {
        return status;
    }

    public void setEnumShiftStatus(EnumShipmentStatus status) {
        this.status = status;
    }

    /**
     * The cast truncates toward zero, so 12.9 gives 12 and -2.7 gives -2; use getWeightAsDouble
     * when the fraction matters.
     */
    public int getWeight() {
        return (int) weight;
    }

    public double getWeightAsDouble() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public float getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(float driverRating) {
        this.driverRating = driverRating;
    }

    public String getDriverRatingComment() {
        return driverRatingComment;
    }

    public void setDriverRatingComment(String driverRatingComment) {
        this.driverRatingComment = driverRatingComment;
    }

    public BaseModel getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(BaseModel vehicleType) {
        this.vehicleType = vehicleType;
    }

    public ArrayList<LocationModel> getAddressesList() {
        return addressesList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here and in any later parcel or diff comparison.
     */
    public void setAddressesList(ArrayList<LocationModel> addressesList) {
        this.addressesList = addressesList;
    }

    public int getNumberOfVehicles() {
        return numberOfVehicles;
    }

    public void setNumberOfVehicles(int numberOfVehicles) {
        this.numberOfVehicles = numberOfVehicles;
    }

    public ArrayList<String> getCarriersKeys() {
        return carriersKeys;
    }

    public void setCarriersKeys(ArrayList<String> carriersKeysList) {
        this.carriersKeys = carriersKeysList;
    }

    public ArrayList<BaseModel> getAccessoriesList() {
        return accessoriesList;
    }

    public void setAccessoriesList(ArrayList<BaseModel> accessoriesList) {
        this.accessoriesList = accessoriesList;
    }

    public BaseModel getShippingLine() {
        return shippingLine;
    }

    public void setShippingLine(BaseModel shippingLine) {
        this.shippingLine = shippingLine;
    }

    public BaseModel getCustomsProcedures() {
        return customsProcedures;
    }

    public void setCustomsProcedures(BaseModel customsProcedures) {
        this.customsProcedures = customsProcedures;
    }

    public BaseModel getContainerType() {
        return containerType;
    }

    public void setContainerType(BaseModel containerType) {
        this.containerType = containerType;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public LocationModel getBoslaAddress() {
        return boslaAddress;
    }

    public void setBoslaAddress(LocationModel boslaAddress) {
        this.boslaAddress = boslaAddress;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public int getNumberOfBids() {
        return numberOfBids;
    }

    public void setNumberOfBids(int numberOfBids) {
        this.numberOfBids = numberOfBids;
    }

    public int getNumberOfAvailableTransactions() {
        return numberOfAvailableTransactions;
    }

    public void setNumberOfAvailableTransactions(int numberOfAvailableTransactions) {
        this.numberOfAvailableTransactions = numberOfAvailableTransactions;
    }

    /**
     * Needs a non-null list with at least one entry, or the call throws. With a single address,
     * pickup and destination are the same object.
     */
    public LocationModel getPickupLocation() {
        return addressesList.get(0);
    }

    /**
     * Takes the last entry, so for three addresses it returns index 2. An empty list leads to
     * get(-1), which throws.
     */
    public LocationModel getDestinationLocation() {
        return addressesList.get(addressesList.size() - 1);
    }

    public EnumLegTypes getEnumLegTypes() {
        return enumLegTypes;
    }

    public void setEnumLegTypes(EnumLegTypes enumLegTypes) {
        this.enumLegTypes = enumLegTypes;
    }

    /**
     * Converts the string through EnumLegTypes.findByValue and stores whatever that returns, by
     * way of the enum setter.
     */
    public void setEnumLegTypes(String enumLegTypes) {
        setEnumLegTypes(EnumLegTypes.findByValue(enumLegTypes));
    }

    public EnumCountry getEnumCountry() {
        return enumCountry;
    }

    public void setEnumCountry(EnumCountry enumCountry) {
        this.enumCountry = enumCountry;
    }

    /**
     * Converts the string through EnumCountry.findByValue and stores the result through the enum
     * setter.
     */
    public void setEnumCountry(String enumCountry) {
        setEnumCountry(EnumCountry.findByValue(enumCountry));
    }

    public ArrayList<BaseModel> getTagsList() {
        return tagsList;
    }

    public void setTagsList(ArrayList<BaseModel> tagsList) {
        this.tagsList = tagsList;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Scans every address without stopping, so when several share the requested order the last
     * match wins. For example, with orders 1, 2, 2 and a requested order of 2, it returns the
     * third entry. With no match it falls back to the first entry, so order 5 on that list returns
     * the first address. On an empty list, that fallback throws.
     */
    public LocationModel getAddressLocationFromOrder(int order) {
        LocationModel addressLocationModel = null;
        for (LocationModel locationModel : getAddressesList()) {
            if (locationModel.getOrder() == order)
                addressLocationModel = locationModel;
        }

        if (addressLocationModel == null) {
            addressLocationModel = getAddressesList().get(0);
        }

        return addressLocationModel;
    }

    /**
     * Returns the index of the first address whose order matches, unlike
     * getAddressLocationFromOrder, which keeps the last match. With orders 1, 2, 2 and a requested
     * order of 2, this gives 1. A missing order also gives 0, so a result of 0 cannot tell a match
     * at the first position from no match.
     */
    public int getAddressLocationIndex(int order) {
        for (int i = 0; i < getAddressesList().size(); i++) {
            if (order == getAddressesList().get(i).getOrder()) {
                return i;
            }
        }
        return 0;
    }

    public double getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(double returnPrice) {
        this.returnPrice = returnPrice;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public ShipperModel getShipperModel() {
        return shipperModel;
    }

    public void setShipperModel(ShipperModel shipperModel) {
        this.shipperModel = shipperModel;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public JobsStatusBreakdownModel getJobsStatusBreakdownModel() {
        return jobsStatusBreakdownModel;
    }

    public void setJobsStatusBreakdownModel(JobsStatusBreakdownModel jobsStatusBreakdownModel) {
        this.jobsStatusBreakdownModel = jobsStatusBreakdownModel;
    }

    public CarrierBaseModel getCarrierModel() {
        return carrierModel;
    }

    public void setCarrierModel(CarrierBaseModel carrierModel) {
        this.carrierModel = carrierModel;
    }

    /**
     * May return null, so callers that unbox it should check for null first.
     */
    public Long getCarrierNetPrice() {
        return carrierNetPrice;
    }

    public void setCarrierNetPrice(Long carrierNetPrice) {
        this.carrierNetPrice = carrierNetPrice;
    }

    public EnumBiddingStatus getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(EnumBiddingStatus bidStatus) {
        this.bidStatus = bidStatus;
    }

    public EnumPaymentStatus getEnumPaymentStatus() {
        return enumPaymentStatus;
    }

    public void setEnumPaymentStatus(EnumPaymentStatus enumPaymentStatus) {
        this.enumPaymentStatus = enumPaymentStatus;
    }

    public EnumCarrierPaymentStatus getEnumCarrierPaymentStatus() {
        return enumCarrierPaymentStatus;
    }

    public void setEnumCarrierPaymentStatus(EnumCarrierPaymentStatus enumCarrierPaymentStatus) {
        this.enumCarrierPaymentStatus = enumCarrierPaymentStatus;
    }

    public FinancialBreakdownSummary getFinancialBreakdownSummary() {
        return financialBreakdownSummary;
    }

    public void setFinancialBreakdownSummary(FinancialBreakdownSummary financialBreakdownSummary) {
        this.financialBreakdownSummary = financialBreakdownSummary;
    }

    public String getPaydayDate() {
        return paydayDate;
    }

    public void setPaydayDate(String paydayDate) {
        this.paydayDate = paydayDate;
    }

    public boolean isReturnLoad() {
        return isReturnLoad;
    }

    public void setReturnLoad(boolean returnLoad) {
        isReturnLoad = returnLoad;
    }

    public TransactionReferenceModel getTransactionReferenceModel() {
        return transactionReferenceModel;
    }

    public void setTransactionReferenceModel(TransactionReferenceModel transactionReferenceModel) {
        this.transactionReferenceModel = transactionReferenceModel;
    }

    /**
     * Equality depends only on key, while the diff callback also compares status. Two instances
     * can therefore be equal here yet count as different items to DiffUtil.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransactionModel)) {
            return false;
        }
        TransactionModel other = (TransactionModel) obj;
        // The other instance's key must be non-null. This instance's key may be null, and it then
        // compares unequal to any non-null key.
        return other.key.equals(key);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form carries no file descriptors.
        return 0;
    }

    /**
     * Defines the wire order that the Parcel constructor reads back. Keep both methods in step,
     * and add any new field at the same position in each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(jobKey);
        // writeParcelable records the class name before the contents, so null is accepted and read
        // back as null. The flags pass through to each nested model.
        dest.writeParcelable(status, flags);
        dest.writeParcelable(documentStatus, flags);
        dest.writeParcelable(enumTransactionType, flags);
        dest.writeString(shipperKey);
        dest.writeParcelable(accountManager, flags);
        dest.writeString(id);
        dest.writeParcelable(commodityModel, flags);
        dest.writeParcelable(pricingUnit, flags);
        dest.writeDouble(weight);
        dest.writeDouble(price);
        dest.writeDouble(sellingPrice);
        dest.writeDouble(bonus);
        dest.writeDouble(returnPrice);
        dest.writeDouble(distance);
        dest.writeFloat(driverRating);
        dest.writeString(driverRatingComment);
        dest.writeParcelable(vehicleType, flags);
        // writeTypedList writes a length first, marking a null list as such, and then writes each
        // element without its class name. That is why the reader needs the element CREATOR.
        dest.writeTypedList(addressesList);
        dest.writeInt(numberOfVehicles);
        dest.writeStringList(carriersKeys);
        dest.writeTypedList(accessoriesList);
        dest.writeParcelable(shippingLine, flags);
        dest.writeParcelable(customsProcedures, flags);
        dest.writeParcelable(containerType, flags);
        dest.writeString(containerId);
        dest.writeParcelable(boslaAddress, flags);
        dest.writeString(bookingNumber);
        dest.writeInt(order);
        dest.writeParcelable(enumLegTypes, flags);
        dest.writeParcelable(enumCountry, flags);
        dest.writeTypedList(tagsList);
        dest.writeString(notes);
        dest.writeInt(numberOfBids);
        dest.writeInt(numberOfAvailableTransactions);
        dest.writeString(paymentStatus);
        dest.writeString(paydayDate);
        // Booleans go out as single bytes so the reader can compare them with zero.
        dest.writeByte((byte) (isRecommended ? 1 : 0));
        dest.writeParcelable(shipperModel, flags);
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
        dest.writeParcelable(jobsStatusBreakdownModel, flags);
        dest.writeParcelable(carrierModel, flags);
        // Writes a presence byte before the long, because a Parcel has no null long. A null price
        // takes one byte, and a price of 250 takes the byte 1 followed by the long 250.
        if (carrierNetPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(carrierNetPrice);
        }
        dest.writeParcelable(bidStatus, flags);
        dest.writeParcelable(financialBreakdownSummary, flags);
        dest.writeByte((byte) (isGeofenced ? 1 : 0));
        dest.writeParcelable(enumPaymentStatus, flags);
        dest.writeParcelable(enumGroupedPaymentStatus, flags);
        dest.writeParcelable(enumCarrierPaymentStatus, flags);
        // Written after the three payment statuses and before isReturnLoad, matching the
        // constructor's final reads.
        dest.writeString(gensetAddress);
        dest.writeByte((byte) (isReturnLoad ? 1 : 0));
        dest.writeParcelable(transactionReferenceModel, flags);
    }

    /**
     * Returns empty for new instances until set, but can be null after unparcelling if null was
     * stored before writing.
     */
    public String getGensetAddress() {
        return gensetAddress;
    }

    public void setGensetAddress(String gensetAddress) {
        this.gensetAddress = gensetAddress;
    }
}
