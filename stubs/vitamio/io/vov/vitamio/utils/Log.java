/*
 * Stand-in for the Vitamio player library (playback goes to the platform's
 * android.media.MediaPlayer): its log goes to android.util.Log.
 */
package io.vov.vitamio.utils;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
