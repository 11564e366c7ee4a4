/*
 * Loads assets/config.json into one JSONObject and answers string lookups from it, keeping one
 * instance per process.
 */
package com.tornevel.utility;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/** The settings of assets/config.json. */
public class AppConfig {
    private static AppConfig instance = null;
    /**
     * Starts empty, so lookups made before init, or after a failed read, return "" instead of
     * throwing.
     */
    private JSONObject config = new JSONObject();

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            // The \A delimiter makes next() return the whole stream as one token. An empty or
            // invalid file throws; the error is logged and the earlier config is kept.
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            Log.e("BaseLib.AppConfig", "config.json not read", e);
        }
    }

    /** The value under key, or "" when there is none. */
    public String getConfigValue(String key) {
        return config.optString(key, "");
    }
}
