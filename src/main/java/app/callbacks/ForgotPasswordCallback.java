package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.e.AkMatka.R;
import com.e.AkMatka.forgotpassword;
import com.e.AkMatka.otpforgot;

import k.n.c.g;
import n.a0;
import n.d;
import n.f;

import org.json.JSONObject;

import app.util.AppUtils;

public final class ForgotPasswordCallback implements f<e.e.b.r> {
    private final forgotpassword activity;
    private final String mobile;

    public ForgotPasswordCallback(forgotpassword activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void b(d<e.e.b.r> call, a0<e.e.b.r> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                e.e.b.r body = response.b;
                g.c(body);
                JSONObject jsob = new JSONObject(body.toString());
                if (k.n.c.g.a(jsob.getString("status"), "true")) {
                    forgotpassword.getProgressDialog(activity).dismiss();
                    Intent in = new Intent(activity, otpforgot.class);
                    in.putExtra("otp", jsob.getString("otp"));
                    in.putExtra("mobile", String.valueOf(mobile));
                    activity.startActivity(in);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    return;
                }
                forgotpassword.getProgressDialog(activity).dismiss();
                Toast.makeText(activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            forgotpassword.getProgressDialog(activity).dismiss();
            if (response.a.e_3 == 500) {
                Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void a(d<e.e.b.r> call, Throwable t) {
        k.n.c.g.e(call, "call");
        k.n.c.g.e(t, "t");
        forgotpassword.getProgressDialog(activity).dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
