/*
 * Robolectric tests for the update check in AppUpdataLibraryFract, run against the servers from
 * StandInServers. Each test waits until the static appinfoDao is filled, then reads the activity
 * the application started: the automatic check must open UpStyleOne, the startup check UpStyleTwo,
 * and the button check UpStyleOne after its wait dialog. When nothing is newer or the request
 * fails, only a toast appears and appinfoDao stays null. showsTheNewVersion opens the chosen
 * screen and checks its text and both buttons.
 */
package com.symevex.appupdate.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.symevex.appupdate.R;
import com.symevex.view.CustomDialog;
import com.symevex.yzcj_tv.TvTestBase;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServers;

public class AppUpdataLibraryFractTest extends TvTestBase {

    /**
     * Waits until appinfoDao is set, then takes the next activity the application started;
     * starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which is asserted.
     */
    private Intent updateScreenOpened() throws Exception {
        waitFor(() -> AppUpdataLibraryFract.appinfoDao != null);
        Intent up = shadowOf(app).getNextStartedActivity();
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return up;
    }

    /** The screen shows the new version and its notes; download hands lownurl to the system, leave closes. */
    private static void showsTheNewVersion(Class<? extends UpStyleOne> type, Intent up) {
        // The intent must name exactly the expected style class, not just any UpStyleOne.
        assertEquals(type.getName(), up.getComponent().getClassName());
        UpStyleOne screen = open(type, up);
        // The title is the app name, a space and the version, as UpStyleOne.onCreate builds it;
        // the notes keep their line break.
        assertEquals("TV客户端 1.0.4", ((TextView) screen.findViewById(R.id.up_title)).getText().toString());
        assertEquals("1. 优化播放\n2. 修复已知问题", ((TextView) screen.findViewById(R.id.up_notes)).getText().toString());
        // getTouchables lists the two buttons in layout order: index 0 is download and index 1 is
        // leave.
        List<View> buttons = screen.getWindow().getDecorView().getTouchables();
        buttons.get(0).performClick();
        Intent view = started(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://app.update-server.example:55555/appupdate/apk/yzcj_tv.apk"), view.getData());
        // Download must leave the screen open; only leave finishes it.
        assertFalse(screen.isFinishing());
        buttons.get(1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void autoCheckWithTheManifestNameOpensStyleOneForANewerCode() throws Exception {
        serversUnreachable(); // cleartext only: the check goes over TLS
        AppUpdataLibraryFract.autoCheckUpdat();
        showsTheNewVersion(UpStyleOne.class, updateScreenOpened());
    }

    @Test
    public void startupCheckOpensStyleTwo() throws Exception {
        AppUpdataLibraryFract.autoQianzhiCheckUpdat();
        showsTheNewVersion(UpStyleTwo.class, updateScreenOpened());
    }

    @Test
    public void buttonCheckShowsTheWaitDialogThenOpensTheUpdateScreen() throws Exception {
        Activity screen = open(Activity.class);
        AppUpdataLibraryFract.butCheckUpdata(screen);
        assertEquals(UpStyleOne.class.getName(), updateScreenOpened().getComponent().getClassName());
        // The wait dialog must be a CustomDialog showing 更新中... and must already be dismissed once
        // the update screen has opened.
        Dialog wait = ShadowDialog.getShownDialogs().get(0);
        assertTrue(wait instanceof CustomDialog);
        assertEquals("更新中...", ((TextView) wait.findViewById(R.id.alert_tishi_id)).getText().toString());
        assertFalse(wait.isShowing());
    }

    @Test
    public void buttonCheckToastsNoUpdateWhenNothingNewerOrOnError() throws Exception {
        Activity screen = open(Activity.class);
        String noUpdate = app.getString(R.string.update_wu);
        // Sets the served version code for yzcj_tv to 3, which is not newer, so the first check
        // must toast update_wu.
        StandInServers.setUpdateCode("yzcj_tv", 3);
        AppUpdataLibraryFract.butCheckUpdata(screen);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(noUpdate, ShadowToast.getTextOfLatestToast());

        // Binding port 0 picks a free port and closing the socket releases it, so with the proxy
        // port pointed there the next HTTPS request cannot connect.
        try (ServerSocket unused = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(unused.getLocalPort()));
        }
        AppUpdataLibraryFract.butCheckUpdata(screen);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // StandInServers.start points the proxy setting back at the servers; it runs before the
        // asserts so a failure cannot leave the dead port for later tests.
        StandInServers.start();
        assertEquals(noUpdate, ShadowToast.getTextOfLatestToast());
        // The error path must neither open an update screen nor keep a result in appinfoDao.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(AppUpdataLibraryFract.appinfoDao);
    }
}
