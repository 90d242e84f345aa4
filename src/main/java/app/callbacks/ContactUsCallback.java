/*
 * Fills the contact screen from the server's reply. When AppUtils.isConnected accepts the response
 * and status is "true", it copies ten phone, email and social-link values from the JSON body into
 * the contactus activity through its setters. It then reads them back through the getters to hide
 * or show each optional icon and row, and writes the numbers and emails into text views. A status
 * other than "true" shows the reply's msg in a snackbar instead. Once the status has been read,
 * each branch dismisses the progress dialog, and any exception raised while parsing or touching
 * views is rethrown out of onResponse.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AkMatka.contactus;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import app.util.AppUtils;

/**
 * Retrofit callback bound to one contactus activity; all results are written into that activity's
 * fields and views.
 */
public final class ContactUsCallback implements Callback<JsonObject> {
    private final contactus activity;

    public ContactUsCallback(contactus activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // When isConnected reports false, control goes to the else branch at the end, which
            // shows a toast chosen by HTTP code.
            if (AppUtils.isConnected(call, "call", response, "response")) {
                JsonObject body = response.body();
                Intrinsics.checkNotNull(body);
                JSONObject jsob = new JSONObject(body.toString());
                String appStatus = jsob.getString("status");
                // Any status other than the exact text "true" takes this branch, including "false"
                // and "TRUE".
                if (!appStatus.equals("true")) {
                    activity.getProgressDialog().dismiss();
                    LinearLayout linearLayout = activity.mainLayout;
                    if (linearLayout != null) {
                        // The message comes from the reply's msg key. A duration of -1 is
                        // Snackbar.LENGTH_SHORT. getString throws JSONException when msg is
                        // absent, and that exception is rethrown below.
                        Snackbar.make(linearLayout, jsob.getString("msg"), -1).show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                        throw null;
                    }
                } else {
                    contactus contactusActivity = activity;
                    // The dialog is dismissed before the ten keys are read, so it is already
                    // closed if one of them is missing.
                    contactusActivity.getProgressDialog().dismiss();
                    contactus contactusActivity2 = activity;
                    // Each key is read and stored in turn. A missing key throws JSONException
                    // after the earlier setters have stored their values but before any view
                    // changes.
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
                    // Only an exactly empty string hides an icon; any other value, even a single
                    // space, shows it. For example, facebook "" gives GONE and any non-empty link
                    // gives VISIBLE. Both branches set visibility explicitly, so an icon hidden by
                    // an earlier reply reappears when a later reply supplies a value.
                    if (StringsKt.equals(activity.getFacebook_url(), "", false)) {
                        ImageView imageView = activity.facebookIcon;
                        // A null icon view raises UninitializedPropertyAccessException, which the
                        // catch below rethrows; the icons after it then keep their previous
                        // visibility.
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgfacebook");
                            throw null;
                        }
                    } else {
                        ImageView imageView2 = activity.facebookIcon;
                        if (imageView2 != null) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgfacebook");
                            throw null;
                        }
                    }
                    // Instagram, Twitter, YouTube and Google Plus follow the same empty-string
                    // rule, each driving its own icon.
                    if (StringsKt.equals(activity.getInstagram_url(), "", false)) {
                        ImageView imageView3 = activity.instagramIcon;
                        if (imageView3 != null) {
                            imageView3.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imginstagram");
                            throw null;
                        }
                    } else {
                        ImageView imageView4 = activity.instagramIcon;
                        if (imageView4 != null) {
                            imageView4.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imginstagram");
                            throw null;
                        }
                    }
                    if (StringsKt.equals(activity.getTwitter_url(), "", false)) {
                        ImageView imageView5 = activity.twitterIcon;
                        if (imageView5 != null) {
                            imageView5.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgtwitter");
                            throw null;
                        }
                    } else {
                        ImageView imageView6 = activity.twitterIcon;
                        if (imageView6 != null) {
                            imageView6.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgtwitter");
                            throw null;
                        }
                    }
                    if (StringsKt.equals(activity.getYoutube_url(), "", false)) {
                        ImageView imageView7 = activity.youtubeIcon;
                        if (imageView7 != null) {
                            imageView7.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgyoutube");
                            throw null;
                        }
                    } else {
                        ImageView imageView8 = activity.youtubeIcon;
                        if (imageView8 != null) {
                            imageView8.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgyoutube");
                            throw null;
                        }
                    }
                    if (StringsKt.equals(activity.getGoogleplus_url(), "", false)) {
                        ImageView imageView9 = activity.googlePlusIcon;
                        if (imageView9 != null) {
                            imageView9.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imggoogleplus");
                            throw null;
                        }
                    } else {
                        ImageView imageView10 = activity.googlePlusIcon;
                        if (imageView10 != null) {
                            imageView10.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imggoogleplus");
                            throw null;
                        }
                    }
                    // The second phone row is the only optional phone row. The first number and
                    // the WhatsApp number have no visibility check and stay as the layout defines
                    // them.
                    if (StringsKt.equals(activity.getContactnumber_two(), "", false)) {
                        RelativeLayout relativeLayout = activity.mobileLayout2;
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rlmobile2");
                            throw null;
                        }
                    } else {
                        RelativeLayout relativeLayout2 = activity.mobileLayout2;
                        if (relativeLayout2 != null) {
                            relativeLayout2.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rlmobile2");
                            throw null;
                        }
                    }
                    // The second email row is toggled the same way, on an empty email_2.
                    if (StringsKt.equals(activity.getContactemail_two(), "", false)) {
                        RelativeLayout relativeLayout3 = activity.emailLayout2;
                        if (relativeLayout3 != null) {
                            relativeLayout3.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rlemail2");
                            throw null;
                        }
                    } else {
                        RelativeLayout relativeLayout4 = activity.emailLayout2;
                        if (relativeLayout4 != null) {
                            relativeLayout4.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rlemail2");
                            throw null;
                        }
                    }
                    // Text is set after all visibility changes, from the getters. The second
                    // number and email are written even when their rows are hidden, so an empty
                    // value leaves an empty text in a hidden row.
                    TextView textView = activity.mobileText;
                    if (textView != null) {
                        textView.setText(activity.getContactnumber_one());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvmobile");
                        throw null;
                    }
                    TextView textView2 = activity.mobileText2;
                    if (textView2 != null) {
                        textView2.setText(activity.getContactnumber_two());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvmobile2");
                        throw null;
                    }
                    // The WhatsApp number is shown as received; it has no row to hide.
                    TextView textView3 = activity.whatsappText;
                    if (textView3 != null) {
                        textView3.setText(activity.getWhatsapp_contact_number());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvwhatappnuber");
                        throw null;
                    }
                    TextView textView4 = activity.emailText;
                    if (textView4 != null) {
                        textView4.setText(activity.getContactemail_one());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvemail");
                        throw null;
                    }
                    TextView textView5 = activity.emailText2;
                    if (textView5 != null) {
                        textView5.setText(activity.getContactemail_two());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvemail2");
                        throw null;
                    }
                }
            } else {
                // The dialog is dismissed before the code is checked, so both toasts appear with
                // it closed.
                activity.getProgressDialog().dismiss();
                // Only HTTP 500 gets the short server-error text; every other code gets the longer
                // message.
                if (response.code() == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable th) {
            // Every throwable is rethrown, including JSONException, NullPointerException from an
            // empty body, and UninitializedPropertyAccessException from an unset view. Any of
            // these ends onResponse.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network errors and errors while building the request or reading the reply arrive here;
        // the throwable's message is shown in a short toast.
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type is never produced; it only lets callers write throw.
        throw (T) thrown;
    }
}
