package com.privevo.editor.gellery_action;

import android.app.Activity;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Pauses Glide's requests while GalleryFinal's grid scrolls or flings, as the two flags ask.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume(Activity activity) {
        Glide.with(activity).resumeRequests();
    }

    @Override
    public void pause(Activity activity) {
        Glide.with(activity).pauseRequests();
    }
}
