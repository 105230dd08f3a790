/*
 * Builds grid cells for RoomListResult.TaglistBean entries, showing the tag background image and
 * the tag name. getView takes item i from the list the constructor starts empty and reuses a
 * recycled cell through the holder kept in its tag. It then sets the text, keeps two IDs on the
 * views as tags, and loads the image through xUtils.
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
import com.symevex.yzcj_tv.bean.RoomListResult;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HDZBAdapter<T extends RoomListResult.TaglistBean> extends MyBaseAdapter {

    /**
     * Shared by all cells: the image is stretched to fill, GIFs are ignored, and ico_img is shown
     * while loading and on failure.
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


    public HDZBAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Fetched before the try, so an index past the end or a wrong item type is not caught
        // here.
        RoomListResult.TaglistBean bean = (RoomListResult.TaglistBean) data.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            // Uses the same cell layout as CJSJAdapter, so only the image and the single title
            // line are bound.
            view = LayoutInflater.from(context).inflate(R.layout.hdzb_grid_item_layout, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {

            viewHolder.title.setText(bean.getTagName());
            // The room video ID is stored on the title and falls back to an empty string when
            // null; the room ID goes on the image unguarded.
            viewHolder.title.setTag(bean.getRoomVideoID()==null?"":bean.getRoomVideoID());
            viewHolder.image.setTag(bean.getRoomId());
            x.image().bind(viewHolder.image,bean.getTagGround(),imageOptions);


        } catch (Exception e) {
            // Any failure is printed, and the partly filled cell is still returned.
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
