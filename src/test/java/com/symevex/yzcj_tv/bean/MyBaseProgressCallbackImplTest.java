/*
 * Checks that two MyBaseProgressCallbackImpl callbacks opened on the same screen each show a wait
 * dialog when started and each close their own, one through success and one through error.
 */
package com.symevex.yzcj_tv.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.activity.ExitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyBaseProgressCallbackImplTest extends TvTestBase {

    @Test
    public void eachRequestClosesItsOwnWaitDialog() {
        Activity screen = open(ExitActivity.class);
        MyBaseProgressCallbackImpl<String> first = new MyBaseProgressCallbackImpl<String>(screen) {};
        // The looper is idled after each construction so that any work posted while constructing
        // runs before onStarted.
        shadowOf(Looper.getMainLooper()).idle();
        first.onStarted();
        MyBaseProgressCallbackImpl<String> second = new MyBaseProgressCallbackImpl<String>(screen) {};
        shadowOf(Looper.getMainLooper()).idle();
        second.onStarted();
        first.onSuccess(null);
        second.onError(new Exception("offline"), false);
        // Exactly two dialogs were shown, one per request, and neither is still showing after its
        // own callback ended.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog wait : ShadowDialog.getShownDialogs())
            assertFalse(wait.isShowing());
    }
}
