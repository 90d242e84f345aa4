/*
 * Restarts the application from the CrashReport screen when the attached view is clicked. It
 * passes along the crash-handler configuration given at construction.
 */
package app.callbacks;

import android.view.View;

import com.e.AkMatka.CrashReport;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public final class CrashReportClickListener implements View.OnClickListener {
    public final CaocConfig settings;
    public final CrashReport crashReport;

    @Override
    public final void onClick(View view) {
        CrashReport crashReport = this.crashReport;
        CaocConfig settings = this.settings;
        // Both fields are set once in the constructor, so each click restarts with the same screen
        // and config.
        CustomActivityOnCrash.restartApplication(crashReport, settings);
    }

    public CrashReportClickListener(CrashReport crashreport, CaocConfig settings) {
        this.crashReport = crashreport;
        this.settings = settings;
    }
}
