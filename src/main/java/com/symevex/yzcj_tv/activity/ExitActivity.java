/*
 * Confirms leaving the app: the focused confirm button exits through the shared activity stack,
 * while the other button writes an empty local token and closes only this screen.
 */
package com.symevex.yzcj_tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.webstock.http.BaseActivityUtils;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.app.PreferenceUtil;
import com.symevex.yzcj_tv.http.Http;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_exit)
public class ExitActivity extends LibraryBaseFragmentActivity {
    @ViewInject(R.id.exit_qd)
    Button qd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Focus starts on the confirm button, so a single OK press on the remote exits.
        qd.setFocusable(true);
        qd.setFocusableInTouchMode(true);
        qd.requestFocus();
    }

    @Event({R.id.exit_qd, R.id.exit_qx})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_qd:
                BaseActivityUtils.getInstance().exit();
                break;
            case R.id.exit_qx:
                // The token is emptied before this activity is popped off the stack, so later
                // reads see the empty value.
                new PreferenceUtil(BaseActivityUtils.context).putString(Http.PreferenceKey_LocalToken, "");
                BaseActivityUtils.getInstance().popActivity(this);
                break;
            default:
                break;
        }
    }
}
