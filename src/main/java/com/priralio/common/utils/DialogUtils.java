/*
 * Wraps a plain two-button AlertDialog so that callers supply only the texts and one callback
 * object.
 */
package com.priralio.common.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {
    /**
     * ok and cancel close the dialog with onClickOk and onClickCancle; back closes it with
     * onClickClose.
     */
    public static void showCommonDialog(Context context, String title, String content, String ok, String cancel, OnClick onClick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(ok, (dialog, which) -> onClick.onClickOk())
                .setNegativeButton(cancel, (dialog, which) -> onClick.onClickCancle())
                .setOnCancelListener(dialog -> onClick.onClickClose())
                .show();
    }

    public interface OnClick {
        void onClickOk();

        void onClickCancle();

        void onClickClose();
    }
}
