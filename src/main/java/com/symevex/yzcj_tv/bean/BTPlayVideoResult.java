/*
 * Gson target for the room video stream reply: code, msg and a data object whose videoStreamURL is
 * the play address; the annotation makes xUtils parse it with JsonResponseParser.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 房间视频的直播源地址
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BTPlayVideoResult {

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
        private String videoStreamURL;

        public String getVideoStreamURL() {
            return videoStreamURL;
        }
    }
}
