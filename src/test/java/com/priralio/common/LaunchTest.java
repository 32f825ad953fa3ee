/*
 * Drives the first launch under Robolectric with native graphics. The splash screen shows a
 * privacy dialog at once. Agreeing leads, after a delay, to MainActivity with four tabs of which
 * only the first is shown. Refusing finishes the splash without starting anything. A recreated
 * MainActivity must still hold exactly one fragment per tab with one of them visible. Along the
 * way shot renders the splash, the dialog and the main window to PNG files, and each test builds
 * its own activities.
 */
package com.priralio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.start.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The launcher's path on a first launch; it also writes target/screens/*.png (the README's start
 * command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void agreeingOpensMainScreenOnFirstTab() throws Exception {
        // No privacy answer is stored yet, so setup alone must bring up the dialog; it is cast to
        // AlertDialog so its positive and negative buttons can be read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        shot(splash.getWindow().getDecorView(), "splash");
        shot(privacy.getWindow().getDecorView(), "privacy");
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four seconds of main-looper time let any delayed hand-off posted after agreeing run;
        // without idling, no started activity would be recorded yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // getNextStartedActivity consumes the recorded intent, so it is read once and reused
        // below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building MainActivity from the recorded intent gives it the same extras the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Four radio buttons in rg_group match the four tab fragments checked next.
        assertEquals(4, ((RadioGroup) main.findViewById(R.id.rg_group)).getChildCount());
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertFalse(tabs.get(0).isHidden());
        // Index 0 is the tab that must be showing; the other three must all be hidden.
        for (int i = 1; i < 4; i++) assertTrue(tabs.get(i).isHidden());
        shot(main.getWindow().getDecorView(), "main");
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Five seconds is longer than the agree case waits, so a null next activity shows none was
        // started late either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void recreatedMainKeepsOneFragmentPerTab() {
        // recreate rebuilds the activity and the fragment manager restores the saved tabs, so
        // adding the tabs again on every create would push the count past four or show more than
        // one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertEquals(1, tabs.stream().filter(f -> !f.isHidden()).count());
    }

    /**
     * Measures and lays out the view at exactly 720 by 1280 pixels and draws it into an ARGB_8888
     * bitmap of the same size; native graphics mode makes draw fill in real pixels. The PNG is
     * named after the second argument, and mkdirs does nothing when the folder is already there.
     */
    static void shot(View v, String name) throws Exception {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
