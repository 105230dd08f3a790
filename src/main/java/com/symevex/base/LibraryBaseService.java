/*
 * Abstract Service base whose onBind returns null, so clients cannot bind to it. db starts null
 * for subclasses.
 */
package com.symevex.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.xutils.DbManager;

public abstract class LibraryBaseService extends Service {
	protected DbManager db = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
