/*
 * A click handler that only shows a short "Game" toast, using either the context of a ChartAdapter
 * or a context passed in directly; the adapter reference stays null in the second case.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class GameToastClickListener implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final Context context;

    public GameToastClickListener(ChartAdapter adapter) {
        this.adapter = adapter;
        this.context = adapter.context;
    }

    // ResultAdapter's play area while betting is closed.
    public GameToastClickListener(Context context) {
        this.adapter = null;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(context, "Game", Toast.LENGTH_SHORT).show();
    }

}
