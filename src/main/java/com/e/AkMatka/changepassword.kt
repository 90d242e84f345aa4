/*
 * Lets a user set a new password for the mobile number passed in the "mobile" intent extra. A
 * submit click hides the keyboard, runs ordered checks that report the first failure as a short
 * Toast through ShowSnackBar, and then sends the mobile number and new password through
 * forgotPassword with a ChangePasswordCallback. The back press is overridden with an empty body,
 * so the system back action does not leave this screen.
 */
package com.e.AkMatka

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.main.core.ChangePasswordCallback
import app.network.api.ApiClient
import com.google.gson.JsonObject
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText

class changepassword:AppCompatActivity(){
    lateinit var edtPassword: ShowHidePasswordEditText
    lateinit var edtConfirmPassword: ShowHidePasswordEditText
    lateinit var submitButton: Button
    lateinit var progressDialog: ProgressDialog
    var mobileNumber:String?=""
    companion object
    {
        const val UNUSED_CODE=0
    }
    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changepassword)
        // This is the same pattern as in bankdetails: the dialog is shown to style its window, and
        // any exception is ignored. It is then stored and hidden until submit.
        var dialog= ProgressDialog(this)
        try {
            dialog.show()
            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialog.setContentView(R.layout.layout_progress)
        }
        catch ( e:Exception){

        }
        progressDialog=dialog
        progressDialog.dismiss()
        edtConfirmPassword=findViewById(R.id.edtconfirmpassword)
        edtPassword=findViewById(R.id.edtpassword)
        submitButton=findViewById(R.id.gobtn)
        val prf = getSharedPreferences("MyPrf", 0)
        prf.getString("user_id",null)
        // This is null when the extra is absent. In that case, a submit that passes every check
        // throws at the !! below.
        mobileNumber=intent.getStringExtra("mobile")
        //region open keyboard
        edtPassword.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtPassword, InputMethodManager.SHOW_IMPLICIT)
        //endregion
        submitButton.setOnClickListener{
            //region hide keyboard
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            //endregion
            when{
                edtPassword.text.isEmpty()->{
                    ShowSnackBar("Please enter your new password ")
                }
                // The length is counted before trimming, and the trimmed text is what gets sent.
                // For example, "abcd " passes with 5 characters, but "abcd" is sent.
                edtPassword.length()<5->{
                    ShowSnackBar("New password must be of atleast 5 characters length")
                }
                edtConfirmPassword.text.isEmpty()->{
                    ShowSnackBar("Please enter your confirm password")
                }
                // The confirmation is compared untrimmed, so trailing spaces must match exactly.
                edtPassword.text.toString()!=edtConfirmPassword.text.toString()->{
                    ShowSnackBar("Password Not matching")
                }
                else->{
                    val _mobileNumber=mobileNumber!!
                    val _newPin=edtPassword.text.toString().trim()
                    if(ApiClient.isConnected(this@changepassword))
                    {
                        progressDialog.show()
                        val params= JsonObject()
                        params.addProperty("app_key", "YOUR_APP_KEY")
                        params.addProperty("mobile", _mobileNumber)
                        params.addProperty("new_pass", _newPin)
                        val service = ApiClient.apiService
                        val call = service.forgotPassword(params)
                        // Inside this listener lambda, this refers to the changepassword activity,
                        // which the callback receives.
                        call.enqueue(ChangePasswordCallback(this))
                    }
                    else
                    {
                        progressDialog.dismiss()
                        Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }
    /**
     * Despite its name, this shows a short Toast rather than a Snackbar.
     */
    private fun ShowSnackBar(message:String){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }
}
