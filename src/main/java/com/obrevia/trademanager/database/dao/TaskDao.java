/*
 * Stores CommercialTask rows and changes them one column group at a time, picking single tasks by
 * the "CustomerID" column. A list save replaces the whole table. Reads filter by completion and by
 * the current user's route taken from UserModel, by ad hoc status using the Bin status constants,
 * or by a LIKE on the customer name. The update methods build ORMLite UPDATE statements that write
 * only the named columns to every row with the given customer id, so the other fields stay as
 * stored. Errors are logged or printed and turned into null, empty, "", false or -1 results.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.models.UserModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TaskDao extends BaseDaoImpl<CommercialTask, Integer> {

    private static final String TAG = TaskDao.class.getName();

    public TaskDao(ConnectionSource connectionSource, Class<CommercialTask> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * createOrUpdate inserts the task or updates the row that has the same id; a null task is
     * ignored.
     */
    public void save(CommercialTask task) {
        if (task != null) {
            try {
                createOrUpdate(task);
            } catch (SQLException e) {
                Log.e(TAG, "Cant save task", e);
            }
        }
    }

    public void save(final List<CommercialTask> tasks) {
        try {
            // The table is cleared before the batch starts. If an insert then fails, only the
            // tasks created before it remain, and a null list leaves the table empty.
            clearTaskListTable();
            callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    for (final CommercialTask task : tasks) {
                        create(task);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query fails.
     */
    public List<CommercialTask> getAllTasksListFromDB() {
        List<CommercialTask> resultList = null;
        try {
            resultList = queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return resultList;
    }

    /**
     * Matches rows whose task_completed equals the flag and whose saved_for_route equals the route
     * id of UserModel's current user; an SQL failure returns the empty list.
     */
    public List<CommercialTask> getNeededTasksListFromDB(boolean isCompleted) {
        List<CommercialTask> tasksList = new ArrayList<>();
        try {
            QueryBuilder<CommercialTask, Integer> queryBuilder = queryBuilder();
            Where<CommercialTask, Integer> where = queryBuilder.where();
            where.eq("task_completed", isCompleted)
                    .and()
                    .eq("saved_for_route", UserModel.getUser().getRouteId());

            PreparedQuery<CommercialTask> preparedQuery = queryBuilder.prepare();
            tasksList.addAll(query(preparedQuery));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return tasksList;
    }

    public List<CommercialTask> getAdHocActonRequiredTasks() {
        List<CommercialTask> adhocTasks = new ArrayList<>();

        try {
            QueryBuilder<CommercialTask, Integer> queryBuilder = queryBuilder();
            // Selects rows with IsAdhoc true and AdhocStatus equal to Bin.AD_HOC_ACTION_REQUIRED.
            // setTaskAccepted and setTaskDeclined overwrite AdhocStatus, which removes a row from
            // this result.
            Where<CommercialTask, Integer> where = queryBuilder.where();

            where.eq("IsAdhoc", true).and().eq("AdhocStatus", Bin.AD_HOC_ACTION_REQUIRED);

            PreparedQuery<CommercialTask> preparedQuery = queryBuilder.prepare();

            adhocTasks = query(preparedQuery);
        }catch(SQLException e){
            Log.e(TAG, "getAdHocActonRequiredTasks: ", e);
        }

        return adhocTasks;
    }

    public List<CommercialTask> getSearchTasksByMatching(String input) {
        List<CommercialTask> taskList = new ArrayList<>();

        try {
            QueryBuilder<CommercialTask, Integer> queryBuilder = queryBuilder();
            // The input is wrapped in % on both sides and bound through a SelectArg as a statement
            // parameter. So "Bak" matches a Customer of "Baker Street", and any % or _ in the
            // input acts as a wildcard.
            Where<CommercialTask, Integer> where = queryBuilder.where();
            where.like("Customer", new SelectArg('%' + input + '%'));
            PreparedQuery<CommercialTask> preparedQuery = queryBuilder.prepare();
            taskList = query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return taskList;
    }

    /**
     * Returns the first row with that CustomerID, or null when none exists or any exception
     * occurs.
     */
    public CommercialTask getTaskFromDB(int customerId) {
        CommercialTask task = null;
        try {
            QueryBuilder<CommercialTask, Integer> queryBuilder = queryBuilder();
            Where<CommercialTask, Integer> where = queryBuilder.where();
            where.eq("CustomerID", customerId);
            PreparedQuery<CommercialTask> preparedQuery = queryBuilder.prepare();
            task = queryForFirst(preparedQuery);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return task;
    }

    /**
     * Falls back to an empty string when no row matches or the query fails; a matching row returns
     * its stored signature path as is.
     */
    public String getSignaturePathByCustomerId(int customerId) {
        List<CommercialTask> tasks = null;
        try {
            QueryBuilder<CommercialTask, Integer> queryBuilder = queryBuilder();
            Where<CommercialTask, Integer> where = queryBuilder.where();
            where.eq("CustomerID", customerId);
            PreparedQuery<CommercialTask> preparedQuery = queryBuilder.prepare();
            tasks = query(preparedQuery);
            if(tasks != null && !tasks.isEmpty()){
                return tasks.get(0).getSignaturePath();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Marks every row of the customer as an accepted ad hoc task that is not completed. Returns
     * the number of rows updated, so 0 means no row had that CustomerID, and returns -1 when the
     * update fails.
     */
    public int setTaskAccepted(int customerId) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder =  updateBuilder();

            updateBuilder.updateColumnValue("IsAdhoc", true);
            updateBuilder.updateColumnValue("task_completed", false);
            updateBuilder.updateColumnValue("AdhocStatus", Bin.AD_HOC_ACCEPTED);
            updateBuilder.where().eq("CustomerID", customerId);

            PreparedUpdate<CommercialTask> preparedUpdate = updateBuilder.prepare();

            return update(preparedUpdate);
        }catch (SQLException e) {
            Log.d(TAG, "Can't update signature path!", e);
            return -1;
        }
    }

    public void setTaskDeclined(int customerId) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder =  updateBuilder();

            // Unlike acceptance, task_completed is left unchanged here, and the count of updated
            // rows is discarded.
            updateBuilder.updateColumnValue("IsAdhoc", true).updateColumnValue("AdhocStatus", Bin.AD_HOC_DECLINED).where().eq("CustomerID", customerId);
            PreparedUpdate<CommercialTask> preparedUpdate = updateBuilder.prepare();

            update(preparedUpdate);
        }  catch (SQLException e) {
            Log.e(TAG, "setTaskDeclined:", e);
        }
    }

    /**
     * At the start of cleaning, this resets both photo paths to "", the weight to 0 and
     * clean_status to false. At the end of cleaning it copies both paths and the weight from the
     * task and sets clean_status true. For example, with isCleaningStart false and a task weight
     * of 12, clean_weight becomes 12 for every row with the task's CustomerID.
     */
    public void updateCleaningInformation(CommercialTask task, boolean isCleaningStart) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();

            updateBuilder.updateColumnValue("photo_path_before_cleaning",
                    isCleaningStart ? "" : task.getPhotoPathBeforeCleaning());
            updateBuilder.updateColumnValue("photo_path_after_cleaning",
                    !isCleaningStart ? task.getPhotoPathAfterCleaning() : "");
            updateBuilder.updateColumnValue("clean_weight",
                    isCleaningStart ? 0 : task.getWeight());
            updateBuilder.updateColumnValue("clean_status", !isCleaningStart);

            updateBuilder.where().eq("CustomerID", task.getCustomerId());
            PreparedUpdate<CommercialTask> preparedUpdate = updateBuilder.prepare();

            update(preparedUpdate);
        } catch (SQLException e) {
            Log.d(TAG, "Can't update task!", e);
        }
    }

    /**
     * Writes task_completed for every row of the customer, which moves those rows between the two
     * lists of getNeededTasksListFromDB.
     */
    public void updateCompleteStatus(int customerId, boolean isCompleted) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();

            updateBuilder.updateColumnValue("task_completed", isCompleted);
            updateBuilder.where().eq("CustomerID", customerId);

            PreparedUpdate<CommercialTask> preparedUpdate = updateBuilder.prepare();

            update(preparedUpdate);
        } catch (SQLException e) {
            Log.d(TAG, "Can't update status!", e);
        }
    }

    /**
     * Writes only the IsOverdue column for every row with this CustomerID; failures are only
     * logged.
     */
    public void updateOverdue(int customerId, boolean overdue) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();

            updateBuilder.updateColumnValue("IsOverdue", overdue);
            updateBuilder.where().eq("CustomerID", customerId);

            PreparedUpdate<CommercialTask> preparedUpdate = updateBuilder.prepare();

            update(preparedUpdate);
        } catch (SQLException e) {
            Log.d(TAG, "Can't update signature path!", e);
        }
    }

    public void updateSignatureByCustomer(int customerID, String signaturePath) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();

            // Only signature_path changes; getSignaturePathByCustomerId reads it back from the
            // first matching row.
            updateBuilder.updateColumnValue("signature_path", signaturePath);
            updateBuilder.where().eq("CustomerID", customerID);

            PreparedUpdate<CommercialTask> preparedUpdate = updateBuilder.prepare();

            update(preparedUpdate);
        } catch (SQLException e) {
            Log.d(TAG, "Can't update signature path!", e);
        }
    }

    public void clearTaskListTable() {
        try {
            // ignoreErrors true lets the drop pass when the table does not exist, and recreation
            // leaves an empty table. Errors are logged, not thrown, so callers such as the list
            // save carry on.
            TableUtils.dropTable(connectionSource, CommercialTask.class, true);
            TableUtils.createTable(connectionSource, CommercialTask.class);
        } catch (SQLException e) {
            Log.d(TAG, "Can't clear tasks list table", e);
        }
    }

    public void deleteTask(int customerID) {
        try {
            // The existence query runs first, so a failed or empty lookup skips the delete;
            // otherwise every row with this CustomerID is removed.
            if (checkIfTaskIsExist(customerID)) {
                DeleteBuilder<CommercialTask, Integer> deleteBuilder = deleteBuilder();
                Where<CommercialTask, Integer> where = deleteBuilder.where();
                where.eq("CustomerID", customerID);
                delete(deleteBuilder.prepare());
            }
        } catch (SQLException e) {
            Log.e(TAG, "deleteTask: unable to remove task by customer id", e);
        }
    }

    /**
     * True when at least one row has this CustomerID; a query failure returns false.
     */
    public boolean checkIfTaskIsExist(int customerID) {
        List<CommercialTask> taskList = null;
        try {
            QueryBuilder<CommercialTask, Integer> queryBuilder = queryBuilder();
            Where<CommercialTask, Integer> where = queryBuilder.where();
            where.eq("CustomerID", customerID);
            taskList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return !taskList.isEmpty();
    }
}
