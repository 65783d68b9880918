/*
 * A bin task record mapped three ways. Jackson reads it from JSON through the @JsonProperty names
 * and ignores unknown properties. ORMLite stores it in columns named by the public constants.
 * Android's Parcelable support passes it between components through writeToParcel and the Parcel
 * constructor. Most setters return this so calls can be chained. The no-argument constructor,
 * which Jackson and ORMLite both need, reads the current user's route id on every creation.
 */
package com.obrevia.trademanager.data;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.obrevia.trademanager.models.UserModel;

import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Bin implements Parcelable {
    private static final String TAG = "Bin";
    public static final String BIN_TASK_POSITION = "BinTaskPosition";
    public static final String BIN_TASK_ID = "bin_task_id";
    public static final String CUSTOMER_ID = "CustomerId";
    public static final String BIN_ORDER_ID = "bin_order_id";
    public static final String JOB_ID = "job_id";
    public static final String BIN_TYPE = "bin_type";
    public static final String WASTE_TYPE = "waste_type";
    public static final String TASK_DATE = "task_date";
    public static final String CHIP_CODE = "chip_code";
    public static final String QUANTITY = "Quantity";
    public static final String PERCENT_FULL = "percent_full";
    public static final String IS_CONTAMINATED = "is_contaminated";
    public static final String IS_OVERFULL = "is_overfull";
    public static final String IS_COLLECTED = "is_collected";
    public static final String NON_REASON = "non_reason";
    public static final String PHOTO_PATH = "photo_path";
    public static final String OVERDUE = "overdue";
    public static final String AD_HOC = "ad_hoc";
    public static final String IS_COMPLETED = "is_completed";
    public static final String IS_COMPETED_TASK = "IsCompletedTask";
    public static final String NEW_BIN = "new_bin";
    public static final String SOMETHING_CHANGED = "something_changed";
    public static final String TIME_LOG = "time_log";
    public static final String FOR_ROUTE = "for_route";
    public static final String LAST_SCAN_TIME = "last_scan_time";
    public static final String WAS_BINDED = "was_binded";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String AD_HOC_STATE = "ad_hoc_state";
    /**
     * These are the expected values of adHocState, which JSON supplies as AdhocStatus. The field
     * defaults to 0, which equals AD_HOC_ACTION_REQUIRED. setAdHocState stores any int as given.
     */
    public static final int AD_HOC_ACTION_REQUIRED = 0;
    public static final int AD_HOC_ACCEPTED = 1;
    public static final int AD_HOC_DECLINED = 2;
    public static final String IS_PROBLEM = "is_problem";

    @DatabaseField(columnName = "time_log")
    private int timeLogId;
    @JsonProperty("BinTaskID")
    @DatabaseField(columnName = BIN_TASK_ID)
    private int binTaskId = 0;
    @JsonProperty("CustomerId")
    @DatabaseField(columnName = CUSTOMER_ID)
    private int customerId = 0;
    @DatabaseField(columnName = BIN_ORDER_ID)
    private int binOrderId = 0;
    @JsonProperty("JobID")
    @DatabaseField(columnName = JOB_ID)
    private int jobId = 0;
    @DatabaseField(columnName = FOR_ROUTE)
    private int forRoute = 0;
    /**
     * Starts at -1 rather than 0, so a bin with no recorded fill level can be told apart from one
     * recorded as empty.
     */
    @DatabaseField(columnName = PERCENT_FULL)
    private int percentFull = -1;
    @DatabaseField(columnName = NON_REASON)
    private int nonReason = 0;
    /**
     * The field is named change but is stored in the something_changed column.
     */
    @DatabaseField(columnName = SOMETHING_CHANGED)
    private int change = 0;
    @JsonProperty("BinType")
    @DatabaseField(columnName = BIN_TYPE)
    private String binType = "";
    @JsonProperty("WasteType")
    @DatabaseField(columnName = WASTE_TYPE)
    private String wasteType = "";
    @JsonProperty("ChipCode")
    @DatabaseField(columnName = CHIP_CODE)
    private String chipCode = "";
    @JsonProperty("TaskDate")
    @DatabaseField(columnName = TASK_DATE)
    private String taskDate = "";
    @DatabaseField(columnName = PHOTO_PATH)
    private String photoPath = "";
    @DatabaseField(columnName = LAST_SCAN_TIME)
    private String lastScanTime = "";
    @DatabaseField(columnName = WAS_BINDED)
    private boolean wasBinded = false;
    @DatabaseField(columnName = NEW_BIN)
    private boolean newBin = false;
    @DatabaseField(columnName = IS_COMPLETED)
    private boolean isCompleted = false;
    @DatabaseField(columnName = IS_COLLECTED)
    private boolean isCollected = false;
    @DatabaseField(columnName = IS_OVERFULL)
    private boolean isOverfull = false;
    @DatabaseField(columnName = IS_CONTAMINATED)
    private boolean isContaminated = false;
    @DatabaseField(columnName = QUANTITY)
    private String quantity = "";
    @DatabaseField(columnName = IS_PROBLEM)
    private boolean isCustomerProblem = false;
    @DatabaseField(columnName = LAT)
    private String lat = "";
    @DatabaseField(columnName = LNG)
    private String lng = "";
    @JsonProperty("IsOverdue")
    @DatabaseField(columnName = OVERDUE)
    private boolean overdue = false;
    @JsonProperty("IsAdhoc")
    @DatabaseField(columnName = AD_HOC)
    private boolean adHoc = false;
    /**
     * ORMLite assigns this value on insert. A bin built in code holds 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @JsonProperty("BinTaskPosition")
    @DatabaseField(columnName = BIN_TASK_POSITION)
    private int binTaskPosition;
    /**
     * This is the only state field without a DatabaseField, so it is never stored in the table. It
     * is still written to and read from a Parcel.
     */
    private boolean completedTask = false;
    @JsonProperty("AdhocStatus")
    @DatabaseField(columnName = AD_HOC_STATE)
    private int adHocState;

    public Bin() {

        // When ORMLite loads a row, the stored for_route value overwrites this default after
        // construction.
        setForRoute(UserModel.getUser().getRouteId());

    }

    /**
     * This must read fields in exactly the order writeToParcel writes them. The order is eleven
     * ints, then nine strings, then the flag bytes, with adHocState's int placed between adHoc and
     * newBin. Changing one side without the other shifts every later field and yields wrong
     * values.
     */
    protected Bin(Parcel in) {
        id = in.readInt();
        timeLogId = in.readInt();
        binTaskId = in.readInt();
        customerId = in.readInt();
        binOrderId = in.readInt();
        jobId = in.readInt();
        forRoute = in.readInt();
        percentFull = in.readInt();
        nonReason = in.readInt();
        change = in.readInt();
        binTaskPosition = in.readInt();
        quantity = in.readString();
        binType = in.readString();
        wasteType = in.readString();
        chipCode = in.readString();
        taskDate = in.readString();
        photoPath = in.readString();
        lastScanTime = in.readString();
        lat = in.readString();
        lng = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        wasBinded = in.readByte() != 0;
        overdue = in.readByte() != 0;
        adHoc = in.readByte() != 0;
        adHocState = in.readInt();
        newBin = in.readByte() != 0;
        isCompleted = in.readByte() != 0;
        isCollected = in.readByte() != 0;
        isOverfull = in.readByte() != 0;
        isContaminated = in.readByte() != 0;
        isCustomerProblem = in.readByte() != 0;
        completedTask = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild Bin objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Bin> CREATOR = new Creator<Bin>() {
        @Override
        public Bin createFromParcel(Parcel in) {
            return new Bin(in);
        }

        @Override
        public Bin[] newArray(int size) {
            return new Bin[size];
        }
    };

    public int getId() {
        return id;
    }

    public Bin setId(int id) {
        this.id = id;
        return this;
    }

    public int getTimeLogId() {
        return timeLogId;
    }

    public Bin setTimeLogId(int timeLogId) {
        this.timeLogId = timeLogId;
        return this;
    }

    public int getBinTaskId() {
        return binTaskId;
    }

    public Bin setBinTaskId(int binTaskId) {
        this.binTaskId = binTaskId;
        return this;
    }

    public int getCustomerId() {
        return customerId;
    }

    public Bin setCustomerId(int customerId) {
        this.customerId = customerId;
        return this;
    }

    public int getBinOrderId() {
        return binOrderId;
    }

    public Bin setBinOrderId(int binOrderId) {
        this.binOrderId = binOrderId;
        return this;
    }

    public int getJobId() {
        return jobId;
    }

    public Bin setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }

    public int getForRoute() {
        return forRoute;
    }

    public Bin setForRoute(int forRoute) {
        this.forRoute = forRoute;
        return this;
    }

    public int getNonReason() {
        return nonReason;
    }

    /**
     * Unlike most setters here, this one returns void, as do setPercentFull, setQuantity and
     * setCompletedTask, so these cannot be chained.
     */
    public void setNonReason(int nonReason) {
        this.nonReason = nonReason;
    }

    public int getChange() {
        return change;
    }

    public Bin setChange(int change) {
        this.change = change;
        return this;
    }

    public int getPercentFull() {
        return percentFull;
    }

    public void setPercentFull(int percentFull) {
        this.percentFull = percentFull;
    }

    public String getBinType() {
        return binType;
    }

    public Bin setBinType(String binType) {
        this.binType = binType;
        return this;
    }

    public String getWasteType() {
        return wasteType;
    }

    public Bin setWasteType(String wasteType) {
        this.wasteType = wasteType;
        return this;
    }

    public String getChipCode() {
        return chipCode;
    }

    public Bin setChipCode(String chipCode) {
        this.chipCode = chipCode;
        return this;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public Bin setTaskDate(String taskDate) {
        this.taskDate = taskDate;
        return this;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Bin setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        return this;
    }

    public boolean isWasBinded() {
        return wasBinded;
    }

    public Bin setWasBinded(boolean wasBinded) {
        this.wasBinded = wasBinded;
        return this;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public Bin setOverdue(boolean overdue) {
        this.overdue = overdue;
        return this;
    }

    public boolean isAdHoc() {
        return adHoc;
    }

    public Bin setAdHoc(boolean adHoc) {
        this.adHoc = adHoc;
        return this;
    }

    public int getAdHocState() {
        return adHocState;
    }

    public Bin setAdHocState(int adHocState) {
        this.adHocState = adHocState;
        return this;
    }

    public String getLastScanTime() {
        return lastScanTime;
    }

    public Bin setLastScanTime(String lastScanTime) {
        this.lastScanTime = lastScanTime;
        return this;
    }

    public boolean isNewBin() {
        return newBin;
    }

    public Bin setNewBin(boolean newBin) {
        this.newBin = newBin;
        return this;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public Bin setCompleted(boolean completed) {
        isCompleted = completed;
        return this;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public Bin setCollected(boolean collected) {
        isCollected = collected;
        return this;
    }

    public boolean isOverfull() {
        return isOverfull;
    }

    public Bin setOverfull(boolean overfull) {
        isOverfull = overfull;
        return this;
    }

    public boolean isContaminated() {
        return isContaminated;
    }

    public Bin setContaminated(boolean contaminated) {
        isContaminated = contaminated;
        return this;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public boolean isCustomerProblem() {
        return isCustomerProblem;
    }

    public Bin setCustomerProblem(boolean customerProblem) {
        isCustomerProblem = customerProblem;
        return this;
    }

    /**
     * Copies the fix into lat and lng as decimal strings only if it is less than five minutes old
     * by the device clock. An older fix leaves the previous coordinates, which start as empty
     * strings. A null location throws NullPointerException at loc.getTime().
     */
    public void setLocation(Location loc) throws NullPointerException {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long locationTime = loc.getTime();
        // The limit is 300000 ms. A fix from 4 minutes ago gives 240000 and is stored, while one
        // from 6 minutes ago gives 360000 and is ignored. A fix dated ahead of the device clock
        // gives a negative difference, so it is accepted.
        if (currentTime - locationTime < 5 * 60 * 1000) {
            lat = String.valueOf(loc.getLatitude());
            lng = String.valueOf(loc.getLongitude());
        }
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getBinTaskPosition() {
        return binTaskPosition;
    }

    public Bin setBinTaskPosition(int binTaskPosition) {
        this.binTaskPosition = binTaskPosition;
        return this;
    }

    public boolean isCompletedTask() {
        return completedTask;
    }

    public void setCompletedTask(boolean completedTask) {
        this.completedTask = completedTask;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the Bin(Parcel) constructor reads
        // back.
        dest.writeInt(id);
        dest.writeInt(timeLogId);
        dest.writeInt(binTaskId);
        dest.writeInt(customerId);
        dest.writeInt(binOrderId);
        dest.writeInt(jobId);
        dest.writeInt(forRoute);
        dest.writeInt(percentFull);
        dest.writeInt(nonReason);
        dest.writeInt(change);
        dest.writeInt(binTaskPosition);
        dest.writeString(quantity);
        dest.writeString(binType);
        dest.writeString(wasteType);
        dest.writeString(chipCode);
        dest.writeString(taskDate);
        dest.writeString(photoPath);
        dest.writeString(lastScanTime);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeByte((byte) (wasBinded ? 1 : 0));
        dest.writeByte((byte) (overdue ? 1 : 0));
        dest.writeByte((byte) (adHoc ? 1 : 0));
        // adHocState is written as a full int among the boolean bytes, at the same position where
        // the constructor reads it.
        dest.writeInt(adHocState);
        dest.writeByte((byte) (newBin ? 1 : 0));
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        dest.writeByte((byte) (isCollected ? 1 : 0));
        dest.writeByte((byte) (isOverfull ? 1 : 0));
        dest.writeByte((byte) (isContaminated ? 1 : 0));
        dest.writeByte((byte) (isCustomerProblem ? 1 : 0));
        dest.writeByte((byte) (completedTask ? 1 : 0));
    }
}
