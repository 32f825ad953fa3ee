/*
 * Hosts a single WebFragment in fl_content and passes it the launching intent's extras unchanged.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;

import com.priralio.common.R;
import com.priralio.common.ui.fragment.WebFragment;
import com.priralio.siyobase.base.BaseActivity;

/**
 * Shows the "url" extra, titled by the "title" extra, in a WebFragment.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On re-creation the fragment manager restores the existing WebFragment itself, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            WebFragment webFragment = new WebFragment();
            webFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, webFragment).commit();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }
}
