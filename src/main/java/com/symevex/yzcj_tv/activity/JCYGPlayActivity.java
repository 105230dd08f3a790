/*
 * Plays one URL passed in the intent and lets the left and right keys seek five seconds around the
 * seek bar's position. The first press shows the bar, and run hides it again four seconds after
 * the last seek key. Playback starts only when "playUrl" is non-empty, and seeking is off when the
 * "zblb" extra equals "0".
 */
package com.symevex.yzcj_tv.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.symevex.yzcj_tv.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_jcygplay)
public class JCYGPlayActivity extends PlayBaseActivity implements Runnable {

    @ViewInject(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ZBorLB is true when "zblb" equals "0", ignoring case; a missing extra makes
        // getStringExtra return null, and this line throws.
        ZBorLB = getIntent().getStringExtra("zblb").equalsIgnoreCase("0");
        mPath = getIntent().getStringExtra("playUrl");
        if (mPath != null && !mPath.isEmpty()) {
            new PlayAsyncTask().execute("");
        }
        // Keeps the seek bar on the playing position, which the left/right seeks start from.
        mHandler.post(sx);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key presses made while ZBorLB is false are handled here; everything else goes to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && !ZBorLB) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                //快进
                if (relativeLayout3.getVisibility() == View.GONE) {        //显示进度条
                    relativeLayout3.setVisibility(View.VISIBLE);
                } else {
                    stopPlayer();
                    // Target is duration × progress / 1000 plus 5000 ms; for example, a 600000 ms
                    // duration with progress 250 gives 150000 + 5000 = 155000 ms.
                    mVideoView.seekTo(mVideoView.getDuration() * seeker.getProgress() / 1000 + 5 * 1000);
                    startPlayer();
                }
                // Removing the pending hide before posting it again restarts the four-second
                // countdown on each press, so the bar stays up while keys keep coming.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 4000); //自动隐藏进度条
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                //快退
                if (relativeLayout3.getVisibility() == View.GONE) {        //显示进度条
                    relativeLayout3.setVisibility(View.VISIBLE);
                } else {
                    stopPlayer();
                    // Same formula minus 5000 ms; with progress 0 the target comes out negative.
                    mVideoView.seekTo(mVideoView.getDuration() * seeker.getProgress() / 1000 - 5 * 1000);
                    startPlayer();
                }
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 4000); //自动隐藏进度条
                // The left press is consumed here, while the right press falls through to super.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posted by the key handler after each seek key; hides the seek bar.
     */
    public void run() {
        relativeLayout3.setVisibility(View.GONE);
    }
}
