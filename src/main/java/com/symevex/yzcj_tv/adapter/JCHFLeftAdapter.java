/*
 * Adapter for the history date list: each row inflates left_item_layout and shows the string form
 * of the matching data element in item_txt_1. Row views are recycled through a ViewHolder kept as
 * the view tag, so inflation and xUtils injection happen once per new row view.
 */
package com.symevex.yzcj_tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevex.adapter.MyBaseAdapter;
import com.symevex.yzcj_tv.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Left list of history dates. The row text is the date that JCHFActivity sends as DateStr.
 */
public class JCHFLeftAdapter<T> extends MyBaseAdapter {

    public JCHFLeftAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so getCount is 0 until refersh supplies dates.
        this.data = new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.left_item_layout, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // String.valueOf turns a null entry into the text "null" instead of failing.
        viewHolder.title.setText(String.valueOf(data.get(i)));
        return view;
    }

    static class ViewHolder {
        @ViewInject(R.id.item_txt_1)
        TextView title;
    }
}
