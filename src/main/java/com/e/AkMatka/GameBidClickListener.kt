/*
 * Handles the clicks of the bid screen's buttons, all on the Game_bid screen passed in as pos. The
 * add button reads the screen's input fields and validates them, then branches on gameType. Two
 * branches send the entry to the server and leave the reply to a callback. The other two keep a
 * local list of bids in bitformList, total its points into unusedAmount, show the wallet minus
 * that total, and rebuild the list adapter. The submit button opens a dialog when either the local
 * list or possibleArrayList holds items, and the back button defers to the screen's back
 * dispatcher.
 */
package com.e.AkMatka

import android.util.Log
import android.view.View
import app.adapters.BitFormAdapter
import app.callbacks.BidFormClickListener
import app.callbacks.CloseBidFormClickListener
import app.callbacks.GameBidCallback
import app.callbacks.PossibleBidsCallback
import app.model.BitformModel
import app.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

// _id selects which button of Game_bid this listener serves
class GameBidClickListener(val _id: Int,val pos: Any) : View.OnClickListener {
    /**
     * Dispatches on _id: 0 validates and adds or sends a bid, 1 opens the submit dialog, 2 calls
     * the back navigation. Any other _id throws, so only these three values may be passed in.
     */
    override fun onClick(v: View) {
        // Every branch casts pos to Game_bid, so passing any other object throws
        // ClassCastException at the first use. After the first cast, Kotlin smart-casts pos for
        // the rest of that branch.
        when (_id) {
            // Game types are matched with contains, not equality, and the first matching branch
            // wins. So "18" takes the 8/9 path and "16" the 6/7 path, while "10" matches none of
            // 8, 9, 6 or 7 and reaches its own branch. Any type matching none of these falls to
            // the last branch.
            0 -> {

                (pos as Game_bid).submitButton.visibility = View.VISIBLE
                // Game types containing "8" or "9" look up their panas on the server in a single
                // request. The balance check here uses the full wallet, not the wallet minus the
                // locally queued points.
                if(pos.gameType.contains("8") || pos.gameType.contains("9")){
                    // The available balance here is the full wallet, so points already queued in
                    // bitformList do not reduce it. The list is emptied before the request is sent
                    // anyway.
                    pos.unusedCount = pos.walletAmount!!.toInt()


                    Log.e("digits","            "+pos.walletAmount!!.toInt()+"   "+pos.unusedAmount+"    "+pos.unusedCount.toString())
                    // The checks run in order, and the first one that fails shows a single
                    // Snackbar and stops. The -1 passed to Snackbar.make is the LENGTH_SHORT
                    // duration.
                    if (pos.openAutoComplete.text.toString().trim().isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter digits",
                            -1
                        ).show()
                    } else if (pos.codeEdit.text.isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter points",
                            -1
                        ).show()
                    } else if (pos.codeEdit.text.toString()
                            .toInt() < pos.minBidAmount || pos.codeEdit.text.toString()
                            .toInt() > pos.maxBidAmount
                    ) {
                        // This check is reached only with non-empty points text, but toInt still
                        // needs the text to be a whole number to parse. Both limits are inclusive,
                        // so with a minimum of 10 and a maximum of 1000, 10 and 1000 both pass
                        // while 9 fails.
                        Snackbar.make(
                            pos.mainLayout,
                            "Minimum bid points " + pos.minBidAmount.toString() + " and Maximum bid points " + pos.maxBidAmount.toString(),
                            -1
                        ).show()
                    }  else if (pos.codeEdit.text.toString()
                            .toInt() > pos.unusedCount
                    ) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Wallet points doesn't has sufficient points.",
                            -1
                        ).show()
                    } else {
                        // Locally queued single or two-number bids are dropped whenever a server
                        // lookup starts. The list therefore never mixes them with the server's
                        // results.
                        pos.bitformList.clear()
                        if (ApiClient.isConnected(pos)) {
                            val bidSubmitRequest = JsonObject()
                            bidSubmitRequest.addProperty("app_key", "YOUR_APP_KEY")
                            bidSubmitRequest.addProperty("user_id", pos.userId)
                            bidSubmitRequest.addProperty("type", pos.gameType)
                            bidSubmitRequest.addProperty("points", pos.codeEdit.text.toString())

                            bidSubmitRequest.addProperty("number", pos.openAutoComplete.text.toString())
                            Log.e("bbb", bidSubmitRequest.toString())
                            // The request is queued, and its response is handled by
                            // GameBidCallback, which receives the screen. onClick returns before
                            // the response arrives, so nothing after this call can depend on it.
                            ApiClient.apiService.getSpMotorCombination( bidSubmitRequest).enqueue(GameBidCallback(pos))
                        } else {
                            Snackbar.make(
                                pos.mainLayout,
                                "No Internet Connection",
                                -1
                            ).show()
                        }
                    }
                }
                else if(pos.gameType.contains("6") || pos.gameType.contains("7")){
                    pos.submitButton.visibility = View.VISIBLE
                    Log.e("digits","            "+pos.openAutoComplete.text.toString().trim())
                    // Here the available balance is the wallet minus the points already queued.
                    // With walletAmount "500" and unusedAmount "30", unusedCount is 470, so a bid
                    // of 480 is rejected. unusedAmount must hold an integer string, or the !! and
                    // toInt calls throw.
                    pos.unusedCount = pos.walletAmount!!.toInt() - pos.unusedAmount!!.toInt()


                    if (pos.openAutoComplete.text.toString().trim().isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter digits",
                            -1
                        ).show()
                    }
                    else if(!pos.digitList.contains(pos.openAutoComplete.text.toString().trim()))
                    {
                        Snackbar.make(
                            pos.mainLayout,
                            "Please enter valid digits",
                            -1
                        ).show()
                    }
                    else if (pos.closeAutoComplete.text.toString().trim().isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter close digits",
                            -1
                        ).show()
                    }
                    else if(!pos.panaList.contains(pos.closeAutoComplete.text.toString().trim()))
                    {
                        Snackbar.make(
                            pos.mainLayout,
                            "Please enter valid close digits",
                            -1
                        ).show()
                    }
                    else if (pos.codeEdit.text.isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter points",
                            -1
                        ).show()
                    } else if (pos.codeEdit.text.toString()
                            .toInt() < pos.minBidAmount || pos.codeEdit.text.toString()
                            .toInt() > pos.maxBidAmount
                    ) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Minimum bid points " + pos.minBidAmount.toString() + " and Maximum bid points " + pos.maxBidAmount.toString(),
                            -1
                        ).show()
                    }  else if (pos.codeEdit.text.toString()
                            .toInt() > pos.unusedCount
                    ) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Wallet points doesn't has sufficient points.",
                            -1
                        ).show()
                    }
                    else
                    {
                        // This block runs only after every check has passed. It makes the action
                        // buttons visible and queues the bid.
                        pos.buttonLayout.visibility = View.VISIBLE
                        var sessionName= ""
                        var isBidFound="0"

                        // bidMode "1" labels the row Open and "2" labels it Close, and each
                        // enables only one of the two radio buttons. Any other bidMode leaves the
                        // session empty and the radios untouched.
                        if(pos.bidMode=="1"){
                            sessionName="Open"
                            pos.radioFemale.isEnabled = false
                            pos.radioMale.isEnabled = true
                        }
                        else if(pos.bidMode=="2"){
                            sessionName="Close"
                            pos.radioFemale.isEnabled = true
                            pos.radioMale.isEnabled = false
                        }
                        // The loop never breaks, so every row whose pair matches is updated, not
                        // just the first. For example, with a row ("123", "5", 10), entering
                        // "123", "5" with 20 changes that row's points to 20 and adds nothing.
                        if(pos.bitformList.size != 0){
                            for (i in pos.bitformList.indices) {

                                // An existing row is replaced when both its number and its close
                                // number equal the entered ones: the same bid again. Only when no
                                // row matches is a new one appended.
                                if (pos.bitformList[i].number == pos.openAutoComplete.text.toString().trim() && pos.bitformList[i].closeNumber == pos.closeAutoComplete.text.toString().trim()) {
                                    pos.bitformList[i].points=pos.codeEdit.text.toString().trim()
                                    pos.bitformList[i].number=pos.openAutoComplete.text.toString().trim()
                                    pos.bitformList[i].closeNumber=pos.closeAutoComplete.text.toString().trim()
                                    pos.bitformList[i].session=sessionName
                                    isBidFound="1"
                                }
                            }
                        }
                        // isBidFound is a string flag that holds "0" or "1". A new row is appended
                        // only when no existing row matched.
                        if(!isBidFound.contains("1")){
                            pos.bitformList.add(BitformModel("1",pos.dateText.text.toString().trim(),sessionName,pos.openAutoComplete.text.toString().trim(),pos.closeAutoComplete.text.toString().trim(),pos.codeEdit.text.toString().trim()))
                        }

                        // unusedAmount is rebuilt from scratch as the sum of every row's points,
                        // so a replaced row counts only its new value. With rows of 10 and 20 and
                        // walletAmount "500", unusedAmount becomes "30" and walletText shows 470.
                        // Any row whose points are not an integer string makes toInt throw.
                        if(pos.bitformList.size!=0){
                            pos.unusedAmount="0"
                            for (i in pos.bitformList.indices) {

                                val points= pos.bitformList[i].points


                                pos.unusedAmount=(pos.unusedAmount!!.toInt()+points.toInt()).toString()
                                Log.e("categoryId  ","screen  1     "+pos.unusedAmount!!.toInt()+"      "+points.toInt().toString())

                            }
                            pos.walletText.text=(pos.walletAmount!!.toInt()-pos.unusedAmount!!.toInt()).toString()

                        }
                        // The inputs are cleared so that the next entry starts empty. Only this
                        // two-number path clears the close field.
                        pos.codeEdit.text.clear()
                        pos.openAutoComplete.text.clear()
                        pos.closeAutoComplete.text.clear()

                        // A new adapter is built on every add, with mode "2" and
                        // CloseBidFormClickListener for the two-number rows. The cast requires
                        // bitformList to actually be an ArrayList at runtime.
                        pos.bitFormAdapter =
                            BitFormAdapter(pos, pos.bitformList as ArrayList<BitformModel>, "2")
                        pos.addList.adapter = pos.bitFormAdapter
                        pos.bitFormAdapter.clickListener = CloseBidFormClickListener(pos)

                    }
                }
                else if(pos.gameType.contains("10")){
                    // Like the 8/9 path, this one checks the bid against the full wallet. However,
                    // it does not check digitList and does not clear bitformList before sending.
                    pos.submitButton.visibility = View.VISIBLE
                    pos.unusedCount = pos.walletAmount!!.toInt()


                    Log.e("digits","            "+pos.walletAmount!!.toInt()+"   "+pos.unusedAmount+"    "+pos.unusedCount.toString())
                    if (pos.openAutoComplete.text.toString().trim().isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter digits",
                            -1
                        ).show()
                    } else if (pos.codeEdit.text.isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter points",
                            -1
                        ).show()
                    } else if (pos.codeEdit.text.toString()
                            .toInt() < pos.minBidAmount || pos.codeEdit.text.toString()
                            .toInt() > pos.maxBidAmount
                    ) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Minimum bid points " + pos.minBidAmount.toString() + " and Maximum bid points " + pos.maxBidAmount.toString(),
                            -1
                        ).show()
                    }  else if (pos.codeEdit.text.toString()
                            .toInt() > pos.unusedCount
                    ) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Wallet points doesn't has sufficient points.",
                            -1
                        ).show()
                    } else if (ApiClient.isConnected(pos)) {
                        val bidSubmitRequest = JsonObject()
                        bidSubmitRequest.addProperty("app_key", "YOUR_APP_KEY")
                        bidSubmitRequest.addProperty("user_id", pos.userId)
                        bidSubmitRequest.addProperty("number", pos.openAutoComplete.text.toString())
                        // The three flags are read from the screen as they stand at the moment of
                        // the click and are sent alongside the number and points.
                        bidSubmitRequest.addProperty("sp_flag", pos.spFlag)
                        bidSubmitRequest.addProperty("dp_flag", pos.dpFlag)
                        bidSubmitRequest.addProperty("tp_flag", pos.tpFlag)
                        bidSubmitRequest.addProperty("points", pos.codeEdit.text.toString())
                        Log.e("bdbd", bidSubmitRequest.toString())
                        // The reply goes to PossibleBidsCallback with the screen. The submit case
                        // below checks possibleArrayList, which is filled outside this method.
                        ApiClient.apiService.getSpDpTpCombination( bidSubmitRequest).enqueue(PossibleBidsCallback(pos))
                    }
                    else {
                        Snackbar.make(
                            pos.mainLayout,
                            "No Internet Connection",
                            -1
                        ).show()
                    }
                }
                else{
                    // This last branch handles single-number bids. The balance left is the wallet
                    // minus the points already queued, the same rule as the 6/7 path.
                    pos.unusedCount = pos.walletAmount!!.toInt() - pos.unusedAmount!!.toInt()


                    Log.e("digits","            "+pos.walletAmount!!.toInt()+"   "+pos.unusedAmount+"    "+pos.unusedCount.toString())
                    // In this branch, empty points are rejected before the digitList check, so the
                    // order of the messages differs from the 6/7 path.
                    if (pos.openAutoComplete.text.toString().trim().isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter digits",
                            -1
                        ).show()
                    } else if (pos.codeEdit.text.isEmpty()) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Enter points",
                            -1
                        ).show()
                    }
                    else if(!pos.digitList.contains(pos.openAutoComplete.text.toString().trim()))
                    {
                        Snackbar.make(
                            pos.mainLayout,
                            "Please enter valid digits",
                            -1
                        ).show()
                    } else if (pos.codeEdit.text.toString()
                            .toInt() < pos.minBidAmount || pos.codeEdit.text.toString()
                            .toInt() > pos.maxBidAmount
                    ) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Minimum bid points " + pos.minBidAmount.toString() + " and Maximum bid points " + pos.maxBidAmount.toString(),
                            -1
                        ).show()
                    }  else if (pos.codeEdit.text.toString()
                            .toInt() > pos.unusedCount
                    ) {
                        Snackbar.make(
                            pos.mainLayout,
                            "Wallet points doesn't has sufficient points.",
                            -1
                        ).show()
                    }
                    else
                    {
                        pos.buttonLayout.visibility = View.VISIBLE
                        var sessionName= ""
                        var isBidFound="0"

                        if(pos.bidMode=="1"){
                            sessionName="Open"
                            pos.radioFemale.isEnabled = false
                            pos.radioMale.isEnabled = true
                        }
                        else if(pos.bidMode=="2"){
                            sessionName="Close"
                            pos.radioFemale.isEnabled = true
                            pos.radioMale.isEnabled = false
                        }
                        // A row matches on its number alone, and every matching row takes the new
                        // points and session. Entering "5" with 50 when a row "5" with 20 exists
                        // leaves one row worth 50.
                        if(pos.bitformList.size != 0){
                            for (i in pos.bitformList.indices) {

                                if (pos.bitformList[i].number == pos.openAutoComplete.text.toString().trim()) {
                                    pos.bitformList[i].points=pos.codeEdit.text.toString().trim()
                                    pos.bitformList[i].number=pos.openAutoComplete.text.toString().trim()
                                    pos.bitformList[i].session=sessionName
                                    isBidFound="1"
                                }
                            }
                        }
                        if(!isBidFound.contains("1")){
                            // New rows get an empty close number, which keeps them distinct from
                            // two-number rows.
                            pos.bitformList.add(BitformModel("1",pos.dateText.text.toString().trim(),sessionName,pos.openAutoComplete.text.toString().trim(),"",pos.codeEdit.text.toString().trim()))
                        }

                        // The total is recomputed the same way as in the 6/7 path. With rows of 50
                        // and 25 and walletAmount "200", walletText shows 125.
                        if(pos.bitformList.size!=0){
                            pos.unusedAmount="0"
                            for (i in pos.bitformList.indices) {

                                val points= pos.bitformList[i].points


                                pos.unusedAmount=(pos.unusedAmount!!.toInt()+points.toInt()).toString()
                                Log.e("categoryId  ","screen  1     "+pos.unusedAmount!!.toInt()+"      "+points.toInt().toString())

                            }
                            pos.walletText.text=(pos.walletAmount!!.toInt()-pos.unusedAmount!!.toInt()).toString()

                        }
                        pos.codeEdit.text.clear()
                        pos.openAutoComplete.text.clear()

                        // Mode "1" and BidFormClickListener serve single-number rows, while the
                        // 6/7 path uses mode "2" with the close-form listener.
                        pos.bitFormAdapter =
                            BitFormAdapter(pos, pos.bitformList as ArrayList<BitformModel>, "1")
                        pos.addList.adapter = pos.bitFormAdapter
                        pos.bitFormAdapter.clickListener = BidFormClickListener(pos)

                    }
                }


            }

            // The dialog opens when either the local bids or the server-derived bids hold items.
            // When both lists are empty, the click does nothing.
            1 -> {

                if((pos as Game_bid).bitformList.size!=0){

                    pos.showBidSubmitDialog(pos)

                }

                if(pos.possibleArrayList.size!=0){
                    pos.showBidSubmitDialog(pos)
                }
            }

            // Back navigation goes through the dispatcher, so any back callbacks the screen
            // registers run as they would for the system back button.
            2->{
                (pos as Game_bid).onBackPressedDispatcher.onBackPressed()
            }

            else -> throw NullPointerException()
        }
    }

}
