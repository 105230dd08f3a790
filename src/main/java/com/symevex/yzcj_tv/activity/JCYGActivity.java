/*
 * Lists upcoming broadcasts: one request fills the left list, and the right grid shows only the
 * entry selected there, taken from the stored response. getJCYG keeps the response in the static
 * result, and refdata builds a one-element list for the chosen position. Later selection changes
 * call refdata again without a new request. Clicking the grid item opens the player with two
 * values read from view tags.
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

import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.adapter.JCYGLeftAdapter;
import com.symevex.yzcj_tv.adapter.JCYGRightVedioAdapter;
import com.symevex.yzcj_tv.bean.JCYGResult;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.http.Http;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_jcyg)
public class JCYGActivity extends PlayBaseActivity {

    @ViewInject(R.id.gridView)
    GridView conGrid;
    @ViewInject(R.id.lefttime)
    ListView leftGrid;

    JCYGRightVedioAdapter conAdapter;
    JCYGLeftAdapter leftAdapter;

    /**
     * Static, so it outlives this activity instance; it is set in the response callback and
     * cleared on a back press.
     */
    public static JCYGResult result = null;

    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selection position is used directly as an index into the stored video list,
            // which lines up because the left adapter was filled from that same list.
            refdata(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftAdapter = new JCYGLeftAdapter<>(this);
        leftGrid.setAdapter(leftAdapter);
        leftGrid.setSelection(-1);

        conAdapter = new JCYGRightVedioAdapter<>(this);
        conGrid.setAdapter(conAdapter);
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
        getJCYG();
    }


    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.gridView)
    private void onItemClick(AdapterView<?> parent, View view, int position,
                             long id) {
        try {
            Intent intent = new Intent(this, JCYGPlayActivity.class);
            // The player compares this value with "0" to decide whether left/right seeking is
            // enabled; trim strips surrounding whitespace from both tags.
            intent.putExtra("zblb", view.findViewById(R.id.item_image_1).getTag().toString().trim());
            intent.putExtra("playUrl", view.findViewById(R.id.item_txt_1).getTag().toString().trim());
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

    private void getJCYG() {
        Http.getJCYGList(this, new IOnCallBack<JCYGResult>() {
            @Override
            public void CallBack(JCYGResult resul, MyBaseProgressCallbackImpl<JCYGResult> show) {
                try {
                    if (resul != null && resul.getCode() == 100) {
                        leftAdapter.refersh(resul.getData().getVideoList());
                        result = resul;
                        // Shows the first entry right away, before the user moves the selection.
                        refdata(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Shows only the video selected in the left list
    private void refdata(int position) {
        // Grid focus is turned off whenever the shown entry changes and comes back on with the
        // next key press.
        conGrid.setFocusable(false);
        if (result != null) {
            ArrayList re = new ArrayList<>();
            // With result null nothing changes and the grid keeps its last entry; otherwise
            // position must be within the stored list.
            re.add(result.getData().getVideoList().get(position));
            conAdapter.refersh(re);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        findViewById(R.id.but_sertch).setFocusable(true);
        conGrid.setFocusable(true);
        // Only the press of back clears the stored response, not its release.
        if (event.getAction()==KeyEvent.ACTION_DOWN){
            if (keyCode == KeyEvent.KEYCODE_BACK){
                result = null;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
