/*
 * Lazily builds one shared instance that loads key/value settings from a classpath resource and
 * returns them through getters. It also builds paths under the app's external files directory.
 * Loading happens once, in the private constructor, and failures are only logged, so getters then
 * return null for missing keys. The path getters call mkdirs each time they are used.
 */
package com.obrevia.trademanager.config;

import android.util.Log;

import com.obrevia.trademanager.TradeManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesManager {
    private static final String TAG = PropertiesManager.class.getName();

    /**
     * The leading slash makes Class.getResourceAsStream resolve this from the classpath root
     * rather than from this class's package.
     */
    private static final String MAIN_PROPERTIES_FILE = "/com/obrevia/trademanager/config/main.properties";

    private static final String APP_NAME = "app_name";
    private static final String APP_NAME_FIRST_SHORT_WORD = "name_first_word_short";
    private static final String APP_NAME_FIRST_LONG_WORD = "name_first_word_long";
    private static final String APP_NAME_SECOND_WORD = "name_second_word";

    private static final String REST_SERVER_PATH = "rest_server_path";

    private static final String REST_VERSION = "rest_version";

    private static final String PATH = "path";

    private static final String UPGRADE_URL="upgrade_url_part";

    private static PropertiesManager instance;
    private Properties mainProperties = null;

    private PropertiesManager() {
        InputStream is = null;
        try {
            is = getClass().getResourceAsStream(MAIN_PROPERTIES_FILE);
            // The Properties object is created before load is called. If loading fails, the
            // getters still have an object to query and return null instead of throwing.
            mainProperties = new Properties();
            mainProperties.load(is);

        } catch (IOException e) {
            Log.d(TAG, "Cant load property", e);
        } catch (Exception e) {
            // If the resource is missing, getResourceAsStream returns null and load throws
            // NullPointerException. That exception lands here and leaves mainProperties empty.
            Log.d(TAG, "Unknown exception", e);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                Log.d(TAG, "Cant close property file", e);
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot construct two instances.
     */
    public static synchronized PropertiesManager getInstance() {
        if (instance == null) {
            instance = new PropertiesManager();
        }
        return instance;
    }

    public String getAppName() {
        return mainProperties.getProperty(APP_NAME);
    }

    public String getRestServerPath() {
        return mainProperties.getProperty(REST_SERVER_PATH);
    }

    public String getAppNameFirstShortWord() {
        return mainProperties.getProperty(APP_NAME_FIRST_SHORT_WORD);
    }

    public String getAppNameFirstLongWord() {
        return mainProperties.getProperty(APP_NAME_FIRST_LONG_WORD);
    }

    public String getAppNameSecondWord() {
        return mainProperties.getProperty(APP_NAME_SECOND_WORD);
    }

    public String getApplicationPath(){
        // Uses the path of TradeManager's external files directory. mkdirs runs on every call and
        // does nothing when the directory already exists.
        String externalFilesPath = TradeManager.getInstance().getExternalFilesDir(null).getPath();

        File applicationDir = new File(externalFilesPath);
        applicationDir.mkdirs();

        return applicationDir.getAbsolutePath();
    }

    public String getImagesPath() {
        return getApplicationPath() + "/Images";
    }

    public String getDbPath() {
        // For example, an application path of /x gives /x/db/TradeManager_db. The db folder itself
        // is not created here.
        return getApplicationPath()+"/db/"+"TradeManager_db";
    }

    /**
     * @return new File 'appUpdate' inside getApplicationPath(). If file is not exists then function create it.
     */
    public File getAppUpdateDirectory(){
        File appUpdateDir = new File(getApplicationPath(), "appUpdate");
        if (!appUpdateDir.exists()) {
            appUpdateDir.mkdirs();
        }
        return appUpdateDir;
    }
}
