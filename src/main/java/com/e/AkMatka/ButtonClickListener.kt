/*
 * Handles the three clickable views of AddFunds with one listener, choosing the action by the id
 * given at construction: 0 goes back, 1 submits the entered amount, and any other id opens a
 * dialog with the bank details. The amount path hides the keyboard, checks the text against the
 * inclusive minAmount to maxAmount range, requests adminBankDetails with AddFundsBankCallback,
 * refreshes the limits and shows the payment dialog, whose option calls payViaUpi. It reads and
 * writes the activity's public fields, so AddFunds.onCreate must have set them up first.
 */
package com.e.AkMatka

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar

import app.callbacks.AddFundsBankCallback
import app.callbacks.NoOpClickListener2
import app.network.api.ApiClient

import com.google.gson.JsonObject

internal class ButtonClickListener(private val id: Int,private val addfunds: AddFunds) : View.OnClickListener {
    override fun onClick(v: View) {
        if (id == 0) {
            addfunds!!.onBackPressed()
        } else if (id == 1) {
            val imm =
                addfunds!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // with no view in focus the tapped button's window is the one to hide the keyboard of
            var view: View = addfunds!!.currentFocus ?: v
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // An empty field only shows a snackbar; toInt below throws NumberFormatException on
            // text that is not a whole number within Int range.
            if (addfunds!!.edtAmount!!.text.length==0) {
                val snackbar = Snackbar
                    .make(
                        addfunds!!.mainRelay, "Please enter your point",
                        -1
                    )
                snackbar.show()
            } else if (addfunds!!.edtAmount!!.text.toString().toInt() >= addfunds!!.minAmount && addfunds!!.edtAmount!!.text.toString().toInt() <= addfunds!!.maxAmount) {
                if (ApiClient.ConnectivityUtil.isOnline(addfunds!!)) {
                    // The payment dialog is shown right after this request is queued, so payViaUpi
                    // uses whatever upiPaymentId and accountHolderName hold at the tap.
                    addfunds!!.pDialog!!.show()
                    val params = JsonObject()
                    params.addProperty("app_key", "YOUR_APP_KEY")
                    ApiClient.apiService!!.adminBankDetails(params).enqueue(
                    AddFundsBankCallback(addfunds!!))
                } else {
                    addfunds!!.pDialog!!.dismiss()
                    val snackbar = Snackbar.make(
                        addfunds!!.mainRelay,
                        "No Internet Connection", -1
                    )
                    snackbar.show()
                    // Returning here skips the limit refresh and the payment dialog.
                    return
                }
                addfunds!!.loadAmountLimits()

                val dialog = Dialog(addfunds!!)
                val inflater =
                    addfunds!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val inflatedView = inflater.inflate(R.layout.dailogpaymentbox, null, false)

                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                inflatedView.background =
                    addfunds!!.resources.getDrawable(R.drawable.roundalert)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(inflatedView)

                val rlenglish = dialog.findViewById<RelativeLayout>(R.id.rlenglish)
                val rlhindi = dialog.findViewById<RelativeLayout>(R.id.rlhindi)

                // Only the rlhindi option stays visible; tapping it closes the dialog before the
                // payment starts.
                rlenglish.visibility = View.GONE
                rlhindi.setOnClickListener(
                    View.OnClickListener { dialog.dismiss(); addfunds!!.payViaUpi() }
                )

                dialog.show()
            } else {
                val snackbar1 = Snackbar
                    .make(
                        addfunds!!.mainRelay, "minimum point "+ addfunds!!.minAmount + " and Maximum point " + addfunds!!.maxAmount,
                        -1
                    )
                snackbar1.show()
            }
        } else {
            // Any id other than 0 and 1 lands here; AddFunds passes 2 from tvRequestView.
            val dialog = Dialog(addfunds!!)
            val inflater =
                addfunds!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val inflatedView = inflater.inflate(R.layout.dialogbackdtails, null, false)

            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            inflatedView.background =
                addfunds!!.resources.getDrawable(R.drawable.roundalert)
            dialog.setContentView(inflatedView)

            val tv = dialog.findViewById<TextView>(R.id.tv)
            val tvifscode = dialog.findViewById<TextView>(R.id.tvifscode)
            val tvaccnum = dialog.findViewById<TextView>(R.id.tvaccountnumber)
            val tvacholdername = dialog.findViewById<TextView>(R.id.tvacholdername)
            val FirstText =
                "Your deposit request is pending and you need to deposit money in the given bank account. Do not forget to enter Request Number as Payment Reference while processing the deposit.\nAfter depositing money, upload a screenshot of transaction."
            val spannableString =
                SpannableStringBuilder(FirstText)
            val boldSpan: ParcelableSpan = StyleSpan(Typeface.BOLD)
            // 89 and 177 are character offsets into FirstText, with the end exclusive. Changing
            // the text means recounting them, and an end past the text length makes setSpan throw.
            spannableString.setSpan(
                boldSpan,
                89,
                177,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // second sentence in bold
            tv!!.text = spannableString
            // The three bank fields are shown as they stand at the tap; they start empty in
            // AddFunds.
            tvacholdername.text = addfunds!!.accountHolderName
            tvaccnum.text = addfunds!!.accountNumber
            tvifscode.text = addfunds!!.ifscCode
            dialog.show()
        }
    }
}
