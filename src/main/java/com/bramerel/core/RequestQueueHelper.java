/*
 * Keeps one started Volley RequestQueue for the whole process, built on the first getInstance call
 * with a disk cache in the cache folder's volley subfolder and a HurlStack using the given SSL
 * factory; later calls return that instance and ignore their arguments. getInstance is
 * synchronized, so threads racing on first use still build only one queue.
 */
package com.bramerel.core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import javax.net.ssl.SSLSocketFactory;

/**
 * Process-wide Volley queue. The first call's context and SSL factory build it; a null factory
 * means the platform's trust.
 */
public class RequestQueueHelper {

    private static RequestQueueHelper instance;
    private RequestQueue requestQueue;

    private RequestQueueHelper(Context ctx, SSLSocketFactory sslSocketFactory) {
        requestQueue = new RequestQueue(new DiskBasedCache(new File(ctx.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack(null, sslSocketFactory)));
        requestQueue.start();
    }

    public static synchronized RequestQueueHelper getInstance(Context ctx, SSLSocketFactory sslSocketFactory) {
        if (instance == null) {
            instance = new RequestQueueHelper(ctx, sslSocketFactory);
        }
        return instance;
    }

    public void add(BaseRequest request) {
        requestQueue.add(request);
    }
}
