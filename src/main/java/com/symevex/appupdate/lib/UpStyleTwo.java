/*
 * The same update screen as UpStyleOne, drawn with its second layout through layout().
 */
package com.symevex.appupdate.lib;

import com.symevex.appupdate.R;

/**
 * 新版本提示（样式二，启动前检查用）：同 UpStyleOne，换一个布局
 */
public class UpStyleTwo extends UpStyleOne {

	@Override
	protected int layout() {
		return R.layout.activity_up_style_two;
	}
}
