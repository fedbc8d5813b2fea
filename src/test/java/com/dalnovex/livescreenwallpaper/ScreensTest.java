/*
 * Checks that the manifest's launcher is TapToStartActivity and that every screen can be created,
 * started and resumed and puts a layout into its content view.
 */
package com.dalnovex.livescreenwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.samsangedge.livewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void theLauncherStartsAndEveryScreenOpensWithItsLayout() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // TapToStartActivity is also the class LaunchApp casts the launcher to.
        assertEquals(TapToStartActivity.class.getName(), info.activityInfo.name);

        Class<?>[] screens = {TapToStartActivity.class, MainActivity.class, MainSettingsActivity.class,
                NotchSettingsActivity.class, ImageSettingsActivity.class, NameSettingActivity.class,
                AdViewExitActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A content view with no children means no layout was set; the class name is the
            // failure message.
            assertTrue(screen.getName(), content.getChildCount() > 0);
            if (screen == MainActivity.class) {
                // A nonzero height after setup shows both buttons were laid out visible rather
                // than collapsed.
                assertTrue(activity.findViewById(R.id.intro_button).getHeight() > 0);
                assertTrue(activity.findViewById(R.id.setting_button).getHeight() > 0);
            }
        }
    }
}
