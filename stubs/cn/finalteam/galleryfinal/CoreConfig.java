// Stand-in for the GalleryFinal picker library (not served by any registry): the global picker setup.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;

public class CoreConfig {
    Activity activity;
    ImageLoader imageLoader;
    ThemeConfig themeConfig;
    FunctionConfig functionConfig;
    PauseOnScrollListener pauseOnScrollListener;

    public static class Builder {
        private final CoreConfig config = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            config.activity = (Activity) context;
            config.imageLoader = imageLoader;
            config.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) { config.functionConfig = functionConfig; return this; }
        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) { config.pauseOnScrollListener = listener; return this; }

        public CoreConfig build() { return config; }
    }
}
