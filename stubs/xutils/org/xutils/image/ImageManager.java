/*
 * Stand-in for xUtils 3's image loader: shows the loading drawable, fetches and decodes the image
 * off the main thread (HttpURLConnection, so the JVM's proxy setting applies), then shows it with
 * the options' scale type, or the failure drawable when the fetch fails.
 */
package org.xutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageManager {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "xutils-image");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Holds at most 32 bitmaps in memory and nothing on disk, unlike xUtils, which also keeps
     * fetched images in a disk cache.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    /** The address each view shows last, so a recycled row never gets an older answer. */
    private final Map<ImageView, String> bound = new WeakHashMap<>();

    public void bind(final ImageView view, final String url, final ImageOptions options) {
        bound.put(view, url);
        Bitmap cached = url == null || !options.useMemCache ? null : cache.get(url);
        if (cached != null) {
            show(view, cached, options);
            return;
        }
        if (options.loadingDrawableId != 0) {
            view.setScaleType(options.placeholderScaleType);
            view.setImageResource(options.loadingDrawableId);
        }
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = fetch(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (!String.valueOf(url).equals(String.valueOf(bound.get(view)))) {
                    return;
                }
                if (result != null) {
                    if (options.useMemCache) {
                        cache.put(url, result);
                    }
                    show(view, result, options);
                } else if (options.failureDrawableId != 0) {
                    view.setScaleType(options.placeholderScaleType);
                    view.setImageResource(options.failureDrawableId);
                }
            });
        });
    }

    private static void show(ImageView view, Bitmap bitmap, ImageOptions options) {
        view.setScaleType(options.imageScaleType);
        view.setImageBitmap(bitmap);
    }

    private static Bitmap fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() >= 300) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                byte[] data = in.readAllBytes();
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } finally {
            conn.disconnect();
        }
    }
}
