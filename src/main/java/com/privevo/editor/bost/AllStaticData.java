package com.privevo.editor.bost;

import com.privevo.editor.R;

/**
 * Values shared across screens.
 */
public class AllStaticData {
    // Drawn behind the pager of ShareActivity.
    public static int BackgroundImage = R.drawable.background_image;
}
