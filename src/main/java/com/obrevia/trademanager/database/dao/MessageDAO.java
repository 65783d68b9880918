/*
 * Persists Message rows with ORMLite and tracks whether each has been read through the
 * "message_status" column. Rows are matched by "MessageId" for updates and deletes. Lists go in
 * through a batch insert, and reads return all messages or only the unread ones. A single
 * message's read flag can be written back from the object. Read methods return null when the query
 * fails, while write methods log the failure and return normally.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.Message;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageDAO extends BaseDaoImpl<Message, Integer>{

    private static final String TAG = MessageDAO.class.getName();

    public MessageDAO(ConnectionSource connectionSource, Class<Message> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * All creates run inside one callBatchTasks call; if any insert throws, the rest are skipped
     * and the error is only logged.
     */
    public void saveListOfMessagesToDb(final List<Message> messageList) {
        try {
            callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    for (final Message message : messageList) {
                        create(message);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Can't save Messsage to DB!", e);
        }
    }

    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<Message> getAllMessages() {
        List<Message> messagesList = null;
        try {
            messagesList = queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return messagesList;
    }

    public List<Message> getListOfNotReadedMessages() {
        List<Message> messagesList = null;
        try {
            QueryBuilder<Message, Integer> queryBuilder = queryBuilder();
            // Unread messages are those whose message_status is false; null is returned if the
            // query fails.
            Where<Message, Integer> where = queryBuilder.where();
            where.eq("message_status", false);
            PreparedQuery<Message> preparedQuery = queryBuilder.prepare();
            messagesList = query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return messagesList;
    }

    /**
     * Writes only the message_status column, taken from isMessageRead(), on every row with the
     * same MessageId; other fields of the passed object are not saved, and a null message does
     * nothing.
     */
    public void updateMessageStatusOnDB(Message updatingMessage) {
        if (updatingMessage != null) {
            try {
                UpdateBuilder<Message, Integer> updateBuilder = updateBuilder();
                updateBuilder.updateColumnValue("message_status", updatingMessage.isMessageRead());
                updateBuilder.where().eq("MessageId", updatingMessage.getMessageId());
                PreparedUpdate<Message> preparedUpdate = updateBuilder.prepare();
                update(preparedUpdate);
            } catch (SQLException e) {
                Log.d(TAG, "Cant update message", e);
            }
        }
    }

    /**
     * ignoreErrors true lets the drop pass when the table is absent, then an empty table is
     * recreated; failures are only logged.
     */
    private void clearMessagesTable() {
        try {
            TableUtils.dropTable(connectionSource, Message.class, true);
            TableUtils.createTable(connectionSource, Message.class);
        } catch (Exception e) {
            Log.d(TAG, "Can't drop Message DB!", e);
        }
    }

    /**
     * Deletes every row whose MessageId equals that of the given message; a SQL failure is logged
     * and the method returns normally.
     */
    public void deleteMessage(Message currentMessage){
        try {
            DeleteBuilder<Message, Integer> deleteBuilder = deleteBuilder();
            Where<Message, Integer> where = deleteBuilder.where();
            where.eq("MessageId", currentMessage.getMessageId());

            PreparedDelete<Message> preparedDelete = deleteBuilder.prepare();
            delete(preparedDelete);
        } catch (SQLException e) {
            Log.e(TAG, "deleteMessage: unable to remove task by message id", e);
        }
    }
}
