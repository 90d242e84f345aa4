package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AkMatka.contactus;
import com.google.android.material.snackbar.Snackbar;

import k.n.c.g;
import k.r.e_2;
import n.a0;
import n.d;
import n.f;

import org.json.JSONObject;

import app.util.AppUtils;

public final class ContactUsCallback implements f<e.e.b.r> {
    private final contactus activity;

    public ContactUsCallback(contactus activity) {
        this.activity = activity;
    }

    @Override
    public void b(d<e.e.b.r> call, a0<e.e.b.r> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                e.e.b.r body = response.b;
                g.c(body);
                JSONObject jsob = new JSONObject(body.toString());
                String appStatus = jsob.getString("status");
                if (!appStatus.equals("true")) {
                    activity.getProgressDialog().dismiss();
                    LinearLayout linearLayout = activity.mainLayout;
                    if (linearLayout != null) {
                        Snackbar.j(linearLayout, jsob.getString("msg"), -1).k();
                        return;
                    } else {
                        g.j("mainrelay");
                        throw null;
                    }
                } else {
                    contactus contactusActivity = activity;
                    contactusActivity.getProgressDialog().dismiss();
                    contactus contactusActivity2 = activity;
                    String mobileFirst = jsob.getString("mobile_1");
                    contactusActivity2.setContactnumber_one(mobileFirst);
                    contactus contactusActivity3 = activity;
                    String mobileSecond = jsob.getString("mobile_2");
                    contactusActivity3.setContactnumber_two(mobileSecond);
                    contactus contactusActivity4 = activity;
                    String whatsappNo = jsob.getString("whatsapp_no");
                    contactusActivity4.setWhatsapp_contact_number(whatsappNo);
                    contactus contactusActivity5 = activity;
                    String emailFirst = jsob.getString("email_1");
                    contactusActivity5.setContactemail_one(emailFirst);
                    contactus contactusActivity6 = activity;
                    String emailSecond = jsob.getString("email_2");
                    contactusActivity6.setContactemail_two(emailSecond);
                    contactus contactusActivity7 = activity;
                    String facebookUrl = jsob.getString("facebook");
                    contactusActivity7.setFacebook_url(facebookUrl);
                    contactus contactusActivity8 = activity;
                    String twitterUrl = jsob.getString("twitter");
                    contactusActivity8.setTwitter_url(twitterUrl);
                    contactus contactusActivity9 = activity;
                    String youtubeUrl = jsob.getString("youtube");
                    contactusActivity9.setYoutube_url(youtubeUrl);
                    contactus contactusActivity10 = activity;
                    String googlePlusUrl = jsob.getString("google_plus");
                    contactusActivity10.setGoogleplus_url(googlePlusUrl);
                    contactus contactusActivity11 = activity;
                    String instagramUrl = jsob.getString("instagram");
                    contactusActivity11.setInstagram_url(instagramUrl);
                    if (e_2.e(activity.getFacebook_url(), "", false, 2)) {
                        ImageView imageView = activity.facebookIcon;
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            g.j("imgfacebook");
                            throw null;
                        }
                    } else {
                        ImageView imageView2 = activity.facebookIcon;
                        if (imageView2 != null) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            g.j("imgfacebook");
                            throw null;
                        }
                    }
                    if (e_2.e(activity.getInstagram_url(), "", false, 2)) {
                        ImageView imageView3 = activity.instagramIcon;
                        if (imageView3 != null) {
                            imageView3.setVisibility(View.GONE);
                        } else {
                            g.j("imginstagram");
                            throw null;
                        }
                    } else {
                        ImageView imageView4 = activity.instagramIcon;
                        if (imageView4 != null) {
                            imageView4.setVisibility(View.VISIBLE);
                        } else {
                            g.j("imginstagram");
                            throw null;
                        }
                    }
                    if (e_2.e(activity.getTwitter_url(), "", false, 2)) {
                        ImageView imageView5 = activity.twitterIcon;
                        if (imageView5 != null) {
                            imageView5.setVisibility(View.GONE);
                        } else {
                            g.j("imgtwitter");
                            throw null;
                        }
                    } else {
                        ImageView imageView6 = activity.twitterIcon;
                        if (imageView6 != null) {
                            imageView6.setVisibility(View.VISIBLE);
                        } else {
                            g.j("imgtwitter");
                            throw null;
                        }
                    }
                    if (e_2.e(activity.getYoutube_url(), "", false, 2)) {
                        ImageView imageView7 = activity.youtubeIcon;
                        if (imageView7 != null) {
                            imageView7.setVisibility(View.GONE);
                        } else {
                            g.j("imgyoutube");
                            throw null;
                        }
                    } else {
                        ImageView imageView8 = activity.youtubeIcon;
                        if (imageView8 != null) {
                            imageView8.setVisibility(View.VISIBLE);
                        } else {
                            g.j("imgyoutube");
                            throw null;
                        }
                    }
                    if (e_2.e(activity.getGoogleplus_url(), "", false, 2)) {
                        ImageView imageView9 = activity.googlePlusIcon;
                        if (imageView9 != null) {
                            imageView9.setVisibility(View.GONE);
                        } else {
                            g.j("imggoogleplus");
                            throw null;
                        }
                    } else {
                        ImageView imageView10 = activity.googlePlusIcon;
                        if (imageView10 != null) {
                            imageView10.setVisibility(View.VISIBLE);
                        } else {
                            g.j("imggoogleplus");
                            throw null;
                        }
                    }
                    if (e_2.e(activity.getContactnumber_two(), "", false, 2)) {
                        RelativeLayout relativeLayout = activity.mobileLayout2;
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(View.GONE);
                        } else {
                            g.j("rlmobile2");
                            throw null;
                        }
                    } else {
                        RelativeLayout relativeLayout2 = activity.mobileLayout2;
                        if (relativeLayout2 != null) {
                            relativeLayout2.setVisibility(View.VISIBLE);
                        } else {
                            g.j("rlmobile2");
                            throw null;
                        }
                    }
                    if (e_2.e(activity.getContactemail_two(), "", false, 2)) {
                        RelativeLayout relativeLayout3 = activity.emailLayout2;
                        if (relativeLayout3 != null) {
                            relativeLayout3.setVisibility(View.GONE);
                        } else {
                            g.j("rlemail2");
                            throw null;
                        }
                    } else {
                        RelativeLayout relativeLayout4 = activity.emailLayout2;
                        if (relativeLayout4 != null) {
                            relativeLayout4.setVisibility(View.VISIBLE);
                        } else {
                            g.j("rlemail2");
                            throw null;
                        }
                    }
                    TextView textView = activity.mobileText;
                    if (textView != null) {
                        textView.setText(activity.getContactnumber_one());
                    } else {
                        g.j("tvmobile");
                        throw null;
                    }
                    TextView textView2 = activity.mobileText2;
                    if (textView2 != null) {
                        textView2.setText(activity.getContactnumber_two());
                    } else {
                        g.j("tvmobile2");
                        throw null;
                    }
                    TextView textView3 = activity.whatsappText;
                    if (textView3 != null) {
                        textView3.setText(activity.getWhatsapp_contact_number());
                    } else {
                        g.j("tvwhatappnuber");
                        throw null;
                    }
                    TextView textView4 = activity.emailText;
                    if (textView4 != null) {
                        textView4.setText(activity.getContactemail_one());
                    } else {
                        g.j("tvemail");
                        throw null;
                    }
                    TextView textView5 = activity.emailText2;
                    if (textView5 != null) {
                        textView5.setText(activity.getContactemail_two());
                    } else {
                        g.j("tvemail2");
                        throw null;
                    }
                }
            } else {
                activity.getProgressDialog().dismiss();
                if (response.a.e_3 == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void a(d<e.e.b.r> call, Throwable t) {
        g.e(call, "call");
        g.e(t, "t");
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
