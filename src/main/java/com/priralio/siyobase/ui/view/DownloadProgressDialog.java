/*
 * A ProgressDialog with only the context constructor; all of its behaviour comes from the platform
 * class.
 */
package com.priralio.siyobase.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The update download's progress dialog.
 */
public class DownloadProgressDialog extends ProgressDialog {
    public DownloadProgressDialog(Context context) {
        super(context);
    }
}
