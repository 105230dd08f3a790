/*
 * Runs a video search driven from on-screen key views, because the system keyboard is kept shut
 * for the edit field. Each key's tag decides whether it deletes, clears, searches or appends text.
 * Each change of the text fires afterTextChanged, which sends the new text to getVedioSertch, and
 * the callback drops answers for text that no longer matches before refreshing the grid. Picking a
 * result opens PlayListActivity for that video with datatype 0.
 */
package com.symevex.yzcj_tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.adapter.CJSJAdapter;
import com.symevex.yzcj_tv.bean.CJSJResult;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.http.Http;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索
 */
@ContentView(R.layout.activity_sertch)
public class SertchActivity extends LibraryBaseFragmentActivity {
    @ViewInject(R.id.gridView)
    GridView gridView;
    @ViewInject(R.id.sertch_edit)
    EditText sertch;
    CJSJAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sertch.getWindowToken(), 0); //强制隐藏键盘
        // With TYPE_NULL the field opens no soft keyboard, so its text changes only through
        // setText in OnClick.
        sertch.setInputType(InputType.TYPE_NULL);
        adapter = new CJSJAdapter<>(this);
        gridView.setAdapter(adapter);
        gridView.setSelection(-1);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view != null) {
                    view.requestFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        sertch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including those OnClick makes with setText, starts a search; the grid
                // stays unfocusable until onKeyDown makes it focusable again.
                gridView.setFocusable(false);
                getData(s.toString());
            }
        });
        findViewById(R.id.key_1).setFocusable(true);
        findViewById(R.id.key_1).setFocusableInTouchMode(true);
        findViewById(R.id.key_1).requestFocus();
    }

    @Event(value = R.id.gridView, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(this, PlayListActivity.class);
            // No "catid" extra is sent, so PlayListActivity uses category 0 with this fixed title
            // for its related list; the video id is the tag on item_image_1.
            intent.putExtra("title", "云掌");
            intent.putExtra("vedioId", view.findViewById(R.id.item_image_1).getTag().toString());
            intent.putExtra("datatype", 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 屏幕键盘按键
    @Event({R.id.key_11, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9,
            R.id.key_10, R.id.key_12, R.id.key_13, R.id.key_14, R.id.key_15, R.id.key_16, R.id.key_17, R.id.key_18, R.id.key_19,
            R.id.key_20, R.id.key_21, R.id.key_22, R.id.key_23, R.id.key_24, R.id.key_25, R.id.key_26, R.id.key_27, R.id.key_28,
            R.id.key_29, R.id.key_30, R.id.key_31, R.id.key_32, R.id.key_33, R.id.key_34, R.id.key_35, R.id.key_36, R.id.key_37,
            R.id.key_38, R.id.key_39, R.id.key_1})
    private void OnClick(View key) {
        // Tags are compared case-insensitively, and each setText below also fires
        // afterTextChanged, so one press can start a search through the watcher.
        if (key.getTag().toString().equalsIgnoreCase("SC")) {
            if (sertch.getText().toString().trim().length() > 0) {
                // Cuts at the trimmed length minus one: "abc" becomes "ab", and "ab " becomes "a"
                // because the trailing space goes too.
                sertch.setText(sertch.getText().toString().substring(0, sertch.getText().toString().trim().length() - 1));
            }
        } else if (key.getTag().toString().equalsIgnoreCase("QK")) {
            sertch.setText("");
        } else if (key.getTag().toString().equalsIgnoreCase("ss")) {
            gridView.setFocusable(false);
            // The watcher already searched for this text when it last changed, so this sends the
            // same request again.
            getData(sertch.getText().toString().trim());
        } else {
            // Both parts are trimmed before joining, e.g. text "ab " and tag "c" give "abc".
            sertch.setText(sertch.getText().toString().trim()+key.getTag().toString().trim());
        }
    }
    private void getData(final String title) {
        Http.getVedioSertch(this, new IOnCallBack<CJSJResult>() {
            @Override
            public void CallBack(CJSJResult resul, MyBaseProgressCallbackImpl<CJSJResult> show) {
                try {
                    // An answer for text that has since changed is dropped; the newer search shows.
                    if (!title.trim().equals(sertch.getText().toString().trim())) {
                        return;
                    }
                    // Null data shows an empty grid; a null result throws here and is caught,
                    // leaving the grid unchanged.
                    if (resul.getData() == null) {
                        adapter.refersh(new ArrayList<CJSJResult.DataBean.VideoListBean>());
                    } else {
                        adapter.refersh(resul.getData().getVideoList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key-down makes the grid focusable again after getData's callers turned that off.
        gridView.setFocusable(true);
        return super.onKeyDown(keyCode, event);
    }
}
