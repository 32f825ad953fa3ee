// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public interface TTRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean verify, int type, Bundle extra);
    }
}
