/*
 * Shows a list of registered products for the current work mode (GYMNO) and lets the user select a
 * row, open it for editing or reset the whole list. onCreate turns the shared appExtVar settings
 * into up to seven filter values in sqlCond and asks the view model for a LiveData list. onStart
 * binds that list to a new adapter and wires the function buttons. onResume clears any selection
 * and starts the barcode decoder, and onPause releases it. The bulk reset reuses the same sqlCond
 * values so it acts on the same filter as the list.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.DBLCLICK_INTVL
import com.dorsavio.stormhtsystem.databinding.ActivitySholistBinding
import com.dorsavio.stormhtsystem.db.ShohinListRec
import com.dorsavio.stormhtsystem.ui.ShohinListAdapter
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ShohinListClass : AppCompatActivity() {
    /**
     * Built once in onCreate; onStart observes it again on every start.
     */
    private lateinit var shohinList: LiveData<List<ShohinListRec>>
    lateinit var VibService: Vibrator
    /**
     * ROWID of the last tapped row for double-tap detection; 0 means no pending first tap.
     */
    private var actTapPos = 0
    /**
     * True only when the last tap left its row selected; funcPanel4 needs this and actROWID > 0 to
     * open the edit screen.
     */
    var actTapSel = false
    /**
     * Time in milliseconds of the pending first tap, compared against DBLCLICK_INTVL.
     */
    private var actTapSt = 0L
    private var barcodeManager: BarcodeManager? = null
    lateinit var binding : ActivitySholistBinding
    val myApp = StormHTApplication.getInstance()
    val CmnProc = CmnProc()
    private val className = javaClass.simpleName
    /**
     * ROWID of the last tapped row, or -1 after onResume clears the selection.
     */
    var actROWID = -1
    /**
     * Positional filter values for getShohinList and delShohinList; what each slot means depends
     * on GYMNO, and unused slots stay empty strings.
     */
    private var sqlCond = arrayOf("","","","","","","")
    private val vibrationEffect = VibrationEffect.createOneShot(100,VibrationEffect.DEFAULT_AMPLITUDE)
    /**
     * Dismissed in onResume if its dialog exists.
     */
    private val progressDialog = ProgressDialog.newInstance(1, "処理中･･･")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wkActName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag", "[$className.$wkActName] 検品状況照会 開始.")
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        binding = ActivitySholistBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        val vModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // Dates in appExtVar are slash-separated; three parts are joined with month and day
        // left-padded to two digits, so parts ["Y","3","12"] give "Y0312". Any other shape passes
        // through unchanged, and an empty value stays empty.
        var cSDATE = ""
        if (myApp.appExtVar.SDATE != "") {
            val wkDt = myApp.appExtVar.SDATE.split("/")
            cSDATE = if(wkDt.size == 3){
                "${wkDt[0]}" + ("0" + "${wkDt[1]}").substring(("0" + "${wkDt[1]}").length -2) +
                        ("0" + "${wkDt[2]}").substring(("0" + "${wkDt[2]}").length -2)
            } else {
                myApp.appExtVar.SDATE
            }
        }

        var cDDATE = ""
        if (myApp.appExtVar.DDATE != "") {
            val wkDt = myApp.appExtVar.DDATE.split("/")
            // Same padding as SDATE, with the same pass-through for a value not in three parts.
            cDDATE = if(wkDt.size == 3){
                "${wkDt[0]}" + ("0" + "${wkDt[1]}").substring(("0" + "${wkDt[1]}").length -2) +
                    ("0" + "${wkDt[2]}").substring(("0" + "${wkDt[2]}").length -2)
            } else {
                myApp.appExtVar.DDATE
            }
        }

        var cTDATE = ""
        if (myApp.appExtVar.TDATE != "") {
            val wkDt = myApp.appExtVar.TDATE.split("/")
            // Same padding and pass-through as DDATE.
            cTDATE = if(wkDt.size == 3){
                "${wkDt[0]}" + ("0" + "${wkDt[1]}").substring(("0" + "${wkDt[1]}").length -2) +
                    ("0" + "${wkDt[2]}").substring(("0" + "${wkDt[2]}").length -2)
            } else {
                myApp.appExtVar.TDATE
            }
        }

        // Cleared before filling so slots unused by the chosen GYMNO stay empty.
        sqlCond[0] = ""
        sqlCond[1] = ""
        sqlCond[2] = ""
        sqlCond[3] = ""
        sqlCond[4] = ""
        sqlCond[5] = ""
        sqlCond[6] = ""
        // Modes 11, 21 and 31 filter by the two owner codes and REGNO; every other mode fills a
        // date and code layout of its own, and an unlisted GYMNO leaves all seven slots empty.
        if (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") {
            sqlCond[0] = myApp.appEnvOWNCD[0]
            sqlCond[1] = myApp.appEnvOWNCD[1]
            sqlCond[2] = myApp.appExtVar.REGNO
        } else if (myApp.appExtVar.GYMNO == "12") {
            sqlCond[0] = cSDATE
            sqlCond[1] = myApp.appExtVar.TNTCD
            sqlCond[2] = cDDATE
            sqlCond[3] = myApp.appExtVar.AITSKCD1
            sqlCond[4] = myApp.appExtVar.TORKBNCD
        } else if (myApp.appExtVar.GYMNO == "22") {
            sqlCond[0] = cSDATE
            sqlCond[1] = myApp.appExtVar.TNTCD
            sqlCond[2] = cDDATE
            sqlCond[3] = myApp.appExtVar.AITSKCD1
            sqlCond[4] = myApp.appExtVar.AITSKCD2
            sqlCond[5] = myApp.appExtVar.TORKBNCD
        } else if (myApp.appExtVar.GYMNO == "32") {
            sqlCond[0] = cSDATE
            sqlCond[1] = myApp.appExtVar.TNTCD
            sqlCond[2] = cDDATE
            sqlCond[3] = myApp.appExtVar.AITSKCD1
            sqlCond[4] = myApp.appExtVar.AITSKCD2
            sqlCond[5] = myApp.appExtVar.TORKBNCD
            sqlCond[6] = myApp.appExtVar.PACKNO

        } else if (myApp.appExtVar.GYMNO == "4") {
            sqlCond[0] = myApp.appExtVar.TNTCD
            sqlCond[1] = myApp.appExtVar.TANANO
            sqlCond[2] = cTDATE
        } else if (myApp.appExtVar.GYMNO == "5") {
            sqlCond[0] = cSDATE
            sqlCond[1] = myApp.appExtVar.TNTCD
            sqlCond[2] = cDDATE
            sqlCond[3] = myApp.appExtVar.AITSKCD1
            sqlCond[4] = myApp.appExtVar.AITSKCD2
            sqlCond[5] = myApp.appExtVar.TORKBNCD
        } else if (myApp.appExtVar.GYMNO == "6") {
            sqlCond[0] = cDDATE
            sqlCond[1] = myApp.appExtVar.TNTCD
            sqlCond[2] = myApp.appExtVar.TORKBNCD
        }
        // All seven slots are always passed; the view model receives GYMNO to tell which slots
        // apply.
        shohinList = vModel.getShohinList(
            myApp.appExtVar.GYMNO, sqlCond[0], sqlCond[1], sqlCond[2]
            ,sqlCond[3], sqlCond[4], sqlCond[5], sqlCond[6]
        )

    }

    override fun onStart() {
        super.onStart()
        myApp.CONTEXT = this
        // A new adapter is made on every start, and a tap on a row goes to adapterOnClick.
        val shohinListAdapter = ShohinListAdapter(myApp.appEnv.DSPREFFIRSTLINE) { adapterOnClick(it) }
        binding.sholistview.adapter = shohinListAdapter
        binding.sholistview.layoutManager = LinearLayoutManager(this)

        shohinList.removeObservers(this)  // the observer of the previous start fed the adapter it replaced
        shohinList.observe(this, {
            shohinListAdapter.submitList(it)
        })

        // An unlisted GYMNO leaves the title empty.
        val strTtlN: String = when (myApp.appExtVar.GYMNO) {
            "11" -> getString(R.string.G11Title)
            "21" -> getString(R.string.G21Title)
            "31" -> getString(R.string.G31Title)
            "12" -> getString(R.string.G12Title)
            "22" -> getString(R.string.G22Title)
            "32" -> getString(R.string.G32Title)
            "4" -> getString(R.string.G4Title)
            "5" -> getString(R.string.G5Title)
            "6" -> getString(R.string.G6Title)
            else -> ""
        }
        this.title = strTtlN

        // Modes 11, 21 and 31 show expected/checked counts in the third column; the others show a
        // quantity.
        if (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") {
            binding.listTitle3.text = "予/検"
        } else {
            binding.listTitle3.text = "数量"
        }

        binding.funcPanel1.text = "戻る"
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_back, 0, 0)
        // The same mode split picks between clearing counts and deleting rows, matching the
        // branches in RegistShohinReset.
        if (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") {
            binding.funcPanel2.text = "全ｸﾘｱ"
            binding.funcPanel2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_list_eraser, 0, 0)
        } else {
            binding.funcPanel2.text = "全削除"
            binding.funcPanel2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_trash, 0, 0)
        }
        // The third panel has no action on this screen.
        binding.funcPanel3.isEnabled = false
        binding.funcPanel4.text = "選択"
        binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_checkbox, 0, 0)

        binding.funcPanel1.setOnClickListener {
            finish()
        }
        binding.funcPanel2.setOnClickListener {
            // Returns early when chkRapidtap reports a repeated tap, so one press cannot open two
            // dialogs.
            if (CmnProc.chkRapidtap(VibService)) {
                return@setOnClickListener
            }

            // An empty list shows a notice instead of the confirmation dialog.
            if (shohinListAdapter.currentList.size == 0) {
                CmnProc.msgbox(this, "確認", "対象データがありません。") {
                    hideSystemUI()
                }
                return@setOnClickListener
            }

            var finmsg = ""
            var kmsg = ""
            if (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") {
                kmsg = "検品数を全行クリアし検品をやりなおしますか？\n確定状態も解除されます。"
                finmsg = "検品数をクリアしました。"
            } else {
                // For delete modes kmsg starts as the mode's name and the question is appended
                // below; an unlisted GYMNO gets only the question.
                when(myApp.appExtVar.GYMNO) {
                    "4" -> { kmsg = "棚卸" }
                    "5" -> { kmsg = "移動" }
                    "6" -> { kmsg = "売上" }
                    "12" -> { kmsg = "仕入入荷" }
                    "22" -> { kmsg = "移動入荷" }
                    "32" -> { kmsg = "出荷" }
                }
                kmsg += "を全削除し登録をやりなおしますか？"
                finmsg = "商品登録を全削除しました。"
            }
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("確認")
            alertDialog.setMessage(kmsg)
            // The button labelled いいえ only restores immersive mode; the one labelled はい runs the
            // reset.
            alertDialog.setPositiveButton("いいえ") { _, _ ->
                hideSystemUI()
            }
            alertDialog.setNegativeButton("はい") { _, _ ->
                RegistShohinReset()
                Snackbar.make(binding.SnackbarSpacer, finmsg, Snackbar.LENGTH_SHORT).show()
                // In delete modes the screen closes about 900 ms later on a background coroutine,
                // leaving time for the Snackbar; in clear modes it stays open on the refreshed
                // list.
                if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
                    GlobalScope.launch {
                        Thread.sleep(900)
                        finish()
                    }
                }
                hideSystemUI()
            }
            // Not cancelable, so the dialog ends only through one of its two buttons.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
        binding.funcPanel4.setOnClickListener {
            if (CmnProc.chkRapidtap(VibService)) {
                return@setOnClickListener
            }

            // Needs a row that is both recorded and still selected; a second tap that deselected
            // the row leaves actTapSel false.
            if (actROWID > 0 && actTapSel){
                val intent = Intent(this@ShohinListClass, ShohinEditClass::class.java)
                startActivity(intent)
                overridePendingTransition(0, 0)
            } else {
                CmnProc.msgbox(this@ShohinListClass,"確認","商品を選択して下さい。") {
                    hideSystemUI()
                }
            }
        }

        // A message left in RSPSNKMSG is shown once on return and then cleared so it does not
        // repeat on the next start.
        if (myApp.appExtVar.RSPSNKMSG != "") {
            Snackbar.make(binding.SnackbarSpacer, myApp.appExtVar.RSPSNKMSG, Snackbar.LENGTH_SHORT).show()
            myApp.appExtVar.RSPSNKMSG = ""
        }

    }

    override fun onResume() {
        super.onResume()
        if (progressDialog.dialog != null) {
            progressDialog.dismiss()
        }
        // The adapter set in onStart is always in place here because onStart runs before onResume.
        val shohinListAdapter = binding.sholistview.adapter as ShohinListAdapter
        // Selection flags live on the list items, so they are reset in place and the whole list
        // redrawn; actTapSel is not reset here.
        for(i in 0 until shohinListAdapter.currentList.size) {
            shohinListAdapter.currentList[i].SELFLG = 0
        }
        shohinListAdapter.notifyDataSetChanged()
        actROWID = -1
        hideSystemUI()
        // The decoder is started here and released in onPause, so it is held only while the screen
        // is in the foreground.
        initDecoder()
    }

    override fun onPause() {
        super.onPause()
        deinitDecoder()
    }

    /**
     * Turns off the closing animation on every finish, including the delayed one after a delete.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun adapterOnClick(rec:ShohinListRec) {
        // Keeps at most one row selected: the tapped row toggles and every other row is cleared.
        val shohinListAdapter = binding.sholistview.adapter as ShohinListAdapter
        actTapSel = false
        for(i in 0 until shohinListAdapter.currentList.size) {
            if (shohinListAdapter.currentList[i].ROWID == rec.ROWID) {
                if(shohinListAdapter.currentList[i].SELFLG == 0) {
                    shohinListAdapter.currentList[i].SELFLG = 1
                    actTapSel = true
                } else {
                    shohinListAdapter.currentList[i].SELFLG = 0
                }
            } else {
                shohinListAdapter.currentList[i].SELFLG = 0
            }
        }
        shohinListAdapter.notifyDataSetChanged()

        // Activity間 引数取り渡し
        actROWID = rec.ROWID
        // Copies the tapped record into the application-wide appExtVar before any edit screen
        // opens.
        myApp.appExtVar.ROWID = rec.ROWID
        myApp.appExtVar.BARCD1 = rec.BARCD1
        myApp.appExtVar.BARCD2 = rec.BARCD2
        myApp.appExtVar.PREQTY = rec.PREQTY
        myApp.appExtVar.CHKQTY = rec.CHKQTY

        // タップ時間にて起動方法分岐
        if (actTapPos == 0) {
            actTapSt = System.currentTimeMillis()
            actTapPos = rec.ROWID
            return
        }
        if (actTapPos != rec.ROWID) {
            actTapSt = System.currentTimeMillis()
            actTapPos = rec.ROWID
            return
        }

        if ((System.currentTimeMillis() - actTapSt) > DBLCLICK_INTVL) {
            actTapSt = System.currentTimeMillis()
            actTapPos = rec.ROWID
            return
        }
        // Cleared so a third quick tap counts as a new first tap.
        actTapSt = 0
        actTapPos = 0

        startActivity(Intent(this, ShohinEditClass::class.java))
        overridePendingTransition(0, 0)
    }

    fun RegistShohinReset() {
        val wkActName = Thread.currentThread().stackTrace[2].methodName
        // Looks up the view model by the same factory as onCreate, so it reaches the same
        // repository.
        val vModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        if (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") {
            // runBlocking holds the calling thread, here the UI thread, until the reset finishes,
            // so the Snackbar and delayed finish come after it.
            runBlocking {
                vModel.resetKenpinsu(myApp.appExtVar.GYMNO
                    ,myApp.appEnvOWNCD[0], myApp.appEnvOWNCD[1], myApp.appExtVar.REGNO)
            }
            // Clearing counts also resets the confirmed flag, as the dialog text says.
            myApp.appExtVar.CFMFLG = "0"
            Log.d("debugTag", "[$className.$wkActName] 検品数の全クリアを実行 [GYMNO]${myApp.appExtVar.GYMNO},[REGNO].")
        } else {
            runBlocking {
                // Passes the same GYMNO and sqlCond values used to build the list, so the delete
                // uses the same filter as the rows shown.
                vModel.delShohinList(
                    myApp.appExtVar.GYMNO, sqlCond[0], sqlCond[1], sqlCond[2]
                    ,sqlCond[3], sqlCond[4], sqlCond[5], sqlCond[6]
                )
            }
            Log.d("debugTag", "[$className.$wkActName] 登録商品の全削除を実行 [GYMNO]${myApp.appExtVar.GYMNO}.")
        }
    }

    /**
     * Back does nothing; the screen is left only through funcPanel1 or the finish after a delete.
     */
    override fun onBackPressed() {
        return
    }

    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // The listener is added before init so the connect callback can reach configureDecoder.
        barcodeManager = BarcodeManager(this).apply {
            addListener(eventListener)
        }
        barcodeManager!!.init()
    }

    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // Safe-call order: deinit, drop the listener, then clear the field so a later onResume
        // builds a new manager.
        barcodeManager?.deinit()
        barcodeManager?.removeListener()
        barcodeManager = null
    }

    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        // Turns off the scanner's scan key once the decoder reports it is connected.
        barcodeManager?.set("scanner.scan_key.enable","false")
    }

    private val eventListener = object : EventListener {
        // Scanned data is ignored on this screen; only the connect event is handled.
        override fun onReadData(data: BarcodeData) {}
        override fun onDecodeStart()                {}
        override fun onDecodeStop()                 {}
        override fun onDecodeTimeout()              {}
        override fun onDecoderConnected() {
            configureDecoder()
        }
        override fun onDecoderDisconnected()        {}
    }

    /**
     * Reapplies immersive full-screen; callers run it after dialogs close and on resume.
     */
    fun hideSystemUI() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Lay the content out under the status bar
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
}
