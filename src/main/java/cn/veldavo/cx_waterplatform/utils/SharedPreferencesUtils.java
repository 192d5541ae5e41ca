package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON in the SharedPreferences file opened by the constructor (WPApp opens "WP").
 */
public class SharedPreferencesUtils {
    private static SharedPreferences sp;
    private static final Gson gson = new Gson();

    public SharedPreferencesUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A null object removes the key.
     */
    public static void setObject(String key, Object object) {
        if (object == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, gson.toJson(object)).apply();
        }
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        return json == null ? null : gson.fromJson(json, clazz);
    }
}
