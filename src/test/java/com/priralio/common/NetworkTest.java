/*
 * Runs the network screens against a MockWebServer that serves as the JVM's HTTP proxy, so
 * requests to the app's absolute URLs arrive there and are answered by their full URL from routes,
 * or with 404. The tests cover the ad config fetched at launch and applied by channel, a splash
 * that hands on to MainActivity exactly once, news lists in the book room tab and in a hosted
 * fragment, the update check with its download dialog, download failures, and the siyobase copy of
 * the ad config request. setUp starts the server before pointing the proxy at it; tearDown removes
 * the proxy before shutting it down. Answers arrive on other threads, so most checks poll with
 * waitFor.
 */
package com.priralio.common;

import static com.priralio.common.TestSupport.next;
import static com.priralio.common.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.ArticleListActivity;
import com.priralio.common.ui.activity.NewsActivity;
import com.priralio.common.ui.activity.UpdateInfoActivity;
import com.priralio.common.ui.fragment.RecommentFragment;
import com.priralio.common.ui.start.SplashActivity;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.NetUtils;
import com.priralio.common.utils.SharedPUtils;
import com.priralio.siyobase.ui.view.DownloadProgressDialog;
import com.priralio.siyobase.utils.SiyoADUtils;
import com.priralio.siyobase.utils.SiyoConstents;
import com.priralio.siyobase.utils.SiyoNetUtils;
import com.priralio.siyobase.utils.UpdateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The network screens against a local server: the app's fixed URLs reach it through the JVM proxy
 * setting, and it answers each URL with what the test put under it (404 otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * One channel entry of the ad config; its single %s takes the isAdClose value, "true" or
     * "false", filled in through ADS by String.format.
     */
    static final String ENTRY = "{\"channel\":\"official\",\"splashAd\":true,\"insertAd\":true,\"rewardAd\":false,\"nativeAd\":true,"
            + "\"splashAdId\":\"sp1\",\"insertAdId\":\"in1\",\"rewardAdId\":\"rw1\",\"nativeAdId\":\"na1\",\"isAdClose\":%s}";
    /**
     * An "other" entry comes before ENTRY, so seeing ENTRY's ids applied shows the entry is chosen
     * by channel and not by position.
     */
    static final String ADS = "{\"appId\":\"a\",\"data\":[{\"channel\":\"other\",\"splashAdId\":\"x\"}," + ENTRY + "]}";
    /**
     * Two articles; the tests check the count of 2, the second one's title and the first and
     * second ones' URLs.
     */
    static final String NEWS = "{\"news\":[{\"title\":\"第一篇\",\"content\":\"内容\",\"icon\":\"http://img.example/a.png\",\"url\":\"http://www.articles.example/a.html\"},"
            + "{\"title\":\"第二篇\",\"content\":\"内容\",\"icon\":\"http://img.example/b.gif\",\"url\":\"http://www.articles.example/b.html\"}]}";

    /**
     * A concurrent map because the server's dispatcher thread reads it while the test thread
     * writes.
     */
    final Map<String, MockResponse> routes = new ConcurrentHashMap<>();
    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // a proxied request line names the whole URL: "GET http://host/path HTTP/1.1"
                MockResponse response = routes.get(request.getRequestLine().split(" ")[1]);
                // Any URL without a route gets 404, so a test that serves nothing sees the request
                // fail.
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // These properties are read through the default proxy selector for the http scheme only,
        // so every URL served here is plain http.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown so later tests in the same JVM do not send requests to a closed
        // port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /**
     * A later call for the same URL replaces the earlier body;
     * failedOrUnmatchedConfigStillOpensMain uses this to change the answer between launches.
     */
    private void serve(String url, String body) {
        routes.put(url, new MockResponse().setBody(body));
    }

    /**
     * A later launch (privacy agreed): the application starts again, then the splash screen is
     * waited on until it hands on to MainActivity.
     */
    private Intent launch() throws InterruptedException {
        // Storing 1 under the privacy key means the splash shows no dialog, which the assertNull
        // below checks.
        SharedPUtils.putInt(RuntimeEnvironment.getApplication(), CommUtils.KEY_IS_SHOW_PRIVACYDIALOG, 1);
        // Running the application's onCreate again repeats its startup work against the routes
        // served now.
        RuntimeEnvironment.getApplication().onCreate();
        // Clearing after onCreate keeps only lines from this splash on, so splashRequested sees
        // only the latest launch.
        ShadowLog.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Each round advances the main looper 100 ms and then peeks, which leaves the intent in
        // place for getNextStartedActivity below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The tests read this exact AdUtils message as the sign that a splash ad was asked for.
     */
    private static boolean splashRequested() {
        return ShadowLog.getLogsForTag("AdUtils").stream().anyMatch(l -> l.msg.equals("onSplashLoadFail"));
    }

    @Test
    public void launchAppliesTheMatchingChannelThenOpensMain() throws Exception {
        // With isAdClose false, ENTRY's ids land in ADUtils, the insert flag is stored true, the
        // reward flag false, and a splash ad is requested.
        serve(NetUtils.API_ADS_SET, String.format(ADS, "false"));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("in1", ADUtils.fullScreenVideoAd);
        assertEquals("sp1", ADUtils.splashAd);
        assertEquals("rw1", ADUtils.rewardAd);
        assertTrue(SPStaticUtils.getBoolean(Conts.key_isInsertAd));
        assertFalse(SPStaticUtils.getBoolean(Conts.key_isRewardAd));
        assertTrue(splashRequested());
    }

    @Test
    public void closeSwitchTurnsAllAdsOffAndRequestsNoSplash() throws Exception {
        // With isAdClose true the ids are still taken from ENTRY, yet the splash and insert flags
        // read false even with true as the default, and no splash ad is asked for.
        serve(NetUtils.API_ADS_SET, String.format(ADS, "true"));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("in1", ADUtils.fullScreenVideoAd);
        assertFalse(SPStaticUtils.getBoolean(Conts.key_isSplashAd, true));
        assertFalse(SPStaticUtils.getBoolean(Conts.key_isInsertAd, true));
        assertFalse(splashRequested());
    }

    @Test
    public void failedOrUnmatchedConfigStillOpensMain() throws Exception {
        // Three launches: no route (404), malformed JSON, then data with only an "other" channel;
        // each still reaches MainActivity.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        serve(NetUtils.API_ADS_SET, "{not json");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        serve(NetUtils.API_ADS_SET, "{\"data\":[{\"channel\":\"other\",\"splashAd\":true,\"insertAdId\":\"x\"}]}");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // Only the last launch's log survives the clear in launch, but contains being false shows
        // none of the three stored the splash flag.
        assertFalse(splashRequested());
        assertFalse(SPStaticUtils.contains(Conts.key_isSplashAd));
    }

    @Test
    public void splashOpensMainOnceAndNotAfterBack() throws Exception {
        SharedPUtils.putInt(RuntimeEnvironment.getApplication(), CommUtils.KEY_IS_SHOW_PRIVACYDIALOG, 1);
        // One splash goes through a full pause, stop, restart, start and resume cycle, while a
        // second is backed out of at once.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        SplashActivity closed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        closed.onBackPressed();
        // Both splashes must have had their response logged before looper time runs, so the later
        // checks see what each did with it.
        waitFor(() -> ShadowLog.getLogsForTag("NetUtils").stream().filter(l -> l.msg.contains("onResponse")).count() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The cycled splash started exactly one activity, since a second read is null, and the
        // splash left with back started none.
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void listWithoutNewsIsOnlyAnError() throws Exception {
        // "{}" has no news field, so both getNews and getCategory on the same URL must reach
        // onError; the exact list also shows no onSucces came first.
        serve(NetUtils.API_GET_NEWS, "{}");
        // Callbacks may come from a network thread, hence a copy-on-write list.
        List<String> outcomes = new CopyOnWriteArrayList<>();
        NetUtils.ResponseCallBack callBack = new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object object) {
                outcomes.add("success");
            }

            @Override
            public void onError(String msg) {
                outcomes.add("error");
            }
        };
        NetUtils.getNews(callBack);
        NetUtils.getCategory(NetUtils.API_GET_NEWS, callBack);
        waitFor(() -> outcomes.size() >= 2);
        assertEquals(List.of("error", "error"), outcomes);
    }

    @Test
    public void bookRoomTileListsItsCategoryAndOpensAnArticle() throws Exception {
        // Clicking the rl_tangshi tile fetches this category file; the list screen's title is the
        // tile's own text.
        serve("http://www.articles.example/news/book/category/tangshi.json", NEWS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_book_room).performClick();
        main.findViewById(R.id.rl_tangshi).performClick();
        ArticleListActivity list = next(main, ArticleListActivity.class);
        assertEquals("唐诗", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The adapter is set only once the response has been parsed, so its presence marks the
        // load as done.
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Laying out creates the view holders that findViewHolderForAdapterPosition needs; without
        // it the lookup returns null.
        TestSupport.layout(list);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        NewsActivity news = next(list, NewsActivity.class);
        assertEquals("第二篇", ((TextView) news.findViewById(R.id.title_tv)).getText().toString());
        WebView web = news.findViewById(R.id.webview_main);
        assertEquals("http://www.articles.example/b.html", shadowOf(web).getLastLoadedUrl());
        // Two pushed history entries make the web view able to go back, so iv_back steps back
        // inside it instead of finishing the activity.
        shadowOf(web).pushEntryToHistory("http://www.articles.example/b.html");
        shadowOf(web).pushEntryToHistory("http://www.articles.example/c.html");
        news.findViewById(R.id.iv_back).performClick();
        assertFalse(news.isFinishing());
        news.findViewById(R.id.iv_home).performClick();
        // After iv_home the last loaded URL is still the article's own.
        assertEquals("http://www.articles.example/b.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void articlePageBackClosesWithNoHistoryAndUnknownCategoryKeepsTitle() throws Exception {
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                new Intent().putExtra("category", "nope")).setup().get();
        // An unknown category leaves the list screen's default title unchanged.
        assertEquals("书房", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("url", "http://www.articles.example/a.html").putExtra("title", "第一篇")).setup().get();
        // With no web history, back finishes the article screen.
        news.findViewById(R.id.iv_back).performClick();
        assertTrue(news.isFinishing());
    }

    @Test
    public void hostedNewsListLoadsAndOpensAnArticle() throws Exception {
        serve(NetUtils.API_GET_NEWS, NEWS);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommentFragment fragment = new RecommentFragment();
        // The fragment fetches API_GET_NEWS once its view is created; clicking row 0 starts
        // NewsActivity with the first article's URL under "url".
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rows = fragment.getView().findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        TestSupport.layout(host);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.articles.example/a.html", intent.getStringExtra("url"));
    }

    /**
     * Builds a new MainActivity on each call and returns the view of the fragment at index 3.
     */
    private View myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    @Test
    public void newerVersionShowsTheDialogAndRefusesAnApkNotSignedLikeTheApp() throws Exception {
        // Version 2 is above the installed one, which the next test shows is up to date at 1, and
        // the download answers with bytes that are no APK.
        serve(NetUtils.API_UPDATE, "{\"version\":2,\"url\":\"http://www.appserver.example/app.apk\",\"content\":\"修复了一些问题\"}");
        serve("http://www.appserver.example/app.apk", "not an apk, just bytes");
        View my = myTab();
        my.findViewById(R.id.rl_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        update.findViewById(R.id.tv_confirm).performClick();
        assertFalse(update.isShowing());
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        // Progress reaches 100 and the dialog closes, yet the file is gone afterwards and no
        // activity starts, so the bytes are never handed on for install.
        assertEquals(100, progress.getProgress());
        assertFalse(UpdateUtils.file.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sameVersionIsUpToDateAndVersionInfoShowsIt() throws Exception {
        serve(NetUtils.API_UPDATE, "{\"version\":1,\"url\":\"http://www.appserver.example/app.apk\",\"content\":\"\"}");
        View my = myTab();
        my.findViewById(R.id.rl_update).performClick();
        // The check is answered asynchronously, so the test waits for the toast before reading it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The version info row opens UpdateInfoActivity, which shows the installed version.
        my.findViewById(R.id.rl_version_info).performClick();
        UpdateInfoActivity info = next((Activity) my.getContext(), UpdateInfoActivity.class);
        assertEquals("版本 1.0", ((TextView) info.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        UpdateUtils.OnDownloadListener listener = new UpdateUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                outcome.set("success");
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                outcome.set("failed");
            }
        };
        // No route exists for this URL, so the 404 reaches onDownloadFailed, later and on another
        // thread.
        UpdateUtils.doDownload(RuntimeEnvironment.getApplication(), "http://www.appserver.example/missing.apk", listener);
        waitFor(() -> outcome.get() != null);
        assertEquals("failed", outcome.get());
        outcome.set(null);
        // An unparseable URL fails before any request: the result is checked straight away with no
        // waiting.
        UpdateUtils.doDownload(RuntimeEnvironment.getApplication(), "not a url", listener);
        assertEquals("failed", outcome.get());
    }

    @Test
    public void siyobaseAdConfigStoresTheMatchingChannelOrReportsBadJson() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        SiyoNetUtils.ResponseCallBack callBack = new SiyoNetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object object) {
                outcome.set("success");
            }

            @Override
            public void onError(String msg) {
                outcome.set("error");
            }
        };
        // The siyobase path uses the same payload and must pick ENTRY into SiyoADUtils and the
        // SiyoConstents keys.
        serve(SiyoNetUtils.API_ADS_SET, String.format(ADS, "false"));
        SiyoNetUtils.getAdsSet(RuntimeEnvironment.getApplication(), callBack);
        waitFor(() -> outcome.get() != null);
        assertEquals("success", outcome.get());
        assertEquals("in1", SiyoADUtils.fullScreenVideoAd);
        assertEquals("rw1", SiyoADUtils.rewardAd);
        assertTrue(SPStaticUtils.getBoolean(SiyoConstents.key_isNativeAd));
        // Reading with true as the default shows false was stored outright, not merely absent.
        assertFalse(SPStaticUtils.getBoolean(SiyoConstents.key_isRewardAd, true));

        outcome.set(null);
        // Malformed JSON must reach onError instead of onSucces.
        serve(SiyoNetUtils.API_ADS_SET, "[1,2");
        SiyoNetUtils.getAdsSet(RuntimeEnvironment.getApplication(), callBack);
        waitFor(() -> outcome.get() != null);
        assertEquals("error", outcome.get());
    }
}
