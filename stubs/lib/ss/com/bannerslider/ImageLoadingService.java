// Stand-in for the banner slider library (ss.com.bannerslider), not served here.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * STAND-IN for the banner slider library's ImageLoadingService (ss.com.bannerslider, not served
 * here): how the Slider loads a slide's image. Only the member the app implements.
 */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
