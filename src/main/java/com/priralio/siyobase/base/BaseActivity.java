/*
 * Template for activities: onCreate sets up the status bar and window, inflates the subclass
 * layout, binds ButterKnife views, then calls initViews, initListener and initData in that order.
 * Subclasses fill in those hooks and may override isLightMode.
 */
package com.priralio.siyobase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Passed to BarUtils.setStatusBarLightMode in onCreate; subclasses override it to change the
     * status-bar mode.
     */
    protected boolean isLightMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, isLightMode());
        BarUtils.transparentStatusBar(this);
        // Keeps the soft keyboard hidden when the activity opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Keeps the screen on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置布局
        setContentView(getLayoutId());
        //绑定Activity
        bindButterKnife();
        // Set after getLayoutId and binding, so mContext is null inside getLayoutId but available
        // in the three init hooks.
        this.mContext = this;
        initViews(savedInstanceState);
        initListener();
        initData();
    }

    private void bindButterKnife() {
        ButterKnife.bind(this);
    }

}
