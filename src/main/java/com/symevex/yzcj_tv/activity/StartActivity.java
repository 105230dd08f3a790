/*
 * Shows the start layout, then after 3000 ms on the inherited mHandler passes itself to
 * BaseActivityUtils.popActivity and opens MainActivity.
 */
package com.symevex.yzcj_tv.activity;

import android.content.Intent;
import android.os.Bundle;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.webstock.http.BaseActivityUtils;
import com.symevex.yzcj_tv.R;

import org.xutils.view.annotation.ContentView;

/**
 * 欢迎界面
 */
@ContentView(R.layout.activity_start)
public class StartActivity extends LibraryBaseFragmentActivity implements Runnable {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler.postDelayed(this, 3000);
    }

    @Override
    public void run() {
        // Runs once, from the delayed post in onCreate.
        BaseActivityUtils.getInstance().popActivity(this);
        startActivity(new Intent(this, MainActivity.class));
    }
}
