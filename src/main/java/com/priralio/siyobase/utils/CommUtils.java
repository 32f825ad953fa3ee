/*
 * Sends analytics events through the application context that Utils.init in MainApplication
 * records.
 */
package com.priralio.siyobase.utils;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

public class CommUtils {
    /**
     * Sends one analytics event.
     */
    public static void report(String event) {
        MobclickAgent.onEvent(Utils.getApp(), event);
    }
}
