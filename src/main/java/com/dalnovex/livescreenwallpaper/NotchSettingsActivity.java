/*
 * Notch shape settings, where five seek bars write ints to the shared preference file as they
 * move. When ads are enabled, it adds a banner once AdConfig's IDs have loaded and requests one
 * StartApp native ad. That ad's image and title fill the free-app views, and freeAppClick forwards
 * taps to it. The ad listener and the views it fills are fields, and the views are looked up
 * before the request is made.
 */
package com.dalnovex.livescreenwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.samsangedge.livewallpaper.R;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class NotchSettingsActivity extends AppCompatActivity {
    public static Activity activity = null;

    private SharedPreferences prefs;


    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            return cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Both ad objects are built with this activity as their context during construction, before
     * onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAdDetails = null;
    private ImageView adImage = null;
    private TextView adText = null;

    /**
     * Does nothing until a native ad has arrived.
     */
    public void freeAppClick(View v) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }
    }

    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first ad is kept; the request asks for one.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            // An empty list keeps any earlier ad, which is then shown and counted again; with no
            // ad at all, nothing changes.
            if (nativeAdDetails != null) {
                nativeAdDetails.sendImpression(NotchSettingsActivity.this);
                // Null only when the layout lacks these ids; the texts and images are set only
                // when both views exist.
                if (adImage != null && adText != null) {
                    // The views are enabled only once ad content is available.
                    adImage.setEnabled(true);
                    adText.setEnabled(true);
                    adImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    adText.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (adText != null) {
                // On failure, the image is left unchanged and only the text reports the error.
                adText.setText("Error while loading Native Ad");
            }
}};

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notch_settings);
        getSupportActionBar().hide();

        if (AdConfig.adsEnabled) {
            // The banner needs the loaded IDs; the native ad request below is made either way.
            if (AdConfig.adIdsLoaded) {
                AdView banner_adView = new AdView(getApplicationContext());
                AdRequest adRequest_banner = new AdRequest.Builder().build();
                banner_adView.setAdUnitId(AdConfig.bannerAdId);
                banner_adView.setAdSize(AdSize.BANNER);
                banner_adView.loadAd(adRequest_banner);

                LinearLayout layout_adView = findViewById(R.id.adView1);
                layout_adView.addView(banner_adView);

            }
            // Looked up before loadAd, so the listener finds them when the ad arrives.
            adImage = findViewById(R.id.imgFreeApp);
            adText = findViewById(R.id.txtFreeApp);


            if (adText != null) {
                adText.setText("Loading Native Ad...");
            }
            // Requests one ad with its bitmap downloaded automatically, so getImageBitmap has an
            // image to show in onReceiveAd.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2)

                    , adEventListener);
        }

        activity = NotchSettingsActivity.this;
        isNetworkConnected();
        final ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(new BackClickListener());

        // Assigned before bindSeekBar, which reads prefs.
        prefs = getSharedPreferences("com.samsangedge.livewallpaper", MODE_PRIVATE);

        bindSeekBar(R.id.seekBarNotchWidth, "com.dalnovex.livescreenwallpaper.notchwidth");
        bindSeekBar(R.id.seekBarNotchHeight, "com.dalnovex.livescreenwallpaper.notchheight");
        bindSeekBar(R.id.seekBarNotchRadiusTop, "com.dalnovex.livescreenwallpaper.notchradiustop");
        bindSeekBar(R.id.seekBarNotchRadiusBottom, "com.dalnovex.livescreenwallpaper.notchradiusbottom");
        bindSeekBar(R.id.seekBarNotchFullness, "com.dalnovex.livescreenwallpaper.notchfullnessbottom");

        final TextView closeNotchSettings = findViewById(R.id.closeNotchSettings);
        closeNotchSettings.setOnClickListener(new CloseClickListener());

    }

    /**
     * Sets the bar from prefs, with 0 as the default, before attaching the listener, so loading
     * writes nothing back.
     */
    private void bindSeekBar(final int id, final String key){
        final SeekBar seek = findViewById(id);
        seek.setProgress(prefs.getInt(key, 0));
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is saved at once, including changes made from code.
                prefs.edit().putInt(key, progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    final class BackClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // Adds nothing beyond the default back handling.
        super.onBackPressed();
    }

    final class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Closes the screen directly, without going through onBackPressed.
            finish();
        }
    }

}
