/*
 * Stand-in for xUtils 3's request parameters: address, query string, form body, headers and
 * connect timeout of one request.
 */
package org.xutils.http;

import org.xutils.common.util.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    private int connectTimeout = 15000;
    private final List<KeyValue> queryStringParams = new ArrayList<>();
    final List<KeyValue> bodyParams = new ArrayList<>();
    final List<KeyValue> headers = new ArrayList<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * Package-private in this stub, while xUtils makes this getter public, so code outside this
     * package cannot read the timeout here.
     */
    int getConnectTimeout() {
        return connectTimeout;
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new KeyValue(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new KeyValue(name, value));
    }

    public void addHeader(String name, String value) {
        headers.add(new KeyValue(name, value));
    }

    public List<KeyValue> getQueryStringParams() {
        return queryStringParams;
    }
}
