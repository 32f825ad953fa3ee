/*
 * Builds the profile and settings screen: initView binds each row and attaches its click action,
 * and initData then fills in the circular avatar and the installed version name in views that
 * initView bound. Rows open the store listing, the personalization screen, two agreement pages in
 * the shared web view, version notes, an update check, or a feedback dialog that copies a contact
 * string to the clipboard. The agreement and feedback actions also send report events through
 * CommUtils.
 */
package com.priralio.common.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.priralio.common.R;
import com.priralio.common.ui.activity.IndividuationActivity;
import com.priralio.common.ui.activity.UpdateInfoActivity;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.ImageUtils;
import com.priralio.common.utils.NetUtils;
import com.priralio.siyobase.base.BaseFragment;
import com.priralio.siyobase.ui.activity.CommonWebViewActivity;
import com.priralio.siyobase.utils.AppMarketUtil;
import com.priralio.siyobase.utils.UpdateUtils;

public class MyFragment extends BaseFragment {

    private RelativeLayout rl_ad_set,rl_user_agreement,rl_private,rl_feedback,rl_version_info,rl_update,rl_star;
    private TextView tv_version;
    private ImageView  iv_dot_update,iv_header;


    @Override
    protected void initView(View mRootView) {
        iv_header = mRootView.findViewById(R.id.iv_header);


        rl_star = mRootView.findViewById(R.id.rl_star);
        rl_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMarketUtil.goStore();
            }
        });


        tv_version = mRootView.findViewById(R.id.tv_version);
        iv_dot_update = mRootView.findViewById(R.id.iv_dot_update);

        rl_user_agreement = mRootView.findViewById(R.id.rl_user_agreement);
        rl_private = mRootView.findViewById(R.id.rl_private);
        rl_feedback = mRootView.findViewById(R.id.rl_feedback);
        rl_version_info = mRootView.findViewById(R.id.rl_version_info);
        rl_update = mRootView.findViewById(R.id.rl_update);

        rl_ad_set = mRootView.findViewById(R.id.rl_ad_set);
        rl_ad_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), IndividuationActivity.class));
            }
        });

        rl_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CommonWebViewActivity.class);
                // The url extra is a key string, not a full address; CommonWebViewActivity
                // receives "user_agreement" as it stands.
                intent.putExtra("url", "user_agreement");
                // The launch goes through getActivity(), so it needs the fragment to be attached
                // when tapped; a detached fragment returns null there.
                getActivity().startActivity(intent);
                CommUtils.report("event_myfragment_user_agreement");

            }
        });

        rl_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CommonWebViewActivity.class);
                // Opens the same web view screen as the user agreement, told apart only by the
                // "private_agreement" key.
                intent.putExtra("url", "private_agreement");
                getActivity().startActivity(intent);
                CommUtils.report("event_myfragment_private_agreement");

            }
        });

        rl_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new Dialog is built on every tap, with its own close and copy listeners;
                // nothing keeps a reference to it once it is dismissed.
                Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
                dialog.setContentView(R.layout.dialog_feedback);
                // Outside taps are ignored while the back button still cancels, so the dialog
                // closes only through back, the close image or the copy button.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);

                View close = dialog.findViewById(R.id.colse_img);
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                View copy = dialog.findViewById(R.id.fzwechat_btn);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the literal text "feedback_contact" with no clip label; a short
                        // toast confirms the copy, and the dialog is closed before the event is
                        // reported.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, "feedback_contact"));
                        ToastUtils.showShort("复制成功");
                        dialog.dismiss();

                        CommUtils.report("event_myfragment_feedback_copy");
                    }
                });

                // The window is sized after setContentView so the dialog fills the screen; if
                // getWindow returns null, the guard skips the sizing.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.CENTER);
                }
                dialog.show();

                CommUtils.report("event_myfragment_feedback");

            }
        });

        rl_version_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UpdateInfoActivity.class));
            }
        });

        rl_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the update check against NetUtils.API_UPDATE with the flag set to true; the
                // result is handled inside UpdateUtils.
                UpdateUtils.checkUpdata(getActivity(), NetUtils.API_UPDATE, true);
            }
        });


    }


    @Override
    protected void initData() {
        // Reads iv_header and tv_version, so initView must have run first. The avatar is a fixed
        // drawable made circular by ImageUtils.setCircle.
        ImageUtils.setCircle(getActivity(), R.drawable.icon_avtor_1, iv_header);
        tv_version.setText(AppUtils.getAppVersionName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }




}
