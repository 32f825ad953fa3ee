// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    /** The "no ad" answer; the message names the code id that was asked for. */
    static final int NO_AD = 20001;

    private static String noAd(AdSlot slot) {
        return "no ad for code id " + slot.getCodeId();
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // Fails at once on the caller's thread. The SDK would request an ad and answer later.
        listener.onSplashLoadFail(new CSJAdError(NO_AD, noAd(slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        listener.onError(NO_AD, noAd(slot));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        listener.onError(NO_AD, noAd(slot));
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
