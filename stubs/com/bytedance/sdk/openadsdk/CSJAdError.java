// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
