/*
 * Deletes the clicked row from a BitForm2Adapter's item list, then calls notifyDataSetChanged so
 * the list redraws without it.
 */
package app.adapters;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final Object owner;
    public final Object extra;

    @Override
    public final void onClick(View v) {
        // Modes 0 and 1 perform the same action.
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            ((BitForm2Adapter) owner).items.remove(position);
            ((BitForm2Adapter) owner).notifyDataSetChanged();
            return;
        }
        ((BitForm2Adapter) owner).items.remove(position);
        ((BitForm2Adapter) owner).notifyDataSetChanged();
    }

    /**
     * The position is fixed here, so with three items, position 1 removes the second item and the
     * third shifts down to index 1.
     */
    public RemoveItemClickListener(int mode, int position, Object owner, Object extra) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
        this.extra = extra;
    }
}
