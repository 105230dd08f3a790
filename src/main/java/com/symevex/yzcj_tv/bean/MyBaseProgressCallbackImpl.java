/*
 * Shows a wait dialog while a request runs and closes it on success or error. The Context
 * constructor builds the dialog later, in a runnable posted to mHandler; onStarted shows it only
 * if it exists by then, and stopAlert cancels it and drops the reference.
 */
package com.symevex.yzcj_tv.bean;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.symevex.libutil.LibraryBaseProgressCallbackImpl;
import com.symevex.view.CustomDialog;
import com.symevex.yzcj_tv.R;

/**
 * @包名 com.symevex.yzcj_tv.bean
 */
public abstract class MyBaseProgressCallbackImpl<T> extends LibraryBaseProgressCallbackImpl<T> {

    /**
     * Each callback keeps its own dialog, so stopAlert closes the dialog of its own request.
     */
    public CustomDialog logDialog;
    /**
     * Bound to the constructing thread's Looper, so the posted dialog build runs on that thread
     * after the constructor returns.
     */
    Handler mHandler=new Handler();
    public TextView tishi;
    public Context content;

    /**
     * No dialog is built here, so onStarted and stopAlert do nothing for such callbacks.
     */
    public MyBaseProgressCallbackImpl() {
        super();
    }

    public MyBaseProgressCallbackImpl(final Context content) {
        super();
        this.content = content;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                logDialog = new CustomDialog(content,
                        R.style.mystyle, R.layout.login_wait_layout);
                logDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    @Override
    public void onStarted() {
        super.onStarted();
        if (logDialog!=null){
            if (!logDialog.isShowing()) {
                logDialog.show();
                tishi = logDialog.findViewById(R.id.alert_tishi_id);
            }

        }

    }

    /**
     * Clearing the reference keeps a later onStarted from reshowing a cancelled dialog.
     */
    public void stopAlert(){
        if (logDialog!=null){
            logDialog.cancel();
            logDialog=null;
        }
    }

    /**
     * Subclasses that override onSuccess or onError must call stopAlert themselves, or the dialog
     * stays open.
     */
    @Override
    public void onSuccess(T resul) {
        stopAlert();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        stopAlert();
    }
}
