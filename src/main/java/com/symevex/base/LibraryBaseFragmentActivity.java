/*
 * Base FragmentActivity with the same behavior as LibraryBaseActivity. On creation it registers
 * the instance with BaseActivityUtils, then xUtils injects its annotated views. The db, callback
 * and cancelable fields stay null until a subclass sets them.
 */
package com.symevex.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.symevex.webstock.http.BaseActivityUtils;

import org.xutils.DbManager;
import org.xutils.common.Callback.Cancelable;
import org.xutils.x;

public class LibraryBaseFragmentActivity extends FragmentActivity {
	public Handler mHandler = new Handler();
	public DbManager db = null;
	public Cancelable callback = null;
	public Cancelable cancelable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivityUtils.getInstance().pushActivity(this);
		x.view().inject(this);
	}
}
