package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.AddFunds;
import com.google.android.material.snackbar.Snackbar;

import n.a0;
import n.f;

import org.json.JSONObject;

public final class AddFundsCallback implements f<e.e.b.r> {
    public final AddFunds activity;

    public AddFundsCallback(AddFunds addFunds) {
        this.activity = addFunds;
    }

    @Override
    public void b(n.d<e.e.b.r> call, a0<e.e.b.r> response) {
        try {
            Log.e("UPIresponse", response.toString());
            if (response.a()) {
                String body = response.b.toString();
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.getString("status").equals("true")) {
                    this.activity.getProgressDialog().dismiss();
                } else {
                    this.activity.getProgressDialog().dismiss();
                    AddFunds addFunds = this.activity;
                    Snackbar snackbar = Snackbar.make(addFunds.getMainLayout(), jsonObject.getString("msg"), -1);
                    snackbar.show();
                }
            } else {
                this.activity.getProgressDialog().dismiss();
                String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                if (response.a.e_3 == 500) {
                    Toast.makeText(this.activity, "Internal server error", 0).show();
                } else {
                    Toast.makeText(this.activity, str, 0).show();
                }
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
