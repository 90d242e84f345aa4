package app.callbacks

import com.e.AkMatka.Game_bid

/**
 * The same for sangam rows, which carry a close number: their points go back as well.
 */
class CloseBidFormClickListener(gameBid: Game_bid) : BidFormClickListener(gameBid)
