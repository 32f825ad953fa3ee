/*
 * Modal prompt that asks the user to visit the app store and offers three exits. The store button
 * runs the caller's callback, the feedback link replaces this dialog with a full-screen feedback
 * dialog, and the close icon only dismisses. Each exit reports its own event name through
 * CommUtils.report. The constructor's Context is kept to build the feedback dialog and reach the
 * clipboard, so it has to be one that can show windows, such as an Activity.
 */
package com.priralio.siyobase.ui.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ToastUtils;
import com.priralio.siyobase.R;
import com.priralio.siyobase.utils.CommUtils;

public class GoStoreDialog extends AppCompatDialog {



    Context mContext;
    /**
     * Action for the store button; it is run without a null check, so callers must pass a non-null
     * Runnable.
     */
    Runnable mCallBack;
    public GoStoreDialog(Context context,Runnable callBack) {
        super(context,R.style.custom_dialog);
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_store);
        // Neither the back key nor an outside touch closes it, so one of the three buttons is the
        // only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        CardView go_store_btn = findViewById(R.id.go_store_btn);
        go_store_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, while this dialog is still showing, and dismiss comes
                // last.
                mCallBack.run();
                CommUtils.report("go_store_start");
                dismiss();
            }
        });



        TextView feedback = findViewById(R.id.go_store_feedback);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the stored context rather than on this dialog, so the dismiss at the
                // end of this handler leaves the feedback dialog on screen.
                Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
                dialog.setContentView(R.layout.dialog_feedback);
                dialog.setCanceledOnTouchOutside(false);
                // The back key closes the feedback dialog, but touches outside it do not.
                dialog.setCancelable(true);
                View close = dialog.findViewById(R.id.colse_img);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.fzwechat_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies a fixed support contact string as plain text with no label, then
                        // closes the feedback dialog.
                        ClipData clip = ClipData.newPlainText(null, "example_support");
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showShort("复制成功");
                        dialog.dismiss();
                        CommUtils.report("event_myfragment_feedback_copy");
                    }
                });
                //全屏显示
                Window window = dialog.getWindow();
                // getWindow may return null, in which case the dialog shows at its default size.
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.CENTER);
                }
                dialog.show();
                CommUtils.report("go_store_feedback");
                dismiss();
            }
        });


        // Close only dismisses, and it reports after dismissing, while the other two buttons
        // report before they dismiss.
        ImageView go_store_close = findViewById(R.id.go_store_close);
        go_store_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CommUtils.report("go_store_close");
            }
        });

    }
}
