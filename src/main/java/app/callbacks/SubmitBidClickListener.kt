/*
 * Builds and sends the bid submission when the confirm view in a dialog is tapped. It dismisses
 * the dialog and turns either possibleArrayList (game type "10") or bitformList (all other types)
 * into a JSON array with one object per row. It wraps that array with the user, game, total, date
 * and session fields and posts it under "new_result" through ApiClient.apiService.submitBid.
 * SubmitBidCallback handles the reply, and without connectivity only a snackbar is shown.
 */
package app.callbacks

import android.app.Dialog
import android.util.Log
import android.view.View
import app.network.api.ApiClient
import com.e.AkMatka.Game_bid
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SubmitBidClickListener(
    private val gameBid: Game_bid,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        val bitForms = JsonArray()
        // The loop overwrites session on each row, so the top-level session is the last row's
        // value; an empty list leaves it as "".
        var session: String? = ""
        // Only game type "10" rows carry a "pana" key; rows from bitformList omit it.
        if (gameBid.gameType == "10") {
            for (i in gameBid.possibleArrayList.indices) {
                val digits = gameBid.possibleArrayList[i].digits
                val bitForm = JsonObject()
                session = gameBid.possibleArrayList[i].session
                bitForm.addProperty("session", gameBid.possibleArrayList[i].session)
                bitForm.addProperty("digits", gameBid.possibleArrayList[i].digits)
                bitForm.addProperty("closedigits", gameBid.possibleArrayList[i].closeDigits)
                bitForm.addProperty("points", gameBid.possibleArrayList[i].points)
                bitForm.addProperty("pana", gameBid.possibleArrayList[i].pana)
                bitForms.add(bitForm)
            }
        } else {
            for (i in gameBid.bitformList.indices) {
                val digits = gameBid.bitformList[i].digits
                val bitForm = JsonObject()
                session = gameBid.bitformList[i].session
                bitForm.addProperty("session", gameBid.bitformList[i].session)
                bitForm.addProperty("digits", gameBid.bitformList[i].digits)
                bitForm.addProperty("closedigits", gameBid.bitformList[i].closeDigits)
                bitForm.addProperty("points", gameBid.bitformList[i].points)
                bitForms.add(bitForm)
            }
        }
        val mainObj = JsonObject()
        mainObj.addProperty("user_id", gameBid.userId)
        mainObj.addProperty("Gamename", gameBid.gameTitle)
        // The total is read from gameBid at tap time and is not recomputed from the rows being
        // sent.
        mainObj.addProperty("totalbit", gameBid.totalBid)
        mainObj.addProperty("gameid", gameBid.gameId)
        // The top-level "pana" holds a game label: for example, gameType "9" sends "Double Pana",
        // and any type other than "8", "9" or "10" sends the trimmed title text.
        val game = when (gameBid.gameType) {
            "8" -> "Single Pana"
            "9" -> "Double Pana"
            "10" -> "SpDpTpMotors"
            else -> gameBid.tvtite.text.toString().trim()
        }
        mainObj.addProperty("pana", game)
        mainObj.addProperty("bid_date", gameBid.newDate)
        Log.e("date", gameBid.newDate.toString())
        mainObj.addProperty("session", session)
        mainObj.add("result", bitForms)
        // The payload is built before the connectivity check, so it exists and is logged even when
        // nothing is sent.
        if (ApiClient.isConnected(gameBid)) {
            val internalObject = JsonObject()
            val client = ApiClient.client
            internalObject.addProperty("app_key", "YOUR_APP_KEY")
            internalObject.add("new_result", mainObj)
            Log.e("internalObject", "      ${internalObject.get("new_result")}")
            // The rows sent are cleared only when SubmitBidCallback gets a "true" status, so a
            // failed submit keeps them for another try.
            ApiClient.apiService.submitBid(internalObject).enqueue(SubmitBidCallback(gameBid))
        } else {
            Snackbar.make(gameBid.mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
        // This log runs on both branches, after the request has been queued or the offline
        // snackbar shown.
        Log.e("submitjsonobject", "submitjsonobject   $mainObj")
    }
}
