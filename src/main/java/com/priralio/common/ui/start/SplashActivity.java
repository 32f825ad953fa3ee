/*
 * Runs the launch screen. On first use it shows a privacy dialog; otherwise it fetches the ad
 * settings, stores the per-channel ad switches and ad ids, and either loads a splash ad or waits
 * before moving on. Most routes end in intoHomePage, which starts MainActivity after a further
 * AD_TIME_OUT delay unless the screen has already closed. The settings must be written into
 * SPStaticUtils and ADUtils before loadSplashAd runs, because it reads ADUtils.splashAd.
 * mForceGoMain is set when the screen stops and lets onResume send the user on after leaving.
 */
package com.priralio.common.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.priralio.siyobase.bean.AdsSetResult;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.NetUtils;
import com.priralio.common.utils.SharedPUtils;
import com.priralio.common.utils.UIUtils;
import com.priralio.siyobase.base.BaseActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 开屏
 */
public class SplashActivity extends BaseActivity {
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    /**
     * The 3000 ms value is used twice: as the load timeout passed to loadSplashAd and as the delay
     * inside intoHomePage.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Set once the activity stops, for example when the user leaves the app during the splash; the
     * next onResume then moves on.
     */
    private boolean mForceGoMain;
    private CSJSplashAd mSplashAd;


