/*
 * Wraps one SharedPreferences file for typed reads and writes; the constructor picks either the
 * app's default file or a named private one. Reads go straight to sp. Each put either commits at
 * once through a fresh editor or, between begin() and end(), collects into the shared editor so
 * several writes land in one commit.
 */
package com.symevex.yzcj_tv.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

@SuppressLint("CommitPrefEdits")
public class PreferenceUtil {

    private SharedPreferences sp;
	/**
	 * Editor reused by every put while batch is true; otherwise replaced on each single write.
	 */
	private SharedPreferences.Editor editor;

    /**
     * 批处理开关，批处理写，不立即提交
     */
    private boolean batch = false;

    public PreferenceUtil(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public PreferenceUtil(Context context, String preferencesName) {
        sp = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * 启动批处理模式
     */
    public void begin() {
        batch = true;
        // Created here so batched puts have an editor to write into; end() commits this same
        // editor, so begin() must come before end().
        editor = sp.edit();
    }

    /**
     * 批处理模式结束，提交
     */
    public void end() {
        // commit() writes synchronously on the calling thread.
        editor.commit();
        batch = false;
    }

	/**
	 * 判断是否包含某个key
	 */
	public boolean contains(String key) {
		return sp.contains(key);
	}

	public Map<String, ?> getAll() {
		return sp.getAll();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean state) {
		// Outside a batch each call opens its own editor and commits one key, so putBoolean("a",
		// true) is stored at once.
		if (!batch) {
			editor = sp.edit();
			editor.putBoolean(key, state);
			editor.commit();
		} else {
			editor.putBoolean(key, state);
		}
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		if (!batch) {
			editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} else {
			editor.putString(key, value);
		}
	}

	public void putLong(String key, long value) {
		if (!batch) {
			editor = sp.edit();
			editor.putLong(key, value);
			editor.commit();
		} else {
			editor.putLong(key, value);
		}
	}

	public void putInt(String key, int value) {
		if (!batch) {
			editor = sp.edit();
			editor.putInt(key, value);
			editor.commit();
		} else {
			editor.putInt(key, value);
		}
	}

	public int getInt(String key, int defaultValue) {
		return sp.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return sp.getLong(key, defaultValue);
	}

	public void remove(String key) {
		// Opens and commits its own editor whatever the batch flag is, and replaces the stored
		// editor reference.
		editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	public void clear() {
		editor = sp.edit();
		editor.clear();
		editor.commit();
	}

}
