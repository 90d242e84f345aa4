/*
 * Handles the wallet-balance reply for the Wallet screen. When status is true it closes the
 * progress dialog, stores wallet_amt and transfer_point_status on the screen, shows the amount,
 * and binds the transfer row to a TransferClickListener whose mode depends on that status. Any
 * other status closes the dialog and shows the reply's msg in a snackbar. Rejected replies and
 * network failures close the dialog and toast a message.
 */
package app.callbacks;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AkMatka.R;
import com.e.AkMatka.Wallet;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import com.google.gson.JsonObject;

public final class WalletBalanceCallback implements Callback<JsonObject> {
    public final Wallet wallet;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String responseText = response.body().toString();
                JSONObject jsob = new JSONObject(responseText);
                String statuswallet = jsob.getString("status");
                if (statuswallet.equals("true")) {
                    this.wallet.getPDialog().dismiss();
                    this.wallet.walletAmount = jsob.getString("wallet_amt");
                    String transferStatus = jsob.getString("transfer_point_status");
                    // transfer_point_status is kept as text, and only the exact string 0 blocks
                    // transfers below.
                    Intrinsics.checkNotNullExpressionValue(transferStatus, "jsob.getString(\"transfer_point_status\")");
                    this.wallet.transferPointStatus = transferStatus;
                    // These lookups throw JSONException when a key is missing, which ends the
                    // handler through the rethrow below.
                    jsob.getString("min_withdrawal");
                    jsob.getString("withdraw_open_time");
                    jsob.getString("withdraw_close_time");
                    TextView balanceView = this.wallet.balanceText;
                    // A null balance view throws the uninitialized-property exception naming
                    // tvbalance before any text is set.
                    if (balanceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvbalance");
                        throw null;
                    }

                    balanceView.setText(this.wallet.walletAmount);
                    LinearLayout transferLayout;
                    // Status 0 gives mode 0, whose click only shows a refusal toast; any other
                    // value, for example 1, gives mode 1, whose click opens the transfer screen.
                    // Passing this lets the listener reach the wallet screen.
                    if (Intrinsics.areEqual(this.wallet.transferPointStatus, "0")) {
                        transferLayout = (LinearLayout) this.wallet.findViewById(R.id.transferll);
                        transferLayout.setOnClickListener(new TransferClickListener(0, this));
                    } else {
                        transferLayout = (LinearLayout) this.wallet.findViewById(R.id.transferll);
                        transferLayout.setOnClickListener(new TransferClickListener(1, this));
                    }
                } else {
                    this.wallet.getPDialog().dismiss();
                    RelativeLayout relay = this.wallet.mainRelay;
                    // A null mainRelay throws naming mainrelay, so no snackbar is shown in that
                    // case.
                    if (relay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                        throw null;
                    }

                    AppUtils.showSnackbar(jsob, "msg", relay, -1);
                }
            } else {
                this.wallet.getPDialog().dismiss();
                // A 500 code gets the short toast; other rejected codes get the longer one.
                if (response.code() == 500) {
                    Toast.makeText(this.wallet, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.wallet, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public WalletBalanceCallback(Wallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.wallet.getPDialog().dismiss();
        Toast.makeText(this.wallet, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // rethrows any exception, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
