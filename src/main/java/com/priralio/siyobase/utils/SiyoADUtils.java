/*
 * Wraps the TT ad SDK: initCSJ starts the SDK with a privacy-restricting config,
 * showFullScreenVideoAd loads a full-screen video and shows it once it is cached, and showRewardAd
 * does the same for a rewarded video while reporting progress through RewardClick. Slot ids live
 * in public static fields that SiyoNetUtils.getAdsSet overwrites from remote config, so their
 * values at call time decide which slot is requested. An empty id makes either show method return
 * without loading. The full-screen path keeps the loaded ad and its flags in static fields shared
 * across calls.
 */
package com.priralio.siyobase.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲广告统一工具类
 */

public class SiyoADUtils {

    /**
     * App id passed to the SDK; initCSJ does nothing but log when this is empty.
     */
    private static String appid = "YOUR_CSJ_APP_ID";
    /**
     * Slot ids; the show methods read fullScreenVideoAd and rewardAd at call time, and
     * SiyoNetUtils.getAdsSet replaces all four with the ids for the app's channel.
     */
    public static String splashAd = "";
    public static String fullScreenVideoAd = "YOUR_FULL_SCREEN_VIDEO_CODE_ID";
    public static String rewardAd = "";
    public static String nativeAd = "";

    /**
     * 获取穿山甲广告管理器
     */
    public static TTAdManager getTTAdManager() {
        // Accessor for the SDK's manager; showRewardAd goes through it, while
        // showFullScreenVideoAd calls TTAdSdk.getAdManager directly, so both reach the same
        // manager.
        return TTAdSdk.getAdManager();
    }

