/*
 * Reports a chosen row to the BitFormAdapter's ItemSelectListener, then deletes it: onItemSelect
 * receives the row holder's accountNumber and the item's value, then the item is removed and the
 * adapter is told to redraw.
 */
package app.adapters;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final Object owner;
    /**
     * Cast to ChartViewHolder on click to read accountNumber; any other type throws
     * ClassCastException.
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
            BitFormAdapter adapter = (BitFormAdapter) owner;
            BitFormAdapter.ItemSelectListener itemSelectListener = adapter.listener;
            // With no listener set, nothing is reported, but the item is still removed below.
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelect(((BitFormAdapter.ChartViewHolder) row).accountNumber, adapter.items.get(position).value);
            }

            ((BitFormAdapter) owner).items.remove(position);
            ((BitFormAdapter) owner).notifyDataSetChanged();
            return;
        }
        BitFormAdapter adapter = (BitFormAdapter) owner;
        BitFormAdapter.ItemSelectListener itemSelectListener = adapter.listener;
        if (itemSelectListener != null) {
            // The value is read before removal; in the other order, index position would hold the
            // next item or be out of range.
            itemSelectListener.onItemSelect(((BitFormAdapter.ChartViewHolder) row).accountNumber, adapter.items.get(position).value);
        }

        ((BitFormAdapter) owner).items.remove(position);
        ((BitFormAdapter) owner).notifyDataSetChanged();
    }

    public SelectItemClickListener(int mode, int position, Object owner, Object row) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
        this.row = row;
    }
}
