/*
 * Wires the exit layout's two buttons; both finish this screen, and only Exit also sends the close
 * broadcast first, so the button pressed decides whether the start screen beneath stays open.
 */
package com.dalnovex.livescreenwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.samsangedge.livewallpaper.R;

/**
 * The exit screen that back on the start screen opens. Exit closes the start screen through the
 * "ACTION_CLOSE" broadcast that TapToStartActivity.CloseReceiver waits for; Stay goes back to it.
 */
public class AdViewExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_view_exit);
        getSupportActionBar().hide();

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names only an action and no target, so it reaches whichever receivers
                // are registered for that action; it is sent before finish so it goes out from
                // this click.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });
        findViewById(R.id.btn_stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
