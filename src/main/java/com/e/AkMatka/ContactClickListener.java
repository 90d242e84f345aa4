/*
 * Routes every tap on the contactus screen through one listener class. Here clickId picks the
 * action, and target is cast to contactus each time it is used. Ids 0 and 1 open an email chooser,
 * 2 goes back, 3 to 7 open the social links, 8 and 9 dial, and 10 opens a WhatsApp chat. Each
 * contact value is read from the contactus fields at click time, so it is whatever was stored
 * there when the tap happens.
 */
package com.e.AkMatka;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.View;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance, and contactus gives each view its own id. An id outside 0 to 10
     * matches no case, so the tap does nothing.
     */
    public final int clickId;
    public final Object target;

    public ContactClickListener(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                contactus ctx0 = (contactus) target;
                ctx0.sendEmail(ctx0.email1);
                break;
            case 1:
                contactus ctx1 = (contactus) target;
                ctx1.sendEmail(ctx1.email2);
                break;
            case 2:
                contactus act = (contactus) target;
                act.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 3:
                Intent bc = new Intent(Intent.ACTION_VIEW, Uri.parse(((contactus) target).youtube));
                ((contactus) target).startActivity(bc);
                break;
            case 4:
                bc = new Intent(Intent.ACTION_VIEW, Uri.parse(((contactus) target).instagram));
                ((contactus) target).startActivity(bc);
                break;
            case 5:
                bc = new Intent(Intent.ACTION_VIEW, Uri.parse(((contactus) target).twitter));
                ((contactus) target).startActivity(bc);
                break;
            case 6:
                // The Facebook link is not opened directly but wrapped in a googlechrome navigate
                // URI, so only an app registered for that scheme can handle it.
                bc = new Intent(Intent.ACTION_VIEW, Uri.parse("googlechrome://navigate?url=" + ((contactus) target).facebook));
                ((contactus) target).startActivity(bc);
                break;
            case 7:
                bc = new Intent(Intent.ACTION_VIEW, Uri.parse(((contactus) target).googleplus));
                ((contactus) target).startActivity(bc);
                break;
            case 8:
                contactus ctx8 = (contactus) target;
                ctx8.callNumber(ctx8.mobile1);
                break;
            case 9:
                // The second phone row dials mobile2.
                contactus ctx9 = (contactus) target;
                ctx9.callNumber(ctx9.mobile2);
                break;
            case 10:
                try {
                    ((contactus) target).whatsappno = ((contactus) target).whatsappno.replace(" ", "");
                    ((contactus) target).whatsappno = ((contactus) target).whatsappno.replace("+", "");
                    Intent waintent = new Intent(Intent.ACTION_MAIN);
                    waintent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    // The bare digits plus the @s.whatsapp.net suffix form the jid extra that
                    // names the chat to open.
                    waintent.putExtra("jid", PhoneNumberUtils.stripSeparators(((contactus) target).whatsappno) + "@s.whatsapp.net");
                    waintent.setPackage("com.whatsapp");
                    ((contactus) target).startActivity(waintent);

                } catch (Exception e) {
                    // failures to open the chat are ignored
                }
                break;
        }
    }
}
