/*
 * Builds an email intent with a fixed recipient, a fixed subject and the stack trace carried by
 * the crash screen's intent, optionally limited to the Gmail app, and starts it from that screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.e.AkMatka.CrashReport;

public final class ReportEmailListener implements View.OnClickListener {
    public final CrashReport crashReport;
    public final boolean useGmail;

    @Override
    public final void onClick(View it) {
        CrashReport report = this.crashReport;
        boolean gmailOnly = this.useGmail;

        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        // With useGmail set, only the Gmail package can receive the intent; without it, any app
        // that handles message/rfc822 can take it.
        if (gmailOnly) {
            intent.setPackage("com.google.android.gm");
        }

        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "An error occurred. We're deeply sorry.");
        String details = cat.ereza.customactivityoncrash.CustomActivityOnCrash.getStackTraceFromIntent(report.getIntent());
        intent.putExtra("android.intent.extra.TEXT", details);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        report.startActivity(intent);
    }

    public ReportEmailListener(CrashReport crashReport, boolean useGmail) {
        this.crashReport = crashReport;
        this.useGmail = useGmail;
    }
}
