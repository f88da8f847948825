/*
 * Builds a collage from several gallery photos. onCreate opens a chooser that allows picking many
 * images, and onActivityResult gathers the picked URIs. makeCollage draws them row by row into a
 * white grid of square cells, then SavedPictures.save stores the picture and opens ShareActivity
 * on it. The activity shows nothing of its own and finishes after any result, whether picked,
 * empty or cancelled.
 */
package com.privevo.editor;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collage: several photos picked at once, drawn in a grid on one picture, each in its own cell.
 */
public class CollegePhotoActivity extends AppCompatActivity {

    static final int REQ_CODE_PHOTOS = 1;
    /**
     * Side in pixels of each square cell; every photo is scaled to CELL by CELL whatever its own
     * size.
     */
    static final int CELL = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated activity does not open a second chooser.
        if (savedInstanceState == null) {
            Intent galleryPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryPickerIntent.setType("image/*");
            galleryPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(galleryPickerIntent, "Select Images"), REQ_CODE_PHOTOS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> photos = new ArrayList<Uri>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // Several picked images arrive as ClipData. The loop condition also covers a null
            // clip, in which case the loop simply does not run.
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                photos.add(clip.getItemAt(i).getUri());
            }
            // A single pick may come only as getData, so that URI is used when there is no
            // ClipData.
            if (clip == null && data.getData() != null) {
                photos.add(data.getData());
            }
        }
        try {
            if (photos.isEmpty()) {
                Toast.makeText(this, "Select an image from the Gallery", Toast.LENGTH_LONG).show();
            } else {
                // Loading, drawing or writing can throw IOException, whose message is then shown
                // instead.
                SavedPictures.save(this, makeCollage(photos));
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Reached on every path, including cancel or an empty pick, so the activity never stays on
        // screen.
        finish();
    }

    Bitmap makeCollage(List<Uri> photos) throws IOException {
        // A near-square grid. Two photos give 2 columns and (2 + 1) / 2 = 1 row, a 600 x 300
        // picture. Five photos give ceil(2.24) = 3 columns and (5 + 2) / 3 = 2 rows, leaving one
        // white cell; the integer division rounds rows up.
        int columns = (int) Math.ceil(Math.sqrt(photos.size()));
        int rows = (photos.size() + columns - 1) / columns;
        Bitmap collage = Bitmap.createBitmap(columns * CELL, rows * CELL, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        // White shows through any cell left without a photo.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < photos.size(); i++) {
            Bitmap photo = SavedPictures.load(this, photos.get(i));
            // The photo's centre square fills the cell
            int side = Math.min(photo.getWidth(), photo.getHeight());
            // For example, a 400 x 300 photo gives side 300, left 50 and top 0.
            int left = (photo.getWidth() - side) / 2, top = (photo.getHeight() - side) / 2;
            // Row-major placement: with 3 columns, photo i = 4 lands at x = 300, y = 300.
            int x = i % columns * CELL, y = i / columns * CELL;
            canvas.drawBitmap(photo, new Rect(left, top, left + side, top + side), new Rect(x, y, x + CELL, y + CELL), paint);
        }
        return collage;
    }
}
