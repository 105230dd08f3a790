/*
 * Application entry point that runs the base library's startup, passes the app context to Vitamio,
 * and holds one app-wide device result.
 */
package com.symevex.yzcj_tv.app;

import com.symevex.base.LibraryApplication;
import com.symevex.yzcj_tv.bean.TvRegistDeviceResult;

import io.vov.vitamio.Vitamio;

/**
 * @包名 com.symevex.yzcj_tv.app
 */
public class TVApplication extends LibraryApplication {
    public static TvRegistDeviceResult deviceResult;

    @Override
    public void onCreate() {
        super.onCreate();
        Vitamio.isInitialized(getApplicationContext());
    }
}
