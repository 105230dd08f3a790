/*
 * Base list adapter backed by a caller-supplied list: subclasses set context and data and write
 * getView, and refersh swaps the list and redraws.
 */
package com.symevex.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器基类，data就是调用者传入的列表
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	public Context context;
	public List data;

	public void refersh(List list) {
		data = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
}
