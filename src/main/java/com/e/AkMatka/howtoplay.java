package com.e.AkMatka;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;

import app.callbacks.HowToPlayCallback;
import app.network.api.ApiClient;
import app.util.AppUtils;

import e.e.b.r;

import i.b.c.h_2;

import k.n.c.g;

import l.z;

/**
 * Screen that loads how-to-play content from the server, with a back control and a button that
 * opens the stored url externally.
 */
public final class howtoplay extends h_2 {

    public ImageView imgback;
    public WebView tvjobcontent1;
    public Button tvlink;
    public ProgressDialog pDialog;
    public RelativeLayout mainrelay;
    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);

        tvjobcontent1 = (WebView) findViewById(R.id.tvjobcontent1);
        tvlink = (Button) findViewById(R.id.tvlink);
        mainrelay = (RelativeLayout) findViewById(R.id.mainrelay);

        // progress dialog with a transparent background and a custom layout
        ProgressDialog dialog = new ProgressDialog(this);
        // The dialog is shown before its window is styled; any failure while styling is swallowed
        // so the screen still opens.
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            g.c(window);
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {}
        // Kept in a field so the network callback can reach it through getPDialog().
        pDialog = dialog;
        dialog.dismiss();
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new HowToPlayClickListener(0, this));

        tvlink.setOnClickListener(new HowToPlayClickListener(1, this));

        // The progress dialog is only shown on the online path; the offline path dismisses it and
        // reports through a Snackbar instead.
        if (ApiClient.networkChecker.isOnline(this)) {
            r intRequestParams = AppUtils.showProgress(pDialog);
            z mediaType = ApiClient.mediaType;
            intRequestParams.c("app_key", "YOUR_APP_KEY");
            // The response is handled asynchronously by HowToPlayCallback, which receives this
            // activity.
            ApiClient.apiService.fetchHowToPlay(intRequestParams).w(new HowToPlayCallback(this));
        } else {
            pDialog.dismiss();
            Snackbar.j(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).k();
        }
    }

    public final ProgressDialog getPDialog() {
        return pDialog;
    }
}
