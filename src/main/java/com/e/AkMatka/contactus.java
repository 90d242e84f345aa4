/*
 * Contact screen that shows phone, WhatsApp, email and social links and acts on taps. onCreate
 * looks up the views and copies them into a second set of fields that ContactUsCallback reads. It
 * gives each tappable view a ContactClickListener with its own id and, when online, requests the
 * contact details with the stored user id. Contact values start as empty strings and are filled
 * through the setters by the callback. The listeners read them at tap time, so taps before the
 * reply arrives use the empty defaults. callNumber and sendEmail are the two actions the listeners
 * call back into.
 */
package com.e.AkMatka;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import app.callbacks.ContactUsCallback;
import app.network.api.ApiClient;
import app.util.AppUtils;
import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;


public final class contactus extends AppCompatActivity {

    public LinearLayout mainrelay;
    public TextView tvmobile1;
    public TextView tvmobile;
    public TextView tvwhatappnuber;
    public TextView tvemail1;
    public TextView tvemail;

    public RelativeLayout rlmobile1;
    public RelativeLayout rlmobile2;
    public RelativeLayout rlwhatapp;
    public RelativeLayout rlemail1;
    public RelativeLayout rlemail2;

    public ImageView imgyoutube;
    public ImageView imginstagram;
    public ImageView imgfacebook;
    public ImageView imgtwitter;
    public ImageView imggoogleplus;
    public ImageView imgback;

    /**
     * Replaced in onCreate by the stored user_id, which may be null.
     */
    public String strUserId = "";

    /**
     * Empty until ContactUsCallback stores the reply; ContactClickListener reads these fields
     * directly when a view is tapped.
     */
    public String mobile1 = "";
    public String mobile2 = "";
    public String whatsappno = "";
    public String email1 = "";
    public String email2 = "";

    public String facebook = "";
    public String twitter = "";
    public String youtube = "";
    public String googleplus = "";
    public String instagram = "";

    /**
     * Created in onCreate and dismissed at once; this is the dialog passed to
     * AppUtils.showProgress when the request starts.
     */
    public ProgressDialog pDialog;

