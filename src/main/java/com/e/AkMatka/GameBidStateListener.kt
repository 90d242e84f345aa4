package com.e.AkMatka

import android.widget.AutoCompleteTextView

/**
 * Dismiss listener (for [Game_bid]) that takes no action.
 */
class GameBidStateListener(
    private val state: Int
) : AutoCompleteTextView.OnDismissListener {
    /**
     * Only states 0 and 1 are valid; any other value throws NullPointerException when the popup is
     * dismissed, not at construction.
     */
    override fun onDismiss() {
        when (state) {
            0 -> {
            }
            1 -> {
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * Shared instances cover both valid states, so callers need not construct new listeners.
     */
    companion object {
        /** Shared instance for variant 0 */
        @JvmField
        val IDLE = GameBidStateListener(0)
        /** Shared instance for variant 1 */
        @JvmField
        val ACTIVE = GameBidStateListener(1)
    }
}
