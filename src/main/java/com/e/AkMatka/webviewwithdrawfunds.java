package com.e.AkMatka;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import i.b.c.h_2;

import k.n.c.g;

public final class webviewwithdrawfunds extends h_2 {
    public String url = "";
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewwithdrawfunds);

        // This screen reads the "charturl" extra, the same key as the chart screen; if the extra
        // is missing, the URL becomes the text "null".
        this.url = String.valueOf(getIntent().getStringExtra("charturl"));
        View findViewById = findViewById(R.id.imgback);
        g.d(findViewById, "findViewById(R.id.imgback)");
        ImageView imageView = (ImageView) findViewById;
        this.backButton = imageView;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // passes the click on to the activity's back-press dispatcher
                    f.a();
                }
            });
            View findViewById2 = findViewById(R.id.webView);
            g.d(findViewById2, "findViewById(R.id.webView)");
            WebView webView = (WebView) findViewById2;
            // The field is set first and then checked for null; every later access goes through
            // the field.
            this.webView = webView;
            if (webView != null) {
                // Must come before loadUrl so navigation stays inside this WebView.
                webView.setWebViewClient(new WithdrawWebClient(this));
                WebView webView2 = this.webView;
                if (webView2 != null) {
                    webView2.loadUrl(this.url);
                } else {
                    g.j("webView");
                    throw null;
                }
            } else {
                g.j("webView");
                throw null;
            }
        } else {
            g.j("imgback");
            throw null;
        }
    }

    /**
     * Reloads each link in the same WebView and shows a toast on errors.
     */
    public static final class WithdrawWebClient extends WebViewClient {
        public final Activity activity;

        public WithdrawWebClient(final Activity activity) {
            super();

            g.e(activity, "activity");
            this.activity = activity;
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            g.e(view, "view");
            g.e(request, "request");
            g.e(error, "error");
            Toast.makeText(this.activity, "Got Error! " + (Object) error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request gives the URL text "null".
            String url = String.valueOf(request == null ? null : request.getUrl());
            if (view != null) {
                view.loadUrl(url);
            }
            // True means the WebView does not load the URL again itself.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            g.e(webView, "webView");
            g.e(url, "url");

            webView.loadUrl(url);
            return true;
        }
    }
}
