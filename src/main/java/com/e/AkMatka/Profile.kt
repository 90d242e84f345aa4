/*
 * Profile screen. onCreate fetches the profile through getProfile, and ProfileCallback receives
 * this activity to fill the form. The update button checks that the name and email are not blank,
 * then posts them with user_id through profileUpdate and ProfileUpdateCallback. Both requests show
 * the same progress dialog before sending, and the saved user_id from MyPrf goes with each.
 */
package com.e.AkMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ProfileCallback
import app.callbacks.ProfileUpdateCallback
import app.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/**
 * Profile: getProfile fills the form (ProfileCallback); the update button sends the name and email
 * through profileUpdate (ProfileUpdateCallback). The mobile number is shown, not edited.
 */
class Profile : AppCompatActivity() {

    lateinit var progressDialog: ProgressDialog
    lateinit var rootLayout: RelativeLayout
    lateinit var nameEdit: EditText
    lateinit var emailEdit: EditText
    lateinit var mobileEdit: EditText
    lateinit var tvName: TextView
    lateinit var tvWallet: TextView
    lateinit var btnnext: Button

    @JvmField var userName: String? = ""
    @JvmField var email: String? = ""
    @JvmField var mobile: String? = ""
    var userId: String? = ""

    /**
     * Read-only alias of rootLayout, so code outside this class can anchor snackbars to the
     * screen.
     */
    val mainLayout: RelativeLayout
        get() = rootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        rootLayout = findViewById(R.id.mainrelay)
        nameEdit = findViewById(R.id.edtname)
        emailEdit = findViewById(R.id.edtemail)
        mobileEdit = findViewById(R.id.edtmobile)
        tvName = findViewById(R.id.tvname)
        tvWallet = findViewById(R.id.tvwallet)
        btnnext = findViewById(R.id.btnnext)
        // The mobile field is only for display; it is not read when the profile is updated.
        mobileEdit.isEnabled = false

        // show is called once so that the window exists for styling, and dismiss follows right
        // after; a failure during styling leaves the dialog as it was.
        progressDialog = ProgressDialog(this).apply {
            try {
                show()
                setCancelable(false)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(R.layout.layout_progress)
            } catch (e: Exception) {
                // Keep the dialog as far as it was set up
            }
        }
        progressDialog.dismiss()

        // Null when no user_id is saved, and that null is sent with both requests.
        userId = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null)

        btnnext.setOnClickListener {
            val name = nameEdit.text.toString().trim()
            val mail = emailEdit.text.toString().trim()
            // The checks run in order and stop at the first failure: blank name, then blank email,
            // then no connection.
            when {
                name.isEmpty() -> Snackbar.make(rootLayout, "Please enter your name", Snackbar.LENGTH_SHORT).show()
                mail.isEmpty() -> Snackbar.make(rootLayout, "Please enter your email", Snackbar.LENGTH_SHORT).show()
                !ApiClient.isConnected(this) -> Snackbar.make(rootLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
                else -> {
                    // The dialog is shown directly here, not through AppUtils.showProgress as in
                    // the Java screens.
                    progressDialog.show()
                    val params = JsonObject()
                    params.addProperty("app_key", "YOUR_APP_KEY")
                    params.addProperty("user_id", userId)
                    params.addProperty("user_name", name)
                    params.addProperty("email", mail)
                    ApiClient.apiService.profileUpdate(params).enqueue(ProfileUpdateCallback(this))
                }
            }
        }

        // The profile is requested once on start; offline, the form stays empty and a snackbar
        // says so.
        if (ApiClient.isConnected(this)) {
            progressDialog.show()
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            ApiClient.apiService.getProfile(params).enqueue(ProfileCallback(this))
        } else {
            Snackbar.make(rootLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
