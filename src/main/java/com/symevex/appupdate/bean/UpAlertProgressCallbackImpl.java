/*
 * Shows a non-cancelable wait dialog while a request runs and hides it when the request ends. The
 * Context constructor posts the dialog's creation to a Handler. onStarted shows the dialog and
 * looks up its hint TextView into tishi. onSuccess and onError cancel the dialog. With the no-arg
 * constructor logDialog stays null, so the dialog steps are skipped.
 */
package com.symevex.appupdate.bean;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.symevex.appupdate.R;
import com.symevex.libutil.LibraryBaseProgressCallbackImpl;
import com.symevex.view.CustomDialog;

public abstract class UpAlertProgressCallbackImpl<T> extends LibraryBaseProgressCallbackImpl<T> {
	/**
	 * new Handler() binds to the Looper of the thread that constructs this callback, so the posted
	 * dialog creation runs on that thread.
	 */
	Handler mHandler = new Handler();
	public CustomDialog logDialog;
	public Context content =null;
	public TextView tishi;
	public UpAlertProgressCallbackImpl() {
		super();
	}
	
	public UpAlertProgressCallbackImpl(final Context content) {
		super();
		this.content =content;
		// The dialog is created on the handler's thread
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				logDialog = new CustomDialog(content, R.style.mystyle,
						R.layout.login_wait_layout);
				logDialog.setCanceledOnTouchOutside(false);
			}
		});
	}

	@Override
	public void onStarted() {
		super.onStarted();
		// logDialog is still null if the posted creation has not run yet or the no-arg constructor
		// was used. In that case nothing is shown and tishi keeps its previous value, null at
		// first.
		if (logDialog != null) {
			logDialog.show();
			tishi =logDialog.findViewById(R.id.alert_tishi_id);
		}
	}

	@Override
	public void onSuccess(T resul) {
		super.onSuccess(resul);
		if (logDialog != null) {
			logDialog.cancel();
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Unlike onSuccess, this does not call the superclass method; it only cancels the dialog.
		if (logDialog != null) {
			logDialog.cancel();
		}
	}
   
}
