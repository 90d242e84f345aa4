package app.adapters;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a short "Game" toast using the adapter's context.
 */
public final class GameToastClickListener implements View.OnClickListener {
    public final ChartAdapter adapter;

    public GameToastClickListener(ChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The text is hard-coded and is not a string resource.
        Toast.makeText(adapter.context, "Game", Toast.LENGTH_SHORT).show();
    }

}
