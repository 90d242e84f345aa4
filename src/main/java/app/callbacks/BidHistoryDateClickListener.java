/*
 * Copies the date chosen in the Bidhistory screen's first date picker into its edtdob field as
 * year-month-day, then closes the dialog that holds the picker.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.AkMatka.Bidhistory;

import kotlin.jvm.internal.Intrinsics;

public final class BidHistoryDateClickListener implements View.OnClickListener {
    public final Bidhistory screen;
    @Override
    public final void onClick(View it) {
        TextView textView = this.screen.edtdob;
        // If the screen has not yet set edtdob, this throws UninitializedPropertyAccessException
        // naming it; the throw null after it is never reached.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtdob");
            throw null;
        }
        // getMonth is zero-based, so 2 becomes "3". Nothing is zero-padded, so the fifth day of
        // the third month ends in "-3-5".
        textView.setText(screen.getDatePicker().getYear() + "-" + (screen.getDatePicker().getMonth() + 1) + "-" + screen.getDatePicker().getDayOfMonth());
        Dialog dialog = this.screen.listDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listDialog");
            throw null;
        }
        dialog.dismiss();
    }

    public BidHistoryDateClickListener(Bidhistory screen) {
        this.screen = screen;
    }
}
