/*
 * Gson target for the token reply: unlike the other results, data is a plain string, the token
 * itself, next to code and msg.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 接口Token，data就是Token
 */
@HttpResponse(parser = JsonResponseParser.class)
public class TokenResult {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
