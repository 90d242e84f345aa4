/*
 * Builds a bid-entry screen whose variant comes from the intent's "id" extra. onCreate sets the
 * heading, shows or hides the close and session rows, and fills two string lists that feed the
 * open and close dropdowns. A radio group then sets bidMode and, for the two sangam variants,
 * rebuilds both lists so each field swaps between single digits and three-digit values. getData
 * posts the user and game ids and fills in the wallet, date and bid limits from a reply that lands
 * after onCreate returns. Row entry and submission run in listener objects handed this activity;
 * openDialog shows the confirm dialog for them.
 */
package com.e.AkMatka

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import app.callbacks.DialogDismissListener as DialogCancelListener
import app.callbacks.SubmitBidClickListener
import app.adapters.BitForm2Adapter
import app.adapters.BitFormAdapter
import app.model.Bitform2Model
import app.model.BitformModel
import app.network.api.ApiClient
import com.e.AkMatka.GameBidDismissListener as DropdownDismissState
import com.e.AkMatka.GameBidItemClickListener as AutoCompleteItemListener
import com.e.AkMatka.GameBidItemListener as DropdownItemListener
import com.e.AkMatka.GameBidRadioListener as RadioCheckListener
import com.e.AkMatka.GameBidStateListener as AutoCompleteDismissState

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most fields start empty, zero or lateinit and are set in onCreate. minLimit, maxLimit,
 * walletAmount and newDate keep their defaults until getData's reply is parsed, so code that reads
 * them earlier sees 0 or an empty string. The views are lateinit and looked up once, so touching
 * any of them before the findViewById calls in onCreate throws
 * UninitializedPropertyAccessException.
 */
class Game_bid : AppCompatActivity() {
    /**
     * The open-side dropdown. Its suggestions come from amArray, which the radio listener refills
     * for types 6 and 7 with either single digits or three-digit values.
     */
    lateinit var auto_complete_text_view:AutoCompleteTextView
    /**
     * The close-side dropdown, fed from panaArray. Only the type 6 and type 7 branches make its
     * row visible.
     */
    lateinit var autocompleteclose:AutoCompleteTextView
    /**
     * Checked for the open choice, which the listener maps to bidMode "1". It is disabled when
     * gameStatus is "2". The listener tells the two choices apart by comparing rg's checked id
     * with this button's id, not by reading the buttons' own state.
     */
    lateinit var radiomale:RadioButton
    lateinit var radiofemale:RadioButton
    /**
     * Made visible only by the type 10 branch; it holds the three groups below.
     */
    lateinit var rgmotors:RelativeLayout
    /**
     * Each of these three groups gets its own RadioCheckListener, told apart by the index 0, 1 or
     * 2 passed with it.
     */
    lateinit var radiogroup1:RadioGroup
    lateinit var radiogroup2:RadioGroup
    lateinit var radiogroup3:RadioGroup
    lateinit var singleRadio:RadioButton
    lateinit var doubleRadio:RadioButton
    lateinit var tripleRadio:RadioButton
    var requiredPoints="0"
    /**
     * Kept as a string, not a number. onCreate replaces the "0" default with the intent's "id"
     * extra, and every later test on it uses == or contains.
     */
    var gameType:String="0"
    /**
     * From the intent's "gameid" extra. It is sent as game_id in getData's request and may be null
     * when the extra is absent.
     */
    var gameId:String?=""
    lateinit var tvtite:TextView
    /**
     * From "game_status". The value "2" makes the screen start on the close choice with the open
     * radio disabled; any other value, null included, starts on the open choice.
     */
    var gameStatus:String?=""
    /**
     * Set from the reply's "new_date" field and kept apart from the date text shown in edtdate.
     */
    var newDate:String?=""
    /**
     * The raw "wallet_amt" string from the reply, also written into tvwallet.
     */
    var walletAmount:String?=""
    /**
     * Declared as List<Any> but cast to ArrayList<Bitform2Model> in openDialog. The cast succeeds
     * as long as the object is an ArrayList, because the element type is not checked at run time.
     */
    var possibleArray:List<Any> =ArrayList()
    var possibleArrayList:MutableList<Bitform2Model> =ArrayList()
    /**
     * The queued bid rows. openDialog casts this to ArrayList<BitformModel> when it builds its
     * adapter.
     */
    var bitformList:MutableList<BitformModel> =ArrayList()
    lateinit var bitFormAdapter:BitFormAdapter
    lateinit var bitForm2Adapter:BitForm2Adapter
    var cnt=0
    lateinit var tvopen:TextView
    lateinit var tvclose:TextView
    lateinit var tvwallet:TextView
    lateinit var tvsession:TextView;
    lateinit var btnsubmit:Button;
    /**
     * Bid limits parsed from "min_bid_amount" and "max_bid_amount". Both stay 0 until getData's
     * reply has been handled.
     */
    var minLimit=0
    var maxLimit=0
    /**
     * Read from the "MyPrf" preferences under "user_id". It is null when that key was never
     * stored.
     */
    var userID:String?=""
    lateinit var rvadd:RecyclerView
    lateinit var rbtn:RelativeLayout
    lateinit var rlsession:RelativeLayout
    lateinit var rlclose:RelativeLayout
    lateinit var btnnext:Button
    var title:String?=""
    lateinit var rg:RadioGroup
    /**
     * Mode as a string: "1" for the open choice, "2" for the close choice or a closed open
     * session. It stays empty until an onCreate branch or the radio listener sets it.
     */
    var bidMode=""
    var openValue=""
    var closeValue=""
    var digitValue=""
    var panaValue=""
    var amountValue=""
    var sessionValue=""
    /**
     * The open field's suggestion list. onCreate fills it for the variant, and the radio listener
     * clears and refills the same list object for types 6 and 7.
     */
    private var amArray:MutableList<String> =ArrayList()
    /**
     * The close field's suggestion list. Only types 6 and 7 fill it, and under the paana-first
     * choice it holds the ten single digits.
     */
    private var panaArray:MutableList<String> =ArrayList()

    lateinit var edtcode:EditText
    lateinit var imgback:ImageView
    lateinit var mainrelay:RelativeLayout
    lateinit var edtdigits:EditText
    lateinit var edtdate:TextView
    /**
     * The last id read from rg inside its listener. It is 0 until the group first reports a change
     * and -1 right after clearCheck, since a cleared group reports no checked button as -1.
     */
    var selectedRadioId: Int = 0
    /**
     * Bid state kept while rows are added: unusedAmount is the sum of the queued points,
     * unusedCount the points still free, spFlag, dpFlag and tpFlag the SP/DP/TP flags of type 10,
     * and the last combination reply's total, wallet after the bid and session label.
     */
    var unusedCount=0
    var unusedAmount:String?="0"
    var spFlag="0"
    var dpFlag="0"
    var tpFlag="0"
    var totalBid:String?=""
    var totalBidAmount:String?=""
    var walletAfterBid:String?=""
    var sessionName:String?=""

    // The listeners and callbacks reach the members above under these names.
    val openAutoComplete by this::auto_complete_text_view
    val closeAutoComplete by this::autocompleteclose
    val mainLayout by this::mainrelay
    val codeEdit by this::edtcode
    /**
     * Each alias delegates to a property reference, so every read returns the target's current
     * value. For example, minBidAmount reads 0 before getData's reply and the parsed limit after
     * it. The aliases are vals, so holders can read the targets but not reassign them.
     */
    val minBidAmount by this::minLimit
    val maxBidAmount by this::maxLimit
    val userId by this::userID
    /**
     * digitList and panaList hand out the same mutable lists that the radio listener clears and
     * refills, so a holder sees each refill without asking again.
     */
    val digitList by this::amArray
    val panaList by this::panaArray
    val buttonLayout by this::rbtn
    /**
     * buttonLayout and rlbtn both read rbtn, so either name reaches the same layout.
     */
    val rlbtn by this::rbtn
    val radioMale by this::radiomale
    val radioFemale by this::radiofemale
    val dateText by this::edtdate
    val walletText by this::tvwallet
    val addList by this::rvadd
    val firstRadioGroup by this::radiogroup1
    val secondRadioGroup by this::radiogroup2
    val thirdRadioGroup by this::radiogroup3
    val submitButton by this::btnsubmit
    val gameTitle by this::title
    /**
     * walletBalance gives the raw reply string: empty before getData completes, or null if the
     * field was set to null.
     */
    val walletBalance by this::walletAmount
    /**
     * Opens the dialog on the activity passed in, which need not be this instance.
     */
    fun showBidSubmitDialog(gameBid: Game_bid) = gameBid.openDialog()
    companion object {
        // A compile-time constant 0, readable as Game_bid.amt without an instance.
        const val amt: Int=0;
    }

