package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.Phonepe;

import app.util.AppUtils;

import n.a0;
import n.f;

import org.json.JSONObject;

public final class PhonepeCallback implements f<e.e.b.r> {
    public final Phonepe activity;

    public PhonepeCallback(Phonepe phonepe) {
        this.activity = phonepe;
    }

    @Override
    public void b(n.d<e.e.b.r> call, a0<e.e.b.r> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String body = response.b.toString();
                JSONObject jsonObject = new JSONObject(body);
                this.activity.getProgressDialog().dismiss();
                // The message is shown whatever the status is.
                jsonObject.getString("status").equals("true");
                AppUtils.showSnackbar(jsonObject, "msg", this.activity.getMainRelay(), -1);
                return;
            }
            this.activity.getProgressDialog().dismiss();
            String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
            if (response.a.e_3 == 500) {
                Toast.makeText(this.activity, "Internal server error", 0).show();
            } else {
                Toast.makeText(this.activity, str, 0).show();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void a(n.d<e.e.b.r> call, Throwable t) {
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), 0).show();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
