/*
 * Exercises the fourth tab of MainActivity and the shared helpers its rows reach: tab switching
 * through the radio group, agreement pages in a web view, a feedback dialog that copies a contact
 * text, a personalised-ads switch that flows into the ad config JSON, a rate-us prompt that
 * depends on installed market packages, a recommended-apps fragment on a bare host, and ad
 * requests that end in a log line. setUp resets shared state through TestSupport and clears the
 * log before building a fresh MainActivity, then keeps the fourth fragment's view. Dialogs, toasts
 * and logs are read back through Robolectric shadows.
 */
package com.priralio.common;

import static com.priralio.common.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.IndividuationActivity;
import com.priralio.common.utils.ADUtils;
import com.priralio.siyobase.ui.activity.CommonWebViewActivity;
import com.priralio.siyobase.ui.fragment.RecomentAppFragment;
import com.priralio.siyobase.ui.view.GoStoreDialog;
import com.priralio.siyobase.utils.AppMarketUtil;
import com.priralio.siyobase.utils.SiyoADUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The "me" tab, the tabs themselves, the store prompt and the ads through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    MainActivity main;
    /**
     * Root view of the fragment at index 3 of the fragment manager's list; its rows are clicked
     * directly.
     */
    View my;

    @Before
    public void setUp() {
        // Reset runs before the activity is built, so whatever it clears is gone before
        // MainActivity reads it.
        TestSupport.reset();
        // Cleared before the launch so that logged searches only lines from this launch onward;
        // the ad test relies on a line written during this setup.
        ShadowLog.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        my = main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    /**
     * Registers a package with the shadow package manager so code that looks for an installed
     * market app finds it; only packageName is set.
     */
    private static void installMarket(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Substring match over every captured log line, whatever its tag.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void tabsSwitchAsTheRadioGroupMapsThem() {
        // buttons and tabs are parallel arrays: clicking button i must leave the fragment whose
        // simple class name is tabs[i] as the only one shown. For i = 2, clicking rb_book_room
        // must show BookRoomFragment and hide the other three.
        int[] buttons = {R.id.rb_record, R.id.rb_book_record, R.id.rb_book_room, R.id.rb_my};
        String[] tabs = {"RecordFragment", "BookShelfFragment", "BookRoomFragment", "MyFragment"};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            TestSupport.idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The equality checks both ways: the matching fragment is shown and every other
                // fragment is hidden.
                assertEquals(f.getClass().getSimpleName().equals(tabs[i]), !f.isHidden());
            }
        }
    }

    @Test
    public void agreementRowsOpenTheirDocumentsAndBackCloses() {
        my.findViewById(R.id.rl_user_agreement).performClick();
        CommonWebViewActivity web = next(main, CommonWebViewActivity.class);
        assertEquals("http://www.docs-host.example/private/vivo_user_book.html",
                shadowOf((WebView) web.findViewById(R.id.webview_main)).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());

        my.findViewById(R.id.rl_private).performClick();
        web = next(main, CommonWebViewActivity.class);
        assertEquals("http://www.docs-host.example/private/vivo_private_book.html",
                shadowOf((WebView) web.findViewById(R.id.webview_main)).getLastLoadedUrl());

        // Built directly with a "url" extra to show the page loads whatever URL it is handed under
        // that key.
        web = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", "http://www.docs-host.example/other.html")).setup().get();
        assertEquals("http://www.docs-host.example/other.html",
                shadowOf((WebView) web.findViewById(R.id.webview_main)).getLastLoadedUrl());
    }

    @Test
    public void feedbackCopiesTheContactAndCloses() {
        my.findViewById(R.id.rl_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The copy button writes the contact text and closes the dialog; idling lets the toast
        // appear before its text is read.
        dialog.findViewById(R.id.fzwechat_btn).performClick();
        TestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback_contact", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", TestSupport.toastText());
        assertFalse(dialog.isShowing());

        my.findViewById(R.id.rl_feedback).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // A second opening is closed with the close image instead, which must dismiss the dialog
        // as well.
        dialog.findViewById(R.id.colse_img).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void personalisedAdsSwitchIsKeptAndHandedToTheAdConfig() {
        // Before any change the generated config carries the value "1". After the switch is turned
        // off, a freshly built IndividuationActivity reads it as unchecked and the config becomes
        // a one-entry array with "0", so the choice is stored, not held in the activity.
        assertTrue(ADUtils.buildConfig("app").getData().contains("\"value\":\"1\""));
        my.findViewById(R.id.rl_ad_set).performClick();
        IndividuationActivity settings = next(main, IndividuationActivity.class);
        CompoundButton sw = settings.findViewById(R.id.sw_personal);
        assertTrue(sw.isChecked());
        sw.performClick();
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());

        settings = Robolectric.buildActivity(IndividuationActivity.class).setup().get();
        assertFalse(((CompoundButton) settings.findViewById(R.id.sw_personal)).isChecked());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", ADUtils.buildConfig("app").getData());
    }

    @Test
    public void rateUsOpensTheFirstInstalledMarketOnlyWhenThereIsOne() {
        my.findViewById(R.id.rl_star).performClick();
        // With no market package installed, rate-us shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        installMarket("com.xiaomi.market");
        installMarket("com.huawei.appmarket");
        my.findViewById(R.id.rl_star).performClick();
        // With two market packages installed the prompt appears; confirming dismisses it and
        // starts ACTION_VIEW on a market details URI for the app's own id, aimed at the package
        // installed second.
        GoStoreDialog prompt = (GoStoreDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.go_store_btn).performClick();
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.priralio.common", store.getDataString());
        assertEquals("com.huawei.appmarket", store.getPackage());
    }

    @Test
    public void storePromptShowsAtMostOnce() {
        installMarket("com.bbk.appstore");
        AppMarketUtil.goThirdApp(false);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.findViewById(R.id.go_store_close).performClick();
        // Clears the recorded latest dialog, so a null afterwards means no new dialog was shown.
        ShadowDialog.reset();
        // Zeroing tag still leaves the prompt hidden, so the once-only rule does not rest on that
        // field alone.
        AppMarketUtil.tag = 0;
        AppMarketUtil.goThirdApp(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void hostedRecommendedAppsOpenTheirDetails() {
        installMarket("com.heytap.market");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecomentAppFragment fragment = new RecomentAppFragment();
        // commitNow attaches the fragment at once, so its view exists for the click; the row opens
        // a market details intent for another app id, aimed at the one installed market.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.ll_read).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.priralio.read", store.getDataString());
        assertEquals("com.heytap.market", store.getPackage());
    }

    @Test
    public void adRequestsReachTheStandInAndTheAppGoesOn() {
        // This line comes from the launch in setUp, with the code id in place before the test
        // assigns its own.
        assertTrue(logged("no ad for code id YOUR_FULLSCREEN_AD_CODE_ID"));
        SiyoADUtils.fullScreenVideoAd = "configured-id";
        SiyoADUtils.showFullScreenVideoAd(main);
        assertTrue(logged("no ad for code id configured-id"));

        // A one-element array lets the anonymous callback record the call.
        boolean[] completed = {false};
        SiyoADUtils.rewardAd = "reward-id";
        SiyoADUtils.showRewardAd(main, new SiyoADUtils.RewardClick() {
            @Override
            public void onVideoComplete() {
                completed[0] = true;
            }

            @Override
            public void onRewardVerify() {
            }
        });
        // The assertion runs straight after showRewardAd with no idling, so onVideoComplete is
        // reached during that call, and the activity keeps running.
        assertTrue(completed[0]);
        assertFalse(main.isFinishing());
    }
}
