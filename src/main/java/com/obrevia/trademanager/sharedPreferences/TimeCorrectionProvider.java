package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obrevia.trademanager.data.TimeCorrection;

/**
 * Provides saving/loading time correction data from shared preferences
 *
 */
public class TimeCorrectionProvider {
	
	public static final String prefName = "TimeCorrection";

	private static final String TAG = TimeCorrectionProvider.class.getName();
	
	/**
	 * Saves time correction data to shared preferences
	 * 
	 * @param context Current/valid context
	 * @param tc Time correction to save
	 */
	public static void save(Context context, TimeCorrection tc) {

		// Only NullPointerException is caught, for example from a null tc or context. It is logged
		// and nothing is written.
		try {
			
			SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			
			// Server time and delta are stored as int and phone time as long. load() must read
			// them with the same types, or getInt/getLong throws ClassCastException.
			editor.putInt("server_time", tc.getServerTime());
			editor.putLong("phone_time", tc.getPhoneTime());
			editor.putInt("delta", tc.getDelta());
			
			editor.commit();

		} catch(NullPointerException e) {
			Log.e(TAG, "Can't save time correction", e);
		}

	}
	
	/**
	 * Loads time correction from shared preferences to the object
	 * 
	 * @param context Current/valid context
	 * @return Returns time correction, even if there is no saved data
	 */
	public static TimeCorrection load(Context context) {
		
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

		// With no saved data all three fields are 0 and the result is never null.
		TimeCorrection tc = new TimeCorrection();
		tc.setServerTime(prefs.getInt("server_time", 0));
		tc.setPhoneTime(prefs.getLong("phone_time", 0));
		tc.setDelta(prefs.getInt("delta", 0));
		
		return tc;		
	}

}
