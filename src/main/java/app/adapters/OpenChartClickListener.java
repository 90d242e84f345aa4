/*
 * Opens a chart page: on click it reads the clicked item's webChartUrl from the owning
 * ChartAdapter and starts the webview activity from the adapter's context, passing the URL as the
 * "charturl" extra.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.e.AkMatka.webview;

public final class OpenChartClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    /**
     * Held as Object and cast to ChartAdapter on every click, so any other owner type throws
     * ClassCastException.
     */
    public final Object owner;

    @Override
    public final void onClick(View v) {
        // Modes 0 and 1 perform the same action.
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            Intent intent = new Intent(((ChartAdapter) owner).context, webview.class);
            intent.putExtra("charturl", ((ChartAdapter) owner).items.get(position).webChartUrl);
            ((ChartAdapter) owner).context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(((ChartAdapter) owner).context, webview.class);
        intent.putExtra("charturl", ((ChartAdapter) owner).items.get(position).webChartUrl);
        ((ChartAdapter) owner).context.startActivity(intent);
    }

    public OpenChartClickListener(int mode, int position, Object owner) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
    }
}
