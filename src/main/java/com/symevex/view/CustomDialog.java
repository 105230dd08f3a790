/*
 * Dialog created with a given theme whose content is set from a given layout resource.
 */
package com.symevex.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 按指定样式显示指定布局的对话框
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int themeResId, int layoutResId) {
		super(context, themeResId);
		setContentView(layoutResId);
	}
}
