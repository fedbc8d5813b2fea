/*
 * Keeps the app's ad switches and ad ids as mutable static fields shared by the whole process, so
 * a value written by one class is what every later reader sees; the private constructor makes the
 * class a holder only.
 */
package com.dalnovex.livescreenwallpaper;

/**
 * Ad switches and ids. The *AdId fields and appId are replaced by AppListHandler with the ids of
 * the ad service's first entry; the other ids are fixed placeholders.
 */
final class AdConfig {
    static boolean adsEnabled = true;
    static boolean admobEnabled = true;
    static boolean showAds = true;
    static boolean showAdMob = true;

    static boolean adIdsLoaded = false;
    static String interstitialAdId = "";
    static String bannerAdId = "";
    static String nativeAdId = "";
    static String appId = "";

    static String adMobAppId = "ca-app-pub-0000000000000000~0000000000";
    /**
     * interstitialUnitId and interstitialAdUnitId start equal, as do the two banner fields below,
     * but they are separate fields: replacing one leaves the other unchanged.
     */
    static String interstitialUnitId = "ca-app-pub-0000000000000000/0000000001";
    static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    static String bannerUnitId = "ca-app-pub-0000000000000000/0000000002";
    static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000002";
    static String startAppId = "000000000";

    static String privacyPolicyUrl = "http://adservice.example/prank_adservice/privacypolicy.html";

    private AdConfig() {
    }
}
