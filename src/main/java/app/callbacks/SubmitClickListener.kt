package app.callbacks

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import app.network.api.ApiClient
import com.e.AkMatka.gamebidstarline
import com.google.android.material.snackbar.Snackbar
import e.e.b.l_2
import e.e.b.r

/**
 * Builds the starline submission from the pending bids and sends it when the device is online.
 */
class SubmitClickListener(val activity: gamebidstarline, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The confirmation dialog is dismissed first, so it closes even when there is no
        // connection.
        dialog.dismiss()
        // one entry per bid in the "result" array
        val jsonArray = l_2()
        for (i in activity.starlineBids.indices) {
            val digits = activity.starlineBids[i].digits
            val mMembers = r()
            val board = activity.starlineBids[i].session
            // Every bid row is sent with session Open, whatever session each bid holds.
            mMembers.c("session", "Open")
            mMembers.c("digits", activity.starlineBids[i].digits)
            mMembers.c("closedigits", activity.starlineBids[i].digitsClose)
            mMembers.c("points", activity.starlineBids[i].points)
            jsonArray.b.add(mMembers)
        }
        val subInnerObj = r()
        subInnerObj.c("user_id", activity.userId)
        subInnerObj.c("Gamename", activity.gameName)
        subInnerObj.c("totalbit", activity.totalBit)
        val setting = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        val edit = setting.edit()
        // The total and the game name are saved before the connectivity check, so they are written
        // even when nothing is sent.
        edit.putString("Totalbits", activity.totalBit)
        edit.putString("starlinegamename", activity.gameName)
        edit.apply()
        edit.commit()
        subInnerObj.c("gameid", activity.gameId)
        subInnerObj.c("pana", activity.tvtite.text.toString().trim())
        subInnerObj.c("bid_date", activity.bidDate)
        subInnerObj.c("session", "Open")
        // The payload nests the bid rows under result, and the whole object goes under new_result
        // next to app_key.
        subInnerObj.a.put("result", jsonArray)
        if (ApiClient.isConnected(activity)) {
            val mobj = r()
            val key = ApiClient.getClient()
            mobj.c("app_key", "YOUR_APP_KEY")
            mobj.a.put("new_result", subInnerObj)
            Log.e("internalObject", "      $subInnerObj")
            val callList = ApiClient.getApiService().submitRequest(mobj)
            // The reply is handled by StarlineBidCallback, which clears the bids only on a success
            // status.
            callList.w(StarlineBidCallback(activity))
        } else {
            Snackbar.j(activity.mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT)
                .k()
        }
        Log.e("submitjsonobject", "submitjsonobject   $subInnerObj")
    }

}
