/*
 * Gson target for the device registration reply: code, msg and a data object carrying the token
 * string.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 设备注册结果
 */
@HttpResponse(parser = JsonResponseParser.class)
public class TvRegistDeviceResult {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
