/*
 * Checks for a newer app version and installs it. checkUpdata asks CommNetUtils.getUpdate for an
 * UpdateResult, compares its version code with the installed one, and shows an update dialog.
 * Confirming starts doDownload, which writes the APK to the app's files directory while a progress
 * dialog mirrors DownloadUtil's progress. installApk then opens the system installer only when the
 * file's package name and signatures match the running app. The APK path is kept in the static
 * field file, which doDownload sets and installApk reads.
 */
package com.priralio.siyobase.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.priralio.siyobase.R;
import com.priralio.siyobase.bean.UpdateResult;
import com.priralio.siyobase.ui.view.DownloadProgressDialog;

import java.io.File;
import java.util.Arrays;

public class UpdateUtils {
    public static String TAG = "UpdateUtils";


    /**
     * showTip decides whether an "already latest" toast appears when there is no update; a null
     * result shows nothing.
     */
    public static void checkUpdata(Context context, String url,boolean showTip) {

        CommNetUtils.getUpdate(url, new CommNetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object object) {
                UpdateResult bean = (UpdateResult) object;
                if (bean != null) {
                    // For example, installed version 12 with target 13 shows the dialog; a target
                    // of 12 does not.
                    if (versionCheck(bean.getVersion())) {
                        showTip(context, bean.getUrl(), bean.getContent());
                    }else if (showTip) {
                        Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Errors show the "already latest" toast even when showTip is false.
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 比较版本
     *
     * @param targetVersion
     * @return 当前版本低于目标版本时为true
     */
    public static boolean versionCheck(int targetVersion) {
        int version = AppUtils.getAppVersionCode();
        Log.d(TAG, "versionCheck version:" + version);
        Log.d(TAG, "versionCheck targetVersion:" + targetVersion);
        // Strict comparison: equal version codes return false, so only a higher target counts as
        // an update.
        return version < targetVersion;
    }


    /**
     * Non-cancelable dialog with release notes; cancel just closes it, and confirm closes it after
     * starting the download.
     */
    public static void showTip(Context context, String url, String content) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        final View view = View.inflate(context, R.layout.dialog_update, null);

        dialog.setView(view, 0, 0, 0, 0);
        // Transparent window background, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // Starts the download under a non-cancelable horizontal progress dialog; the update dialog
        // is dismissed right after doDownload returns, not when the download finishes.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //进度条
                final DownloadProgressDialog downloadDialog = new DownloadProgressDialog(context);

                downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                downloadDialog.setTitle("下载提示");
                downloadDialog.setMessage("当前下载进度:");
                // 显示确定的下载进度
                downloadDialog.setIndeterminate(false);
                // 不能被用户撤销（点击其他区域同样）
                downloadDialog.setCancelable(false);
                // 点击对话框以外的地方时，无反应。
                downloadDialog.setCanceledOnTouchOutside(false);
                downloadDialog.show();


                doDownload(context, url, new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        downloadDialog.dismiss();
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // Progress is passed straight to the dialog; doDownload logs the same
                        // value as a percentage.
                        downloadDialog.setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                        downloadDialog.dismiss();
                    }


                });
                dialog.dismiss();
            }
        });

    }

    /**
     * Path of the APK most recently started by doDownload; installApk acts on this, so it must run
     * after doDownload has set it.
     */
    public static File file = null;

    public static void doDownload(final Context context, String url, final OnDownloadListener onDownloadListener) {
        // Stays empty if the directory lookup throws, and only the log records that failure.
        String parentPath = "";

        try {
            // From Lollipop on, the APK goes to app-specific external storage; below that, to
            // internal files.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                parentPath = context.getExternalFilesDir(null).getPath();
            } else {
                parentPath = context.getFilesDir().getPath();
            }
        } catch (Exception e) {
            Log.d(TAG, "doDownload e:" + e.getMessage());
        }
        Log.d(TAG, "doDownload parentPath:" + parentPath);
        file = new File(parentPath, "myhouse.apk");
        String apkFileLoc = file.getAbsolutePath();
        // Removes any earlier download so the new one starts from an empty file.
        if (file.exists()) {
            Log.d(TAG, "doDownload delete APK");
            file.delete();
        }

        try {
            DownloadUtil.get().download(url, apkFileLoc, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {

                    Log.d(TAG, "doDownload download success");
                    // Install is attempted before the listener hears of success, and success is
                    // still reported if installApk rejects the file.
                    installApk(context);

                    onDownloadListener.onDownloadSuccess();
                }

                @Override
                public void onDownloading(int progress) {
                    Log.d(TAG, "doDownload download:" + progress + "%");
                    onDownloadListener.onDownloading(progress);

                }

                @Override
                public void onDownloadFailed() {
                    Log.d(TAG, "doDownload download fail");

                    onDownloadListener.onDownloadFailed();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "doDownload e2:" + e.getMessage());
            // Errors thrown while starting the download are reported as a failed download.
            onDownloadListener.onDownloadFailed();
        }

    }

    public static void installApk(final Context context) {
        // Refuses to install unless the APK declares this app's package and carries the same
        // signatures; a rejected file is deleted.
        if (file == null || !isSignedLikeApp(context, file)) {
            Log.d(TAG, "installApk package or signature mismatch");
            if (file != null && file.exists()) {
                file.delete();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // authority为清单文件中配置的 包名+".provider"
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Log.d(TAG, "installApk 7.0data:" + data);
        } else {
            data = Uri.fromFile(file);
            Log.d(TAG, "installApk data:" + data);
        }
        // MIME type that hands the file to the package installer; on N and above it goes as a
        // content URI with read permission, below that as a file URI.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Reads the archive's package name and signatures and compares them with the installed app's.
     * It returns false for any exception, an unreadable archive, a different package, or missing
     * or unequal signature arrays.
     */
    private static boolean isSignedLikeApp(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order, and an empty archive
            // signature list is rejected.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            Log.d(TAG, "isSignedLikeApp e:" + e.getMessage());
            return false;
        }
    }

    /**
     * 下载状态回调
     */
    public interface OnDownloadListener {

        /**
         * Called after installApk has run, whether or not the installer was started.
         */
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
