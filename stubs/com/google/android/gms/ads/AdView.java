/*
 * Plain stand-in for the ad SDK's banner view (the ad service is not rebuilt here): an empty view
 * that shows no ad and only logs, under the tag "AdView", what the app asks of it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd, test devices " + request.testDevices);
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }
}
