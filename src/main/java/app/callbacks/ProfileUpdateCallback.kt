/*
 * Handles the reply to a profile update on the Profile screen and dismisses its progress dialog on
 * each reply path. When the status string is "true", it saves the entered name under "user_name"
 * in the "MyPrf" preferences and locks the form. Otherwise it shows the server message, and HTTP
 * errors or transport failures show a toast.
 */
package app.callbacks

import android.content.Context
import android.view.View
import android.widget.Toast
import com.e.AkMatka.Profile
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileUpdateCallback(private val profile: Profile) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val bodyobject = JSONObject(response.body()!!.toString())
            if (bodyobject.getString("status") == "true") {
                profile.progressDialog.dismiss()
                val sp = profile.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val editor = sp.edit()
                // Only the name is stored locally, trimmed as typed; the email and mobile fields
                // are just disabled below.
                editor.putString("user_name", profile.nameEdit.text.toString().trim())
                editor.apply()
                editor.commit()
                Snackbar.make(profile.rootLayout, bodyobject.getString("msg"), Snackbar.LENGTH_SHORT).show()
                // Hiding the button and disabling all three fields leaves the form read-only once
                // the server accepts the update.
                profile.btnnext.visibility = View.GONE
                profile.nameEdit.isEnabled = false
                profile.emailEdit.isEnabled = false
                profile.mobileEdit.isEnabled = false
            } else {
                profile.progressDialog.dismiss()
                Snackbar.make(profile.rootLayout, bodyobject.getString("msg"), Snackbar.LENGTH_SHORT).show()
            }
        } else {
            profile.progressDialog.dismiss()
            Toast.makeText(
                profile,
                if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        profile.progressDialog.dismiss()
        Toast.makeText(profile, t.message, Toast.LENGTH_SHORT).show()
    }
}
