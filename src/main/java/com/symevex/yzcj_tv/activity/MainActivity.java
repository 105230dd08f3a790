/*
 * Runs the home screen: a clock that updates each second, a live check, an update check, buttons
 * that open other screens, and a video frame that can be enlarged to full size. The live check
 * runs only while nothing plays. It asks Http.getPlayAdress for an address: code 100 plays the
 * returned URL and stops the checks; any other reply, or none, shows ImagZB, plays a fixed address
 * and checks again after 60 s. onCompletion starts the checks again. The play button saves the
 * frame's bounds and enlarges it, and the back key puts them back.
 */
package com.symevex.yzcj_tv.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevex.appupdate.lib.AppUpdataLibraryFract;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.bean.HomeLiveResult;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.http.Http;
import com.symevex.yzcj_tv.interf.IOnCallBack;
import com.symevex.yzcj_tv.utils.MyVideoView;

import io.vov.vitamio.MediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_main)
public class MainActivity extends PlayBaseActivity implements Runnable {

    @ViewInject(R.id.main_time)
    TextView mainTime;
    @ViewInject(R.id.main_zb_bg)
    ImageView ImagZB;
    @ViewInject(R.id.main_zb_fault_bg)
    ImageView imagdefaul;
    @ViewInject(R.id.main_play)
    Button butZB;
    @ViewInject(R.id.surface_view)
    MyVideoView surface;
    @ViewInject(R.id.home_view_play)
    FrameLayout vedio;


    SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Frame bounds saved before enlarging: left and top are the padding, right and bottom are the
     * size minus the left and top padding. For width 800 and left padding 20, right is 780, and
     * onKeyDown gets back 780 + 20 = 800.
     */
    Rect rect = new Rect(0, 0, 0, 0);
    // The frame's padding on all four sides, saved with rect and given back by the back key.
    Rect padding = new Rect(0, 0, 0, 0);


    //定时器runable
    LiveCheck liveCheck = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Focus starts on the play button so key navigation begins there.
        butZB.setFocusable(true);
        butZB.setFocusableInTouchMode(true);
        butZB.requestFocus();

        // Starts the clock loop; run() posts itself again every second.
        mHandler.post(this);

        //请求直播平台验证状态
        liveCheck = new LiveCheck();
        // The first live check runs at once. Later checks are scheduled by getLiveData on failure
        // and by onCompletion.
        mHandler.post(liveCheck);

