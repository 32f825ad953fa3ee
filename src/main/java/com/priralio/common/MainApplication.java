package com.priralio.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.SharedPUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts analytics and the ad SDK at launch once the privacy dialog has been agreed; on the first
 * launch SplashActivity does it when the user agrees.
 */
public class MainApplication extends Application {
    private static MainApplication application;

    public static MainApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs, because DB builds the database from this instance and
        // getApplication() is null until now.
        application = this;
        Utils.init(this);
        // getInt gives -1 until the privacy dialog is agreed, so a first launch starts neither
        // analytics nor ads here; only a stored 1 does.
        if (SharedPUtils.getInt(this, CommUtils.KEY_IS_SHOW_PRIVACYDIALOG) > 0) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, Conts.UmAppid);
            ADUtils.initCSJ(this);
        }
    }
}
