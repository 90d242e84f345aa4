/*
 * Forwards a winning-row click to the adapter's listener, if one is set, with the row's root
 * layout and the winingDate of the item at the position captured when the row was bound.
 */
package app.adapters;

import android.view.View;

public final class WinningRequestClickListener implements View.OnClickListener {
    public final WinningRequestAdapter adapter;
    public final WinningRequestAdapter.WinningRequestViewHolder holder;
    public final int position;

    public WinningRequestClickListener(WinningRequestAdapter adapter, WinningRequestAdapter.WinningRequestViewHolder h, int position) {
        this.adapter = adapter;
        this.holder = h;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onWinningItemClick(this.holder.rootLayout, adapter.items.get(position).winingDate);
        }
    }
}
