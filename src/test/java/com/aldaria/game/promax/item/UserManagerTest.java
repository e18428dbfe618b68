/*
 * Tests UserManager's stored login and its first-launch flag. Values start empty, values saved
 * through an Activity can be read through the application context, and first launch reports true
 * only once.
 */
package com.aldaria.game.promax.item;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void savedLoginIsReadBack() {
        assertFalse(UserManager.isLoggedIn(app));
        assertEquals("", UserManager.getUsername(app));
        assertEquals("", UserManager.getChannel(app));

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Saving through an Activity context and reading through the application context shows
        // that both reach the same store.
        UserManager.saveLoginInfo(activity, "player", "store");

        assertTrue(UserManager.isLoggedIn(app));
        assertEquals("player", UserManager.getUsername(app));
        assertEquals("store", UserManager.getChannel(app));
    }

    @Test
    public void firstLaunchIsTrueOnceAndKeptApart() {
        UserManager.saveLoginInfo(app, "player", "store");

        // The first call reports true and records the flag, so the second call returns false.
        assertTrue(UserManager.isFirstLaunch(app));
        assertFalse(UserManager.isFirstLaunch(app));
        assertTrue(app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).contains("first_launch"));
        // The flag is written to the preferences file user_prefs and never appears in the file
        // named user.
        assertFalse(app.getSharedPreferences("user", Context.MODE_PRIVATE).contains("first_launch"));
    }
}
