/*
 * Fetches the remote ad-control JSON and applies it. getAdsSet picks a config URL from the running
 * app's package name, downloads it on a background task and parses it into AdsSetResult. For each
 * entry whose channel matches the analytics channel it stores per-type ad switches in
 * SharedPreferences and copies slot ids into SiyoADUtils. The caller gets onSucces with the parsed
 * result, or onError(null) for an empty body, a parse failure or a missing data list.
 */
package com.priralio.siyobase.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.priralio.siyobase.bean.AdsSetResult;
import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

/**
 * 网络请求公用工具类
 */

public class SiyoNetUtils {

    private static String Tag = "NetUtils";
    public static String API_GET_NEWS = "http://www.adconfig.example/news.json"; // 获取新闻数据json
    public static String API_AD_SET = "http://www.adconfig.example/json/bike/adset.json"; // 广告状态控制json
    /**
     * Default config URL; getAdsSet overwrites this shared static for known package names, and the
     * new value stays for later calls.
     */
    public static String API_ADS_SET = "http://www.adconfig.example/json/bike/adsSet.json"; // 广告状态控制json包含id

    /**
     * 获取广告状态控制  ChuanShanJia广告数据
     *
     * @param context
     * @param responseCallBack
     */
    public static void getAdsSet(Context context, ResponseCallBack responseCallBack) {
        // Offline calls return at once, and neither callback fires.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // 当前app的packageName
        if (AppUtils.getAppPackageName().equals("com.priralio.bike")) {
            // Known packages each get their own config file; any other package keeps whatever
            // API_ADS_SET already holds.
            API_ADS_SET = "http://www.adconfig.example/json/ad/adsSetBike.json";

        } else if (AppUtils.getAppPackageName().equals("com.priralio.sport")) {
            API_ADS_SET = "http://www.adconfig.example/json/ad/adsSetSport.json";

        } else if (AppUtils.getAppPackageName().equals("com.priralio.bill")) {
            API_ADS_SET = "http://www.adconfig.example/json/ad/adsSetBill.json";

        } else if (AppUtils.getAppPackageName().equals("com.priralio.read")) {
            API_ADS_SET = "http://www.adconfig.example/json/ad/adsSetRead.json";

        } else if (AppUtils.getAppPackageName().equals("com.priralio.health")) {
            API_ADS_SET = "http://www.adconfig.example/json/ad/adsSetHealth.json";

        } else if (AppUtils.getAppPackageName().equals("com.priralio.checklist")) {
            API_ADS_SET = "http://www.adconfig.example/json/ad/adsSetCheckList.json";

        }

        // The request runs in doInBackground, and its return value is handed to onSuccess for
        // parsing.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                Log.i(Tag, "getAdSet onRequeset:" + API_ADS_SET);
                String response = null;
                try {
                    // An IOException leaves response null, which onSuccess treats like an empty
                    // body.
                    response = OkHttpUtils.get().url(API_ADS_SET).build().execute().body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Log.i(Tag, "getAdSet onResponse:" + response);
                    //解析返回json

                    try {
                        // A body that Gson cannot parse throws into the catch below and ends in
                        // onError(null).
                        AdsSetResult adsSetResult = new Gson().fromJson(response, AdsSetResult.class);
                        if (adsSetResult != null && adsSetResult.getData() != null) {

                            if (adsSetResult != null && adsSetResult.getData() != null && adsSetResult.getData().size() > 0) {
                                // Every entry whose channel equals the analytics channel is
                                // applied in order, so if there are duplicates the last match
                                // wins; entries for other channels are ignored.
                                for (int i = 0; i < adsSetResult.getData().size(); i++) {
                                    if (adsSetResult.getData().get(i).getChannel().equals(AnalyticsConfig.getChannel(context))) {
                                        // adClose turns all four switches off, but the slot ids
                                        // below are still updated; otherwise each switch is copied
                                        // from the entry.
                                        if (adsSetResult.getData().get(i).isAdClose()) {
                                            SPStaticUtils.put(SiyoConstents.key_isSplashAd,false);
                                            SPStaticUtils.put(SiyoConstents.key_isInsertAd,false);
                                            SPStaticUtils.put(SiyoConstents.key_isRewardAd,false);
                                            SPStaticUtils.put(SiyoConstents.key_isNativeAd,false);
                                        } else {
                                            SPStaticUtils.put(SiyoConstents.key_isSplashAd, adsSetResult.getData().get(i).getSplashAd());
                                            SPStaticUtils.put(SiyoConstents.key_isInsertAd, adsSetResult.getData().get(i).getInsertAd());
                                            SPStaticUtils.put(SiyoConstents.key_isRewardAd, adsSetResult.getData().get(i).getRewardAd());
                                            SPStaticUtils.put(SiyoConstents.key_isNativeAd, adsSetResult.getData().get(i).getNativeAd());
                                        }

                                        //广告id
                                        SiyoADUtils.fullScreenVideoAd = adsSetResult.getData().get(i).getInsertAdId();
                                        SiyoADUtils.splashAd = adsSetResult.getData().get(i).getSplashAdId();
                                        SiyoADUtils.rewardAd = adsSetResult.getData().get(i).getRewardAdId();
                                        SiyoADUtils.nativeAd = adsSetResult.getData().get(i).getNativeAdId();

                                    }
                                }
                            }

                            // Success is reported even when no entry matched the channel; in that
                            // case preferences and slot ids are left unchanged.
                            responseCallBack.onSucces(adsSetResult);

                                Log.i(Tag, "getAdSet onResponse result" + adsSetResult);
                            } else {
                                // Reached when the parsed result or its data list is null.
                                responseCallBack.onError(null);
                                Log.i(Tag, "getAdSet onResponse result is null");
                            }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(Tag, "getAdSet onResponse Exception" + e.getMessage());
                        responseCallBack.onError(null);
                    }
                } else {
                    Log.i(Tag, "getAdSet onResponse is null");
                    responseCallBack.onError(null);
                }
            }
        });
    }


    /**
     * 网络请求回调
     */

    public interface ResponseCallBack{
        /**
         * onSucces receives the AdsSetResult; every failure path here calls onError with null.
         */
        void onSucces(Object object);
        void onError(String msg);
    }
}
