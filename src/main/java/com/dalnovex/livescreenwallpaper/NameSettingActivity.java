/*
 * Screen for the displayed name text, with an edit field, a size seek bar and a font grid, each
 * writing to the shared preference file as soon as it changes. Stored values are put into the
 * views before the listeners are attached, so opening the screen writes nothing. The size is
 * stored as ten times the bar's progress, and the font as its 1-based grid position.
 */
package com.dalnovex.livescreenwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.samsangedge.livewallpaper.R;

public class NameSettingActivity extends AppCompatActivity {
    public static Activity activity = null;
    private SharedPreferences prefs;
    private EditText nameEdit;
    SeekBar textSizeBar;
    private GridView fontGrid;
    private FontAdapter fontAdapter;

    private int nameSize;
    private String name;
    int fontType;

    /**
     * Empty until a grid cell is tapped, so when the screen opens the edit field uses its default
     * typeface whatever fonttype holds.
     */
    private String selectedFont = "";

    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            return cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_setting);
        getSupportActionBar().hide();

        activity = NameSettingActivity.this;
        isNetworkConnected();
        final ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(new BackClickListener());

        prefs = getSharedPreferences("com.samsangedge.livewallpaper", MODE_PRIVATE);

        nameEdit = findViewById(R.id.et_name);
        textSizeBar = findViewById(R.id.seekBarTextSize);
        fontGrid = findViewById(R.id.font_gridview);

        // These defaults (80, "Border Light", 1) apply only when a key has never been written.
        nameSize = prefs.getInt("com.dalnovex.livescreenwallpaper.namesize", 80);
        name = prefs.getString("com.dalnovex.livescreenwallpaper.name", "Border Light");
        fontType = prefs.getInt("com.dalnovex.livescreenwallpaper.fonttype", 1);

        nameEdit.setText(name);
        // Integer division maps the stored size to progress, e.g. 80 gives 8; a stored 85 also
        // gives 8 and is saved back as 80 once the bar moves.
        textSizeBar.setProgress(nameSize/10);

        //font adapter
        fontAdapter = new FontAdapter(this, getResources().getStringArray(R.array.fonts_array));
        fontGrid.setAdapter(fontAdapter);

        textSizeBar.setOnSeekBarChangeListener(new TextSizeListener());
        // Attached after setText, so loading the stored name does not store it again.
        nameEdit.addTextChangedListener(new NameTextWatcher());

        fontGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is stored as 1, matching the default of 1 read in onCreate.
                prefs.edit().putInt("com.dalnovex.livescreenwallpaper.fonttype", position+1).apply();

                selectedFont = (String) fontAdapter.getItem(position);
                Editable text = nameEdit.getText();
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), selectedFont);
                nameEdit.setTypeface(myTypeface);
                // Setting the same text again fires NameTextWatcher, which stores the unchanged
                // name once more.
                nameEdit.setText(text);
                nameEdit.invalidate();

            }
        });
    }

    final class NameTextWatcher implements TextWatcher{

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Saved on every keystroke; clearing the field stores an empty string, which then
            // replaces the default on the next load.
            prefs.edit().putString("com.dalnovex.livescreenwallpaper.name", s.toString()).apply();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    };

    final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 8 is stored as 80, the inverse of the division in onCreate.
            prefs.edit().putInt("com.dalnovex.livescreenwallpaper.namesize", progress * 10).apply();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    final class BackClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }
}
