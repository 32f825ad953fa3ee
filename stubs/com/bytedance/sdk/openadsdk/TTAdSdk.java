// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        // Always reports success, unlike the SDK.
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
