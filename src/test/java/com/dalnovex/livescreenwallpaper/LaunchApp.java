/*
 * Order matters: the launcher activity is built but not yet created, its request objects and the
 * app's client are pointed at the local server, and only then does setup run onCreate and send the
 * requests.
 */
package com.dalnovex.livescreenwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import adservice.AdServiceServer;

/**
 * The start command (mvn -B test -Dtest=LaunchApp): does the host's part. It starts the ad-service
 * stand-in on loopback as the HTTP clients' proxy, launches the manifest's launcher activity under
 * Robolectric, lets the main looper run until the lists are in, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        AdServiceServer server = AdServiceServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher from the manifest instead of naming a class, so it follows
        // whatever activity the manifest marks as launcher.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher);
        // The cast holds only while TapToStartActivity is the launcher, which ScreensTest checks.
        TapToStartActivity start = (TapToStartActivity) controller.get();
        server.useAsProxy(((MyApplication) RuntimeEnvironment.getApplication()).httpClient,
                start.trendingRequest, start.downloadCountRequest);
        // setup drives create, start and resume and makes the window visible, so layout has run
        // before printing.
        Activity activity = controller.setup().get();
        // Waits until the static trendingApps list is filled, the sign that the server's response
        // was handled.
        TestSupport.waitFor(() -> !TapToStartActivity.trendingApps.isEmpty());
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView(), "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        server.stop();
    }

    private static void print(View view, String indent) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Long texts are cut to 100 characters plus "...", keeping one line per view.
            System.out.println(indent + (text.length() > 100 ? text.substring(0, 100) + "..." : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a RecyclerView get "  row: " appended to the indent; other groups
                // pass the indent on unchanged, so only list nesting shows.
                print(((ViewGroup) view).getChildAt(i), view.getClass().getSimpleName().equals("RecyclerView") ? indent + "  row: " : indent);
            }
        }
    }
}
