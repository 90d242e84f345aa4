package app.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import e.h.a.r;
import e.h.a.v;

import java.util.Objects;

/**
 * Loads an image from a path string into an ImageView through a loader shared across the process.
 */
public class ImageLoader implements o.a.a.b {
    //Context used to create the shared image loader
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
    @Override
    public void a(final String path, final ImageView imageView) {
        final Context loaderContext = context;
        // create the shared loader instance on first use
        if (r.n == null) {
            synchronized (r.class) {
                if (r.n == null) {
                    r.n = new r.b(loaderContext).a();
                }
            }
        }
        r loader = r.n;
        Objects.requireNonNull(loader);
        // A null path throws before this check; a blank one is rejected before any load starts.
        if (path.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        //load images to image view
        Uri uri = Uri.parse(path);
        new v(loader, uri, 0).b(imageView, null);
    }
}
