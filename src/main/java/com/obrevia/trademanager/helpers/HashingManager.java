/*
 * Turns strings into lowercase hex MD5 or SHA-256 digests, and converts strings to and from Base64
 * without line breaks. Text is read as bytes in the platform default charset, so results for
 * non-ASCII text depend on that charset.
 */
package com.obrevia.trademanager.helpers;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashingManager {
    public static String MD5(String text) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(text.getBytes());
            byte[] array = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte anArray : array) {
                // Masking with 0xFF turns a signed byte into 0..255, so byte -1 gives "ff" rather
                // than "ffffffff".
                String element = Integer.toHexString(anArray & 0xFF);
                // Pads to two digits, e.g. byte 0x0A gives "a" then "0a", which keeps the result
                // at 32 characters.
                while (element.length() < 2) {
                    element = "0" + element;
                }
                sb.append(element);
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable, so callers then get an empty string.
        return "";
    }

    public static String SHA256(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        byte[] hash = digest.digest(text.getBytes());
        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < hash.length; i++) {
            String hex = Integer.toHexString(0xff & hash[i]);
            if(hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }

        return hexString + "";
    }

    public static String getBase64String(String value) {
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeBase64String(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP));
    }
}
