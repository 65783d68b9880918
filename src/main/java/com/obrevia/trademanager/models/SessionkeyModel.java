/*
 * Keeps the session key in a static field backed by a private SharedPreferences file. get reads
 * the file only while the cached value is null or empty, and both save and clear update the field
 * and the file together.
 */
package com.obrevia.trademanager.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SessionkeyModel {
	public static final String PREFS = "SessionKeyPrefs";
	public static final String SESSION_KEY_EXTRA = "SessionKeyExtra";

	private static String sessionKey;

	public static String get(Context context) {
		if (TextUtils.isEmpty(sessionKey)) {
			sessionKey = loadSessionKey(context);
		}

		return sessionKey;
	}

	public static void save(Context context, String sessionKey) {
		SessionkeyModel.sessionKey = sessionKey;
		SharedPreferences preferences =
				context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		preferences.edit().putString(SESSION_KEY_EXTRA, SessionkeyModel.sessionKey).apply();
	}

	/**
	 * Clears every entry in the PREFS file, not only the key, and empties the cache, so isActive
	 * returns false until save is called again.
	 */
	public static void clear(Context context) {
		sessionKey = "";
		SharedPreferences preferences =
				context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		preferences.edit().clear().apply();
	}

	public static boolean isActive(Context context) {
		return !TextUtils.isEmpty(get(context));
	}

	private static String loadSessionKey(Context context) {
		SharedPreferences preferences =
				context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return preferences.getString(SESSION_KEY_EXTRA, "");
	}
}
