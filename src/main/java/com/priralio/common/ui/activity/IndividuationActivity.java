/*
 * Screen with a back arrow and one switch that reads and writes the personalised-ads flag in
 * SPStaticUtils storage.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.utils.Conts;
import com.priralio.siyobase.base.BaseActivity;

/**
 * Ad settings: the personalised-ads switch, on by default, which ADUtils hands to the ad SDK.
 */
public class IndividuationActivity extends BaseActivity {
    CompoundButton sw_personal;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        sw_personal = findViewById(R.id.sw_personal);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // A missing key counts as on, so a fresh install starts with personalised ads enabled.
        sw_personal.setChecked(SPStaticUtils.getBoolean(Conts.key_isPersonalAd, true));
        // The listener is attached after setChecked so that restoring the value does not write it
        // back; each later toggle is stored at once.
        sw_personal.setOnCheckedChangeListener((button, checked) -> SPStaticUtils.put(Conts.key_isPersonalAd, checked));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_individuation;
    }
}
