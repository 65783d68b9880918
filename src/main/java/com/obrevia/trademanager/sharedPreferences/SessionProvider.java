/*
 * Stores one session string in the private "Session" preferences file under "l_session"; load
 * returns an empty string until save has run, and save writes asynchronously with apply().
 */
package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;

public class SessionProvider {

    private static final String PREF_NAME = "Session";
    private static final int MODE_PRIVATE = Context.MODE_PRIVATE;
    private static String SESSION = "l_session";

    public static void save(Context context, String session){
        context.getSharedPreferences(PREF_NAME, MODE_PRIVATE)
                .edit()
                .putString(SESSION, session)
				.apply();
    }

    public static String load(Context context){
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(SESSION, "");
    }
}
