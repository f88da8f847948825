/*
 * Applies a colour effect to one picture and saves it. onCreate decodes the picture once into
 * original and wires every child of effects to onClick. Each effect button redraws original
 * through a ColorMatrix into a new filtered bitmap shown in the ImageView, and Save writes the
 * filtered bitmap made last. applyEffect must run before Save, which onCreate ensures by showing
 * effect 0.
 */
package com.privevo.editor.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privevo.editor.R;
import com.privevo.editor.SavedPictures;

import java.io.File;
import java.io.IOException;

/**
 * Colour effects on one picture. From the home screen ("image", "module" 1) Save adds a new saved
 * picture; from ShareActivity ("ImageUri") Save returns the edited picture as "ImageUri".
 */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imageView;
    LinearLayout effects;
    /**
     * original is never drawn into; filtered is replaced on each effect, so effects never stack.
     */
    Bitmap original, filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        imageView = findViewById(R.id.img_filter);
        effects = findViewById(R.id.effects);
        // ImageUri wins when both extras are present; otherwise "image" must hold a file path.
        Uri uri = getIntent().hasExtra("ImageUri") ? Uri.parse(getIntent().getStringExtra("ImageUri"))
                : Uri.fromFile(new File(getIntent().getStringExtra("image")));
        try {
            original = SavedPictures.load(this, uri);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            // Without original, applyEffect would fail, so the activity ends before wiring any
            // button.
            finish();
            return;
        }
        // Every child of effects is a button: none, grey, sepia, then Save
        for (int k = 0; k < effects.getChildCount(); k++) {
            effects.getChildAt(k).setOnClickListener(this);
        }
        applyEffect(0);
    }

    @Override
    public void onClick(View v) {
        // Non-save buttons pass their position in effects as the effect number, so the layout
        // order of the buttons decides which effect each one applies.
        if (v.getId() != R.id.btn_save) {
            applyEffect(effects.indexOfChild(v));
            return;
        }
        try {
            if (getIntent().getIntExtra("module", 0) == 1) {
                SavedPictures.save(this, filtered);
            } else {
                // One fixed cache file, overwritten on each save; the caller gets its file URI as
                // the result.
                File file = new File(getCacheDir(), "filter.png");
                SavedPictures.write(filtered, file);
                setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
            }
            finish();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 0 none, 1 grey, 2 sepia (grey tinted brown).
     */
    void applyEffect(int effect) {
        ColorMatrix matrix = new ColorMatrix();
        if (effect > 0) {
            // Saturation 0 makes red, green and blue equal for every pixel; a red photo becomes
            // one even grey, neither black nor white.
            matrix.setSaturation(0);
        }
        if (effect == 2) {
            ColorMatrix tint = new ColorMatrix();
            // postConcat applies the tint after the greying and scales each channel. A grey of 200
            // becomes red 200, green 170 and blue 130, with alpha unchanged.
            tint.setScale(1f, 0.85f, 0.65f, 1f);
            matrix.postConcat(tint);
        }
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A new bitmap of the same size each time, drawn from original, so choosing effect 0 again
        // restores the picture exactly.
        filtered = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(filtered).drawBitmap(original, 0, 0, paint);
        imageView.setImageBitmap(filtered);
    }
}
