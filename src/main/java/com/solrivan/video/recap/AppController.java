/*
 * Keeps a process-wide handle to the running Application and one Volley RequestQueue, built on
 * first use. Callers pass requests to addToRequestQueue, which tags each one and queues it there.
 */
package com.solrivan.video.recap;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application. It holds the one Volley queue that every lookup of the app goes through.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        mInstance = this;
    }

    private RequestQueue getRequestQueue() {
        // Built with the application context when the first request is queued, then reused for
        // every later one.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
