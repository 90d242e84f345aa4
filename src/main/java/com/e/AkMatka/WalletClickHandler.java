package com.e.AkMatka;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * One shared click listener for the Wallet screen; actionType picks the action and context must be
 * a Wallet, otherwise the cast fails.
 */
public final class WalletClickHandler implements View.OnClickListener {
    public final int actionType;
    public final Object context;

    public WalletClickHandler(int actionType, Object context) {
        this.actionType = actionType;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // Each case casts context to Wallet, so a handler built with any other object throws
        // ClassCastException on click.
        switch (actionType) {
            case 0: // Add Funds button in Wallet activity
                intent = new Intent((Wallet)context, AddFunds.class);
                ((Wallet) context).startActivity(intent);
                return;
            case 1: // Back button in Wallet activity
                ((Wallet) context).getOnBackPressedDispatcher().onBackPressed();
                return;

            // Same behaviour as case 1; both back-button registrations send to the back
            // dispatcher.
            case 2: // Back button in Wallet activity
                ((Wallet) context).getOnBackPressedDispatcher().onBackPressed();
                return;

            case 3: // Withdraw menu in Wallet activity
                intent = new Intent((Wallet) context, com.e.AkMatka.Withdrawfund.class);
                ((Wallet) context).startActivity(intent);
                return;
            // Chosen by Wallet when the stored withdrawstatus is anything other than "1".
            case 4: // Withdraw menu outside the allowed time
                Toast.makeText((Wallet)context, "You can withdraw only in given time", Toast.LENGTH_SHORT).show();
                return;
            case 5: // Bank menu in Wallet activity
                intent = new Intent((Wallet) context, com.e.AkMatka.bankdetails.class);
                ((Wallet) context).startActivity(intent);
                return;
            case 6: // Transaction History in Wallet activity
                intent = new Intent((Wallet) context, com.e.AkMatka.Wallethistory.class);
                ((Wallet) context).startActivity(intent);
                return;
            case 7: // Paytm menu in Wallet activity
                intent = new Intent((Wallet) context, com.e.AkMatka.Paytm.class);
                ((Wallet) context).startActivity(intent);
                return;
            case 8: // PhonePe menu in Wallet activity
                intent = new Intent((Wallet) context, com.e.AkMatka.Phonepe.class);
                ((Wallet) context).startActivity(intent);
                return;
            case 9: // GPay menu in Wallet activity
                intent = new Intent((Wallet) context, com.e.AkMatka.gpay.class);
                ((Wallet) context).startActivity(intent);
                return;
            default:
                // Throwing null raises a NullPointerException, so an unknown action code fails
                // loudly on click.
                throw null;
        }
    }
}
