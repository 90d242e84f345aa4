/*
 * Opens a WhatsApp chat through the api.whatsapp.com send link, after stripping spaces and "+"
 * from the activity's mobileNumber.
 */
package app.base.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.e.AkMatka.MainActivity;

/**
 * Opens a WhatsApp chat with the contact number the dashboard reply gave (mobile_no).
 */
public final class WhatsAppCallback implements View.OnClickListener {
    public final MainActivity activity;

    public WhatsAppCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf turns a null number into the text "null". The stripping turns "+12 345
        // 678" into "12345678", the form the phone parameter takes.
        String number = String.valueOf(activity.mobileNumber).replace(" ", "").replace("+", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        activity.startActivity(intent);
    }
}
