/*
 * Keeps the current User in a static field backed by JSON in the UserProvider preferences file.
 * getUser deserializes that JSON on first use or whenever the cache has been nulled. Every change
 * goes through save, which updates the field and rewrites the JSON. The no-argument getUser uses
 * the TradeManager instance as its Context.
 */
package com.obrevia.trademanager.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.amqp.AmqpConnectionService;
import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.data.User;
import com.obrevia.trademanager.utilities.EncryptionUtils;
import com.obrevia.trademanager.utilities.JsonUtils;
import com.obrevia.trademanager.utilities.TimeUtils;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.io.IOException;

public class UserModel {
	public static final String prefName = "UserProvider";
	public static final String USER_DATA = "UserData";

	private static User user;

	/**
	 * Saves first, then drops the cache, so the next getUser returns a new object read back from
	 * the stored JSON rather than the instance passed in.
	 */
	public static void clearAndSave(User user) {
		UserModel.save(user);
		UserModel.user = null;
	}

	public static void save(User user) {
		try {
			UserModel.user = user;
			SharedPreferences.Editor edit = TradeManager.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
			edit.putString(UserModel.USER_DATA, JsonUtils.writeJson(UserModel.user));
			edit.apply();
		}catch (JsonProcessingException e) {
			Log.e("Unable to serialize User session key", e);
		}
	}

	public static User getUser(Context context) {
		if (UserModel.user == null) {
			SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

			try {
				UserModel.user = JsonUtils.readJson(preferences.getString(UserModel.USER_DATA, ""), User.class);
			} catch (IOException e) {
				Log.e("user data doesn't exist", e);
				UserModel.user = new User();
			}
		}
		return UserModel.user;
	}

	public static boolean isLoginInTheSameDay() {
		return TimeUtils.isSameDayWithTodayDay(UserModel.getUser().getLoginTime());
	}

	public static void clearUserData(Context context) {
		context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().apply();
		UserModel.user = null;
	}

	public static User getUser() {
		return getUser(TradeManager.getInstance());
	}

	/**
	 * Saves the new route with the task-downloaded flag cleared, then restarts the AMQP connection
	 * service.
	 */
	public static void assignRoute(Route route) {
		User user = getUser();
		user.setRouteId(route.getRouteId());
		user.setRouteName(route.getRouteName());
		user.setTaskDataDownloaded(false);
		UserModel.save(user);
		AmqpConnectionService.restart(TradeManager.getInstance());
	}

    /**
     * Returns the SHA-256 of the login's MD5, a colon and the password's MD5;
     * CredentialsModel.isUserExists looks this value up among the stored hashes.
     */
    public static String getHash(User user) {
        return EncryptionUtils.getSha256(EncryptionUtils.getMD5(user.getLogin()) + ":" + EncryptionUtils.getMD5(user.getPassword()));
    }

	public static boolean isTaskDataDownloaded() {
		return getUser().isTaskDataDownloaded();
	}

	public static void taskDataDownloaded() {
		User user = getUser();
		user.setTaskDataDownloaded(true);
		save(user);
	}
}
