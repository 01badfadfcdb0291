package zalronia.lockforwhatsapp.common;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import zalronia.lockforwhatsapp.R;

/**
 * Shows images through Universal Image Loader, setting the loader up first where no screen has.
 */
public class ImageUtility {

    /**
     * A web image: kept in memory and on disk, so a preloaded image shows at once later.
     */
    public static void loadBitmapFromUrl(Context context, String url, ImageView imageView) {
        display(context, url, imageView, true);
    }

    /**
     * A local file or content uri: kept in memory only.
     */
    public static void loadBitmapFromUri(Context context, String uri, ImageView imageView) {
        display(context, uri, imageView, false);
    }

    private static void display(Context context, String uri, ImageView imageView, boolean cacheOnDisk) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .build();
        imageLoader.displayImage(uri, imageView, options);
    }
}
