package com.dalnovex.livescreenwallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * This maps a click in the trending row to a store page for the app at that position in the static
 * trendingApps list.
 */
final class TapToStartActivity$10 implements RecyclerClickSupport.OnItemClickListener {
    final TapToStartActivity val$a;
    TapToStartActivity$10(TapToStartActivity activity) {
        val$a = activity;
    }
    @Override
    public final void onItemClicked(int position) {

        TapToStartActivity appItem = val$a;
        TapToStartActivity.trendingApps.get(position);
        try {
            // It tries the store app first and falls back to the web store URL when no activity
            // handles market:.
            appItem.context.startActivity(new Intent("android.intent.action.VIEW"
                    , Uri.parse("market://details?id=" + TapToStartActivity.trendingApps.get(position).packageName)));
        }
        catch (ActivityNotFoundException e)
        {
            appItem.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + TapToStartActivity.trendingApps.get(position).packageName)));
        }
    }
}
