/*
 * Shows the how-to-play screen: it binds a WebView, a link button and a root layout, and sends
 * back and link clicks through HowToPlayClickListener. When online, it posts the app key to the
 * howToPlay endpoint, and HowToPlayCallback handles the reply. The progress dialog is built once,
 * stored in pDialog and handed to AppUtils.showProgress before the request. When offline, the
 * dialog is dismissed and a snackbar reports the lost connection.
 */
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

import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;


public final class howtoplay extends AppCompatActivity {

    public ImageView imgback;
    public WebView tvjobcontent1;
    public Button tvlink;
    public ProgressDialog pDialog;
    public RelativeLayout mainrelay;
    /**
     * Target of the link button's VIEW intent; it starts empty and is parsed as it stands when the
     * button is clicked.
     */
    public String url = "";
    // the names HowToPlayCallback reads these views by
    public WebView webView;
    public Button linkButton;
    public RelativeLayout mainRelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);

        tvjobcontent1 = (WebView) findViewById(R.id.tvjobcontent1);
        tvlink = (Button) findViewById(R.id.tvlink);
        mainrelay = (RelativeLayout) findViewById(R.id.mainrelay);
        // The second set of names is assigned the same view objects, so both field sets refer to
        // identical instances.
        webView = tvjobcontent1;
        linkButton = tvlink;
        mainRelay = mainrelay;

        // progress dialog with a transparent background and a custom layout
        ProgressDialog dialog = new ProgressDialog(this);
        // Any exception while showing or styling the dialog is swallowed, so a null window that
        // fails checkNotNull leaves the dialog unstyled instead of crashing onCreate.
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {}
        // Kept in a field so the network callback can reach it through getProgressDialog().
        pDialog = dialog;
        dialog.dismiss();
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new HowToPlayClickListener(0, this));

        tvlink.setOnClickListener(new HowToPlayClickListener(1, this));

        if (ApiClient.networkChecker.isOnline(this)) {
            // showProgress receives the dialog and returns the JsonObject that becomes the request
            // body.
            JsonObject params = AppUtils.showProgress(pDialog);
            params.addProperty("app_key", "YOUR_APP_KEY");
            ApiClient.apiService.howToPlay(params).enqueue(new HowToPlayCallback(this));
        } else {
            pDialog.dismiss();
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * getPDialog and getProgressDialog both return the same pDialog field.
     */
    public final ProgressDialog getPDialog() {
        return pDialog;
    }

    // the name the callback reads the dialog by
    public final ProgressDialog getProgressDialog() {
        return pDialog;
    }
}
