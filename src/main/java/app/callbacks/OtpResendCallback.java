package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.e.AkMatka.otpscreen;

import app.util.AppUtils;
import e.e.b.r;
import k.n.c.g;
import n.a0;
import n.d;
import n.f;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpResendCallback implements f<r>{
    public final otpscreen activity;
    @Override
    public void b(d<r> call, a0<r> response) {
        if (AppUtils.isConnected(call, "call", response, "response")) {
            String res = response.b.toString();
            JSONObject jsob = null;
            try {
                jsob = new JSONObject(res);


                if (jsob.getString("status").equals("true")) {
                    otpscreen.accessProgressDialog(activity).dismiss();

                    activity.otps.add(jsob.getString("otp"));
                    new CountDownTimer(30000, 1000) {

                        @Override
                        public void onFinish() {
                            activity.getResendButton().setEnabled(true);
                            activity.getResendButton().setText("Resend");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            activity.getResendButton().setEnabled(false);
                            StringBuilder sb = new StringBuilder();
                            sb.append("Resend OTP in ");
                            sb.append(millisUntilFinished / 1000);
                            sb.append(" seconds");
                            activity.getResendButton().setText(sb.toString());
                        }
                    }.start();

                } else {
                    otpscreen.accessProgressDialog(activity).dismiss();
                    // the message layout is not initialized here, so this always throws
                    g.j("mainrelay");
                    throw null;
                }

            } catch (JSONException e) {
                throw sneakyThrow(e);
            }


        } else if(response.a.e_3 ==500){
            otpscreen.accessProgressDialog(activity).dismiss();
            Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
        }else{
            otpscreen.accessProgressDialog(activity).dismiss();
            Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void a(d<r> call, Throwable t) {
        otpscreen.accessProgressDialog(activity).dismiss();
        Toast.makeText(activity,t.getMessage(),Toast.LENGTH_SHORT).show();
    }

    public OtpResendCallback(otpscreen activity) {
        this.activity = activity;
    }

    // rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
