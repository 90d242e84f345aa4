/*
 * Handles the reply to the bid submission sent by SubmitBidClickListener. When the status string
 * is "true", it shows a success dialog and the server message and re-enables the session radio
 * buttons according to bidMode. It also empties both bid lists and installs a BitFormAdapter over
 * the now empty bitformList, leaving the screen ready for a new bid. A false status only shows the
 * message, and HTTP errors or transport failures show a toast.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.adapters.BitFormAdapter
import com.e.AkMatka.Game_bid
import app.model.BitformModel
import com.e.AkMatka.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitBidCallback(private val gameBid: Game_bid) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val bodyobject = JSONObject(response.body()!!.toString())
            if (bodyobject.getString("status") == "true") {
                val dialog1 = Dialog(gameBid)
                val layoutInflater = gameBid.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dview = layoutInflater.inflate(R.layout.dialogsuccesful, null, false)
                // A transparent window background lets the rounded drawable set on the inflated
                // view form the dialog's visible shape.
                dialog1.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dview.background = gameBid.resources.getDrawable(R.drawable.roundalert)
                dialog1.setContentView(dview)
                dialog1.findViewById<TextView>(R.id.playagainbtn).setOnClickListener(
                    DialogDismissClickListener(dialog1)
                )
                dialog1.show()
                Snackbar.make(gameBid.mainLayout, bodyobject.getString("msg"), Snackbar.LENGTH_SHORT).show()
                // With bidMode "2", radioMale stays disabled; any other mode enables both buttons,
                // and radioFemale is enabled either way.
                if (gameBid.bidMode == "2") {
                    gameBid.radioFemale.isEnabled = true
                    gameBid.radioMale.isEnabled = false
                } else {
                    gameBid.radioFemale.isEnabled = true
                    gameBid.radioMale.isEnabled = true
                }
                // Both lists are cleared because the click listener sends possibleArrayList for
                // game type "10" and bitformList for all others.
                gameBid.bitformList.clear()
                gameBid.possibleArrayList.clear()
                gameBid.submitButton.visibility = View.GONE
                // The new adapter wraps the emptied bitformList, so addList shows no rows and the
                // hidden submit button cannot resend them.
                gameBid.bitFormAdapter = BitFormAdapter(gameBid, gameBid.bitformList as ArrayList<BitformModel>, "")
                gameBid.addList.adapter = gameBid.bitFormAdapter
            } else {
                Snackbar.make(gameBid.mainLayout, bodyobject.getString("msg"), Snackbar.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(
                gameBid,
                if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(gameBid, t.message, Toast.LENGTH_SHORT).show()
    }
}
