/*
 * Two screen helpers: switching an activity's window into or out of fullscreen, and turning a
 * second count into a clock string.
 */
package com.symevex.yzcj_tv.utils;

import android.app.Activity;
import android.view.WindowManager;

import java.util.Locale;

public class Utils {

    /**
     * 进入或退出全屏
     */
    public static void full(boolean enable, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (enable) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // FORCE_NOT_FULLSCREEN overrides FULLSCREEN, so it is cleared on entry.
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // Changed flags take effect only once written back to the window.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 秒转时长文字：一小时以下 "mm:ss"，否则 "hh:mm:ss"
     */
    public static String secToTime(int seconds) {
        // Example: 3725 gives h 1, m 2, s 5 and so "01:02:05"; 125 gives "02:05". Locale.US keeps
        // the digits ASCII.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0)
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
