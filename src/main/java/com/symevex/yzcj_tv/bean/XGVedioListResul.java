/*
 * Gson target for a room's video list reply: data.list holds ListBean entries with title,
 * roomVideoID, duration and mainImage. ListBean sits beside DataBean rather than inside it, and
 * Gson finds it from the list field's generic type either way.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 房间下的视频列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class XGVedioListResul {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private String title;
        /**
         * Held as a string, so a numeric ID in the JSON is read as its text.
         */
        private String roomVideoID;
        /**
         * A missing or null duration leaves the default 0.
         */
        private int duration;
        private String mainImage;

        public String getTitle() {
            return title;
        }

        public String getRoomVideoID() {
            return roomVideoID;
        }

        public int getDuration() {
            return duration;
        }

        public String getMainImage() {
            return mainImage;
        }
    }
}
