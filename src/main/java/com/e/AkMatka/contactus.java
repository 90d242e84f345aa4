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

import com.google.android.material.snackbar.Snackbar;

import app.callbacks.ContactUsCallback;
import app.network.api.ApiClient;
import app.util.AppUtils;
import e.e.b.r;

import i.b.c.h_2;

import l.z;

/**
 * Contact screen; contact numbers, addresses and social links start empty and are filled by
 * ContactUsCallback, so clicks before the reply use empty strings.
 */
public final class contactus extends h_2 {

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

    public String strUserId = "";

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

    public ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);

        mainrelay = findViewById(R.id.mainrelay);

        // Field and id names cross over here: tvmobile1 takes R.id.tvmobile and tvmobile takes
        // R.id.tvmobile2, and likewise for the email views and rlmobile2 and rlemail2.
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

        imgback.setOnClickListener(new ContactClickListener(2, this));


        // Showing the dialog first gives it a window to style; it is dismissed right away and
        // reused as the request progress indicator.
        ProgressDialog dialog = new ProgressDialog(this);
        try {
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

        this.strUserId = prefs.getString("user_id", null);
        // These reads keep no result; only user_id is used by this screen.
        prefs.getString("user_name", null);
        prefs.getString("mobile", null);
        prefs.getString("email", null);

        imgyoutube.setOnClickListener(new ContactClickListener(3, this));

        imginstagram.setOnClickListener(new ContactClickListener(4, this));

        imgtwitter.setOnClickListener(new ContactClickListener(5, this));
        imgfacebook.setOnClickListener(new ContactClickListener(6, this));
        imggoogleplus.setOnClickListener(new ContactClickListener(7, this));

        rlmobile1.setOnClickListener(new ContactClickListener(8, this));

        rlmobile2.setOnClickListener(new ContactClickListener(9, this));

        rlwhatapp.setOnClickListener(new ContactClickListener(10, this));

        // Click ids 0 and 1 send email to email1 and email2; id 2 is the back button.
        rlemail1.setOnClickListener(new ContactClickListener(0, this));

        rlemail2.setOnClickListener(new ContactClickListener(1, this));

        // Offline, the dialog is closed and a snackbar is shown on mainrelay instead of a toast.
        if (ApiClient.ConnectivityUtil.isOnline(this)) {
            r params = AppUtils.showProgress(pDialog);
            z client = ApiClient.httpClient;

            params.c("app_key", "YOUR_APP_KEY");
            params.c("user_id", strUserId);

            ApiClient.apiService.getContactUs(params).w(new ContactUsCallback(this));

        } else {
            pDialog.dismiss();
            Snackbar.j(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).k();
        }


    }


    /**
     * Places a call directly with ACTION_CALL; with CALL_PHONE not yet granted it returns without
     * any message or permission request.
     */
    public final void callNumber(String mobilesend) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // For example mobilesend "9876543210" gives the URI tel:9876543210.
        callIntent.setData(Uri.parse("tel:" + mobilesend));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // the call is only placed when the permission is already granted
        if (i.g.c.a.a(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }

    /**
     * The chooser lists only apps handling message/rfc822; with none installed a toast is shown
     * instead.
     */
    public final void sendEmail(String emailsend) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailsend});
        i.putExtra(Intent.EXTRA_SUBJECT, "Kite Games");
        i.putExtra(Intent.EXTRA_TEXT, "Enter you message here");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public final ProgressDialog getPDialog() {
        return pDialog;
    }

}
