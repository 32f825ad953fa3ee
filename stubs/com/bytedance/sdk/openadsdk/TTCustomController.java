// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean alist();

    public abstract String getDevImei();

    public abstract String getMacAddress();

    public abstract String getDevOaid();
}
