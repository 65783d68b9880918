/*
 * Describes one task at a customer site: customer and address text, coordinates, dates, flags for
 * what the visit needs, and progress recorded on the device such as completion, cleaning status,
 * weight and photo and signature paths. The same fields serve three layers: Jackson maps server
 * JSON by the @JsonProperty names, ORMLite stores rows under the column constants, and Parcel
 * carries the object between Android components. Most setters return this so values can be
 * chained. The no-arg constructor, which the mapping libraries also use, stamps the object with
 * the current user's route id.
 */
package com.obrevia.trademanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.obrevia.trademanager.models.UserModel;

/**
 * Unknown JSON keys are skipped instead of failing the parse, so extra server fields do not break
 * reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommercialTask implements Parcelable {

    /**
     * Has no JSON name; ORMLite assigns it on insert, so an object not yet stored holds 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Each constant serves as both the JSON key and the column name for fields carrying both
     * annotations, so renaming one changes the wire format and the table schema together.
     */
    public static final String CUSTOMER_ID = "CustomerID";
    @JsonProperty(CUSTOMER_ID)
    @DatabaseField(columnName = CUSTOMER_ID)
    private int customerId = 0;

    /**
     * Set by the constructor from the current user's route id, and stored under its own column
     * with no JSON name.
     */
    public static final String SAVED_FOR_ROUTE = "saved_for_route";
    @DatabaseField(columnName = SAVED_FOR_ROUTE)
    private int forRoute = 0;

    /**
     * The column name differs from the field name, so queries must use the constant rather than
     * the field name.
     */
    public static final String CLEAN_WEIGHT = "clean_weight";
    @DatabaseField(columnName = CLEAN_WEIGHT)
    private int weight = 0;

    public static final String CUSTOMER = "Customer";
    @JsonProperty(CUSTOMER)
    @DatabaseField(columnName = CUSTOMER)
    private String customer = "";

    public static final String CUSTOMER_NAME = "CustomerName";
    @JsonProperty(CUSTOMER_NAME)
    @DatabaseField(columnName = CUSTOMER_NAME)
    private String customerName = "";

    public static final String ADDRESS_LINE_1 = "AddressLine1";
    @JsonProperty(ADDRESS_LINE_1)
    @DatabaseField(columnName = ADDRESS_LINE_1)
    private String address1 = "";

    public static final String ADDRESS_LINE_2 = "AddressLine2";
    @JsonProperty(ADDRESS_LINE_2)
    @DatabaseField(columnName = ADDRESS_LINE_2)
    private String address2 = "";

    public static final String PHONE = "Phone";
    @JsonProperty(PHONE)
    @DatabaseField(columnName = PHONE)
    private String phoneNumber = "";

    /**
     * Like the cleaning photo paths, the clean flag and the completion flag, this has only a
     * column and no JSON name.
     */
    public static final String SIGNATURE_PATH = "signature_path";
    @DatabaseField(columnName = SIGNATURE_PATH)
    private String signaturePath = "";

    public static final String NOTE = "Note";
    @JsonProperty(NOTE)
    @DatabaseField(columnName = NOTE)
    private String note = "";

    /**
     * date and collectionDate are plain strings taken as given; nothing in this class parses them
     * or checks their format.
     */
    public static final String DATE = "Date";
    @JsonProperty(DATE)
    @DatabaseField(columnName = DATE)
    private String date = "";

    public static final String COLLECTION_DATE = "LastCollectionDate";
    @JsonProperty(COLLECTION_DATE)
    @DatabaseField(columnName = COLLECTION_DATE)
    private String collectionDate = "";

    public static final String GATE_CODE = "GateCode";
    @JsonProperty(GATE_CODE)
    @DatabaseField(columnName = GATE_CODE)
    private String gateCode = "";

    public static final String SPECIAL_INSTRUCTIONS = "SpecialInstructions";
    @JsonProperty(SPECIAL_INSTRUCTIONS)
    @DatabaseField(columnName = SPECIAL_INSTRUCTIONS)
    private String specialInstructions = "";


    /**
     * lat and lng have no initializer, so an object never given coordinates holds 0.0 for both.
     */
    public static final String LAT = "Lat";
    @JsonProperty(LAT)
    @DatabaseField(columnName = LAT)
    private double lat;

    public static final String LNG = "Lng";
    @JsonProperty(LNG)
    @DatabaseField(columnName = LNG)
    private double lng;


    public static final String SIGNATURE_REQUIRED = "SignatureRequired";
    @JsonProperty(SIGNATURE_REQUIRED)
    @DatabaseField(columnName = SIGNATURE_REQUIRED)
    private boolean isSignatureRequirement = false;

    public static final String PICTURE_REQUIRED = "PictureRequired";
    @JsonProperty(PICTURE_REQUIRED)
    @DatabaseField(columnName = PICTURE_REQUIRED)
    private boolean pictureRequirement = false;

    public static final String CALL_IN_ADVANCE = "CallInAdvance";
    @JsonProperty(CALL_IN_ADVANCE)
    @DatabaseField(columnName = CALL_IN_ADVANCE)
    private boolean callInAdvance = false;

    public static final String KEY_REQUIRED = "KeyRequired";
    @JsonProperty(KEY_REQUIRED)
    @DatabaseField(columnName = KEY_REQUIRED)
    private boolean keyRequired = false;

    /**
     * Unlike the overdue and ad hoc flags beside it, this flag has no JSON name.
     */
    public static final String IS_COMPLETED = "task_completed";
    @DatabaseField(columnName = IS_COMPLETED)
    private boolean taskCompleted = false;

    public static final String IS_OVERDUE = "IsOverdue";
    @JsonProperty(IS_OVERDUE)
    @DatabaseField(columnName = IS_OVERDUE)
    private boolean taskOverdue = false;

    public static final String IS_AD_HOC = "IsAdhoc";
    @JsonProperty(IS_AD_HOC)
    @DatabaseField(columnName = IS_AD_HOC)
    private boolean taskAdhoc = false;

    /**
     * cleanStatus, weight and the two cleaning photo paths have only columns, so they hold
     * progress recorded on the device.
     */
    public static final String CLEAN_STATUS = "clean_status";
    @DatabaseField(columnName = CLEAN_STATUS)
    private boolean cleanStatus = false;

    public static final String PHOTO_PATH_BEFORE_CLEANING = "photo_path_before_cleaning";
    @DatabaseField(columnName = PHOTO_PATH_BEFORE_CLEANING)
    private String photoPathBeforeCleaning = "";

    public static final String PHOTO_PATH_AFTER_CLEANING = "photo_path_after_cleaning";
    @DatabaseField(columnName = PHOTO_PATH_AFTER_CLEANING)
    private String photoPathAfterCleaning = "";

    /**
     * adHocState has no initializer and stays 0 until set from JSON, the database or
     * setAdHocState.
     */
    public static final String AD_HOC_STATE = "AdhocStatus";

    @JsonProperty(AD_HOC_STATE)
    @DatabaseField(columnName = AD_HOC_STATE)
    private int adHocState;

    /**
     * Needs UserModel.getUser() to return a user at construction time. Every no-arg construction,
     * including one done by Jackson or ORMLite while loading data, sets forRoute from that user
     * before any loaded value is applied.
     */
    public CommercialTask() {
        setForRoute(UserModel.getUser().getRouteId());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    /**
     * Returns this so calls can chain, as in new CommercialTask().setCustomerId(c).setNote(n);
     * setAdHocState, setCleanStatus and the photo path setters return void and end a chain.
     */
    public CommercialTask setCustomerId(int customerId) {
        this.customerId = customerId;
        return this;
    }

    public int getForRoute() {
        return forRoute;
    }

    public CommercialTask setForRoute(int forRoute) {
        this.forRoute = forRoute;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public CommercialTask setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public String getCustomer() {
        return customer;
    }

    public CommercialTask setCustomer(String customer) {
        this.customer = customer;
        return this;
    }

    public String getCustomerName() {
        return customerName;
    }

    public CommercialTask setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public String getAddress1() {
        return address1;
    }

    public CommercialTask setAddress1(String address1) {
        this.address1 = address1;
        return this;
    }

    public String getAddress2() {
        return address2;
    }

    public CommercialTask setAddress2(String address2) {
        this.address2 = address2;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public CommercialTask setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public CommercialTask setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
        return this;
    }

    public String getNote() {
        return note;
    }

    public CommercialTask setNote(String note) {
        this.note = note;
        return this;
    }

    public String getDate() {
        return date;
    }

    public CommercialTask setDate(String date) {
        this.date = date;
        return this;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public CommercialTask setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public CommercialTask setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public CommercialTask setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public boolean isSignatureRequirement() {
        return isSignatureRequirement;
    }

    public CommercialTask setSignatureRequirement(boolean signatureRequirement) {
        isSignatureRequirement = signatureRequirement;
        return this;
    }

    public boolean isPictureRequirement() {
        return pictureRequirement;
    }

    public CommercialTask setPictureRequirement(boolean pictureRequirement) {
        this.pictureRequirement = pictureRequirement;
        return this;
    }

    public boolean isTaskCompleted() {
        return taskCompleted;
    }

    public CommercialTask setTaskCompleted(boolean taskCompleted) {
        this.taskCompleted = taskCompleted;
        return this;
    }

    public boolean isTaskOverdue() {
        return taskOverdue;
    }

    public CommercialTask setTaskOverdue(boolean taskOverdue) {
        this.taskOverdue = taskOverdue;
        return this;
    }

    public boolean isTaskAdhoc() {
        return taskAdhoc;
    }

    public CommercialTask setTaskAdhoc(boolean taskAdhoc) {
        this.taskAdhoc = taskAdhoc;
        return this;
    }

    public void setAdHocState(int adHocState) {
        this.adHocState = adHocState;
    }

    public int getAdHocState() {
        return adHocState;
    }

    public String getGateCode() {
        return gateCode;
    }

    public CommercialTask setGateCode(String gateCode) {
        this.gateCode = gateCode;
        return this;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public CommercialTask setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
        return this;
    }

    public boolean isCallInAdvance() {
        return callInAdvance;
    }

    public CommercialTask setCallInAdvance(boolean callInAdvance) {
        this.callInAdvance = callInAdvance;
        return this;
    }

    public boolean isKeyRequired() {
        return keyRequired;
    }

    public CommercialTask setKeyRequired(boolean keyRequired) {
        this.keyRequired = keyRequired;
        return this;
    }

    public boolean getCleanStatus() {
        return cleanStatus;
    }

    public void setCleanStatus(boolean cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    public String getPhotoPathBeforeCleaning() {
        return photoPathBeforeCleaning;
    }

    public void setPhotoPathBeforeCleaning(String photoPathBeforeCleaning) {
        this.photoPathBeforeCleaning = photoPathBeforeCleaning;
    }

    public String getPhotoPathAfterCleaning() {
        return photoPathAfterCleaning;
    }

    public void setPhotoPathAfterCleaning(String photoPathAfterCleaning) {
        this.photoPathAfterCleaning = photoPathAfterCleaning;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the same types in the same order, because a mismatch
        // shifts every later field.
        dest.writeInt(this.id);
        dest.writeInt(this.customerId);
        dest.writeInt(this.forRoute);
        dest.writeInt(this.weight);
        dest.writeString(this.customer);
        dest.writeString(this.customerName);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.signaturePath);
        dest.writeString(this.note);
        dest.writeString(this.date);
        dest.writeString(this.collectionDate);
        dest.writeString(this.gateCode);
        dest.writeString(this.specialInstructions);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        // Booleans travel as single bytes, 1 for true and 0 for false. Their order here
        // (signature, picture, completed, ad hoc, overdue, call in advance, key, clean) differs
        // from the field order above and must be mirrored on read.
        dest.writeByte(this.isSignatureRequirement ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pictureRequirement ? (byte) 1 : (byte) 0);
        dest.writeByte(this.taskCompleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.taskAdhoc ? (byte) 1 : (byte) 0);
        dest.writeByte(this.taskOverdue ? (byte) 1 : (byte) 0);
        dest.writeByte(this.callInAdvance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.keyRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cleanStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.photoPathBeforeCleaning);
        dest.writeString(this.photoPathAfterCleaning);
    }

    /**
     * Does not run the no-arg constructor, so forRoute comes from the parcel rather than from the
     * current user, and no user needs to be present.
     */
    protected CommercialTask(Parcel in) {
        this.id = in.readInt();
        this.customerId = in.readInt();
        this.forRoute = in.readInt();
        this.weight = in.readInt();
        // readString gives null where null was written, so the "" defaults hold only for objects
        // made by the no-arg constructor.
        this.customer = in.readString();
        this.customerName = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.phoneNumber = in.readString();
        this.signaturePath = in.readString();
        this.note = in.readString();
        this.date = in.readString();
        this.collectionDate = in.readString();
        this.gateCode = in.readString();
        this.specialInstructions = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        // Any nonzero byte reads as true, matching the 1/0 encoding in writeToParcel.
        this.isSignatureRequirement = in.readByte() != 0;
        this.pictureRequirement = in.readByte() != 0;
        this.taskCompleted = in.readByte() != 0;
        this.taskAdhoc = in.readByte() != 0;
        this.taskOverdue = in.readByte() != 0;
        this.callInAdvance = in.readByte() != 0;
        this.keyRequired = in.readByte() != 0;
        this.cleanStatus = in.readByte() != 0;
        this.photoPathBeforeCleaning = in.readString();
        this.photoPathAfterCleaning = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcel readers, such as the readParcelable call in CommercialAdHocTask, use this to rebuild
     * instances; newArray serves typed array creation.
     */
    public static final Parcelable.Creator<CommercialTask> CREATOR = new Parcelable.Creator<CommercialTask>() {
        @Override
        public CommercialTask createFromParcel(Parcel source) {
            return new CommercialTask(source);
        }

        @Override
        public CommercialTask[] newArray(int size) {
            return new CommercialTask[size];
        }
    };
}
