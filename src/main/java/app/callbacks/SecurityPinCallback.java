package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.SecurityPin;
import com.e.AkMatka.Withdrawfund;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.StringWriter;

import e.e.b.j_2;
import e.e.b.o_2;
import e.e.b.p;
import e.e.b.r;
import n.a0;
import n.d;
import n.f;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityPinCallback implements f<r> {

    public final SecurityPin pin;

    @Override
    public void b(d<r> call, a0<r> response) {
        if (response.a()) {
            try {
                // writes the JSON body back out as text
                j_2 serializer = new j_2();
                o_2 body = response.b;
                StringWriter writer = new StringWriter();
                try {
                    serializer.e(body, serializer.d(writer));
                } catch (IOException ioException) {
                    throw new p(ioException);
                }
                String res = writer.toString();
                JSONObject jsob = new JSONObject(res);

                Log.e("res","onResponse: "+jsob);
                if(jsob.getString("status").equals("true")){
                    Toast.makeText(pin, jsob.getString("msg"), 0).show();
                    pin.startActivity(new Intent(pin, Withdrawfund.class));
                    pin.finish();
                    pin.onBackPressed();
                } else {
                    Snackbar.make( pin.mainRelay, jsob.getString("msg"), -1).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(response.a.e_3!=500){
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
    public void a(d<r> call, Throwable t) {
        Snackbar.make( pin.mainRelay, "Internal Server Error", -1).show();
    }
}
