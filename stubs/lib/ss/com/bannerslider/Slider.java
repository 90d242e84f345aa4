// Stand-in for the banner slider library (ss.com.bannerslider), not served here.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * STAND-IN for the banner slider library's Slider view (ss.com.bannerslider, not served here):
 * a FrameLayout holding one ImageView per slide, each loaded through the ImageLoadingService given
 * to {@link #init}; one slide shows at a time, the next one every few seconds, wrapping round.
 */
public class Slider extends FrameLayout {
    private static final long SLIDE_MILLIS = 3000;
    private static ImageLoadingService imageLoadingService;
    private int shown;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                getChildAt(shown).setVisibility(View.GONE);
                shown = (shown + 1) % getChildCount();
                getChildAt(shown).setVisibility(View.VISIBLE);
            }
            postDelayed(this, SLIDE_MILLIS);
        }
    };

    public Slider(Context context) {
        super(context);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        if (imageLoadingService == null) {
            throw new IllegalStateException("Call Slider.init(ImageLoadingService) before using the Slider");
        }
        return imageLoadingService;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(showNext, SLIDE_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }

    public void setAdapter(SliderAdapter adapter) {
        removeAllViews();
        shown = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // In this stub every slide is bound once, here, when the adapter is set; the library's
            // Slider binds slides through a RecyclerView as they come into view.
            adapter.onBindImageSlide(i, new ImageSlideViewHolder(imageView));
        }
    }
}
