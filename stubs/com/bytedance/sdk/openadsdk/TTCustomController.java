// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
