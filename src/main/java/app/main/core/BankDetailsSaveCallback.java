/*
 * Reports the reply to the bank details save request. An HTTP error shows a code-based toast, and
 * a network failure shows the throwable's message. Otherwise the server's msg appears in a
 * snackbar on the main layout.
 */
package app.main.core;

import android.widget.Toast;

import com.e.AkMatka.bankdetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the server's message about the saved bank details.
 */
public final class BankDetailsSaveCallback implements Callback<JsonObject> {
    public final bankdetails activity;

    public BankDetailsSaveCallback(bankdetails activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Dismissed first so every path closes the progress dialog.
        activity.getProgressDialog().dismiss();
        if (!response.isSuccessful()) {
            Toast.makeText(activity, response.code() == 500 ? "Internal server error"
                    : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsob = new JSONObject(response.body().toString());
            // The message appears whatever the status, so success and refusal look alike here; a
            // missing msg goes to the toast below.
            Snackbar.make(activity.getMainRelay(), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
