/*
 * Robolectric tests for TapToStartActivity, run against a local AdServiceServer. Each test starts
 * a new server and empties the static app lists that survive between tests in one JVM. launch()
 * builds the activity and routes its HTTP clients through the server as a proxy before setup runs.
 * It then waits on the main looper until the trending row exists and drains the intents the start
 * itself opened. Tests then click, swipe or press back and read the next started intent, the
 * latest dialog or the latest toast. Static switches on the ad classes are set inside try and
 * reset in finally, so no test leaks ads into another.
 */
package com.dalnovex.livescreenwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsangedge.livewallpaper.R;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import adservice.AdServiceServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * A new server per test also gives a new download-count counter, so every test starts counting
     * from zero.
     */
    private AdServiceServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AdServiceServer.start();
        app = RuntimeEnvironment.getApplication();
        // These lists are static and keep an earlier test's entries unless emptied. apps gets a
        // fresh list instead of being cleared because a test may have pointed it at
        // MyApplication.appList.
        MyApplication.appList.clear();
        TapToStartActivity.apps = new ArrayList<>();
        TapToStartActivity.trendingApps.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TapToStartActivity launch() throws Exception {
        // The proxy is set on the built but not yet set-up activity, since the request objects are
        // already fields there. Requests made once setup runs then go through the local server.
        ActivityController<TapToStartActivity> controller = Robolectric.buildActivity(TapToStartActivity.class);
        server.useAsProxy(((MyApplication) app).httpClient, controller.get().trendingRequest,
                controller.get().downloadCountRequest);
        final TapToStartActivity activity = controller.setup().get();
        // The replies are handled on the main thread after setup returns, so the field may still
        // be null at this point.
        TestSupport.waitFor(() -> activity.trendingRecyclerView != null);
        // getNextStartedActivity removes and returns the oldest queued intent. Looping until null
        // empties the queue, so later next() calls see only what the test's own action started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start itself opened
        }
        return activity;
    }

    /**
     * Pops one intent per call and gives null when nothing was started, so the caller's following
     * getDataString or getComponent would throw.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void fillsBothRowsFromTheServerAndOpensStorePages() throws Exception {
        TapToStartActivity activity = launch();
        assertEquals(13, TapToStartActivity.apps.size());
        RecyclerView more = activity.findViewById(R.id.ad_recycle_view);
        assertEquals("Example App One", ((TextView) more.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        // Child 1 is the second listed app; its click must open a market: URI built from that
        // app's package name.
        more.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.apptwo", next().getDataString());

        RecyclerView trending = activity.trendingRecyclerView;
        // Compared with the parsed list instead of a fixed title, so the check holds whatever the
        // trending data lists first.
        assertEquals(TapToStartActivity.trendingApps.get(0).title,
                ((TextView) trending.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        trending.getChildAt(0).performClick();
        assertEquals("market://details?id=" + TapToStartActivity.trendingApps.get(0).packageName, next().getDataString());

        // ShadowAlertDialog keeps the most recently shown dialog, and that dialog must still be
        // open after both clicks.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aFailedListShowsTheDefaultPolicyAndTheSwipeStillOpensMainActivity() throws Exception {
        ((MyApplication) app).httpClient.setProxy("127.0.0.1", 1);
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        // No trending row appears on this path, so the test waits for the policy dialog instead.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // d.a() wraps the TextView in a ScrollView and hands that to setView, so the dialog's view
        // is a ScrollView whose only child is the text.
        TextView text = (TextView) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
        // In d.a() the first link replaces {terms} and the second the first {privacy}. For an
        // accept text like "{terms}Terms{/terms} and {privacy}Policy{privacy}", links[1] is the
        // privacy link.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(AdConfig.privacyPolicyUrl, links[1].getURL());

        // No interstitial was made without the list.
        while (next() != null) {
            // drop what the start itself opened
        }
        // No interstitial is loaded, so the swipe must start MainActivity directly.
        swipe(activity);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aMissingPermissionIsAskedForWhenTheOtherIsGranted() throws Exception {
        // Only storage is granted, so camera stays missing and must appear in the activity's
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TapToStartActivity activity = launch();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void onlyTheFirstLaunchReportsTheDownloadCount() throws Exception {
        launch();
        // The report reaches the server on its own thread after setup returns, so the test waits
        // for it instead of reading the counter at once.
        TestSupport.waitFor(() -> server.downloadCountCalls() == 1);
        TapToStartActivity.trendingApps.clear();
        launch();
        assertEquals(1, server.downloadCountCalls());
    }

    @Test
    public void theSwipeOpensMainActivity() throws Exception {
        TapToStartActivity activity = launch();
        swipe(activity);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // SwipeButton.onTouchEvent sets the button active before calling the listener, so the
        // activity's handler must reset it.
        assertTrue(!activity.swipeButton.isActive());

        // With an interstitial loaded, MainActivity opens once it closes.
        com.google.android.gms.ads.InterstitialAd.adAvailable = true;
        try {
            // Reloads now that loads succeed. show() then calls onAdClosed synchronously, so the
            // MainActivity intent is queued before the swipe returns.
            activity.loadInterstitialAd();
            swipe(activity);
        } finally {
            com.google.android.gms.ads.InterstitialAd.adAvailable = false;
        }
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Press at x=1 and lift at width-1, a move of width-2. SwipeButton fires when the move reaches
     * 0.7*width, which holds for widths of 7 and up: width 100 gives 98 >= 70, but width 0 gives
     * -2 >= 0, which is false.
     */
    private void swipe(TapToStartActivity activity) {
        long now = SystemClock.uptimeMillis();
        int width = activity.swipeButton.getWidth();
        activity.swipeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 10, 0));
        activity.swipeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width - 1, 10, 0));
    }

    @Test
    public void shareRateAndMoreAppsSendTheirIntents() throws Exception {
        TapToStartActivity activity = launch();
        // An empty list makes the button only show a toast. Idling runs anything the click posted
        // before the toast text is read.
        TapToStartActivity.apps = new ArrayList<>();
        activity.moreAppButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());

        // appList holds what the activity loaded from the server, so the button now has entries to
        // open; entry 11's moreApps link must be the one opened.
        TapToStartActivity.apps = MyApplication.appList;
        activity.moreAppButton.performClick();
        assertEquals(TapToStartActivity.apps.get(11).moreApps, next().getDataString());
        activity.shareButton.performClick();
        // The share button starts a chooser, and Intent.createChooser puts the wrapped send intent
        // in EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.samsangedge.livewallpaper"));
        activity.rateButton.performClick();
        assertEquals("market://details?id=com.samsangedge.livewallpaper", next().getDataString());
    }

    @Test
    public void backOpensTheExitScreenWhoseExitClosesTheStartScreen() throws Exception {
        TapToStartActivity activity = launch();
        activity.onBackPressed();
        Intent exit = next();
        assertEquals(AdViewExitActivity.class.getName(), exit.getComponent().getClassName());
        // The exit screen is built from the very intent back started. Its exit button must finish
        // both screens, checked after idling so that posted work has run.
        AdViewExitActivity exitScreen = Robolectric.buildActivity(AdViewExitActivity.class, exit).setup().get();
        exitScreen.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exitScreen.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handedAdsShowAndTheirButtonsOpenThem() throws Exception {
        // One promoted app and one native ad are handed to every load during this launch; finally
        // empties both static lists for later tests.
        com.a.a.b_2.ads.add(new com.a.a.c_2("com.example.promo", "http://adservice.example/icons/promo.png"));
        StartAppNativeAd.ads.add(new NativeAdDetails("Free game", null));
        try {
            TapToStartActivity activity = launch();
            assertEquals("Free game", ((TextView) activity.findViewById(R.id.txtFreeApp)).getText().toString());
            assertEquals(View.VISIBLE, activity.nativeAdLayout.getVisibility());
            // The promo click must open the Play Store page of the package given to c_2 above.
            activity.findViewById(R.id.heli_native).performClick();
            assertEquals("market://details?id=com.example.promo", next().getDataString());
            activity.adsButton.performClick();
            assertEquals(TapToStartActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            com.a.a.b_2.ads.clear();
            StartAppNativeAd.ads.clear();
        }
    }
}
