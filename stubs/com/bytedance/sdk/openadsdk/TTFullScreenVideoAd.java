// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
