package com.priralio.common.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Analytics events and the privacy dialog of the first launch.
 */
public class CommUtils {
    /**
     * Stored through SharedPUtils: below 0 until the privacy dialog is agreed, 1 after.
     */
    public static final String KEY_IS_SHOW_PRIVACYDIALOG = "isShowPrivacyDialog";

    public static void report(String event) {
        // Forwards to the siyobase CommUtils.report of the same name.
        com.priralio.siyobase.utils.CommUtils.report(event);
    }

    /**
     * Refusing calls onLeftClick; agreeing stores the choice first, then calls onRight.
     */
    public static void startPrivacyDialog(Activity activity, OnClick onClick) {
        // Not cancelable, so back or a tap outside cannot close it; the user must pick one of the
        // two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！请阅读并同意《用户协议》和《隐私政策》：我们只在您同意后启动统计与广告服务。")
                .setCancelable(false)
                .setNegativeButton("不同意", (dialog, which) -> onClick.onLeftClick())
                .setPositiveButton("同意", (dialog, which) -> {
                    // Stored before onRight, so the choice is in place whatever onRight does;
                    // apply() writes it to disk in the background.
                    SharedPUtils.putInt(activity, KEY_IS_SHOW_PRIVACYDIALOG, 1);
                    onClick.onRight();
                })
                .show();
    }

    public interface OnClick {
        void onLeftClick();

        void onRight();
    }
}
