/*
 * Forwards a withdraw-row click to the adapter's listener, if one is set, with the row's root
 * layout plus the requestAmount and requestNumber of the item at the position captured at bind
 * time.
 */
package app.adapters;

import android.view.View;

public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawAdapter adapter;
    public final WithdrawAdapter.WithdrawViewHolder holder;
    public final int position;

    public WithdrawClickListener(WithdrawAdapter adapter, WithdrawAdapter.WithdrawViewHolder h, int position) {
        this.adapter = adapter;
        this.holder = h;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onWithdrawClick(this.holder.rootLayout, adapter.items.get(position).requestAmount, adapter.items.get(position).requestNumber);
        }
    }
}
