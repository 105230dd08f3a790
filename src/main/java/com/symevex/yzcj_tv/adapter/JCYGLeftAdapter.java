/*
 * Adapter for the preview list: each row shows the NAME of the matching VideoListBean in
 * item_txt_1 of left_item_layout. Row views are reused through a ViewHolder stored as the tag,
 * which xUtils fills once per new view.
 */
package com.symevex.yzcj_tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevex.adapter.MyBaseAdapter;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.bean.JCYGResult;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Left list of previews, one row per NAME; its position indexes the same video list as the grid.
 */
public class JCYGLeftAdapter<T extends JCYGResult.DataBean.VideoListBean> extends MyBaseAdapter {

    public JCYGLeftAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means nothing to recycle; otherwise its tag holds the holder created here
        // earlier.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.left_item_layout, null);
            // Fills the holder's @ViewInject fields from the new view, so title is ready before
            // first use.
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // data is a raw List, so the cast is needed; an element of another type throws
        // ClassCastException, and a null NAME shows an empty row.
        viewHolder.title.setText(((JCYGResult.DataBean.VideoListBean) data.get(i)).getNAME());
        return view;
    }

    static class ViewHolder {
        @ViewInject(R.id.item_txt_1)
        TextView title;
    }
}
