/*
 * Copies the date chosen in the Bidhistory screen's second picker (getDatePicker1) into edtdob1 as
 * year-month-day, then closes listDialog1.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.AkMatka.Bidhistory;

import kotlin.jvm.internal.Intrinsics;

public final class BidHistorySecondDateClickListener implements View.OnClickListener {
    public final Bidhistory screen;
    @Override
    public final void onClick(View it) {
        TextView textView = this.screen.edtdob1;
        // An unset edtdob1 throws UninitializedPropertyAccessException naming it, before the
        // picker is read.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtdob1");
            throw null;
        }
        // One is added to the zero-based month, so picker month 0 shows as 1. Day and month stay
        // unpadded.
        textView.setText(screen.getDatePicker1().getYear() + "-" + (screen.getDatePicker1().getMonth() + 1) + "-" + screen.getDatePicker1().getDayOfMonth());
        Dialog dialog = screen.listDialog1;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listDialog1");
            throw null;
        }
        dialog.dismiss();
    }

    public BidHistorySecondDateClickListener(Bidhistory screen) {
        this.screen = screen;
    }
}
