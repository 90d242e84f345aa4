/*
 * Loads the address from the charturl intent extra into a WebView whose WithdrawWebClient keeps
 * followed links in the same view and toasts load errors. The back image forwards clicks to the
 * back-press dispatcher. The address is read before any view lookup, and a missing view ends
 * onCreate with the uninitialized-property exception.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class webviewwithdrawfunds extends AppCompatActivity {
    public String url = "";
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewwithdrawfunds);

        // String.valueOf makes a missing charturl extra the text null, so url is never null when
        // it reaches loadUrl.
        this.url = String.valueOf(getIntent().getStringExtra("charturl"));
        View findViewById = findViewById(R.id.imgback);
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
            // A null lookup fails this check with a NullPointerException naming the call, before
            // the null branch below is tested.
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.webView)");
            WebView webView = (WebView) findViewById2;
            this.webView = webView;
            if (webView != null) {
                // The client goes in before loadUrl so that the first page and later links all
                // pass through WithdrawWebClient.
                webView.setWebViewClient(new WithdrawWebClient(this));
                WebView webView2 = this.webView;
                if (webView2 != null) {
                    webView2.loadUrl(this.url);
                } else {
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

    public static final class WithdrawWebClient extends WebViewClient {
        /**
         * Used only as the context for the error toast.
         */
        public final Activity activity;

        public WithdrawWebClient(final Activity activity) {
            super();

            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(error, "error");
            // The toast text is Got Error! followed by the error's toString.
            Toast.makeText(this.activity, "Got Error! " + (Object) error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // With a null request the address becomes the text null; with a null view nothing
            // loads, but true is returned in both cases.
            String url = String.valueOf(request == null ? null : request.getUrl());
            if (view != null) {
                view.loadUrl(url);
            }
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
