/*
 * Creates the local stock table if it is missing, then records LibraryApplication.DaoVersion
 * through StockApp as the imported version.
 */
package com.symevex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.symevex.app.StockApp;
import com.symevex.base.LibraryApplication;

public class DaoImpl {

	// 建本地股票列表表（StockEntity 的四个字段），再记录导入的版本
	public void imporDatabase(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("stock.db", Context.MODE_PRIVATE, null);
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS stock (code TEXT PRIMARY KEY, name TEXT, spell TEXT, market TEXT)");
		} finally {
			// Closing happens even when the SQL fails, and the exception then skips the version
			// write below.
			db.close();
		}
		StockApp.setStockTB(context, LibraryApplication.DaoVersion);
	}
}
