// Stand-in for the ad SDK (GDT, com.qq.e): a banner that always loads a blank ad. Callbacks come
// on the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.BlankAdView;

public class UnifiedBannerView extends BlankAdView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId,
                             UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * A blank banner looks the same after every refresh, so there is nothing to refresh.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(listener::onADReceive);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
