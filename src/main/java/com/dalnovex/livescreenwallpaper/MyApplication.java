package com.dalnovex.livescreenwallpaper;

import android.app.Application;

import java.util.ArrayList;

/**
 * Holds the app list loaded from the ad service and the one HTTP client that requests it.
 * AppListHandler fills appList and reports to listener.
 */
public class MyApplication extends Application {
    public static ArrayList<AppEntry> appList = new ArrayList<>();
    int success;
    AppLoadListener listener;
    com.b.a.a.a_2 httpClient = new com.b.a.a.a_2();

    interface AppLoadListener {
        void onLoadSuccess();

        void onLoadFailed();
    }

    /**
     * One app of the ad service's list.
     */
    public static class AppEntry {
        String appName;
        String packageName;
        String appIcon;
        String privacyPolicy;
        String moreApps;
    }
}
