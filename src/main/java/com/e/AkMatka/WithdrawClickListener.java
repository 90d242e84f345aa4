/*
 * Handles taps on the WithdrawBetween screen, with clickId choosing the action and target cast to
 * WithdrawBetween for each use, so the target must be that activity. Id 0 goes back, and ids 1 to
 * 4 each open a payment-details activity. Id 5 shows the time-window toast and id 6 opens
 * Withdrawfund.
 */
package com.e.AkMatka;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int clickId;
    public final Object target;

    public WithdrawClickListener(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 5 and 6 both belong to the withdraw card, and WithdrawBetween attaches exactly one
        // of them depending on the stored withdraw status, so 5 means withdrawals are closed.
        switch (clickId) {
            case 0:
                WithdrawBetween act = (WithdrawBetween) target;
                act.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                WithdrawBetween ctx1 = (WithdrawBetween) target;
                Intent i = new Intent(ctx1, bankdetails.class);
                ctx1.startActivity(i);
                break;
            case 2:
                WithdrawBetween ctx2 = (WithdrawBetween) target;
                i = new Intent(ctx2, Paytm.class);
                ctx2.startActivity(i);
                break;
            case 3:
                WithdrawBetween ctx3 = (WithdrawBetween) target;
                i = new Intent(ctx3, Phonepe.class);
                ctx3.startActivity(i);
                break;
            case 4:
                WithdrawBetween ctx4 = (WithdrawBetween) target;
                i = new Intent(ctx4, gpay.class);
                ctx4.startActivity(i);
                break;
            case 5:
                Toast.makeText((WithdrawBetween) target, "You can withdraw only in given time", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                WithdrawBetween ctx5 = (WithdrawBetween) target;
                i = new Intent(ctx5, Withdrawfund.class);
                ctx5.startActivity(i);
                break;
        }
    }
}
