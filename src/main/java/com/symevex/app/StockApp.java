/*
 * Keeps the imported local stock database version in private shared preferences; getStockTB
 * returns 0 until setStockTB has stored a value, and commit writes before returning.
 */
package com.symevex.app;

import android.content.Context;

public class StockApp {
	private static final String PREFS = "stock_app";
	private static final String KEY_STOCK_TB = "stock_tb";// 已导入的本地数据库版本

	public static int getStockTB(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_STOCK_TB, 0);
	}

	public static void setStockTB(Context context, int version) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_STOCK_TB, version).commit();
	}
}
