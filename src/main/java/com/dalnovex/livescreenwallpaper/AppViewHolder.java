/*
 * Caches the views of one app-list row, looked up once from the inflated row so a RecyclerView
 * adapter can bind icon, name, card and medal layout without searching the hierarchy again.
 */
package com.dalnovex.livescreenwallpaper;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsangedge.livewallpaper.R;
import com.skydoves.medal.MedalLayout;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public CardView adCard;
    public ImageView icon;
    public TextView appName;
    public RelativeLayout cardList;
    public MedalLayout medalLayout;

    /**
     * Any id that is absent from the row layout leaves its field null.
     */
    public AppViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.appicon);
        this.appName = view.findViewById(R.id.appname);
        this.cardList = view.findViewById(R.id.rel_cardList);
        this.adCard = view.findViewById(R.id.ll_adl);
        this.medalLayout = view.findViewById(R.id.medal_root);
    }
}
