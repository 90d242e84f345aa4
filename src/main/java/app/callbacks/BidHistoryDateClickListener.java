package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.AkMatka.Bidhistory;

import k.n.c.g;

public final class BidHistoryDateClickListener implements View.OnClickListener {
    public final Bidhistory screen;
    @Override
    public final void onClick(View it) {
        TextView textView = this.screen.edtdob;
        if (textView == null) {
            g.j("edtdob");
            throw null;
        }
        textView.setText(screen.getDatePicker().getYear() + "-" + (screen.getDatePicker().getMonth() + 1) + "-" + screen.getDatePicker().getDayOfMonth());
        Dialog dialog = this.screen.listDialog;
        if (dialog == null) {
            g.j("listDialog");
            throw null;
        }
        dialog.dismiss();
    }

    public BidHistoryDateClickListener(Bidhistory screen) {
        this.screen = screen;
    }
}
