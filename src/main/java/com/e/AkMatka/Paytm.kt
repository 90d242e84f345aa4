/*
 * Collects a mobile number and sends it to the server as the user's UPI details, after first
 * asking for the user's existing payment details. onCreate binds the views, reads user_id from the
 * "MyPrf" preferences, builds a progress dialog and hides it, then starts the details request. The
 * Next button checks the number and posts it. Both requests run asynchronously through ApiClient,
 * and their results go to PaytmDetailsCallback and PaytmStatusCallback, which receive this
 * activity. The dialog is shown before each request; this class hides it again only on the offline
 * paths.
 */
package com.e.AkMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.callbacks.PaytmDetailsCallback
import app.callbacks.PaytmStatusCallback
import app.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

class Paytm : AppCompatActivity() {

    // Global Declarations...
    lateinit var progressDialog: ProgressDialog
    lateinit var mainRelay: RelativeLayout
    lateinit var phoneEdit: EditText
    lateinit var nextButton: AppCompatButton
    lateinit var backButton: ImageView

    // User Info...
    var userId: String? = ""
    /**
     * Read from the upi_type1 preference; in this class it is only logged, and the submit body
     * always sends type "1".
     */
    var upiType: String? = ""
    @JvmField
    var mobileNumber: String = ""

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paytm)
        /* Init views */
        mainRelay = findViewById(R.id.mainrelayform)
        phoneEdit = findViewById(R.id.mobileet)
        nextButton = findViewById(R.id.btnnextt)
        backButton = findViewById(R.id.imgback)

        backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        /* Registered User Info. */
        val pref = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        // The null default makes userId null when no id is stored; Gson's addProperty then sends
        // user_id as JSON null.
        userId = pref.getString("user_id", null)

        /* Progress dialog */
        progressDialog = ProgressDialog(this).apply {
            // The layout is applied after show(); if window is null the !! throws, the catch skips
            // the remaining steps and the dialog keeps whatever was already set.
            try {
                show()
                setCancelable(false)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(R.layout.layout_progress)
            } catch (e: Exception) {
                // Keep the dialog as far as it was set up
            }
        }


        /* Hidden until a request starts */
        progressDialog.dismiss()

        upiType = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("upi_type1", null)

        // Logs the literal text "null" when the preference is absent.
        Log.e("intOllbj", upiType.toString())

        /* Focus the phone field and show the keyboard */
        phoneEdit.requestFocus()
        val imgr: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT)

        /* Submit mobile number: Action */
        nextButton.setOnClickListener {
            /* Hide the keyboard */
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus?.windowToken, 0)

            // Length under 10, spaces around it aside, is rejected; an empty field is covered by that
            // check as well. Longer input is accepted.
            if (phoneEdit.text.isEmpty() || phoneEdit.text.trim().length < 10) {
                // Inner spaces count: "98765 4321" trims to 10 characters and passes, while nine
                // digits such as "987654321" end up here.
                Snackbar.make(mainRelay, "Enter Valid Number", Snackbar.LENGTH_SHORT).show()
            } else {
                // Spaces around the number are dropped from the value sent, matching the length
                // check.
                val mobile = phoneEdit.text.toString().trim().toString()

                if (ApiClient.isNetworkAvailable(this@Paytm)) {
                    progressDialog.show()
                    val internalObject = JsonObject().apply {
                        addProperty("app_key", "YOUR_APP_KEY")
                        addProperty("user_id", userId)
                        addProperty("upi_type","1")
                        // The same number goes under all three payment keys, with upi_type fixed
                        // to "1".
                        addProperty("paytm_no",mobile)
                        addProperty("google_pay_no", mobile)
                        addProperty("phon_pay_no", mobile)

                    }
                    // Only the keys sent, without app_key, go to the log: the values are the user's numbers.
                    Log.e("internalObject", "                "+ internalObject.keySet().filter { it != "app_key" })
                    // The call returns at once; the response arrives on PaytmStatusCallback, and
                    // the dialog shown above stays visible as far as this block goes.
                    ApiClient.apiService.addUserUpiDetails(internalObject).enqueue(PaytmStatusCallback(this@Paytm))
                } else {
                    // The dialog was not shown on this path, so the dismiss only keeps it hidden.
                    progressDialog.dismiss()
                    Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
                }
            }


        }

        /* Get UPI details ....*/
        if (ApiClient.isNetworkAvailable(this)) {
            // Runs on every creation of the activity, so a rotation or re-entry fetches the
            // details again.
            progressDialog.show()
            val internalObject: JsonObject = JsonObject().apply {
                addProperty("app_key", "YOUR_APP_KEY")
                addProperty("user_id", userId)
            }
          ApiClient.apiService.getUserPaymentDetails(internalObject).enqueue(PaytmDetailsCallback(this))
        } else {
            progressDialog.dismiss()
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }


    }

}
