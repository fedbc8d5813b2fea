/*
 * Exercises the settings screens against the preferences file the wallpaper reads: controls must
 * show stored values on open and write changes straight back, the picker must save only real
 * pictures, the name screen writes text, size and font, and copied settings must import back.
 * Native graphics mode gives real PNG encoding and decoding, which the picker tests need to tell a
 * picture from junk bytes.
 */
package com.dalnovex.livescreenwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.samsangedge.livewallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {
    private static final String P = "com.dalnovex.livescreenwallpaper.";
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.samsangedge.livewallpaper", Context.MODE_PRIVATE);
    }

    @Test
    public void eachScreenShowsAndWritesItsSettings() {
        // Values that differ from the defaults, so each screen must read them when it opens.
        prefs.edit().putInt(P + "bordersize", 33).putBoolean(P + "enablenotch", true)
                .putInt(P + "notchwidth", 250).putInt(P + "imagevisibilitylocked", 40).commit();

        Activity main = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        SeekBar border = main.findViewById(R.id.seekBarBorderSize);
        Switch notch = main.findViewById(R.id.switchNotch);
        assertEquals(33, border.getProgress());
        assertTrue(notch.isChecked());
        border.setProgress(60);
        notch.setChecked(false);
        // Read without idling the looper, so the change listeners write as the control changes,
        // with no save step.
        assertEquals(60, prefs.getInt(P + "bordersize", 0));
        assertFalse(prefs.getBoolean(P + "enablenotch", true));

        // A separate screen opens with the width stored before any screen was built.
        Activity notchScreen = Robolectric.buildActivity(NotchSettingsActivity.class).setup().get();
        SeekBar width = notchScreen.findViewById(R.id.seekBarNotchWidth);
        assertEquals(250, width.getProgress());
        width.setProgress(300);
        assertEquals(300, prefs.getInt(P + "notchwidth", 0));

        Activity image = Robolectric.buildActivity(ImageSettingsActivity.class).setup().get();
        SeekBar visibility = image.findViewById(R.id.seekBarVisibilityLocked);
        assertEquals(40, visibility.getProgress());
        visibility.setProgress(70);
        assertEquals(70, prefs.getInt(P + "imagevisibilitylocked", 0));
    }

    @Test
    public void theImageSwitchPicksAnImageAndRejectsOneThatIsNotAPicture() throws Exception {
        Activity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        Switch imageSwitch = activity.findViewById(R.id.switchImage);

        // Turning the switch on launches the picker rather than enabling the image at once.
        imageSwitch.setChecked(true);
        Intent picker = nextPicker(activity);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(register("junk", new byte[]{1, 2, 3, 4, 5})));
        // The fallback true means enableimage was written false, not merely left unset, after the
        // junk bytes failed to decode.
        assertFalse(prefs.getBoolean(P + "enableimage", true));
        // No bg.png means the failed decode never opened the output file.
        assertFalse(bg().exists());

        imageSwitch.setChecked(false);
        // Off then on gives a change event whatever state the failure left the switch in, so the
        // picker opens again.
        imageSwitch.setChecked(true);
        picker = nextPicker(activity);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(register("photo", png())));
        // Here the fallback is false, so true proves the key was written.
        assertTrue(prefs.getBoolean(P + "enableimage", false));
        assertTrue(bg().length() > 0);
    }

    @Test
    public void pickImageOnTheImageScreenSavesTheBackground() throws Exception {
        Activity activity = Robolectric.buildActivity(ImageSettingsActivity.class).setup().get();
        // The image screen's button opens the same chooser and ends with the same result as the
        // switch.
        activity.findViewById(R.id.setBgImage).performClick();
        Intent picker = nextPicker(activity);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(register("photo", png())));
        assertTrue(prefs.getBoolean(P + "enableimage", false));
        assertTrue(bg().length() > 0);
    }

    @Test
    public void theNameScreenWritesNameSizeAndFont() {
        NameSettingActivity activity = Robolectric.buildActivity(NameSettingActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        name.setText("Alice");
        assertEquals("Alice", prefs.getString(P + "name", null));
        ((SeekBar) activity.findViewById(R.id.seekBarTextSize)).setProgress(12);
        // The size bar stores progress times ten: 12 becomes 120.
        assertEquals(120, prefs.getInt(P + "namesize", 0));

        // Runs pending layout so the grid has child views; getChildAt(1) would be null before
        // that.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.font_gridview);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // Position 1 is stored as 2; fonttype is one-based, matching fonts[font - 1] in the
        // wallpaper.
        assertEquals(2, prefs.getInt(P + "fonttype", 0));
        String font = activity.getResources().getStringArray(R.array.fonts_array)[1];
        // createFromAsset caches by asset path, so assertSame shows the name field now uses the
        // picked font.
        assertSame(Typeface.createFromAsset(activity.getAssets(), font), name.getTypeface());
    }

    @Test
    public void copiedSettingsImportBackAfterTheyWereChanged() throws Exception {
        prefs.edit().putInt(P + "bordersize", 33).putBoolean(P + "enablenotch", true).commit();
        Activity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        activity.findViewById(R.id.copySettings).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is Base64 of UTF-8 text; DEFAULT decoding accepts the NO_WRAP output.
        String decoded = new String(Base64.decode(clipboard.getPrimaryClip().getItemAt(0).getText().toString(), Base64.DEFAULT), "UTF-8");
        // The checks match the key's tail, a colon and the value, with true exported as 1.
        assertTrue(decoded, decoded.contains(".bordersize:33") && decoded.contains(".enablenotch:1"));

        ((SeekBar) activity.findViewById(R.id.seekBarBorderSize)).setProgress(5);
        ((Switch) activity.findViewById(R.id.switchNotch)).setChecked(false);
        activity.findViewById(R.id.importSettings).performClick();
        // Idling lets any posted import work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen starts itself again, so its controls show the imported values.
        assertEquals(MainSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(33, prefs.getInt(P + "bordersize", 0));
        assertTrue(prefs.getBoolean(P + "enablenotch", false));
    }

    @Test
    public void importOfTextThatIsNotAnExportChangesNothing() {
        prefs.edit().putInt(P + "bordersize", 33).commit();
        Activity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A known pair followed by an unknown one: nothing at all is written.
        clipboard.setPrimaryClip(ClipData.newPlainText("x", SettingsExporter.encode(".bordersize:99_hello")));
        activity.findViewById(R.id.importSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(33, prefs.getInt(P + "bordersize", 0));
        assertEquals("Failed to import settings!", ShadowToast.getTextOfLatestToast());
    }

    private Intent nextPicker(Activity activity) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is a chooser wrapping a GET_CONTENT request for any image type.
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent inner = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
        // Returns the outer chooser intent because receiveResult matches the intent that was
        // actually started.
        return started.intent;
    }

    private Uri register(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://test.images/" + name);
        // A ByteArrayInputStream can be read only once, so each pick needs its own registered
        // stream.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        return uri;
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An opaque colour, so the 8x8 bitmap encodes to a small real PNG.
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File bg() {
        // The path ImageSaver writes and the wallpaper reads.
        return new File(app.getFilesDir(), "bg.png");
    }
}
