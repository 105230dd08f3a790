/*
 * Shows a grid of videos loaded page by page from getCJSJOrTZJY with category "1062", appending
 * each page to videoList. Selecting an item on the last row asks for the next page, and isLoading
 * keeps a second request from starting. Picking an item opens PlayListActivity with its title, the
 * same category id and datatype 0, and the search button opens SertchActivity.
 */
package com.symevex.yzcj_tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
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

@ContentView(R.layout.activity_tzjy)
public class TZJYActivity extends LibraryBaseFragmentActivity {
    @ViewInject(R.id.gridView)
    GridView gridView;
    CJSJAdapter adapter;
    /**
     * The page the next getData asks for; onItemSelected raises it before every request after the
     * first.
     */
    int PageIndex = 1;
    /**
     * Set while a page is asked for, and kept once the data has ended, so that selecting the last
     * row asks for no further page.
     */
    boolean isLoading = false;
    /**
     * Holds all pages loaded so far, and the adapter is refreshed with the whole list each time.
     */
    List<CJSJResult.DataBean.VideoListBean> videoList = new ArrayList<CJSJResult.DataBean.VideoListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CJSJAdapter<>(this);
        gridView.setAdapter(adapter);
        gridView.setSelection(0);
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Rows are taken as four items wide: with 10 items the last row is (10 - 1) / 4 = 2,
            // so selecting position 8 or 9 loads the next page, and with 4 or fewer items any
            // selection does.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 选中最后一行时加载下一页
                if (!isLoading && position / 4 == (gridView.getCount() - 1) / 4) {
                    PageIndex++;
                    getData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hands focus back to the grid.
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

    @Event(R.id.but_sertch)
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.but_sertch:
                startActivity(new Intent(this, SertchActivity.class));
                break;
        }
    }

    @Event(value = R.id.gridView, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            Intent intent = new Intent(this, PlayListActivity.class);
            intent.putExtra("title", ((TextView) view.findViewById(R.id.item_txt_1)).getText().toString());
            // The same category id that every page request here sends.
            intent.putExtra("catid", 1062);
            intent.putExtra("vedioId", view.findViewById(R.id.item_image_1).getTag().toString());
            intent.putExtra("datatype", 0);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // Set before the request, so a selection made while it is pending asks for no page.
        isLoading = true;
        Http.getCJSJOrTZJY(this, new IOnCallBack<CJSJResult>() {
            @Override
            public void CallBack(CJSJResult resul, MyBaseProgressCallbackImpl<CJSJResult> show) {
                // On success isLoading clears and another page may load; on failure PageIndex
                // stays at the page that failed.
                if (resul != null && resul.getCode() == 100) {
                    isLoading = false;
                    videoList.addAll(resul.getData().getVideoList());
                    adapter.refersh(videoList);
                } else {
                    Toast.makeText(TZJYActivity.this, "数据已加载完毕！", Toast.LENGTH_SHORT).show();
                }
            }
        }, "35", PageIndex + "", "1062");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key-down makes the search button focusable before default key handling.
        findViewById(R.id.but_sertch).setFocusable(true);
        return super.onKeyDown(keyCode, event);
    }
}
