/*
 * Routes taps on the starline screen's three buttons to other activities, choosing the screen by
 * an index fixed at construction and reaching the fragment through target.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.e.AkMatka.starlinebidhistory;
import com.e.AkMatka.starlinewinhistory;
import com.e.AkMatka.webviewstarline;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StarlineNavClickListener implements View.OnClickListener {
    /**
     * 0 opens the chart web view, 1 opens bid history and 2 opens win history; any other value
     * makes onClick throw a NullPointerException.
     */
    public final int index;
    /**
     * Typed as Object but cast to StarlineFragment on every click, so a target of any other type
     * throws ClassCastException.
     */
    public final Object target;

    public StarlineNavClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.index;
        if (selected == 0) {
            FragmentActivity activity = ((StarlineFragment) this.target).getActivity();
            // Every branch needs the fragment attached to an activity; the check throws otherwise.
            Intrinsics.checkNotNull(activity);
            Intent intent = new Intent(activity, webviewstarline.class);
            // chartUrl is read at tap time, so a tap before the starlineGame reply sends the
            // field's initial value under the "starlinechart" extra.
            intent.putExtra("starlinechart", ((StarlineFragment) this.target).chartUrl);
            ((StarlineFragment) this.target).startActivity(intent);
        } else if (selected == 1) {
            FragmentActivity activity = ((StarlineFragment) this.target).getActivity();
            Intrinsics.checkNotNull(activity);
            Intent intent = new Intent(activity, starlinebidhistory.class);
            ((StarlineFragment) this.target).startActivity(intent);
        } else if (selected == 2) {
            FragmentActivity activity = ((StarlineFragment) this.target).getActivity();
            Intrinsics.checkNotNull(activity);
            ((StarlineFragment) this.target).startActivity(new Intent(activity, starlinewinhistory.class));
        } else {
            throw null;
        }
    }
}
