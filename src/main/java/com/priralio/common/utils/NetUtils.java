/*
 * Fetches JSON over HTTP GET on a ThreadUtils IO thread and passes the parsed result to a
 * ResponseCallBack. Each public method first checks connectivity and, when offline, returns
 * without calling the callback at all. The body is read synchronously in doInBackground, then the
 * task's onSuccess parses it with Gson into NewsResult or AdsSetResult. An IO error, an empty
 * body, a parse exception or a missing payload all end in onError(null).
 */
package com.priralio.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.priralio.siyobase.bean.AdsSetResult;
import com.priralio.common.beans.NewsResult;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

public class NetUtils {
    /**
     * Public and non-final, so it can be reassigned; getNews reads the current value each time it
     * builds a request.
     */
    public static String API_GET_NEWS = "http://www.appserver.example/news/book/news.json";
    private static String Tag = "NetUtils";
    /**
     * Endpoint read by getAdsSet; like the other URLs it is read at request time, not copied.
     */
    public static String API_ADS_SET = "http://www.appserver.example/json/ad/adsSetRead.json";
    public static String API_UPDATE = "http://www.appserver.example/json/update/updateRead.json";

    /**
     * Requests the news endpoint and delivers the news list from NewsResult.getNews() rather than
     * the whole NewsResult.
     */
    public static void getNews(ResponseCallBack callBack) {
        // Offline means neither onSucces nor onError fires, so a caller waiting on the callback
        // must handle that case itself.
        if (NetworkUtils.isConnected()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    Log.i(Tag, "getNews onRequeset:" + API_GET_NEWS);
                    try {
                        // execute() blocks until the response arrives, which is why it runs inside
                        // doInBackground and not on the calling thread.
                        return OkHttpUtils.get().url(API_GET_NEWS).build().execute().body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Returning null sends an IO failure into the empty-result branch of
                        // onSuccess, which reports onError(null).
                        return null;
                    }

                }

                @Override
                public void onSuccess(String result) {
                    // isEmpty is true for both null and "", so a failed request and an empty body
                    // are handled the same way.
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(Tag, "getNews onResponse:" + result);
                        try {
                            NewsResult newsResult = new Gson().fromJson(result, NewsResult.class);
                            // JSON that parses but has no news value yields a null list and is
                            // treated as an error.
                            if (newsResult != null && newsResult.getNews() != null) {
                                callBack.onSucces(newsResult.getNews());
                                Log.i(Tag, "getNews onResponse result" + newsResult.getNews().toString());
                            } else {
                                callBack.onError(null);
                                Log.i(Tag, "getNews onResponse result is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(Tag, "getNews onResponse Exception" + e.getMessage());
                            // This catch also wraps callBack.onSucces, so if that callback throws,
                            // the caller receives onSucces and then onError.
                            callBack.onError(null);
                        }
                    } else {
                        Log.i(Tag, "getNews onResponse is null");
                        callBack.onError(null);

                    }
                }
            });

        }
    }

    /**
     * Same flow as getNews but with a caller-supplied URL; the response must still have the
     * NewsResult shape, and the logs reuse the getNews tag text.
     */
    public static void getCategory(final String api_url, ResponseCallBack callBack) {
        if (NetworkUtils.isConnected()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    Log.i(Tag, "getNews onRequeset:" + api_url);
                    try {
                        return OkHttpUtils.get().url(api_url).build().execute().body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }

                }

                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(Tag, "getNews onResponse:" + result);
                        try {
                            NewsResult newsResult = new Gson().fromJson(result, NewsResult.class);
                            if (newsResult != null && newsResult.getNews() != null) {
                                callBack.onSucces(newsResult.getNews());
                                Log.i(Tag, "getNews onResponse result" + newsResult.getNews().toString());
                            } else {
                                callBack.onError(null);
                                Log.i(Tag, "getNews onResponse result is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(Tag, "getNews onResponse Exception" + e.getMessage());
                            callBack.onError(null);
                        }
                    } else {
                        Log.i(Tag, "getNews onResponse is null");
                        callBack.onError(null);

                    }
                }
            });

        }
    }


    /**
     * Delivers the whole AdsSetResult to onSucces, but only when its data list is non-null.
     */
    public static void getAdsSet(ResponseCallBack callBack) {
        if (NetworkUtils.isConnected()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    Log.i(Tag, "getAdSet onRequeset:" + API_ADS_SET);
                    try {
                        return OkHttpUtils.get().url(API_ADS_SET).build().execute().body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }

                }

                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(Tag, "getAdSet onResponse:" + result);
                        try {
                            AdsSetResult adsSetResult = new Gson().fromJson(result, AdsSetResult.class);
                            if (adsSetResult != null && adsSetResult.getData() != null) {
                                callBack.onSucces(adsSetResult);
                                Log.i(Tag, "getAdSet onResponse result" + adsSetResult);
                            } else {
                                callBack.onError(null);
                                Log.i(Tag, "getAdSet onResponse result is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(Tag, "getAdSet onResponse Exception" + e.getMessage());
                            callBack.onError(null);
                        }
                    } else {
                        Log.i(Tag, "getAdSet onResponse is null");
                        callBack.onError(null);

                    }
                }
            });

        }
    }


    /**
     * Every call made in this class passes null as errorMsg, so implementations cannot rely on a
     * message.
     */
    public interface ResponseCallBack {
        public void onError(String errorMsg);

        /**
         * The object is the news list value for getNews and getCategory, and an AdsSetResult for
         * getAdsSet; callers must cast to match.
         */
        public void onSucces(Object object);
    }
}
