/*
 * Drives the app under Robolectric from its launcher entry. Each test starts the real activities,
 * clicks home cells or buttons, and feeds results back as a picker would. It then checks the
 * started intents and the pixels of saved PNGs. Helpers build test photos with a distinct centre,
 * unwrap chooser intents and decode the picture a ShareActivity intent names.
 */
package com.privevo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.privevo.editor.edit.FilterActivity;
import com.privevo.editor.pip.PIPGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static File pictures() {
        // The same folder SavedPictures lists and writes, so tests can seed My work and find saved
        // pictures there.
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** A 100 x 100 PNG of one colour with a square of another in its middle (30 to 70). */
    static File photo(File dir, String name, int color, int centre) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        // The clip limits the next fill to the centre square, so pixels (50, 50) and (0, 0) tell
        // which part of a photo ended up where.
        canvas.clipRect(30, 30, 70, 70);
        canvas.drawColor(centre);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** The app as the launcher starts it, from the manifest's MAIN/LAUNCHER entry. */
    static Activity start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.privevo.editor");
        // The launcher activity comes from the manifest rather than being named here. setup() runs
        // create, start and resume, so onResume has already filled My work.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(main, launch).setup().get();
    }

    static Intent clickHome(Activity main, int position) {
        ((GridView) main.findViewById(R.id.gridViewOfOne)).performItemClick(null, position, 0);
        // Returns the next started intent and removes it from the queue, or null if none was
        // started.
        return shadowOf(main).getNextStartedActivity();
    }

    static Bitmap saved(Intent share) {
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The picture must sit in the saved folder; decodeFile reads it back for pixel checks.
        assertTrue(share.getStringExtra("ImagePath").startsWith(pictures().getPath()));
        return BitmapFactory.decodeFile(share.getStringExtra("ImagePath"));
    }

    static Intent target(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Chooser intents carry the real request in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Also leaves a picture of the home screen: target/home.png. */
    @Test
    public void startShowsSixHomeCells() throws Exception {
        Activity main = start();
        GridView home = main.findViewById(R.id.gridViewOfOne);
        // Six home cells, the last labelled Share App.
        assertEquals(6, home.getAdapter().getCount());
        assertEquals("Share App", home.getAdapter().getItem(5));
        View screen = main.getWindow().getDecorView();
        // The decor view is drawn at its laid-out size. target/home.png is relative to the working
        // directory, so that folder must exist or FileOutputStream throws.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        FileOutputStream out = new FileOutputStream("target/home.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void pipCollageMoreAndShareAppCells() throws Exception {
        Activity main = start();
        // Cells 0 and 2 start PIPGrid and CollegePhotoActivity directly. Cell 4 opens a store
        // search, and cell 5 shares the app's store page as text through a chooser.
        assertEquals(PIPGrid.class.getName(), clickHome(main, 0).getComponent().getClassName());
        assertEquals(CollegePhotoActivity.class.getName(), clickHome(main, 2).getComponent().getClassName());
        assertEquals("market://search?q=pub:Privevo", clickHome(main, 4).getDataString());
        Intent share = target(clickHome(main, 5));
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.privevo.editor"));
    }

    @Test
    public void photoEditSendsPickedImageToEditorAndRequestsAd() throws Exception {
        Activity main = start();
        Intent pick = clickHome(main, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, target(pick).getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // Delivers the picked content URI as the gallery would; the next started intent is then an
        // ACTION_EDIT carrying that URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, editor.getAction());
        assertEquals(image, editor.getData());
        TabOneFragmentHomeActivity fragment = (TabOneFragmentHomeActivity) ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.home);
        // The ad object exists once a photo has been picked.
        assertTrue(fragment.mInterstitialAd != null);

        // A result without a data URI gives the gallery hint instead of an editor intent.
        shadowOf(main).receiveResult(clickHome(main, 1), Activity.RESULT_OK, new Intent());
        assertEquals("Select an image from the Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectPicksPhotoIntoFilterThenSavesEffect() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Activity main = start();
        // With no photos under DCIM, the cell starts nothing and only shows a toast.
        assertNull(clickHome(main, 3));
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());

        // One red photo in DCIM/Camera makes the cell open a dialog that lists it.
        File red = photo(new File(dcim, "Camera"), "red.png", Color.RED, Color.RED);
        clickHome(main, 3);
        // The dialog content's first child is the photo grid. Tapping its first cell starts
        // FilterActivity with the path in "image" and module 1.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((GridView) content.getChildAt(0)).performItemClick(null, 0, 0);
        Intent filter = shadowOf(main).getNextStartedActivity();
        assertEquals(red.getPath(), filter.getStringExtra("image"));
        assertEquals(1, filter.getIntExtra("module", 0));

        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, filter).setup().get();
        LinearLayout effects = activity.findViewById(R.id.effects);
        // Child 1 is grey. A grey pixel has equal channels, and red turned grey is neither black
        // nor white.
        effects.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        int pixel = saved(shadowOf(activity).getNextStartedActivity()).getPixel(50, 50);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        assertTrue(Color.red(pixel) > 0 && Color.red(pixel) < 255);
    }

    @Test
    public void myWorkOpensShareOnTappedPicture() throws Exception {
        // The names sort as IMG_1 then IMG_2, the order My work shows them in.
        File first = photo(pictures(), "IMG_1.png", Color.RED, Color.RED);
        File second = photo(pictures(), "IMG_2.png", Color.BLUE, Color.BLUE);
        Activity main = start();
        GridView work = main.findViewById(R.id.gridViewOfWork);
        assertEquals(2, work.getAdapter().getCount());
        // Tapping position 1 sends index 1 and both arrays in sorted order.
        work.performItemClick(null, 1, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(1, share.getIntExtra("current", -1));
        assertArrayEquals(new String[]{first.getPath(), second.getPath()}, share.getStringArrayExtra("FilePathStrings"));
        assertArrayEquals(new String[]{"IMG_1.png", "IMG_2.png"}, share.getStringArrayExtra("FileNameStrings"));
    }

    static ShareActivity share(String... paths) {
        // One listed path plus ImagePath /new.png, with current 1 pointing at the new picture.
        Intent intent = new Intent().putExtra("FilePathStrings", paths).putExtra("FileNameStrings", paths).putExtra("current", 1);
        return Robolectric.buildActivity(ShareActivity.class, intent.putExtra("ImagePath", "/new.png")).setup().get();
    }

    @Test
    public void sharePagerStartsAtCurrentWithImagePathLast() {
        ShareActivity share = share("/a.png");
        // The pager holds the listed paths plus ImagePath and starts on current, and
        // ShareActivity.FilePath ends with ImagePath.
        assertEquals(2, share.mViewPager.getAdapter().getCount());
        assertEquals(1, share.mViewPager.getCurrentItem());
        assertEquals("/new.png", ShareActivity.FilePath.get(1));
    }

    @Test
    public void shareButtonsSendShownFile() {
        ShareActivity share = share("/a.png");
        // A null package for More means no app is preset, only the system chooser. Every button
        // sends the shown page, /new.png, as EXTRA_STREAM.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        int[] buttons = {R.id.facebook, R.id.instagram, R.id.whatsapp, R.id.more};
        for (int k = 0; k < 4; k++) {
            share.findViewById(buttons[k]).performClick();
            Intent sent = target(shadowOf(share).getNextStartedActivity());
            assertEquals(packages[k], sent.getPackage());
            assertEquals(Uri.parse("file:///new.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void editCopiesFilteredPictureOverShownFile() throws Exception {
        // A blue centre on red, so a sepia result differs from the original bytes.
        File shown = photo(pictures(), "IMG_1.png", Color.RED, Color.BLUE);
        Activity main = start();
        ((GridView) main.findViewById(R.id.gridViewOfWork)).performItemClick(null, 0, 0);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The edit menu item starts FilterActivity with ImageUri, so Save returns a result instead
        // of adding a new saved picture.
        shadowOf(share).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(share).getNextStartedActivity();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, edit).setup().get();
        ((LinearLayout) filter.findViewById(R.id.effects)).getChildAt(2).performClick();
        filter.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        shadowOf(share).receiveResult(edit, Activity.RESULT_OK, result);
        // The returned URI names the cache file; after the result, ShareActivity has copied its
        // bytes over the shown IMG_1.png.
        File edited = new File(Uri.parse(result.getStringExtra("ImageUri")).getPath());
        assertArrayEquals(Files.readAllBytes(edited.toPath()), Files.readAllBytes(shown.toPath()));
        edited.delete();
        // Delivering the same result again after deleting that file ends in a toast that starts
        // with its path.
        shadowOf(share).receiveResult(edit, Activity.RESULT_OK, result);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(edited.getPath()));
    }

    @Test
    public void pipFramesPickedPhotoOverItsBlur() throws Exception {
        File photo = photo(RuntimeEnvironment.getApplication().getCacheDir(), "p.png", Color.RED, Color.GREEN);
        PIPGrid pip = Robolectric.buildActivity(PIPGrid.class, clickHome(start(), 0)).setup().get();
        GridView frames = pip.findViewById(R.id.gridViewOfOne);
        // Frame 2 is at index 1. The first pick returns no URI, so only the hint appears and
        // nothing is saved.
        frames.performItemClick(null, 1, 0);
        shadowOf(pip).receiveResult(shadowOf(pip).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals("Select an image from the Gallery", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pip).getNextStartedActivity());

        frames.performItemClick(null, 1, 0);
        Intent pick = shadowOf(pip).getNextStartedActivity();
        assertEquals("image/*", target(pick).getType());
        shadowOf(pip).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap saved = saved(shadowOf(pip).getNextStartedActivity());
        // For a 100 x 100 photo the frame spans 20 to 80 and the photo 25 to 75. So (50, 50) is
        // the photo's green centre and (22, 50) lies on the frame band, taking the frame
        // drawable's pixel. (0, 0) is blur of red edges, still pure red.
        assertEquals(Color.GREEN, saved.getPixel(50, 50));
        assertEquals(0xFFFFC107, saved.getPixel(22, 50));
        assertEquals(Color.RED, saved.getPixel(0, 0));
    }

    @Test
    public void collageDrawsEachPickedPhotoInItsCell() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        CollegePhotoActivity collage = Robolectric.buildActivity(CollegePhotoActivity.class, clickHome(start(), 2)).setup().get();
        Intent pick = shadowOf(collage).getNextStartedActivity();
        assertTrue(target(pick).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two photos in one ClipData give 2 columns and 1 row of 300-pixel cells.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photo(cache, "r.png", Color.RED, Color.RED)));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo(cache, "b.png", Color.BLUE, Color.BLUE))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, picked);
        Bitmap saved = saved(shadowOf(collage).getNextStartedActivity());
        // (150, 150) is the middle of cell 0 and (450, 150) the middle of cell 1.
        assertEquals(Color.RED, saved.getPixel(150, 150));
        assertEquals(Color.BLUE, saved.getPixel(450, 150));

        // Built without an intent, onCreate still opens the chooser. A cancelled result with null
        // data saves nothing and finishes the activity.
        collage = Robolectric.buildActivity(CollegePhotoActivity.class).setup().get();
        shadowOf(collage).receiveResult(shadowOf(collage).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(collage.isFinishing());
        assertNull(shadowOf(collage).getNextStartedActivity());
    }
}
