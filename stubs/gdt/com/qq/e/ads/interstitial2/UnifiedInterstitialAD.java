// Stand-in for the ad SDK (GDT, com.qq.e): an interstitial that always loads a blank ad.
// Callbacks come on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
                                 UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(listener::onADReceive);
    }

    /**
     * A blank interstitial has nothing to put over the screen, so showing it shows nothing.
     */
    public void show() {
    }

    public void close() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
