/*
 * Builds grid cells for XGVedioListResul.ListBean items, each with a thumbnail, a title and a
 * running time. getView takes item i from the list, which the constructor starts empty, and reuses
 * a recycled cell through the holder kept in its tag. It then fills the text and loads the image
 * through xUtils.
 */
package com.symevex.yzcj_tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevex.adapter.MyBaseAdapter;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.bean.XGVedioListResul;
import com.symevex.yzcj_tv.utils.Utils;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BTXGAdapter<T extends XGVedioListResul.ListBean> extends MyBaseAdapter {

    /**
     * One instance is shared by every bind: images stretch to fill the cell, GIFs are ignored, and
     * ico_img shows while loading and when loading fails.
     */
    ImageOptions imageOptions = new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
            .setImageScaleType(ImageView.ScaleType.FIT_XY)
            .setIgnoreGif(true)
            .setFadeIn(true)
            .setUseMemCache(true)
            .setIgnoreGif(true)
            .setLoadingDrawableId(R.mipmap.ico_img)
            .setFailureDrawableId(R.mipmap.ico_img)
            .build();


    public BTXGAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Read outside the try, so a bad index or an item of another type throws out of getView
        // rather than being printed.
        XGVedioListResul.ListBean listBean = (XGVedioListResul.ListBean) data.get(i);
        // Inflate and inject only when nothing is recycled; a recycled view must carry the holder
        // that is set as its tag below.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.xg_grid_item_layout, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {

            viewHolder.title.setText(listBean.getTitle());
            viewHolder.title.setTag(listBean.getRoomVideoID());
            // The duration is passed through Utils.secToTime and shown after a fixed label.
            viewHolder.js.setText("时长:" + Utils.secToTime(listBean.getDuration()));
            x.image().bind(viewHolder.image, listBean.getMainImage(),imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    static class ViewHolder {
        @ViewInject(R.id.item_image_1)
        ImageView image;
        @ViewInject(R.id.item_txt_1)
        TextView title;

        @ViewInject(R.id.item_txt_2)
        TextView js;
    }
}
