/*
 * Turns a JSON response body into the requested type with Gson; resultType keeps generic
 * parameters that resultClass would lose.
 */
package com.symevex.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;

/**
 * 把JSON响应体转换成@HttpResponse注解的实体类
 */
public class JsonResponseParser implements ResponseParser {

	@Override
	public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
		return new Gson().fromJson(result, resultType);
	}
}
