/*
 * Keeps the process-wide state for loading the app list: one async HTTP client created with the
 * Application, so code that reaches the client through the Application gets the same instance.
 */
package com.dalnovex.livescreenwallpaper;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

/**
 * Holds the app list loaded from the ad service and the one HTTP client that requests it.
 * AppListHandler fills appList and reports to listener.
 */
public class MyApplication extends Application {
    /**
     * Static and shared by the whole process; it starts empty, not null.
     */
    public static ArrayList<AppEntry> appList = new ArrayList<>();
    int success;
    AppLoadListener listener;
    AsyncHttpClient httpClient = new AsyncHttpClient();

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
