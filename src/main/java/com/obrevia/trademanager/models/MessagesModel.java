/*
 * Static pass-through to the message DAO from HelperFactory. It saves a list of messages, loads
 * all messages or only unread ones, updates a message's status and deletes a message.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class MessagesModel {

	public static void save(List<Message> messages) {
		HelperFactory.getHelper().getMessageDAO().saveListOfMessagesToDb(messages);
	}

	public static List<Message> load() {
		return HelperFactory.getHelper().getMessageDAO().getAllMessages();
	}

	/**
	 * The unread filtering happens inside the DAO call, not in this class.
	 */
	public static List<Message> loadUnread() {
		return HelperFactory.getHelper().getMessageDAO().getListOfNotReadedMessages();
	}

	public static void updateMessage(Message message) {
		HelperFactory.getHelper().getMessageDAO().updateMessageStatusOnDB(message);
	}

	public static void deleteMessage(Message message){
		HelperFactory.getHelper().getMessageDAO().deleteMessage(message);
	}

}
