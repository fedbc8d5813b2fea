/*
 * Each engine draws on the main thread: draw locks the surface, calls drawFrame and reposts itself
 * every FRAME_DELAY ms while visible, and drawFrame paints black, the optional image, the border
 * path from buildBorder, then the centred name. Border and name share one sweep-gradient shader
 * whose local rotation advances every frame, which is what turns the colours. Shader, typeface and
 * decoded image are cached on the engine and rebuilt only when their input changes.
 */
package com.dalnovex.livescreenwallpaper;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.samsangedge.livewallpaper.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The live wallpaper: a turning ring of colours along the screen's edges, optionally dipping
 * around a notch, over an optional background image and name. Settings are read from prefs at
 * every frame, so changes made by the settings screens show straight away.
 */
public class LightWallpaperService extends WallpaperService {
    private static final String KEY = "com.dalnovex.livescreenwallpaper.";
    private static final long FRAME_DELAY = 33;
    /**
     * The gradient spreads these stops evenly around the centre; red at both ends closes the
     * circle without a seam.
     */
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    @Override
    public Engine onCreateEngine() {
        return new LightEngine();
    }

    class LightEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };
        private final SharedPreferences prefs =
                getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Matrix rotation = new Matrix();
        private final Path path = new Path();
        private boolean visible;
        private float angle;

        // Cached shader (per canvas size), typeface (per fonttype) and image (per file stamp).
        private SweepGradient shader;
        private int shaderWidth, shaderHeight;
        private int loadedFont;
        private Bitmap image;
        /**
         * -1 is also what loadImage records for a missing file, so an absent bg.png on the first
         * frame triggers no decode attempt.
         */
        private long imageModified = -1, imageLength = -1;

        LightEngine() {
            borderPaint.setStyle(Paint.Style.STROKE);
            namePaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored first because draw reads it to decide whether to schedule the next frame.
            this.visible = visible;
            if (visible) {
                draw();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas gives null when the surface isn't ready; that frame is skipped but the
            // next one is still scheduled.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    drawFrame(canvas);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing first keeps at most one frame queued: otherwise a draw started by
            // onVisibilityChanged while a frame is pending would start a second loop and double
            // the frame rate.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, FRAME_DELAY);
            }
        }

        /** Draws one frame onto the canvas, sized to the canvas, and turns the colour ring. */
        void drawFrame(Canvas canvas) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            // Checked every frame, so the locked or unlocked variant of each setting applies as
            // soon as the keyguard changes.
            boolean locked = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
            canvas.drawColor(Color.BLACK);

            if (prefs.getBoolean(KEY + "enableimage", false)) {
                loadImage();
                if (image != null) {
                    // Defaults differ by lock state: locked shows the image at full strength and
                    // colour, unlocked at 40% and half saturation.
                    int visibility = prefs.getInt(KEY + (locked ? "imagevisibilitylocked" : "imagevisibilityunlocked"), locked ? 100 : 40);
                    int desaturation = prefs.getInt(KEY + (locked ? "imagedesaturationlocked" : "imagedesaturationunlocked"), locked ? 0 : 50);
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(1 - desaturation / 100f);
                    imagePaint.setColorFilter(new ColorMatrixColorFilter(matrix));
                    // Percent to alpha in integer maths, e.g. 40 gives 40 * 255 / 100 = 102.
                    imagePaint.setAlpha(visibility * 255 / 100);
                    canvas.drawBitmap(image, null, new RectF(0, 0, w, h), imagePaint);
                }
            }

            // Rebuilt only when the canvas size changes, because the gradient's centre is fixed
            // when it is created.
            if (shader == null || shaderWidth != w || shaderHeight != h) {
                shader = new SweepGradient(w / 2f, h / 2f, COLORS, null);
                shaderWidth = w;
                shaderHeight = h;
            }
            // Each frame turns the ring by cyclespeed * 0.2 degrees: the default 10 gives 2
            // degrees a frame, about 60 degrees a second at 33 ms, so one turn takes about 6
            // seconds.
            angle = (angle + prefs.getInt(KEY + "cyclespeed", 10) * 0.2f) % 360;
            rotation.setRotate(angle, w / 2f, h / 2f);
            shader.setLocalMatrix(rotation);

            int border = prefs.getInt(KEY + (locked ? "bordersizelockscreen" : "bordersize"), 20);
            borderPaint.setStrokeWidth(border);
            borderPaint.setShader(shader);
            // A stroke is centred on its path, so insetting by half the width puts the outer edge
            // on the canvas edge: width 20 draws the path 10 px in and covers 0 to 20 px.
            buildBorder(w, h, border / 2f);
            canvas.drawPath(path, borderPaint);

            if (prefs.getBoolean(KEY + "enablename", true)) {
                int font = prefs.getInt(KEY + "fonttype", 1);
                // loadedFont starts at 0, so the default fonttype 1 loads on the first frame, and
                // later frames reload only when fonttype changes.
                if (font != loadedFont) {
                    String[] fonts = getResources().getStringArray(R.array.fonts_array);
                    namePaint.setTypeface(Typeface.createFromAsset(getAssets(), fonts[font - 1]));
                    loadedFont = font;
                }
                namePaint.setTextSize(prefs.getInt(KEY + "namesize", 80));
                namePaint.setShader(shader);
                // ascent is negative and descent positive, so subtracting half their sum lowers
                // the baseline until the text's vertical middle sits on the screen centre.
                float baseline = h / 2f - (namePaint.ascent() + namePaint.descent()) / 2;
                canvas.drawText(prefs.getString(KEY + "name", "Border Light"), w / 2f, baseline, namePaint);
            }
        }

        /** The border's centre line, inset by half the stroke, clockwise from the top left. */
        private void buildBorder(int w, int h, float inset) {
            // Top corners use radius rt and bottom corners rb; each corner is a quadratic curve
            // whose control point is the square corner.
            float left = inset, top = inset, right = w - inset, bottom = h - inset;
            float rt = prefs.getInt(KEY + "radiustop", 96);
            float rb = prefs.getInt(KEY + "radiusbottom", 76);
            path.reset();
            path.moveTo(left, top + rt);
            path.quadTo(left, top, left + rt, top);
            if (prefs.getBoolean(KEY + "enablenotch", true)) {
                // The notch is centred: on a 400 px wide canvas with the default notchwidth 158,
                // xl = 200 - 79 = 121 and xr = 279.
                float xl = w / 2f - prefs.getInt(KEY + "notchwidth", 158) / 2f;
                float xr = w - xl;
                float yb = top + prefs.getInt(KEY + "notchheight", 80);
                float nrt = prefs.getInt(KEY + "notchradiustop", 28);
                float nrb = prefs.getInt(KEY + "notchradiusbottom", 50);
                // Fullness 0 pulls the control points onto the curve's ends (a straight cut),
                // 100 pulls them into the corner (square).
                float pull = nrb * prefs.getInt(KEY + "notchfullnessbottom", 82) / 100f;
                // The notch leaves the top edge nrt before xl with a quarter curve bending down,
                // runs down its left side, rounds into its floor with a cubic curve, and mirrors
                // this on the right.
                path.lineTo(xl - nrt, top);
                path.quadTo(xl, top, xl, top + nrt);
                path.lineTo(xl, yb - nrb);
                // With the defaults pull = 50 * 82 / 100 = 41, so each control point sits 41 of
                // the 50 px from the curve's end toward the corner.
                path.cubicTo(xl, yb - nrb + pull, xl + nrb - pull, yb, xl + nrb, yb);
                path.lineTo(xr - nrb, yb);
                path.cubicTo(xr - nrb + pull, yb, xr, yb - nrb + pull, xr, yb - nrb);
                path.lineTo(xr, top + nrt);
                path.quadTo(xr, top, xr + nrt, top);
            }
            path.lineTo(right - rt, top);
            path.quadTo(right, top, right, top + rt);
            path.lineTo(right, bottom - rb);
            path.quadTo(right, bottom, right - rb, bottom);
            path.lineTo(left + rb, bottom);
            path.quadTo(left, bottom, left, bottom - rb);
            path.close();
        }

        /** Decodes bg.png when it appears, disappears or changes; otherwise keeps the last one. */
        private void loadImage() {
            File file = new File(getFilesDir(), "bg.png");
            // A missing file gives -1 for both stamp parts, so deleting bg.png counts as a change
            // and clears the image.
            long modified = file.exists() ? file.lastModified() : -1;
            long length = file.exists() ? file.length() : -1;
            if (modified != imageModified || length != imageLength) {
                image = null;
                if (modified != -1) {
                    try (InputStream in = new FileInputStream(file)) {
                        // decodeStream returns null for data it can't decode; the image then stays
                        // null until the file changes, because the stamp is still recorded below.
                        image = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                imageModified = modified;
                imageLength = length;
            }
        }
    }
}
