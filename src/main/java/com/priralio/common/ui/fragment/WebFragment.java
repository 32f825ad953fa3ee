/*
 * Hosts a WebView that opens the page named by the "url" argument, titled by the "title" argument,
 * with a progress bar, a back button and a home button. initView reads the arguments before
 * calling initWebView, which configures the WebView and loads url, so url has to be set by then.
 * The home button later reloads that same url.
 */
package com.priralio.common.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.priralio.common.R;
import com.priralio.siyobase.base.BaseFragment;

public class WebFragment extends BaseFragment implements View.OnClickListener{

    private View mRootView;
    private String url,title;
    private TextView title_tv;
    private ImageView iv_home,iv_back;
    private ProgressBar progressBar;
    private WebView webview_main;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view){
        title_tv = view.findViewById(R.id.title_tv);
        iv_home = view.findViewById(R.id.iv_home);
        iv_back = view.findViewById(R.id.iv_back);
        progressBar = view.findViewById(R.id.progressBar);
        webview_main = view.findViewById(R.id.webview_main);
        iv_home.setOnClickListener(this);
        iv_back.setOnClickListener(this);


        // Without arguments, url and title stay null and title_tv keeps its layout text.
        if (getArguments()!=null){
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            title_tv.setText(title);
        }
        initWebView();
    }

    @Override
    protected void initData() {
    }

    /**
     * Enables JavaScript and script-opened windows, skips the cache so each load goes to the
     * network, and allows zoom gestures while hiding the on-screen zoom buttons.
     */
    private void initWebView(){
        webview_main.setWebChromeClient(webChromeClient);
        WebSettings webSettings=webview_main.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //适配所有屏幕
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webview_main.loadUrl(url);
        // 只放行 file/http/https 的跳转，其余协议拦截
        webview_main.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // From API 21 the scheme is read from the request. A "tel:" or "intent:" link, for
                // example, returns true and is dropped. http, https and file links fall through to
                // the default, which returns false and lets the WebView load them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri uri = request.getUrl();
                    LogUtils.w(uri.getScheme(), uri.getHost(), uri.getAuthority());
                    switch (uri.getScheme()){
                        case "file":
                        case "http":
                        case "https":
                            return super.shouldOverrideUrlLoading(view,request);
                    }

                    return true;
                }
                return super.shouldOverrideUrlLoading(view,request);
            }
        });

    }
    /**
     * This client is kept as a field so initWebView can attach it. It reads progressBar and
     * webview_main, which initView assigns before that call.
     */
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; the next page's progress shows it again.
            if (newProgress==100){
                // Network images are unblocked once a page reports full progress.
                progressBar.setVisibility(View.GONE);
                //设置是否阻塞网络图片
                webview_main.getSettings().setBlockNetworkImage(false);
            }else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

    };

    @Override
    public void onClick(View v) {
        // Back walks the WebView history first and closes the host activity only when no history
        // is left. Home reloads the original url, not the current page.
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (webview_main.canGoBack()){
                webview_main.goBack();
            }else
                getActivity().finish();
        } else if (id == R.id.iv_home) {
            webview_main.loadUrl(url);
        }

    }
}
