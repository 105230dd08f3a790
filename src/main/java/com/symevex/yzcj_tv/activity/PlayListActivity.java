/*
 * Plays one video and lists related items beside it, along one of two paths picked by the
 * "datatype" extra. With 0, getOneVedio supplies the video and getVedioXG the list; with 1,
 * GetLiveInfo supplies a stream URL and GetLiveListInfo a list keyed by "roomId". A successful
 * fetch stores the address in the inherited mPath and starts a PlayAsyncTask. The list request is
 * sent only from inside the first callback, so it follows the video answer. The frame switches
 * between windowed and full-screen: the play button widens it, and Back or onCompletion restores
 * it from the sizes saved in rect. While full-screen, the D-pad seeks or pauses, and run hides
 * relativeLayout3 again after a delay.
 */
package com.symevex.yzcj_tv.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.adapter.BTXGAdapter;
import com.symevex.yzcj_tv.adapter.XGAdapter;
import com.symevex.yzcj_tv.bean.BTPlayVideoResult;
import com.symevex.yzcj_tv.bean.CJSJResult;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.bean.PlayVideoResult;
import com.symevex.yzcj_tv.bean.XGVedioListResul;
import com.symevex.yzcj_tv.http.Http;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 播放列表界面
 */
@ContentView(R.layout.activity_play_list)
public class PlayListActivity extends PlayBaseActivity implements Runnable {