    /**
     * The order of steps matters. First the layout is set and every view is looked up. Next, the
     * variant branch fills the lists and checks the radios before any radio listener exists. Then
     * the listeners are attached, and only after that are the dropdown adapters built over the
     * filled lists and getData started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run first, because findViewById only finds views in the layout
        // already set.
        setContentView(R.layout.activity_game_bid)
        edtdigits=findViewById(R.id.edtdigits)
        edtdate=findViewById(R.id.edtdate)
        rbtn=findViewById(R.id.rlbtn)
        edtcode=findViewById(R.id.edtcode)
        tvtite=findViewById(R.id.tvtite)
        btnsubmit=findViewById(R.id.text3)
        tvwallet=findViewById(R.id.tvwallet)
        tvsession=findViewById(R.id.tvsession);
        rlsession=findViewById(R.id.rl4);
        tvclose=findViewById(R.id.tvclose)
        rlclose=findViewById(R.id.rlclose)
        tvopen=findViewById(R.id.tvopen)
        autocompleteclose=findViewById(R.id.autocompleteclose)
        auto_complete_text_view=findViewById(R.id.auto_complete_text_view)
        // The root layout, used later as the anchor for the no-network Snackbar.
        mainrelay=findViewById(R.id.mainrelaygamesbid)
        imgback=findViewById(R.id.imgback)
        btnnext=findViewById(R.id.btnnext)
        // The open/close mode group. Its listener, attached further down, drives bidMode and, for
        // types 6 and 7, both suggestion lists.
        rg=findViewById(R.id.radioGroup11)
        radiofemale=findViewById(R.id.radiofemale)
        radiomale=findViewById(R.id.radiomale)
        rgmotors=findViewById(R.id.rgmotors)
        radiogroup1=findViewById(R.id.radioGroup1)
        radiogroup2=findViewById(R.id.radioGroup2)
        radiogroup3=findViewById(R.id.radioGroup3)
        singleRadio=findViewById(R.id.radiosp)
        doubleRadio=findViewById(R.id.radiodp)
        tripleRadio=findViewById(R.id.radiotp)

        rvadd=findViewById(R.id.rvadd)
        // A fixed size tells the RecyclerView that adapter changes do not change its own size, so
        // it can skip a full layout of itself when rows are added.
        rvadd.setHasFixedSize(true)

        val listView= LayoutInflater.from(this)
            .inflate(R.layout.bitformlist, null)
        var bit:ImageView=listView.findViewById(R.id.closebid)
        var relative1 = listView.findViewById<RelativeLayout>(R.id.rl1)
        rvadd.setLayoutManager(LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false))
        // The back image, and later the next and submit buttons, share one listener class, told
        // apart by the codes 2, 0 and 1.
        imgback.setOnClickListener(GameBidClickListener(2,this))

        val prefs=getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        // The null default means userID, and so the user_id sent by getData, is null for a user
        // whose id was never saved.
        userID = prefs.getString("user_id", null)

        // The !! throws NullPointerException and ends onCreate if the launching intent has no "id"
        // extra; the "0" default is not used as a fallback.
        gameType=intent.getStringExtra("id")!!

        // These three extras may be absent, leaving null in their fields. gameStatus is then
        // treated like any value other than "2".
        title=intent.getStringExtra("title")
        gameId=intent.getStringExtra("gameid")
        gameStatus=intent.getStringExtra("game_status")


        Log.e("Kavin"," title      "+title+" id      "+gameId+" list  "+ gameType+" status  "+gameStatus)

        // the whole type decides the game type, so "10" is not taken for "1"
        if(gameType=="1"){
            // With status "2" the open choice is unavailable, so bidMode is set directly and the
            // close radio checked. rg has no listener yet, so checking a button here runs no
            // listener code. The same block appears in types 3, 4, 5, 6, 8, 9 and 10.
            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }
            // Heading for type 1. The session row stays visible, since only the Jodi and type 7
            // branches hide it.
            tvtite.setText("Single Digit")
          // 0..9 yields "0" to "9" through toString, giving ten single-digit suggestions.
          for(digit in 0..9){
                amArray.add(digit.toString())
            }

        }

        else if(gameType!!.contains("2")){
            tvtite.setText("Jodi Digit")
            tvsession.visibility=View.GONE
            rlsession.visibility=View.GONE

          // The first ten values are written out because digit.toString() gives "5" for 5, not
          // "05". The loop then adds "10" to "99", for 100 two-character values in numeric order.
          amArray.add("00")
          amArray.add("01")
          amArray.add("02")
          amArray.add("03")
          amArray.add("04")
          amArray.add("05")
          amArray.add("06")
          amArray.add("07")
          amArray.add("08")
          amArray.add("09")

            for(digit in 10..99){
                amArray.add(digit.toString())
            }

        }
        else if(gameType!!.contains("3")){
            // Types 3, 4 and 5 relabel the open field for paana and each put one fixed list of
            // three-digit values into amArray, leaving panaArray empty.
            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }
            tvtite.setText("Single Pana")
            tvopen.setText("Paana")
            auto_complete_text_view.hint="Enter Paana"
            // 120 values, each with three different digits in ascending order where 0 counts as
            // the largest digit and so only ever comes last, for example "120", "189" and "890".
            amArray.add("120")
            amArray.add("123")
            amArray.add("124")
            amArray.add("125")
            amArray.add("126")
            amArray.add("127")
            amArray.add("128")
            amArray.add("129")
            amArray.add("130")
            amArray.add("134")
            amArray.add("135")
            amArray.add("136")
            amArray.add("137")
            amArray.add("138")
            amArray.add("139")
            amArray.add("140")
            amArray.add("145")
            amArray.add("146")
            amArray.add("147")
            amArray.add("148")
            amArray.add("149")
            amArray.add("150")
            amArray.add("156")
            amArray.add("157")
            amArray.add("158")
            amArray.add("159")
            amArray.add("160")
            amArray.add("167")
            amArray.add("168")
            amArray.add("169")
            amArray.add("170")
            amArray.add("178")
            amArray.add("179")
            amArray.add("180")
            amArray.add("189")
            amArray.add("190")
            amArray.add("230")
            amArray.add("234")
            amArray.add("235")
            amArray.add("236")
            amArray.add("237")
            amArray.add("238")
            amArray.add("239")
            amArray.add("240")
            amArray.add("245")
            amArray.add("246")
            amArray.add("247")
            amArray.add("248")
            amArray.add("249")
            amArray.add("250")
            amArray.add("256")
            amArray.add("257")
            amArray.add("258")
            amArray.add("259")
            amArray.add("260")
            amArray.add("267")
            amArray.add("268")
            amArray.add("269")
            amArray.add("270")
            amArray.add("278")
            amArray.add("279")
            amArray.add("280")
            amArray.add("289")
            amArray.add("290")
            amArray.add("340")
            amArray.add("345")
            amArray.add("346")
            amArray.add("347")
            amArray.add("348")
            amArray.add("349")
            amArray.add("350")
            amArray.add("356")
            amArray.add("357")
            amArray.add("358")
            amArray.add("359")
            amArray.add("360")
            amArray.add("367")
            amArray.add("368")
            amArray.add("369")
            amArray.add("370")
            amArray.add("378")
            amArray.add("379")
            amArray.add("380")
            amArray.add("389")
            amArray.add("390")
            amArray.add("450")
            amArray.add("456")
            amArray.add("457")
            amArray.add("458")
            amArray.add("459")
            amArray.add("460")
            amArray.add("467")
            amArray.add("468")
            amArray.add("469")
            amArray.add("470")
            amArray.add("478")
            amArray.add("479")
            amArray.add("480")
            amArray.add("489")
            amArray.add("490")
            amArray.add("560")
            amArray.add("567")
            amArray.add("568")
            amArray.add("569")
            amArray.add("570")
            amArray.add("578")
            amArray.add("579")
            amArray.add("580")
            amArray.add("589")
            amArray.add("590")
            amArray.add("670")
            amArray.add("678")
            amArray.add("679")
            amArray.add("680")
            amArray.add("689")
            amArray.add("690")
            amArray.add("780")
            amArray.add("789")
            amArray.add("790")
            amArray.add("890")


        }

        else if(gameType!!.contains("4")){

            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }
            tvtite.setText("Double Pana")
            tvopen.setText("Paana")
            auto_complete_text_view.hint="Enter Paana"
            // 90 values with exactly two equal digits, written with the same digit order and 0
            // counted as the largest, for example "100", "112", "122" and "990".
            amArray.add("100")
            amArray.add("110")
            amArray.add("112")
            amArray.add("113")
            amArray.add("114")
            amArray.add("115")
            amArray.add("116")
            amArray.add("117")
            amArray.add("118")
            amArray.add("119")
            amArray.add("122")
            amArray.add("133")
            amArray.add("144")
            amArray.add("155")
            amArray.add("166")
            amArray.add("177")
            amArray.add("188")
            amArray.add("199")
            amArray.add("200")
            amArray.add("220")
            amArray.add("223")
            amArray.add("224")
            amArray.add("225")
            amArray.add("226")
            amArray.add("227")
            amArray.add("228")
            amArray.add("229")
            amArray.add("233")
            amArray.add("244")
            amArray.add("255")
            amArray.add("266")
            amArray.add("277")
            amArray.add("288")
            amArray.add("299")
            amArray.add("300")
            amArray.add("330")
            amArray.add("334")
            amArray.add("335")
            amArray.add("336")
            amArray.add("337")
            amArray.add("338")
            amArray.add("339")
            amArray.add("344")
            amArray.add("355")
            amArray.add("366")
            amArray.add("377")
            amArray.add("388")
            amArray.add("399")
            amArray.add("400")
            amArray.add("440")
            amArray.add("445")
            amArray.add("446")
            amArray.add("447")
            amArray.add("448")
            amArray.add("449")
            amArray.add("455")
            amArray.add("466")
            amArray.add("477")
            amArray.add("488")
            amArray.add("499")
            amArray.add("500")
            amArray.add("550")
            amArray.add("556")
            amArray.add("557")
            amArray.add("558")
            amArray.add("559")
            amArray.add("566")
            amArray.add("577")
            amArray.add("588")
            amArray.add("599")
            amArray.add("600")
            amArray.add("660")
            amArray.add("667")
            amArray.add("668")
            amArray.add("669")
            amArray.add("677")
            amArray.add("688")
            amArray.add("699")
            amArray.add("700")
            amArray.add("770")
            amArray.add("778")
            amArray.add("779")
            amArray.add("788")
            amArray.add("799")
            amArray.add("800")
            amArray.add("880")
            amArray.add("889")
            amArray.add("899")
            amArray.add("900")
            amArray.add("990")


        }
        else if(gameType!!.contains("5")){
            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }
            tvtite.setText("Triple Pana")
            tvopen.setText("Paana")
            auto_complete_text_view.hint="Enter Paana"

            // The ten values made of one digit repeated three times.
            amArray.add("000")
            amArray.add("111")
            amArray.add("222")
            amArray.add("333")
            amArray.add("444")
            amArray.add("555")
            amArray.add("666")
            amArray.add("777")
            amArray.add("888")
            amArray.add("999")
        }
        else if(gameType!!.contains("6")){
            // Type 6 starts on the open-digit layout: both close views shown, ten single digits
            // for the open field and 220 three-digit values for the close field. These are the
            // same lists the radio listener builds when the open radio is checked.
            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }
            tvopen.setText("Open Digits")
            tvclose.setText("Close Paana")
            rlclose.visibility=View.VISIBLE
            tvclose.visibility=View.VISIBLE
            tvtite.setText("Half Sangam")

           amArray.add("0")
            amArray.add("1")
            amArray.add("2")
            amArray.add("3")
            amArray.add("4")
            amArray.add("5")
            amArray.add("6")
            amArray.add("7")
            amArray.add("8")
            amArray.add("9")

            // 220 values in numeric order, each written with its digits ascending and 0 counted as
            // the highest digit. The list holds values with three equal, two equal and three
            // different digits alike.
            panaArray.add("000")
            panaArray.add("100")
            panaArray.add("110")
            panaArray.add("111")
            panaArray.add("112")
            panaArray.add("113")
            panaArray.add("114")
            panaArray.add("115")
            panaArray.add("116")
            panaArray.add("117")
            panaArray.add("118")
            panaArray.add("119")
            panaArray.add("120")
            panaArray.add("122")
            panaArray.add("123")
            panaArray.add("124")
            panaArray.add("125")
            panaArray.add("126")
            panaArray.add("127")
            panaArray.add("128")
            panaArray.add("129")
            panaArray.add("130")
            panaArray.add("133")
            panaArray.add("134")
            panaArray.add("135")
            panaArray.add("136")
            panaArray.add("137")
            panaArray.add("138")
            panaArray.add("139")
            panaArray.add("140")
            panaArray.add("144")
            panaArray.add("145")
            panaArray.add("146")
            panaArray.add("147")
            panaArray.add("148")
            panaArray.add("149")
            panaArray.add("150")
            panaArray.add("155")
            panaArray.add("156")
            panaArray.add("157")
            panaArray.add("158")
            panaArray.add("159")
            panaArray.add("160")
            panaArray.add("166")
            panaArray.add("167")
            panaArray.add("168")
            panaArray.add("169")
            panaArray.add("170")
            panaArray.add("177")
            panaArray.add("178")
            panaArray.add("179")
            panaArray.add("180")
            panaArray.add("188")
            panaArray.add("189")
            panaArray.add("190")
            panaArray.add("199")
            panaArray.add("200")
            panaArray.add("220")
            panaArray.add("222")
            panaArray.add("223")
            panaArray.add("224")
            panaArray.add("225")
            panaArray.add("226")
            panaArray.add("227")
            panaArray.add("228")
            panaArray.add("229")
            panaArray.add("230")
            panaArray.add("233")
            panaArray.add("234")
            panaArray.add("235")
            panaArray.add("236")
            panaArray.add("237")
            panaArray.add("238")
            panaArray.add("239")
            panaArray.add("240")
            panaArray.add("244")
            panaArray.add("245")
            panaArray.add("246")
            panaArray.add("247")
            panaArray.add("248")
            panaArray.add("249")
            panaArray.add("250")
            panaArray.add("255")
            panaArray.add("256")
            panaArray.add("257")
            panaArray.add("258")
            panaArray.add("259")
            panaArray.add("260")
            panaArray.add("266")
            panaArray.add("267")
            panaArray.add("268")
            panaArray.add("269")
            panaArray.add("270")
            panaArray.add("277")
            panaArray.add("278")
            panaArray.add("279")
            panaArray.add("280")
            panaArray.add("288")
            panaArray.add("289")
            panaArray.add("290")
            panaArray.add("299")
            panaArray.add("300")
            panaArray.add("330")
            panaArray.add("333")
            panaArray.add("334")
            panaArray.add("335")
            panaArray.add("336")
            panaArray.add("337")
            panaArray.add("338")
            panaArray.add("339")
            panaArray.add("340")
            panaArray.add("344")
            panaArray.add("345")
            panaArray.add("346")
            panaArray.add("347")
            panaArray.add("348")
            panaArray.add("349")
            panaArray.add("350")
            panaArray.add("355")
            panaArray.add("356")
            panaArray.add("357")
            panaArray.add("358")
            panaArray.add("359")
            panaArray.add("360")
            panaArray.add("366")
            panaArray.add("367")
            panaArray.add("368")
            panaArray.add("369")
            panaArray.add("370")
            panaArray.add("377")
            panaArray.add("378")
            panaArray.add("379")
            panaArray.add("380")
            panaArray.add("388")
            panaArray.add("389")
            panaArray.add("390")
            panaArray.add("399")
            panaArray.add("400")
            panaArray.add("440")
            panaArray.add("444")
            panaArray.add("445")
            panaArray.add("446")
            panaArray.add("447")
            panaArray.add("448")
            panaArray.add("449")
            panaArray.add("450")
            panaArray.add("455")
            panaArray.add("456")
            panaArray.add("457")
            panaArray.add("458")
            panaArray.add("459")
            panaArray.add("460")
            panaArray.add("466")
            panaArray.add("467")
            panaArray.add("468")
            panaArray.add("469")
            panaArray.add("470")
            panaArray.add("477")
            panaArray.add("478")
            panaArray.add("479")
            panaArray.add("480")
            panaArray.add("488")
            panaArray.add("489")
            panaArray.add("490")
            panaArray.add("499")
            panaArray.add("500")
            panaArray.add("550")
            panaArray.add("555")
            panaArray.add("556")
            panaArray.add("557")
            panaArray.add("558")
            panaArray.add("559")
            panaArray.add("560")
            panaArray.add("566")
            panaArray.add("567")
            panaArray.add("568")
            panaArray.add("569")
            panaArray.add("570")
            panaArray.add("577")
            panaArray.add("578")
            panaArray.add("579")
            panaArray.add("580")
            panaArray.add("588")
            panaArray.add("589")
            panaArray.add("590")
            panaArray.add("599")
            panaArray.add("600")
            panaArray.add("660")
            panaArray.add("666")
            panaArray.add("667")
            panaArray.add("668")
            panaArray.add("669")
            panaArray.add("670")
            panaArray.add("677")
            panaArray.add("678")
            panaArray.add("679")
            panaArray.add("680")
            panaArray.add("688")
            panaArray.add("689")
            panaArray.add("690")
            panaArray.add("699")
            panaArray.add("700")
            panaArray.add("770")
            panaArray.add("777")
            panaArray.add("778")
            panaArray.add("779")
            panaArray.add("780")
            panaArray.add("788")
            panaArray.add("789")
            panaArray.add("790")
            panaArray.add("799")
            panaArray.add("800")
            panaArray.add("880")
            panaArray.add("888")
            panaArray.add("889")
            panaArray.add("890")
            panaArray.add("899")
            panaArray.add("900")
            panaArray.add("990")
            panaArray.add("999")

        }
        else if(gameType!!.contains("7")){
            // Type 7 shows the close views and hides the session row. Both fields start with the
            // same 220 three-digit values until a radio choice rebuilds them. This branch checks
            // no radio and leaves bidMode as it was.
            rlclose.visibility=View.VISIBLE
            tvclose.visibility=View.VISIBLE
            tvsession.visibility=View.GONE
            rlsession.visibility=View.GONE

            auto_complete_text_view.hint="Open Paana"
            tvopen.setText("Open Paana")

            tvtite.setText("Full Sangam")
            // The heading text is saved under "Titlename" in the "MyPrf" preferences. Types 8 and
            // 9 save their heading the same way, while type 10 saves the title extra instead.
            val editor: SharedPreferences.Editor =
                getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            editor.putString("Titlename", tvtite.getText().toString())
            editor.apply()
            editor.commit()

           amArray.add("000")
            amArray.add("100")
            amArray.add("110")
            amArray.add("111")
            amArray.add("112")
            amArray.add("113")
            amArray.add("114")
            amArray.add("115")
            amArray.add("116")
            amArray.add("117")
            amArray.add("118")
            amArray.add("119")
            amArray.add("120")
            amArray.add("122")
            amArray.add("123")
            amArray.add("124")
            amArray.add("125")
            amArray.add("126")
            amArray.add("127")
            amArray.add("128")
            amArray.add("129")
            amArray.add("130")
            amArray.add("133")
            amArray.add("134")
            amArray.add("135")
            amArray.add("136")
            amArray.add("137")
            amArray.add("138")
            amArray.add("139")
            amArray.add("140")
            amArray.add("144")
            amArray.add("145")
            amArray.add("146")
            amArray.add("147")
            amArray.add("148")
            amArray.add("149")
            amArray.add("150")
            amArray.add("155")
            amArray.add("156")
            amArray.add("157")
            amArray.add("158")
            amArray.add("159")
            amArray.add("160")
            amArray.add("166")
            amArray.add("167")
            amArray.add("168")
            amArray.add("169")
            amArray.add("170")
            amArray.add("177")
            amArray.add("178")
            amArray.add("179")
            amArray.add("180")
            amArray.add("188")
            amArray.add("189")
            amArray.add("190")
            amArray.add("199")
            amArray.add("200")
            amArray.add("220")
            amArray.add("222")
            amArray.add("223")
            amArray.add("224")
            amArray.add("225")
            amArray.add("226")
            amArray.add("227")
            amArray.add("228")
            amArray.add("229")
            amArray.add("230")
            amArray.add("233")
            amArray.add("234")
            amArray.add("235")
            amArray.add("236")
            amArray.add("237")
            amArray.add("238")
            amArray.add("239")
            amArray.add("240")
            amArray.add("244")
            amArray.add("245")
            amArray.add("246")
            amArray.add("247")
            amArray.add("248")
            amArray.add("249")
            amArray.add("250")
            amArray.add("255")
            amArray.add("256")
            amArray.add("257")
            amArray.add("258")
            amArray.add("259")
            amArray.add("260")
            amArray.add("266")
            amArray.add("267")
            amArray.add("268")
            amArray.add("269")
            amArray.add("270")
            amArray.add("277")
            amArray.add("278")
            amArray.add("279")
            amArray.add("280")
            amArray.add("288")
            amArray.add("289")
            amArray.add("290")
            amArray.add("299")
            amArray.add("300")
            amArray.add("330")
            amArray.add("333")
            amArray.add("334")
            amArray.add("335")
            amArray.add("336")
            amArray.add("337")
            amArray.add("338")
            amArray.add("339")
            amArray.add("340")
            amArray.add("344")
            amArray.add("345")
            amArray.add("346")
            amArray.add("347")
            amArray.add("348")
            amArray.add("349")
            amArray.add("350")
            amArray.add("355")
            amArray.add("356")
            amArray.add("357")
            amArray.add("358")
            amArray.add("359")
            amArray.add("360")
            amArray.add("366")
            amArray.add("367")
            amArray.add("368")
            amArray.add("369")
            amArray.add("370")
            amArray.add("377")
            amArray.add("378")
            amArray.add("379")
            amArray.add("380")
            amArray.add("388")
            amArray.add("389")
            amArray.add("390")
            amArray.add("399")
            amArray.add("400")
            amArray.add("440")
            amArray.add("444")
            amArray.add("445")
            amArray.add("446")
            amArray.add("447")
            amArray.add("448")
            amArray.add("449")
            amArray.add("450")
            amArray.add("455")
            amArray.add("456")
            amArray.add("457")
            amArray.add("458")
            amArray.add("459")
            amArray.add("460")
            amArray.add("466")
            amArray.add("467")
            amArray.add("468")
            amArray.add("469")
            amArray.add("470")
            amArray.add("477")
            amArray.add("478")
            amArray.add("479")
            amArray.add("480")
            amArray.add("488")
            amArray.add("489")
            amArray.add("490")
            amArray.add("499")
            amArray.add("500")
            amArray.add("550")
            amArray.add("555")
            amArray.add("556")
            amArray.add("557")
            amArray.add("558")
            amArray.add("559")
            amArray.add("560")
            amArray.add("566")
            amArray.add("567")
            amArray.add("568")
            amArray.add("569")
            amArray.add("570")
            amArray.add("577")
            amArray.add("578")
            amArray.add("579")
            amArray.add("580")
            amArray.add("588")
            amArray.add("589")
            amArray.add("590")
            amArray.add("599")
            amArray.add("600")
            amArray.add("660")
            amArray.add("666")
            amArray.add("667")
            amArray.add("668")
            amArray.add("669")
            amArray.add("670")
            amArray.add("677")
            amArray.add("678")
            amArray.add("679")
            amArray.add("680")
            amArray.add("688")
            amArray.add("689")
            amArray.add("690")
            amArray.add("699")
            amArray.add("700")
            amArray.add("770")
            amArray.add("777")
            amArray.add("778")
            amArray.add("779")
            amArray.add("780")
            amArray.add("788")
            amArray.add("789")
            amArray.add("790")
            amArray.add("799")
            amArray.add("800")
            amArray.add("880")
            amArray.add("888")
            amArray.add("889")
            amArray.add("890")
            amArray.add("899")
            amArray.add("900")
            amArray.add("990")
            amArray.add("999")

            panaArray.add("000")
            panaArray.add("100")
            panaArray.add("110")
            panaArray.add("111")
            panaArray.add("112")
            panaArray.add("113")
            panaArray.add("114")
            panaArray.add("115")
            panaArray.add("116")
            panaArray.add("117")
            panaArray.add("118")
            panaArray.add("119")
            panaArray.add("120")
            panaArray.add("122")
            panaArray.add("123")
            panaArray.add("124")
            panaArray.add("125")
            panaArray.add("126")
            panaArray.add("127")
            panaArray.add("128")
            panaArray.add("129")
            panaArray.add("130")
            panaArray.add("133")
            panaArray.add("134")
            panaArray.add("135")
            panaArray.add("136")
            panaArray.add("137")
            panaArray.add("138")
            panaArray.add("139")
            panaArray.add("140")
            panaArray.add("144")
            panaArray.add("145")
            panaArray.add("146")
            panaArray.add("147")
            panaArray.add("148")
            panaArray.add("149")
            panaArray.add("150")
            panaArray.add("155")
            panaArray.add("156")
            panaArray.add("157")
            panaArray.add("158")
            panaArray.add("159")
            panaArray.add("160")
            panaArray.add("166")
            panaArray.add("167")
            panaArray.add("168")
            panaArray.add("169")
            panaArray.add("170")
            panaArray.add("177")
            panaArray.add("178")
            panaArray.add("179")
            panaArray.add("180")
            panaArray.add("188")
            panaArray.add("189")
            panaArray.add("190")
            panaArray.add("199")
            panaArray.add("200")
            panaArray.add("220")
            panaArray.add("222")
            panaArray.add("223")
            panaArray.add("224")
            panaArray.add("225")
            panaArray.add("226")
            panaArray.add("227")
            panaArray.add("228")
            panaArray.add("229")
            panaArray.add("230")
            panaArray.add("233")
            panaArray.add("234")
            panaArray.add("235")
            panaArray.add("236")
            panaArray.add("237")
            panaArray.add("238")
            panaArray.add("239")
            panaArray.add("240")
            panaArray.add("244")
            panaArray.add("245")
            panaArray.add("246")
            panaArray.add("247")
            panaArray.add("248")
            panaArray.add("249")
            panaArray.add("250")
            panaArray.add("255")
            panaArray.add("256")
            panaArray.add("257")
            panaArray.add("258")
            panaArray.add("259")
            panaArray.add("260")
            panaArray.add("266")
            panaArray.add("267")
            panaArray.add("268")
            panaArray.add("269")
            panaArray.add("270")
            panaArray.add("277")
            panaArray.add("278")
            panaArray.add("279")
            panaArray.add("280")
            panaArray.add("288")
            panaArray.add("289")
            panaArray.add("290")
            panaArray.add("299")
            panaArray.add("300")
            panaArray.add("330")
            panaArray.add("333")
            panaArray.add("334")
            panaArray.add("335")
            panaArray.add("336")
            panaArray.add("337")
            panaArray.add("338")
            panaArray.add("339")
            panaArray.add("340")
            panaArray.add("344")
            panaArray.add("345")
            panaArray.add("346")
            panaArray.add("347")
            panaArray.add("348")
            panaArray.add("349")
            panaArray.add("350")
            panaArray.add("355")
            panaArray.add("356")
            panaArray.add("357")
            panaArray.add("358")
            panaArray.add("359")
            panaArray.add("360")
            panaArray.add("366")
            panaArray.add("367")
            panaArray.add("368")
            panaArray.add("369")
            panaArray.add("370")
            panaArray.add("377")
            panaArray.add("378")
            panaArray.add("379")
            panaArray.add("380")
            panaArray.add("388")
            panaArray.add("389")
            panaArray.add("390")
            panaArray.add("399")
            panaArray.add("400")
            panaArray.add("440")
            panaArray.add("444")
            panaArray.add("445")
            panaArray.add("446")
            panaArray.add("447")
            panaArray.add("448")
            panaArray.add("449")
            panaArray.add("450")
            panaArray.add("455")
            panaArray.add("456")
            panaArray.add("457")
            panaArray.add("458")
            panaArray.add("459")
            panaArray.add("460")
            panaArray.add("466")
            panaArray.add("467")
            panaArray.add("468")
            panaArray.add("469")
            panaArray.add("470")
            panaArray.add("477")
            panaArray.add("478")
            panaArray.add("479")
            panaArray.add("480")
            panaArray.add("488")
            panaArray.add("489")
            panaArray.add("490")
            panaArray.add("499")
            panaArray.add("500")
            panaArray.add("550")
            panaArray.add("555")
            panaArray.add("556")
            panaArray.add("557")
            panaArray.add("558")
            panaArray.add("559")
            panaArray.add("560")
            panaArray.add("566")
            panaArray.add("567")
            panaArray.add("568")
            panaArray.add("569")
            panaArray.add("570")
            panaArray.add("577")
            panaArray.add("578")
            panaArray.add("579")
            panaArray.add("580")
            panaArray.add("588")
            panaArray.add("589")
            panaArray.add("590")
            panaArray.add("599")
            panaArray.add("600")
            panaArray.add("660")
            panaArray.add("666")
            panaArray.add("667")
            panaArray.add("668")
            panaArray.add("669")
            panaArray.add("670")
            panaArray.add("677")
            panaArray.add("678")
            panaArray.add("679")
            panaArray.add("680")
            panaArray.add("688")
            panaArray.add("689")
            panaArray.add("690")
            panaArray.add("699")
            panaArray.add("700")
            panaArray.add("770")
            panaArray.add("777")
            panaArray.add("778")
            panaArray.add("779")
            panaArray.add("780")
            panaArray.add("788")
            panaArray.add("789")
            panaArray.add("790")
            panaArray.add("799")
            panaArray.add("800")
            panaArray.add("880")
            panaArray.add("888")
            panaArray.add("889")
            panaArray.add("890")
            panaArray.add("899")
            panaArray.add("900")
            panaArray.add("990")
            panaArray.add("999")
        }
        else if(gameType!!.contains("8")){
            // Types 8 and 9 only set and save the heading and set the radios. amArray and
            // panaArray stay empty, so the dropdowns built later offer no suggestions.
            tvtite.setText("SP Motors")
            val editor: SharedPreferences.Editor =
                getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            editor.putString("Titlename", tvtite.getText().toString())
            editor.apply()
            editor.commit()
            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }

        }
        else if(gameType!!.contains("9")){
            tvtite.setText("DP Motors")
            val editor: SharedPreferences.Editor =
                getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            editor.putString("Titlename", tvtite.getText().toString())
            editor.apply()
            editor.commit()
            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }

        }
        else if(gameType!!.contains("10")){
            // Type 10 shows the three SP/DP/TP groups and offers the ten single digits in the open
            // field, with an empty close list.
            rgmotors.visibility=View.VISIBLE
            tvtite.setText("Sp, Dp, Tp Motors")
            val editor: SharedPreferences.Editor =
                getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            // title is a String?, and calling toString on null gives the text "null". That text is
            // what gets saved when the "title" extra is absent.
            editor.putString("Titlename", title.toString())
            editor.apply()
            editor.commit()
            if(gameStatus=="2"){
                bidMode="2"
                radiomale.isEnabled=false
                radiofemale.isChecked=true
            }
            else{
                bidMode="1"
                radiomale.isChecked=true
            }

          amArray.add("0")
          amArray.add("1")
          amArray.add("2")
          amArray.add("3")
          amArray.add("4")
          amArray.add("5")
          amArray.add("6")
          amArray.add("7")
          amArray.add("8")
          amArray.add("9")



        }

       // These listeners are attached for every type, although only the type 10 branch makes
       // rgmotors visible.
       radiogroup1.setOnCheckedChangeListener(RadioCheckListener(0, this));
       radiogroup2.setOnCheckedChangeListener(RadioCheckListener(1, this));
       radiogroup3.setOnCheckedChangeListener(RadioCheckListener(2, this));

       // Reacts to every change in rg from here on. For types 6 and 7 it rebuilds both suggestion
       // lists, relabels both fields and binds fresh adapters and DropdownItemListener objects to
       // both dropdowns. For other types it only sets bidMode.
       rg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
           override fun onCheckedChanged(radiogroup: RadioGroup?, checkedId: Int) {

            // Check which radio button is selected
           selectedRadioId = rg.checkedRadioButtonId
           Log.e("idd",selectedRadioId.toString())

               // Uses the same contains tests as onCreate, so the ids that reached the type 6 or
               // type 7 branch there also take this path.
               if (gameType!!.contains("6") || gameType!!.contains("7")) {
                   if (selectedRadioId == radiomale.id) {
                       // Both lists are cleared first, so each call leaves exactly 10 and 220
                       // entries however often the radio is toggled, instead of appending another
                       // copy.
                       panaArray.clear()
                       amArray.clear()
                       // Labels and hints are rewritten with the lists, so the fields always say
                       // which one takes digits and which takes paana.
                       tvopen.setText("Open Digits")
                       tvclose.setText("Close Paana")
                       auto_complete_text_view.hint="Enter Open Digits"
                       autocompleteclose.hint="Enter Close Paana"

                       amArray.add("0")
                       amArray.add("1")
                       amArray.add("2")
                       amArray.add("3")
                       amArray.add("4")
                       amArray.add("5")
                       amArray.add("6")
                       amArray.add("7")
                       amArray.add("8")
                       amArray.add("9")

                       panaArray.add("000")
                       panaArray.add("100")
                       panaArray.add("110")
                       panaArray.add("111")
                       panaArray.add("112")
                       panaArray.add("113")
                       panaArray.add("114")
                       panaArray.add("115")
                       panaArray.add("116")
                       panaArray.add("117")
                       panaArray.add("118")
                       panaArray.add("119")
                       panaArray.add("120")
                       panaArray.add("122")
                       panaArray.add("123")
                       panaArray.add("124")
                       panaArray.add("125")
                       panaArray.add("126")
                       panaArray.add("127")
                       panaArray.add("128")
                       panaArray.add("129")
                       panaArray.add("130")
                       panaArray.add("133")
                       panaArray.add("134")
                       panaArray.add("135")
                       panaArray.add("136")
                       panaArray.add("137")
                       panaArray.add("138")
                       panaArray.add("139")
                       panaArray.add("140")
                       panaArray.add("144")
                       panaArray.add("145")
                       panaArray.add("146")
                       panaArray.add("147")
                       panaArray.add("148")
                       panaArray.add("149")
                       panaArray.add("150")
                       panaArray.add("155")
                       panaArray.add("156")
                       panaArray.add("157")
                       panaArray.add("158")
                       panaArray.add("159")
                       panaArray.add("160")
                       panaArray.add("166")
                       panaArray.add("167")
                       panaArray.add("168")
                       panaArray.add("169")
                       panaArray.add("170")
                       panaArray.add("177")
                       panaArray.add("178")
                       panaArray.add("179")
                       panaArray.add("180")
                       panaArray.add("188")
                       panaArray.add("189")
                       panaArray.add("190")
                       panaArray.add("199")
                       panaArray.add("200")
                       panaArray.add("220")
                       panaArray.add("222")
                       panaArray.add("223")
                       panaArray.add("224")
                       panaArray.add("225")
                       panaArray.add("226")
                       panaArray.add("227")
                       panaArray.add("228")
                       panaArray.add("229")
                       panaArray.add("230")
                       panaArray.add("233")
                       panaArray.add("234")
                       panaArray.add("235")
                       panaArray.add("236")
                       panaArray.add("237")
                       panaArray.add("238")
                       panaArray.add("239")
                       panaArray.add("240")
                       panaArray.add("244")
                       panaArray.add("245")
                       panaArray.add("246")
                       panaArray.add("247")
                       panaArray.add("248")
                       panaArray.add("249")
                       panaArray.add("250")
                       panaArray.add("255")
                       panaArray.add("256")
                       panaArray.add("257")
                       panaArray.add("258")
                       panaArray.add("259")
                       panaArray.add("260")
                       panaArray.add("266")
                       panaArray.add("267")
                       panaArray.add("268")
                       panaArray.add("269")
                       panaArray.add("270")
                       panaArray.add("277")
                       panaArray.add("278")
                       panaArray.add("279")
                       panaArray.add("280")
                       panaArray.add("288")
                       panaArray.add("289")
                       panaArray.add("290")
                       panaArray.add("299")
                       panaArray.add("300")
                       panaArray.add("330")
                       panaArray.add("333")
                       panaArray.add("334")
                       panaArray.add("335")
                       panaArray.add("336")
                       panaArray.add("337")
                       panaArray.add("338")
                       panaArray.add("339")
                       panaArray.add("340")
                       panaArray.add("344")
                       panaArray.add("345")
                       panaArray.add("346")
                       panaArray.add("347")
                       panaArray.add("348")
                       panaArray.add("349")
                       panaArray.add("350")
                       panaArray.add("355")
                       panaArray.add("356")
                       panaArray.add("357")
                       panaArray.add("358")
                       panaArray.add("359")
                       panaArray.add("360")
                       panaArray.add("366")
                       panaArray.add("367")
                       panaArray.add("368")
                       panaArray.add("369")
                       panaArray.add("370")
                       panaArray.add("377")
                       panaArray.add("378")
                       panaArray.add("379")
                       panaArray.add("380")
                       panaArray.add("388")
                       panaArray.add("389")
                       panaArray.add("390")
                       panaArray.add("399")
                       panaArray.add("400")
                       panaArray.add("440")
                       panaArray.add("444")
                       panaArray.add("445")
                       panaArray.add("446")
                       panaArray.add("447")
                       panaArray.add("448")
                       panaArray.add("449")
                       panaArray.add("450")
                       panaArray.add("455")
                       panaArray.add("456")
                       panaArray.add("457")
                       panaArray.add("458")
                       panaArray.add("459")
                       panaArray.add("460")
                       panaArray.add("466")
                       panaArray.add("467")
                       panaArray.add("468")
                       panaArray.add("469")
                       panaArray.add("470")
                       panaArray.add("477")
                       panaArray.add("478")
                       panaArray.add("479")
                       panaArray.add("480")
                       panaArray.add("488")
                       panaArray.add("489")
                       panaArray.add("490")
                       panaArray.add("499")
                       panaArray.add("500")
                       panaArray.add("550")
                       panaArray.add("555")
                       panaArray.add("556")
                       panaArray.add("557")
                       panaArray.add("558")
                       panaArray.add("559")
                       panaArray.add("560")
                       panaArray.add("566")
                       panaArray.add("567")
                       panaArray.add("568")
                       panaArray.add("569")
                       panaArray.add("570")
                       panaArray.add("577")
                       panaArray.add("578")
                       panaArray.add("579")
                       panaArray.add("580")
                       panaArray.add("588")
                       panaArray.add("589")
                       panaArray.add("590")
                       panaArray.add("599")
                       panaArray.add("600")
                       panaArray.add("660")
                       panaArray.add("666")
                       panaArray.add("667")
                       panaArray.add("668")
                       panaArray.add("669")
                       panaArray.add("670")
                       panaArray.add("677")
                       panaArray.add("678")
                       panaArray.add("679")
                       panaArray.add("680")
                       panaArray.add("688")
                       panaArray.add("689")
                       panaArray.add("690")
                       panaArray.add("699")
                       panaArray.add("700")
                       panaArray.add("770")
                       panaArray.add("777")
                       panaArray.add("778")
                       panaArray.add("779")
                       panaArray.add("780")
                       panaArray.add("788")
                       panaArray.add("789")
                       panaArray.add("790")
                       panaArray.add("799")
                       panaArray.add("800")
                       panaArray.add("880")
                       panaArray.add("888")
                       panaArray.add("889")
                       panaArray.add("890")
                       panaArray.add("899")
                       panaArray.add("900")
                       panaArray.add("990")
                       panaArray.add("999")
                       // Open digit with close paana counts as mode "1".
                       bidMode = "1"

                       // A new adapter is made over amArray after the refill. The threshold of 1
                       // shows suggestions from the first typed character.
                       val digitadapter = ArrayAdapter(
                           this@Game_bid,
                           android.R.layout.simple_dropdown_item_1line,
                           amArray
                       )
                       auto_complete_text_view.setAdapter(digitadapter)
                       auto_complete_text_view.threshold = 1
                       auto_complete_text_view.onItemClickListener =
                           DropdownItemListener(0, this)
                       // The open-digit layout puts the IDLE state on the close field's dismiss
                       // listener, while the paana-first layout below puts ACTIVE there.
                       autocompleteclose.setOnDismissListener(DropdownDismissState.IDLE)


                       val panaadapter = ArrayAdapter(
                           this@Game_bid,
                           android.R.layout.simple_dropdown_item_1line,
                           panaArray
                       )
                       autocompleteclose.setAdapter(panaadapter)
                       autocompleteclose.threshold = 1
                       // Indexes 0 and 1 mark the open and close fields in this layout; the
                       // paana-first layout passes 2 and 3 instead.
                       autocompleteclose.onItemClickListener =
                           DropdownItemListener(1, this)

                   } else {
                           // The roles swap here. panaArray, which feeds the close field, gets the
                           // ten digits, and amArray, which feeds the open field, gets the 220
                           // three-digit values.
                           panaArray.clear()
                       amArray.clear()
                           panaArray.add("0")
                           panaArray.add("1")
                           panaArray.add("2")
                           panaArray.add("3")
                           panaArray.add("4")
                           panaArray.add("5")
                           panaArray.add("6")
                           panaArray.add("7")
                           panaArray.add("8")
                           panaArray.add("9")
                       amArray.add("000")
                       amArray.add("100")
                       amArray.add("110")
                       amArray.add("111")
                       amArray.add("112")
                       amArray.add("113")
                       amArray.add("114")
                       amArray.add("115")
                       amArray.add("116")
                       amArray.add("117")
                       amArray.add("118")
                       amArray.add("119")
                       amArray.add("120")
                       amArray.add("122")
                       amArray.add("123")
                       amArray.add("124")
                       amArray.add("125")
                       amArray.add("126")
                       amArray.add("127")
                       amArray.add("128")
                       amArray.add("129")
                       amArray.add("130")
                       amArray.add("133")
                       amArray.add("134")
                       amArray.add("135")
                       amArray.add("136")
                       amArray.add("137")
                       amArray.add("138")
                       amArray.add("139")
                       amArray.add("140")
                       amArray.add("144")
                       amArray.add("145")
                       amArray.add("146")
                       amArray.add("147")
                       amArray.add("148")
                       amArray.add("149")
                       amArray.add("150")
                       amArray.add("155")
                       amArray.add("156")
                       amArray.add("157")
                       amArray.add("158")
                       amArray.add("159")
                       amArray.add("160")
                       amArray.add("166")
                       amArray.add("167")
                       amArray.add("168")
                       amArray.add("169")
                       amArray.add("170")
                       amArray.add("177")
                       amArray.add("178")
                       amArray.add("179")
                       amArray.add("180")
                       amArray.add("188")
                       amArray.add("189")
                       amArray.add("190")
                       amArray.add("199")
                       amArray.add("200")
                       amArray.add("220")
                       amArray.add("222")
                       amArray.add("223")
                       amArray.add("224")
                       amArray.add("225")
                       amArray.add("226")
                       amArray.add("227")
                       amArray.add("228")
                       amArray.add("229")
                       amArray.add("230")
                       amArray.add("233")
                       amArray.add("234")
                       amArray.add("235")
                       amArray.add("236")
                       amArray.add("237")
                       amArray.add("238")
                       amArray.add("239")
                       amArray.add("240")
                       amArray.add("244")
                       amArray.add("245")
                       amArray.add("246")
                       amArray.add("247")
                       amArray.add("248")
                       amArray.add("249")
                       amArray.add("250")
                       amArray.add("255")
                       amArray.add("256")
                       amArray.add("257")
                       amArray.add("258")
                       amArray.add("259")
                       amArray.add("260")
                       amArray.add("266")
                       amArray.add("267")
                       amArray.add("268")
                       amArray.add("269")
                       amArray.add("270")
                       amArray.add("277")
                       amArray.add("278")
                       amArray.add("279")
                       amArray.add("280")
                       amArray.add("288")
                       amArray.add("289")
                       amArray.add("290")
                       amArray.add("299")
                       amArray.add("300")
                       amArray.add("330")
                       amArray.add("333")
                       amArray.add("334")
                       amArray.add("335")
                       amArray.add("336")
                       amArray.add("337")
                       amArray.add("338")
                       amArray.add("339")
                       amArray.add("340")
                       amArray.add("344")
                       amArray.add("345")
                       amArray.add("346")
                       amArray.add("347")
                       amArray.add("348")
                       amArray.add("349")
                       amArray.add("350")
                       amArray.add("355")
                       amArray.add("356")
                       amArray.add("357")
                       amArray.add("358")
                       amArray.add("359")
                       amArray.add("360")
                       amArray.add("366")
                       amArray.add("367")
                       amArray.add("368")
                       amArray.add("369")
                       amArray.add("370")
                       amArray.add("377")
                       amArray.add("378")
                       amArray.add("379")
                       amArray.add("380")
                       amArray.add("388")
                       amArray.add("389")
                       amArray.add("390")
                       amArray.add("399")
                       amArray.add("400")
                       amArray.add("440")
                       amArray.add("444")
                       amArray.add("445")
                       amArray.add("446")
                       amArray.add("447")
                       amArray.add("448")
                       amArray.add("449")
                       amArray.add("450")
                       amArray.add("455")
                       amArray.add("456")
                       amArray.add("457")
                       amArray.add("458")
                       amArray.add("459")
                       amArray.add("460")
                       amArray.add("466")
                       amArray.add("467")
                       amArray.add("468")
                       amArray.add("469")
                       amArray.add("470")
                       amArray.add("477")
                       amArray.add("478")
                       amArray.add("479")
                       amArray.add("480")
                       amArray.add("488")
                       amArray.add("489")
                       amArray.add("490")
                       amArray.add("499")
                       amArray.add("500")
                       amArray.add("550")
                       amArray.add("555")
                       amArray.add("556")
                       amArray.add("557")
                       amArray.add("558")
                       amArray.add("559")
                       amArray.add("560")
                       amArray.add("566")
                       amArray.add("567")
                       amArray.add("568")
                       amArray.add("569")
                       amArray.add("570")
                       amArray.add("577")
                       amArray.add("578")
                       amArray.add("579")
                       amArray.add("580")
                       amArray.add("588")
                       amArray.add("589")
                       amArray.add("590")
                       amArray.add("599")
                       amArray.add("600")
                       amArray.add("660")
                       amArray.add("666")
                       amArray.add("667")
                       amArray.add("668")
                       amArray.add("669")
                       amArray.add("670")
                       amArray.add("677")
                       amArray.add("678")
                       amArray.add("679")
                       amArray.add("680")
                       amArray.add("688")
                       amArray.add("689")
                       amArray.add("690")
                       amArray.add("699")
                       amArray.add("700")
                       amArray.add("770")
                       amArray.add("777")
                       amArray.add("778")
                       amArray.add("779")
                       amArray.add("780")
                       amArray.add("788")
                       amArray.add("789")
                       amArray.add("790")
                       amArray.add("799")
                       amArray.add("800")
                       amArray.add("880")
                       amArray.add("888")
                       amArray.add("889")
                       amArray.add("890")
                       amArray.add("899")
                       amArray.add("900")
                       amArray.add("990")
                       amArray.add("999")

                       tvopen.setText("Open Paana")
                       tvclose.setText("Close Digit")
                       auto_complete_text_view.hint="Enter Open Paana"
                       autocompleteclose.hint="Enter Close Digit"

                       // Open paana with close digit counts as mode "2".
                       bidMode = "2"
                       val digitadapter = ArrayAdapter(
                           this@Game_bid,
                           android.R.layout.simple_dropdown_item_1line,
                           amArray
                       )
                       auto_complete_text_view.setAdapter(digitadapter)
                       auto_complete_text_view.threshold = 1
                       // The item listeners are set before the close field's new adapter, so both
                       // fields carry the indexes 2 and 3 by the time any suggestion can be
                       // picked.
                       auto_complete_text_view.onItemClickListener =
                           DropdownItemListener(2, this)
                       autocompleteclose.onItemClickListener =
                           DropdownItemListener(3, this)
                       autocompleteclose.setOnDismissListener(DropdownDismissState.ACTIVE)


                       val threeDigitClose = ArrayAdapter(
                           this@Game_bid,
                           android.R.layout.simple_dropdown_item_1line,
                           panaArray
                       )
                       // threeDigitClose wraps panaArray, which at this point holds the ten single
                       // digits.
                       autocompleteclose.setAdapter(threeDigitClose)
                       autocompleteclose.threshold = 1
                   }
               } else if (selectedRadioId == radiomale.id) {

                   bidMode = "1"
               } else {
                   bidMode = "2"

               }


           }
       })
       // With the open session over, Half Sangam checked radiofemale above, before this listener
       // was set: checking it again through the group lays out the paana-first lists.
       if (gameType!!.contains("6") && gameStatus == "2") {
           rg.clearCheck()
           radiofemale.isChecked = true
       }


        // Runs once, after the variant branch and after any listener call triggered just above, so
        // these adapters wrap the lists as they now stand. For type 6 with status "2", that is the
        // paana-first pair the listener built. These bindings last until the user toggles rg; for
        // types 6 and 7 the listener then replaces them.
        val digitadapter = ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            amArray
        )

        auto_complete_text_view.setAdapter(digitadapter)
        auto_complete_text_view.threshold = 1
        // Index 0 marks the open field and 1 the close field, the same order the radio listener
        // uses.
        auto_complete_text_view.onItemClickListener = AutoCompleteItemListener(0, this)
        // The open field's dismiss listener is set only here, so the radio listener never changes
        // it. The close field gets ACTIVE below, which the listener may later overwrite with IDLE
        // or ACTIVE.
        auto_complete_text_view.setOnDismissListener(AutoCompleteDismissState.IDLE)

        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            panaArray
        )
        autocompleteclose.setAdapter(adapter);
        autocompleteclose.threshold = 1
        autocompleteclose.onItemClickListener = AutoCompleteItemListener(1, this)
        autocompleteclose.setOnDismissListener(AutoCompleteDismissState.ACTIVE)
        // Called after every listener is attached. The reply arrives later, so the wallet, date
        // and limits stay blank or 0 for a while after the screen appears.
        getData()
        // The next and submit buttons are wired last, but their listeners can run before getData's
        // reply, while minLimit and maxLimit are still 0.
        btnnext.setOnClickListener(GameBidClickListener(0,this))
        btnsubmit.setOnClickListener(GameBidClickListener(1,this))


    }


    /**
     * Asks the server for the current date, wallet balance and bid limits for this user and game.
     * Without a network it shows a Snackbar and sends nothing. With one, the call is queued, this
     * method returns at once, and the fields are filled in onResponse.
     */
    fun getData() {
        if (ApiClient.getConnectivityUtil.isNetworkAvailable(this)) {
            // The request body is a Gson JsonObject with three fields: app_key, user_id and
            // game_id. A null userID or gameId is added as a JSON null.
            val params = JsonObject()
            val client = ApiClient.client

            params.addProperty(
                "app_key",
                "YOUR_APP_KEY"
            )
            params.addProperty("user_id", userID)
            params.addProperty("game_id", gameId)

            // enqueue runs the call off the main thread, and Retrofit on Android delivers
            // onResponse or onFailure back on the main thread, so views can be set directly in
            // both.
            ApiClient.apiService.getCurrentDate(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.isSuccessful) {
                        Log.e("res", response.toString())
                        // The Gson body is turned into text and parsed again with org.json. A null
                        // body makes the !! throw, and getString throws JSONException for a
                        // missing key, so any of these lines can end the callback before the later
                        // fields are set.
                        val responseJson = JSONObject(response.body()!!.toString())

                        walletAmount = responseJson.getString("wallet_amt")

                        // toInt throws NumberFormatException for text such as "10.5" or "", so
                        // both limits need whole-number strings. maxLimit is parsed only after
                        // minLimit succeeds, and walletAmount is already set by then.
                        minLimit = responseJson.getString("min_bid_amount").toInt()
                        maxLimit = responseJson.getString("max_bid_amount").toInt()
                        edtdate.setText(responseJson.getString("date"))
                        // The "new_date" value is stored in newDate, separately from the displayed
                        // "date".
                        newDate = responseJson.getString("new_date")
                        // The wallet label shows the reply's string as received, with no
                        // formatting or conversion.
                        tvwallet.setText(walletAmount)

                        // The date field stays visible but cannot be edited once it has been
                        // filled.
                        edtdate.isEnabled=false

                    } else {
                        // A non-2xx reply leaves every field unchanged; only code 500 gets its own
                        // message.
                        if (response.code() == 500) {
                            Toast.makeText(
                                this@Game_bid,
                                "Internal server error",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@Game_bid,
                                "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Runs when the call cannot complete or its reply cannot be converted. The
                // exception's message is shown as it is, and no field changes.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Toast.makeText(this@Game_bid, t.message, Toast.LENGTH_SHORT).show()
                }
            })

        } else {
            // mainrelay anchors the Snackbar. No request is queued, so the fields keep their
            // defaults until getData is called again.
            Snackbar.make(mainrelay, "No Internet Connection",Snackbar.LENGTH_SHORT).show() }

        }

