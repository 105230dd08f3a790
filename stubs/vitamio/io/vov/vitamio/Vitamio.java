/*
 * Stand-in for the Vitamio player library: playback is handed to the platform's
 * android.media.MediaPlayer, so there is no native library to load.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    /**
     * 平台播放器无需初始化，总是就绪。
     */
    public static boolean isInitialized(Context context) {
        return true;
    }
}
