/*
 * Draws single frames of the wallpaper engine into a 400x800 bitmap with real native graphics and
 * checks chosen pixels. drawFrame is called directly on an engine with no surface, so the draw
 * loop and visibility handling play no part, and tests change prefs between frames to show they
 * apply at once.
 */
package com.dalnovex.livescreenwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightWallpaperServiceTest {
    private static final String KEY = "com.dalnovex.livescreenwallpaper.";

    private LightWallpaperService service;
    private LightWallpaperService.LightEngine engine;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        service = Robolectric.setupService(LightWallpaperService.class);
        engine = (LightWallpaperService.LightEngine) service.onCreateEngine();
        prefs = service.getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE);
        // The name is off here so the centre pixel stays black; only the name test turns it back
        // on.
        prefs.edit().putBoolean(KEY + "enablename", false).commit();
    }

    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        engine.drawFrame(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean lit(int pixel) {
        // Only the RGB bits count; alpha is ignored, so opaque black is unlit.
        return (pixel & 0xFFFFFF) != 0;
    }

    @Test
    public void borderLightsTheEdgesAndLeavesTheCentreBlack() {
        Bitmap bitmap = frame();
        // With the default border 20 the stroke covers 0 to 20 px from each edge, so x 0, x 399
        // and y 799 lie on it.
        assertTrue(lit(bitmap.getPixel(0, 400)));
        assertTrue(lit(bitmap.getPixel(399, 400)));
        assertTrue(lit(bitmap.getPixel(200, 799)));
        assertEquals(Color.BLACK, bitmap.getPixel(200, 400));
    }

    @Test
    public void notchDipsTheTopEdgeOnlyWhenEnabled() {
        Bitmap bitmap = frame();
        // With the default notch its floor runs through y 90 (inset 10 plus height 80) at the
        // centre x, and the top edge there is cut away.
        assertTrue(lit(bitmap.getPixel(200, 90)));
        assertFalse(lit(bitmap.getPixel(200, 0)));

        prefs.edit().putBoolean(KEY + "enablenotch", false).commit();
        bitmap = frame();
        assertFalse(lit(bitmap.getPixel(200, 90)));
        assertTrue(lit(bitmap.getPixel(200, 0)));
    }

    @Test
    public void nameLightsTheCentreWhenEnabled() {
        prefs.edit().putBoolean(KEY + "enablename", true).commit();
        Bitmap bitmap = frame();
        boolean any = false;
        // The default "Border Light" at size 80 is centred on (200, 400), so some pixel of this
        // 100x60 box must be lit.
        for (int x = 150; x < 250; x++) {
            for (int y = 370; y < 430; y++) {
                any |= lit(bitmap.getPixel(x, y));
            }
        }
        assertTrue(any);
    }

    @Test
    public void imageShowsBehindWithVisibilityAndDesaturation() throws Exception {
        Bitmap png = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(service.getFilesDir(), "bg.png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putBoolean(KEY + "enableimage", true)
                .putInt(KEY + "imagevisibilityunlocked", 100)
                .putInt(KEY + "imagedesaturationunlocked", 0).commit();
        // Visibility 100 is alpha 255 and desaturation 0 keeps the colour, so the stretched 8x8
        // blue image shows pure blue.
        assertEquals(Color.BLUE, frame().getPixel(200, 400));

        prefs.edit().putInt(KEY + "imagedesaturationunlocked", 100).commit();
        int grey = frame().getPixel(200, 400);
        assertTrue(lit(grey));
        // Saturation 0 makes red equal blue.
        assertEquals(Color.red(grey), Color.blue(grey));

        // The engine reads the keyguard every frame, so locking switches to the locked visibility,
        // 0, which leaves the black base.
        shadowOf(service.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        prefs.edit().putInt(KEY + "imagevisibilitylocked", 0).commit();
        assertEquals(Color.BLACK, frame().getPixel(200, 400));
    }

    @Test
    public void coloursTurnAndChangedSettingsShowInTheNextFrame() {
        // Each frame turns the ring 2 degrees by default, so the same edge pixel changes colour
        // between two frames.
        assertNotEquals(frame().getPixel(0, 400), frame().getPixel(0, 400));

        // x 40 is outside the default 20 px stroke but inside a 60 px one.
        assertFalse(lit(frame().getPixel(40, 400)));
        prefs.edit().putInt(KEY + "bordersize", 60).commit();
        assertTrue(lit(frame().getPixel(40, 400)));
    }
}
