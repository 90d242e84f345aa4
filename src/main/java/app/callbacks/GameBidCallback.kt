/*
 * Handles the server's reply to a regular game bid request and turns it into rows on the Game_bid
 * screen. When the reply is accepted and its status is "true", it writes the bid total and
 * post-bid wallet figure into the activity's fields. It then appends one BitformModel per element
 * of posssible_array to bitformList and installs a new BitFormAdapter on addList. A "false" status
 * shows the server's msg in a snackbar, while a rejected HTTP reply or a transport failure shows a
 * toast. All state it changes lives on the activity passed in.
 */
package app.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import app.adapters.BitFormAdapter
import app.model.BitformModel
import app.util.AppUtils
import com.e.AkMatka.Game_bid
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import org.json.JSONObject

class GameBidCallback(val activity: Game_bid) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // true when the server answered with a success status
        if (AppUtils.isConnected(call, "call", response, "response")) {
            // The button row is shown for any accepted reply before status is read, so it stays
            // visible even when status is false.
            activity.rlbtn.visibility = View.VISIBLE
            val data = response.body()!!.toString()
            // Gson's JsonObject is turned into text and reparsed with org.json; getString and
            // getJSONArray throw JSONException when a key is missing.
            val jsonObject = JSONObject(data)
            Log.e("sobb", jsonObject.toString())
            if (jsonObject.getString("status") == "true") {
                // The total bid amount is kept in totalBidAmount and later copied into totalBid,
                // while the post-bid wallet figure goes to the visible wallet text.
                activity.totalBidAmount = jsonObject.getString("total_bid_amount")
                activity.walletAfterBid = jsonObject.getString("wallet_amt_after_bid")
                Log.e("spnegative", activity.totalBidAmount.toString())
                activity.totalBid = activity.totalBidAmount
                activity.walletText.text = activity.walletAfterBid
                Log.e("walletMOUNT", activity.walletBalance.toString())
                Log.e("spneagative", activity.totalBidAmount.toString())
                Log.e("amountofwallet", activity.walletAmount.toString())
                // The key is spelled posssible_array and must match the server's field exactly;
                // each element must carry number and points.
                val mainArray = jsonObject.getJSONArray("posssible_array")
                Log.e("mainarray", mainArray.toString())
                for (i in 0 until mainArray.length()) {
                    val jobject = mainArray.getJSONObject(i)
                    Log.e("obbjects", jobject.toString())
                    // Every row takes the same session label, picked from bidMode: "1" gives
                    // Open and any other value gives Close.
                    activity.sessionName = if (activity.bidMode == "1") "Open" else "Close"

                    // Rows are appended and the list is not cleared on this path, so a second
                    // successful reply adds its rows after the first; an array of 3 elements adds
                    // 3 rows built from the fixed "1", trimmed date text, session label, number,
                    // trimmed closeAutoComplete text and points.
                    activity.bitformList.add(
                        BitformModel(
                            "1",
                            activity.dateText.text.toString().trim(),
                            activity.sessionName!!,
                            jobject.getString("number"),
                            activity.closeAutoComplete.text.toString().trim(),
                            jobject.getString("points")
                        )
                    )
                    Log.e("Moideel", activity.bitformList.toString())
                }
                // A fresh adapter is built over the same list on each success; the cast needs
                // bitformList to be an ArrayList at runtime.
                activity.bitFormAdapter = BitFormAdapter(activity, activity.bitformList as ArrayList<BitformModel>, "1")
                activity.addList.adapter = activity.bitFormAdapter
            } else {
                // On a false status the list is emptied and the adapter shown over it is told.
                activity.bitformList.clear()
                // Uses whatever adapter is attached; with none attached, the safe call does
                // nothing.
                activity.addList.adapter?.notifyDataSetChanged()
                AppUtils.showSnackbar(jsonObject, "msg", activity.mainLayout, Snackbar.LENGTH_SHORT)
            }
        } else {
            // Status 500 gets the short message and any other rejected code, such as 404, gets the
            // longer one.
            val errorMessage = if (response.code() == 500) {
                "Internal server error"
            } else {
                "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
            }
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // The list and adapter are left as they were, and t.message may be null.
        Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
