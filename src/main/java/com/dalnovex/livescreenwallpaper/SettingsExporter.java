/*
 * Lists by full preference key the int and boolean settings that take part in export and import,
 * opens the same preferences file the wallpaper draws from, and Base64-encodes export text for the
 * clipboard.
 */
package com.dalnovex.livescreenwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The settings that Copy settings exports and Import settings reads back, by full key.
 */
final class SettingsExporter {
    /**
     * Opened once in the constructor; every key below is looked up in this file.
     */
    final SharedPreferences prefs;

    // The int settings, in the order MainActivity writes them.
    final String[] intKeys = {
            "com.dalnovex.livescreenwallpaper.cyclespeed",
            "com.dalnovex.livescreenwallpaper.bordersize",
            "com.dalnovex.livescreenwallpaper.bordersizelockscreen",
            "com.dalnovex.livescreenwallpaper.radiusbottom",
            "com.dalnovex.livescreenwallpaper.radiustop",
            "com.dalnovex.livescreenwallpaper.notchwidth",
            "com.dalnovex.livescreenwallpaper.notchheight",
            "com.dalnovex.livescreenwallpaper.notchradiustop",
            "com.dalnovex.livescreenwallpaper.notchradiusbottom",
            "com.dalnovex.livescreenwallpaper.notchfullnessbottom",
            "com.dalnovex.livescreenwallpaper.imagevisibilitylocked",
            "com.dalnovex.livescreenwallpaper.imagevisibilityunlocked",
            "com.dalnovex.livescreenwallpaper.imagedesaturationlocked",
            "com.dalnovex.livescreenwallpaper.imagedesaturationunlocked",
            "com.dalnovex.livescreenwallpaper.namesize",
            "com.dalnovex.livescreenwallpaper.fonttype"
    };
    /**
     * Stored as booleans; the copy test in SettingsScreensTest shows true exported as 1.
     */
    final String[] booleanKeys = {
            "com.dalnovex.livescreenwallpaper.enablenotch",
            "com.dalnovex.livescreenwallpaper.enablename",
            "com.dalnovex.livescreenwallpaper.enableimage"
    };

    SettingsExporter(Context context) {
        prefs = context.getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE);
    }

    /**
     * The text in Base64, or null when it can't be encoded.
     */
    static String encode(String text) {
        try {
            // NO_WRAP keeps the output on one line with no line breaks, so it copies as a single
            // clipboard string; UTF-8 makes the bytes independent of the platform charset.
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