    // The names ContactUsCallback reads the views by, set in onCreate from the fields above
    // (the text views matched by view id, since the field names cross them).
    public LinearLayout mainLayout;
    public TextView mobileText;
    public TextView mobileText2;
    public TextView whatsappText;
    public TextView emailText;
    public TextView emailText2;
    public RelativeLayout mobileLayout2;
    public RelativeLayout emailLayout2;
    public ImageView facebookIcon;
    public ImageView instagramIcon;
    public ImageView twitterIcon;
    public ImageView youtubeIcon;
    public ImageView googlePlusIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);

        mainrelay = findViewById(R.id.mainrelay);

        // Field names and view ids cross here: tvmobile1 holds R.id.tvmobile and tvmobile holds
        // R.id.tvmobile2, and the email texts follow the same pattern. rlmobile2 and rlemail2 hold
        // R.id.rlmobile and R.id.rlemail.
        tvmobile1 = findViewById(R.id.tvmobile);
        tvmobile = findViewById(R.id.tvmobile2);
        tvwhatappnuber = findViewById(R.id.tvwhatappnuber);
        tvemail1 = findViewById(R.id.tvemail);
        tvemail = findViewById(R.id.tvemail2);

        rlmobile1 = findViewById(R.id.rlmobile1);
        rlmobile2 = findViewById(R.id.rlmobile);
        rlwhatapp = findViewById(R.id.rlwhatapp);
        rlemail1 = findViewById(R.id.rlemail1);
        rlemail2 = findViewById(R.id.rlemail);

        imgyoutube = findViewById(R.id.imgyoutube);
        imginstagram = findViewById(R.id.imginstagram);
        imgfacebook = findViewById(R.id.imgfacebook);
        imgtwitter = findViewById(R.id.imgtwitter);
        imggoogleplus = findViewById(R.id.imggoogleplus);
        imgback = findViewById(R.id.imgback);
        // The aliases are all set before the request goes out at the end of onCreate, so the
        // callback never finds them null.
        mainLayout = mainrelay;
        mobileText = tvmobile1;
        mobileText2 = tvmobile;
        whatsappText = tvwhatappnuber;
        emailText = tvemail1;
        emailText2 = tvemail;
        mobileLayout2 = rlmobile2;
        emailLayout2 = rlemail2;
        facebookIcon = imgfacebook;
        instagramIcon = imginstagram;
        twitterIcon = imgtwitter;
        youtubeIcon = imgyoutube;
        googlePlusIcon = imggoogleplus;

        imgback.setOnClickListener(new ContactClickListener(2, this));


        ProgressDialog dialog = new ProgressDialog(this);
        try {
            // Shown first so the custom layout set afterwards is not replaced by the default one
            // built on first show, then dismissed at once until the request starts.
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
            // styling errors of the progress dialog are ignored
        }
        pDialog = dialog;
        pDialog.dismiss();

        SharedPreferences prefs = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

        // Null when no user id is stored; the request then sends a JSON null for user_id.
        this.strUserId = prefs.getString("user_id", null);
        prefs.getString("user_name", null);
        prefs.getString("mobile", null);
        prefs.getString("email", null);

        // Listener ids must match the cases in ContactClickListener: 2 is back, 3 to 7 the icons,
        // 8 and 9 the phone rows, 10 WhatsApp, 0 and 1 the email rows.
        imgyoutube.setOnClickListener(new ContactClickListener(3, this));

        imginstagram.setOnClickListener(new ContactClickListener(4, this));

        imgtwitter.setOnClickListener(new ContactClickListener(5, this));
        imgfacebook.setOnClickListener(new ContactClickListener(6, this));
        imggoogleplus.setOnClickListener(new ContactClickListener(7, this));

        rlmobile1.setOnClickListener(new ContactClickListener(8, this));

        rlmobile2.setOnClickListener(new ContactClickListener(9, this));

        rlwhatapp.setOnClickListener(new ContactClickListener(10, this));

        rlemail1.setOnClickListener(new ContactClickListener(0, this));

        rlemail2.setOnClickListener(new ContactClickListener(1, this));

        // When offline no request is made, so every contact value stays empty and the Snackbar on
        // the root layout is the only notice.
        if (ApiClient.ConnectivityUtil.isOnline(this)) {
            JsonObject params = AppUtils.showProgress(pDialog);

            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", strUserId);

            ApiClient.apiService.getContactDetails(params).enqueue(new ContactUsCallback(this));

        } else {
            pDialog.dismiss();
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }


    }


    /**
     * Builds a tel: URI from the raw string, so "12345" gives tel:12345 and an empty number gives
     * just tel:. FLAG_ACTIVITY_NEW_TASK starts the call activity in its own task.
     */
    public final void callNumber(String mobilesend) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobilesend));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // the call is only placed when the permission is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without the CALL_PHONE grant the method returns without asking for it or telling the
            // user.
            return;
        }
        startActivity(callIntent);
    }

    /**
     * The message/rfc822 type narrows the chooser toward mail apps. The recipient goes in as a
     * one-element array because EXTRA_EMAIL takes a String array.
     */
    public final void sendEmail(String emailsend) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailsend});
        i.putExtra(Intent.EXTRA_SUBJECT, "Kite Games");
        i.putExtra(Intent.EXTRA_TEXT, "Enter you message here");
        try {
            // If no activity can take the chooser intent, the ActivityNotFoundException is turned
            // into a toast instead of reaching the caller.
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both getters return the same dialog field.
     */
    public final ProgressDialog getPDialog() {
        return pDialog;
    }

    // the name the callback reads the dialog by
    public final ProgressDialog getProgressDialog() {
        return pDialog;
    }

    // ContactUsCallback stores and reads the reply's contact values through these.
    public final String getContactnumber_one() { return mobile1; }
    public final void setContactnumber_one(String value) { mobile1 = value; }
    public final String getContactnumber_two() { return mobile2; }
    public final void setContactnumber_two(String value) { mobile2 = value; }
    public final String getWhatsapp_contact_number() { return whatsappno; }
    public final void setWhatsapp_contact_number(String value) { whatsappno = value; }
    public final String getContactemail_one() { return email1; }
    public final void setContactemail_one(String value) { email1 = value; }
    public final String getContactemail_two() { return email2; }
    public final void setContactemail_two(String value) { email2 = value; }
    public final String getFacebook_url() { return facebook; }
    public final void setFacebook_url(String value) { facebook = value; }
    public final String getTwitter_url() { return twitter; }
    public final void setTwitter_url(String value) { twitter = value; }
    public final String getYoutube_url() { return youtube; }
    public final void setYoutube_url(String value) { youtube = value; }
    public final String getGoogleplus_url() { return googleplus; }
    public final void setGoogleplus_url(String value) { googleplus = value; }
    public final String getInstagram_url() { return instagram; }
    public final void setInstagram_url(String value) { instagram = value; }

}
