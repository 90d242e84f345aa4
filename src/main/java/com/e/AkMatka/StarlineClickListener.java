/*
 * Routes clicks on the starline screen by an action code fixed at construction: 0 opens the chart
 * web view, 1 goes back, 2 opens bid history and 3 opens win history. The target must be a
 * starline activity, because every branch casts it.
 */
package com.e.AkMatka;

import android.content.Intent;
import android.view.View;

public final class StarlineClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public StarlineClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intent intent = new Intent((starline) this.target, webviewstarline.class);
                // chartUrl is passed under the starlinechart extra; it starts empty in starline,
                // so the chart screen gets an empty string until that field is assigned.
                intent.putExtra("starlinechart", ((starline) this.target).chartUrl);
                ((starline) this.target).startActivity(intent);
                return;
            case 1:
                ((starline) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                Intent intent2 = new Intent((starline) this.target, starlinebidhistory.class);
                ((starline) this.target).startActivity(intent2);
                return;
            case 3:
                Intent intent3 = new Intent((starline) this.target, starlinewinhistory.class);
                ((starline) this.target).startActivity(intent3);
                return;
            default:
                // Codes outside 0 to 3 throw a NullPointerException.
                throw null;
        }
    }
}
