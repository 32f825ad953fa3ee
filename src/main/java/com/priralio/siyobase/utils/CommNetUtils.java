/*
 * Fetches an update descriptor over HTTP and delivers it parsed as UpdateResult. getUpdate runs a
 * blocking GET on ThreadUtils' IO pool, and the task's onSuccess step parses the body with Gson
 * and calls ResponseCallBack. It calls onSucces with the UpdateResult, or calls onError with null
 * for an empty body, a null parse result or a parse exception.
 */
package com.priralio.siyobase.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.priralio.siyobase.bean.UpdateResult;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Response;

public class CommNetUtils {


    private static String Tag = "NetUtils";

    /**
     * Callback for getUpdate; onSucces receives an UpdateResult typed as Object, so callers must
     * cast it.
     */
    public interface ResponseCallBack {

        void onSucces(Object result);

        void onError(String msg);

    }


    public static void getUpdate(String url, ResponseCallBack responseCallBack) {

        // With no network connection, neither callback method is ever called.
        if (NetworkUtils.isConnected()) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    Log.i(Tag, "getUpdate onRequeset:" + url);
                    try {
                        Response response = OkHttpUtils.get().url(url).build().execute();
                        // The body is read into a String here on the background thread; an
                        // IOException is printed and becomes a null result.
                        return response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onSuccess(String result) {

                    // Both a null result from a failed request and an empty body take the onError
                    // branch below.
                    if (!TextUtils.isEmpty(result)) {
                        Log.i(Tag, "getUpdate onResponse:" + result);
                        try {
                            UpdateResult updateResult = new Gson().fromJson(result, UpdateResult.class);
                            // fromJson can return null, for example for the JSON literal null, and
                            // that case is reported as an error.
                            if (updateResult != null) {
                                responseCallBack.onSucces(updateResult);
                                Log.i(Tag, "getUpdate onResponse result" + updateResult.toString());

                            } else {
                                responseCallBack.onError(null);
                                Log.i(Tag, "getUpdate onResponse result is null");

                            }
                        } catch (Exception e) {
                            // Parse failures land here, and so does any exception thrown inside
                            // the caller's onSucces; either way the caller then gets
                            // onError(null).
                            e.printStackTrace();
                            Log.i(Tag, "getUpdate onResponse Exception" + e.getMessage());
                            responseCallBack.onError(null);
                        }

                    } else {
                        Log.i(Tag, "getUpdate onResponse is null");
                        responseCallBack.onError(null);
                    }


                }
            });




        }

    }
}
