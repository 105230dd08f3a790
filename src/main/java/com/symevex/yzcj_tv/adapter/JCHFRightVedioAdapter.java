/*
 * Builds grid cells for TimeVedioResult video items, showing a thumbnail and the description as
 * the title. getView takes item i from the list the constructor starts empty, reuses a recycled
 * cell's holder from its tag, and then fills it. Keywords and the item ID are kept on the views as
 * tags.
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
import com.symevex.yzcj_tv.bean.TimeVedioResult;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class JCHFRightVedioAdapter<T extends TimeVedioResult.DataBean.VideoListBean> extends MyBaseAdapter {

    /**
     * One options object is used for every cell: images stretch to fill, GIFs are ignored, and
     * ico_img shows during loading and after a failure.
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


    public JCHFRightVedioAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // Taken outside the try, so a bad index or a wrong item type is thrown out of getView.
        TimeVedioResult.DataBean.VideoListBean videoListBean = (TimeVedioResult.DataBean.VideoListBean) data.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.right_grid_item_layout, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            // A null description or null keywords become an empty string instead of being passed
            // on.
            viewHolder.title.setText(videoListBean.getDESCRIPTION()==null?"":videoListBean.getDESCRIPTION());
            viewHolder.title.setTag(videoListBean.getKEYWORDS()==null?"":videoListBean.getKEYWORDS());
            x.image().bind(viewHolder.image,videoListBean.getTHUMB(),imageOptions);
            // Set after the bind, so if the bind throws, a recycled cell keeps the ID tag of the
            // row it showed before.
            viewHolder.image.setTag(videoListBean.getID());
        } catch (Exception e) {
            // The trace is printed, and the cell is returned as far as it was filled.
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
