/*
 * Plays mPath as soon as the screen is created, by starting a PlayAsyncTask in onCreate.
 */
package com.symevex.yzcj_tv.activity;

import android.os.Bundle;

import com.symevex.yzcj_tv.R;

import org.xutils.view.annotation.ContentView;

/**
 * 播放Activity
 */
@ContentView(R.layout.activity_play)
public class PlayActivity extends PlayBaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new PlayAsyncTask().execute("");
	}
}
