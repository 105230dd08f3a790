/*
 * VideoView subclass that adds no behavior; both constructors forward to the parent, and the
 * AttributeSet one lets a layout inflate it.
 */
package com.symevex.yzcj_tv.utils;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.widget.VideoView;

/**
 * 播放界面布局里的视频View（surface_view）
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
