/*
 * Data access for the Bin table, keyed by an Integer id. It stores bin lists, reads bins by id,
 * chip code, job or customer, and changes chosen columns in place through update builders. Many
 * methods select rows by the CustomerId column, so they act on every bin of one customer at once.
 * Multi-row writes run inside callBatchTasks. SQL failures are caught and logged, and reads then
 * fall back to null, false, an empty list or -1.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.Bin;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BinDao extends BaseDaoImpl<Bin, Integer> {

    private static final String TAG = BinDao.class.getCanonicalName();

    public BinDao(ConnectionSource connectionSource, Class<Bin> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Creates every bin inside one callBatchTasks call; an exception from any create ends the
     * loop, so the bins after it are not stored, and the error is only logged.
     */
    public void saveBins(final List<Bin> bins) {
        try {
            callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Bin bin : bins) {
                        create(bin);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Cant save list of the bins", e);
        }
    }

    /**
     * A null bin is skipped silently instead of reaching create.
     */
    public void saveBinToDB(Bin bin) {
        if (bin != null) {
            try {
                create(bin);
            } catch (SQLException e) {
                Log.d(TAG, "Cant save bin", e);
            }
        }
    }

    /**
     * Replaces one customer's bins: all rows with this CustomerId are deleted first, outside the
     * batch, and then each listed bin is inserted or, if its id already exists, updated; if the
     * batch fails, the old rows are already gone.
     */
    public void saveCustomerBins(final List<Bin> binList, final int customerId) {
        removeBinsByCustomerId(customerId);
        try {
            callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Bin bin : binList) {
                        createOrUpdate(bin);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has this id and when the query fails.
     */
    public Bin getBinFromDB(int binId) {
        try {
            return queryForId(binId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Dropping and recreating the table empties it in one step; dropTable's true flag ignores a
     * missing table.
     */
    public void clearBinsListTable() {
        try {
            TableUtils.dropTable(connectionSource, Bin.class, true);
            TableUtils.createTable(connectionSource, Bin.class);
        } catch (SQLException e) {
            Log.d(TAG, "Can't clear Bins list table", e);
        }
    }

    /**
     * True when at least one bin carries this job_id; false both when there is none and when the
     * query fails.
     */
    public boolean checkBinAvailability(int jobId) {
        try {

            QueryBuilder<Bin, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("job_id", jobId);
            List<Bin> binList = query(queryBuilder.prepare());
            return !binList.isEmpty();
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public boolean isPictureAvailable(int customerId) {
        List<Bin> binList = null;
        try {
            QueryBuilder<Bin, Integer> queryBuilder = queryBuilder();
            // Both conditions apply, so a bin counts only when its photo path is set and is not an
            // empty string; for example, a customer whose bins all hold "" gives false.
            queryBuilder.where().eq("CustomerId", customerId)
                .and().isNotNull("photo_path")
                .and().ne("photo_path", "");
            binList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return binList != null && !binList.isEmpty();
    }

    /**
     * If several bins share the chip code, the first row the query returns is used.
     */
    public Bin getBinByChipCode(String chipCode) {
        try {
            List<Bin> binList = queryForEq("chip_code", chipCode);
            if (binList != null && !binList.isEmpty()) {
                return binList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setBinChipCode(int binId, String chipCode) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            // Marks the bin as bound in the same statement that stores the chip code, so the two
            // columns change together; an unknown binId updates nothing.
            updateBuilder.updateColumnValue("was_binded", true);
            updateBuilder.updateColumnValue("chip_code", chipCode);
            updateBuilder.where().idEq(binId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Bin> getBinByCustomerId(int customerId) {
        List<Bin> binList;
        try {
            QueryBuilder<Bin, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("CustomerId", customerId);
            // Ascending BinTaskPosition returns the bins in their task order.
            queryBuilder.orderBy("BinTaskPosition", true);
            binList = query(queryBuilder.prepare());
        } catch (SQLException e1) {
            Log.e(TAG, "getBinByCustomerId: ", e1);
            // On error the caller gets an empty list, never null.
            binList = new ArrayList<>();
        }
        return binList;
    }

    public int getBinsCountByCustomerId(int customerId) {
        // The -1 start value survives only when the count fails, so callers can tell an error from
        // a real count of zero; countOf's long result is narrowed to int.
        int countRes = -1;
        try {
            countRes = (int) queryBuilder().where().eq("CustomerId", customerId).countOf();
        } catch (SQLException e1) {
            Log.e(TAG, "getBinsCountByCustomerId: ", e1);
        }
        return countRes;
    }

    /**
     * Sets only is_completed, matched by the bin's id; a null bin throws NullPointerException,
     * since only SQLException is caught.
     */
    public void setCompleteAndOfflineStatus(Bin bin, boolean status) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("is_completed", status);
            updateBuilder.where().idEq(bin.getId());
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same scan time string to every bin of the customer.
     */
    public void updateLastTimeScan(int customerId, String scanDateTime) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("last_scan_time", scanDateTime);
            updateBuilder.where().eq("CustomerId", customerId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatePhotoPath(int binId, String photoPath) {
        try {
            UpdateBuilder<Bin, Integer> updatePhotoBuilder = updateBuilder();
            updatePhotoBuilder.updateColumnValue("photo_path", photoPath);
            updatePhotoBuilder.where().idEq(binId);
            update(updatePhotoBuilder.prepare());
        } catch (SQLException e1) {
            Log.d(TAG, "Can't update path!", e1);
        }
    }

    /**
     * statuses needs at least two entries: index 0 goes to is_collected and index 1 to is_problem,
     * and a shorter array throws ArrayIndexOutOfBoundsException, which is not caught. Every bin of
     * the customer gets the same values and reason.
     */
    public void updateTaskStatuses(int customerId, boolean[] statuses, int reason) {
        try {
            UpdateBuilder<Bin, Integer> updateTaskStatuses = updateBuilder();
            updateTaskStatuses.updateColumnValue("is_collected", statuses[0]);
            updateTaskStatuses.updateColumnValue("is_problem", statuses[1]);
            updateTaskStatuses.updateColumnValue("non_reason", reason);
            updateTaskStatuses.where().eq("CustomerId", customerId);
            update(updateTaskStatuses.prepare());
        } catch (SQLException e1) {
            Log.d(TAG, "Can't update status parameters!", e1);
        }
    }

    /**
     * Writes all the bin's fields to the row matching its id; true means only that no SQLException
     * was thrown, even if no row had that id.
     */
    public boolean updateBin(Bin bin) {
        try {
            update(bin);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d(TAG, "Cant update Bin", e);
            return false;
        }
    }

    /**
     * Deletes every bin of the customer in one statement.
     */
    public void removeBinsByCustomerId(int customerId) {
        try {
            DeleteBuilder<Bin, Integer> delet = deleteBuilder();
            delet.where().eq("CustomerId", customerId);
            delete(delet.prepare());
        } catch (SQLException e) {
            Log.e(TAG, "removeBinsByCustomerId: unable to remove bins by customer id", e);
        }
    }

    /**
     * Deletes exactly the rows whose ids match the passed bins, whatever their customer, as one
     * collection delete inside a batch.
     */
    public void removeBinByCustomerId(final List<Bin> customerBins) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                delete(customerBins);
                return null;
            }
        };
        try {
            callBatchTasks(callable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as removeBinByCustomerId, but it deletes the bins one by one within the batch,
     * so an error stops at the failing bin.
     */
    public void removeBins(final List<Bin> adHockBins) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (Bin bin : adHockBins) {
                    delete(bin);
                }
                return null;
            }
        };
        try {
            callBatchTasks(callable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets ad_hoc_state on every bin of the customer in one update.
     */
    public void setAdHocStatusForBins(int customerId, int adHocStatus) {
        try {
            UpdateBuilder<Bin, Integer> updateBinsBuilder = updateBuilder();
            updateBinsBuilder
                .updateColumnValue("ad_hoc_state", adHocStatus)
                .where()
                .eq("CustomerId", customerId);
            update(updateBinsBuilder.prepare());
        } catch (SQLException e) {
            Log.e(TAG, "setAdHocStatusForBins: ", e);
        }
    }

    public List<Bin> getBinsWithoutAdhokStatus() {
        List<Bin> binsWihtoutAdHock;
        try {
            // Selects bins flagged ad_hoc whose ad_hoc_state equals Bin.AD_HOC_ACTION_REQUIRED; a
            // query error yields an empty list.
            binsWihtoutAdHock = query(queryBuilder().where().eq("ad_hoc", true).and().eq("ad_hoc_state", Bin.AD_HOC_ACTION_REQUIRED).prepare());
        } catch (SQLException e1) {
            Log.e(TAG, "getBinByCustomerId: ", e1);
            binsWihtoutAdHock = new ArrayList<>();
        }
        return binsWihtoutAdHock;
    }
}
