/*
 * SharedPreferences keys for the per-type ad switches that SiyoNetUtils.getAdsSet writes as
 * booleans.
 */
package com.priralio.siyobase.utils;

//Sp国内广告NativeAd  SplashAd    Insert   Reward
public class SiyoConstents {
    public static String key_isNativeAd = "isNativeAd";
    public static String key_isSplashAd = "isSplashAd";
    public static String key_isInsertAd = "isInsertAd";
    public static String key_isRewardAd = "isRewardAd";
}