    /**
     * Full-screen ad held between the load and cache callbacks; set on load and cleared after it
     * is shown or closed, so it is null whenever no ad is pending.
     */
    private static TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Initialises the SDK with buildConfig(appid); the result is only logged, so callers get no
     * signal of success or failure.
     */
    public static void initCSJ(Context context) {
        if (TextUtils.isEmpty(appid)) {
            Log.i(SiyoADUtils.class.getName(), "initCSJ appid is null");
            return;
        }
        TTAdSdk.init(context, buildConfig(appid), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.i(SiyoADUtils.class.getName(), "csj init:success");

            }

            @Override
            public void fail(int code, String msg) {
                Log.i(SiyoADUtils.class.getName(), "csj init:fail" + code + "   " + msg);
            }
        });
    }

    /**
     * 构建穿山甲SDK配置
     *
     * @param appId appId
     * @return TTAdConfig
     */
    public static TTAdConfig buildConfig(String appId) {
        // Privacy controller handed to the SDK: every boolean permission hook returns false and
        // every device identifier hook returns an empty string, so the SDK may not use location,
        // storage, Android ID, phone state or Wi-Fi state, and it gets no OAID, IMEI or MAC from
        // the app.
        TTCustomController ttCustomController = new TTCustomController() {//用户自定义隐私权限
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return "";
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public String getDevImei() {
                return "";
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return "";
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }
        };
        // SDK config with texture-view playback, the app name from AppUtils, debug logging on, and
        // direct downloads allowed on Wi-Fi and 3G only.
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        builder
                .appId(appId)
                .useTextureView(true)//使用TextureView控件播放视频
                .appName(AppUtils.getAppName())
                .customController(ttCustomController)//隐私权限配置，见上方自定义控制器
                .titleBarTheme(1)
                .allowShowNotify(true)//是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)//是否在锁屏场景支持展示广告落地页
                .debug(true)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                .supportMultiProcess(false)//是否支持多进程
                .needClearTaskReset();
        return builder.build();
    }

    /**
     * Wraps one setting as a one-element JSON array of name/value pairs; for data "0" it returns
     * [{"name":"personal_ads_type","value":"0"}], and any JSON failure yields an empty string.
     */
    private static String getData(String data) {
        try {
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", data);
            JSONArray array = new JSONArray();
            array.put(object);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    // 是否已进入下载中状态
    private static boolean mHasShowDownloadActive = false;

    /**
     * True once the pending full-screen ad's video is cached; reset to false when a new ad
     * arrives, so it tracks only the latest load.
     */
    private static boolean mIsLoaded = false;

    /**
     * Requests one full-screen video for the fullScreenVideoAd slot and shows it automatically:
     * onFullScreenVideoAdLoad stores the ad and wires listeners, then onFullScreenVideoCached(ad)
     * displays it. The context is cast to Activity when showing, so callers must pass an Activity.
     */
    public static void showFullScreenVideoAd(Context context) {

        if (TextUtils.isEmpty(fullScreenVideoAd)) {
            Log.i(SiyoADUtils.class.getName(), "csj screenad: fullScreenVideoAd null");
            return;
        }

        // Vertical slot with deep links enabled; the express size asks for width 300 and height 0.
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId(fullScreenVideoAd) //广告位id
                        .setSupportDeepLink(true)//是否支持DeepLink
                        .setExpressViewAcceptedSize(300, 0)// 设置期望express宽高
                        .setOrientation(TTAdConstant.VERTICAL) //横竖屏  VERTICAL竖屏
                        .build(),
                new TTAdNative.FullScreenVideoAdListener() { //全屏视频广告加载监听

                    @Override
                    public void onError(int code, String message) {

                        // Load failures are only logged; nothing is shown and no caller is
                        // notified.
                        Log.i(SiyoADUtils.class.getName(), "csj screenad:" + code + "   " + message + "   id:" + fullScreenVideoAd + "    " + appid);

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) { //视频广告素材加载到

                        Log.i(SiyoADUtils.class.getName(), "csj screenad:onFullScreenVideoAdLoad:" + fullScreenVideoAd + "    " + appid);
                        // Stored so the cache callback can show it; mIsLoaded stays false until
                        // caching completes.
                        mttFullVideoAd = ad;
                        mIsLoaded = false;
                        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                Log.i(SiyoADUtils.class.getName(), "csj screenad:onAdShow");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Log.i(SiyoADUtils.class.getName(), "csj screenad:onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose() {
                                //广告关闭
                                Log.i(SiyoADUtils.class.getName(), "csj screenad:onAdClose");
                                // Once the reference is dropped here, a later cache callback finds
                                // null and does not show this ad again.
                                if (mttFullVideoAd != null) {
                                    mttFullVideoAd = null;
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.i(SiyoADUtils.class.getName(), "csj screenad:onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.i(SiyoADUtils.class.getName(), "csj screenad:onSkippedVideo");
                                //广告跳过
                            }
                        });
                        // Download progress for ads that install an app; apart from tracking
                        // whether a download is active, these callbacks only log.
                        ad.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                                // Going idle clears the flag so the next onDownloadActive marks a
                                // fresh download.
                                mHasShowDownloadActive = false;
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.d(SiyoADUtils.class.getName(), "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                                // Only the first progress report of a download changes the flag;
                                // later reports leave it set.
                                if (!mHasShowDownloadActive) {
                                    mHasShowDownloadActive = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.d(SiyoADUtils.class.getName(), "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.d(SiyoADUtils.class.getName(), "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                Log.d(SiyoADUtils.class.getName(), "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                Log.d(SiyoADUtils.class.getName(), "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                            }
                        });
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        Log.i(SiyoADUtils.class.getName(), "csj screenad:onFullScreenVideoCached");
                        // Only marks the ad as cached; showing happens in the overload that
                        // receives the ad.
                        mIsLoaded = true;
                    }

                    @Override//视频缓存完成后立即展示
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                        Log.i(SiyoADUtils.class.getName(), "csj screenad:onFullScreenVideoCached2");
                        mIsLoaded = true;


                        // Shows the ad stored by onFullScreenVideoAdLoad, not the parameter, then
                        // clears it so it is shown at most once; if the field is already null, for
                        // example after onAdClose or an earlier show, this only logs.
                        if (mttFullVideoAd != null && mIsLoaded) {
                            // GAME_GIFT_BONUS is the scene reported to the SDK for this show; the
                            // Activity cast throws if a non-Activity context was passed.
                            mttFullVideoAd.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                            mttFullVideoAd = null;
                        } else {
                            Log.i(SiyoADUtils.class.getName(), "请先加载广告");
                        }
                    }
                });
    }

    /**
     * Callback for showRewardAd. onVideoComplete fires on load failure, playback completion and
     * playback error, so it marks the end of the ad flow rather than success; onRewardVerify fires
     * only when the SDK verifies the reward.
     */
    public interface RewardClick {
        void onVideoComplete();

        void onRewardVerify();

    }

    /**
     * 获取激励视频广告
     *
     * @param context
     */
    public static void showRewardAd(Activity context, RewardClick rewardClick) {

        // With no reward slot id this returns without calling either RewardClick method, so
        // callers must handle that case themselves.
        if (TextUtils.isEmpty(rewardAd)) {
            Log.i(SiyoADUtils.class.getName(), "csj rewardAd: rewardAd null");
            return;
        }

        // Loads the rewardAd slot and shows it from onRewardVideoCached(ad) once its video is
        // cached; the load callback and the no-argument cache callback do nothing.
        getTTAdManager().createAdNative(context).loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(rewardAd)
                        .setAdLoadType(TTAdLoadType.LOAD)//标注此次广告请求为实时加载
                        .build()
                , new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {

                        // A failed load still reports onVideoComplete, so the caller's flow can
                        // carry on without a reward.
                        rewardClick.onVideoComplete();

                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {

                        // The listener is attached before showing so completion, error and verify
                        // events reach rewardClick; show, click, close, skip and arrival events
                        // are ignored.
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onVideoComplete() {
                                Log.i("AdUtils", "onVideoComplete");
                                rewardClick.onVideoComplete();
                            }

                            @Override
                            public void onVideoError() {
                                Log.i("AdUtils", "onVideoError");
                                // Playback errors are reported the same way as completion.
                                rewardClick.onVideoComplete();
                            }

                            @Override
                            public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
                                Log.i("AdUtils", "onRewardVerify");
                                // Only a passed check here signals the reward was granted; grant
                                // rewards here, not in onVideoComplete.
                                if (verify) rewardClick.onRewardVerify();
                            }

                            @Override
                            public void onSkippedVideo() {

                            }

                            @Override
                            public void onRewardArrived(boolean verify, int type, Bundle extra) {

                            }
                        });
                        // Shown straight from the cached callback, so there is no separate step
                        // between loading and display.
                        ad.showRewardVideoAd(context);

                    }

                });
    }
}
