/*
 * Lists live rooms as tag entries in a grid and opens the play list in live mode for a clicked
 * room. onCreate sets up the adapter and grid, then getData fetches the rooms once. The callback
 * removes two tags by name and passes the rest of the list to the adapter. Unlike the paged video
 * screen, it does no paging and carries no state between requests.
 */
package com.symevex.yzcj_tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.adapter.HDZBAdapter;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.bean.RoomListResult;
import com.symevex.yzcj_tv.http.Http;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import java.util.Iterator;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_hdzb)
public class HDZBActivity extends LibraryBaseFragmentActivity {

    @ViewInject(R.id.gridView)
    GridView gridView;
    HDZBAdapter<RoomListResult.TaglistBean> adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new HDZBAdapter<>(this);
        gridView.setAdapter(adapter);
        gridView.setSelection(0);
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
            intent.putExtra("catid", 1060);
            // Here the video id comes from the text view's tag and the room id from the image
            // view's tag; datatype 1 marks live data for the play list.
            intent.putExtra("vedioId", view.findViewById(R.id.item_txt_1).getTag().toString());
            intent.putExtra("roomId", view.findViewById(R.id.item_image_1).getTag().toString());
            intent.putExtra("datatype", 1);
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
        Http.GetLiveAndTagInfo(this, new IOnCallBack<RoomListResult>() {
            @Override
            public void CallBack(RoomListResult resul, MyBaseProgressCallbackImpl<RoomListResult> show) {
                try {
                    // Success is code 0 for this endpoint, not 100 as on the other screens; a null
                    // result or null data throws inside the try and is only logged, so the grid
                    // stays empty.
                    if (resul .getCode() == 0){
                        // Filtering through the iterator's remove avoids a
                        // ConcurrentModificationException and edits the response list in place, so
                        // the adapter receives that same trimmed list.
                        Iterator<RoomListResult.TaglistBean> c= resul .getData().getTaglist().iterator();
                        while (c.hasNext()){
                            RoomListResult.TaglistBean bean = c.next();
                            // Tag names are matched case-insensitively against the two fixed
                            // names; every other tag is kept.
                            if(bean.getTagName().equalsIgnoreCase("录播视频")||bean.getTagName().equalsIgnoreCase("精彩预告")){
                                c.remove();
                            }
                        }
                        adapter.refersh(resul.getData().getTaglist());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * As on the other listing screens, any key press re-enables focus on the search button.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        findViewById(R.id.but_sertch).setFocusable(true);
        return super.onKeyDown(keyCode, event);
    }

}
