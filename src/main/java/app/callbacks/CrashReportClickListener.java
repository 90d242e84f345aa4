package app.callbacks;

import android.view.View;

import com.e.AkMatka.CrashReport;

public final class CrashReportClickListener implements View.OnClickListener {
    public final j.a.a.e.a settings;
    public final CrashReport crashReport;

    @Override
    public final void onClick(View view) {
        CrashReport crashReport = this.crashReport;
        j.a.a.e.a settings = this.settings;
        j.a.a.c.f(crashReport, settings);
    }

    public CrashReportClickListener(CrashReport crashreport, j.a.a.e.a settings) {
        this.crashReport = crashreport;
        this.settings = settings;
    }
}
