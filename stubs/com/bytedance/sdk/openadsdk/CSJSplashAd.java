// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public interface CSJSplashAd {
    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
