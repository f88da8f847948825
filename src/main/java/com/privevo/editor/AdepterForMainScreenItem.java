/*
 * Fills grid cells from two parallel arrays. getView takes a recycled cell or inflates
 * main_screen_item, then sets the icon resource and label at the same index; positions double as
 * item ids.
 */
package com.privevo.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter over two parallel arrays, one cell per name with its icon.
 */
public class AdepterForMainScreenItem extends BaseAdapter {

    private Context context;
    private String[] name;
    private Integer[] image;

    public AdepterForMainScreenItem(Context context, String[] name, Integer[] image) {
        this.context = context;
        this.name = name;
        this.image = image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is refilled in place. A new cell is inflated against parent for
        // its layout params but not attached, since the grid adds it itself.
        View item = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.main_screen_item, parent, false);
        ((ImageView) item.findViewById(R.id.img_item)).setImageResource(image[position]);
        ((TextView) item.findViewById(R.id.txt_item)).setText(name[position]);
        return item;
    }

    @Override
    public int getCount() {
        // Only name sets the count, so image needs at least as many entries or getView throws at
        // the first missing index.
        return name.length;
    }

    @Override
    public Object getItem(int position) {
        return name[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
