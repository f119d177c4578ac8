/*
 * Process-wide holder of one Volley RequestQueue and an ImageLoader that shares it; the first
 * getInstance call builds both, and every later call returns the same object whatever context it
 * passes.
 */
package com.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, with an image loader that keeps recent bitmaps in memory.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private final Context mContext;

    private VolleySingleton(Context context) {
        // The application context, so the queue does not hold on to an activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Runs after mContext is set, since getRequestQueue builds the queue from it;
        // mRequestQueue is still null here, so this call creates the queue.
        mRequestQueue = getRequestQueue();
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache counts entries unless sizeOf is overridden, so this holds at most 20
            // bitmaps whatever their size, dropping the least recently used first.
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that two threads making the first call at once cannot build two instances.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
