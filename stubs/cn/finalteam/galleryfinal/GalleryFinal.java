// Stand-in for the GalleryFinal picker library (not served by any registry): a dialog with a grid of the
// photos under the device's DCIM and Pictures folders; a tap hands that photo to the callback.
package cn.finalteam.galleryfinal;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryFinal {
    static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * This stub shows its own Dialog with a three-column grid on coreConfig.activity, fed by a
     * recursive scan of the DCIM and Pictures folders on the calling thread, unlike GalleryFinal,
     * which opens its own photo selection activity.
     */
    public static void openGallerySingle(final int requestCode, final OnHanlderResultCallback callback) {
        final List<String> photos = new ArrayList<String>();
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No photos found");
            return;
        }
        final int size = coreConfig.activity.getResources().getDisplayMetrics().widthPixels / 3;
        final Dialog dialog = new Dialog(coreConfig.activity);
        GridView grid = new GridView(coreConfig.activity);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(coreConfig.activity, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                coreConfig.imageLoader.displayImage(coreConfig.activity, getItem(position), imageView, size, size);
                return imageView;
            }
        });
        if (coreConfig.pauseOnScrollListener != null) {
            grid.setOnScrollListener(coreConfig.pauseOnScrollListener);
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(photos.get(position))));
            }
        });
        dialog.setContentView(grid);
        dialog.show();
    }

    private static void addPhotos(File folder, List<String> photos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addPhotos(file, photos);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                photos.add(file.getPath());
            }
        }
    }
}
