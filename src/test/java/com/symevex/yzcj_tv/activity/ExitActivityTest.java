/*
 * Before each test, storedDeviceToken sets an update code on StandInServers and saves
 * "device-token" under the Http token key. Confirming on the exit screen finishes both the exit
 * screen and MainActivity and keeps the token. Cancelling empties the token and closes only the
 * exit screen, and a later confirm still finishes MainActivity.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.http.Http;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServers;

public class ExitActivityTest extends TvTestBase {
    private SharedPreferences prefs;

    @Before
    public void storedDeviceToken() {
        // Configured before any screen opens, so MainActivity sees it from its first request.
        StandInServers.setUpdateCode("yzcj_tv_tv", 3);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString(Http.PreferenceKey_LocalToken, "device-token").commit();
    }

    @Test
    public void okOnTheOpenedExitScreenConfirmsAndFinishesEveryScreen() {
        MainActivity main = open(MainActivity.class);
        ExitActivity exit = open(ExitActivity.class);
        // The centre key on a freshly opened exit screen acts as confirm.
        press(exit, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("device-token", prefs.getString(Http.PreferenceKey_LocalToken, null));
    }

    @Test
    public void cancelClearsTheDeviceTokenAndClosesOnlyTheExitScreen() {
        MainActivity main = open(MainActivity.class);
        ExitActivity exit = open(ExitActivity.class);
        exit.findViewById(R.id.exit_qx).performClick();
        // After cancel the key holds an empty string; it is not removed, since removal would
        // return the null default.
        assertEquals("", prefs.getString(Http.PreferenceKey_LocalToken, null));
        assertTrue(exit.isFinishing());
        assertFalse(main.isFinishing());
        // A fresh exit screen's confirm button still finishes MainActivity after an earlier
        // cancel.
        open(ExitActivity.class).findViewById(R.id.exit_qd).performClick();
        assertTrue(main.isFinishing());
    }
}
