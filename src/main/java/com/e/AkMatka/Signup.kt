/*
 * Sign-up form. The button reads and trims the five fields and checks them in order, stopping at
 * the first problem with a snackbar. It then posts app_key, user_name, email and mobile to
 * checkMobile. SignupCallback receives the activity, the mobile number and the password. The login
 * link opens the login screen and closes this one.
 */
package com.e.AkMatka

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.SignupCallback
import app.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

/**
 * Sign-up form: name, email, mobile, password and a 4-digit security PIN. checkMobile sends an OTP;
 * SignupCallback keeps the form and opens the OTP screen.
 */
class Signup : AppCompatActivity() {

    lateinit var progressDialog: ProgressDialog
    lateinit var rootLayout: RelativeLayout
    lateinit var nameEdit: EditText
    lateinit var et_mail: EditText
    lateinit var mobileEdit: EditText
    lateinit var passwordEdit: EditText
    lateinit var securityEdit: EditText
    lateinit var signupButton: Button
    lateinit var loginText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        rootLayout = findViewById(R.id.mainrelay)
        nameEdit = findViewById(R.id.edtname)
        et_mail = findViewById(R.id.edtemail)
        mobileEdit = findViewById(R.id.edtmobile)
        passwordEdit = findViewById(R.id.edtpassword)
        securityEdit = findViewById(R.id.edtsecurity)
        signupButton = findViewById(R.id.btnsignup)
        loginText = findViewById(R.id.tvlogin)

        // show is called once to create the window for the transparent background and progress
        // layout, then dismiss follows; a failure keeps the dialog as set up so far.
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

        loginText.setOnClickListener {
            startActivity(Intent(this, login::class.java))
            // finish removes sign-up from the back stack once login is opened.
            finish()
        }

        signupButton.setOnClickListener {
            val name = nameEdit.text.toString().trim()
            val email = et_mail.text.toString().trim()
            val mobile = mobileEdit.text.toString().trim()
            val password = passwordEdit.text.toString().trim()
            val pin = securityEdit.text.toString().trim()
            // The first failing check wins, so with a blank name nothing else is checked.
            when {
                name.isEmpty() -> Snackbar.make(rootLayout, "Please enter your name", Snackbar.LENGTH_SHORT).show()
                email.isEmpty() -> Snackbar.make(rootLayout, "Please enter your email", Snackbar.LENGTH_SHORT).show()
                // Only the length is checked: 9 characters are refused, 10 or more pass, and the
                // characters may be anything.
                mobile.length < 10 -> Snackbar.make(rootLayout, "Enter Valid Number", Snackbar.LENGTH_SHORT).show()
                password.length < 5 -> Snackbar.make(rootLayout, "Password must be of atleast 5 characters length", Snackbar.LENGTH_SHORT).show()
                // Exactly four characters pass; "123" or "12345" are refused, and digits are not
                // checked.
                pin.length != 4 -> Snackbar.make(rootLayout, "Security pin must be of 4 digits", Snackbar.LENGTH_SHORT).show()
                !ApiClient.isConnected(this) -> Snackbar.make(rootLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
                else -> {
                    progressDialog.show()
                    val params = JsonObject()
                    params.addProperty("app_key", "YOUR_APP_KEY")
                    params.addProperty("user_name", name)
                    params.addProperty("email", email)
                    params.addProperty("mobile", mobile)
                    // The password is not in the request body; it goes to SignupCallback along
                    // with the mobile number.
                    ApiClient.apiService.checkMobile(params).enqueue(SignupCallback(this, mobile, password))
                }
            }
        }
    }
}
