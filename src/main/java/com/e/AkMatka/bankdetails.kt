/*
 * Collects a user's bank payout details. On creation it reads the stored user id from the "MyPrf"
 * preferences, requests any saved details through getUserPaymentDetails with a
 * BankDetailsLoadCallback, and puts focus and the keyboard on the account holder field. The nested
 * ClickListener serves both the back image and the submit button, and picks its behaviour from a
 * type code. On submit it checks the fields in a fixed order and shows the first failure in a
 * Snackbar on mainRelay. When every check passes, it sends all fields through addUserBankDetails
 * with a BankDetailsSaveCallback, and the shared progressDialog is shown before each request.
 */
package com.e.AkMatka

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.main.core.BankDetailsLoadCallback
import app.main.core.BankDetailsSaveCallback
import app.network.api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

class bankdetails:AppCompatActivity(){
    lateinit var imgBack:ImageView
    lateinit var edtBankName: EditText
    lateinit var edtBranchAddress: EditText
    lateinit var edtAccountHolderName: EditText
    lateinit var edtAccountNumber: EditText
    lateinit var edtIfscCode: EditText
    lateinit var edtAccountNumberConfirm: EditText
    lateinit var submitButton: Button
    lateinit var mainRelay: RelativeLayout
    lateinit var progressDialog: ProgressDialog
    /**
     * Set from preferences in onCreate. It is null when no user_id is stored, and it is sent as is
     * in both the load and save requests.
     */
    var userId:String?=""
    var bankName:String?=""
    var branchAddress:String?=""
    var accountHolderName:String?=""
    var accountNumber:String?=""
    var ifscCode:String?=""
    companion object
    {
        const val UNUSED_FLAG=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bankdetails)
        mainRelay=findViewById(R.id.mainrelaybd)
        edtBankName=findViewById(R.id.edtbankname)
        edtBranchAddress=findViewById(R.id.edtaddress1)
        edtAccountHolderName=findViewById(R.id.edtacholdername)
        edtAccountNumber=findViewById(R.id.edtnumber)
        edtIfscCode=findViewById(R.id.edtcode)
        edtAccountNumberConfirm=findViewById(R.id.edtnumberconfirm)
        imgBack=findViewById(R.id.imgback)
        // Type 0 makes the listener act as a back press.
        imgBack.setOnClickListener(ClickListener(this,0))
        submitButton=findViewById(R.id.text3)
        // Mode 0 is Context.MODE_PRIVATE.
        val prf = getSharedPreferences("MyPrf", 0)
        userId=prf.getString("user_id",null)
        var dialog= ProgressDialog(this)
        // The dialog is shown first so its window can take the transparent background and the
        // custom progress layout. Any exception is swallowed, so progressDialog is still assigned
        // and then dismissed, which leaves it styled and hidden until a request needs it.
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

        //region check for internet connection and load view
        if(ApiClient.isConnected(this))
        {

            progressDialog.show()
            val params= JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            val service = ApiClient.apiService
            val call = service.getUserPaymentDetails(params)
            // The request runs asynchronously. The callback gets this activity, so the fields and
            // progressDialog must already be bound before this point.
            call.enqueue(BankDetailsLoadCallback(this))
        }
        else
        {
            // The dialog is already hidden here, so this dismiss has no visible effect.
            progressDialog.dismiss()
            Snackbar.make(mainRelay,"No Internet Connection",Snackbar.LENGTH_SHORT).show()
        }
        //endregion
        edtAccountHolderName.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtAccountHolderName, InputMethodManager.SHOW_IMPLICIT)
        submitButton.setOnClickListener(ClickListener(this,1))
    }
    /**
     * Stores the activity as a plain Activity and casts it back to bankdetails in onClick, so it
     * only works with a bankdetails instance. Type 0 is back and type 1 is submit; any other type
     * does nothing.
     */
    class ClickListener(private val activity: Activity, private val type:Int) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when(type)
            {
                0->{
                    val activity=activity as bankdetails?
                    activity!!.onBackPressed()
                }
                1->{
                    val activity=activity as bankdetails?
                    val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard before validating, so the Snackbar is not covered by it.
                    imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                    // The first failing branch wins. For example, account number "1234" with an
                    // empty confirm field reports the invalid number, not the missing
                    // confirmation. Bank name and branch address are never checked and may be sent
                    // empty.
                    when{
                        activity.edtAccountHolderName.text.isEmpty()->{
                            Snackbar.make(activity.mainRelay,"Please Enter your Bank account holder name",Snackbar.LENGTH_SHORT).show()
                        }
                        activity.edtAccountNumber.text.isEmpty()->{
                            Snackbar.make(activity.mainRelay,"Please Enter your Bank account number",Snackbar.LENGTH_SHORT).show()
                        }
                        // length() counts every character, including spaces, so "12 34" passes
                        // this check.
                        activity.edtAccountNumber.length()<5->{
                            Snackbar.make(activity.mainRelay,"Please Enter a vaild Bank account number",Snackbar.LENGTH_SHORT).show()
                        }
                        activity.edtAccountNumberConfirm.text.isEmpty()->{
                            Snackbar.make(activity.mainRelay,"Please Enter your confirm Bank account number",Snackbar.LENGTH_SHORT).show()
                        }
                        // This is an exact string comparison with no trimming, so "12345" and
                        // "12345 " do not match.
                        activity.edtAccountNumber.text.toString()!=activity.edtAccountNumberConfirm.text.toString()->{
                            Snackbar.make(activity.mainRelay,"Account number Not matching",Snackbar.LENGTH_SHORT).show()
                        }
                        activity.edtIfscCode.text.isEmpty()->{
                            Snackbar.make(activity.mainRelay,"Please Enter your Bank IFSC Code",Snackbar.LENGTH_SHORT).show()
                        }
                        // Only a lower bound is enforced. A 10-character code is rejected, while a
                        // 12-character code passes.
                        activity.edtIfscCode.length()<11->{
                            Snackbar.make(activity.mainRelay,"Please Enter a valid IFSC Code of your bank",Snackbar.LENGTH_SHORT).show()
                        }
                        else->{
                            //region check for internet connection and save details
                            if(ApiClient.isConnected(activity))
                            {

                                activity.progressDialog.show()
                                val params= JsonObject()
                                params.addProperty("app_key", "YOUR_APP_KEY")
                                params.addProperty("user_id", activity.userId)
                                params.addProperty("bank_name", activity.edtBankName.text.toString())
                                params.addProperty("branch_address", activity.edtBranchAddress.text.toString())
                                params.addProperty("ac_holder_name", activity.edtAccountHolderName.text.toString())
                                params.addProperty("ac_number", activity.edtAccountNumber.text.toString())
                                params.addProperty("ifsc_code", activity.edtIfscCode.text.toString())
                                val service = ApiClient.apiService
                                val call = service.addUserBankDetails(params)
                                call.enqueue(BankDetailsSaveCallback(activity))
                            }
                            else
                            {
                                activity.progressDialog.dismiss()
                                Snackbar.make(activity.mainRelay,"No Internet Connection",Snackbar.LENGTH_SHORT).show()
                            }
                            //endregion

                        }

                    }
                }
            }


        }

    }
}
