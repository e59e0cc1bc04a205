/*
 * Answers setting lookups by reading and parsing the JSON file on every call, without caching, so
 * a rewritten file takes effect on the next lookup. All public lookups go through the private
 * three-argument getSetting, and the boolean ones parse the returned string.
 */
package me.welretor.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.welretor.cloudconfig.CloudConfigSetting;

/**
 * Reads settings from the cloud config file, a JSON object kept in the app's files directory.
 */
public class CloudConfigFileManager {

    public static final String FILE_NAME = "cloud_config.json";

    /** The setting's value in the file, or its default when the file does not set it. */
    public static String getSetting(Context context, CloudConfigSetting setting) {
        // The fallback is the setting's own default value.
        return getSetting(context, setting, setting.getDefaultValue());
    }

    public static boolean isSettingEnabled(Context context, CloudConfigSetting setting) {
        // parseBoolean returns true only for "true" in any letter case; any other value, or a null
        // default, gives false.
        return Boolean.parseBoolean(getSetting(context, setting));
    }

    public static boolean isSettingEnabled(Context context, CloudConfigSetting setting, boolean defaultValue) {
        // The boolean default becomes "true" or "false", so it parses back to itself when the file
        // does not set the key.
        return Boolean.parseBoolean(getSetting(context, setting, String.valueOf(defaultValue)));
    }

    private static String getSetting(Context context, CloudConfigSetting setting, String defaultValue) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return defaultValue;
        }
        try {
            JSONObject config = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // getString turns non-string JSON values into text, so a JSON true reads as "true".
            return config.has(setting.getKey()) ? config.getString(setting.getKey()) : defaultValue;
        } catch (IOException | JSONException e) {
            DDLog.e("Cannot read the cloud config: " + e.getMessage());
            return defaultValue;
        }
    }
}