        //检查更新
        try {
            // Reads the manifest meta-data to build the name passed to the update check.
            ApplicationInfo appInfo = x.app().getPackageManager()
                    .getApplicationInfo(x.app().getPackageName(),
                            PackageManager.GET_META_DATA);
            String umChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            // A non-empty channel is added after an underscore, so app_save_name "a" with channel
            // "b" gives "a_b".
            if (umChannel != null && !umChannel.isEmpty()) {
                AppUpdataLibraryFract.autoCheckUpdat(appInfo.metaData.getString("app_save_name") + "_" + umChannel);
            } else {
                AppUpdataLibraryFract.autoCheckUpdat(appInfo.metaData.getString("app_save_name"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, no update check is made.
            e.printStackTrace();
        }
    }

    /**
     * Asks for the play address and picks what to play from the reply; it also decides whether
     * another live check is scheduled.
     */
    private void getLiveData() {
        Http.getPlayAdress(this, new IOnCallBack<HomeLiveResult>() {
            @Override
            public void CallBack(HomeLiveResult result, MyBaseProgressCallbackImpl<HomeLiveResult> callback) {
                // The fault image is hidden on every reply, including a null result.
                imagdefaul.setVisibility(View.GONE);
                if (result != null) {
                    if (result.getCode() == 100) {
                        ImagZB.setVisibility(View.GONE);
                        mPath = result.getData().getPLAYURL();
                        new PlayAsyncTask().execute("");
                        // A check still waiting is dropped, so no further checks run while the
                        // live stream plays.
                        mHandler.removeCallbacks(liveCheck);
                    } else {
                        ImagZB.setVisibility(View.VISIBLE);
                        mPath = "http://www.baidu.com/";
                        new PlayAsyncTask().execute("");
                        // Another check after 60000 ms, which starts this request again if nothing
                        // is playing by then.
                        mHandler.postDelayed(liveCheck, 60000);
                    }
                } else {
                    ImagZB.setVisibility(View.VISIBLE);
                    mPath = "http://www.baidu.com/";
                    new PlayAsyncTask().execute("");
                    mHandler.postDelayed(liveCheck, 60000);
                }
            }
        });
    }

    public class LiveCheck implements Runnable {
        @Override
        public void run() {
            // Does nothing while the video plays, so a check that comes due during playback ends
            // the chain until onCompletion starts it again.
            if (!isPlaying()) {
                getLiveData();
            }
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // A check still waiting is dropped, so one chain of live checks runs.
        mHandler.removeCallbacks(liveCheck);
        mHandler.post(liveCheck);
    }

    /**
     * xUtils binds clicks on these views to this method.
     */
    @Event({R.id.but_sertch, R.id.main_but_jchf, R.id.main_but_jcyg, R.id.main_but_cjsj,
            R.id.main_but_tzjy, R.id.main_but_gdzb, R.id.main_play})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_sertch:
                startActivity(new Intent(this, SertchActivity.class));
                break;
            case R.id.main_but_jchf:
                startActivity(new Intent(this, JCHFActivity.class));
                break;
            case R.id.main_but_jcyg:
                startActivity(new Intent(this, JCYGActivity.class));
                break;
            case R.id.main_but_cjsj:
                startActivity(new Intent(this, CJSJActivity.class));
                break;
            case R.id.main_but_tzjy:
                startActivity(new Intent(this, TZJYActivity.class));
                break;
            case R.id.main_but_gdzb:
                startActivity(new Intent(this, HDZBActivity.class));
                break;
            case R.id.main_play:
                // Saves the frame's bounds and padding before the size changes, so the back key
                // can restore them.
                rect.right = vedio.getWidth() - vedio.getPaddingLeft();
                rect.bottom = vedio.getHeight() - vedio.getPaddingTop();
                rect.left = vedio.getPaddingLeft();
                rect.top = vedio.getPaddingTop();
                padding.set(vedio.getPaddingLeft(), vedio.getPaddingTop(), vedio.getPaddingRight(), vedio.getPaddingBottom());

                Display display = this.getWindowManager().getDefaultDisplay();
                ViewGroup.LayoutParams lp = vedio.getLayoutParams();
                // The frame takes the full size of the default display.
                lp.width = display.getWidth();
                lp.height = display.getHeight();
                vedio.setLayoutParams(lp);
                // Padding is cleared so the video reaches the display's edges.
                vedio.setPadding(0, 0, 0, 0);
                // A hidden play button marks full-size mode; onKeyDown checks it.
                butZB.setVisibility(View.GONE);
                mVideoView.requestFocus();

                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        // Formats the current time as 24-hour HH:mm:ss for the clock.
        String date = sDateFormat.format(new Date());
        mainTime.setText(date);
        mHandler.postDelayed(this, 1000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {//如果没按下则不理会
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // In full-size mode, back restores the saved size and padding and gives focus back
                // to the play button.
                if (butZB.getVisibility() == View.GONE) {
                    ViewGroup.LayoutParams lp = vedio.getLayoutParams();
                    lp.width = rect.right + rect.left;
                    lp.height = rect.bottom + rect.top;
                    vedio.setLayoutParams(lp);
                    vedio.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                    butZB.setVisibility(View.VISIBLE);
                    butZB.requestFocus();
                } else {
                    // In normal mode, back opens ExitActivity instead of closing this screen.
                    startActivity(new Intent(this, ExitActivity.class));
                }
                // Returning true consumes the back key, so the default handling that would close
                // the activity does not run.
                return true;
            }
        }
        // Other keys, and key events that are not ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
