/*
 * Shared constants: agreement page keys, type tags, analytics and crash-report app keys, and
 * preference keys for the ad switches read through SPStaticUtils.
 */
package com.priralio.common.utils;

public class Conts {
    public static final String URL_API_AGREEMENT = "user_agreement";
    public static final String URL_API_PRIVACY_AGREEMENT = "private_agreement";

    public static String type_pbzz = "type_pbzz";
    public static String type_run = "type_run";

    /**
     * Mutable static that starts at 0 and is shared process-wide.
     */
    public static int itemHeight = 0;
    public static String UmAppid = "YOUR_UMENG_APP_KEY";
    public static String TxBuglyAppid = "YOUR_BUGLY_APP_ID";

    /**
     * These keys are non-final statics, so a reassignment would change which stored value every
     * reader uses.
     */
    public static String key_isSplashAd = "isSplashAd";
    public static String key_isInsertAd = "isInsertAd";
    public static String key_isNativeAd = "isNativeAd";
    public static String key_isRewardAd = "isRewardAd";
    /**
     * The personalised-ads switch of IndividuationActivity; a missing value counts as on.
     */
    public static String key_isPersonalAd = "isPersonalAd";

    /**
     * Mutable flag, true by default, visible to all code in the process.
     */
    public static boolean showClipboardDialog = true;
}