    @ViewInject(R.id.gridView)
    ListView gridView;
    /**
     * Set in onCreate, but on the datatype 1 path getBTData puts a BTXGAdapter on the list, so
     * after that this field is no longer the list's adapter.
     */
    XGAdapter<CJSJResult.DataBean.VideoListBean> adapter;
    @ViewInject(R.id.main_play)
    Button butZB;
    @ViewInject(R.id.layout_videoInfo)
    FrameLayout vedio;
    /**
     * onCreate replaces this default with the "title" extra, which is null when the starter gives
     * none; it is sent to getVedioXG together with CategoryId.
     */
    String title = "手机";
    int CategoryId = 0;
    /**
     * Not screen coordinates: left/top keep the frame's padding and right/bottom its width and
     * height less that padding, so the restore code can add them back, e.g. width 800 with left
     * padding 40 stores right 760 and left 40 and restores 760 + 40 = 800.
     */
    Rect rect = new Rect(0, 0, 0, 0);
    /**
     * True while the frame is full-screen; it decides whether Back, left/right and Enter are
     * handled here or passed on.
     */
    boolean big = false;
    /**
     * Only a default: getStringExtra returns null when the starter puts no "vedioId".
     */
    String vedioId="0";
    int dataType=0;
    String roomid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butZB.setFocusable(true);
        butZB.setFocusableInTouchMode(true);
        butZB.requestFocus();
        // Only 0 and 1 start a request below; any other datatype leaves the list empty and nothing
        // plays.
        dataType=getIntent().getIntExtra("datatype", 0);
        title = getIntent().getStringExtra("title");
        CategoryId = getIntent().getIntExtra("catid", 0);
        vedioId=getIntent().getStringExtra("vedioId");
        roomid=getIntent().getStringExtra("roomId");
        adapter = new XGAdapter<>(this);
        gridView.setAdapter(adapter);
        // Any change of scroll state hands focus to the list, so scrolling with the D-pad keeps
        // focus on the list.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view != null) {
                    view.requestFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        if(dataType==0) {
            getPlay(vedioId);
        }else if(dataType==1){
            getBTPlay(vedioId);
        }
        // Posted once here; each full-screen left/right press removes it and posts it again 2500
        // ms later.
        mHandler.post(sx);
    }

    /**
     * The id sent is the tag on the clicked row's item_txt_1 view, not the position; a missing
     * view or tag throws NullPointerException, which the catch prints, and nothing plays. Success
     * means code 100 on the datatype 0 path and code 0 on the datatype 1 path, as in getPlay and
     * getBTPlay.
     */
    @Event(value = R.id.gridView, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        try {
            if(dataType==0){
                Http.getOneVedio(this, new IOnCallBack<PlayVideoResult>() {
                    @Override
                    public void CallBack(PlayVideoResult resul, MyBaseProgressCallbackImpl<PlayVideoResult> show) {
                        if (resul != null && resul.getCode() == 100) {
                            mPath = resul.getData().getVideoData().getVIDEO_LOC();
                            new PlayAsyncTask().execute("");

                        }
                    }
                }, view.findViewById(R.id.item_txt_1).getTag().toString());
            }
            else if(dataType==1){
                Http.GetLiveInfo(this, new IOnCallBack<BTPlayVideoResult>() {
                    @Override
                    public void CallBack(BTPlayVideoResult resul, MyBaseProgressCallbackImpl<BTPlayVideoResult> show) {
                        if (resul != null && resul.getCode() == 0) {
                            mPath=resul.getData().getVideoStreamURL();
                            new PlayAsyncTask().execute("");

                        }
                    }
                },view.findViewById(R.id.item_txt_1).getTag().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getPlay(String id){
        Http.getOneVedio(this, new IOnCallBack<PlayVideoResult>() {
            @Override
            public void CallBack(PlayVideoResult resul, MyBaseProgressCallbackImpl<PlayVideoResult> show) {
                if (resul != null && resul.getCode() == 100) {
                    mPath = resul.getData().getVideoData().getVIDEO_LOC();
                    new PlayAsyncTask().execute("");
                }
                // Called whatever the result, so the related list loads even when the video itself
                // failed.
                getData();

            }
        },id);
    }
    private void getBTPlay(String id){
        Http.GetLiveInfo(this, new IOnCallBack<BTPlayVideoResult>() {
            @Override
            public void CallBack(BTPlayVideoResult resul, MyBaseProgressCallbackImpl<BTPlayVideoResult> show) {
                if (resul != null && resul.getCode() == 0) {
                    mPath=resul.getData().getVideoStreamURL();
                    new PlayAsyncTask().execute("");

                }
                // Called whatever the result, so the list is asked for even when no stream URL
                // came back.
                getBTData();
            }
        },id);

    }
    private void getData() {
        // The list cannot take focus while it is refilled; dispatchKeyEvent makes it focusable
        // again on the next key event.
        gridView.setFocusable(false);
        Http.getVedioXG(this, new IOnCallBack<CJSJResult>() {

            @Override
            public void CallBack(CJSJResult resul, MyBaseProgressCallbackImpl<CJSJResult> show) {
                try {
                    show.stopAlert();
                    // A null result throws at getCode inside the try, so neither the refresh nor
                    // the focus move happens.
                    if (resul.getCode() == 100) {
                        adapter.refersh(resul.getData().getVideoList());
                    } else {
                        // Any code other than 100 empties the list instead of keeping the old
                        // rows.
                        adapter.refersh(new ArrayList<CJSJResult.DataBean.VideoListBean>());
                    }
                    // Focus goes back to the play button after each refresh.
                    butZB.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, title, CategoryId + "");
    }
    private void getBTData(){
        gridView.setFocusable(false);
        Http.GetLiveListInfo(this, new IOnCallBack<XGVedioListResul>() {
            @Override
            public void CallBack(XGVedioListResul resul, MyBaseProgressCallbackImpl<XGVedioListResul> show) {
                if (resul != null && resul.getCode() == 0) {
                    // A new adapter is made for each successful answer; on failure the list keeps
                    // the empty XGAdapter from onCreate.
                    BTXGAdapter<XGVedioListResul.ListBean> btadapter=new BTXGAdapter<>(PlayListActivity.this);
                    gridView.setAdapter(btadapter);
                    btadapter.refersh(resul.getData().getList());
                }
            }
        },roomid);
    }
    @Event(R.id.main_play)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_play:
                // The sizes are saved before resizing, because setPadding(0, 0, 0, 0) below
                // discards the padding that the restore needs.
                rect.right = vedio.getWidth() - vedio.getPaddingLeft();
                rect.bottom = vedio.getHeight() - vedio.getPaddingTop();
                rect.left = vedio.getPaddingLeft();
                rect.top = vedio.getPaddingTop();
                Display display = getWindowManager().getDefaultDisplay();
                ViewGroup.LayoutParams lp = vedio.getLayoutParams();
                lp.width = display.getWidth();
                lp.height = display.getHeight();
                vedio.setLayoutParams(lp);
                vedio.setPadding(0, 0, 0, 0);
                butZB.setVisibility(View.GONE);
                mVideoView.requestFocus();
                big = true;
                break;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        gridView.setFocusable(true);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (big) {
                    ViewGroup.LayoutParams lp = vedio.getLayoutParams();
                    lp.width = rect.right + rect.left;
                    lp.height = rect.bottom + rect.top;
                    vedio.setLayoutParams(lp);
                    vedio.setPadding(rect.left, rect.top, 0, 0);
                    butZB.setVisibility(View.VISIBLE);
                    butZB.requestFocus();
                    big = false;
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right while full-screen: a first press only shows relativeLayout3 if it is
                // hidden, and later presses move seeker forward by 2 (e.g. 50 to 52) and call
                // startPlayer with mInstantSeeking set. Removing this and sx before posting them
                // again leaves one pending copy of each, so run hides the panel 5000 ms after the
                // last press.
                if (big) {
                    mHandler.removeCallbacks(sx);
                    if (relativeLayout3.getVisibility() == View.GONE) {
                        relativeLayout3.setVisibility(View.VISIBLE);
                    } else {
                        mInstantSeeking = true;
                        seeker.setProgress(seeker.getProgress() + 2);
                        startPlayer();
                    }
                    mHandler.removeCallbacks(this);
                    mHandler.postDelayed(this, 5000);
                    mHandler.postDelayed(sx, 2500);
                    mInstantSeeking = false;
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left mirrors right, moving seeker back by 2 with the same show, reschedule and
                // hide timing.
                if (big) {
                    mHandler.removeCallbacks(sx);
                    if (relativeLayout3.getVisibility() == View.GONE) {
                        relativeLayout3.setVisibility(View.VISIBLE);
                    } else {
                        mInstantSeeking = true;
                        seeker.setProgress(seeker.getProgress() - 2);
                        startPlayer();
                    }
                    mHandler.removeCallbacks(this);
                    mHandler.postDelayed(this, 5000);
                    mHandler.postDelayed(sx, 2500);
                    mInstantSeeking = false;
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER||event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Windowed: only a press while the play button has focus expands, repeating
                // onClick's steps, and any other press goes to super. Full-screen: the press
                // toggles pause and play, shows ib_pause only while paused, and is always
                // consumed.
                if (!big) {
                    if (butZB.isFocused()) {
                        rect.right = vedio.getWidth() - vedio.getPaddingLeft();
                        rect.bottom = vedio.getHeight() - vedio.getPaddingTop();
                        rect.left = vedio.getPaddingLeft();
                        rect.top = vedio.getPaddingTop();
                        Display display = getWindowManager().getDefaultDisplay();
                        ViewGroup.LayoutParams lp = vedio.getLayoutParams();
                        lp.width = display.getWidth();
                        lp.height = display.getHeight();
                        vedio.setLayoutParams(lp);
                        vedio.setPadding(0, 0, 0, 0);
                        butZB.setVisibility(View.GONE);
                        mVideoView.requestFocus();
                        big = true;
                        return true;
                    }
                } else {
                    if (mVideoView.isPlaying()) {
                        Log.i("cc", "cc:暂停");
                        ib_pause.setVisibility(View.VISIBLE);
                        mVideoView.pause();
                        mPauseListener.onPause();
                    } else {
                        Log.i("cc", "cc:播放");

                        ib_pause.setVisibility(View.GONE);
                        mVideoView.start();
                        mPauseListener.onPlay();
                    }
                    return true;
                }
            }
        }
        // Key-up events, other keys, and Back or left/right in windowed mode all take the default
        // path.
        return super.dispatchKeyEvent(event);
    }

    /**
     * When playback ends the seek bar goes back to 0, and a full-screen frame is restored the same
     * way Back restores it.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        seeker.setProgress(0);
        if (big) {
            ViewGroup.LayoutParams lp = vedio.getLayoutParams();
            lp.width = rect.right + rect.left;
            lp.height = rect.bottom + rect.top;
            vedio.setLayoutParams(lp);
            vedio.setPadding(rect.left, rect.top, 0, 0);
            butZB.setVisibility(View.VISIBLE);
            butZB.requestFocus();
            big = false;
        }
    }

    /**
     * Hides relativeLayout3; it runs from mHandler 5000 ms after the last left/right press in
     * full-screen.
     */
    @Override
    public void run() {
        relativeLayout3.setVisibility(View.GONE);
    }
}
