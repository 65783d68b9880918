/*
 * Holds an ad hoc task record in two parts: a persisted part kept by ORMLite (generated id,
 * execute date string, accept/decline flag, list of bin task ids, customer id) and an in-memory
 * CommercialTask plus list of Bin that have no database columns. The whole object, including the
 * in-memory part, moves between Android components as a Parcelable, with writeToParcel and the
 * Parcel constructor handling the fields in one fixed order.
 */
package com.obrevia.trademanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

public class CommercialAdHocTask implements Parcelable {

    //business level fields
    private CommercialTask commercialTask;
    private List<Bin> bins;

    //db fields
    public static final String CUSTOMER_ID = "CustomerId";
    public static final String EXECUTE_DATE = "ExecuteDate";
    public static final String STATUS = "Status";
    public static final String BIN_TASK_ID = "BinTaskId";

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = EXECUTE_DATE)
    private String executeDate;

    @DatabaseField(columnName = STATUS)
    private boolean status;

    /**
     * DataType.SERIALIZABLE stores the whole list as one serialized value and needs a Serializable
     * field type, which ArrayList is and List is not.
     */
    @DatabaseField(columnName = BIN_TASK_ID, dataType = DataType.SERIALIZABLE)
    private ArrayList<String> binTaskIds;

    @DatabaseField(columnName = CUSTOMER_ID)
    private int customerId;

    public CommercialAdHocTask() {

    }

    public CommercialTask getCommercialTask() {
        return commercialTask;
    }

    public void setCommercialTask(CommercialTask commercialTask) {
        this.commercialTask = commercialTask;
    }

    public List<Bin> getBins() {
        return bins;
    }

    public void setBins(List<Bin> bins) {
        this.bins = bins;
    }

    /**
     * Builds "day.month.year" with no zero padding and no month adjustment, so year y, month 4,
     * day 9 stores "9.4." followed by y.
     */
    public void setExecuteDate(int year, int month, int day) {
        executeDate = day + "." + month + "." + year;
    }

    /**
     * status starts false, so a task never passed to setAccepted reads the same as a declined one.
     */
    public void setAccepted() {
        status = true;
    }

    public void setDeclined() {
          status = false;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public boolean getStatus() {
        return status;
    }

    public List<String> getBinTaskIds() {
        return binTaskIds;
    }

    public void setBinTaskIds(ArrayList<String> binTaskIds) {
        this.binTaskIds = binTaskIds;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these values in exactly this order and with the same
        // types, since a Parcel holds no field names.
        dest.writeInt(this.id);
        dest.writeParcelable(this.commercialTask, flags);
        dest.writeTypedList(this.bins);
        dest.writeString(this.executeDate);
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.binTaskIds);
        dest.writeInt(this.customerId);
    }

    protected CommercialAdHocTask(Parcel in) {
        this.id = in.readInt();
        this.commercialTask = in.readParcelable(CommercialTask.class.getClassLoader());
        this.bins = in.createTypedArrayList(Bin.CREATOR);
        this.executeDate = in.readString();
        this.status = in.readByte() != 0;
        // createStringArrayList yields an ArrayList, which matches the declared field type.
        this.binTaskIds = in.createStringArrayList();
        this.customerId = in.readInt();
    }

    public static final Parcelable.Creator<CommercialAdHocTask> CREATOR = new Parcelable.Creator<CommercialAdHocTask>() {
        @Override
        public CommercialAdHocTask createFromParcel(Parcel source) {
            return new CommercialAdHocTask(source);
        }

        @Override
        public CommercialAdHocTask[] newArray(int size) {
            return new CommercialAdHocTask[size];
        }
    };
}
