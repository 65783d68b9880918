/*
 * Static pass-throughs to HashingManager for MD5 and SHA-256 digests and Base64 decoding; each
 * result comes back from it unchanged.
 */
package com.obrevia.trademanager.utilities;

import com.obrevia.trademanager.helpers.HashingManager;

public class EncryptionUtils {

    public static String getMD5(String value) {
        return HashingManager.MD5(value);
    }

    public static String getSha256(String value) {
        return HashingManager.SHA256(value);
    }

    public static String decodeBase64String(String value) {
        return HashingManager.decodeBase64String(value);
    }
}
