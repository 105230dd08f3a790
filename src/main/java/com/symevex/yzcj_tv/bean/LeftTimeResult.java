/*
 * Gson target for the replay date reply: code and a data object whose DateList holds the dates as
 * strings.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 精彩回放的历史日期
 */
@HttpResponse(parser = JsonResponseParser.class)
public class LeftTimeResult {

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
         * Stays null when the key is absent from the reply.
         */
        private List<String> DateList;

        public List<String> getDateList() {
            return DateList;
        }
    }
}
