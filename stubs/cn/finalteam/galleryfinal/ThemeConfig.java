// Stand-in for the GalleryFinal picker library (not served by any registry): the picker's look. The
// stand-in's plain dialog uses none of it; the settings are only kept.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {
    Drawable editPhotoBgTexture, previewBg;
    int titleBarTextColor, cropControlColor, titleBarBgColor, iconFolderArrow, checkSelectedColor;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setEditPhotoBgTexture(Drawable drawable) { config.editPhotoBgTexture = drawable; return this; }
        public Builder setPreviewBg(Drawable drawable) { config.previewBg = drawable; return this; }
        public Builder setTitleBarTextColor(int color) { config.titleBarTextColor = color; return this; }
        public Builder setCropControlColor(int color) { config.cropControlColor = color; return this; }
        public Builder setTitleBarBgColor(int color) { config.titleBarBgColor = color; return this; }
        public Builder setIconFolderArrow(int icon) { config.iconFolderArrow = icon; return this; }
        public Builder setCheckSelectedColor(int color) { config.checkSelectedColor = color; return this; }

        public ThemeConfig build() { return config; }
    }
}
