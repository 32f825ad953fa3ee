package com.priralio.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.db.AppDatabase;
import com.priralio.common.db.DB;
import com.priralio.siyobase.utils.AppMarketUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** What the tests share: fresh statics, waiting on the main looper, laying out and starting screens. */
final class TestSupport {
    private TestSupport() {
    }

    /** Statics outlive a test's application: the database, the stored switches and the store prompt. */
    static void reset() {
        // Close it before dropping the reference, since nothing can reach it to close it once the
        // field is null.
        AppDatabase db = ReflectionHelpers.getStaticField(DB.class, "database");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(DB.class, "database", null);
        SPStaticUtils.clear();
        AppMarketUtil.tag = 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds, for work done on background threads. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Ten seconds in nanoseconds. nanoTime does not move with wall-clock changes.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            // The sleep lets background threads progress, then idling runs what they posted to the
            // main thread.
            Thread.sleep(20);
            idle();
        }
    }

    static void layout(Activity activity) {
        View v = activity.getWindow().getDecorView();
        // RecyclerView makes view holders only during layout, so rows exist only after this fixed
        // 720 by 1280 pass.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    /** Clicks the view with id in row position of the list. */
    static void clickInRow(Activity activity, RecyclerView list, int position, int id) {
        layout(activity);
        // A row outside the laid-out height has no holder, so this throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /** Starts the activity that from asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Null if nothing was started, which fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest toast's text, also for utilcode's ToastUtils, which shows its own view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A plain text toast has no view, so its text comes from the shadow.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
