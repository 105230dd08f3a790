/*
 * Activity that shows the pending update held in the static AppUpdataLibraryFract.appinfoDao: the
 * title is the app name, a space and the version, and the notes go below. The layout's buttons
 * call download or leave, and layout() is the hook a subclass overrides to reuse this logic with
 * another layout.
 */
package com.symevex.appupdate.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.symevex.appupdate.R;
import com.symevex.appupdate.dao.AppinfoDao;

/**
 * 新版本提示（样式一）：显示 AppUpdataLibraryFract.appinfoDao，下载地址交给系统打开
 */
public class UpStyleOne extends Activity {

	protected int layout() {
		return R.layout.activity_up_style_one;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		// appinfoDao must already be set when this screen starts, because every field is read from
		// it here.
		AppinfoDao info = AppUpdataLibraryFract.appinfoDao;
		((TextView) findViewById(R.id.up_title)).setText(info.getApp_name() + " " + info.getVersions());
		((TextView) findViewById(R.id.up_notes)).setText(info.getNotes());
	}

	// 布局里按钮的 android:onClick
	public void download(View v) {
		// Hands the download URL to whatever app handles ACTION_VIEW; nothing is fetched by this
		// activity.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUpdataLibraryFract.appinfoDao.getLownurl())));
	}

	public void leave(View v) {
		finish();
	}
}
