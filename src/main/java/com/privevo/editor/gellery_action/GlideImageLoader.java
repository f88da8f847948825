/*
 * Draws each GalleryFinal thumbnail through Glide: the plain path gets the file scheme, is decoded
 * at the requested width and height, and is centre-cropped to fill the ImageView.
 */
package com.privevo.editor.gellery_action;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * Loads GalleryFinal's thumbnails with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load("file://" + path).override(width, height).centerCrop().into(imageView);
    }
}
