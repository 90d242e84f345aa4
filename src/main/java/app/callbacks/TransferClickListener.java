package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.e.AkMatka.transferpoints;

/**
 * The mode picks the action: 0 shows a refusal toast, 1 opens the transfer screen; the callback
 * must be a WalletBalanceCallback.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final int mode;
    public final Object callback;

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                Toast.makeText(((WalletBalanceCallback) callback).wallet, "You are not allowed to transfer points", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent intent = new Intent(((WalletBalanceCallback) callback).wallet, transferpoints.class);
                ((WalletBalanceCallback) callback).wallet.startActivity(intent);
                break;
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }

    public TransferClickListener(int mode, Object callback) {
        this.mode = mode;
        this.callback = callback;
    }
}
