/*
 * Holds the base REST URL and company name in the default shared preferences file, with a static
 * in-memory copy of the URL for callers that have no context. The no-argument getRestUrl fills
 * that copy from TradeManager.getInstance() whenever it is empty, saveRestUrl updates preferences
 * and copy together, and clearData empties both.
 */
package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.obrevia.trademanager.TradeManager;

public class RestUrlProvider {
    
    /**
     * saveRestUrl and clearData refresh this cache. getRestUrl(Context) reads the stored value on
     * every call.
     */
    private static String baseNewRestUrl;

    public static final String REST_URL_PREFERENCE = "rest_url_preference";
    public static final String NEW_REST_URL_PREFERENCE = "new_rest_url_preference";
    public static final String BASE_NEW_REST_URL_PREFERENCE = "base_new_rest_url_preference";
    public static final String COMPANY_NAME_PREFERENCE = "company_name_preference";

    public static String getRestUrl()
    {
        // If nothing is stored the read yields null, the copy stays empty, and the next call reads
        // preferences again.
        if(TextUtils.isEmpty(baseNewRestUrl))
        {
            baseNewRestUrl = getRestUrl(TradeManager.getInstance());
        }
        return baseNewRestUrl;
    }

    public static void saveRestUrl(Context context, String url)
    {
        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BASE_NEW_REST_URL_PREFERENCE, url).apply();
        baseNewRestUrl = url;
    }

    public static String getRestUrl(Context context)
    {
        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null, not an empty string, when no URL has been saved.
        return preferences.getString(BASE_NEW_REST_URL_PREFERENCE, null);
    }

    public static void saveCompanyName(Context context, String name)
    {
        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(COMPANY_NAME_PREFERENCE, name).apply();
    }

    public static String getCompanyName(Context context)
    {
        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(COMPANY_NAME_PREFERENCE, "");
    }

    /**
     * Clears the whole default preferences file, not only this class's keys, so settings saved by
     * AppConfigModel and SettingsProvider also revert to their defaults.
     */
    public static void clearData(Context context)
    {
        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear().apply();
        baseNewRestUrl = null;
    }
}
