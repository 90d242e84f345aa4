/*
 * Click listener that ignores every click, shared as the single INSTANCE.
 */
package app.callbacks;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();
    @Override
    public final void onClick(View it) {
    }
}
