/*
 * Shows a web page in a WebView, chosen by the "url" extra of the launching intent, with a back
 * icon that closes the activity. initData uses webview_main, so it must run after initViews has
 * looked the views up.
 */
package com.priralio.siyobase.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.priralio.siyobase.R;
import com.priralio.siyobase.base.BaseActivity;

public class CommonWebViewActivity extends BaseActivity {
    private ImageView iv_back;
    private WebView webview_main;
    /**
     * Keys a caller can pass as the url extra instead of an address; initData maps each key to a
     * fixed agreement page.
     */
    public static final String URL_API_AGREEMENT = "user_agreement";
    public static final String URL_API_PRIVACY_AGREEMENT = "private_agreement";
    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        webview_main = findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {
        // The extra is matched against the two keys first, and any other value, such as a full
        // http address, goes to loadUrl unchanged.
        String url = getIntent().getExtras().getString("url");
        if (url.equals(URL_API_PRIVACY_AGREEMENT)) {
            webview_main.loadUrl("http://www.docs-host.example/private/vivo_private_book.html");
        } else if (url.equals(URL_API_AGREEMENT)) {
            webview_main.loadUrl("http://www.docs-host.example/private/vivo_user_book.html");
        }else {
            webview_main.loadUrl(url);
        }
        // Enlarges the text one step above normal for whichever page was chosen above.
        webview_main.getSettings().setTextSize(WebSettings.TextSize.LARGER);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
