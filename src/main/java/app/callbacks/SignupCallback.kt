/*
 * Handles the reply to a signup request. When the status string is "true", it saves the entered
 * name, email, mobile number and security text to the "MyPrf" preferences. It then opens
 * otpscreen, passing the server's otp and the password as intent extras, and finishes Signup.
 * Every other path dismisses the progress dialog and shows either the server message or a toast.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.e.AkMatka.R
import com.e.AkMatka.Signup
import com.e.AkMatka.otpscreen
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The mobile number and password come in through the constructor rather than being read from the
 * screen's fields when the reply arrives.
 */
class SignupCallback(
    private val signup: Signup,
    private val mobileNumber: String,
    private val password: String
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            Log.e("ressssignup", response.toString())
            val bodyobject = JSONObject(response.body()!!.toString())
            if (bodyobject.getString("status") == "true") {
                signup.progressDialog.dismiss()
                val intent = Intent(signup, otpscreen::class.java)
                val sp = signup.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val editor = sp.edit()
                // The otp and the password go only into the intent and are not written to
                // preferences.
                intent.putExtra("otp", bodyobject.getString("otp"))
                editor.putString("name", signup.nameEdit.text.toString().trim())
                editor.putString("email", signup.et_mail.text.toString().trim())
                editor.putString("mobileno", mobileNumber)
                intent.putExtra("password", password)
                editor.putString("security", signup.securityEdit.text.toString().trim())
                editor.apply()
                editor.commit()
                // Finishing Signup after starting otpscreen removes it from the back stack, and
                // the fade animations then apply to that switch.
                signup.startActivity(intent)
                signup.finish()
                signup.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            } else {
                signup.progressDialog.dismiss()
                Snackbar.make(signup.rootLayout, bodyobject.getString("msg"), Snackbar.LENGTH_SHORT).show()
            }
        } else {
            signup.progressDialog.dismiss()
            Toast.makeText(
                signup,
                if (response.code() == 500) "Internal server error" else "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        signup.progressDialog.dismiss()
        Toast.makeText(signup, t.message, Toast.LENGTH_SHORT).show()
    }
}
