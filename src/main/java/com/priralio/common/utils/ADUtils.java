/*
 * Sets up the openadsdk ad SDK and loads and shows full-screen video ads. initCSJ starts the SDK
 * with the config from buildConfig, which blocks device-identifier access and passes a
 * personalised-ads flag read from preferences. showFullScreenVideoAd later uses that SDK through
 * TTAdSdk.getAdManager, and the work is asynchronous. The load callback stores the ad in a static
 * field and attaches listeners. The cached callback then shows the stored ad and clears the field.
 * The static fields are shared by every call and every callback, so overlapping loads write to the
 * same state.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADUtils {
    //穿山甲广告
    private static String appid = "YOUR_CSJ_APP_ID";
    /**
     * Of the ad code IDs, only fullScreenVideoAd is read by the methods here; the splash, native
     * and reward IDs are empty.
     */
    public static String splashAd = "";
    public static String nativeAd = "";
    public static String fullScreenVideoAd = "YOUR_FULLSCREEN_AD_CODE_ID";
    public static String rewardAd = "";
    /**
     * Passes the ad from onFullScreenVideoAdLoad to the cached callback that shows it; set to null
     * after showing or when the ad is closed.
     */
    private static TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Set true by the first onDownloadActive callback and reset by onIdle.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * Set false when an ad is loaded and true by either cached callback.
     */
    private static boolean mIsLoaded = false;
    /**
     * Returns the SDK's manager on each call without keeping its own reference.
     */
    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Only a failed init is logged, with its code and message; success does nothing, and the app
     * runs on without ads if init fails.
     */
    public static void initCSJ(Context applicationContext) {
        TTAdSdk.init(applicationContext,
                buildConfig(appid), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("adtest","csj init:"+code+"   "+msg);
                    }
                });
    }

    /**
     * Starts a fresh load on each call and shows the ad once its video is cached. The context is
     * cast to Activity at show time, so it must be an Activity.
     */
    public static void showFullScreenVideoAd(final Context context) {
        // The insert-ad switch counts as on when the key was never stored, so ads are shown by
        // default.
        if (!SPStaticUtils.getBoolean(Conts.key_isInsertAd,true)){
            return;
        }

            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            // Creates a new TTAdNative for each call, bound to the given context.
            TTAdNative ttAdNative = ttAdManager.createAdNative(context);
            // Width 300 with height 0 lets the height follow the width.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(fullScreenVideoAd)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(300, 0)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            // The load runs asynchronously, so this method returns before any callback fires.
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A load error is only logged together with the code ID; nothing is shown and
                    // the load is not retried.
                    Log.i("adtest","csj screenad:"+code+"   "+message+"   id:"+fullScreenVideoAd);

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    Log.i("adtest","csj screenad:onFullScreenVideoAdLoad:"+fullScreenVideoAd);
                    // Stored so the cached callback can show it; mIsLoaded is reset so the ad is
                    // shown only after its video is cached.
                    mttFullVideoAd = ad;
                    mIsLoaded = false;
                    // These callbacks only log, except onAdClose, which drops the stored ad.
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.i("adtest","csj screenad:onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.i("adtest","csj screenad:onAdVideoBarClick");
                        }

                        @Override
                        public void onAdClose() {
                            Log.i("adtest","csj screenad:onAdClose");

                            if (mttFullVideoAd != null) {
                                mttFullVideoAd = null;
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.i("adtest","csj screenad:onVideoComplete");

                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.i("adtest","csj screenad:onSkippedVideo");
                        }
                    });
                    // Handles ads that offer an app download: it logs each stage and tracks the
                    // download-active flag.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            mHasShowDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("adtest", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("adtest", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("adtest", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d("adtest", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d("adtest", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                        }
                    });


                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.i("adtest","csj screenad:onFullScreenVideoCached");
                    // This overload only marks the ad as loaded; showing happens in the overload
                    // that receives the ad.
                    mIsLoaded = true;
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.i("adtest","csj screenad:onFullScreenVideoCached2");
                    // mIsLoaded is set just before the test, so the branch depends only on whether
                    // mttFullVideoAd is still set. After onFullScreenVideoAdLoad has stored an ad,
                    // the ad is shown. If the field was already cleared by an earlier show or a
                    // close, the toast appears instead.
                    mIsLoaded = true;
                    if (mttFullVideoAd!=null&&mIsLoaded){
                        // 展示场景：游戏时，系统赠送的礼物和奖励
                        mttFullVideoAd.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        // Cleared right after showing, so a repeat cached callback for the same
                        // load shows the toast instead of a second ad.
                        mttFullVideoAd = null;
                    }else {
                        // The toast asks the user to load the ad first.
                        ToastUtils.showShort("请先加载广告");
                    }
                }
            });
        }


    /**
     * Builds the SDK config used by initCSJ, with appid as the application ID and the app name
     * taken from AppUtils.
     */
    public static TTAdConfig buildConfig(String appid) {
        // Each override returns false or an empty string, so the SDK gets no location, IMEI, phone
        // state, Wi-Fi state, MAC address, external-write access, OAID or Android ID through this
        // controller.
        TTCustomController customController = new TTCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public String getDevImei() {
                return "";
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return "";
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return "";
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }
        };
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        // Personalised ads are sent as "1" when the preference is true or missing, and as "0" when
        // it is false, encoded by getData.
        builder.appId(appid)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppUtils.getAppName())
                .customController(customController)
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络类型
                .supportMultiProcess(false)//是否支持多进程
                .data(getData(SPStaticUtils.getBoolean(Conts.key_isPersonalAd, true) ? "1" : "0"))
                .needClearTaskReset();
        return builder.build();
    }

    /**
     * Wraps the flag in a one-element JSON array, e.g. "1" becomes
     * [{"name":"personal_ads_type","value":"1"}]. If building the JSON throws, the stack trace is
     * printed and an empty string is returned.
     */
    private static String getData(String data) {
        try {

            JSONObject personalAdsControl = new JSONObject();
            personalAdsControl.put("name", "personal_ads_type");
            personalAdsControl.put("value", data);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(personalAdsControl);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
