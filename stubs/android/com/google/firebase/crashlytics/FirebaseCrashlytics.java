// Stand-in for the Firebase Crashlytics SDK (com.google.firebase:firebase-crashlytics), which needs
// a Firebase project. It keeps the user id and custom keys it is given; nothing is sent anywhere.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
