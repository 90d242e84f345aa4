package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.transferpoints;

import k.n.c.g;
import n.a0;
import n.d;
import n.f;

import org.json.JSONObject;

import app.util.AppUtils;

public final class TransferPointsCallback implements f<e.e.b.r> {
    private final transferpoints activity;

    public TransferPointsCallback(transferpoints activity) {
        this.activity = activity;
    }

    @Override
    public void b(d<e.e.b.r> call, a0<e.e.b.r> response) {
        try {
            if (!AppUtils.isConnected(call, "call", response, "response")) {
                if (response.a.e_3 == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                return;
            }
            e.e.b.r body = response.b;
            g.c(body);
            JSONObject jsob = new JSONObject(body.toString());
            String appStatus = jsob.getString("status");
            if (appStatus.equals("true")) {
                // These fields are read but not kept.
                jsob.getString("wallet_amt");
                jsob.getString("min_withdrawal");
                jsob.getString("withdraw_open_time");
                jsob.getString("withdraw_close_time");
                return;
            }
            AppUtils.showSnackbar(jsob, "msg", activity.getRootLayout(), -1);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void a(d<e.e.b.r> call, Throwable t) {
        g.e(call, "call");
        g.e(t, "t");
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
