/*
 * Gson target for the home live address reply: code and a data object holding PLAYURL; Gson
 * matches field names to JSON keys by default, case included.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 首页直播地址
 */
@HttpResponse(parser = JsonResponseParser.class)
public class HomeLiveResult {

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
        private String PLAYURL;

        public String getPLAYURL() {
            return PLAYURL;
        }
    }
}
