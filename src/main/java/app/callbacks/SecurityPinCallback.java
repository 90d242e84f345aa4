/*
 * Handles the reply to a security pin check. It writes the Gson body back out as text and reparses
 * it with org.json. On status "true" it toasts msg, opens Withdrawfund and closes the pin screen.
 * Every other outcome dismisses pDialog and shows a Snackbar on mainRelay. That includes another
 * status, an error code, bad JSON and a transport failure.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.SecurityPin;
import com.e.AkMatka.Withdrawfund;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.StringWriter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityPinCallback implements Callback<JsonObject> {

    /**
     * The pin screen that supplies pDialog and mainRelay and that launches Withdrawfund.
     */
    public final SecurityPin pin;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // isSuccessful covers the 2xx codes; only those bodies are parsed.
        if (response.isSuccessful()) {
            try {
                // writes the JSON body back out as text
                Gson serializer = new Gson();
                JsonElement body = response.body();
                StringWriter writer = new StringWriter();
                try {
                    // Writing through a StringWriter yields the same JSON text. The checked
                    // IOException is wrapped in Gson's unchecked JsonIOException.
                    serializer.toJson(body, serializer.newJsonWriter(writer));
                } catch (IOException ioException) {
                    throw new JsonIOException(ioException);
                }
                String res = writer.toString();
                JSONObject jsob = new JSONObject(res);

                Log.e("res","onResponse: "+jsob);
                if(jsob.getString("status").equals("true")){
                    // 0 is Toast.LENGTH_SHORT. The new screen is started before this one finishes.
                    Toast.makeText(pin, jsob.getString("msg"), 0).show();
                    pin.startActivity(new Intent(pin, Withdrawfund.class));
                    pin.finish();
                    pin.onBackPressed();
                } else {
                    pin.pDialog.dismiss();
                    // -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make( pin.mainRelay, jsob.getString("msg"), -1).show();
                }
            } catch (JSONException e) {
                // Unlike the other callbacks here, a reply missing status or msg is only logged;
                // no message is shown.
                pin.pDialog.dismiss();
                e.printStackTrace();
            }
        }else if(response.code()!=500){
            pin.pDialog.dismiss();
            Snackbar.make( pin.mainRelay, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", -1).show();
        }else{
            pin.pDialog.dismiss();
            Snackbar.make( pin.mainRelay, "Internal server error", -1).show();
        }
    }

    public SecurityPinCallback(SecurityPin pin) {
        this.pin = pin;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Transport failures show a fixed message rather than the Throwable's text.
        pin.pDialog.dismiss();
        Snackbar.make( pin.mainRelay, "Internal Server Error", -1).show();
    }
}
