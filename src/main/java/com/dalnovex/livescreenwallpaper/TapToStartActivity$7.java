package com.dalnovex.livescreenwallpaper;

/**
 * The privacy dialog's answer: accepting just lets the dialog close; cancelling leaves the app.
 */
class TapToStartActivity$7 implements c.a.a.a.e {
    final TapToStartActivity val$a;
    TapToStartActivity$7(TapToStartActivity activity) {
        val$a = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        val$a.finish();
    }
}
