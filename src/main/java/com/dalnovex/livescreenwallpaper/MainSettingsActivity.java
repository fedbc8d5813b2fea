/*
 * Main settings screen whose seek bars and switches write straight into one private
 * SharedPreferences file, so each change is saved as it happens. When ads are enabled and
 * AdConfig's IDs have loaded, a banner is added. Turning on the image switch with no saved bg.png
 * opens an image picker, and onActivityResult then stores the picked image and sets the flag. Copy
 * packs the int and boolean settings listed by SettingsExporter into one clipboard string, and
 * Import parses that format back. prefs is assigned in onCreate, before onResume reads it.
 */
package com.dalnovex.livescreenwallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.samsangedge.livewallpaper.R;

import java.io.File;
import java.util.Arrays;

public class MainSettingsActivity extends AppCompatActivity{
    /**
     * Assigned in onCreate to the instance just created.
     */
    public static Activity activity = null;

    private SharedPreferences prefs;

    @Override
    public void onResume(){
        // The image switch is refreshed from prefs because onActivityResult may have changed the
        // flag while the picker was open; for example, after a cancelled pick the switch the user
        // turned on is turned back off here.
        super.onResume();
        ((Switch) findViewById(R.id.switchImage)).setChecked(prefs.getBoolean("com.dalnovex.livescreenwallpaper.enableimage", false));
    }

    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when there is no active network; the resulting
            // exception is caught and gives false.
            return cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().hide();


        // The banner is built only when both flags are set; any exception while building it is
        // caught so the rest of the screen still loads.
        if (AdConfig.adsEnabled) {
            try {
                if (AdConfig.adIdsLoaded) {
                    AdView banner_adView = new AdView(getApplicationContext());
                    AdRequest adRequest_banner = new AdRequest.Builder().build();
                    banner_adView.setAdUnitId(AdConfig.bannerAdId);
                    banner_adView.setAdSize(AdSize.BANNER);
                    banner_adView.loadAd(adRequest_banner);

                    LinearLayout layout_adView = findViewById(R.id.adview);
                    layout_adView.addView(banner_adView);

                }
            } catch (Exception e) {
            }
        }
        activity = MainSettingsActivity.this;
        isNetworkConnected();
        final ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(new BackClickListener());

        // All three screens here use this file name, so the notch and name screens read and write
        // the same store.
        prefs = getSharedPreferences("com.samsangedge.livewallpaper", MODE_PRIVATE);

        // bindSeekBar reads prefs, so these calls must come after the assignment above.
        bindSeekBar(R.id.seekBarSpeed, "com.dalnovex.livescreenwallpaper.cyclespeed");
        bindSeekBar(R.id.seekBarBorderSize, "com.dalnovex.livescreenwallpaper.bordersize");
        bindSeekBar(R.id.seekBarBorderSizeLockscreen, "com.dalnovex.livescreenwallpaper.bordersizelockscreen");
        bindSeekBar(R.id.seekBarRadiusBottom, "com.dalnovex.livescreenwallpaper.radiusbottom");
        bindSeekBar(R.id.seekBarRadiusTop, "com.dalnovex.livescreenwallpaper.radiustop");

        final Switch notchSwitch = findViewById(R.id.switchNotch);
        final Switch nameSwitch = findViewById(R.id.switchName);
        // Each switch is set from prefs before its listener is attached, so loading stored values
        // writes nothing back and the image picker does not open at startup.
        notchSwitch.setChecked(prefs.getBoolean("com.dalnovex.livescreenwallpaper.enablenotch", false));
        notchSwitch.setOnCheckedChangeListener(new NotchSwitchListener());
        nameSwitch.setChecked(prefs.getBoolean("com.dalnovex.livescreenwallpaper.enablename", false));
        nameSwitch.setOnCheckedChangeListener(new NameSwitchListener());
        final Switch imageSwitch = findViewById(R.id.switchImage);
        imageSwitch.setChecked(prefs.getBoolean("com.dalnovex.livescreenwallpaper.enableimage", false));
        imageSwitch.setOnCheckedChangeListener(new ImageSwitchListener());

