/*
 * Lets a user add funds by paying through a UPI app, and shows their deposit history and latest
 * fund request. On create it wires the views, asks for storage and camera permissions, and runs
 * loadAmountLimits and loadTransactions. Both post the stored user id and fill in the amount
 * limits, the enabled UPI options, the last request panel and the transaction list; pull to
 * refresh runs both again. ButtonClickListener checks the entered amount against minAmount and
 * maxAmount and offers payViaUpi, whose reply passes through onActivityResult to handleUpiResult,
 * which reports a successful payment through addMoneyViaUpi. Views and pDialog are lateinit, so
 * onCreate must run before any other method.
 */
package com.e.AkMatka

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import app.adapters.TransactionAdapter
import app.callbacks.AddFundsCallback
import app.model.TransactionItem
import app.network.api.ApiClient
import app.util.AppUtils

import com.google.gson.JsonObject

import androidx.appcompat.app.AppCompatActivity

import java.util.Locale
import java.util.Random

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import org.json.JSONArray
import org.json.JSONObject

class AddFunds : AppCompatActivity() {
    val random = Random()

    init {
        random.nextInt(1800001).toString()
    }

    lateinit var btnNext: AppCompatButton
    lateinit var mainRelay: LinearLayout
    lateinit var edtAmount: EditText
    lateinit var rgButtons: RadioGroup
    lateinit var gpayButton: RadioButton
    lateinit var phonePeButton: RadioButton
    lateinit var othersButton: RadioButton
    lateinit var pDialog: ProgressDialog
    var userId: String? = ""
    @JvmField
    var accountHolderName = ""
    @JvmField
    var accountNumber = ""
    @JvmField
    var ifscCode = ""
    // the admin's UPI id (AddFundsBankCallback); the payment option pays to it
    @JvmField
    var upiPaymentId = ""
    /**
     * Inclusive bounds for the entered amount, checked by ButtonClickListener. Both stay 0 until
     * loadAmountLimits parses min_amt and max_amt, so until then only an amount of 0 passes the
     * check.
     */
    var minAmount = 0
    var maxAmount = 0
    lateinit var rvTransaction: RecyclerView
    /**
     * Rows of the deposit list. loadTransactions clears and refills it, and each fill hands this
     * same list to a new TransactionAdapter.
     */
    val transactions = ArrayList<TransactionItem>()
    lateinit var tvRequestNumber: TextView
    lateinit var tvRequestAmount: TextView
    lateinit var tvRequestDay: TextView
    lateinit var tvRequestStatus: TextView
    lateinit var rlDetails: RelativeLayout
    lateinit var tvTitleAmount: TextView
    lateinit var rlPending: RelativeLayout
    lateinit var btnUpload: AppCompatButton
    lateinit var tvRequestView: TextView
    lateinit var imgBack: ImageView
    /**
     * Fields of the last element of last_req_detail, kept after loadAmountLimits shows them; each
     * element overwrites the one before it.
     */
    var requestAmount = ""
    var requestNumber = ""
    var requestStatus = ""
    var insertDate = ""
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    val readStorageRequestCode = 197
    val cameraRequestCode = 341
    /**
     * Server flags for each UPI option, copied by loadAmountLimits; only the exact value "1" shows
     * the matching radio button.
     */
    var otherUpiOption = ""
    var googleUpiOption = ""
    var phonePeUpiOption = ""
    /**
     * Which radio button is chosen: "1" for the checked one and "0" for the other two. All three
     * stay empty until a button is first checked, and handleUpiResult sends them as upigpay,
     * upiphonepe and otherupi.
     */
    var gpayStatus = ""
    var phonePeStatus = ""
    var othersStatus = ""

    /**
     * Request code of the UPI payment intent; onActivityResult handles only results that carry it.
     */
    private val DEFAULT_CODE = 0

    fun getProgressDialog(): ProgressDialog = pDialog

