package com.e.AkMatka

import android.view.View
import android.widget.AdapterView

/**
 * Item click listener (for [Game_bid]).
 */
class GameBidItemClickListener(
    private val type: Int,
    private val owner: Any
) : AdapterView.OnItemClickListener {
    /**
     * Types 0 and 1 read and discard the item text; any other type throws NullPointerException on
     * the first click.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The selected item's text is read but not kept.
        when (type) {
            0 -> parent.getItemAtPosition(position).toString()
            1 -> parent.getItemAtPosition(position).toString()
            else -> throw NullPointerException()
        }
    }
}
