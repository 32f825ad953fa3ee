/*
 * Screen showing the installed version name, with a back arrow that closes it.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.priralio.common.R;
import com.priralio.siyobase.base.BaseActivity;

/**
 * Version info: the app's version.
 */
public class UpdateInfoActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        TextView tv_version = findViewById(R.id.tv_version);
        // The version name is read from the installed package, so the label changes only with a
        // new build.
        tv_version.setText("版本 " + AppUtils.getAppVersionName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_info;
    }
}
