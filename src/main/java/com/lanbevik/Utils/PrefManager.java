/*
 * Reads and writes the login session in the private SharedPreferences file "session".
 * createLoginSession writes all four values in one edit, and getUserDetails returns three of them
 * in a map keyed by the same key strings. The logo is read separately, and clearSession wipes the
 * whole file.
 */
package com.lanbevik.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in session: user ID, password, the device's IP address and the company logo address.
 */
public class PrefManager {
    private static final String PREF_NAME = "session";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_IP_ADDRESS = "ipAddress";
    private static final String KEY_COM_LOGO = "comLogo";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String userId, String password, String ipAddress, String comLogo) {
        // apply commits to memory at once and writes to disk in the background, so a read right
        // after sees the new values.
        pref.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_IP_ADDRESS, ipAddress)
                .putString(KEY_COM_LOGO, comLogo)
                .apply();
    }

    /**
     * Keys never written map to null; the company logo is left out of this map and is read with
     * getKeyComLogo.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
        user.put(KEY_IP_ADDRESS, pref.getString(KEY_IP_ADDRESS, null));
        return user;
    }

    public String getKeyComLogo() {
        return pref.getString(KEY_COM_LOGO, null);
    }

    public void clearSession() {
        // Clearing removes every key in this file, so getUserDetails then returns nulls and
        // sign-in no longer logs in by itself.
        pref.edit().clear().apply();
    }
}
