/*
 * Stand-in for xUtils 3's response parser type, implemented by the app's JsonResponseParser.
 */
package org.xutils.http.app;

import java.lang.reflect.Type;

public interface ResponseParser {
    Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable;
}
