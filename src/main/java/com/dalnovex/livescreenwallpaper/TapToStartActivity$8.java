package com.dalnovex.livescreenwallpaper;

/**
 * The privacy dialog's answer after a failed app list: the same as after a loaded one.
 */
final class TapToStartActivity$8 extends TapToStartActivity$7 {
    TapToStartActivity$8(TapToStartActivity activity) {
        super(activity);
    }
}
