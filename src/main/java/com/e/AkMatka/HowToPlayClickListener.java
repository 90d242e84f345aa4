/*
 * Click handler for the howtoplay screen: action 0 triggers back navigation and action 1 opens the
 * activity's url through a VIEW intent.
 */
package com.e.AkMatka;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class HowToPlayClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public HowToPlayClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            if (this.action != 1) {
                // Only 0 and 1 are valid; any other action code throws a NullPointerException
                // here.
                throw null;
            }
            ((howtoplay) this.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((howtoplay) this.target).url)));
        } else {
            ((howtoplay) this.target).getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
