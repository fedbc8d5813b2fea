/*
 * Drives MainActivity's two buttons and its permission callback under Robolectric and checks what
 * they leave behind: started intents, values written to the wallpaper's preferences, toasts and
 * finishing. Static flags are reset around each test because they persist between tests in one
 * run.
 */
package com.dalnovex.livescreenwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.samsangedge.livewallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.samsangedge.livewallpaper", 0);
        // configured is static and survives between tests, so each test starts as a fresh process
        // would.
        MainActivity.configured = false;
    }

    @After
    public void tearDown() {
        // The ad flag is static too; clearing it keeps a later test from starting with an
        // interstitial loaded.
        InterstitialAd.adAvailable = false;
    }

    private void assertPreviewOpened() {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName service = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LightWallpaperService.class.getName(), service.getClassName());
        // 20 and "Border Light" differ from the 0 and null fallbacks used here, so these checks
        // prove the values were written.
        assertEquals(20, prefs.getInt("com.dalnovex.livescreenwallpaper.bordersize", 0));
        assertEquals("Border Light", prefs.getString("com.dalnovex.livescreenwallpaper.name", null));
    }

    @Test
    public void introWritesTheDefaultsAndOpensTheWallpaperPreview() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.introButton.performClick();
        assertPreviewOpened();

        // With an interstitial loaded, the same happens once it closes.
        prefs.edit().clear().commit();
        InterstitialAd.adAvailable = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.introButton.performClick();
        assertPreviewOpened();
    }

    @Test
    public void settingOpensTheSettingsEvenWithThisWallpaperActive() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.settingButton.performClick();
        assertEquals(MainSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The 0 fallback proves the default 96 was written by the click.
        assertEquals(96, prefs.getInt("com.dalnovex.livescreenwallpaper.radiustop", 0));

        // A new process with this app's wallpaper already active keeps its settings.
        MainActivity.configured = false;
        prefs.edit().putInt("com.dalnovex.livescreenwallpaper.radiustop", 5).commit();
        // setWallpaperComponent requires this permission; granting it lets the test make this
        // service the active wallpaper.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LightWallpaperService.class));
        activity.settingButton.performClick();
        assertEquals(MainSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // radiustop stays 5: with this app's wallpaper active, a fresh start leaves the settings
        // alone.
        assertEquals(5, prefs.getInt("com.dalnovex.livescreenwallpaper.radiustop", 0));
    }

    @Test
    public void aDeniedPermissionClosesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onRequestPermissionsResult(activity.permissionRequestCode, activity.permissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling runs posted work so the toast and finish take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Allow Permission First", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