    protected void initViews(Bundle savedInstanceState)  {
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = ADUtils.getTTAdManager().createAdNative(this);


        // A stored value below 0 selects the first-launch path. That path skips the ad settings
        // request, so no splash ad is loaded.
        if (SharedPUtils.getInt(this,CommUtils.KEY_IS_SHOW_PRIVACYDIALOG)<0){
            CommUtils.startPrivacyDialog(SplashActivity.this, new CommUtils.OnClick() {
                @Override
                public void onLeftClick() {
                    // Declining the dialog closes the launch screen without going on to
                    // MainActivity.
                    finish();
                }

                // Accepting starts analytics with uncaught-exception capture on and its log output
                // off, initialises the ad SDK, then goes home after the usual 3000 ms.
                @Override
                public void onRight() {
                    //初始化友盟
                    UMConfigure.init(SplashActivity.this, UMConfigure.DEVICE_TYPE_PHONE, Conts.UmAppid);
                    MobclickAgent.setScenarioType(SplashActivity.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
                    //关闭日志输出
                    UMConfigure.setLogEnabled(false);
                    MobclickAgent.setCatchUncaughtExceptions(true);
                    ADUtils.initCSJ(MainApplication.getApplication());
                    intoHomePage();
                }
            });
        }else {
            // A failed or unusable answer still reaches MainActivity. Each fallback waits 2000 ms
            // and intoHomePage adds 3000 ms, 5000 ms in all.
            NetUtils.getAdsSet(new NetUtils.ResponseCallBack() {
                @Override
                public void onSucces(Object o) {
                    AdsSetResult adsSetResult = (AdsSetResult) o;
                    if (adsSetResult!=null && adsSetResult.getData()!=null &&
                            adsSetResult.getData().size()>0 ){
                        // Only the first entry whose channel equals this build's analytics channel
                        // is used; the return below then skips the no-match fallback.
                        for (int i = 0; i < adsSetResult.getData().size(); i++) {
                            if(adsSetResult.getData().get(i).getChannel().equals(
                                    AnalyticsConfig.getChannel(SplashActivity.this))){
                                // A closed flag forces all four ad switches off, whatever the
                                // per-type values say. Otherwise each switch copies its value from
                                // the entry.
                                if(adsSetResult.getData().get(i).isAdClose()){
                                    SPStaticUtils.put(Conts.key_isSplashAd,false);//p-开屏广告
                                    SPStaticUtils.put(Conts.key_isInsertAd,false);// p-插屏广告
                                    SPStaticUtils.put(Conts.key_isRewardAd,false);// p-激励广告
                                    SPStaticUtils.put(Conts.key_isNativeAd,false);// P-原生广告
                                }else {
                                    SPStaticUtils.put(Conts.key_isSplashAd,adsSetResult.getData().get(i).getSplashAd());
                                    SPStaticUtils.put(Conts.key_isInsertAd,adsSetResult.getData().get(i).getInsertAd());
                                    SPStaticUtils.put(Conts.key_isRewardAd,adsSetResult.getData().get(i).getRewardAd());
                                    SPStaticUtils.put(Conts.key_isNativeAd,adsSetResult.getData().get(i).getNativeAd());
                                }

                                // The ad ids are copied even when ads are closed, and
                                // ADUtils.splashAd must be set here because loadSplashAd reads it.
                                ADUtils.fullScreenVideoAd =  adsSetResult.getData().get(i).getInsertAdId();
                                ADUtils.splashAd = adsSetResult.getData().get(i).getSplashAdId();
                                ADUtils.rewardAd = adsSetResult.getData().get(i).getRewardAdId();
                                ADUtils.nativeAd = adsSetResult.getData().get(i).getNativeAdId();
                                // The stored splash switch, which the close switch turned off.
                                if(SPStaticUtils.getBoolean(Conts.key_isSplashAd)){
                                    loadSplashAd();
                                }else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            intoHomePage();
                                        }
                                    }, 2000);
                                }
                                return;
                            }
                        }
                        // 没有匹配的渠道配置
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                intoHomePage();
                            }
                        }, 2000);
                    }else {
                        // A null result or an empty data list takes the same 5000 ms route to
                        // MainActivity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                intoHomePage();
                            }
                        }, 2000);
                    }
                }
                @Override
                public void onError(String msg) {
                    // A failed request also moves on after 2000 plus 3000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intoHomePage();
                        }
                    }, 2000);
                }
            });
        }


    }



    /**
     * Returning here schedules intoHomePage only after a stop and only when the stored privacy
     * value is above 0; a first-launch value below 0 never triggers it.
     */
    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain && SharedPUtils.getInt(this, CommUtils.KEY_IS_SHOW_PRIVACYDIALOG) > 0) {
            intoHomePage();
        }
        super.onResume();
    }

    /**
     * Marks that the user left, so the next onResume continues to MainActivity instead of waiting
     * on the ad callbacks.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }



    /**
     * Clears the container so the ad view added by showSplashView is detached when the screen goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
    }

    @Override
    protected void initListener(){

    }

    @Override
    protected void initData(){

    }

    /**
     * Every caller adds another 3000 ms delay; only the first pending call to run starts
     * MainActivity, and none does once the screen was closed.
     */
    public void intoHomePage(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                CommUtils.report("event_intoHomePage");
            }
        }, AD_TIME_OUT);

    }


    /**
     * Requests one splash ad for ADUtils.splashAd with a 3000 ms timeout. Only the failure and
     * close callbacks navigate, so a loaded ad must render and then be closed before the app moves
     * on.
     */
    private void loadSplashAd(){
        //创建开屏广告请求参数AdSlot
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        // The template size is given in dp and the image size in pixels, both spanning the full
        // screen. Width comes from UIUtils in both units; height comes in pixels and is converted
        // with px2dip.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int imageWidth = UIUtils.getScreenWidthInPx(this);
        int imageHeight = UIUtils.getScreenHeight(this);

        float expressViewHeight= UIUtils.px2dip(this,imageHeight);

        //模板广告需要设置期望个性化模板广告的大小,单位dp
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADUtils.splashAd)
                //模板广告请设置expressViewAcceptedSize
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                .setImageAcceptedSize(imageWidth,imageHeight)
                .build();
        //加载广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Load success only logs; the ad is shown from the render callback.
            @Override
            public void onSplashLoadSuccess() {
                Log.i("AdUtils","onSplashLoadSuccess");
            }

            // Failing to load, like failing to render, goes on to MainActivity after 3000 ms.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.i("AdUtils","onSplashLoadFail");
                intoHomePage();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                Log.i("AdUtils","onSplashRenderSuccess");
                // The rendered ad is kept in mSplashAd and drawn into mSplashContainer. Its
                // listener navigates only when the ad closes, for any closeType.
                mSplashAd = csjSplashAd;
                // 展示开屏
                mSplashAd.showSplashView(mSplashContainer);
                mSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.i("AdUtils","onSplashAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.i("AdUtils","onSplashAdClick");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        Log.i("AdUtils","onSplashAdClose");
                        intoHomePage();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.i("AdUtils","onSplashRenderFail" + csjAdError.getCode() + csjAdError.getMsg());
                intoHomePage();
            }
        },AD_TIME_OUT);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_layout;
    }
}
