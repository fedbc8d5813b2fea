/*
 * Hosts the app's start screen. When AdConfig enables them, it loads Google Mobile Ads
 * interstitial and banner ads and a StartApp native ad. It asks for any storage permissions not
 * yet granted and wires two buttons. The interstitial's close callback, the intro button and,
 * until configured is set, the settings button check through WallpaperManager whether this app's
 * live wallpaper is active; if not, they write the same default drawing values into
 * SharedPreferences and set configured. The settings button then opens MainSettingsActivity, while
 * the intro path opens the system live wallpaper picker preset to LightWallpaperService, passing
 * through an interstitial first when one is loaded.
 */
package com.dalnovex.livescreenwallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.samsangedge.livewallpaper.R;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Activity whose state is split between per-instance ad and view fields and two static fields that
 * live for the whole process, across every instance of this screen.
 */
public class MainActivity extends AppCompatActivity {

   /**
    * Static, so once any path writes the defaults it stays true for every later MainActivity in
    * the same process; this class only ever sets it to true, and the settings button reads it to
    * skip the wallpaper check.
    */
   static boolean configured = false;
    /**
     * Set near the end of onCreate's setup; being static, it holds the most recently created
     * instance rather than whichever one is visible.
     */
    public static Activity currentActivity = null;
    /**
     * Created in onCreate before any AdConfig check, so the intro button's isLoaded() call always
     * has an object; it gets an ad unit and listener only when both adsEnabled and admobEnabled
     * are true, and otherwise isLoaded() stays false.
     */
    private InterstitialAd interstitialAd;

    //Start App
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Loads the native ad requested in onCreate; results are read back through nativeAdListener.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * The native ad the free-app views show; it is null until the first successful load, and
     * freeAppClick does nothing while it stays null.
     */
    private NativeAdDetails nativeAdDetails = null;
    /**
     * Bound in onCreate only when ads are enabled; otherwise both views stay null and the listener
     * skips updating them.
     */
    private ImageView freeAppImage = null;
    private TextView freeAppText = null;

    /**
     * Bound in onCreate right after the permission request; their listeners hold all the
     * defaults-and-navigation logic.
     */
    Button settingButton;
    Button introButton;

