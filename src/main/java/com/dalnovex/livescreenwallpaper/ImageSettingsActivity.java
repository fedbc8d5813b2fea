/*
 * Settings screen where the user sets four slider values, picks a background image, and sees
 * banner and native ads. Each slider is bound to an integer in one shared-preferences file, and
 * every move is written back straight away. Picking an image goes through the interstitial when
 * one is loaded: its close handler opens the chooser, and otherwise the chooser opens at once. The
 * chooser result arrives in onActivityResult under request code 1, where the image is saved and
 * the enable flag is set.
 */
package com.dalnovex.livescreenwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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

public class ImageSettingsActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    /**
     * Both StartApp objects are built in field initializers, so they exist before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAdDetails = null;
    private ImageView freeAppImage = null;
    private TextView freeAppTitle = null;
    /**
     * Fills the free-app views from the first native ad returned; the views are set in onCreate
     * before the load is requested.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            //Pick a single ad
            ArrayList<NativeAdDetails> nativeAdDetailsArrayList = startAppNativeAd.getNativeAds();
            // An empty list keeps the current nativeAdDetails, which is null on the first load, so
            // nothing below runs.
            if (nativeAdDetailsArrayList.size() > 0) {
                nativeAdDetails = nativeAdDetailsArrayList.get(0); //get first ad
            }
            //After receiving the ad - update your view
            if (nativeAdDetails != null) {
                // The impression is sent even when the views were not found in the layout.
                nativeAdDetails.sendImpression(ImageSettingsActivity.this);
                if (freeAppImage != null && freeAppTitle != null) {
                    freeAppImage.setEnabled(true);
                    freeAppTitle.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    freeAppTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // A failed load only replaces the "Loading Native Ad..." text; the image view is left
            // as it is.
            if (freeAppTitle != null) {
                freeAppTitle.setText("Error while loading Native Ad");
            }
        }
    };

    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Activity currentActivity;
    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_settings);
        getSupportActionBar().hide();

        // Created whatever the flags are, because PickImageClickListener calls isLoaded on it; the
        // unit id and listener are set only when both ad flags are on.
        interstitialAd = new InterstitialAd(this);
        if (AdConfig.adsEnabled && AdConfig.admobEnabled) {
            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Open the image chooser and request the next interstitial
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 1 is the one onActivityResult accepts, so both chooser launch
                    // sites must use it.
                    startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
                    // Starts loading the next interstitial so a later pick can show an ad again.
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });
            loadInterstitialAd();
        }
        // The banner needs AdMob as well; the native StartApp ad needs only the general ads flag.
        if (AdConfig.adsEnabled) {
            if (AdConfig.admobEnabled) {
                AdView adView1 = new AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();

                adView1.setAdUnitId(AdConfig.bannerAdUnitId);
                adView1.setAdSize(AdSize.BANNER);
                adView1.loadAd(adRequest);
                LinearLayout layout = findViewById(R.id.adView1);
                layout.addView(adView1);
            }

            // Assigned before loadAd, so the native listener can fill them; it still checks for
            // null because findViewById may return null.
            this.freeAppImage = findViewById(R.id.imgFreeApp);
            this.freeAppTitle = findViewById(R.id.txtFreeApp);
            //Native Ads Preference
            if( this.freeAppTitle != null){
                this.freeAppTitle.setText("Loading Native Ad...");
            }
            NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                    .setAdsNumber(1)                // Load a single Ad
                    .setAutoBitmapDownload(true)    // Download the ad image bitmap automatically
                    .setPrimaryImageSize(2);        // Primary image size
            //Request the add
            startAppNativeAd.loadAd(nativeAdPreferences, nativeAdListener);
        }

        currentActivity = this;

        // Its boolean result is not stored.
        isNetworkAvailable();

        ImageView backView = findViewById(R.id.img_back);
        backView.setOnClickListener(new BackClickListener());

        // Setup preferences
        prefs = this.getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE);

        // Locked and unlocked screens each get their own visibility and desaturation key.
        bindSeekBar(R.id.seekBarVisibilityLocked, "com.dalnovex.livescreenwallpaper.imagevisibilitylocked");
        bindSeekBar(R.id.seekBarVisibilityUnlocked, "com.dalnovex.livescreenwallpaper.imagevisibilityunlocked");

        bindSeekBar(R.id.seekBarDesaturationLocked, "com.dalnovex.livescreenwallpaper.imagedesaturationlocked");
        bindSeekBar(R.id.seekBarDesaturationUnlocked, "com.dalnovex.livescreenwallpaper.imagedesaturationunlocked");

        TextView btnPickImage = findViewById(R.id.setBgImage);
        btnPickImage.setOnClickListener(new PickImageClickListener());

        TextView btnClose = findViewById(R.id.closeImageSettings);
        btnClose.setOnClickListener(new CloseClickListener());
    }

    /**
     * Forwards the click to the native ad, and does nothing until an ad has been received.
     */
    public void freeAppClick(View v){
        if(nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }
    }

    /**
     * Builds a fresh request for each load; it is called from onCreate and again after each
     * interstitial closes.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private boolean isNetworkAvailable() {
        try {
            // getActiveNetworkInfo returns null when no network is active, so the next line throws
            // and the catch returns false.
            ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo.isConnectedOrConnecting();
        }
        catch (Exception e) {
            // No active network (or no connectivity service)
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, a cancelled chooser, or null data are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // Any exception while saving is printed and told to the user, and then the
                    // enable flag below is not set.
                    ImageSaver.saveImage(data.getData(), this);

                    // Enable the image
                    prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enableimage", true).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed to save the image!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The stored value, 0 when absent, is applied before the listener is attached, so this first
     * setProgress writes nothing back. After that, every progress change is saved with apply,
     * including changes not made by the user.
     */
    private void bindSeekBar(int id, final String prefKey) {
        SeekBar seekBar = findViewById(id);
        seekBar.setProgress(prefs.getInt(prefKey, 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putInt(prefKey, progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * BackClickListener goes through this method, so the on-screen back arrow and the system back
     * key behave the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    final class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ends the activity directly, without going through onBackPressed.
            finish();
        }
    }

    final class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    final class PickImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With AdMob on and an interstitial ready, the chooser opens from onAdClosed, so the
            // pick follows the dismissed ad. If no ad is ready yet, the chooser opens here at
            // once.
            if(AdConfig.admobEnabled)
            {
                if(interstitialAd.isLoaded())
                    interstitialAd.show();
                else
                {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
                }
            }
            else
            {
                // With AdMob off, no interstitial is shown and the chooser opens straight away.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
            }
        }
    }
}
