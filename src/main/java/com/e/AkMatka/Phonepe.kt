/*
 * Collects a mobile number and sends it to the server as the user's UPI details, choosing the
 * upi_type value from the stored upi_type1 preference. onCreate binds the views, reads user_id and
 * upi_type1 from "MyPrf", builds and hides a progress dialog, and requests the user's existing
 * payment details. The Next button trims and length-checks the number, then posts it through
 * ApiClient; responses go to PhonepeDetailsCallback and PhonepeCallback, each given this activity.
 * upiType is read in onCreate before any click can happen, and the click handler relies on it to
 * build the body.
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
import app.callbacks.PhonepeCallback
import app.callbacks.PhonepeDetailsCallback
import app.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

class Phonepe : AppCompatActivity() {

    // Global Declarations...
    lateinit var progressDialog: ProgressDialog
    lateinit var mainRelay: RelativeLayout
    lateinit var phoneEdit: EditText
    lateinit var nextButton: AppCompatButton
    lateinit var backButton: ImageView

    // User Info...
    var userId: String? = ""
    @JvmField
    var upiType: String? = ""
    @JvmField
    var mobileNumber: String = ""
    /**
     * This and phonePeNumber are public fields that this class never assigns.
     */
    @JvmField
    var googlePayNumber: String = ""
    @JvmField
    var phonePeNumber: String = ""

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phonepe)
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
            // the rest and the dialog keeps whatever was already set.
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

        // getString returns null when the key is missing; the null-safe equals checks later all
        // fail for null, which leads to type 3.
        upiType = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("upi_type1", null)

        // Logs the literal text "null" when the preference is absent.
        Log.e("intOllbj", upiType.toString())

        if (upiType.equals("1") || upiType.equals("2")){
        } else if (upiType.equals("3")){
        }
        /* Focus the phone field and show the keyboard */
        phoneEdit.requestFocus()
        val imgr: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT)

        /* Submit mobile number: Action */
        nextButton.setOnClickListener {
            /* Hide the keyboard */
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus?.windowToken, 0)

            // Any input under 10 characters, spaces around it aside, is rejected.
            if (phoneEdit.text.isEmpty() || phoneEdit.text.trim().length < 10) {
                // Inner spaces count: "98765 4321" trims to 10 characters and passes, while nine
                // digits such as "987654321" end up here.
                Snackbar.make(mainRelay, "Enter Valid Number", Snackbar.LENGTH_SHORT).show()
            } else {
                // Spaces around the number are dropped from the value sent, matching the length
                // check.
                val mobile = phoneEdit.text.toString().trim().toString()

                if (ApiClient.isNetworkAvailable(this@Phonepe)) {
                    progressDialog.show()
                    // Example: a stored "1" sends "1" and "2" sends "2", both as strings; "3", any
                    // other text or null takes the else branch.
                    val internalObject = if (upiType.equals("1") || upiType.equals("2")){
                        JsonObject().apply {
                            addProperty("app_key", "YOUR_APP_KEY")
                            addProperty("user_id", userId)
                            addProperty("upi_type", if (upiType.equals("1")) "1" else "2")
                            addProperty("paytm_no",mobile)
                            addProperty("google_pay_no", mobile)
                            addProperty("phon_pay_no", mobile)
                        }
                    }else{
                        JsonObject().apply {
                            addProperty("app_key", "YOUR_APP_KEY")
                            addProperty("user_id", userId)
                            // Here the type is a JSON number, 3, while the branch above sends a
                            // string.
                            addProperty("upi_type", 3)
                            // Both branches put the same number under all three payment keys.
                            addProperty("paytm_no",mobile)
                            addProperty("google_pay_no", mobile)
                            addProperty("phon_pay_no", mobile)
                        }
                    }

                    // Only the keys sent, without app_key, go to the log: the values are the user's numbers.
                    Log.e("internalObject", "                "+ internalObject.keySet().filter { it != "app_key" })
                    // The call returns at once; the response arrives on PhonepeCallback, and the
                    // dialog shown above stays visible as far as this block goes.
                    ApiClient.apiService.addUserUpiDetails(internalObject).enqueue(PhonepeCallback(this@Phonepe))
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
          // The details response is handled by PhonepeDetailsCallback; nothing in this block hides
          // the dialog afterwards.
          ApiClient.apiService.getUserPaymentDetails(internalObject).enqueue(PhonepeDetailsCallback(this))
        } else {
            progressDialog.dismiss()
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }


    }

}
