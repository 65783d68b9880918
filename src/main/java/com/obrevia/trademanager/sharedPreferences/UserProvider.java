package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrevia.trademanager.data.User;

/**
 * Provides saving/loading user data from shared preferences
 *
 */
public class UserProvider {

	private static String LOGIN = "login";
	private static String PASSWORD = "password";
	private static String TOKEN = "token";
	private static String NAME = "name";
	public static final String PREF_NAME = "User";
	private static final int MODE_PRIVATE = Context.MODE_PRIVATE;
	
	/**
	 * Saves user data to shared preferences
	 * 
	 * @param context Current/valid context
	 * @param user User data to save
	 */
	public static void save(Context context, User user) {
		
		// Only a null user is rejected. A null login, password or name still reaches putString,
		// which removes that key, so load() then yields "" for it.
		if(user == null) {
			throw new IllegalArgumentException("Can't save user to shared preferences, " +
					"user is NULL!");
		}
		
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString(LOGIN, user.getLogin());
        editor.putString(PASSWORD, user.getPassword());
		// Token is stored as an int; load() reads it with getInt and defaults to 0.
		editor.putInt(TOKEN, user.getToken());
		editor.putString(NAME, user.getName());
		
		// commit() writes synchronously, so the data is on disk before save returns.
		editor.commit();

	}
	
	/**
	 * Loads user data from shared preferences to the object
	 * 
	 * @param context Current/valid context
	 * @return Returns user data from shared preferences file, with empty defaults if there are no saved data
	 */
	public static User load(Context context) {
		
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        User user = new User();
		user.setLogin(prefs.getString(LOGIN, ""));
        user.setPassword(prefs.getString(PASSWORD, ""));
        user.setName(prefs.getString(NAME, ""));
        user.setToken(prefs.getInt(TOKEN, 0));
		
		return user;
	}
}
