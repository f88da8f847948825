/*
 * Supplies grid cells that each show one image file with its name and path, reading two parallel
 * arrays by position. The path array alone sets the item count, so the name array needs at least
 * as many entries. Each call inflates a new cell and loads the thumbnail through Glide with both
 * caches off, so a file saved over the same path shows its new content.
 */
package com.privevo.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GalleryImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Full file paths; index i here pairs with index i in filename and is the grid position.
     */
    private String[] filepath;
    private String[] filename;
    ViewHolderItem viewHolder;

    public GalleryImageAdapter(Context context, String[] fpath, String[] fname) {
        this.context = context;
        this.filepath = fpath;
        this.filename = fname;
    }

    /**
     * Holds the three child views of one inflated cell and is stored as that cell's tag.
     */
    static class ViewHolderItem {
        TextView txt_name;
        ImageView imageView;
        TextView txt_path;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        viewHolder = new ViewHolderItem();
        // Inflated without a parent, so layout parameters from the item layout's root are not
        // applied here; they are set explicitly below.
        View gridView = inflater.inflate(R.layout.art_grid_item, null);
        viewHolder.imageView = gridView.findViewById(R.id.img_theme);
        viewHolder.txt_name = gridView.findViewById(R.id.txt_name);
        viewHolder.txt_path = gridView.findViewById(R.id.txt_path);
        gridView.setTag(viewHolder);
        // Always load fresh from disk, bypassing Glide's caches
        Glide.with(context).load("file://" + filepath[position]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.imageView);
        viewHolder.txt_name.setText(filename[position]);
        viewHolder.txt_path.setText(filepath[position]);


        // Children of an AbsListView need AbsListView.LayoutParams.
        gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

        return gridView;
    }

    @Override
    public int getCount() {
        // The count comes only from filepath; a shorter filename array would throw
        // ArrayIndexOutOfBoundsException in getView.
        return filepath.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


}
