// Stand-in for the banner slider library (ss.com.bannerslider), not served here.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

/**
 * STAND-IN for the banner slider library's ImageSlideViewHolder (ss.com.bannerslider, not served
 * here): one slide's ImageView, loaded through the Slider's ImageLoadingService.
 */
public class ImageSlideViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        if (imageUrl != null) {
            Slider.getImageLoadingService().loadImage(imageUrl, imageView);
        }
    }
}
