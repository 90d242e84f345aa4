package com.e.AkMatka

import android.view.View
import android.widget.AdapterView

/**
 * Item click listener (for [Game_bid]).
 */
class GameBidItemListener(
    private val kind: Int,
    private val owner: Any
) : AdapterView.OnItemClickListener {
    /**
     * Kinds 0 to 3 all read the clicked item's text and discard it; any other kind throws
     * NullPointerException on click.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The selected item's text is read but not kept.
        when (kind) {
            // getItemAtPosition may return null, in which case toString yields "null" rather than
            // throwing.
            0 -> parent.getItemAtPosition(position).toString()
            1 -> parent.getItemAtPosition(position).toString()
            2 -> parent.getItemAtPosition(position).toString()
            3 -> parent.getItemAtPosition(position).toString()
            else -> throw NullPointerException()
        }
    }
}
