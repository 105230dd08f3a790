/*
 * Progress callback base whose onStarted, onSuccess and onError do nothing, so subclasses override
 * only what they need.
 */
package com.symevex.libutil;

import org.xutils.common.Callback;

/**
 * 网络请求回调基类，子类只重写需要的方法
 */
public abstract class LibraryBaseProgressCallbackImpl<T> implements Callback.ProgressCallback<T> {

	@Override
	public void onStarted() {
	}

	@Override
	public void onSuccess(T result) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}
}
