/*
 * Handles the slider reply for MainActivity. It dismisses the activity's progress dialog, then
 * stops with a toast on an HTTP error, an empty body or a parse error. A reply whose status is not
 * "true" ends silently. On success it records image_base on the activity and adds one full image
 * URL per sliderdata entry to activity.imageList. It then registers ImageLoader with the slider
 * library and gives the banner slider an adapter that reads that list.
 */
package app.base.core;

import android.widget.Toast;

import com.e.AkMatka.MainActivity;
import com.e.AkMatka.R;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import app.image.ImageLoader;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ss.com.bannerslider.Slider;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Handles the slider images reply: fills the activity's imageList with image_base + each
 * slider_image and shows them in the banner slider through ImageLoader.
 */
public final class MainActivityLoadCallback implements Callback<JsonObject> {
    public final MainActivity activity;

    public MainActivityLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Dismissed first so the dialog closes on every path below, including early returns.
        activity.getPDialog().dismiss();
        // A 2xx reply with no body is treated like a failed one, so the parse below never sees a
        // null body.
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, response.code() == 500
                            ? "Internal server error"
                            : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsob = new JSONObject(response.body().toString());
            // optString gives an empty string when status is missing, so such a reply returns
            // quietly, just as "false" does, and no slider is set up.
            if (!jsob.optString("status").equals("true")) {
                return;
            }
            activity.setImageBase(jsob.getString("image_base"));
            JSONArray sliderData = jsob.getJSONArray("sliderdata");
            for (int i = 0; i < sliderData.length(); i++) {
                // Each URL is the base followed by the image name; for example, a base ending in
                // "/img/" and "a.jpg" give ".../img/a.jpg".
                activity.imageList.add(activity.getImageBase() + sliderData.getJSONObject(i).getString("slider_image"));
            }
        } catch (Exception e) {
            // Any parse failure also returns before the slider is configured.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The image loader is registered before the slider gets its adapter, so the slides have a
        // loader when they bind.
        Slider.init(new ImageLoader(activity));
        Slider slider = activity.findViewById(R.id.banner_slider1);
        activity.setSlider(slider);
        // The adapter reads imageList each time, so its count and images follow that list's
        // current contents.
        slider.setAdapter(new SliderAdapter() {
            @Override
            public int getItemCount() {
                return activity.imageList.size();
            }

            @Override
            public void onBindImageSlide(int position, ImageSlideViewHolder holder) {
                holder.bindImageSlide(activity.imageList.get(position));
            }
        });
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
