// Stand-in for the GalleryFinal picker library (not served by any registry): what the picker offers. The
// stand-in only picks one photo; the settings are only kept.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    boolean enableCamera, enableEdit, enableRotate, enablePreview, rotateReplaceSource, forceCrop;
    int mutiSelectMaxSize;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) { config.enableCamera = enable; return this; }
        public Builder setEnableEdit(boolean enable) { config.enableEdit = enable; return this; }
        public Builder setEnableRotate(boolean enable) { config.enableRotate = enable; return this; }
        public Builder setEnablePreview(boolean enable) { config.enablePreview = enable; return this; }
        public Builder setRotateReplaceSource(boolean replace) { config.rotateReplaceSource = replace; return this; }
        public Builder setForceCrop(boolean force) { config.forceCrop = force; return this; }
        public Builder setMutiSelectMaxSize(int size) { config.mutiSelectMaxSize = size; return this; }

        public FunctionConfig build() { return config; }
    }
}
