/*
 * Supplies one shared click listener, INSTANCE, whose click reads CrashReport's static state and
 * discards the value.
 */
package app.callbacks;

import android.view.View;

import com.e.AkMatka.CrashReport;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads CrashReport's static state.
        int state = CrashReport.state;
    }
}
