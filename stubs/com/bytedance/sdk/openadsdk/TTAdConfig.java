// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
// the app calls, and every load answers "no ad" through the app's own error callbacks.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String data;

    /** The JSON list of name/value settings, such as personal_ads_type. */
    public String getData() {
        return data;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        /**
         * Only data is kept. The SDK's builder stores these settings, but this stub drops them.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
