/*
 * Supplies ViewPager pages from a list of file paths. instantiateItem makes a fresh ImageView, has
 * Glide load that file into it and adds it to the container, and destroyItem takes it out again.
 * Each view is its own page key, which isViewFromObject matches by identity.
 */
package com.privevo.editor;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * One ImageView page per path.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> filepath;

    public CustomPagerAdapter(Context context, List<String> filepath) {
        this.context = context;
        this.filepath = filepath;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Files get overwritten by Edit, so Glide's caches are skipped
        Glide.with(context).load("file://" + filepath.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        // The pager expects instantiateItem to add the page to the container itself. The returned
        // view is then the key handed back to destroyItem and isViewFromObject.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is read live, so the pager sees a change to it only after notifyDataSetChanged.
        return filepath.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
