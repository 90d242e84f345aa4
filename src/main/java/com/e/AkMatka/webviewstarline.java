/*
 * Opens the address from the starlinechart intent extra in a WebView whose StarlineWebClient loads
 * every followed link in the same view and toasts load errors. The back image forwards clicks to
 * the back-press dispatcher. Views are looked up and checked in order, back image first, and a
 * missing one ends onCreate with the uninitialized-property exception.
 */
package com.e.AkMatka;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class webviewstarline extends AppCompatActivity {
    public String url = "";
    public ImageView backButton;
    public WebView webView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewstarline);

        View findViewById = findViewById(R.id.imgback);
        // A null lookup result fails this check with a NullPointerException naming the call,
        // before the branch below tests the field.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.imgback)");
        ImageView imageView = (ImageView) findViewById;
        this.backButton = imageView;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // passes the click on to the activity's back-press dispatcher
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });

            View findViewById2 = findViewById(R.id.webView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.webView)");
            this.webView = (WebView) findViewById2;
            Intrinsics.checkNotNullExpressionValue(getSharedPreferences("MyPrf", Context.MODE_PRIVATE), "getSharedPreferences(\"My\u2026f\", Context.MODE_PRIVATE)");
            // A missing starlinechart extra becomes the text null through String.valueOf, so
            // loadUrl is always given a string.
            this.url = String.valueOf(getIntent().getStringExtra("starlinechart"));
            WebView webView = this.webView;
            if (webView != null) {
                // Setting the client first routes the initial page and every later link through
                // StarlineWebClient.
                webView.setWebViewClient(new StarlineWebClient(this));
                WebView webView2 = this.webView;
                if (webView2 != null) {
                    webView2.loadUrl(this.url);
                } else {
                    // Reached only when the web view field is null; the check reports the name before
                    // the throw.
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imgback");
            throw null;
        }
    }

    public static final class StarlineWebClient extends WebViewClient {
        /**
         * Kept only as the context for the error toast.
         */
        public final Activity activity;

        public StarlineWebClient(final Activity activity) {
            super();
            Intrinsics.checkNotNullParameter(activity, "activity");

            this.activity = activity;
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(error, "error");

            // The error is appended through its toString, so the toast reads Got Error! followed
            // by that text.
            Toast.makeText(this.activity, "Got Error! " + (Object) error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request becomes the address null; when view is null nothing loads, yet true
            // is still returned.
            String url = String.valueOf(request == null ? null : request.getUrl());
            if (view != null) {
                view.loadUrl(url);
            }
            // Returning true reports the link as handled here, so the WebView does not apply its
            // own handling to it.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            Intrinsics.checkNotNullParameter(url, "url");

            webView.loadUrl(url);
            return true;
        }
    }
}
