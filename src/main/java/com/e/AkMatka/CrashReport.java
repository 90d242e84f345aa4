/*
 * Error screen that the CustomActivityOnCrash library opens with the crash details packed into its
 * intent. onCreate reads the library's config and the stack trace from that intent and prints the
 * trace. It hands the config to the restart button's listener, and the report button gets a
 * ReportEmailListener.
 */
package com.e.AkMatka;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.CrashReportClickListener;
import app.callbacks.NoOpClickListener;
import app.callbacks.ReportEmailListener;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The crash library's error screen: shows the crash, restarts the app or prepares the report mail.
 */
public final class CrashReport extends AppCompatActivity {

    public static int state;

    public TextView tverror;
    public Button btnrestart;
    public Button btnreport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // Started without the library's crash details: nothing to show.
        if (config == null) {
            finish();
            return;
        }
        // The layout is set only after the config is known to be non-null, so a bare start
        // finishes without ever inflating the screen.
        setContentView(R.layout.activity_crashreport);

        tverror = findViewById(R.id.tverror);
        btnrestart = findViewById(R.id.btnrestart);
        btnreport = findViewById(R.id.btnreport);

        tverror.setText(CustomActivityOnCrash.getStackTraceFromIntent(getIntent()));
        // The restart listener receives the config read above from the same intent as the stack
        // trace.
        btnrestart.setOnClickListener(new CrashReportClickListener(this, config));
        btnreport.setOnClickListener(new ReportEmailListener(this, false));
        tverror.setOnClickListener(NoOpClickListener.INSTANCE);
    }
}
