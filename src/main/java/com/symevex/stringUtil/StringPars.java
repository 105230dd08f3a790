/*
 * Reads the device's ANDROID_ID from Settings.Secure through the caller's content resolver.
 */
package com.symevex.stringUtil;

import android.content.Context;
import android.provider.Settings;

public class StringPars {

	/** 本设备的ID */
	public static String getDEVICE_ID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
