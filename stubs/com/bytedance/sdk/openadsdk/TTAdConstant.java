// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
