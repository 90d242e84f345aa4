package app.callbacks

import android.view.View
import app.adapters.BitFormAdapter
import com.e.AkMatka.Game_bid

/**
 * Told when a digit row is removed from the bid list: the row's points leave the queued total
 * (unusedAmount) and go back to the wallet figure on the screen.
 */
open class BidFormClickListener(private val gameBid: Game_bid) : BitFormAdapter.ItemSelectListener {

    override fun onItemSelect(view: View, value: String) {
        // Both amounts are strings. With unusedAmount "300" and value "100" it becomes "200", and
        // a wallet of "1000" then shows "800". A null or non-numeric amount throws.
        gameBid.unusedAmount = (gameBid.unusedAmount!!.toInt() - value.toInt()).toString()
        gameBid.walletText.text = (gameBid.walletAmount!!.toInt() - gameBid.unusedAmount!!.toInt()).toString()
    }
}
