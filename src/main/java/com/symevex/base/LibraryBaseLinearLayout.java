/*
 * Abstract LinearLayout base that keeps the constructing Context in the public context field for
 * all three constructor forms. It also gives subclasses a Handler plus mInflater and db fields
 * that start null and are left for subclasses to fill.
 */
package com.symevex.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.xutils.DbManager;

public abstract class LibraryBaseLinearLayout extends LinearLayout {
	/**
	 * Bound to the Looper of the thread that creates the view, normally the UI thread.
	 */
	public Handler mHandler=new Handler();
	public LayoutInflater mInflater=null;
	public Context context = null;
	public DbManager db = null;
	public LibraryBaseLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public LibraryBaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LibraryBaseLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
}