    /**
     * Builds a fresh Dialog from dialogbidsubmit on every call. The transparent window background
     * lets the rounded drawable on the view show as the dialog's shape. Both buttons are looked up
     * through the dialog after setContentView, and the !! throws if the layout lacks either id.
     */
    fun openDialog() {
        val alertDialog = Dialog(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View =
            inflater.inflate(R.layout.dialogbidsubmit, null, false)
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogView.background = resources.getDrawable(R.drawable.roundalert)
        alertDialog.setContentView(dialogView)

        val btncancel: Button = alertDialog.findViewById<AppCompatButton>(R.id.btncancel)!!
        val btnconfirm: Button = alertDialog.findViewById<AppCompatButton>(R.id.btnconfirm)!!

        // The adapter here is built over possibleArray, which is cast without checking its
        // elements, so any ArrayList passes.
        if (gameType!!.contains("8") || gameType!!.contains("9")) {
            val preformAdap = BitForm2Adapter(
                this,
                possibleArray as ArrayList<Bitform2Model>
            )
        } else {
            val preformAdap = BitForm2Adapter(
                this,
                possibleArray as ArrayList<Bitform2Model>
            )
        }

        // BitFormAdapter gets the mode string "1" for the sangam types 6 and 7 and "2" for every
        // other type, with bitformList cast to ArrayList.
        if (gameType!!.contains("6") || gameType!!.contains("7")) {
            val preformAdap1 = BitFormAdapter(
                this,
                bitformList as ArrayList<BitformModel>,
                "1"
            )
        } else {
            val preformAdap1 = BitFormAdapter(
                this,
                bitformList as ArrayList<BitformModel>,
                "2"
            )
        }

        // Cancel gets a listener holding the dialog. Confirm gets one holding both this activity
        // and the dialog, so the submit code can reach the bid state as well as the dialog.
        btncancel.setOnClickListener(DialogCancelListener(alertDialog))
        btnconfirm.setOnClickListener(SubmitBidClickListener(this,alertDialog))

        // The dialog is shown only after both buttons are wired, so neither button can be tapped
        // before its listener is set.
        alertDialog.show()

    }
}
