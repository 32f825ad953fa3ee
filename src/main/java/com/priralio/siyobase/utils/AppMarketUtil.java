/*
 * Sends the user to an installed app store, either for this app after a one-time prompt or for a
 * given package directly. goThirdApp gates the prompt with a persisted flag, an optional random
 * skip and the in-memory tag. goStore then finds the first installed store in a fixed priority
 * order, and openDialog shows GoStoreDialog over the top activity, whose callback calls
 * startAppStore with this app's package. goStoreDetail uses the same order but opens the store
 * page with no dialog, and isAvilible checks installation by asking PackageManager for package
 * info.
 */
package com.priralio.siyobase.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.priralio.siyobase.ui.view.GoStoreDialog;

import java.util.Random;

/**
 * 跳转到各个手机的应用商店
 */

public class AppMarketUtil {

    /**
     * Store package names; goStore and goStoreDetail test them in the order OPPO, HUAWEI,
     * YINGYONGBAO, VIVO, XIAOMI, OPPO2.
     */
    private static String HUAWEI = "com.huawei.appmarket";//华为应用商店
    public static String OPPO = "com.heytap.market";
    public static String OPPO2 = "com.oppo.market";//Oppo
    private static String YINGYONGBAO = "com.tencent.android.qqdownloader";//应用宝
    public static final String VIVO = "com.bbk.appstore";//vivo
    public static String XIAOMI = "com.xiaomi.market";
    private static String SAMSUNG = "com.sec.android.app.samsungapps";//三星应用商店

    /**
     * Set to 1 once goThirdApp gets past its checks and never reset in this class, so the prompt
     * is tried at most once per process even if the persisted flag is cleared.
     */
    public static int tag = 0; //1 已经弹出

    public static void goThirdApp() {
        goThirdApp(true);
    }


    /**
     *  控制只显示一次
     */
    public static void goThirdApp(boolean randomSkip) {


         // The flag is written true before the random roll, so a skipped roll still uses up the
         // one chance: a roll of 42 returns below, and every later call returns here.
         boolean isFirst = SPStaticUtils.getBoolean("AppMarketUtil",false);
         if(isFirst)return;

        SPStaticUtils.put("AppMarketUtil",true);

        // With randomSkip on, about 80 of 100 calls return here, leaving roughly a 20% chance the
        // prompt ever shows.
        if(randomSkip && new Random().nextInt(100) < 80){
            return;
        }


            if (tag == 0) {
                tag = 1;
                goStore();


            }

    }



    public static void goStore() {

        // Only the first installed store gets a dialog; if none of the six is installed, nothing
        // is shown.
        if (isAvilible(Utils.getApp(), OPPO)) {
            openDialog(OPPO);
        } else if (isAvilible(Utils.getApp(), HUAWEI)) {
            openDialog(HUAWEI);
        } else if (isAvilible(Utils.getApp(), YINGYONGBAO)) {
            openDialog(YINGYONGBAO);
        }  else if (isAvilible(Utils.getApp(), VIVO)) {
            openDialog(VIVO);
        }else if (isAvilible(Utils.getApp(), XIAOMI)) {
            openDialog(XIAOMI);
        }else if (isAvilible(Utils.getApp(), OPPO2)) {
            openDialog(OPPO2);
        }
    }


    private static void openDialog(final String market) {

        // With no top activity to host the dialog, the prompt is dropped, although goThirdApp has
        // already used up its one chance.
        if(ActivityUtils.getTopActivity() == null)return;

        GoStoreDialog dialog = new GoStoreDialog(ActivityUtils.getTopActivity(), new Runnable() {

            @Override
            public void run() {

                // goStore only ever passes a non-empty constant, so the toast branch is reached
                // only if market is empty.
                if (TextUtils.isEmpty(market)) {
                    ToastUtils.showShort("未检测到应用市场");
                } else {
                    // The top activity is looked up again at click time rather than captured when
                    // the dialog was built.
                    startAppStore(ActivityUtils.getTopActivity(),AppUtils.getAppPackageName(),market);
                }

            }
        });

        dialog.show();



    }
    public static void startAppStore(Context context, String appPkg, String marketPkg) {
        try {

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets this start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            // Any failure, such as no activity handling the link, is only printed, so callers get
            // no signal.
            e.printStackTrace();
        }
    }

    /**
     * Works like goStore but with no prompt and no once-only guards; if no store in the chain is
     * installed, the call does nothing.
     */
    public static void goStoreDetail(String pkgName) {

        if (isAvilible(Utils.getApp(), OPPO)) {
            startAppStore(ActivityUtils.getTopActivity(),pkgName,OPPO);
        } else if (isAvilible(Utils.getApp(), HUAWEI)) {
            startAppStore(ActivityUtils.getTopActivity(),pkgName,HUAWEI);
        } else if (isAvilible(Utils.getApp(), YINGYONGBAO)) {
            startAppStore(ActivityUtils.getTopActivity(),pkgName,YINGYONGBAO);
        }  else if (isAvilible(Utils.getApp(), VIVO)) {
            startAppStore(ActivityUtils.getTopActivity(),pkgName,VIVO);
        }else if (isAvilible(Utils.getApp(), XIAOMI)) {
            startAppStore(ActivityUtils.getTopActivity(),pkgName,XIAOMI);
        }else if (isAvilible(Utils.getApp(), OPPO2)) {
            startAppStore(ActivityUtils.getTopActivity(),pkgName,OPPO2);
        }

    }


    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        try {
            // Only whether the call succeeds matters; the returned info is discarded.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) { // 抛出找不到的异常，说明该程序未安装
            Log.d("市场", "PackageManager=" + e.getMessage());
        }
        return false;
    }
}
