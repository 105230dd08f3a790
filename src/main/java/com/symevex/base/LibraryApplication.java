/*
 * On startup, creates two fixed pools of three threads each, exposed as static fields. It then
 * initializes xUtils with debug output off and runs DaoInit. DaoInit imports the bundled local
 * database only when the stored table version from StockApp.getStockTB is below DaoVersion.
 */
package com.symevex.base;

import android.app.Application;
import android.util.Log;

import com.symevex.app.StockApp;
import com.symevex.dao.DaoImpl;
import com.symevex.interf.IDaoInit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.x;

public class LibraryApplication extends Application implements IDaoInit {

	public static ExecutorService poolstock = null;
	public static ExecutorService poolhttp = null;
	/**
	 * Target database version. The import reruns on any launch where the stored value is lower.
	 */
	public static  int DaoVersion =5;

	@Override
	public void onCreate() {
		super.onCreate();
		
		poolstock = Executors.newFixedThreadPool(3);
		poolhttp = Executors.newFixedThreadPool(3);
		x.Ext.init(this);
		x.Ext.setDebug(false);
		DaoInit();
	}

	@Override
	public void DaoInit() {
		// Example: a stored value of 4 triggers the DaoImpl import; 5 or more only logs that the
		// database is already imported.
		if (StockApp.getStockTB(getApplicationContext()) < DaoVersion) {
			Log.w("cc","导入本地数据库");
			new DaoImpl().imporDatabase(getApplicationContext());
			
		}else{
			Log.w("cc","本地数据库已导入");
		}
		
	}
}
