/*
 * Reports a chosen bid option to the BidFormAdapter's OnBidClickListener, then deletes it:
 * onBidItemClick receives the row holder's openBidView and the item's value, then the item is
 * removed and notifyDataSetChanged redraws the list.
 */
package app.adapters;

import android.view.View;

public final class SelectOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final Object owner;
    /**
     * Cast to BidFormViewHolder on click; any other type throws ClassCastException.
     */
    public final Object row;

    @Override
    public final void onClick(View v) {
        // Modes 0 and 1 perform the same action: report the item, then remove it.
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            BidFormAdapter bidFormAdapter = (BidFormAdapter) owner;
            BidFormAdapter.OnBidClickListener onBidClickListener = bidFormAdapter.listener;
            if (onBidClickListener != null) {
                onBidClickListener.onBidItemClick(((BidFormAdapter.BidFormViewHolder) row).openBidView, bidFormAdapter.items.get(this.position).value);
            }

            ((BidFormAdapter) owner).items.remove(this.position);
            ((BidFormAdapter) owner).notifyDataSetChanged();
            return;
        }
        BidFormAdapter bidFormAdapter = (BidFormAdapter) owner;
        BidFormAdapter.OnBidClickListener onBidClickListener = bidFormAdapter.listener;
        // A null listener skips the report, but the removal below still runs.
        if (onBidClickListener != null) {
            // The value must be read first, because after remove this.position would point at the
            // following item.
            onBidClickListener.onBidItemClick(((BidFormAdapter.BidFormViewHolder) row).openBidView, bidFormAdapter.items.get(this.position).value);
        }

        ((BidFormAdapter) owner).items.remove(this.position);
        ((BidFormAdapter) owner).notifyDataSetChanged();
    }

    public SelectOptionClickListener(int mode, int position, Object owner, Object row) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
        this.row = row;
    }
}
