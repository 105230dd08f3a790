/*
 * Stand-in for the Vitamio player library (playback goes to the platform's
 * android.media.MediaPlayer): the time text helper.
 */
package io.vov.vitamio.utils;

import java.util.Locale;

public class StringUtils {

    /**
     * 毫秒转时间文字：一小时以下 "mm:ss"，否则 "hh:mm:ss"。
     */
    public static String generateTime(long time) {
        long seconds = time / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0)
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
