/*
 * Fills the bankdetails form from the payment_details array of the reply. The activity's progress
 * dialog is dismissed first. An HTTP error shows a toast, and a status other than "true" shows the
 * server's msg in a snackbar.
 */
package app.main.core;

import android.widget.Toast;

import com.e.AkMatka.bankdetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the bank details form with the details the server holds for the user.
 */
public final class BankDetailsLoadCallback implements Callback<JsonObject> {
    public final bankdetails activity;

    public BankDetailsLoadCallback(bankdetails activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Dismissed before any branch so the dialog never stays open.
        activity.getProgressDialog().dismiss();
        if (!response.isSuccessful()) {
            Toast.makeText(activity, response.code() == 500 ? "Internal server error"
                    : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsob = new JSONObject(response.body().toString());
            // getString throws when status or msg is missing; the JSONException handler then shows
            // its message as a toast.
            if (!jsob.getString("status").equals("true")) {
                Snackbar.make(activity.getMainRelay(), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                return;
            }
            JSONArray details = jsob.getJSONArray("payment_details");
            // Each entry overwrites the stored fields and the inputs, so the last entry wins; an
            // empty array leaves the form as it was.
            for (int i = 0; i < details.length(); i++) {
                JSONObject item = details.getJSONObject(i);
                activity.setBankName(item.getString("bank_name"));
                activity.setBranchAddress(item.getString("branch_address"));
                activity.setAccountHolderName(item.getString("ac_holder_name"));
                activity.setAccountNumber(item.getString("ac_number"));
                activity.setIfscCode(item.getString("ifsc_code"));
                activity.getEdtBankName().setText(activity.getBankName());
                activity.getEdtBranchAddress().setText(activity.getBranchAddress());
                activity.getEdtAccountHolderName().setText(activity.getAccountHolderName());
                activity.getEdtAccountNumber().setText(activity.getAccountNumber());
                // The confirmation field gets the same number, so the stored account passes the
                // form's match check without being retyped.
                activity.getEdtAccountNumberConfirm().setText(activity.getAccountNumber());
                activity.getEdtIfscCode().setText(activity.getIfscCode());
            }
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
