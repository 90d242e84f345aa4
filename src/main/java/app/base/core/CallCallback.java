package app.base.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.e.AkMatka.MainActivity;

/**
 * Opens the dialer with the contact number the dashboard reply gave (mobile_no).
 */
public final class CallCallback implements View.OnClickListener {
    public final MainActivity activity;

    public CallCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills in the dialer, and the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mobileNumber));
        activity.startActivity(intent);
    }
}
