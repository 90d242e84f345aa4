/*
 * Runs the home screen shown after login, with a navigation drawer whose header rows open other
 * screens, a tabbed ViewPager of games, WhatsApp and call dialogs, and a two-press exit. onCreate
 * reads the stored user from the "MyPrf" preferences, binds every view and queues a slider-image
 * request handled by MainActivityLoadCallback. Each onResume, which also runs once right after
 * onCreate, queues a dashboard request handled by MainActivityCallback. Both callbacks receive the
 * activity itself and work through its public fields and view aliases, so those must be assigned
 * before either request is queued. Both requests share the single progress dialog pDialog.
 */
package com.e.AkMatka

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.base.core.CallCallback
import app.callbacks.MainActivityCallback
import app.base.core.MainActivityLoadCallback
import app.base.core.WhatsAppCallback
import app.adapters.GamePagerAdapter
import app.model.ResultHome
import app.network.api.ApiClient
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import ss.com.bannerslider.Slider

@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity() {
    var slider: Slider? = null
    var exitPressed = false
    /**
     * One progress dialog shared by the slider request in onCreate and the dashboard request in
     * onResume; at launch both run back to back and show the same instance.
     */
    lateinit var pDialog: ProgressDialog
    lateinit var navHeader: View
    lateinit var titleText: TextView
    lateinit var changePasswordLayout: LinearLayout
    lateinit var rateLayout: LinearLayout
    lateinit var logoutLayout: LinearLayout
    lateinit var shareLayout: LinearLayout
    lateinit var bidHistoryLayout: LinearLayout
    lateinit var winHistoryLayout: LinearLayout
    lateinit var walletLayout: LinearLayout
    lateinit var howToPlayLayout: LinearLayout
    lateinit var gameRatesLayout: LinearLayout
    lateinit var gameRatesLayout2: LinearLayout
    lateinit var contactUsLayout: LinearLayout
    lateinit var drawerLayout: DrawerLayout
    lateinit var nameText: TextView
    lateinit var mobileText: TextView
    lateinit var myProfileText: TextView
    lateinit var drawerIcon: ImageView
    lateinit var historyIcon: ImageView
    lateinit var whatsappIcon: ImageView
    lateinit var callIcon: ImageView
    lateinit var usernameText: TextView
    lateinit var numberText: TextView
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var imageList: ArrayList<String>
    var userId: String? = ""
    var security: String? = ""
    /**
     * Read-only alias of accountBlockStatus; onCreate treats the value "0" as a blocked account
     * and sends the user to login.
     */
    val activeStatus get() = accountBlockStatus
    var winAmount: String? = ""
    var pendingAmount: String? = ""
    var pendingTime: String? = ""
    var imageBase: String? = ""
    /**
     * Delegates to countdownStatus in both directions, so onResume's write from preferences lands
     * in the field the dashboard callback uses; the field itself starts at "0".
     */
    var countdown: String? get() = countdownStatus; set(value) { countdownStatus = value }
    var playerId: String? = ""
    var userName: String? = ""
    val shareText get() = shareMsg
    val rateUrl get() = appLink
    /**
     * Delegates to mobileNumber; onCreate fills it from the stored "mobileno" key, and both
     * contact dialogs display it.
     */
    var mobileNo: String? get() = mobileNumber; set(value) { mobileNumber = value }
    lateinit var mainRelay: RelativeLayout
    /**
     * Alias of resultList, emptied on each resume.
     */
    val results get() = resultList
    var lastMessage: String? = ""
    // the names MainActivityCallback reads and writes the dashboard reply by
    @JvmField var accountBlockStatus: String? = ""
    @JvmField var countdownStatus: String? = "0"
    @JvmField var mobileNumber: String? = ""
    @JvmField var shareMsg: String? = ""
    @JvmField var appLink: String? = ""
    @JvmField val resultList = ArrayList<ResultHome>()
    /**
     * Unlike the nullable fields around it, this and the next field have no initial value, so
     * reading either before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var withdrawStatus: String
    lateinit var transferPointStatus: String
    @JvmField var maintenanceMsgStatus: String? = ""
    @JvmField var maintenanceMsg: String? = ""
    @JvmField var walletAmount: String? = ""
    @JvmField var bettingStatus: String? = ""
    // the names MainActivityCallback reads these drawer views by
    lateinit var winRelay: LinearLayout
    lateinit var historyImage: ImageView
    lateinit var ratesLayout: LinearLayout
    lateinit var playLayout: LinearLayout
    lateinit var ratesImage: LinearLayout

    override fun onBackPressed() {
        if (exitPressed) {
            // finishAffinity closes this activity together with the activities below it in the
            // task that share its affinity, so the app leaves rather than returning to an earlier
            // screen.
            finishAffinity()
            return
        }
        exitPressed = true
        Toast.makeText(
            this,
            "Please click BACK again to exit",
            Toast.LENGTH_SHORT
        ).show()
        // The first BACK press only arms the flag. A second press within 2000 ms exits through
        // finishAffinity(). After that window the posted reset clears the flag, and the next
        // press starts over.
        val handler = Handler()
        handler.postDelayed({
            exitPressed = false
        }, 2000)
    }

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, or those lookups return null and
        // the lateinit assignments fail.
        setContentView(R.layout.activity_main)
        Dialog(this@MainActivity)
        titleText = findViewById(R.id.titletext)
        imageList = ArrayList()
        mainRelay = findViewById(R.id.mainrelayapp)
        drawerLayout = findViewById(R.id.drawer_layout)
        whatsappIcon = findViewById(R.id.lvwhatsapp)
        callIcon = findViewById(R.id.lvcallmed)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // The drawer rows live inside the NavigationView's first header view, so they are looked
        // up there rather than on the activity.
        navHeader = navigationView.getHeaderView(0)
        walletLayout = navHeader.findViewById(R.id.walletll)
        nameText = navHeader.findViewById(R.id.tvname)
        mobileText = navHeader.findViewById(R.id.tvmobile)
        logoutLayout = navHeader.findViewById(R.id.logoutll)
        changePasswordLayout = navHeader.findViewById(R.id.changepasswordll)
        howToPlayLayout = navHeader.findViewById(R.id.howtoplayll)
        // The same id is looked up again a few lines down for gameRatesLayout2, so both fields,
        // and later ratesLayout and ratesImage, refer to the same row.
        gameRatesLayout = navHeader.findViewById(R.id.gameratesll)
        rateLayout = navHeader.findViewById(R.id.ratell)
        shareLayout = navHeader.findViewById(R.id.sharell)
        mobileText = navHeader.findViewById(R.id.tvmobile)
        myProfileText = navHeader.findViewById(R.id.tvmyprofile)
        bidHistoryLayout = navHeader.findViewById(R.id.bidhistoryll)
        contactUsLayout = navHeader.findViewById(R.id.lvcontactus)
        gameRatesLayout2 = navHeader.findViewById(R.id.gameratesll)
        historyIcon = navHeader.findViewById(R.id.imgHistory)
        winHistoryLayout = navHeader.findViewById(R.id.winhistoryll)
        // These assignments give the drawer views the second set of names declared above; no new
        // views are created, and each pair refers to the same object.
        winRelay = winHistoryLayout
        historyImage = historyIcon
        ratesLayout = gameRatesLayout
        playLayout = howToPlayLayout
        ratesImage = gameRatesLayout2
        drawerIcon = findViewById(R.id.drawer)
        usernameText = findViewById(R.id.tvusername)
        numberText = findViewById(R.id.tvnumer)
        tabLayout = findViewById(R.id.tabblyout)
        viewPager = findViewById(R.id.viewwpager)
        // A fresh dialog is inflated on every tap. Its findViewById returns null when the layout
        // lacks an id, which is why each result is force-unwrapped with !!.
        whatsappIcon.setOnClickListener {
            val contactDialog = Dialog(this@MainActivity)
            val factory = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = factory.inflate(R.layout.dialogcontact, null, false)
            // The transparent window background lets the rounded drawable set on the inflated view
            // show as the dialog's outline.
            contactDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            view.background = resources.getDrawable(R.drawable.roundalert)
            contactDialog.setContentView(view)
            val phoneImage = contactDialog.findViewById<ImageView>(R.id.imgphone)
            val callText = contactDialog.findViewById<TextView>(R.id.textcall)
            val contactLayout = contactDialog.findViewById<RelativeLayout>(R.id.mainrelatibvelayour)
            val actionText = contactDialog.findViewById<TextView>(R.id.texting)
            phoneImage!!.setBackgroundResource(R.drawable.whatapp)
            contactDialog.show()
            actionText!!.text = "Whatsapp Now"
            callText!!.text = mobileNo
            // The row's click is handed to WhatsAppCallback together with this activity; the call
            // dialog below uses the same layout but a different icon, label and CallCallback.
            contactLayout!!.setOnClickListener(WhatsAppCallback(this@MainActivity))
        }
        callIcon.setOnClickListener {
            val contactDialog = Dialog(this@MainActivity)
            val factory = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = factory.inflate(R.layout.dialogcontact, null, false)
            contactDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            view.background = resources.getDrawable(R.drawable.roundalert)
            contactDialog.setContentView(view)
            val actionText = contactDialog.findViewById<TextView>(R.id.texting)
            val callText = contactDialog.findViewById<TextView>(R.id.textcall)
            val phoneImage = contactDialog.findViewById<ImageView>(R.id.imgphone)
            val contactLayout = contactDialog.findViewById<RelativeLayout>(R.id.mainrelatibvelayour)
            phoneImage!!.setBackgroundResource(R.drawable.phonecall)
            contactDialog.show()
            actionText!!.text = "Call Now"
            callText!!.text = mobileNo
            contactLayout!!.setOnClickListener(CallCallback(this@MainActivity))
        }
        val gamePagerAdapter = GamePagerAdapter(this, supportFragmentManager)
        viewPager.adapter = gamePagerAdapter
        // setupWithViewPager builds one tab per adapter page and keeps tab selection and swiping
        // in step.
        tabLayout.setupWithViewPager(viewPager)
        drawerIcon.setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START, true)
        }
        winHistoryLayout.setOnClickListener {
            val intent = Intent(this@MainActivity, WinningHistory::class.java)
            startActivity(intent)
        }
        walletLayout.setOnClickListener {
            val intent = Intent(this@MainActivity, Wallet::class.java)
            startActivity(intent)
        }
        // Logout asks for confirmation in a bottom sheet built from dialoglogout with the same
        // transparent-window treatment.
        logoutLayout.setOnClickListener {
            val dd = BottomSheetDialog(this@MainActivity)
            val factory = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = factory.inflate(R.layout.dialoglogout, null, false)
            dd.window?.setBackgroundDrawableResource(android.R.color.transparent)
            view.background = resources.getDrawable(R.drawable.roundalert)
            dd.setContentView(view)
            val yes = dd.findViewById<TextView>(R.id.yes)
            val no = dd.findViewById<TextView>(R.id.no)
            dd.show()
            yes!!.setOnClickListener {
                dd.dismiss()
                val prf = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                val ed = prf.edit()
                ed.remove("user_id")
                ed.remove("security")
                ed.remove("mobile")
                // An Editor's clear() is applied before its other edits, whatever their order, so
                // apply() empties the whole "MyPrf" file, not only the three removed keys.
                ed.clear()
                ed.apply()
                val intent = Intent(this@MainActivity, login::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                // Finishing here takes the home screen off the stack, so BACK from login does not
                // return to it.
                finish()
            }
            no!!.setOnClickListener { dd.dismiss() }
        }
        myProfileText.setOnClickListener {
            val intent = Intent(this@MainActivity, Profile::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        shareLayout.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // shareText reads shareMsg, which is empty until the dashboard reply has set it.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareText
            )
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        }
        rateLayout.setOnClickListener {
            // the link comes with the dashboard reply: before it (or offline) there is none to open
            if (rateUrl.isNullOrEmpty()) return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(rateUrl)
            startActivity(intent)
        }
        contactUsLayout.setOnClickListener {
            val intent = Intent(this@MainActivity, contactus::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        gameRatesLayout.setOnClickListener {
            val intent = Intent(this@MainActivity, Gamerates::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        changePasswordLayout.setOnClickListener {
            val intent = Intent(this@MainActivity, changepassword::class.java)
            // The phone number is read from preferences at click time rather than from mobileNo;
            // with no stored key the extra is null.
            intent.putExtra("mobile", getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("mobileno", null))
            startActivity(intent)
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        howToPlayLayout.setOnClickListener {
            val intent = Intent(this@MainActivity, howtoplay::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        bidHistoryLayout.setOnClickListener {
            val intent = Intent(this@MainActivity, Bidhistory::class.java)
            // Bidhistory receives "back" set to "1" as an extra.
            intent.putExtra("back", "1")
            startActivity(intent)
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        val progressDialog = ProgressDialog(this)
        try {
            // The custom layout is set after show(), and the call is wrapped so a failure while
            // showing does not stop onCreate. The dialog is then dismissed at once, which leaves
            // it styled and hidden until a request shows it.
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
        }
        pDialog = progressDialog
        pDialog.dismiss()
        val prf = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        // Missing keys read as null, and a TextView given null shows empty text.
        userId = prf.getString("user_id", null)
        mobileNo = prf.getString("mobileno", null)
        userName = prf.getString("user_name", null)
        nameText.text = userName
        mobileText.text = mobileNo
        usernameText.text = "Welcome $userName"
        numberText.text = mobileNo
        // Selection is what lets a TextView that ellipsizes with marquee start scrolling.
        titleText.isSelected = true
        Log.e("player_id", "player_id$playerId")
        // The removals are written synchronously with commit() before login opens.
        // FLAG_ACTIVITY_CLEAR_TOP only clears activities above an existing login instance, and
        // this activity is not finished here.
        if (activeStatus == "0") {
            val pr = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
            val ed = pr.edit()
            ed.remove("user_id")
            ed.remove("mobile")
            ed.commit()
            val intent = Intent(this@MainActivity, login::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        // The image list is emptied before the slider request is queued, so a list from an earlier
        // instance state is not carried over.
        imageList.clear()
        if (ApiClient.isConnected(this)) {
            pDialog.show()
            val params = JsonObject()
            val client = ApiClient.client
            // This request carries only the app key; the reply goes to MainActivityLoadCallback
            // along with this activity.
            params.addProperty(
                "app_key",
                "YOUR_APP_KEY"
            )
            val authCall = ApiClient.apiService.getSliderImages(params)
            authCall.enqueue(MainActivityLoadCallback(this))
        } else {
            // Offline, the dialog is dismissed and a Snackbar is anchored to the root relative
            // layout instead of making a request.
            pDialog.dismiss()
            val snackbar =
                Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }

    public override fun onResume() {
        val prf = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        // countdown is read on every resume, so a value written elsewhere while this screen was
        // paused is picked up here; no stored key (as after a logout) reads as "0".
        countdown = prf.getString("countdown", "0")
        if (ApiClient.isConnected(this)) {
            pDialog.show()
            val params = JsonObject()
            val client = ApiClient.client
            params.addProperty(
                "app_key",
                "YOUR_APP_KEY"
            )
            // Gson stores a null value passed to addProperty as JSON null, so a missing user_id is
            // still sent as a present key with a null value.
            params.addProperty("user_id", userId)
            params.addProperty("player_id", playerId)
            val authCall = ApiClient.apiService.getDashboardData(params)
            // MainActivityCallback gets this activity and works on the fields noted above.
            authCall.enqueue(MainActivityCallback(this))
        } else {
            // Offline on resume, a Toast is shown instead of the Snackbar used in onCreate, and no
            // dashboard data is requested.
            pDialog.dismiss()
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
        super.onResume()
        // The result list is emptied on every resume, after the dashboard request has already been
        // queued.
        results.clear()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
