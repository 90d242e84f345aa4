/*
 * Handles the server reply to a request for possible bids on the game-bid screen. It copies the
 * reply's totals into the screen's fields and fills the screen's list with one row per entry of
 * the reply's array. When the reply succeeds and its status string is "true", it updates the
 * wallet text, appends rows to gameBid.possibleArrayList and installs a new BitForm2Adapter on
 * addList. A false status clears that list and shows the server message, while HTTP errors and
 * transport failures only show a toast. All state lives on the Game_bid activity passed in, so the
 * callback relies on Retrofit's Android default of delivering enqueued callbacks on the main
 * thread.
 */
package app.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import app.adapters.BitForm2Adapter
import com.e.AkMatka.Game_bid
import app.model.Bitform2Model as BitformModell
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PossibleBidsCallback(private val gameBid: Game_bid) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // The button row is shown for any 2xx reply before the status is checked, so it also
            // appears when the status is false.
            gameBid.rlbtn.visibility = View.VISIBLE
            // The Gson body is re-serialised and parsed by org.json; an empty body makes the !!
            // throw before anything else is handled.
            val bodyobject = JSONObject(response.body()!!.toString())
            Log.e("sobb", bodyobject.toString())
            if (bodyobject.getString("status") == "true") {
                gameBid.totalBidAmount = bodyobject.getString("total_bid_amount")
                gameBid.walletAfterBid = bodyobject.getString("wallet_amt_after_bid")
                Log.e("spnegative", gameBid.totalBidAmount.toString())
                // totalBid mirrors the server total and is the value SubmitBidClickListener later
                // sends as "totalbit".
                gameBid.totalBid = gameBid.totalBidAmount
                gameBid.walletText.text = gameBid.walletAfterBid
                Log.e("walletMOUNT", gameBid.walletAmount.toString())
                Log.e("spneagative", gameBid.totalBidAmount.toString())
                Log.e("amountofwallet", gameBid.totalBid.toString())
                val mainArray = bodyobject.getJSONArray("posssible_array")
                Log.e("mainarray", mainArray.toString())
                for (i in 0 until mainArray.length()) {
                    val jobject = mainArray.getJSONObject(i)
                    jobject.getString("number")
                    jobject.getString("points")
                    jobject.getString("pana")
                    // The session is picked from bidMode for each row: "1" gives "Open" and any
                    // other value, for example "2", gives "Close".
                    gameBid.sessionName = if (gameBid.bidMode == "1") {
                        "Open"
                    } else {
                        "Close"
                    }
                    // Rows are appended to the existing list, and this path does not clear it
                    // first, so rows already in possibleArrayList stay ahead of the new ones.
                    gameBid.possibleArrayList.add(
                        BitformModell(
                            "1",
                            gameBid.dateText.text.toString().trim(),
                            gameBid.sessionName!!,
                            jobject.getString("number"),
                            gameBid.closeAutoComplete.text.toString().trim(),
                            jobject.getString("points"),
                            jobject.getString("pana")
                        )
                    )
                    Log.e("Moideel", gameBid.possibleArrayList.toString())
                }
                // The adapter is rebuilt once over the whole list after the loop, and the cast
                // requires possibleArrayList to be an ArrayList.
                gameBid.bitForm2Adapter = BitForm2Adapter(gameBid, gameBid.possibleArrayList as ArrayList<BitformModell>, "1")
                gameBid.addList.adapter = gameBid.bitForm2Adapter
            } else {
                // Clearing here means a later submit for game type "10" sends no rows from the
                // previous request.
                gameBid.possibleArrayList.clear()
                Snackbar.make(gameBid.mainLayout, bodyobject.getString("msg"), Snackbar.LENGTH_SHORT).show()
            }
        } else {
            // A 500 code gets its own text; every other non-2xx code gets the generic message.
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
