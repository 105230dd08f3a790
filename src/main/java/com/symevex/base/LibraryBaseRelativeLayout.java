/*
 * RelativeLayout base exposing mInflater and context fields. Unlike LibraryBaseLinearLayout, its
 * constructors do not store the Context, so both fields stay null unless a subclass assigns them.
 */
package com.symevex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class LibraryBaseRelativeLayout extends RelativeLayout {

	public LayoutInflater mInflater=null;
	public Context context=null;
	public LibraryBaseRelativeLayout(Context context) {
		super(context);
	}
	public LibraryBaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LibraryBaseRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
