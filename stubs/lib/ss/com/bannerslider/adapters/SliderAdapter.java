// Stand-in for the banner slider library (ss.com.bannerslider), not served here.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * STAND-IN for the banner slider library's SliderAdapter (ss.com.bannerslider, not served here):
 * the number of slides and the binding of each slide's image.
 */
public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
