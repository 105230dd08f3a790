/*
 * Gson target for the preview list reply: code, msg and data, where data.VideoList holds one
 * VideoListBean per preview with NAME, PLAYURL, PLAYMETHOD and THUMB. JCYGLeftAdapter takes these
 * beans and shows their NAME.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 精彩预告列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class JCYGResult {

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
        /**
         * The field name must match the JSON key exactly; a missing key leaves this null, not an
         * empty list.
         */
        private List<VideoListBean> VideoList;

        public List<VideoListBean> getVideoList() {
            return VideoList;
        }

        /**
         * Static nested, so Gson can create it without an outer instance.
         */
        public static class VideoListBean {
            private String NAME;
            private String PLAYURL;
            private String PLAYMETHOD;
            private String THUMB;

            public String getNAME() {
                return NAME;
            }

            public String getPLAYURL() {
                return PLAYURL;
            }

            public String getPLAYMETHOD() {
                return PLAYMETHOD;
            }

            public String getTHUMB() {
                return THUMB;
            }
        }
    }
}
