/*
 * Builds grid cells for CJSJResult video items with a thumbnail, a title line and a description
 * line. getView takes item i from the list the constructor starts empty and reuses a recycled cell
 * through the holder kept in its tag. It then fills both text lines and loads the thumbnail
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
import com.symevex.yzcj_tv.bean.CJSJResult;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class XGAdapter<T extends CJSJResult.DataBean.VideoListBean> extends MyBaseAdapter {

    /**
     * One instance serves every cell: images stretch to fill, GIFs are ignored, and ico_img shows
     * while loading and after a failed load.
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


    public XGAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // Read before the try, so a bad index or an item of another type is thrown to the caller.
        CJSJResult.DataBean.VideoListBean listBean = (CJSJResult.DataBean.VideoListBean) data.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            // Shares BTXGAdapter's cell layout, but item_txt_2 carries the description here
            // instead of a running time.
            view = LayoutInflater.from(context).inflate(R.layout.xg_grid_item_layout, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {

            // The title line shows the title and the second line the description; the title's tag
            // holds the item ID.
            viewHolder.title.setText(listBean.getTITLE());
            viewHolder.title.setTag(listBean.getID());
            viewHolder.js.setText(listBean.getDESCRIPTION());
            // The thumbnail URL is bound with the shared options, and xUtils loads it into the
            // cell's image view.
            x.image().bind(viewHolder.image,listBean.getTHUMB(),imageOptions);
        } catch (Exception e) {
            // Any failure is printed, and whatever was already filled is kept.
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