        final TextView openNotchSettings = findViewById(R.id.showNotchSettings);
        openNotchSettings.setOnClickListener(new OpenNotchSettingsListener());
        final TextView openImageSettings = findViewById(R.id.showImageSettings);
        openImageSettings.setOnClickListener(new OpenImageSettingsListener());
        final TextView openNameSettings = findViewById(R.id.showNameSettings);
        openNameSettings.setOnClickListener(new OpenNameSettingsListener());
        final TextView copySettings = findViewById(R.id.copySettings);
        copySettings.setOnClickListener(new CopySettingsListener());
        final TextView importSettings = findViewById(R.id.importSettings);
        importSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back what Copy settings put on the clipboard. Nothing is written unless
                // every pair names a known setting.
                SettingsExporter exporter = new SettingsExporter(MainSettingsActivity.this);
                // One editor collects every put; an exception jumps past apply, so a partly valid
                // string changes no setting.
                SharedPreferences.Editor editor = prefs.edit();
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // An empty clipboard or text that is not valid Base64 throws here and ends in
                    // the failure toast.
                    String text = new String(Base64.decode(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString(), Base64.DEFAULT), "UTF-8");
                    for (String pair : text.split("_")) {
                        String[] keyValue = pair.split(":");
                        // The exported suffix still begins with its dot, so joining it to the
                        // prefix rebuilds the stored key, e.g. ".radiustop" becomes the full
                        // radiustop key.
                        String key = "com.dalnovex.livescreenwallpaper" + keyValue[0];
                        // intKeys is checked first; a pair without ':' throws on keyValue[1], and
                        // a non-numeric int value throws NumberFormatException, and both show the
                        // failure toast.
                        if (Arrays.asList(exporter.intKeys).contains(key)) {
                            editor.putInt(key, Integer.parseInt(keyValue[1]));
                        } else if (Arrays.asList(exporter.booleanKeys).contains(key)) {
                            // Only "1" stores true; "0", "true" or any other text stores false.
                            editor.putBoolean(key, keyValue[1].equals("1"));
                        } else {
                            throw new IllegalArgumentException("Unknown setting " + key);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(MainSettingsActivity.this, "Failed to import settings!", Toast.LENGTH_LONG).show();
                    return;
                }
                editor.apply();
                Toast.makeText(MainSettingsActivity.this, "Settings imported!", Toast.LENGTH_LONG).show();
                // A fresh screen shows the imported values; recreate() would restore the old
                // ones and write them back.
                finish();
                // Relaunching with the same intent opens a new screen that reads the values just
                // written.
                startActivity(getIntent());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the picker started by ImageSwitchListener; any other result, a
        // cancel included, turns the image flag off.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if(data != null){
                try {
                    // If saving throws, the catch below writes false, so the flag is true only
                    // after a save that did not throw.
                    ImageSaver.saveImage(data.getData(), this);

                    prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enableimage", true).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enableimage", false).apply();
                }
            }else{
                prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enableimage", false).apply();
            }
        }else{
            prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enableimage", false).apply();
        }
    }

    /**
     * Loads the stored int into the bar, with 0 as the default, before attaching the listener, so
     * loading writes nothing; afterwards every progress change, whether from the user or from
     * code, is saved at once.
     */
    private void bindSeekBar(final int id, final String key){
        final SeekBar seek = findViewById(id);
        seek.setProgress(prefs.getInt(key, 0));
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

        // Adds nothing beyond the default back handling; BackClickListener routes the header arrow
        // here.
        super.onBackPressed();
    }

    final class NotchSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enablenotch", checked).apply();
        }
    }

    final class NameSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enablename", checked).apply();
        }
    }

    final class ImageSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

            if(checked){
                // The stored image is expected at bg.png in internal files; if it is missing,
                // nothing is written here and the flag is set later by onActivityResult.
                File imgFile = new  File(getFilesDir()+ File.separator +"bg.png");
                if(!imgFile.exists()){
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
                    Toast.makeText(MainSettingsActivity.this, "Please select an image first.", Toast.LENGTH_LONG).show();
                }else{
                    prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enableimage", checked).apply();
                }
            }else{
                prefs.edit().putBoolean("com.dalnovex.livescreenwallpaper.enableimage", checked).apply();
            }
        }
    }

    final class OpenNotchSettingsListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            startActivity(new Intent(MainSettingsActivity.this, NotchSettingsActivity.class));
        }
    }

    final class OpenImageSettingsListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            startActivity(new Intent(MainSettingsActivity.this, ImageSettingsActivity.class));
        }
    }

    final class OpenNameSettingsListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Intent i = new  Intent(MainSettingsActivity.this, NameSettingActivity.class);
            startActivity(i);
        }
    }

    final class CopySettingsListener implements View.OnClickListener{
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {

            // Worked example: "com.dalnovex.livescreenwallpaper.cyclespeed" stored as 40
            // becomes ".cyclespeed:40". Stripping the prefix keeps the leading dot. Unset ints
            // export as 0 and unset booleans as 0.
            SettingsExporter exporter = new SettingsExporter(MainSettingsActivity.this);
            // "key:value" pairs joined by '_', int settings first, then booleans as 1/0
            StringBuilder builder = new StringBuilder();
            // Only the int loop uses this flag; the boolean loop always prefixes '_', so the
            // format stays well formed only while intKeys is non-empty.
            boolean first = true;
            for (String key : exporter.intKeys) {
                if (!first) {
                    builder.append('_');
                }
                first = false;
                builder.append(key.replace("com.dalnovex.livescreenwallpaper", "") + ":"
                        + Integer.toString(exporter.prefs.getInt(key, 0)));
            }
            for (String key : exporter.booleanKeys) {
                builder.append('_');
                builder.append(key.replace("com.dalnovex.livescreenwallpaper", "") + ":"
                        + (exporter.prefs.getBoolean(key, false) ? "1" : "0"));
            }
            // A null result from encode shows the failure toast and leaves the clipboard
            // untouched.
            String clipboard = SettingsExporter.encode(builder.toString());
            if(clipboard != null) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Borderlight settings", clipboard));
                Toast.makeText(MainSettingsActivity.this, "Settings copied to clipboard!", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(MainSettingsActivity.this, "Failed to export settings!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