    /** Starts the UPI payment of the entered amount to the admin's UPI id; the reply comes to onActivityResult. */
    fun payViaUpi() {
        val uri = Uri.Builder().scheme("upi").authority("pay")
            .appendQueryParameter("pa", upiPaymentId)
            .appendQueryParameter("pn", accountHolderName)
            .appendQueryParameter("tn", "Add funds")
            .appendQueryParameter("am", edtAmount.text.toString().trim())
            .appendQueryParameter("cu", "INR")
            .build()
        try {
            // Any installed app that handles the upi scheme may receive the intent; when none
            // does, startActivityForResult throws ActivityNotFoundException and only a toast is
            // shown.
            startActivityForResult(Intent(Intent.ACTION_VIEW, uri), DEFAULT_CODE)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        // Lets the dispatcher finish the activity or hand the press to its registered callbacks,
        // then swaps the default transition for a fade.
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_funds)

        imgBack = findViewById(R.id.imgback)
        // ButtonClickListener picks its action from the first argument: 0 goes back, 1 submits the
        // amount and 2 opens the bank details dialog.
        imgBack!!.setOnClickListener(ButtonClickListener(0,this))
        rgButtons = findViewById(R.id.rgbtns)
        gpayButton = findViewById(R.id.gpaybtn)
        phonePeButton = findViewById(R.id.phonepebtn)
        othersButton = findViewById(R.id.othersbtn)
        edtAmount = findViewById(R.id.edtamount)
        mainRelay = findViewById(R.id.mainrelay)
        btnNext = findViewById(R.id.btnnext)
        tvRequestNumber = findViewById(R.id.tvrequestnumber)
        tvRequestAmount = findViewById(R.id.tvrequestamount)
        tvRequestDay = findViewById(R.id.tvrequestday)
        tvRequestStatus = findViewById(R.id.tvrequeststatus)
        tvTitleAmount = findViewById(R.id.tvtitleamount)
        rlPending = findViewById(R.id.rl)
        rlDetails = findViewById(R.id.rldetails)
        btnUpload = findViewById(R.id.btnupload)
        tvRequestView = findViewById(R.id.tvrequestview)
        var imgQuestion: ImageView = findViewById(R.id.imgquestion)
        rvTransaction = findViewById(R.id.rvtransaction)

        rvTransaction!!.setHasFixedSize(true);
        rvTransaction!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Keeps the three status flags exclusive, so exactly one is "1" after a button is checked.
        // If the group ends with none checked, the flags keep their values and a snackbar asks for
        // a choice.
        rgButtons.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when {
                    gpayButton.isChecked -> {
                        gpayStatus = "1"
                        phonePeStatus = "0"
                        othersStatus = "0"
                    }
                    phonePeButton.isChecked -> {
                        phonePeStatus = "1"
                        gpayStatus = "0"
                        othersStatus = "0"

                    }
                    othersButton.isChecked -> {
                        othersStatus = "1"
                        gpayStatus = "0"
                        phonePeStatus = "0"

                    }
                    else -> {
                        Snackbar.make(mainRelay, "Please Select a UPI Method", -1).show()
                    }
                }
                Log.e(
                    "btnskastatus",
                    "gpay" + gpayStatus + " + phonepe" + phonePeStatus + " + other" + othersStatus
                )
            }
        })

        // Asks for camera and write storage together, under cameraRequestCode, when either one is
        // missing; the reply arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA
                ),
                cameraRequestCode
            )
        }

        // Read storage goes in a separate request with its own code, so onRequestPermissionsResult
        // can tell the two replies apart.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                readStorageRequestCode
            )
        }




        pDialog = ProgressDialog(this)
        try {
            // Showing the dialog first makes it run its own creation, so the transparent window
            // and layout_progress set next are not replaced. The dismiss then keeps this styled
            // dialog for the later show calls.
            pDialog.show()
            pDialog.setCancelable(false)
            pDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
            // styling the progress dialog is best effort
        }
        pDialog.dismiss()

        ProgressDialog(this)
        val prf = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        // userId is null when nothing is stored under user_id, and every request then carries it
        // as a JSON null through addProperty.
        userId = prf.getString("user_id", null)
        prf.getString("mobile", null)

        edtAmount.requestFocus()
        val imm =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtAmount, InputMethodManager.SHOW_IMPLICIT)

        btnNext.setOnClickListener(ButtonClickListener(1,this))
        tvRequestView!!.setOnClickListener(ButtonClickListener(2,this))


        swipeRefreshLayout = findViewById(R.id.swipeToRefresh)
        swipeRefreshLayout!!.setColorSchemeResources(R.color.black)
        swipeRefreshLayout.isRefreshing = false
        // Both loads run at start. Each stops the refresh spinner in its own callbacks, so
        // whichever finishes first stops it.
        loadAmountLimits()
        loadTransactions()

        swipeRefreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipeRefreshLayout.isRefreshing = true
                loadAmountLimits()
                loadTransactions()
            }
        })

    }


    /**
     * Fetches the user's deposit list through getAutoDepositList and shows it in rvTransaction. On
     * a "true" status each result element becomes a TransactionItem; otherwise the server's msg is
     * shown. pDialog is dismissed and the spinner stopped on a parsed reply, on an error code, on
     * failure and when offline.
     */
    fun loadTransactions() {
        if (ApiClient.ConnectivityUtil.isOnline(this)) {
            // AppUtils.showProgress is given pDialog and returns the request body that the keys
            // below are added to.
            val params =
                AppUtils.showProgress(pDialog)
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            Log.e("UPIdeposit", params.toString())
            ApiClient.apiService.getAutoDepositList(params).enqueue(object :
                Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    Log.e("UPIdepositresponse", response.toString())
                    if (response.isSuccessful()) {
                        val responseStr = response.body()!!.toString()
                        val jsonobject = JSONObject(responseStr)
                        Log.e("UPIaddfundjsob", jsonobject.toString())
                        Log.e("UPIadddresponse", response.toString())
                        pDialog.dismiss()
                        swipeRefreshLayout!!.isRefreshing = false
                        val status: String =
                            jsonobject.getString("status")
                        // status is compared as the string "true"; a missing status key makes
                        // getString throw JSONException.
                        if (status == "true") {
                            // emptied just before the refill that a new adapter shows, so
                            // overlapping loads do not add the same rows twice
                            transactions.clear()
                            val jarray: JSONArray = jsonobject.getJSONArray("result")
                            var i = 0
                            val len: Int = jarray.length()
                            // Each element reads id, amount, txn_id, insert_date and deposit_type
                            // with getString, which throws JSONException when a key is missing;
                            // the other five fields come from AppUtils.getJsonString.
                            while (i < len) {
                                val jobj: JSONObject = jarray.getJSONObject(i)
                                Log.e("objectadd", jobj.toString())
                                val id = jobj.getString("id")
                                // This local userId shadows the activity's field inside the loop
                                // only.
                                val userId: String = AppUtils.getJsonString(id, "jobj.getString(\"id\")", jobj, "user_id", "jobj.getString(\"user_id\")")
                                val amount = jobj.getString("amount")
                                val txRequestNumber: String = AppUtils.getJsonString(amount, "jobj.getString(\"amount\")", jobj, "tx_request_number", "jobj.getString(\"tx_request_number\")")
                                val txnId = jobj.getString("txn_id")
                                val txnRef: String = AppUtils.getJsonString(txnId, "jobj.getString(\"txn_id\")", jobj, "txn_ref", "jobj.getString(\"txn_ref\")")
                                val insertDate = jobj.getString("insert_date")
                                val fundStatus: String = AppUtils.getJsonString(insertDate, "jobj.getString(\"insert_date\")", jobj, "fund_status", "jobj.getString(\"fund_status\")")
                                val depositType = jobj.getString("deposit_type")
                                val rejectRemark: String = AppUtils.getJsonString(depositType, "jobj.getString(\"deposit_type\")", jobj, "reject_remark", "jobj.getString(\"reject_remark\")")
                                // The values are passed by position, so their order must match
                                // TransactionItem's constructor.
                                transactions.add(
                                    TransactionItem(
                                        id, userId, amount, txRequestNumber, txnId,txnRef,insertDate,fundStatus,
                                        depositType, rejectRemark,
                                    )
                                )
                                i++
                            }
                            // A new adapter replaces the old one on each load, so the click
                            // listener has to be set again each time.
                            val transactionAdapter = TransactionAdapter(this@AddFunds, transactions)
                            rvTransaction.setAdapter(transactionAdapter)

                            transactionAdapter!!.setOnItemClickListener(TransactionClickListener())

                        } else {
                            val snackbar1 = Snackbar
                                .make(mainRelay, jsonobject.getString("msg"), -1)
                            snackbar1.show()
                        }
                    } else {
                        pDialog.dismiss()
                        swipeRefreshLayout.isRefreshing = false
                        var Msg = "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                        // Only code 500 gets its own text; any other unsuccessful code shows the
                        // generic message.
                        if (response.code() == 500){
                            Msg = "Internal server error"
                        }
                        Toast.makeText(this@AddFunds, Msg, Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    pDialog.dismiss()
                    swipeRefreshLayout.isRefreshing = false
                    Toast.makeText(this@AddFunds, t.message, Toast.LENGTH_SHORT).show()
                    Log.e("cc", "      " + t.message)
                }
            })
        } else {
            pDialog.dismiss()
            swipeRefreshLayout.isRefreshing = false
            val snackbar1 = Snackbar
                .make(mainRelay, "No Internet Connnection", -1)
            snackbar1.show()
        }
    }

    /**
     * Fetches the user's amount limits, enabled UPI options and last fund request through
     * lastFundRequestDetail. It fills minAmount and maxAmount and shows one radio button for each
     * option flagged "1". When status is "true" it also fills the last request panel, and a
     * pending request shows the amount title and btnNext.
     */
    fun loadAmountLimits() {
        if (ApiClient.ConnectivityUtil.isOnline(this)) {
            val params =
                AppUtils.showProgress(pDialog)
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("user_id", userId)
            ApiClient.apiService.lastFundRequestDetail(params).enqueue(object :
                Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    try {
                        // AppUtils.isConnected decides whether the reply is parsed; otherwise the
                        // error message branch runs.
                        if (AppUtils.isConnected(call, "call", response, "response")) {
                            Log.e("reponseamount", response.toString())
                            val responseStr = response.body()!!.toString()
                            val jobj = JSONObject(responseStr)
                            // Integer.parseInt throws NumberFormatException on a limit that is not
                            // a whole number, and the catch below rethrows it, so the fields after
                            // the failing one keep their old values.
                            minAmount = Integer.parseInt(jobj.getString("min_amt"))
                            maxAmount = Integer.parseInt(jobj.getString("max_amt"))
                            otherUpiOption = jobj.getString("other_upi_option")
                            googleUpiOption = jobj.getString("google_upi_option")
                            phonePeUpiOption = jobj.getString("phone_upi_option")
                            Log.e("stastus", otherUpiOption!!)
                            Log.e("statusofothers", googleUpiOption + phonePeUpiOption)
                            Log.e("mini, Maxi", (minAmount + maxAmount).toString())
                            // These nested checks matter only when all three flags are "0": then
                            // btnNext and all three radio buttons are hidden and a toast explains
                            // why. Any visibility they set for a single button is overwritten by
                            // the three checks below.
                            if (googleUpiOption == "0"){
                                if (phonePeUpiOption == "0"){
                                    if (otherUpiOption == "0"){
                                        btnNext.visibility = View.GONE
                                        gpayButton.visibility = View.GONE
                                        phonePeButton.visibility = View.GONE
                                        othersButton.visibility = View.GONE
                                        Toast.makeText(this@AddFunds, "Auto Deposit is temporary disabled. Contact to Admin.", Toast.LENGTH_SHORT).
                                        show()
                                    } else{
                                        othersButton.visibility = View.VISIBLE
                                    }
                                } else{
                                    phonePeButton.visibility = View.VISIBLE
                                }
                            } else {
                                gpayButton.visibility = View.VISIBLE
                            }
                            // Each button is visible only when its flag is exactly "1", so with
                            // flags 0, 1, 0 only phonePeButton shows. A flag such as "2" hides its
                            // button, even though the nested checks above made it visible.
                            if (googleUpiOption=="1"){
                                gpayButton.visibility = View.VISIBLE
                            }else{
                                gpayButton.visibility = View.GONE
                            }
                            if (phonePeUpiOption=="1"){
                                phonePeButton.visibility = View.VISIBLE
                            }else{
                                phonePeButton.visibility = View.GONE
                            }
                            if (otherUpiOption=="1"){
                                othersButton.visibility = View.VISIBLE
                            }else{
                                othersButton.visibility = View.GONE
                            }

                            swipeRefreshLayout!!.isRefreshing = false
                            val status: String = jobj.getString("status")
                            // On status "true" the panel and upload button are shown. Every
                            // element of last_req_detail writes the same views, so the last
                            // element is what stays on screen.
                            if (status == "true") {
                                pDialog.dismiss()
                                var jar: JSONArray = jobj.getJSONArray("last_req_detail")
                                rlDetails!!.visibility = View.VISIBLE
                                btnUpload!!.visibility = View.VISIBLE
                                var i = 0
                                val len: Int = jar.length()
                                while (i < len) {
                                    val c: JSONObject = jar.getJSONObject(i)
                                    c.getString("fund_request_id")
                                    requestAmount = c.getString("request_amount")
                                    requestNumber = c.getString("request_number")
                                    requestStatus = c.getString("request_status")
                                    insertDate = c.getString("insert_date")
                                    tvRequestNumber!!.text = requestNumber
                                    tvRequestAmount!!.text = "$requestAmount Points"
                                    tvRequestDay!!.text = insertDate
                                    // Matching uses contains: "0" reads as Pending, "1" as
                                    // Rejected and any other value, such as "2", as Approved. A
                                    // value holding both digits, like "10", counts as Pending
                                    // because "0" is checked first.
                                    if (requestStatus.contains("0")) {
                                        tvRequestStatus!!.text = "Pending"
                                        rlPending!!.visibility = View.VISIBLE
                                        tvTitleAmount!!.visibility = View.VISIBLE
                                        // btnNext is shown again for a pending request, even after
                                        // the all-disabled case above hid it.
                                        btnNext!!.visibility = View.VISIBLE
                                    } else if (requestStatus.contains("1")) {
                                        tvRequestStatus!!.text = "Rejected"
                                    } else {
                                        tvRequestStatus!!.text = "Approved"
                                    }
                                    i++
                                }
                            } else {
                                pDialog.dismiss()
                            }
                        } else {
                            pDialog.dismiss()
                            swipeRefreshLayout.isRefreshing = false
                            var Msg = "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                            if (response.code() == 500){
                                Msg = "Internal server error"
                            }
                            Toast.makeText(this@AddFunds, Msg, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        throw e
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    pDialog.dismiss()
                    swipeRefreshLayout.isRefreshing = false
                    Toast.makeText(this@AddFunds, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            pDialog.dismiss()
            swipeRefreshLayout.isRefreshing = false
            val snackbar1 = Snackbar
                .make(mainRelay, "No Internet Connection", -1)
            snackbar1.show()
        }
    }


    /**
     * Only results for DEFAULT_CODE are handled. With RESULT_OK or result code 11 the response
     * extra is passed on. Missing data or any other result code passes the single string
     * "nothing", which handleUpiResult, when online, reads as a cancelled payment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEFAULT_CODE) {
            val approvalRefNo: ArrayList<String>
            if (Activity.RESULT_OK == resultCode || resultCode == 11) {
                if (data != null) {
                    val jsonString = data.getStringExtra("response");
                    Log.d("UPI", "onActivityResult: $jsonString")
                    approvalRefNo = ArrayList()
                    if (jsonString != null) {
                        approvalRefNo.add(jsonString)
                    } else {
                        // a reply without its response extra reads as no reply at all
                        approvalRefNo.add("nothing")
                    }
                    handleUpiResult(approvalRefNo)
                } else {
                    approvalRefNo = ArrayList()
                    Log.d("UPI", "onActivityResult: " + "Return data is null");
                    approvalRefNo.add("nothing");
                    handleUpiResult(approvalRefNo);
                }
            } else {
                approvalRefNo = ArrayList()
                Log.d("UPI", "onActivityResult: " + "Return data is null");
                approvalRefNo.add("nothing");
                handleUpiResult(approvalRefNo);
            }

        }
    }

    /**
     * Parses the UPI app's reply, given as the first list element, and acts on its status when the
     * device reports an active connection; without one it only shows a toast. The reply is a
     * query-style string split into pairs on "&", then each pair on "=". For
     * "txnId=a1&Status=SUCCESS&ApprovalRefNo=77", paymentStatus becomes "success" and
     * transactionRef becomes "77".
     */
    fun handleUpiResult(approvalRefNo: ArrayList<String>) {
        val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var responseToShow: String
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.isConnectedOrConnecting && activeNetworkInfo.isAvailable) {
            var paymentCancel = ""
            var response = approvalRefNo[0]
            Log.d("UPIPAY", "upiPaymentDataOperation: $response")
            // dropLastWhile removes trailing empty pieces, so a reply ending in "&" adds no empty
            // pair.
            val split = approvalRefNo[0].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var paymentStatus = ""
            var transactionRef = ""
            for (str in split) {
                val equalStr = str.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A piece without both a key and a value, such as "nothing", or "Status=" once its
                // empty value is dropped, marks the payment as cancelled. A later pair can still
                // set paymentStatus, and a success status is checked before this mark.
                if (equalStr.size >= 2) {
                    // Keys are compared ignoring case and the status value is lowercased, so
                    // "SUCCESS" and "Success" both match. A repeated key keeps its last value, and
                    // only the text between the first and second "=" is kept as the value.
                    if (equalStr[0].lowercase(Locale.ROOT) == "Status".lowercase(Locale.ROOT)) {
                        paymentStatus = equalStr[1].lowercase(Locale.ROOT)
                    } else if (equalStr[0].equals("ApprovalRefNo", ignoreCase = true) || equalStr[0].lowercase(Locale.ROOT) == "txnRef".lowercase(
                            Locale.ROOT
                        )
                    ) {
                        transactionRef = equalStr[1]
                    }
                } else {
                    paymentCancel = "Payment cancelled by user."
                }
            }
            // On success the server is told through addMoneyViaUpi, with the amount read from
            // edtAmount at reply time and the flags of the chosen radio button. txn_id, txn_ref
            // and request_amount are stored by Gson's addProperty as JSON nulls, and
            // transactionRef is only logged.
            if (paymentStatus == "success") {
                responseToShow = "Transaction successful."
                if (ApiClient.ConnectivityUtil.isOnline(this)) {
                    val params =
                        AppUtils.showProgress(pDialog)
                    params.addProperty("app_key", "YOUR_APP_KEY")
                    params.addProperty("user_id", userId)
                    var totalCount = edtAmount.text.toString()
                    params.addProperty("amount", totalCount.trim())
                    params.addProperty("txn_id", null as String?)
                    params.addProperty("txn_ref", null as String?)
                    params.addProperty("request_amount", null as String?)
                    params.addProperty("upigpay", gpayStatus)
                    params.addProperty("upiphonepe", phonePeStatus)
                    params.addProperty("otherupi", othersStatus)
                    Log.e("UPIobjectreply", params.toString())
                    // AddFundsCallback receives the activity and handles the server's reply.
                    ApiClient.apiService.addMoneyViaUpi(params).enqueue(
                    AddFundsCallback(this))
                } else {
                    pDialog.dismiss()
                    val snackbar = Snackbar.make(
                        mainRelay,
                        "No Internet Connection", -1
                    )
                    snackbar.show()
                }
                // loadTransactions runs straight after the enqueue without waiting for
                // AddFundsCallback, and it also runs after the offline branch; the success toast
                // shows in both cases.
                loadTransactions()
                Toast.makeText(this, responseToShow, Toast.LENGTH_SHORT).show()

                Log.d("UPI", "responseStr: $transactionRef")
            } else if ("Payment cancelled by user." == paymentCancel) {
                responseToShow = "Payment cancelled by user."
                Toast.makeText(this, responseToShow, Toast.LENGTH_SHORT).show()
            } else {
                responseToShow = "Transaction failed.Please try again"
                Toast.makeText(this, responseToShow, Toast.LENGTH_SHORT).show()
            }
        } else {
            responseToShow = "Internet connection is not available. Please check and try again"
            Toast.makeText(this, responseToShow, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Dispatches on the request code. readStorageRequestCode expects one result; cameraRequestCode
     * expects two, in the order write storage then camera; and 1 is the write storage request from
     * onStart.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == readStorageRequestCode) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val readExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED
            }
        }else if (requestCode == cameraRequestCode){
            if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val writeExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
            }
        } else if (requestCode == 1) {
            if (grantResults.size > 0) {
                val DownloadFiles = grantResults[0] == PackageManager.PERMISSION_GRANTED
            }
        }
    }


    /**
     * Runs on every start, so while write storage stays denied it is requested again, with request
     * code 1, each time the activity starts.
     */
    override fun onStart() {
        super.onStart()
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1)
        }
    }
}
