/*
 * Handles the reply to a Starline bid submission sent by SubmitClickListener. When the reply is
 * accepted and its status is "true", it shows a success dialog and saves txIdLine in the MyPrf
 * preferences. It then shows the server's msg, empties starlineBids, hides the bid layout,
 * attaches a new BidFormAdapter over the emptied list and calls the activity's getData. A "false"
 * status only shows msg and leaves the entered bids in place, while a rejected HTTP reply or a
 * failure shows a toast.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.adapters.BidFormAdapter
import app.model.StarlineBidModel as starlinebidmodel
import app.util.AppUtils
import com.e.AkMatka.R
import com.e.AkMatka.gamebidstarline
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONObject

class StarlineBidCallback(val activity: gamebidstarline) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // true when the server answered with a success status
        if (AppUtils.isConnected(call, "call", response, "response")) {
            val data = response.body()!!.toString()
            val jsonObject = JSONObject(data)
            if (jsonObject.getString("status") == "true") {
                // The dialogsuccesful layout must contain playagainbtn, otherwise findViewById
                // returns null and setting its click listener throws.
                val dialog = Dialog(activity)
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val v = inflater.inflate(R.layout.dialogsuccesful, null, false)
                val window = dialog.window
                if (window != null) {
                    // A transparent window background lets the rounded roundalert drawable set on
                    // the view show its corners.
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                }
                v.background = activity.resources.getDrawable(R.drawable.roundalert)
                dialog.setContentView(v)
                val btnPlayAgain = dialog.findViewById<TextView>(R.id.playagainbtn)
                // The Play Again button gets a DismissClickListener holding this dialog.
                btnPlayAgain.setOnClickListener(DismissClickListener(dialog))
                dialog.show()
                val setting = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val edit = setting.edit()
                // Stores txIdLine under tx_id_line.
                edit.putString("tx_id_line", activity.txIdLine)
                edit.apply()
                edit.commit()
                AppUtils.showSnackbar(jsonObject, "msg", activity.rootLayout(), Snackbar.LENGTH_SHORT)
                // The list is cleared before the new adapter is attached, so the screen shows no
                // bid rows after a successful submit.
                activity.starlineBids.clear()
                activity.bidLayout().visibility = View.GONE
                activity.starlinebidadapter = BidFormAdapter(activity, activity.starlineBids as ArrayList<starlinebidmodel>, "")
                activity.rvadd.adapter = activity.starlinebidadapter
                // The wallet and limits are loaded again, so the wallet shows the lowered balance.
                activity.getData()
            } else {
                // starlineBids and the bid layout are left unchanged here.
                AppUtils.showSnackbar(jsonObject, "msg", activity.rootLayout(), Snackbar.LENGTH_SHORT)
            }

        } else {
            // Status 500 gets the short message; any other rejected code gets the longer one.
            val errorMessage = if (response.code() == 500) {
                "Internal server error"
            } else {
                "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            }
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
