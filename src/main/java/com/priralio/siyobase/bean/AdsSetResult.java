/*
 * Gson target for the ad-settings JSON parsed by NetUtils.getAdsSet: an app id plus a list of
 * entries, each with a package, a channel, a version code, on/off switches for four ad kinds and
 * the matching ad ids. Gson fills the private fields by name, so JSON keys must match field names
 * such as appId, data, splashAd or isAdClose. Absent keys leave objects null, booleans false and
 * ints 0.
 */
package com.priralio.siyobase.bean;

import java.util.List;

public class AdsSetResult {
    private String appId;

    /**
     * Null when the JSON has no data key; NetUtils treats that as an error and calls onError.
     */
    private List<Data> data;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return this.data;
    }

    /**
     * A non-static inner class, so creating one outside Gson needs an enclosing instance, as in
     * result.new Data().
     */
    public class Data {
        /**
         * Stays 0 when the JSON does not include it.
         */
        private int versionCode;

        private String pkgName;

        private String channel;

        /**
         * The four ad switches are false unless the JSON sets them to true.
         */
        private boolean splashAd;

        private boolean insertAd;

        private boolean rewardAd;

        private boolean nativeAd;

        /**
         * Each id goes with the switch of the same ad kind and is null when the key is absent.
         */
        private String splashAdId;

        private String insertAdId;

        private String rewardAdId;

        private String nativeAdId;
        /**
         * Gson matches the JSON key isAdClose to this field, while the accessors drop the prefix
         * as isAdClose() and setAdClose().
         */
        private  boolean  isAdClose;
        public boolean isAdClose() {
            return isAdClose;
        }

        public void setAdClose(boolean adClose) {
            isAdClose = adClose;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getPkgName() {
            return this.pkgName;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return this.channel;
        }

        public void setSplashAd(boolean splashAd) {
            this.splashAd = splashAd;
        }

        /**
         * Boolean switches use get-prefixed getters, unlike isAdClose.
         */
        public boolean getSplashAd() {
            return this.splashAd;
        }

        public void setInsertAd(boolean insertAd) {
            this.insertAd = insertAd;
        }

        public boolean getInsertAd() {
            return this.insertAd;
        }

        public void setRewardAd(boolean rewardAd) {
            this.rewardAd = rewardAd;
        }

        public boolean getRewardAd() {
            return this.rewardAd;
        }

        public void setNativeAd(boolean nativeAd) {
            this.nativeAd = nativeAd;
        }

        public boolean getNativeAd() {
            return this.nativeAd;
        }

        public void setSplashAdId(String splashAdId) {
            this.splashAdId = splashAdId;
        }

        public String getSplashAdId() {
            return this.splashAdId;
        }

        public void setInsertAdId(String insertAdId) {
            this.insertAdId = insertAdId;
        }

        public String getInsertAdId() {
            return this.insertAdId;
        }

        public void setRewardAdId(String rewardAdId) {
            this.rewardAdId = rewardAdId;
        }

        public String getRewardAdId() {
            return this.rewardAdId;
        }

        public void setNativeAdId(String nativeAdId) {
            this.nativeAdId = nativeAdId;
        }

        public String getNativeAdId() {
            return this.nativeAdId;
        }

    }
}
