/*
 * Lets the user pick one of four frames, then a photo, and saves the combined picture. onItemClick
 * stores the tapped frame's drawable id and opens an image chooser. onActivityResult loads the
 * returned photo and makePip draws the blurred background, frame and inset photo at the photo's
 * own size. SavedPictures.save then stores the result and opens ShareActivity.
 */
package com.privevo.editor.pip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.privevo.editor.AdepterForMainScreenItem;
import com.privevo.editor.R;
import com.privevo.editor.SavedPictures;

import java.io.IOException;

/**
 * PIP frames. A frame, then a photo, makes one PIP picture: the photo stretched and blurred as
 * background, the frame in the middle and the photo inside the frame.
 */
public class PIPGrid extends AppCompatActivity implements AdapterView.OnItemClickListener {

    static final int REQ_CODE_PHOTO = 1;
    private String[] frame_name = new String[]{"Frame 1", "Frame 2", "Frame 3", "Frame 4"};
    /**
     * Index for index with frame_name; the adapter shows the pairs, and onItemClick reads a
     * drawable id from here by position.
     */
    private Integer[] frame_image = new Integer[]{R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4};
    GridView gridView;
    /**
     * Set on tap and read by makePip once the chooser returns.
     */
    int frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_tab_fragment_home_activity);
        gridView = findViewById(R.id.gridViewOfOne);
        gridView.setAdapter(new AdepterForMainScreenItem(this, frame_name, frame_image));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        frame = frame_image[position];
        Intent galleryPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryPickerIntent, "Select an Image"), REQ_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser does nothing, and the frame stays chosen for the next pick.
        if (requestCode == REQ_CODE_PHOTO && resultCode == RESULT_OK) {
            // A result without a URI gets the same hint as the home screen, and nothing is saved.
            if (data == null || data.getData() == null) {
                Toast.makeText(this, "Select an image from the Gallery", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                SavedPictures.save(this, makePip(SavedPictures.load(this, data.getData())));
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The result has the photo's own width and height. For a 100 x 100 photo the background fills
     * 0 to 100, the frame 20 to 80 and the photo 25 to 75 on both axes.
     */
    Bitmap makePip(Bitmap photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        Bitmap pip = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pip);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Blur: scaled down to a sixteenth, then up over the whole picture
        Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, w / 16), Math.max(1, h / 16), true);
        // The 1/16 copy, stretched back over the whole picture with bitmap filtering, gives the
        // blur; a 1600 x 1200 photo passes through 100 x 75. Math.max keeps a side under 16 pixels
        // from reaching 0.
        canvas.drawBitmap(small, null, new Rect(0, 0, w, h), paint);
        // The middle three fifths on each axis: w = 500 gives 100 to 400.
        Rect inFrame = new Rect(w / 5, h / 5, w * 4 / 5, h * 4 / 5);
        // The frame drawable is stretched to that rectangle whatever its own size.
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), frame), null, inFrame, paint);
        // Shrinks the rectangle by a twentieth of the photo on every side, so a band of frame
        // stays visible around the photo. For w = 500, 100 to 400 becomes 125 to 375.
        inFrame.inset(w / 20, h / 20);
        canvas.drawBitmap(photo, null, inFrame, paint);
        return pip;
    }
}
