package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AkMatka.Gamerates;

import k.n.c.g;
import n.a0;
import n.d;
import n.f;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;

public final class GameRatesCallback implements f<e.e.b.r> {
    private final Gamerates activity;

    public GameRatesCallback(Gamerates gamerates) {
        activity = gamerates;
    }

    @Override
    public void b(d<e.e.b.r> call, a0<e.e.b.r> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                e.e.b.r body = response.b;
                g.c(body);
                JSONObject jsob = new JSONObject(body.toString());
                activity.getPDialog().dismiss();
                String appStatus = jsob.getString("status");
                if (appStatus.equals("true")) {
                    JSONArray jsonArray = jsob.getJSONArray("game_rates");
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TextView textView = activity.singleValue;
                        if (textView != null) {
                            String single1 = jsonObject.getString("single_digit_val_1") + " - " + jsonObject.getString("single_digit_val_2");
                            textView.setText(single1);
                            TextView textView2 = activity.jodiValue;
                            if (textView2 != null) {
                                String jodi = jsonObject.getString("jodi_digit_val_1") + " - " + jsonObject.getString("jodi_digit_val_2");
                                textView2.setText(jodi);
                                TextView textView3 = activity.singlePana;
                                if (textView3 != null) {
                                    String singlePana = jsonObject.getString("single_pana_val_1") + " - " + jsonObject.getString("single_pana_val_2");
                                    textView3.setText(singlePana);
                                    TextView textView4 = activity.doubleValue;
                                    if (textView4 != null) {
                                        String doublePana = jsonObject.getString("double_pana_val_1") + " - " + jsonObject.getString("double_pana_val_2");
                                        textView4.setText(doublePana);
                                        TextView textView5 = activity.triplePana;
                                        if (textView5 != null) {
                                            String triplePana = jsonObject.getString("tripple_pana_val_1") + " - " + jsonObject.getString("tripple_pana_val_2");
                                            textView5.setText(triplePana);
                                            TextView textView6 = activity.halfSangam;
                                            if (textView6 != null) {
                                                String halfSangam = jsonObject.getString("half_sangam_val_1") + " - " + jsonObject.getString("half_sangam_val_2");
                                                textView6.setText(halfSangam);
                                                TextView textView7 = activity.fullSangam;
                                                if (textView7 != null) {
                                                    String fullSangam = jsonObject.getString("full_sangam_val_1") + " - " + jsonObject.getString("full_sangam_val_2");
                                                    textView7.setText(fullSangam);
                                                } else {
                                                    g.j("tvfullsangam");
                                                    throw null;
                                                }
                                            } else {
                                                g.j("tvhalfsangam");
                                                throw null;
                                            }
                                        } else {
                                            g.j("tvtriplepana");
                                            throw null;
                                        }
                                    } else {
                                        g.j("tvdoublevalue");
                                        throw null;
                                    }
                                } else {
                                    g.j("tvsinglepana");
                                    throw null;
                                }
                            } else {
                                g.j("tvjodivalue");
                                throw null;
                            }
                        } else {
                            g.j("tvsinglevalue");
                            throw null;
                        }
                    }
                    return;
                }
                RelativeLayout relativeLayout = activity.mainRelay;
                if (relativeLayout != null) {
                    AppUtils.showSnackbar(jsob, "msg", relativeLayout, -1);
                } else {
                    g.j("mainrelay");
                    throw null;
                }
            } else {
                activity.getPDialog().dismiss();
                if (response.a.e_3 == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void a(d<e.e.b.r> call, Throwable t) {
        g.e(call, "call");
        g.e(t, "t");
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
