/*
 * Builds grid cells for JCYGResult video items, showing a thumbnail and the item name. getView
 * takes item i from the list the constructor starts empty and reuses a recycled cell's holder from
 * its tag. It then sets the name, keeps the play URL and play method on the views as tags, and
 * loads the thumbnail through xUtils.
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
import com.symevex.yzcj_tv.bean.JCYGResult;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class JCYGRightVedioAdapter<T extends JCYGResult.DataBean.VideoListBean> extends MyBaseAdapter {

    /**
     * Shared by all binds: images stretch to the cell, GIFs are ignored, and ico_img shows while
     * loading and on failure.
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


    public JCYGRightVedioAdapter (Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // Outside the try, so an out-of-range index or a wrong item type reaches the caller.
        JCYGResult.DataBean.VideoListBean videoListBean = (JCYGResult.DataBean.VideoListBean) data.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.right_grid_item_layout, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            // Unlike the other video adapters, the name and tags are passed through with no
            // empty-string fallback.
            viewHolder.title.setText(videoListBean.getNAME());
            // The play URL rides on the title and the play method on the image, where getTag can
            // read them back.
            viewHolder.title.setTag(videoListBean.getPLAYURL());
            viewHolder.image.setTag(videoListBean.getPLAYMETHOD());
            x.image().bind(viewHolder.image,videoListBean.getTHUMB(),imageOptions);
        } catch (Exception e) {
            // Failures are printed, and the partly filled cell is still returned.
            e.printStackTrace();
        }
        return view;
    }

    static class ViewHolder {
        @ViewInject(R.id.item_image_1)
        ImageView image;
        @ViewInject(R.id.item_txt_1)
        TextView title;
    }
}
