/*
 * Stores login details in the user preferences file and a first-launch flag in the separate
 * user_prefs file. saveLoginInfo writes the username, the channel and the logged-in flag in one
 * edit; until then the getters return false or an empty string.
 */
package com.aldaria.game.promax.item;

import android.content.Context;
import android.content.SharedPreferences;

// 工具类
public class UserManager {
    private static final String PREF_NAME = "user";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getPrefs(context).getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public static String getUsername(Context context) {
        return getPrefs(context).getString(KEY_USERNAME, "");
    }

    public static String getChannel(Context context) {
        return getPrefs(context).getString(KEY_CHANNEL, "");
    }

    public static void saveLoginInfo(Context context, String username, String channel) {
        getPrefs(context).edit()
                .putString(KEY_USERNAME, username)
                .putString(KEY_CHANNEL, channel)
                .putBoolean(KEY_IS_LOGGED_IN, true)
                .apply();
    }

    /**
     * This is a different file from the login preferences, so clearing one leaves the other
     * untouched.
     */
    private static final String LAUNCH_PREF_NAME = "user_prefs";
    private static final String KEY_FIRST_LAUNCH = "first_launch";

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(LAUNCH_PREF_NAME, Context.MODE_PRIVATE);
        // Only the first call ever reads true: that call stores false, so every later call returns
        // false, even after the app restarts.
        boolean firstLaunch = prefs.getBoolean(KEY_FIRST_LAUNCH, true);

        if (firstLaunch) {
            // 标记为已启动过
            prefs.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply();
        }

        return firstLaunch;
    }
}
