/*
 * Shows replays by date: a left list of dates drives a right grid of videos for the selected date.
 * onCreate gives the grid an empty list, then getleftTime loads the dates and selects the first
 * one. Each selection calls getData with that row's date text, and the response replaces the grid
 * contents. A selection change also turns off focus on the grid, and the next key press turns it
 * back on.
 */
package com.symevex.yzcj_tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.adapter.JCHFLeftAdapter;
import com.symevex.yzcj_tv.adapter.JCHFRightVedioAdapter;
import com.symevex.yzcj_tv.bean.LeftTimeResult;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.bean.TimeVedioResult;
import com.symevex.yzcj_tv.http.Http;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_jchf)
public class JCHFActivity extends LibraryBaseFragmentActivity {

    @ViewInject(R.id.gridView)
    GridView conGrid;
    @ViewInject(R.id.lefttime)
    ListView leftGrid;

    JCHFRightVedioAdapter conAdapter;
    JCHFLeftAdapter leftAdapter;

    /**
     * The date sent is the text shown in the selected row, read from item_txt_1, not a value taken
     * from the adapter's data.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            conGrid.setFocusable(false);
            getData(((TextView) view.findViewById(R.id.item_txt_1)).getText().toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftAdapter = new JCHFLeftAdapter<>(this);
        leftGrid.setAdapter(leftAdapter);
        // No row is selected before the dates arrive; the first real selection is made in the date
        // callback.
        leftGrid.setSelection(-1);

        conAdapter = new JCHFRightVedioAdapter<>(this);
        conGrid.setAdapter(conAdapter);
        // The grid starts with an empty list, so it shows nothing until a date's videos arrive.
        conAdapter.refersh(new ArrayList());
        leftGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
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
        leftGrid.setOnItemSelectedListener(listener);
        getleftTime();


    }


    /**
     * Opens the play list with the title and video id tags; unlike the other listing screens, no
     * catid is sent.
     */
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.gridView)
    private void onItemClick(AdapterView<?> parent, View view, int position,
                             long id) {
        try {
            Intent intent = new Intent(this, PlayListActivity.class);
            intent.putExtra("title", view.findViewById(R.id.item_txt_1).getTag().toString());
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

    private void getleftTime() {
        Http.getPlayLeftTime(this, new IOnCallBack<LeftTimeResult>() {
            @Override
            public void CallBack(LeftTimeResult resul, MyBaseProgressCallbackImpl<LeftTimeResult> show) {
                try {
                    // Code 100 is success; after the refresh, selecting row 0 lets the selection
                    // listener request the first date's videos.
                    if (resul.getCode() == 100) {
                        leftAdapter.refersh(resul.getData().getDateList());
                        leftGrid.setSelection(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "1", "7");
    }

    private void getData(String time) {
        Http.getJCHFList(this, new IOnCallBack<TimeVedioResult>() {
            @Override
            public void CallBack(TimeVedioResult resul, MyBaseProgressCallbackImpl<TimeVedioResult> show) {
                // The progress alert is stopped before the result is checked, so it closes
                // whatever the response holds.
                show.stopAlert();
                try {
                    // A response without data empties the grid instead of keeping the previous
                    // date's videos; a null result itself throws and is only logged.
                    if (resul.getData() == null) {
                        conAdapter.refersh(new ArrayList());
                    } else {
                        conAdapter.refersh(resul.getData().getVideoList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, time, null);
    }

    /**
     * Key presses restore focus to both the search button and the grid, undoing the change made on
     * each date selection.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        findViewById(R.id.but_sertch).setFocusable(true);
        conGrid.setFocusable(true);
        return super.onKeyDown(keyCode, event);
    }


}
