// Stand-in for the ad SDK (GDT, com.qq.e): one blank native express ad, a view the app places in
// its lists.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.BlankAdView;

public class NativeExpressADView extends BlankAdView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The blank ad is drawn as it is, so rendering always succeeds.
     */
    public void render() {
        handler.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
