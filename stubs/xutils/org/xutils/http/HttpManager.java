/*
 * Stand-in for xUtils 3's HTTP manager: sends a request with HttpURLConnection (so the JVM's proxy
 * setting applies) on a background thread and reports onStarted, then onSuccess or onError, on
 * the main thread. The result type is the callback's type argument: String gets the body, a class
 * annotated with @HttpResponse gets what its parser builds from the body.
 */
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.annotation.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("GET", params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("POST", params, callback);
    }

    private static class Task implements Callback.Cancelable {
        volatile boolean cancelled;

        @Override
        public void cancel() {
            // Cancelling only stops later callbacks from running; the request on the worker thread
            // still runs to its end. xUtils 3 also tells the callback through onCancelled and
            // onFinished, which these callbacks lack.
            cancelled = true;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Callback.Cancelable request(final String method, final RequestParams params,
                                            final Callback.CommonCallback<T> callback) {
        final Task task = new Task();
        POOL.execute(() -> {
            if (callback instanceof Callback.ProgressCallback) {
                // Only onStarted is reported here, while xUtils 3's ProgressCallback also receives
                // onWaiting and onLoading progress calls.
                onMain(task, ((Callback.ProgressCallback<T>) callback)::onStarted);
            }
            try {
                final Object result = parse(callback.getClass(), send(method, params));
                onMain(task, () -> {
                    try {
                        callback.onSuccess((T) result);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        callback.onError(ex, true);
                    }
                });
            } catch (final Throwable ex) {
                onMain(task, () -> callback.onError(ex, false));
            }
        });
        return task;
    }

    private void onMain(final Task task, final Runnable r) {
        main.post(() -> {
            if (!task.cancelled) {
                r.run();
            }
        });
    }

    private static String encode(List<KeyValue> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (KeyValue kv : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String v = kv.getValueStr();
            sb.append(URLEncoder.encode(kv.key, "UTF-8")).append('=')
                    .append(v == null ? "" : URLEncoder.encode(v, "UTF-8"));
        }
        return sb.toString();
    }

    private static String send(String method, RequestParams params) throws IOException {
        String address = params.getUri();
        String query = encode(params.getQueryStringParams());
        if (!query.isEmpty()) {
            address += (address.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(params.getConnectTimeout());
            conn.setReadTimeout(params.getConnectTimeout());
            conn.setRequestMethod(method);
            for (KeyValue kv : params.headers) {
                conn.setRequestProperty(kv.key, kv.getValueStr());
            }
            if ("POST".equals(method)) {
                byte[] body = encode(params.bodyParams).getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + address);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** The first type argument found up the callback's class chain is the result type. */
    private static Object parse(Class<?> callbackClass, String body) throws Throwable {
        Type type = String.class;
        for (Class<?> c = callbackClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    type = arg;
                    break;
                }
            }
        }
        Class<?> raw = type instanceof Class ? (Class<?>) type : (Class<?>) ((ParameterizedType) type).getRawType();
        if (raw == String.class || raw == Object.class) {
            return body;
        }
        HttpResponse response = raw.getAnnotation(HttpResponse.class);
        // Any result type other than String or Object needs @HttpResponse here, while xUtils 3
        // also loads byte[], File, JSONObject and JSONArray results without a parser.
        if (response == null) {
            throw new IllegalArgumentException("no @HttpResponse parser on " + raw.getName());
        }
        return response.parser().getDeclaredConstructor().newInstance().parse(type, raw, body);
    }
}
