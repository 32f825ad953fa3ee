// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
