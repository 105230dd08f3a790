/*
 * Lazily created singleton that keeps open activities in push order so they can be finished one at
 * a time or all together. Each push also points the static context at that activity's application
 * context, so it follows the most recent push.
 */
package com.symevex.webstock.http;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面栈
 */
public class BaseActivityUtils {
	/** 最近入栈界面的Application Context */
	public static Context context;
	private static BaseActivityUtils instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static BaseActivityUtils getInstance() {
		if (instance == null) {
			instance = new BaseActivityUtils();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activities.add(activity);
		context = activity.getApplicationContext();
	}

	/** 关闭界面并出栈 */
	public void popActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activities.remove(activity);
		}
	}

	/** 关闭所有界面 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// finish does not touch this list, so it is cleared here to leave it empty for the next
		// push.
		activities.clear();
	}
}
