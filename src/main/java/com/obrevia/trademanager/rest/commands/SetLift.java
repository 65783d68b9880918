/*
 * Reports the outcome of servicing one bin. The Bin constructor turns the bin's state into request
 * fields and derives two status codes from pairs of flags through getVariant. It attaches the
 * customer's signature and the bin's problem photo when they exist. On reply, parseDataNode
 * deletes the attached files except the signature.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SetLift extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetLift";
    public static final String CHIP_CODE = "ChipCode";
    public static final String CREATED_AT = "CreatedAt";
    public static final String CUSTOMER_ID = "CustomerID";
    public static final String BIN_TASK_ID = "BinTaskId";
    public static final String LAT = "Lat";
    public static final String LNG = "Lng";
    public static final String PERCENT_FULL = "PercentFull";
    public static final String BIN_ORDER_ID = "BinOrderId";
    public static final String UPDATE_LIFT_FLAG = "UpdateLift";
    public static final String STATUS = "Status";
    public static final String BIN_STATUS = "BinStatus";
    public static final String NOT_SERVICING_REASON = "NotServicingReason";
    public static final String QTY = "QTY";
    public static final String IS_NEW_BIN = "IsNewBin";
    public static final String BIN_TYPE = "BinType";
    public static final String WASTE_TYPE = "WasteType";
    public static final String NEW_CHIP_CODE = "NewChipCode";
    public static final String SIGNATURE_IMAGE = "SignatureImage";
    public static final String PROBLEM_IMAGE = "ProblemImage";
    public static final String JOB_ID = "JobId";
    public static final String ROUTE_ID = "RouteId";


    public SetLift(SavedRestCommand command) {
        super(command);
    }

    public SetLift(Bin bin) {
        // The lookup may return null or an empty path when there is no signature; the
        // TextUtils.isEmpty check below covers both.
        String signaturePath = TasksModel.getSignaturePathByCustomerId(bin.getCustomerId());
        addRequestData(CHIP_CODE, bin.getChipCode());
        addRequestData(CREATED_AT, bin.getLastScanTime());
        addRequestData(CUSTOMER_ID, String.valueOf(bin.getCustomerId()));
        addRequestData(BIN_TASK_ID, String.valueOf(bin.getBinTaskId()));
        addRequestData(LAT, bin.getLat());
        addRequestData(LNG, bin.getLng());
        // A non-servicing reason of 1 reports the bin as 0 percent full; any other reason,
        // including 0, reports 100.
        addRequestData(PERCENT_FULL, String.valueOf(bin.getNonReason() == 1 ? 0 : 100));
        // Completed tasks send UpdateLift 1, all others 0.
        addRequestData(UPDATE_LIFT_FLAG, bin.isCompletedTask() ? 1 : 0);
        // Collected plus customer problem yields "1;2"; neither flag set yields an empty string.
        addRequestData(STATUS, getVariant(bin.isCollected(), bin.isCustomerProblem()));
        // Same encoding here: contaminated maps to 1 and overfull to 2.
        addRequestData(BIN_STATUS, getVariant(bin.isContaminated(), bin.isOverfull()));
        addRequestData(NOT_SERVICING_REASON, String.valueOf(bin.getNonReason()));
        // Only new bins send their order id; existing bins send "0".
        addRequestData(BIN_ORDER_ID, bin.isNewBin() ? String.valueOf(bin.getBinOrderId()) : "0");
        addRequestData(BIN_TYPE, bin.getBinType());
        addRequestData(WASTE_TYPE, bin.getWasteType());
        addRequestData(ROUTE_ID, String.valueOf(bin.getForRoute()));
        addRequestData(JOB_ID, String.valueOf(bin.getJobId()));
        addRequestData(QTY, bin.getQuantity());
        // When the bin was bound, NewChipCode repeats the same value as ChipCode.
        if (bin.isWasBinded()) {
            addRequestData(NEW_CHIP_CODE, bin.getChipCode());
        }
        addRequestData(IS_NEW_BIN, bin.isNewBin() ? "1" : "0");

        if (!TextUtils.isEmpty(signaturePath)) {
            addFile(SIGNATURE_IMAGE, signaturePath);
        }
        // getPhotoPath must not return null. An empty path attaches no problem image.
        if (!bin.getPhotoPath().isEmpty()) {
            addFile(PROBLEM_IMAGE, bin.getPhotoPath());
        }
    }


    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // Deletes the bin's photo once the reply arrives. The signature stays: the customer's
        // other bins send the same file.
        ArrayList<String> files = new ArrayList<>(getFilesRequestData().values());
        // List.remove(Object) drops only the first entry equal to the signature path and leaves
        // every other path for deletion.
        files.remove(getFilePath(SIGNATURE_IMAGE));
        FileSystemUtils.deleteFiles(files);
    }

    // Joins the set flags as "1", "2" or "1;2"
    private String getVariant(boolean value1, boolean value2) {
        String result = (value1 ? "1" : "") + (value2 ? "2" : "");
        // Trace: (true, true) builds "12" with length 2, so ";" goes in at index 1, giving "1;2".
        // (false, false) gives "" with length 0, which is returned unchanged.
        return (result.length() > 1) ? new StringBuffer(result).insert(1, ";").toString() : result;
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }
}
