/*
 * On open, asks getUserPaymentDetails for the user's saved payment details and hands the reply to
 * GPayCallback, with the progress dialog showing meanwhile. Next hides the keyboard and checks
 * that the trimmed number has at least ten characters. It then posts the number through
 * addUserUpiDetails to GpayStatusCallback, putting the same number in all three number fields.
 * Both requests need the network check to pass; otherwise a snackbar reports no connection.
 */
package com.e.AkMatka

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.callbacks.GPayCallback
import app.callbacks.GpayStatusCallback
import app.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/**
 * Paytm's twin for Google Pay: loads the saved Google Pay number and sends a new one with upi_type "2".
 */
class gpay : AppCompatActivity() {

    lateinit var progressDialog: ProgressDialog
    lateinit var mainRelay: RelativeLayout
    lateinit var phoneEdit: EditText
    lateinit var nextButton: AppCompatButton
    lateinit var backButton: ImageView

    /**
     * Null when no user id is saved; Gson then writes it as a JSON null in both requests.
     */
    var userId: String? = ""
    @JvmField
    var googlePayNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpay)
        mainRelay = findViewById(R.id.mainrelayform)
        phoneEdit = findViewById(R.id.mobileet)
        nextButton = findViewById(R.id.btnnextt)
        backButton = findViewById(R.id.imgback)

        backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        userId = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null)

        // The dialog is shown, made non-cancelable, given a transparent window and the progress
        // layout, then dismissed until a request needs it. A null window makes !! throw, and the
        // catch takes that, leaving the dialog half styled.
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

        // Focuses the field and asks for the keyboard so typing can start at once; an implicit
        // request is only a hint to the system.
        phoneEdit.requestFocus()
        val imgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT)

        nextButton.setOnClickListener {
            // Hides the keyboard from whichever view has focus, and does nothing when no view has.
            currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(it.windowToken, 0)
            }
            // Only the length is checked: nine characters are refused, while ten or more of any
            // kind pass.
            if (phoneEdit.text.trim().length < 10) {
                Snackbar.make(mainRelay, "Enter Valid Number", Snackbar.LENGTH_SHORT).show()
            } else {
                val mobile = phoneEdit.text.toString().trim()
                if (ApiClient.isNetworkAvailable(this@gpay)) {
                    progressDialog.show()
                    val internalObject = JsonObject().apply {
                        addProperty("app_key", "YOUR_APP_KEY")
                        addProperty("user_id", userId)
                        addProperty("upi_type", "2")
                        addProperty("paytm_no", mobile)
                        addProperty("google_pay_no", mobile)
                        addProperty("phon_pay_no", mobile)
                    }
                    ApiClient.apiService.addUserUpiDetails(internalObject).enqueue(GpayStatusCallback(this@gpay))
                } else {
                    progressDialog.dismiss()
                    Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // The first load runs last in onCreate, after the Next listener is set.
        if (ApiClient.isNetworkAvailable(this)) {
            progressDialog.show()
            val internalObject = JsonObject().apply {
                addProperty("app_key", "YOUR_APP_KEY")
                addProperty("user_id", userId)
            }
            ApiClient.apiService.getUserPaymentDetails(internalObject).enqueue(GPayCallback(this))
        } else {
            progressDialog.dismiss()
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }
}