    /**
     * Builds a fresh request on each call; it is called once during setup and again from
     * onAdClosed, because a shown interstitial must load again before isLoaded() can return true.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns true when an active network exists and is connected or connecting.
     * getActiveNetworkInfo() returns null when there is no active network, and the exception that
     * follows lands in the empty catch, so that case and any other failure give false.
     */
    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            return cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Forwards a click to the native ad once one has been received; before that it does nothing.
     */
    public void freeAppClick(View v){
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(MainActivity.this);
        }
    }
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // The request in onCreate asks for one ad, so only the first entry of the returned
            // list is used.
            ArrayList<NativeAdDetails> nad = startAppNativeAd.getNativeAds();

            // On an empty list nativeAdDetails keeps whatever it held before (null on the first
            // load), and the block below is then skipped.
            if (nad.size() > 0){
                nativeAdDetails = nad.get(0);
            }
            if (nativeAdDetails != null){
                // The impression is reported whether or not the free-app views exist.
                nativeAdDetails.sendImpression(MainActivity.this);

                if (freeAppImage != null && freeAppText != null){
                    // The views are enabled and filled from the same ad object, so the shown image
                    // and title match what freeAppClick sends a click for.
                    freeAppImage.setEnabled(true);
                    freeAppText.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    freeAppText.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Only the text changes on failure; the image and any ad received earlier stay as they
            // were.
            if (freeAppText != null) {
                freeAppText.setText("Error while loading Native Ad");
            }
        }
    };

    /**
     * Runs in this order: layout, interstitial setup, banner into adView1, native ad request,
     * second banner into adview, action bar hidden, permission request, then button listeners.
     * Google ads need both adsEnabled and admobEnabled, while the StartApp native ad needs only
     * adsEnabled. setContentView must come before every findViewById below.
     */
    @SuppressLint("ResourceType")
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialAd = new InterstitialAd(this);

        // Interstitial ad
        if (AdConfig.adsEnabled){
            if (AdConfig.admobEnabled) {
                try {
                    // The ad unit and listener must be set before the first load at the end of
                    // this try; any exception is swallowed and leaves the interstitial unloaded,
                    // so the intro button takes its direct path.
                    interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);

                    interstitialAd.setAdListener(new AdListener() {
                        // Runs after the user dismisses the interstitial shown by the intro
                        // button. It repeats that button's no-ad steps (write defaults if needed,
                        // open the picker) and then reloads, so the next intro click can show an
                        // ad again.
                        @Override
                        public void onAdClosed() {
                            WallpaperManager wm = WallpaperManager.getInstance(MainActivity.this);
                            String pref = "com.dalnovex.livescreenwallpaper";
                            Boolean changed = false;
                            int changeint_value = 0;

                            // getWallpaperInfo() returns null when a static image is the
                            // wallpaper, so the test is true for a static wallpaper or for another
                            // package's live wallpaper; stored values are left alone only when
                            // this package's live wallpaper is already active.
                            if (wm.getWallpaperInfo() == null ||
                                    (!(wm.getWallpaperInfo().getPackageName().equals(getPackageName())))) {
                                changed = true;
                            }

                            if (changed == true) {
                                // Every key reads "com.dalnovex.livescreenwallpaper.<setting>", in
                                // the file that the settings screens read.
                                SharedPreferences.Editor editor = getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE).edit();

                                // Cycle speed
                                changeint_value = 10;
                                // Every put goes into one editor, so none of these values is
                                // visible until apply() below.
                                editor.putInt(pref + ".cyclespeed", changeint_value);

                                // Border size
                                changeint_value = 20;
                                editor.putInt(pref + ".bordersize", changeint_value);
                                editor.putInt(pref + ".bordersizelockscreen", changeint_value);
                                // Corner radius
                                editor.putInt(pref + ".radiusbottom", 50 + 26);
                                // These sums store 76 for radiusbottom and 96 for radiustop; in
                                // the same way notchwidth gets 68 + 90 = 158 and notchheight gets
                                // 30 + 50 = 80.
                                editor.putInt(pref + ".radiustop", 50 + 46);
                                // State of content
                                editor.putBoolean(pref + ".enablenotch", true);
                                editor.putBoolean(pref + ".enableimage", false);
                                editor.putBoolean(pref + ".enablename", true);
                                // Notch size
                                changeint_value = 68 + 90;
                                editor.putInt(pref + ".notchwidth", changeint_value);

                                changeint_value = 30 + 50;
                                editor.putInt(pref + ".notchheight", changeint_value);
                                // Notch shape
                                editor.putInt(pref + ".notchradiustop", 28);
                                editor.putInt(pref + ".notchradiusbottom", 50);
                                editor.putInt(pref + ".notchfullnessbottom", 82);
                                // Image settings
                                editor.putInt(pref + ".imagevisibilitylocked", 100);
                                editor.putInt(pref + ".imagevisibilityunlocked", 40);
                                editor.putInt(pref + ".imagedesaturationlocked", 0);
                                editor.putInt(pref + ".imagedesaturationunlocked", 50);
                                // Name settings
                                editor.putString(pref + ".name", "Border Light");
                                editor.putInt(pref + ".namesize", 80);
                                // Typeface
                                editor.putInt(pref + ".fonttype", 1);

                                // apply() updates the in-memory SharedPreferences at once and
                                // writes to disk in the background, so a screen opened right after
                                // in this process reads the new values.
                                editor.apply();
                                // From here on, the settings button skips both the wallpaper check
                                // and this rewrite for the rest of the process.
                                configured = true;

                            }
                            // selecting the choice
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            // The extra preselects LightWallpaperService in the system picker, so
                            // the user only has to confirm it; the ComponentName must name that
                            // service's class in this package.
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(MainActivity.this, LightWallpaperService.class));
                            startActivity(intent);

                            // Reloads only after the picker is launched, so the next intro click
                            // finds a loaded ad if this load succeeds.
                            loadInterstitialAd();

                        }


                        // Load failures are ignored, and isLoaded() then stays false, so the intro
                        // button opens the picker directly.
                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }
                    });
                    this.loadInterstitialAd();
                }catch (Exception e){

                }
            }
        }

        if (AdConfig.adsEnabled) {
            if (AdConfig.admobEnabled) {
                // This banner goes into adView1 and the one built further down goes into adview;
                // both use the same unit and size, and only the second is wrapped in a try.
                AdView mAdView = new AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.setAdUnitId(AdConfig.bannerAdUnitId);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.loadAd(adRequest);
                LinearLayout layout = findViewById(R.id.adView1);
                layout.addView(mAdView);
            }

            //StartApp
            freeAppImage = findViewById(R.id.imgFreeApp);
            freeAppText = findViewById(R.id.txtFreeApp);
            if (freeAppText != null) {
                freeAppText.setText("Loading Native Ad...");
            }
            // Requests a single ad whose bitmap is downloaded automatically, so onReceiveAd can
            // pass getImageBitmap() straight to the ImageView.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);
        }

        //Banner Ads
        if (AdConfig.adsEnabled) {
            try {
                if (AdConfig.admobEnabled) {
                    AdView mAdView = new AdView(getApplicationContext());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.setAdUnitId(AdConfig.bannerAdUnitId);
                    mAdView.setAdSize(AdSize.BANNER);
                    mAdView.loadAd(adRequest);
                    LinearLayout layout = findViewById(R.id.adview);
                    layout.addView(mAdView);
                }
            }catch (Exception e){

            }
        }

        getSupportActionBar().hide();

        // Only permissions not yet granted are requested; once both are granted, later launches
        // ask for nothing and onRequestPermissionsResult is not called.
        ArrayList<String> reqPermissions = new ArrayList<>();
        for (String permission : permissions){
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED){
                reqPermissions.add(permission);
            }
        }
        if (!reqPermissions.isEmpty()){
            // The request code is permissionRequestCode (100), which onRequestPermissionsResult
            // matches with case 100.
            ActivityCompat.requestPermissions(MainActivity.this, reqPermissions.toArray(new String[reqPermissions.size()]), permissionRequestCode);
        }
        MainActivity.currentActivity = this;
        isNetworkConnected();

        settingButton = findViewById(R.id.setting_button);
        // Both buttons must exist in activity_main, because setOnClickListener is called on them
        // below without a null check.
        introButton = findViewById(R.id.intro_button);

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once defaults have been written in this process, they are not written again;
                // settings open whether or not this app's wallpaper is the active one.
                if (configured) {
                    // A failure to read the wallpaper or to start the settings screen is only
                    // printed, and the user stays on this screen.
                    try {
                        WallpaperManager wm = WallpaperManager.getInstance(MainActivity.this);
                        if (wm.getWallpaperInfo() != null &&
                                wm.getWallpaperInfo().getPackageName().equals(MainActivity.this.getPackageName())) {

                            startActivity(new Intent(MainActivity.this, MainSettingsActivity.class));

                        } else {
                            startActivity(new Intent(MainActivity.this, MainSettingsActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Taken while configured is still false in this process, which is until any of
                    // the three paths has written the defaults.
                    WallpaperManager wm = WallpaperManager.getInstance(MainActivity.this);
                    String pref = "com.dalnovex.livescreenwallpaper";
                    Boolean changed = false;
                    int changeint_value = 0;

                    if (wm.getWallpaperInfo() == null ||
                            (!(wm.getWallpaperInfo().getPackageName().equals(getPackageName())))) {
                        changed = true;
                    }

                    // Defaults are written only when this app's wallpaper is not the active one;
                    // settings open either way.
                    if (changed == true) {
                        // Same keys and values as in onAdClosed; enablename and enableimage are
                        // put in the other order, which has no effect because apply() stores them
                        // together.
                        SharedPreferences.Editor editor = getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE).edit();

                        // Cycle speed
                        changeint_value = 10;
                        editor.putInt(pref + ".cyclespeed", changeint_value);

                        // Border size
                        changeint_value = 20;
                        editor.putInt(pref + ".bordersize", changeint_value);
                        editor.putInt(pref + ".bordersizelockscreen", changeint_value);
                        // Corner radius
                        editor.putInt(pref + ".radiusbottom", 50 + 26);
                        editor.putInt(pref + ".radiustop", 50 + 46);
                        // State of content
                        editor.putBoolean(pref + ".enablenotch", true);
                        editor.putBoolean(pref + ".enablename", true);
                        editor.putBoolean(pref + ".enableimage", false);
                        // Notch size
                        changeint_value = 68 + 90;
                        editor.putInt(pref + ".notchwidth", changeint_value);

                        changeint_value = 30 + 50;
                        editor.putInt(pref + ".notchheight", changeint_value);
                        // Notch shape
                        editor.putInt(pref + ".notchradiustop", 28);
                        editor.putInt(pref + ".notchradiusbottom", 50);
                        editor.putInt(pref + ".notchfullnessbottom", 82);
                        // Image settings
                        editor.putInt(pref + ".imagevisibilitylocked", 100);
                        editor.putInt(pref + ".imagevisibilityunlocked", 40);
                        editor.putInt(pref + ".imagedesaturationlocked", 0);
                        editor.putInt(pref + ".imagedesaturationunlocked", 50);
                        // Name settings
                        editor.putString(pref + ".name", "Border Light");
                        editor.putInt(pref + ".namesize", 80);
                        // Typeface
                        editor.putInt(pref + ".fonttype", 1);

                        editor.apply();
                        configured = true;

                    }
                    // Runs after the optional write, so the settings screen opens on the values
                    // just applied.
                    startActivity(new Intent(MainActivity.this, MainSettingsActivity.class));
                }
            }
        });

        introButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With admobEnabled false the interstitial is never consulted, and the else branch
                // below opens the picker at once.
                if (AdConfig.admobEnabled) {
                    // If interstitialAd.isLoaded() returns true, only interstitialAd.show() runs. The
                    // wallpaper picker opens from this branch only when it returns false.
                    if (interstitialAd.isLoaded()) {
                        // The defaults check and the picker launch then happen in onAdClosed,
                        // after the user dismisses the ad.
                        interstitialAd.show();
                    } else {
                        WallpaperManager wm = WallpaperManager.getInstance(MainActivity.this);
                        String pref = "com.dalnovex.livescreenwallpaper";
                        Boolean changed = false;
                        int changeint_value = 0;

                        // Same test as in onAdClosed: true for a static wallpaper or for another
                        // package's live wallpaper.
                        if (wm.getWallpaperInfo() == null ||
                                (!(wm.getWallpaperInfo().getPackageName().equals(getPackageName())))) {
                            changed = true;
                        }

                        if (changed == true) {
                            SharedPreferences.Editor editor = getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE).edit();

                            // Cycle speed
                            changeint_value = 10;
                            editor.putInt(pref + ".cyclespeed", changeint_value);

                            // Border size
                            changeint_value = 20;
                            editor.putInt(pref + ".bordersize", changeint_value);
                            editor.putInt(pref + ".bordersizelockscreen", changeint_value);
                            // Corner radius
                            editor.putInt(pref + ".radiusbottom", 50 + 26);
                            editor.putInt(pref + ".radiustop", 50 + 46);
                            // State of content
                            editor.putBoolean(pref + ".enablenotch", true);
                            editor.putBoolean(pref + ".enableimage", false);
                            editor.putBoolean(pref + ".enablename", true);
                            // Notch size
                            changeint_value = 68 + 90;
                            editor.putInt(pref + ".notchwidth", changeint_value);

                            changeint_value = 30 + 50;
                            editor.putInt(pref + ".notchheight", changeint_value);
                            // Notch shape
                            editor.putInt(pref + ".notchradiustop", 28);
                            editor.putInt(pref + ".notchradiusbottom", 50);
                            editor.putInt(pref + ".notchfullnessbottom", 82);
                            // Image settings
                            editor.putInt(pref + ".imagevisibilitylocked", 100);
                            editor.putInt(pref + ".imagevisibilityunlocked", 40);
                            editor.putInt(pref + ".imagedesaturationlocked", 0);
                            editor.putInt(pref + ".imagedesaturationunlocked", 50);
                            // Name settings
                            editor.putString(pref + ".name", "Border Light");
                            editor.putInt(pref + ".namesize", 80);
                            // Typeface
                            editor.putInt(pref + ".fonttype", 1);

                            // Applied before the picker starts, so the wallpaper service sees
                            // these values once the user confirms it.
                            editor.apply();
                            configured = true;
                        }
                        // selecting the choice
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(MainActivity.this, LightWallpaperService.class));
                        // Opens the system picker with LightWallpaperService preselected; choosing
                        // it there is left to the user.
                        startActivity(intent);

                    }
                    } else {
                    // Same steps as the not-loaded branch above, reached when Google ads are
                    // switched off.
                    WallpaperManager wm = WallpaperManager.getInstance(MainActivity.this);
                    String pref = "com.dalnovex.livescreenwallpaper";
                    Boolean changed = false;
                    int changeint_value = 0;

                    if (wm.getWallpaperInfo() == null ||
                            (!(wm.getWallpaperInfo().getPackageName().equals(getPackageName())))) {
                        changed = true;
                    }

                    if (changed == true) {
                        SharedPreferences.Editor editor = getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE).edit();

                        // Cycle speed
                        changeint_value = 10;
                        editor.putInt(pref + ".cyclespeed", changeint_value);

                        // Border size
                        changeint_value = 20;
                        editor.putInt(pref + ".bordersize", changeint_value);
                        editor.putInt(pref + ".bordersizelockscreen", changeint_value);
                        // Corner radius
                        editor.putInt(pref + ".radiusbottom", 50 + 26);
                        editor.putInt(pref + ".radiustop", 50 + 46);
                        // State of content
                        editor.putBoolean(pref + ".enablenotch", true);
                        editor.putBoolean(pref + ".enableimage", false);
                        editor.putBoolean(pref + ".enablename", true);
                        // Notch size
                        changeint_value = 68 + 90;
                        editor.putInt(pref + ".notchwidth", changeint_value);

                        changeint_value = 30 + 50;
                        editor.putInt(pref + ".notchheight", changeint_value);
                        // Notch shape
                        editor.putInt(pref + ".notchradiustop", 28);
                        editor.putInt(pref + ".notchradiusbottom", 50);
                        editor.putInt(pref + ".notchfullnessbottom", 82);
                        // Image settings
                        editor.putInt(pref + ".imagevisibilitylocked", 100);
                        editor.putInt(pref + ".imagevisibilityunlocked", 40);
                        editor.putInt(pref + ".imagedesaturationlocked", 0);
                        editor.putInt(pref + ".imagedesaturationunlocked", 50);
                        // Name settings
                        editor.putString(pref + ".name", "Border Light");
                        editor.putInt(pref + ".namesize", 80);
                        // Typeface
                        editor.putInt(pref + ".fonttype", 1);

                        editor.apply();
                        configured = true;


                    }
                    // selecting the choice
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(MainActivity.this, LightWallpaperService.class));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Field initializers run when the instance is constructed, before onCreate, so both of these
     * fields are ready when onCreate builds the permission request.
     */
    int permissionRequestCode = 100;
    /**
     * Each of these storage permissions is checked on its own in onCreate, and only the missing
     * ones are requested.
     */
    String[] permissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Handles the answer to the request made in onCreate. The permissions parameter shadows the
     * field and holds only the subset that was requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode){
            case 100:
                // Only the first result is tested: if the first requested permission is granted,
                // the screen stays open even when the second is denied. An empty array, which
                // Android returns when the request is interrupted, counts as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    String permString = "";
                    for (String permission : permissions){
                        permString += "\n" + permission;
                    }
                    Toast.makeText(this, "Please Allow Permission First", Toast.LENGTH_LONG).show();
                    // Closes this screen after the toast, so the user has to reopen the app and
                    // grant the permission to get past it.
                    finish();
                }
        }

    }

}
