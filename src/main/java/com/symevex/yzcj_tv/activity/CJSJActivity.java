/*
 * Shows a paged grid of videos for category "1060", fetching the next page as the remote-control
 * selection reaches the bottom row, and opens the play list for a clicked item. onCreate wires up
 * the grid and asks for page 1. getData then appends each successful page to videoList and hands
 * the whole accumulated list to the adapter. PageIndex, isLoading and videoList are shared between
 * the selection listener and the response callback. The listener only sends a request while
 * isLoading is clear, and only a response with code 100 clears it again.
 */
package com.symevex.yzcj_tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.adapter.CJSJAdapter;
import com.symevex.yzcj_tv.bean.CJSJResult;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.http.Http;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cjsj)
public class CJSJActivity extends LibraryBaseFragmentActivity {

    @ViewInject(R.id.gridView)
    GridView gridView;
    CJSJAdapter adapter;
    boolean isLastRow = false;
    /**
     * Page number sent with the next request; it starts at 1 for the first call from onCreate and
     * only ever grows.
     */
    int PageIndex = 1;
    /**
     * Set while a page is asked for, and kept once the data has ended, so that selecting the last
     * row asks for no further page.
     */
    boolean isLoading = false;
    /**
     * Accumulates every page received, and the adapter is refreshed with this full list rather
     * than just the newest page.
     */
    List<CJSJResult.DataBean.VideoListBean> videoList = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CJSJAdapter<>(this);
        gridView.setAdapter(adapter);
        gridView.setSelection(0);
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Load the next page once the last row (4 per row) is selected
                if (!isLoading && position / 4 == (gridView.getCount() - 1) / 4) {
                    // PageIndex is raised before getData runs, so the request carries the new page
                    // number. For example, 10 items give (10 - 1) / 4 = 2, so selecting position 8 or 9
                    // requests page 2.
                    PageIndex += 1;
                    getData();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each scroll state change asks for focus back on the scrolled grid.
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
        getData();
    }


    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.gridView)
    private void onItemClick(AdapterView<?> parent, View view, int position,
                             long id) {
        try {
            Intent intent = new Intent(this, PlayListActivity.class);
            // The title and video id come from tags on the item's child views, so a cell with a
            // missing tag throws here; the catch only logs it and nothing opens.
            intent.putExtra("title", view.findViewById(R.id.item_txt_1).getTag().toString());
            // Category and data type are fixed for this screen; datatype 0 here compares with 1 in
            // the live-room screen.
            intent.putExtra("catid", 1060);
            intent.putExtra("vedioId", view.findViewById(R.id.item_image_1).getTag().toString());
            intent.putExtra("datatype", 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.but_sertch)
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.but_sertch:
                Intent intent = new Intent(this, SertchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getData() {
        // Set before the request goes out, so selections made while waiting do not ask for the
        // same next page again.
        isLoading = true;
        Http.getCJSJOrTZJY(this, new IOnCallBack<CJSJResult>() {
            @Override
            public void CallBack(CJSJResult resul, MyBaseProgressCallbackImpl<CJSJResult> show) {
                // Code 100 marks success for this endpoint; a null result falls into the toast
                // branch rather than throwing.
                if (resul != null && resul.getCode() == 100) {
                    isLoading = false;
                    videoList.addAll(resul.getData().getVideoList());
                    adapter.refersh(videoList);
                } else {
                    Toast.makeText(CJSJActivity.this, "数据已加载完毕！", Toast.LENGTH_SHORT).show();
                }
            }
        }, "35", "" + PageIndex, "1060");
    }

    /**
     * Every key press makes the search button focusable again before normal key handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        findViewById(R.id.but_sertch).setFocusable(true);
        return super.onKeyDown(keyCode, event);
    }
}
