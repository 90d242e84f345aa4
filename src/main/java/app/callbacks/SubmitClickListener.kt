/*
 * Sends the Starline bids collected on the gamebidstarline screen when the confirmation dialog's
 * submit view is clicked. onClick closes the dialog, builds one JSON entry per item in
 * starlineBids and wraps them with the user, game and date fields. It saves the total and game
 * name in MyPrf, then, if ApiClient reports a connection, posts the request through
 * starlineSubmitBid with a StarlineBidCallback that handles the reply. Without a connection only a
 * snackbar is shown and nothing is sent.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import app.network.api.ApiClient
import com.e.AkMatka.gamebidstarline
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SubmitClickListener(val activity: gamebidstarline, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // one entry per bid in the "result" array
        val jsonArray = JsonArray()
        // Each entry carries session "Open", digits, closedigits and points; with two bids the
        // result array holds two objects.
        for (i in activity.starlineBids.indices) {
            val digits = activity.starlineBids[i].digits
            val mMembers = JsonObject()
            val board = activity.starlineBids[i].session
            mMembers.addProperty("session", "Open")
            mMembers.addProperty("digits", activity.starlineBids[i].digits)
            mMembers.addProperty("closedigits", activity.starlineBids[i].digitsclose)
            mMembers.addProperty("points", activity.starlineBids[i].points)
            jsonArray.add(mMembers)
        }
        val subInnerObj = JsonObject()
        subInnerObj.addProperty("user_id", activity.userId)
        subInnerObj.addProperty("Gamename", activity.gameName)
        subInnerObj.addProperty("totalbit", activity.totalBit)
        val setting = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        val edit = setting.edit()
        // Totalbits and starlinegamename are saved before the connection check, so they are stored
        // even when nothing is sent.
        edit.putString("Totalbits", activity.totalBit)
        edit.putString("starlinegamename", activity.gameName)
        edit.apply()
        edit.commit()
        subInnerObj.addProperty("gameid", activity.gameId)
        subInnerObj.addProperty("pana", activity.tvtite.text.toString().trim())
        subInnerObj.addProperty("bid_date", activity.newDate)
        subInnerObj.addProperty("session", "Open")
        subInnerObj.add("result", jsonArray)
        if (ApiClient.isConnected(activity)) {
            val mobj = JsonObject()
            mobj.addProperty("app_key", "YOUR_APP_KEY")
            // The outer object pairs app_key with the bid data nested under new_result.
            mobj.add("new_result", subInnerObj)
            Log.e("internalObject", "      $subInnerObj")
            val callList = ApiClient.apiService.starlineSubmitBid(mobj)
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // reply to StarlineBidCallback on the main thread, where it updates this same
            // activity.
            callList.enqueue(StarlineBidCallback(activity))
        } else {
            Snackbar.make(activity.mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT)
                .show()
        }
        // Logged in both branches right after the call is queued, so it shows the request, not the
        // reply.
        Log.e("submitjsonobject", "submitjsonobject   $subInnerObj")
    }

}
