/*
 * Keeps the app's pictures in its external Pictures folder. list reads and sorts that folder into
 * path and name arrays. save writes a bitmap there as a timestamped PNG and hands both the earlier
 * list and the new file to ShareActivity. write and load move bitmaps to and from files or content
 * URIs.
 */
package com.privevo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The saved pictures: one folder, listed by name, so a new picture (named by time) comes last.
 */
public class SavedPictures {

    /**
     * Paths and names of the saved pictures, as two parallel arrays.
     */
    public static String[][] list(Context context) {
        File[] files = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles gives null when the folder cannot be read; that becomes two empty arrays.
        if (files == null) {
            files = new File[0];
        }
        // Files sort by path, which within one folder means by name: IMG_1.png comes before
        // IMG_2.png.
        Arrays.sort(files);
        String[][] saved = new String[2][files.length];
        for (int i = 0; i < files.length; i++) {
            saved[0][i] = files[i].getPath();
            saved[1][i] = files[i].getName();
        }
        return saved;
    }

    /**
     * Saves a new picture and opens ShareActivity on it, as the page after the other saved pictures.
     */
    public static void save(Activity activity, Bitmap bitmap) throws IOException {
        // Listed before the write, so the new file is not in the arrays. current = saved[0].length
        // then points one past them, for example 2 when two pictures were saved before; that is
        // the page ImagePath fills.
        String[][] saved = list(activity);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".png");
        write(bitmap, file);
        Intent i = new Intent(activity, ShareActivity.class);
        i.putExtra("ImagePath", file.getPath());
        i.putExtra("FilePathStrings", saved[0]);
        i.putExtra("FileNameStrings", saved[1]);
        i.putExtra("current", saved[0].length);
        activity.startActivity(i);
    }

    public static void write(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality 100 is ignored. The stream is closed in finally even
            // when compressing throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    public static Bitmap load(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it cannot read as an image. Turning that into an
            // IOException names the URI, which callers show in a Toast.
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
