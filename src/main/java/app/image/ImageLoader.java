package app.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

import java.util.Objects;

/**
 * Loads an image from a path string into an ImageView through a loader shared across the process.
 */
public class ImageLoader implements ImageLoadingService {
    // the loader shared across the process, built on first use
    private static Picasso shared;
    //Context used to create the shared image loader
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
    @Override
    public void loadImage(final String path, final ImageView imageView) {
        final Context loaderContext = context;
        // create the shared loader instance on first use
        if (shared == null) {
            synchronized (ImageLoader.class) {
                if (shared == null) {
                    shared = new Picasso.Builder(loaderContext).build();
                }
            }
        }
        Picasso loader = shared;
        Objects.requireNonNull(loader);
        // A null path throws before this check; a blank one is rejected before any load starts.
        if (path.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        //load images to image view
        Uri uri = Uri.parse(path);
        loader.load(uri).into(imageView, null);
    }
}
