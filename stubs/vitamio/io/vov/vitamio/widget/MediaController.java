/*
 * Stand-in for the Vitamio player library (playback goes to the platform's
 * android.media.MediaPlayer): only the pause/play listener the app uses.
 */
package io.vov.vitamio.widget;

public class MediaController {

    public interface onPauseListener {
        void onPause();

        void onPlay();
    }
}
