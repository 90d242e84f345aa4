/*
 * Shows a web page in a full-screen WebView, reading its address from the charturl intent extra
 * and wiring the back image to the back-press dispatcher. ChartWebClient keeps every link inside
 * the same WebView by loading it there and reporting the load as handled, and it toasts any load
 * error. A missing view stops onCreate with the uninitialized-property exception.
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

public final class webview extends AppCompatActivity {
    public String url = "";
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);


        View findViewById = findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.webView)");
        this.webView = (WebView) findViewById;
        // String.valueOf turns a missing extra into the text null, so url is never null and
        // loadUrl still receives a string.
        this.url = String.valueOf(getIntent().getStringExtra("charturl"));
        View findViewById2 = findViewById(R.id.imgback);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.imgback)");
        ImageView imageView = (ImageView) findViewById2;
        this.backButton = imageView;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // passes the click on to the activity's back-press dispatcher
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });

            WebView webView = this.webView;
            if (webView != null) {
                // The client is set before loadUrl so that the first page and every link after it
                // go through ChartWebClient.
                webView.setWebViewClient(new ChartWebClient(this));
                WebView webView2 = this.webView;
                if (webView2 != null) {
                    webView2.loadUrl(this.url);
                } else {
                    // The unset-property throw then "throw null" is the path taken when a required
                    // view is missing; it ends onCreate with an exception.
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

    public static final class ChartWebClient extends WebViewClient {
        /**
         * The activity is used only as the context for the error toast.
         */
        public final Activity activity;

        public ChartWebClient(final Activity activity) {
            super();
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(error, "error");
            // The error object is joined to the text through its toString, so the toast shows
            // whatever that returns.
            Toast.makeText(this.activity, "Got Error! " + (Object) error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request gives the text null as the address; a null view skips loading, and
            // true is returned either way.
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
