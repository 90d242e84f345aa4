package com.e.AkMatka

import android.widget.AutoCompleteTextView

/**
 * Dismiss listener (for [Game_bid]) that takes no action.
 */
class GameBidDismissListener(
    private val state: Int
) : AutoCompleteTextView.OnDismissListener {
    /**
     * Both valid states do nothing on dismiss; any other state value throws NullPointerException
     * only when onDismiss runs.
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
     * IDLE and ACTIVE are the only two states that dismiss without throwing.
     */
    companion object {
        /** Shared instance for variant 0 */
        @JvmField
        val IDLE = GameBidDismissListener(0)
        /** Shared instance for variant 1 */
        @JvmField
        val ACTIVE = GameBidDismissListener(1)
    }
}
