/*
 * Runs a barcode registration screen whose layout, required checks and database target all depend
 * on myApp.appExtVar.GYMNO. A scan, a typed barcode pair or the product selection dialog puts
 * barcodes into the global BARCD1/BARCD2; dispShohin looks the product up and fills the fields,
 * and for GYMNO 11, 21 and 31 dispKenpin also loads the planned and already-read counts. The item
 * on screen stays pending while flgUPDStts is true, and the next barcode event saves it first:
 * ShohinRegist inserts a record for most GYMNO values, and SuryoUpdate adds to a count record for
 * 11, 21 and 31, after preSaveContorol or the checks in ScanDataProcess validate the inputs.
 * isScanProcessing works as a lock: entry points test or set it, and any alert left open clears it
 * from its listener, so scanning stays blocked while a dialog is up. The decoder is built in
 * onResume and torn down in onPause, while onStart resets state and attaches every listener.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.snackbar.Snackbar
import com.ralvotec.scannersdk.BarcodeData
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.common.AppBarcodeEventListener
import com.dorsavio.stormhtsystem.common.AppBarcodeManager
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.DEBUGTAG
import com.dorsavio.stormhtsystem.common.SelectShohinDialog
import com.dorsavio.stormhtsystem.common.SelectShohinViewModel
import com.dorsavio.stormhtsystem.common.SelectShohinViewModelFactory
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlin.jvm.internal.Ref
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking

@Suppress("DEPRECATED", "UNUSED_PARAMETER", "NAME_SHADOWING", "FunctionName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE", "RedundantSamConstructor", "RedundantSemicolon")
class ShohinRegistClass : AppCompatActivity() {

    companion object {
        /**
         * Fragment tag given to every alert shown here; a held dialogFragment with a non-empty tag
         * is how the barcode-2 listener and the posted block in ScanDataProcess tell that an alert
         * is still open and the scan lock must stay on.
         */
        const val ALERT_DIALOG_TAG = "AlertDialog"
        /**
         * Request code passed to every AlertDialogFragmentEx created in this class; nothing here
         * tells the dialogs apart by it.
         */
        const val ALERT_REQUEST_CODE = 10001
    }

    /**
     * Inflated in onCreate, so every listener and method that touches views depends on onCreate
     * having run first.
     */
    lateinit var binding: ActivityShodtlBinding
    /**
     * Product master row written by getShohinInfo and read by dispShohin only after that lookup
     * returned true; being lateinit, reading it before the first lookup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var PDSHOMRec: PDSHOM
    /**
     * Application singleton whose appEnv and appExtVar fields decide nearly every branch here and
     * also carry the global BARCD1/BARCD2 used as lookup keys.
     */
    val myApp = StormHTApplication.getInstance()
    val CmnProc = CmnProc()
    val className = this::class.java.simpleName
    /**
     * The alert currently open, or null. Set when an alert is shown, set back to null by that
     * alert's listener, and dropped in onPause.
     */
    var dialogFragment: DialogFragment? = null
    /**
     * Read state used by ScanDataProcess: 0 nothing held, 1 an upper barcode held and a lower one
     * awaited, 2 the reverse, 10 a complete read ready to be looked up. The barcode-2 listener and
     * selectedShohinFromHinNo reset it to 0.
     */
    var ProgressID: Int = 0
    /**
     * Set in onStart and fetched again in several methods before use; errorBeepVib and
     * errorBeepVibTwice vibrate through it.
     */
    lateinit var VibService: Vibrator
    /**
     * True between a finger release on barcode field 1 and that field losing focus; its text
     * watcher clears the screen only while this is true, so setText calls on an untouched field do
     * not trigger clearInputAll.
     */
    private var isTouchBarcode1 = false
    /**
     * Same flag for barcode field 2; finishing barcode 1 with the keyboard also sets it, so
     * deleting barcode 2 afterwards clears the screen even without a touch on that field.
     */
    private var isTouchBarcode2 = false
    /**
     * Whether a count record exists for the item on screen: dispKenpin sets it true and back to
     * false when the item is not scheduled, and SuryoUpdate updates the record when it is true or
     * inserts one and sets it true when it is false.
     */
    private var flgKPNExist: Boolean = false
    /**
     * True while a product is displayed and waiting to be saved; the next scan or barcode entry
     * saves or drops it first, and every save path sets it back to false.
     */
    var flgUPDStts: Boolean = false
    /**
     * Price for GYMNO 32 derived from JYODAI and GDLATE in dispShohin and selectedShohinFromHinNo,
     * then shown in the Number2 fields.
     */
    private var gGEDAI = 0
    /**
     * Already-read count loaded by dispKenpin for GYMNO 11, 21 and 31, 0 when no record is found;
     * dispShohin and selectedShohinFromHinNo copy it into textNumber2a.
     */
    private var gChkQty = 0
    /**
     * Planned count from the same record; it goes into textNumber1a, which SuryoUpdateChk compares
     * against.
     */
    private var gPreQty = 0
    /**
     * When true the zero-quantity warning is skipped. dispKenpin's not-scheduled dialog sets it
     * from the listener that zeroes the quantity, and each save or drop of an item resets it.
     */
    var flgMSGCtrl: Boolean = false

    private val newActivityRequestCode = 1
    /**
     * Barcodes of the product currently shown, written by dispShohin and selectedShohinFromHinNo.
     * Save paths use them as the record key ahead of the fields, and a failed pre-save check
     * writes them back into the fields.
     */
    var gPreBARCD1 = ""
    var gPreBARCD2 = ""

    /**
     * Field names inserted into the required-input messages; onStart sets them per GYMNO, and
     * gNumFldNm2 stays empty for every GYMNO other than 12, 32 and 6.
     */
    var gNumFldNm1 = ""
    var gNumFldNm2 = ""
    var gNumFldNm3 = ""

    /**
     * Quantity accepted for a count update on GYMNO 11, 21 and 31, kept as text. suryoCheck copies
     * the typed quantity in only when it passes the plan check, so it can lag field 3; SuryoUpdate
     * adds it to the already-read count and resets it to "0".
     */
    var gQuantity = "0"
    /**
     * One 80 ms pulse at amplitude 100 on the 1 to 255 scale; VibrationEffect exists only from API
     * 26, so older devices get null here.
     */
    private val vibrationEffect = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        VibrationEffect.createOneShot(80, 100)
    } else {
        null
    }
    /**
     * Created once with the activity; onResume and onPause dismiss it only when its dialog is
     * non-null, that is once it has been shown.
     */
    private val progressDialog = ProgressDialog.newInstance(1,"処理中･･･")
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread; ScanDataProcess queues its screen redraw through it.
     */
    val handler = Handler()

//***<キーイベント>
    var barcodeManager: AppBarcodeManager? = null
    /**
     * Left and right scan-key press and release actions, the four actions meant for use with
     * broadcastScanReceiver.
     */
    val intentFilter = IntentFilter().apply {
        addAction("jp.co.fenretix.intent.action.SCAN_LEFT_KEYDOWN")
        addAction("jp.co.fenretix.intent.action.SCAN_LEFT_KEYUP")
        addAction("jp.co.fenretix.intent.action.SCAN_RIGHT_KEYDOWN")
        addAction("jp.co.fenretix.intent.action.SCAN_RIGHT_KEYUP")
    }

    /**
     * deinitDecoder unregisters this receiver and ignores the exception thrown when it is not
     * registered.
     */
    val broadcastScanReceiver: BroadcastReceiver = ScanBroadcastReceiver(this)

    /**
     * Activity-scoped and created lazily with the app repository on first access; its dialogResult
     * and selectedItem carry the outcome of the product selection dialog.
     */
    private val viewModel: SelectShohinViewModel by viewModels {
        SelectShohinViewModelFactory((application as StormHTApplication).repository)
    }

    /**
     * Attached to each new AppBarcodeManager in initDecoder and detached again in deinitDecoder
     * through removeListener.
     */
    private val eventListener: AppBarcodeEventListener = ScanEventListener(this)


    /**
     * Only inflates the layout and observes the selection result; listeners and the per-GYMNO
     * layout are set up in onStart, which runs after this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The method name is read from a fixed depth of the current stack trace and used only
        // inside log text.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag", "[$className.$methodName] 商品登録 開始.")

        binding = ActivityShodtlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //商品情報選択用
        viewModel.dialogResult.observe(this, Observer {
            // Observing with this activity as owner delivers results only while it is started.
            // Cancel releases the scan lock that the title click took before showing the selection
            // dialog, and Ok hands over to selectedShohinFromHinNo, which releases it on its own
            // paths.
            Log.d("debug", "dialogResult.observe[${it.ordinal}], ${viewModel.selectedItem}")
            when (it) {
                SelectShohinViewModel.DialogResult.Ok -> selectedShohinFromHinNo()
                SelectShohinViewModel.DialogResult.Cancel -> setScanProcessing(false)
                null, SelectShohinViewModel.DialogResult.Init -> {
                    // no action
                }
            }
        })
    }

    /**
     * Shows the shared progress dialog under a fixed tag; onResume and onPause dismiss it again.
     */
    private fun showProgressDialog() {
        progressDialog.show(supportFragmentManager, "aaa")
    }

    // Override methods.
    // region Override onStart
    override fun onStart() {
        // Runs every time the screen becomes visible, so it resets the screen state, applies the
        // layout for the current GYMNO and attaches all listeners before initialDisp blanks the
        // fields; the decoder itself is built later in onResume.
        super.onStart()

        viewModel.onCreated()

        // Result of the pre-save control, shared by the barcode listeners.
        val contFlg = Ref.IntRef()
        // 0 means load the new barcode; the barcode-2 listener overwrites the value on each
        // keyboard action and the listener captures this holder rather than a plain local.
        contFlg.element = 0

        // Both services are looked up here so that the listeners created below can capture imm.
        VibService = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // CONTEXT in the application object is pointed at this activity every time it starts.
        myApp.CONTEXT = this

        // region Init(Global).
        flgUPDStts = false
        // Together with the flgUPDStts reset just above, this drops any item left pending when the
        // screen was last left: no save is attempted for it.
        flgKPNExist = false
        flgMSGCtrl = false
        gPreBARCD1 = ""
        gPreBARCD2 = ""
        gGEDAI = 0
        myApp.appExtVar.BARCD1 = ""
        myApp.appExtVar.BARCD2 = ""
        gQuantity = "0"
        // End region

        // region Set the Titles from GYMNO.
        when (myApp.appExtVar.GYMNO) {
            "4" -> {
                // Each known GYMNO sets the title and both header labels; any other value empties
                // the title and labelKEYCD and leaves labelSIJINo as the layout had it.
                title = getString(R.string.G4Title)
                binding.labelSIJINo.text = "（棚 卸 日）"
                binding.labelKEYCD.text = "（棚　No）"
            }
            "5" -> {
                title = getString(R.string.G5Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（移 動 先）"
            }
            "6" -> {
                title = getString(R.string.G6Title)
                binding.labelSIJINo.text = "（売 上 日）"
                binding.labelKEYCD.text = ""
            }
            "32" -> {
                title = getString(R.string.G32Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（出 荷 先）"
            }
            "31" -> {
                title = getString(R.string.G31Title)
                binding.labelSIJINo.text = getString(R.string.ItemNameKenpinNo2)
                binding.labelKEYCD.text = "（出 荷 先）"
            }
            "22" -> {
                title = getString(R.string.G22Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（出 庫 元）"
            }
            "21" -> {
                title = getString(R.string.G21Title)
                binding.labelSIJINo.text = getString(R.string.ItemNameKenpinNo2)
                binding.labelKEYCD.text = "（出 庫 元）"
            }
            "12" -> {
                title = getString(R.string.G12Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（仕 入 先）"
            }
            "11" -> {
                title = getString(R.string.G11Title)
                binding.labelSIJINo.text = getString(R.string.ItemNameKenpinNo2)
                binding.labelKEYCD.text = "（仕 入 先）"
            }
            else -> {
                title = ""
                binding.labelKEYCD.text = ""
            }
        }
        // End region

        // region Set items Space and charactor.
        // Init "Label", "TextView".
        if (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") {
            // Init the TORKBNNM.
            binding.Line3Spacer1.layoutParams.height = 0
            // Rows are collapsed by setting height 0 in addition to INVISIBLE, because INVISIBLE
            // alone still reserves the row's space.
            binding.Line3Spacer2.layoutParams.height = 0
            binding.labelTORKBN.visibility = View.INVISIBLE
            binding.labelTORKBN.layoutParams.height = 0
            binding.textTORKBN.visibility = View.INVISIBLE
            binding.textTORKBN.layoutParams.height = 0
            // Init the gNumFldNm1~3 and NumLabel.
            binding.labelNumber1.text = "予 定 数"
            binding.labelNumber2.text = "既 読 数"
            binding.labelNumber3.text = "登 録 数"
            // For 11, 21 and 31 the three number rows show planned, already read and to register,
            // matching what dispShohin writes into textNumber1a, textNumber2a and textNumber3.
            gNumFldNm1 = "予定数"
            gNumFldNm2 = "既読数"
            gNumFldNm3 = "登録数"
        } else {
            // Init the KeyNM.
            binding.textKEYNM.visibility = View.INVISIBLE
            binding.textKEYNM.layoutParams.height = 0
            // Init the TORKBNNM.
            if (myApp.appExtVar.GYMNO == "4") {
                // For GYMNO 4 the TORKBN row keeps its height but is not drawn.
                binding.labelTORKBN.visibility = View.INVISIBLE
                binding.textTORKBN.visibility = View.INVISIBLE
            }

            if (myApp.appExtVar.GYMNO == "6") {
                // GYMNO 6 has no key-code row, so that row collapses and the padding of rows 1 and
                // 2 is adjusted to the remaining layout.
                binding.Line2.layoutParams.height = 0
                binding.labelKEYCD.visibility = View.INVISIBLE
                binding.labelKEYCD.layoutParams.height = 0
                binding.textKEYCD.text = ""
                binding.Line3Spacer1.layoutParams.height = 0
                binding.Line3Spacer2.layoutParams.height = 0
                binding.Line1.setPadding(8, 0, 5, 0)
                binding.Line2.setPadding(8, 0, 5, 0)
            }
            // Init the gNumFldNm1~3 and NumLabel.
            binding.labelNumber1.text = " 上　代"

            // The message names are the label texts without their spacing, so a required-input
            // message reads as the field name followed by the prompt.
            gNumFldNm1 = "上代"
            binding.labelNumber3.text = " 数　量"
            gNumFldNm3 = "数量"
            // The Number2 label and name depend on GYMNO; for 4, 5 and 22 both stay empty and the
            // row is collapsed further down.
            if (myApp.appExtVar.GYMNO == "12") {
                binding.labelNumber2.text = " 原　価"
                gNumFldNm2 = "原価"
            } else if (myApp.appExtVar.GYMNO == "32") {
                binding.labelNumber2.text = " 下　代"
                gNumFldNm2 = "下代"
            } else if (myApp.appExtVar.GYMNO == "6") {
                binding.labelNumber2.text = " 売　価"
                gNumFldNm2 = "売価"
            } else {
                binding.labelNumber2.text = ""
                gNumFldNm2 = ""
            }
        }

        // The second barcode field is used only when two barcodes are read.
        binding.textBARCD2b.isEnabled = myApp.appEnv.DANSUU != 1

        // Number1: editable field for 12 and 32, display field otherwise.
        if (myApp.appExtVar.GYMNO != "12" && myApp.appExtVar.GYMNO != "32") {
            (binding.textNumber1a.layoutParams as LinearLayout.LayoutParams).weight = 3F
            (binding.textNumber1b.layoutParams as LinearLayout.LayoutParams).weight = 0F
            // The a and b views share one row: weight 3 gives the visible one the full width and
            // weight 0 squeezes the other to nothing, so exactly one of the display TextView and
            // the editable field takes space.
            binding.textNumber1a.visibility = View.VISIBLE
            binding.textNumber1b.visibility = View.INVISIBLE
        } else {
            (binding.textNumber1a.layoutParams as LinearLayout.LayoutParams).weight = 0F
            (binding.textNumber1b.layoutParams as LinearLayout.LayoutParams).weight = 3F
            binding.textNumber1a.visibility = View.INVISIBLE
            binding.textNumber1b.visibility = View.VISIBLE
        }

        // Number2: hidden for 22, 4 and 5; editable field for 12, 32 and 6.
        if (myApp.appExtVar.GYMNO == "22" || myApp.appExtVar.GYMNO == "4" || myApp.appExtVar.GYMNO == "5"
        ) {
            // Both Number2 fields are blanked as well as hidden, so no stale value is left in
            // them.
            binding.Lineb.layoutParams.height = 0
            binding.labelNumber2.visibility = View.INVISIBLE
            binding.labelNumber2.layoutParams.height = 0
            binding.textNumber2a.text = ""
            binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        } else if (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "32" || myApp.appExtVar.GYMNO == "6") {
            (binding.textNumber2a.layoutParams as LinearLayout.LayoutParams).weight = 0F
            (binding.textNumber2b.layoutParams as LinearLayout.LayoutParams).weight = 3F
            binding.textNumber2a.visibility = View.INVISIBLE
            binding.textNumber2b.visibility = View.VISIBLE
            // With FGGBKA set, GYMNO 12 hides the editable field too, so neither half of Number2
            // shows, while dispShohin still fills textNumber2b and ShohinRegist still saves it.
            if (myApp.appExtVar.GYMNO == "12" && myApp.appEnv.FGGBKA) {
                binding.textNumber2b.visibility = View.INVISIBLE
            }
        } else {
            (binding.textNumber2a.layoutParams as LinearLayout.LayoutParams).weight = 3F
            (binding.textNumber2b.layoutParams as LinearLayout.LayoutParams).weight = 0F
            binding.textNumber2a.visibility = View.VISIBLE
            binding.textNumber2b.visibility = View.INVISIBLE
        }
        // Quantity accepts signed numbers.
        if (myApp.appExtVar.GYMNO == "4") {
            // Because a sign can be typed here, the required-input checks treat a lone + or - as
            // empty.
            binding.textNumber3.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }

        // PS
        if (myApp.appExtVar.GYMNO != "6") {
            // The PS row is used only by GYMNO 6, whose spinner index is saved as PSFLG.
            binding.Lined.layoutParams.height = 0
            binding.labelNumber4.visibility = View.INVISIBLE
            binding.labelNumber4.layoutParams.height = 0
            binding.selctPS.visibility = View.INVISIBLE
            binding.selctPS.layoutParams.height = 0
        }
        // End region

        // Display the Torikbn name of Obtaibed Variables.
        binding.textTORKBN.text = myApp.appExtVar.TORKBNNM
        // Display the DLate name of Obtaibed Variables.
        if (myApp.appExtVar.GYMNO == "32") {
            // Shows LATEKBN, GDLATE and a percent sign, the same two values the GYMNO 32 price
            // calculation reads.
            binding.textDLATE.text = myApp.appExtVar.LATEKBN + myApp.appExtVar.GDLATE + "%"
        }
        // Function panel widths.
        val layoutfunc2 = binding.funcPanel2.layoutParams as LinearLayout.LayoutParams
        // Panel 3 gets weight 0 so panel 2 takes its width; panel 3 is also disabled below.
        layoutfunc2.weight = 2F
        val layoutfunc3 = binding.funcPanel3.layoutParams as LinearLayout.LayoutParams
        layoutfunc3.weight = 0F

        // For P, S.
        if (myApp.appExtVar.GYMNO == "6") {
            // Positions 0 and 1 are what dispShohin and selectedShohinFromHinNo select from PSFLG
            // and what ShohinRegist stores back as PSFLG.
            val dataSource = arrayOf("P", "S")
            val adapter = ArrayAdapter(
                this,
                R.layout.style_spinner_item,
                dataSource
            )
            adapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
            binding.selctPS.adapter = adapter
        }

        // region Defined function and operations of the buttons.
        // Function 1, Finish.
        binding.funcPanel1.setText("終了")
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_baseline_logout_24,
            0,
            0
        )

        // Function 2, Scan.
        binding.funcPanel2.setText("読取")
        binding.funcPanel2.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_upc_scan,
            0,
            0
        )

        // Function 3, disabled.
        binding.funcPanel3.isEnabled = false
        // Function 4, Register.
        binding.funcPanel4.setText("登録")
        binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_edit,
            0,
            0
        )

        // endregion Defined function and operations of the buttons.

        // region Defined EditorActionListener for barcode input events.
        // Barcode input with one barcode field.
        if (myApp.appEnv.DANSUU == 1) {
            // With one barcode field, keyboard actions on it go to BarcodeEditorActionListener,
            // which gets the activity and imm.
            binding.textBARCD1b.setOnEditorActionListener(BarcodeEditorActionListener(this, imm))
        }

        // Barcode input with two barcode fields.
        if (myApp.appEnv.DANSUU == 2) {
            // With two fields, finishing barcode 1 only enables the quantity field and arms the
            // barcode-2 clear watcher; the lookup runs when barcode 2 is finished.
            binding.textBARCD1b.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    var ret = false

                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        // If scan processing is busy.
                        if (isScanProcessing) {
                            // Returning true consumes the action, so focus does not move while a
                            // scan is being processed.
                            errorBeepVib()
                            return true
                        }

                        binding.textNumber3.isEnabled = true
                        // Arms the barcode-2 watcher so that emptying barcode 2 later clears the
                        // screen without a touch on that field.
                        isTouchBarcode2 = true
                    }
                    // ret is never changed from false, so the keyboard's default action still runs
                    // and moves focus onward.
                    return ret
                }
            })

            // Entry point for a typed barcode pair: saves or drops the pending item if there is
            // one, then looks up the typed pair, following the same sequence ScanDataProcess uses
            // for scans.
            binding.textBARCD2b.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        // If scan processing is busy.
                        if (isScanProcessing) {
                            errorBeepVib()
                            return true
                        }

                        // Takes the scan lock; it is released at the end unless an alert is open,
                        // in which case that alert's listener releases it.
                        setScanProcessing(true)
                        binding.textNumber3.isEnabled = true
                        // Move focus away from the barcode field.
                        binding.focusView.requestFocus()

                        // Control.
                        contFlg.element = if (flgUPDStts) preSaveContorol() else 0
                        // preSaveContorol runs only when an item is pending: -1 means it showed an
                        // input error, 0 that a zero quantity dropped the pending item, 1 that it
                        // saved the item and already looked up the fields' barcodes. With nothing
                        // pending the result is 0 and the new pair is looked up here.
                        if (contFlg.element == 0) {
                            // Store the barcode.
                            myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
                            myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()

                            // Call a function that displays commodity information.
                            flgUPDStts = dispShohin()
                            // dispShohin runs twice: the first call finds the product and records
                            // gPreBARCD1/2, dispKenpin then loads gPreQty and gChkQty using the
                            // globals that are still set, and the second call redraws textNumber1a
                            // and textNumber2a with those counts and resets field 3 to DEFNUM.
                            val kenpinOk: Boolean
                            if (flgUPDStts) {
                                kenpinOk = dispKenpin()
                                dispShohin()
                            } else {
                                kenpinOk = true
                            }
                            // The globals are cleared right after the lookup so no barcode is
                            // carried into the next event.
                            myApp.appExtVar.BARCD1 = ""
                            myApp.appExtVar.BARCD2 = ""
                            // The plan check is skipped when dispKenpin opened its not-scheduled
                            // dialog, so at most one alert from this sequence is open.
                            if (kenpinOk) {
                                suryoCheck()
                            }
                        } else if (contFlg.element == -1) {
                            // After an input error the fields go back to the barcodes of the item
                            // still pending, so the next entry applies to that item.
                            binding.textBARCD1b.setText(gPreBARCD1, TextView.BufferType.NORMAL)
                            binding.textBARCD2b.setText(gPreBARCD2, TextView.BufferType.NORMAL)
                        }

                        // Resetting ProgressID here discards a half-finished scanned pair.
                        ProgressID = 0

                    }

                    // Move focus to the first input field.
                    if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
                        // Focus goes to the quantity for 11, 21, 31, 22, 4 and 5, to the Number1
                        // field for 12 and 32, to the Number2 field for 6, and nowhere for other
                        // values, the same rule as at the end of onStart.
                        if (myApp.appExtVar.GYMNO != "12" && myApp.appExtVar.GYMNO != "32") {
                            if (myApp.appExtVar.GYMNO == "22" || myApp.appExtVar.GYMNO == "4" || myApp.appExtVar.GYMNO == "5") {
                                binding.textNumber3.requestFocus()
                            } else
                                if (myApp.appExtVar.GYMNO == "6") {
                                binding.textNumber2b.requestFocus()
                            }
                        } else {
                            binding.textNumber1b.requestFocus()
                        }
                    } else {
                        binding.textNumber3.requestFocus()
                    }
                    // Virtual Keyboard.
                    imm.hideSoftInputFromWindow(v?.windowToken, 0)

                    // Hidden SystemUI
                    hideSystemUI()

                    // region Block further scans while a dialog is shown.
                    // Temporarily blocks scanning tasks until the dialog is closed.
                    if (dialogFragment != null && dialogFragment?.tag?.isNotEmpty() == true) {
                        // An alert opened during the lookup keeps the lock on; its listener
                        // releases it later.
                        return true
                    }
                    // Also reached for action IDs other than NEXT and DONE, so the lock is cleared
                    // here even when no lookup ran.
                    setScanProcessing(false)
                    // endregion

                    return true
                }
            })
        }
        // endregion Defined EditorActionListener for barcode input events.

        // region Function1 (Finish screen)
        binding.funcPanel1.setOnClickListener(SaveClickListener(this))
        // endregion Function1

        // region Function2
        // Scanning process:
        binding.funcPanel2.setOnClickListener(object : View.OnClickListener {
            // Only starts a decode when the panel is tapped; nothing in this listener handles the
            // decoded result.
            override fun onClick(v: View?) {
                // Prevent multi-tap processing.
                if (CmnProc.chkRapidtap(VibService)) return

                // If scan processing is busy.
                if (isScanProcessing) return

                // Processing of scanner keys
                barcodeManager?.startDecode()
            }
        })
        // endregion Function2

        // region Function4 : Register.
        binding.funcPanel4.setOnClickListener(ShohinRegistOnClickListener(this))
        // endregion Function4

        // region Clear all inputs when a touched barcode field is emptied.
        binding.textBARCD1b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Clears only when the user deleted the last characters of a touched field: before > 0
            // with count 0 is a deletion and the text must end empty. Backspacing "12" to "1" does
            // nothing; backspacing "1" to "" clears the whole screen and drops any pending item.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isTouchBarcode1) {
                    if (before > 0 && count == 0) {
                        if (s.isNullOrEmpty()) {
                            clearInputAll()
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.textBARCD2b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Same rule for barcode field 2, armed by a touch or by finishing barcode 1.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isTouchBarcode2) {
                    if (before > 0 && count == 0) {
                        if (s.isNullOrEmpty()) {
                            clearInputAll()
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Marks the field as touched on finger release; returning false lets the EditText handle
        // the touch as usual.
        binding.textBARCD1b.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isTouchBarcode1 = true
            }
            false
        }

        binding.textBARCD2b.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isTouchBarcode2 = true
            }
            false
        }

        // Losing focus hides the keyboard and the system bars and disarms the clear-on-empty
        // watcher for this field.
        binding.textBARCD1b.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                imm.showSoftInput(v, 0)
            } else {
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                hideSystemUI()

                isTouchBarcode1 = false
            }
        }
        binding.textBARCD2b.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                imm.showSoftInput(v, 0)
            } else {
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                hideSystemUI()

                isTouchBarcode2 = false
            }
        }


        // endregion

        // No1, No2, No3
        binding.textNumber1b.onFocusChangeListener = object : View.OnFocusChangeListener {
            // The three number fields share one pattern: the keyboard opens on focus, and on blur
            // it closes and the system bars are hidden again.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v, 0)
                } else {
                    imm.hideSoftInputFromWindow(v?.windowToken, 0)

                    hideSystemUI()
                }
            }
        }
        binding.textNumber2b.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v, 0)
                } else {
                    imm.hideSoftInputFromWindow(v?.windowToken, 0)

                    hideSystemUI()
                }
            }
        }
        binding.textNumber3.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v, 0)
                } else {
                    imm.hideSoftInputFromWindow(v?.windowToken, 0)

                    hideSystemUI()
                }
            }
        }

        // Finishing the quantity runs the plan check, which only acts for 11, 21 and 31 and
        // returns true at once for other GYMNO values; the keyboard closes for any action ID.
        binding.textNumber3.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Check the quantity.
                    suryoCheck()
                }

                // Virtual Keyboard.
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                hideSystemUI()

                return true
            }
        })

        // P, S selecter
        binding.selctPS.onFocusChangeListener = object : View.OnFocusChangeListener {
            // The spinner takes no text, so any focus change on it just closes the keyboard and
            // hides the bars.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                hideSystemUI()
            }
        }

        // focus
        binding.focusView.onFocusChangeListener = object : View.OnFocusChangeListener {
            // focusView is the neutral focus target used by dispatchTouchEvent and the barcode-2
            // listener; gaining or losing focus here closes the keyboard.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                hideSystemUI()
            }
        }

        // region Defined Watcher for Scan Status value ajust.
        binding.ScanStatus.setText("", TextView.BufferType.NORMAL)
        // ScanStatus is blanked before the watcher is attached, so this reset does not reach
        // BarcodeTextWatcher.
        binding.ScanStatus.addTextChangedListener(BarcodeTextWatcher(this))
        // endregion Defined Watcher for Scan Status value ajust.

        // region Defined trigger for SelectShohin.
        binding.textTitleHinNo.setOnClickListener(object : View.OnClickListener {
            // Takes the scan lock before opening the selection dialog; the Cancel result or
            // selectedShohinFromHinNo releases it.
            override fun onClick(v: View?) {
                setScanProcessing(true)

                // Show Shohin select dialog.
                SelectShohinDialog.newInstance()
                    .show(supportFragmentManager, "SelectShohinFragment")
            }
        })
        // endregion

        initialDisp()

        // Set the initial focus.
        if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
            // Initial focus per GYMNO, the same rule the barcode-2 listener applies after a
            // lookup.
            if (myApp.appExtVar.GYMNO != "12" && myApp.appExtVar.GYMNO != "32") {
                if (myApp.appExtVar.GYMNO == "22" || myApp.appExtVar.GYMNO == "4" || myApp.appExtVar.GYMNO == "5") {
                    binding.textNumber3.requestFocus()
                } else
                    if (myApp.appExtVar.GYMNO == "6") {
                        binding.textNumber2b.requestFocus()
                    }
            } else {
                binding.textNumber1b.requestFocus()
            }
        } else {
            binding.textNumber3.requestFocus()
        }
    }
    // endregion

    override fun onResume() {
        super.onResume()

        // Dismissed on both resume and pause, so a progress dialog left from before is closed on
        // return.
        if (progressDialog.dialog != null)
            progressDialog.dismiss()

        hideSystemUI()

        // A new AppBarcodeManager is built on every resume, paired with the teardown in onPause.
        initDecoder()
    }

    override fun onPause() {
        super.onPause()

        if (progressDialog.dialog != null)
            progressDialog.dismiss()

        // The lock is cleared by direct assignment rather than setScanProcessing, so this change
        // is not logged; with the dialog reference dropped, scanning is open again on return.
        dialogFragment = null
        isScanProcessing = false

        hideSystemUI()

        // Pairs with initDecoder in onResume, leaving barcodeManager null while paused.
        deinitDecoder()
    }

    override fun finish(){
        super.finish()
        // Passing 0 for both animation resources turns off the closing transition.
        overridePendingTransition(0, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //フォーカスを外す
        binding.focusView.requestFocus()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Writes the header values from appExtVar and blanks the barcode, product and number fields;
     * it leaves flags and globals alone, which onStart resets just before calling it.
     */
    private fun initialDisp(){
        //NAISHO欄セット
        if ( myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31" )
            binding.textRegNo.text = myApp.appExtVar.REGNO
            else if ( myApp.appExtVar.GYMNO == "4" )
                binding.textRegNo.text = myApp.appExtVar.TDATE
            else
                binding.textRegNo.text = myApp.appExtVar.DDATE

        //DetailHeadr欄セット
        if ( myApp.appExtVar.GYMNO == "4" )
            // The key code is TANANO for GYMNO 4; otherwise AITSKCD1 alone, or AITSKCD1 and
            // AITSKCD2 joined with a full-width dash when the second is set, so A and B give A－B.
            binding.textKEYCD.text = myApp.appExtVar.TANANO
        else{
            if ( myApp.appExtVar.AITSKCD2 == "" )
                binding.textKEYCD.text = myApp.appExtVar.AITSKCD1
            else
                binding.textKEYCD.text = myApp.appExtVar.AITSKCD1 + "－" + myApp.appExtVar.AITSKCD2
        }
        binding.textKEYNM.text = myApp.appExtVar.AITSKNM

        binding.textBARCD1b.setText("", TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText("", TextView.BufferType.NORMAL)


        binding.textHinNo.text = ""
        binding.textHinNM.text = ""
        binding.textHinClr.text = ""
        binding.textHinSiz.text = ""

        binding.textNumber1a.text = ""
        binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber2a.text = ""
        binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber3.setText("", TextView.BufferType.NORMAL)

        binding.focusView.text = ""

    }

    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // DANSUUが2で２つのバーコードIDが設定されている場合はvisibleDecodeCountに2を設定する

        val visibleDecodeCount = if (myApp.appEnv.DANSUU == 2 && myApp.appEnvBCDID[0] != "" && myApp.appEnvBCDID[1] != "") 2 else 1

        // visibleDecodeCount is 2 only when DANSUU is 2 and both appEnvBCDID entries are
        // non-empty, and 1 in every other case, including DANSUU 2 with a missing ID.
        barcodeManager = AppBarcodeManager(
            this,
            visibleDecodeCount,
            3,
            myApp.appEnv.FGBUZZ
        )
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")

        // バーコード停止
        barcodeManager?.stopDecode()

        // レシーバ解除
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the empty catch turns that into a no-op so teardown continues.
            unregisterReceiver(broadcastScanReceiver)
        }catch (e: Exception){

        }


        // バーコードの破棄
        barcodeManager?.deinit()
        // リスナーから外す
        barcodeManager?.removeListener()
        // With the manager null, the scan panel's safe call does nothing until the next onResume
        // builds a new one.
        barcodeManager = null
    }

    /**
     * バーコードデコーダ設定.
     */
    fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")

        // Every symbology is switched off first, then only the configured ones are switched on.
        // Each setting is read before it is written so set runs only when the stored value
        // differs; the !! throws if called outside the initDecoder to deinitDecoder window.
        barcodeManager!!.disableAllSymbologies()

        // Code 39 is on when either BCD39O or BCD39X is set; BCD39X decides the check-character
        // setting and turns it off, while BCD39O alone turns it on.
        if (myApp.appEnv.BCD39O or myApp.appEnv.BCD39X) {
            if (barcodeManager?.get("symbology.code_39.enable") != "true") {
                barcodeManager?.set("symbology.code_39.enable", "true")
            }
            if (myApp.appEnv.BCD39X) {
                if (barcodeManager?.get("symbology.code_39.enable_check_char") != "false") {
                    barcodeManager?.set("symbology.code_39.enable_check_char", "false")
                }
            } else {
                if (barcodeManager?.get("symbology.code_39.enable_check_char") != "true") {
                    barcodeManager?.set("symbology.code_39.enable_check_char", "true")
                }
            }
        } else {
            if (barcodeManager?.get("symbology.code_39.enable") != "false") {
                barcodeManager?.set("symbology.code_39.enable", "false")
            }
        }
        // The check character is always transmitted whatever the enable settings, and
        // calcModulus43 removes it in ScanDataProcess when it matches.
        if (barcodeManager?.get("symbology.code_39.transmit_check_char") != "true") {
            barcodeManager?.set("symbology.code_39.transmit_check_char", "true")
        }

        // 一括読込設定.
        if (barcodeManager?.get("scanner.read.mode") != "multiple") {
            // Multiple read mode with a read count of 1 is forced for every configuration; the
            // read time of 20000 is set only for two-barcode mode with both IDs, otherwise the
            // decoder keeps its current value.
            barcodeManager?.set("scanner.read.mode", "multiple")
        }
        if (myApp.appEnv.DANSUU == 2 && myApp.appEnvBCDID[0] != "" && myApp.appEnvBCDID[1] != "") {
            if (barcodeManager?.get("scanner.read.time") != "20000") {
                barcodeManager?.set("scanner.read.time", "20000")
            }
        }
        if (barcodeManager?.get("scanner.read.count") != "1") {
            barcodeManager?.set("scanner.read.count", "1")
        }

        // JAN設定.
        if (myApp.appEnv.BCDJAN) {
            // BCDJAN switches EAN-13, EAN-8 and UPC-A on or off together.
            if (barcodeManager?.get("symbology.ean_13.enable") != "true") {
                barcodeManager?.set("symbology.ean_13.enable", "true")
            }
            if (barcodeManager?.get("symbology.ean_8.enable") != "true") {
                barcodeManager?.set("symbology.ean_8.enable", "true")
            }
            if (barcodeManager?.get("symbology.upc_a.enable") != "true") {
                barcodeManager?.set("symbology.upc_a.enable", "true")
            }
        } else {
            if (barcodeManager?.get("symbology.ean_13.enable") != "false") {
                barcodeManager?.set("symbology.ean_13.enable", "false")
            }
            if (barcodeManager?.get("symbology.ean_8.enable") != "false") {
                barcodeManager?.set("symbology.ean_8.enable", "false")
            }
            if (barcodeManager?.get("symbology.upc_a.enable") != "false") {
                barcodeManager?.set("symbology.upc_a.enable", "false")
            }
        }

        // Code128設定.
        if (myApp.appEnv.BCD128) {
            if (barcodeManager?.get("symbology.code_128.enable") != "true") {
                barcodeManager?.set("symbology.code_128.enable", "true")
            }
        } else {
            if (barcodeManager?.get("symbology.code_128.enable") != "false") {
                barcodeManager?.set("symbology.code_128.enable", "false")
            }
        }

        // ITF設定.
        if (myApp.appEnv.BCDITF) {
            if (barcodeManager?.get("symbology.interleaved_25.enable") != "true") {
                barcodeManager?.set("symbology.interleaved_25.enable", "true")
            }
        } else {
            if (barcodeManager?.get("symbology.interleaved_25.enable") != "false") {
                barcodeManager?.set("symbology.interleaved_25.enable", "false")
            }
        }

        // From here on the listed symbologies are forced off regardless of appEnv.
        if (barcodeManager?.get("symbology.codabar.enable") != "false") {
            barcodeManager?.set("symbology.codabar.enable", "false")
        }

        if (barcodeManager?.get("symbology.upc_e0.enable") != "false") {
            barcodeManager?.set("symbology.upc_e0.enable", "false")
        }

        if (barcodeManager?.get("symbology.composite.enable") != "false") {
            barcodeManager?.set("symbology.composite.enable", "false")
        }

        if (barcodeManager?.get("symbology.data_matrix.enable") != "false") {
            barcodeManager?.set("symbology.data_matrix.enable", "false")
        }

        if (barcodeManager?.get("symbology.gs1_databar.enable") != "false") {
            barcodeManager?.set("symbology.gs1_databar.enable", "false")
        }

        if (barcodeManager?.get("symbology.gs1_128.enable") != "false") {
            barcodeManager?.set("symbology.gs1_128.enable", "false")
        }

        if (barcodeManager?.get("symbology.aztec.enable") != "false") {
            barcodeManager?.set("symbology.aztec.enable", "false")
        }

        if (barcodeManager?.get("symbology.maxicode.enable") != "false") {
            barcodeManager?.set("symbology.maxicode.enable", "false")
        }

        if (barcodeManager?.get("symbology.pdf_417.enable") != "false") {
            barcodeManager?.set("symbology.pdf_417.enable", "false")
        }

        if (barcodeManager?.get("symbology.qrcode.enable") != "false") {
            barcodeManager?.set("symbology.qrcode.enable", "false")
        }

        // バイブレータ設定.
        if (barcodeManager?.get("good_read.vibrator.enable") != "false") {
            // The decoder's own good-read vibration and beep are turned off; the vibration and
            // beeps in this class come from errorBeepVib and errorBeepVibTwice.
            barcodeManager?.set("good_read.vibrator.enable", "false")
        }

        // ビープ音設定.
        if (barcodeManager?.get("good_read.beep.enable") != "false") {
            barcodeManager?.set("good_read.beep.enable", "false")
        }
    }

    // --------------------------------------------------------------------------------
    // バーコードリーダーのDecode
    // --------------------------------------------------------------------------------

    fun ScanDataProcess(data: BarcodeData) {
        // Handles one decoded barcode: normalises the text, classifies it with checkBARCODE,
        // advances ProgressID, saves the pending item if flgUPDStts is set, and queues the screen
        // update. Every early return releases the lock or leaves it to the alert it opened.
        val thread = Thread.currentThread()
        val stack = thread.stackTrace
        val stackElement = stack[2]
        val methodName = stackElement.methodName

        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // リーダーから渡された文字列をTrimする
        var BCDData = data.text.trim()

        // UPC-Aの場合
        if (data.code.toString() == "UPC_A") {
            // UPC-A text shorter than 13 is left-padded to 13 by prepending twelve zeros and
            // keeping the last 13 characters, so the 12-digit "012345678905" becomes
            // "0012345678905".
            if (BCDData.length < 13) {
                BCDData = "000000000000" + BCDData
                BCDData = BCDData.substring(BCDData.length - 13)
            }
        }
        // Code39の場合はチェックディジットを除く
        if (data.code.toString() == "CODE_39") BCDData = calcModulus43(BCDData)

        // リーダーから渡されたバーコードが取扱不可能なバーコードだった場合
        val ret = CmnProc.checkBARCODE(BCDData)
        // checkBARCODE results as handled below: -1 unusable, -2 contains an excluded code, 0 a
        // normal single barcode, 1 an upper barcode, 2 a lower barcode. Both error cases show a
        // Snackbar, beep, release the lock and stop.
        if (ret == -1) {
            Log.d("debugTag", "[" + className + "." + methodName + "] バーコードチェック => 取扱できないバーコードです(<8)")
            Snackbar.make(binding.SnackbarSpacer, "取扱できないバーコードです(<8)。", 400).show()
            errorBeepVib()
            setScanProcessing(false)
            return
        }
        if (ret == -2) {
            Log.d("debugTag", "[" + className + "." + methodName + "] バーコードチェック => 除外バーコードです(" + myApp.appEnvBCDID[2] + ")")
            Snackbar.make(binding.SnackbarSpacer, "除外コードを含むバーコードです。", 400).show()
            errorBeepVib()
            setScanProcessing(false)
            return
        }

        // グローバル変数にバーコードをセット
        if (ret == 0) {
            // A normal barcode is accepted only with DANSUU 1; in two-barcode mode it is rejected
            // with the exclusion message.
            when (myApp.appEnv.DANSUU) {
                1 -> {
                    Log.d("debugTag", "[" + className + "." + methodName + "] AppEnvBCDID0 => 通常バーコード")
                    myApp.appExtVar.BARCD1 = BCDData
                    myApp.appExtVar.BARCD2 = ""
                    // 10 marks the read as complete so the posted block looks the product up.
                    ProgressID = 10
                }
                else -> {
                    Log.d("debugTag", "[" + className + "." + methodName + "] バーコードチェック => 除外バーコードです(" + myApp.appEnvBCDID[2] + ")")
                    Snackbar.make(binding.SnackbarSpacer, "除外コードを含むバーコードです。", 400).show()
                    errorBeepVib()
                    setScanProcessing(false)
                    return
                }
            }
        }
        // Upper barcode: after a lower one (ProgressID 2) the pair completes; otherwise the lower
        // global is cleared and it waits, beeping if an upper was already held. Upper then lower
        // goes 0, 1, 10; upper, upper, lower goes 1, 1 with a beep, then 10.
        if (ret == 1) {
            Log.d("debugTag", "[" + className + "." + methodName + "] AppEnvBCDID0 => 上段バーコード")
            myApp.appExtVar.BARCD1 = BCDData
            when (ProgressID) {
                2 -> {
                    ProgressID = 10
                }
                else -> {
                    myApp.appExtVar.BARCD2 = ""
                    Snackbar.make(binding.SnackbarSpacer, "２段目バーコードをスキャンして下さい。", 400).show()
                    if (ProgressID == 1) errorBeepVib()
                    ProgressID = 1
                }
            }
        }
        // Lower barcode mirrors the upper case: after an upper one (ProgressID 1) the pair
        // completes, otherwise the upper global is cleared and ProgressID becomes 2.
        if (ret == 2) {
            Log.d("debugTag", "[" + className + "." + methodName + "] AppEnvBCDID0 => 下段バーコード")
            myApp.appExtVar.BARCD2 = BCDData
            when (ProgressID) {
                1 -> {
                    ProgressID = 10
                }
                else -> {
                    myApp.appExtVar.BARCD1 = ""
                    Snackbar.make(binding.SnackbarSpacer, "１段目バーコードをスキャンして下さい。", 400).show()
                    if (ProgressID == 2) errorBeepVib()
                    ProgressID = 2
                }
            }
        }

        // --------------------------------------------------
        // ステータスが「商品取込済」の時は、商品情報を今回入力されたものにする
        // -> 商品情報が取得済みの場合は登録する
        // --------------------------------------------------
        if (flgUPDStts == true) {

            // 必須チェック
            var msg: String = ""
            // Branches are tested in order and the first match wins. For any GYMNO other than 11,
            // 21 and 31 the third branch always matches, so the gQuantity branch is reached only
            // for 11, 21 and 31; for 12 and 32 the Number1 and Number2 fields are reported first.
            when {
                // 各種必須入力項目の未入力チェック
                // １．必須入力項目のチェック(店舗用)
                // 店舗用で数量フィールド１が未入力の場合
                binding.textNumber1b.text.toString().trim() == "" && (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "32") ->
                    msg = gNumFldNm1 + "を入力して下さい。"

                // 店舗用で数量フィールド２が未入力の場合
                binding.textNumber2b.text.toString().trim() == "" && (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "32") ->
                    msg = gNumFldNm2 + "を入力して下さい。"

                // 数量フィールド3が未入力の場合
                myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31" ->
                    when {

                    // A lone sign counts as empty, since GYMNO 4 lets the quantity field hold + or
                    // -.
                    binding.textNumber3.text.toString().trim() == "+" ||
                            binding.textNumber3.text.toString().trim() == "-" -> msg = gNumFldNm3 + "を入力して下さい。"

                        binding.textNumber3.text.toString().trim() == "" -> msg = gNumFldNm3 + "を入力して下さい。"
                            else -> msg = ""
                        }

                // ２．必須入力項目のチェック(倉庫用)
                // 数量１が未入力の場合
                gQuantity.trim() == "+" ||
                            gQuantity.trim() == "-" ||
                            gQuantity.trim() == "" ->
                msg = gNumFldNm3 + "を入力して下さい。"
            }
            // ３．必須項目未入力の場合
            if (msg != "") {
                // An input error returns with the pending item unsaved and ProgressID and the
                // globals as set above; the lock stays on until the alert's listener releases it.
                dialogFragment = AlertDialogFragmentEx.newInstance(
                    ALERT_REQUEST_CODE,
                    getString(R.string.Information),
                    msg, null, getString(R.string.Ok), null
                ).apply {
                    setOnNegativeListener( { dialog, which ->
                        hideSystemUI()
                        setScanProcessing(false)
                        dialogFragment = null
                    })
                    show(supportFragmentManager, ALERT_DIALOG_TAG)
                }
                errorBeepVib()
                return
            }


            when {
                // 数量１が「0」の場合はメッセージ制御フラグを戻すのみ
                (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") && gQuantity.trim() == "0" -> flgMSGCtrl = false
                // ４．数量フィールド３が「0」で登録された場合にメッセージを表示する
                myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31" && binding.textNumber3.text.toString().trim() == "0" -> {
                    // Inside this branch GYMNO is never 11, 21 or 31, so the first part of the
                    // test is always true and only flgMSGCtrl decides whether the warning shows.
                    if (!((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") && flgKPNExist == false) && flgMSGCtrl == false) {
                        dialogFragment = AlertDialogFragmentEx.newInstance(
                            ALERT_REQUEST_CODE,
                            getString(R.string.Warning),
                            gNumFldNm3 + "０ 登録除外" + "\n" + "前入力の商品は登録されません。",
                            null, getString(R.string.Ok), null
                        ).apply {
                            setOnNegativeListener( { dialog, which ->
                                hideSystemUI()
                                setScanProcessing(false)
                                dialogFragment = null
                            })
                            show(supportFragmentManager, ALERT_DIALOG_TAG)
                        }
                        errorBeepVibTwice()
                    }
                    // A zero quantity drops the pending item without saving it; flgMSGCtrl is
                    // reset so the next zero shows the warning again.
                    flgMSGCtrl = false
                    // データ取込みしない
                }
                else -> {
                    // ShohinRegist inserts a new record for most GYMNO values, while SuryoUpdate
                    // adds gQuantity to the count record for 11, 21 and 31.
                    if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
                        ShohinRegist()
                        Log.d("debugTag", "[" + className + "." + methodName + "] 商品を登録しました。 (" + binding.textHinNo.text + ')')
                        Snackbar.make(binding.SnackbarSpacer, "商品を登録しました。", 400).show()
                    } else {
                        SuryoUpdate()
                        Log.d("debugTag", "[" + className + "." + methodName + "] 検品数を更新しました。 (" + binding.textHinNo.text + ')')
                        Snackbar.make(binding.SnackbarSpacer, "検品数を更新しました。", 400).show()
                    }
                }
            }
            // Cleared on every path that reaches here, including both zero-quantity branches, so a
            // dropped item is not tried again.
            flgUPDStts = false  // ステータスを商品情報未取込に変更
        }

        // ==================================================
        // 画面上の再描画を行う(バーコード１＝スキャンしたバーコード)
        // ==================================================
        handler.post {

            // This block runs later on the handler's looper, after ScanDataProcess has returned,
            // and sees ProgressID and the globals as left above.
            Log.d("debugTag", "[" + className + "." + methodName + "] 商品情報表示開始 ProgressID=" + ProgressID)

            // With half a pair read, the barcode fields show what is held so far and all product
            // and number fields are blanked; the held half stays in its global for the next scan.
            if (ProgressID == 1 || ProgressID == 2) {
                binding.textBARCD1b.setText(myApp.appExtVar.BARCD1, TextView.BufferType.NORMAL)
                binding.textBARCD2b.setText(myApp.appExtVar.BARCD2, TextView.BufferType.NORMAL)
                binding.textHinNo.setText("")
                binding.textHinNM.setText("")
                binding.textHinClr.setText("")
                binding.textHinSiz.setText("")
                binding.textNumber1a.setText("")
                binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
                binding.textNumber2a.setText("")
                binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
                binding.textNumber3.setText("", TextView.BufferType.NORMAL)
                Log.d("debugTag", "[" + className + "." + methodName + "] 商品情報表示をクリア")
            }

            // A complete read runs the same dispShohin, dispKenpin, dispShohin sequence as the
            // barcode-2 listener, then resets ProgressID and the globals.
            if (ProgressID >= 10) {
                flgUPDStts = dispShohin()
                var goNext: Boolean = false

                // 商品情報表示
                if (flgUPDStts == true) {
                    goNext = dispKenpin()
                    dispShohin()
                } else goNext = true

                // グローバル変数をクリア
                myApp.appExtVar.BARCD1 = ""
                myApp.appExtVar.BARCD2 = ""
                ProgressID = 0

                if (goNext == true) {
                    suryoCheck()
                }
                Log.d("debugTag", "[" + className + "." + methodName + "] 商品情報表示完了")
            }

            // The lock is released only when no tagged alert is held; otherwise that alert's
            // listener releases it.
            if (dialogFragment?.tag.isNullOrEmpty() ?: true) {
                setScanProcessing(false)
            }
        }
    }


    /**
     * Applies the product chosen in the selection dialog: checks its barcodes against the DANSUU
     * mode, fills the fields from the selected row rather than from the product master, then runs
     * dispKenpin and the plan check.
     */
    private fun selectedShohinFromHinNo() {
        ProgressID = 0
        binding.textNumber3.isEnabled = true
        if (viewModel.selectedItem == null) return
        // ここでバーコードを再チェックする
        // バーコード１をチェックする
        var ErrMsg = when (CmnProc.checkBARCODE(viewModel.selectedItem!!.BARCD1) ){
            -2 -> getString(R.string.ErrorExclusionCode)
            -1 -> getString(R.string.ErrorCodeLength)
            // Barcode 1 must classify as upper (1) in two-barcode mode or normal (0) in single
            // mode; an accepted value is copied into the global BARCD1.
            1 -> {
                if (myApp.appEnv.DANSUU == 1) {
                    getString(R.string.ErrorCodeNotMatched)
                } else {
                    myApp.appExtVar.BARCD1 = viewModel.selectedItem!!.BARCD1
                    ""
                }
            }
            0 -> {
                if (myApp.appEnv.DANSUU == 1) {
                    myApp.appExtVar.BARCD1 = viewModel.selectedItem!!.BARCD1
                    ""
                } else getString(R.string.ErrorExclusionCode)
            }
            else -> getString(R.string.ErrorCodeNotMatched)
        }
        if (ErrMsg.isNotEmpty()) {
            Snackbar.make(binding.SnackbarSpacer, ErrMsg, 400).show()
            errorBeepVib()
            setScanProcessing(false)
            return
        } else {
            // バーコード１に異常がなかった場合は、バーコード2のチェックを続行
            ErrMsg = when (CmnProc.checkBARCODE(viewModel.selectedItem!!.BARCD2) ){
                -2 -> getString(R.string.ErrorExclusionCode)
                -1 -> {
                    // A -1 result is accepted only when BARCD2 is empty and DANSUU is 1; any other
                    // -1 is reported as a length error.
                    if (viewModel.selectedItem!!.BARCD2.isEmpty() && myApp.appEnv.DANSUU == 1) {
                        // バーコード2が空でDANSUUが1の場合は、エラーとしない。
                        myApp.appExtVar.BARCD2 = viewModel.selectedItem!!.BARCD2
                        ""
                    } else getString(R.string.ErrorCodeLength)
                }
                // A normal (0) second barcode is rejected in both modes, and a lower (2) one is
                // accepted only in two-barcode mode.
                0 -> getString(R.string.ErrorExclusionCode)
                2 -> {
                    if (myApp.appEnv.DANSUU == 1) {
                        getString(R.string.ErrorCodeNotMatched)
                    } else {
                        myApp.appExtVar.BARCD2 = viewModel.selectedItem!!.BARCD2
                        ""
                    }
                }
                else -> getString(R.string.ErrorCodeNotMatched)
            }
            if (ErrMsg.isNotEmpty()) {
                // バーコード２にエラーがあった場合
                // global変数の"BARCD1"を初期化する
                myApp.appExtVar.BARCD1 = ""
                Snackbar.make(binding.SnackbarSpacer, ErrMsg, 400).show()
                errorBeepVib()
                setScanProcessing(false)
                return
            }
        }
        binding.textBARCD1b.setText(viewModel.selectedItem!!.BARCD1, TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText(viewModel.selectedItem!!.BARCD2, TextView.BufferType.NORMAL)
        binding.textHinNo.text = viewModel.selectedItem!!.SHOCD
        binding.textHinNM.text = viewModel.selectedItem!!.SHONM
        binding.textHinClr.text = viewModel.selectedItem!!.COLNM
        binding.textHinSiz.text = viewModel.selectedItem!!.SIZNM
        // dispKenpin runs while the globals hold the selected barcodes; for 11, 21 and 31 it
        // refreshes gPreQty and gChkQty used just below, and its result decides whether the plan
        // check follows.
        val running = dispKenpin()
        // 業務番号ごとに数値欄を設定
        when (myApp.appExtVar.GYMNO) {
            "11", "21", "31" -> {
                binding.textNumber1a.text = gPreQty.toString()
                binding.textNumber2a.text = gChkQty.toString()
            }
            "12" -> {
                // GENKA goes into the editable Number2 field even when FGGBKA hides it, so
                // ShohinRegist still saves that value.
                binding.textNumber1a.text = viewModel.selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(viewModel.selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)
                if (binding.textNumber2a.isVisible){
                    binding.textNumber2a.text = viewModel.selectedItem!!.GENKA.toString()
                }
                binding.textNumber2b.setText(viewModel.selectedItem!!.GENKA.toString(), TextView.BufferType.NORMAL)
            }
            "6" -> {
                binding.textNumber1a.text = viewModel.selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(viewModel.selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)
                if (binding.textNumber2a.isVisible){
                    binding.textNumber2a.text = viewModel.selectedItem!!.BAIKA.toString()
                }
                if (binding.textNumber2b.isVisible){
                    binding.textNumber2b.setText(viewModel.selectedItem!!.BAIKA.toString(), TextView.BufferType.NORMAL)
                }
                // PSLabelフラグ
                binding.selctPS.setSelection(viewModel.selectedItem!!.PSFLG ?: 0)
            }
            "32" -> {
                binding.textNumber1a.text = viewModel.selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(viewModel.selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)

                // 定価とGDLATEから現売価を計算
                gGEDAI = if (myApp.appExtVar.LATEKBN == "\uff75\uff8c") {
                    (viewModel.selectedItem!!.JYODAI ?: 0) * (100 - myApp.appExtVar.GDLATE) / 100
                } else {
                    (viewModel.selectedItem!!.JYODAI ?: 0) * myApp.appExtVar.GDLATE / 100
                }
                // Worked numbers for gGEDAI: JYODAI 1000 and GDLATE 30 give 1000 * 70 / 100 = 700
                // on the first branch and 1000 * 30 / 100 = 300 on the other. Integer division
                // drops fractions, so 999 * 30 / 100 = 299, and a null JYODAI counts as 0.
                if (binding.textNumber2a.isVisible){
                    binding.textNumber2a.text = gGEDAI.toString()
                }
                if (binding.textNumber2b.isVisible){
                    binding.textNumber2b.setText(gGEDAI.toString(), TextView.BufferType.NORMAL)
                }
            }
            else -> {
                binding.textNumber1a.text = viewModel.selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(viewModel.selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)
            }
        }
        // Field 3 starts at DEFNUM and gQuantity at "0", so for 11, 21 and 31 the plan check below
        // adds DEFNUM to the already-read count.
        binding.textNumber3.setText(myApp.appEnv.DEFNUM.toString(), TextView.BufferType.NORMAL)
        gQuantity = "0"
        gPreBARCD1 = binding.textBARCD1b.text.toString()
        gPreBARCD2 = binding.textBARCD2b.text.toString()
        // Marks the selection as pending; the next scan or barcode entry saves it.
        flgUPDStts = true
        with(myApp.appExtVar) {
            // Global変数のバーコードをクリア
            BARCD1 = ""
            BARCD2 = ""
        }

        // When dispKenpin or suryoCheck opened an alert, the lock is left on and that alert's
        // listener releases it.
        if (running && suryoCheck()) {
            // スキャン処理実行可に更新
            setScanProcessing(false)
        }
    }

    /**
     * Plan check for GYMNO 11, 21 and 31; it returns true with no effect for other GYMNO values
     * and when gQuantity is empty. Otherwise SuryoUpdateChk decides: 0 copies the typed quantity
     * into gQuantity, 1 shows the over-plan confirmation and returns false, and -1, -2 or -3 fall
     * through to true without touching gQuantity.
     */
    fun suryoCheck(): Boolean {
        if((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21"
                    || myApp.appExtVar.GYMNO == "31")){
        }else{
            return true
        }
        if(gQuantity.length == 0){
            return true
        }else{
            val i = SuryoUpdateChk()
            if (i == 0){
                gQuantity = binding.textNumber3.text.toString().trim()
            }else if(i ==1){
                // GYMNO "31" で FGKPN1 が有効な場合は「はい」ボタンを出さない
                var dispYes = true
                // GYMNO 31 with FGKPN1 gets the over-plan dialog without the Yes label, so only
                // the listener that restores the previous quantity can close it.
                if (myApp.appExtVar.GYMNO == "31") {
                    if (myApp.appEnv.FGKPN1) dispYes = false
                }
                val dialogFragment = AlertDialogFragmentEx.newInstance(
                    ALERT_REQUEST_CODE, getString(R.string.Confirm),
                    getString(R.string.KenpinNumberOver),
                    getString(R.string.No),
                    if (dispYes) getString(R.string.Yes) else null,
                    null)
                // This listener discards the typed quantity: field 3 gets gQuantity back, all of
                // it selected so new typing replaces it, and the lock is released.
                dialogFragment.setOnPositeiveListener(DialogInterface.OnClickListener { p0, p1 ->
                    binding.textNumber3.setText(gQuantity)
                    binding.textNumber3.selectAll()
                    setScanProcessing(false)
                    this@ShohinRegistClass.dialogFragment = null
                })
                if (dispYes){
                    // This listener keeps the over-plan quantity by copying field 3 into
                    // gQuantity.
                    dialogFragment.setOnNegativeListener(DialogInterface.OnClickListener { p0, p1 ->
                        gQuantity = binding.textNumber3.text.toString().trim()
                        setScanProcessing(false)
                        this@ShohinRegistClass.dialogFragment = null
                    })
                }
                dialogFragment.show(supportFragmentManager, ALERT_DIALOG_TAG)
                // Written to the activity field, which the local val of the same name shadows
                // here, so the barcode-2 listener sees the alert as open.
                this@ShohinRegistClass.dialogFragment = dialogFragment
                errorBeepVib()
                return false
            }
        }
        return true
    }

    /**
     * Compares already-read plus typed quantity with the planned count on screen: -2 when both
     * barcode fields are empty, -3 when no product is shown, -1 with a beep when the quantity is
     * blank, 1 when the sum exceeds the plan, else 0. Planned 4, read 3, typed 2 gives 5 > 4, so
     * 1; typed 1 gives 4, so 0.
     */
    fun SuryoUpdateChk ():Int
    {
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (binding.textBARCD1b.text.toString() == "" && binding.textBARCD2b.text.toString() == ""){
            return -2
        }
        if (binding.textHinNo.text == "") {
            return -3
        }
        // 未入力時
        val strSuryo = binding.textNumber3.text .toString() .trim()
        if(strSuryo == ""){
            errorBeepVib()
            return (-1)
        }
        // 予定数をメモリ変数に格納
        val strNebiki = binding .textNumber1a .text .toString()
        // 比較系
        // 数に拡張【入力数】カウントを足す
        val upKenteisu =binding.textNumber2a.text .toString() .toInt() + strSuryo .toInt()
        // The three counts are parsed with toInt, so non-numeric text in any of them throws
        // NumberFormatException instead of producing a result code.
        if (upKenteisu > strNebiki .toInt()){
            // 予定数を超えている
            return 1
        }
        return 0
    }

    /**
     * Writes the new already-read count for the item on screen. An existing record (flgKPNExist
     * true) is updated through setKenpinsu; otherwise a record is inserted into the count table
     * for the GYMNO and flgKPNExist is set, so the next count on the same item updates that
     * record.
     */
    fun SuryoUpdate (){
        // 関数名
        val methodName = Thread.currentThread().stackTrace[2].methodName
        var wkBARCD1:String
        var wkBARCD2:String

        // The record key is the pair saved by the last lookup, falling back to the fields only
        // when both saved values are empty.
        if (gPreBARCD1 == "" && gPreBARCD2 == ""){
            wkBARCD1 = binding.textBARCD1b.text.toString()
            wkBARCD2 = binding.textBARCD2b.text.toString()
        } else {
            wkBARCD1 = gPreBARCD1
            wkBARCD2 = gPreBARCD2
        }
        // 予定数
        var strNebiki = binding .textNumber2a .text .toString()
        // Example: textNumber2a "5" and gQuantity "3" give wkSETQTY 8, which is written to the
        // database and then shown in textNumber2a.
        var strSuryo  = gQuantity .trim()
        // 数量に拡張【入力数】の処理。これをやってから下記の数値を出す。
        val wkSETQTY	= strNebiki.toInt() + strSuryo.toInt()

        // Viewmodel
        val VModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // runBlocking holds the calling thread until each database call returns, so the lines
        // after it run with the write finished.
        if (flgKPNExist) {
            // 既にKENCDがあるときは
            runBlocking {
                VModel.setKenpinsu(
                    myApp.appExtVar.GYMNO,
                    myApp.appEnvOWNCD[0],
                    myApp.appEnvOWNCD[1],
                    myApp.appExtVar.REGNO,
                    wkBARCD1,
                    wkBARCD2,
                    wkSETQTY,
                    myApp.appEnv.TERMNO
                )
            }
        }else {
            // 登録日付(YYYYMMDD)
            // myApp.appExtVar.SDATE : yyyy/MM/dd でセットしてるので、yyyyMMddに
            var strSDATE = ""
            // SDATE holds year, month and day separated by slashes; month and day are padded to
            // two digits by prefixing 0 and keeping the last two characters, so 3 becomes 03 and
            // 12 stays 12 ("012" cut to "12"). A value that does not split into three parts is
            // used unchanged, and an empty one stays empty.
            if (myApp.appExtVar.SDATE != "") {
                val dt = myApp.appExtVar.SDATE.split("/")
                if (dt.size == 3) {
                    strSDATE = "${dt[0]}" + "0${dt[1]}".substring(("0${dt[1]}").length - 2) + "0${dt[2]}".substring(("0${dt[2]}").length - 2)
                } else {
                    strSDATE = myApp.appExtVar.SDATE
                }
            }
            // The registration date comes from the device clock in yyyyMMdd form.
            val strRGTDAT = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            // Only 11, 21 and 31 insert here; the 11 record carries AITSKCD1 alone, while the 21
            // and 31 records carry AITSKCD1 and AITSKCD2.
            when (myApp.appExtVar.GYMNO) {
                "11" -> {
                    runBlocking {
                        val mRec = STSNYKKPF(
                            myApp.appEnvOWNCD[0],
                            myApp.appEnvOWNCD[1],
                            myApp.appExtVar.REGNO,
                            wkBARCD1,
                            wkBARCD2, strSDATE,
                            myApp.appExtVar.AITSKCD1,
                            "",
                            0,
                            wkSETQTY,
                            strRGTDAT,
                            0,
                            0,
                            0,
                            0,
                            myApp.appEnv.TERMNO
                        )
                        VModel.insSTSNYKKPF(mRec)
                    }
                }
                "21" -> {
                    runBlocking {
                        val mRec = STINYKKPF(
                            myApp.appEnvOWNCD[0],
                            myApp.appEnvOWNCD[1],
                            myApp.appExtVar.REGNO,
                            wkBARCD1,
                            wkBARCD2, strSDATE,
                            myApp.appExtVar.AITSKCD1,
                            myApp.appExtVar.AITSKCD2,
                            "",
                            0,
                            wkSETQTY,
                            strRGTDAT,
                            0,
                            0,
                            0,
                            0,
                            myApp.appEnv.TERMNO
                        )

                        VModel.insSTINYKKPF(mRec)
                    }
                }
                "31" -> {
                    runBlocking {
                        //  検品登録（新規）
                        val mRec = STSHKKPF(
                            myApp.appEnvOWNCD[0],
                            myApp.appEnvOWNCD[1],
                            myApp.appExtVar.REGNO,
                            wkBARCD1,
                            wkBARCD2, strSDATE,
                            myApp.appExtVar.AITSKCD1,
                            myApp.appExtVar.AITSKCD2,
                            "",
                            0,
                            wkSETQTY,
                            strRGTDAT,
                            0,
                            0,
                            0,
                            0,
                            myApp.appEnv.TERMNO
                        )
                        VModel.insSTSHKKPF(mRec)
                    }
                }
            }
            // Set after any insert, so a second count on the same item goes through setKenpinsu.
            flgKPNExist = true
        }

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise; field 3 is reset to "0" for the next count.
        runOnUiThread {
            // 予定数(検定数拡張済み数)を更新
            binding.textNumber2a.setText(wkSETQTY.toString())
            // 画面の【検品数】をクリア
            binding.textNumber3.setText("0", TextView.BufferType.NORMAL)
        }
        // ゼロに変更
        gQuantity = "0"
        Log.d("debugTag","[$className.$methodName] 検品数更新を実行 [GYMNO]${myApp.appExtVar.GYMNO},[REGNO],${myApp.appExtVar.REGNO},[BARCD1]${wkBARCD1},[BARCD2]${wkBARCD2}.")
        // 更新ステータスを0のみに戻す
        flgUPDStts = false
        // Both flags are reset, so the next item starts with no pending save and with the
        // zero-quantity warning active.
        flgMSGCtrl = false
    }

    // ****************************************************************************************
    // 実行メイン処理
    // 引数　NONE
    // 戻り値　NONE
    // ****************************************************************************************
    fun ShohinRegist() {
        // DBの活用
        //ViewModelStoreOwner　を明示的に渡す
        val activityStoreOwner = this

        // ViewModel　の取得（Factory にはアプリのリポジトリを渡す）
        val activityViewModels = ViewModelLazy(
            myDBViewModel::class,
            { activityStoreOwner.viewModelStore },
            { myDBViewModelFactory((activityStoreOwner.application as StormHTApplication).repository) }
        )
        // ****************************************************************************************
        // エントリー処理（STSNY：入荷登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry1(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STSNYKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.insSTSNYKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                // Every shohinRegistEntry helper inserts one record inside runBlocking and only
                // logs a failure, so a failed insert never reaches the caller and flgUPDStts is
                // still cleared at the end of ShohinRegist.
                val methodName = "$javaClass :: $fn :: "
                Log.d("debugTag", "$methodName${e.message}!")
            }
        }
        // ****************************************************************************************
        // エントリー処理（STINY：移動依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry2(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STINYKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.insSTINYKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                Log.d("debugTag", "$methodName${e.message}!")
            }
        }
        // ****************************************************************************************
        // エントリー処理（STSHK：出荷依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry3(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STSHKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.insSTSHKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                Log.d("debugTag", "$methodName${e.message}!")
            }
        }
        // ****************************************************************************************
        // エントリー処理（STJTN：IC投入登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry4(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STJTNF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.insSTJTNF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                Log.d("debugTag", "$methodName${e.message}!")
            }
        }
        // ****************************************************************************************
        // エントリー処理（STSHK：出荷依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry5(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec: STSHKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.insSTSHKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                Log.d("debugTag", "$methodName${e.message}!")
            }
        }
        // ****************************************************************************************
        // エントリー処理（STSHP：出荷依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry6(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec: STSHPF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.insSTSHPF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                Log.d("debugTag", "$methodName${e.message}!")
            }
        }

        // BARCD1・BARCD2（退避値が無ければ画面入力値を使う）
        val wkBARCD1 : String
        val wkBARCD2 : String
        // ShohinRegist builds one record for the pending item from the fields, appExtVar and
        // appEnv and inserts it into the table chosen by GYMNO; every value is gathered before the
        // when block so each branch only maps fields.
        if (gPreBARCD1 == "" && gPreBARCD2 == "") {
            wkBARCD1 = binding.textBARCD1b.text.toString()
            wkBARCD2 = binding.textBARCD2b.text.toString()
        } else {
            wkBARCD1 = gPreBARCD1
            wkBARCD2 = gPreBARCD2
        }

        val wkNISDATE: String
        // 日付
        if (myApp.appExtVar.SDATE == "" ) {
            wkNISDATE = ""
        } else {
            // DATE値を加工
            val zdtConvertData = myApp.appExtVar.SDATE.split("/")
             // The same padding rule as in SuryoUpdate; the SDATE value becomes WRKDAY for most
             // tables, the DDATE value becomes INVDAY (and WRKDAY for GYMNO 6), and the TDATE
             // value becomes CHKDAY for GYMNO 4.
             wkNISDATE = if (zdtConvertData.size == 3) {
                zdtConvertData[0] + ("0" + zdtConvertData[1]).substring((("0" + zdtConvertData[1]).length  - 2)) +
                ("0" + zdtConvertData[2]).substring((("0" + zdtConvertData[2]).length  - 2))
            } else {
                myApp.appExtVar.SDATE
            }
        }
        // 配送日付
        val wkHSOUDATE : String = if (myApp.appExtVar.DDATE.isEmpty()) {
            ""
        } else {
            // DATE値を加工
            val zdtConvertData = myApp.appExtVar.DDATE.split("/")
            // As with sDATE, a value that isn't three slash-separated parts is passed on unchanged.
            if (zdtConvertData.size == 3) {
                zdtConvertData[0] + ("0"+zdtConvertData[1]).substring((("0"+zdtConvertData[1]).length  - 2)) +
                    ("0"+zdtConvertData[2]).substring((("0"+zdtConvertData[2]).length  - 2))
            } else {
                myApp.appExtVar.DDATE
            }
        }
        // 搬出日付
        val wkHAKDATE : String = if (myApp.appExtVar.TDATE.isEmpty()) {
            ""
        } else {
            // DATE値を加工
            val zdtConvertData = myApp.appExtVar.TDATE.split("/")
            // Same rule as dDATE.
            if (zdtConvertData.size == 3) {
                zdtConvertData[0] + ("0" + zdtConvertData[1]).substring((("0" + zdtConvertData[1]).length - 2)) +
                    ("0" + zdtConvertData[2]).substring((("0" + zdtConvertData[2]).length - 2))
            } else {
                myApp.appExtVar.TDATE
            }
        }
        // 金額
        val wkGENKA : String = binding.textNumber2b.text.toString()
        // 数量(元数量)
        var wkSU1 : String = wkGENKA.trim()
        // wkSU1 is the editable Number2 text with blank treated as "0"; GYMNO 6, 12 and 32 save it
        // as TANKA or GEDAI.
        if (wkSU1 == "") {
            wkSU1 = "0"
        }
        // 数量(入数)
        var wkSU2 : String = if (myApp.appExtVar.GYMNO == "11" ||  myApp.appExtVar.GYMNO=="21" || myApp.appExtVar.GYMNO=="31" ) {
            gQuantity
        } else {
            // 数量
            binding.textNumber3.text.toString().trim()
        }
        // wkSU2 is the quantity, from gQuantity for 11, 21 and 31 and from field 3 otherwise, with
        // blank treated as "0"; the branches below parse it with toInt, except GYMNO 4, which uses
        // toIntOrNull.
        if (wkSU2 == "") {
            wkSU2 = "0"
        }

        // 部門
        val wkBMNCD : String = myApp.appEnvOWNCD[0]
        // 課
        val wkKACD : String = myApp.appEnvOWNCD[1]

        // One record type per GYMNO; a value other than 4, 5, 6, 32, 22 and 12 matches no branch,
        // saves nothing, and flgUPDStts is still cleared below.
        when (myApp.appExtVar.GYMNO) {
            // IC投入登録 -----　STJTN
            "4" -> {
                // 行数
                val wkGYO = (if (binding.textNumber1a.text.toString().trim()=="") {
                    "0"
                } else {
                    binding.textNumber1a.text.toString().trim()
                })
                // 移動元
                val wkITSKCD1 : String = myApp.appExtVar.TNTCD
                // 移動先
                val wkITSKCD2 : String = myApp.appExtVar.TANANO
                // プレ行
                val wkPREGYO : Int = wkGYO.toInt()
                // 数量
                val wkSU3 : Int = wkSU2.toIntOrNull() ?: 0

                // 登録処理
                val stjtnf = STJTNF(
                    PRYKEY = 0,
                    OWNCD1 = wkBMNCD,            // 部門
                    OWNCD2 = wkKACD,              // 課
                    USRCD = wkITSKCD1,          // 移動元
                    CHKDAY = wkHAKDATE,        // 搬出日付
                    TNKBN = 0,               // 配送日付
                    TANANO = wkITSKCD2,          // 移動先
                    BARCD1 = wkBARCD1,          // JANコード１
                    BARCD2 = wkBARCD2,          // JANコード２
                    JYODAI = wkPREGYO,           // プレ行
                    CHKQTY = wkSU3,                // 数量
                    UPDFLG = 0,
                    DELFLG = 0,
                    SNDFLG = 0,                // サーバ反映結果
                    TERMNO = myApp.appEnv.TERMNO)        // 最終更新機
                // The row count goes into JYODAI and the quantity into CHKQTY. The quantity uses
                // toIntOrNull, so bad text becomes 0 here instead of throwing.
                shohinRegistEntry4(activityViewModels, stjtnf)
            }
            // 出荷登録 QHY ○ -----　STSHK
            "5" -> {
                // 行数
                val wkGYO = (if (binding.textNumber1a.text.toString().trim() == "") {
                    "0"
                } else {
                    binding.textNumber1a.text.toString().trim()
                })
                // 移動元
                val wkITSKCD1 : String = myApp.appExtVar.AITSKCD1
                // 移動先
                val wkITSKCD2 : String = myApp.appExtVar.AITSKCD2
                // 担当者コード
                val wkTNTCD = myApp.appExtVar.TNTCD
                // 取引区分
                val wkTORKBNCD : String = myApp.appExtVar.TORKBNCD
                // 数量
                val wkSU4 : Int = wkGYO.toInt()
                // wkSU4 and wkSU3 both hold the row count, so STSHKF JYODAI and GEDAI get the same
                // value, and CHKQTY gets the count from wkSU2.
                val wkSU3 : Int = wkGYO.toInt()
                // This local wkSU1 shadows the outer one, so GYMNO 5 saves the quantity from wkSU2
                // as CHKQTY and does not use the Number2 text.
                val wkSU1 : Int = wkSU2.toInt()
                // PACKNO is stored empty for this screen. Screen "32" stores PACKNO in it
                // instead.
                val wkPACKNO = ""

                // 登録処理
                val stshkf = STSHKF(0, OWNCD1 = wkBMNCD,
                        OWNCD2 = wkKACD, TOKCD1=wkITSKCD1,TOKCD2=wkITSKCD2, USRCD = wkTNTCD,
                        WRKDAY=wkNISDATE, INVDAY = wkHSOUDATE, PRODIV=wkTORKBNCD,
                        BARCD1 = wkBARCD1, BARCD2 = wkBARCD2, JYODAI = wkSU4,
                        GEDAI = wkSU3, CHKQTY = wkSU1, PACKNO = wkPACKNO, UPDFLG = 0,
                        DELFLG = 0, SNDFLG=0, TERMNO = myApp.appEnv.TERMNO)
                // shohinRegistEntry5, like shohinRegistEntry3, inserts an STSHKF record.
                shohinRegistEntry5(activityViewModels, stshkf)
            }
            // 仕入登録 SHT0 ○ -----　STSHP
            "6" -> {
                // 行数
                val wkGYO = (if (binding.textNumber1a.text.toString().trim()=="") {
                    "0"
                } else {
                    // For 6 the first number is read from the display field textNumber1a, the half
                    // onStart shows for that GYMNO.
                    binding.textNumber1a.text.toString().trim()
                })
                // 担当者コード
                val wkTNTCD : String = myApp.appExtVar.TNTCD
                // 取引区分
                val wkTORKBNCD : String = myApp.appExtVar.TORKBNCD
                // プレ行
                val wkPREGYO : Int = wkGYO.toInt()
                //  数量
                val wkSU12 : Int = wkSU1.toInt()    // 元数量
                val wkSU22 : Int = wkSU2.toInt()    // 入数
                // 登録処理
                val stshpf = STSHPF(0, SHPCD1 = wkBMNCD,
                        SHPCD2 = wkKACD, USRCD = wkTNTCD,
                        WRKDAY = wkHSOUDATE, PRODIV=wkTORKBNCD,
                        BARCD1 = wkBARCD1, BARCD2 = wkBARCD2,
                        JYODAI = wkPREGYO, TANKA = wkSU12,
                        CHKQTY = wkSU22, PSFLG = binding.selctPS.selectedItemPosition,
                        UPDFLG = 0,
                        DELFLG = 0, SNDFLG=0, TERMNO = myApp.appEnv.TERMNO)
                // PSFLG stores the spinner's selected index, not a price. It is -1
                // (Spinner.INVALID_POSITION) when nothing is selected.
                shohinRegistEntry6(activityViewModels, stshpf)
            }
            // ＩＴ－ＰＯＳ登録 QHC ── -----　STSHK
            "32" -> {
                // 行数
                val wkGYO : String = (if (binding.textNumber1b.text.toString().trim() == "") {
                    "0"
                } else {
                    // For 12 and 32 the first number is read from the editable field textNumber1b,
                    // the half onStart shows for those GYMNO values.
                    binding.textNumber1b.text.toString().trim()
                })
                // 数量
                val wkSU31 = wkGYO.toInt()
                val wkSU12 = wkSU1.toInt()
                val wkSU22 = wkSU2.toInt()
                val wkPACKNO : String = myApp.appExtVar.PACKNO

                // 登録処理
                val stshkf = STSHKF(0, OWNCD1 = wkBMNCD,
                        OWNCD2 = wkKACD, TOKCD1=myApp.appExtVar.AITSKCD1,
                        TOKCD2=myApp.appExtVar.AITSKCD2, USRCD = myApp.appExtVar.TNTCD,
                        WRKDAY=wkNISDATE, INVDAY = wkHSOUDATE,
                        PRODIV=myApp.appExtVar.TORKBNCD,
                        BARCD1 = wkBARCD1, BARCD2 = wkBARCD2,
                        JYODAI = wkSU31, GEDAI = wkSU12, CHKQTY = wkSU22, PACKNO = wkPACKNO,
                        UPDFLG = 0, DELFLG = 0, SNDFLG=0, TERMNO = myApp.appEnv.TERMNO)
                // Layout: JYODAI is the row count, GEDAI is from wkSU1 and CHKQTY is from wkSU2,
                // with the pack number in PACKNO.
                shohinRegistEntry3(activityViewModels, stshkf)
            }
            // 入荷登録 QVFH ○ -----　STINY
            "22" -> {
                // 行数
                val wkGYO : String = (if (binding.textNumber1a.text.toString().trim() == "") {
                    "0"
                } else {
                    binding.textNumber1a.text.toString().trim()
                })
                // 数量
                val wkSU31 = wkGYO.toInt()      // 数量(元数量)
                // GYMNO 22 saves only the first number and the quantity; no price field goes into
                // its record.
                val wkSU11 = wkSU2.toInt()      // 数量(入数)

                // 登録処理
                val stinykf = STINYKF(0,OWNCD1 = wkBMNCD, OWNCD2 = wkKACD,
                        SHPCD1=myApp.appExtVar.AITSKCD1, SHPCD2=myApp.appExtVar.AITSKCD2,
                        USRCD = myApp.appExtVar.TNTCD,
                        WRKDAY=wkNISDATE, INVDAY = wkHSOUDATE,
                        PRODIV=myApp.appExtVar.TORKBNCD, BARCD1 = wkBARCD1, BARCD2 = wkBARCD2,
                        JYODAI = wkSU31, CHKQTY = wkSU11,
                        UPDFLG = 0, DELFLG = 0, SNDFLG=0, TERMNO = myApp.appEnv.TERMNO)
                shohinRegistEntry2(activityViewModels, stinykf)
            }
            // 入荷登録 QVFH ▼ -----　STSNY
            "12" -> {

                // 行数
                val wkGYO : String = (if (binding.textNumber1b.text.toString().trim() == "") {
                    "0"
                } else {
                    binding.textNumber1b.text.toString().trim()
                })
                // 数量
                val wkSU31 = wkGYO.toInt()      // 行数
                val wkSU12 = wkSU1.toInt()      // 数量(元数量)
                // Layout: the row count goes into JYODAI, then the wkSU1 and wkSU2 counts follow in
                // order.
                val wkSU11 = wkSU2.toInt()      // 数量(入数)

                // 登録処理
                val stsnykf = STSNYKF(0, OWNCD1 = wkBMNCD,
                        OWNCD2 = wkKACD, SIRCD=myApp.appExtVar.AITSKCD1,
                        USRCD = myApp.appExtVar.TNTCD,
                        WRKDAY=wkNISDATE, INVDAY = wkHSOUDATE,
                        PRODIV=myApp.appExtVar.TORKBNCD, BARCD1 = wkBARCD1, BARCD2 = wkBARCD2,
                        JYODAI = wkSU31, TANKA = wkSU12,
                        CHKQTY = wkSU11, UPDFLG = 0, DELFLG = 0, SNDFLG=0, TERMNO = myApp.appEnv.TERMNO)
                shohinRegistEntry1(activityViewModels, stsnykf)
            }
        }
        flgUPDStts = false
    }

    /**
     * Validates and settles the pending item before the barcode-2 listener loads a new pair.
     * Returns -1 after showing an input error, 0 when a zero quantity drops the item, and 1 when
     * the item was saved or, for 11, 21 and 31 with gQuantity "0", not saved; in each case
     * returning 1 it has already looked up the fields' barcodes, so the caller loads nothing more.
     */
    fun preSaveContorol(): Int {
//      ************************************************************************
//      * テキストボックス(5箇所中4箇所)の入力に関する事前検証をする           *
//      *   Ret = -1 ：エラーメッセージ表示                                    *
//      *       =  0 ：数量登録云々の前メッセージ表示                          *
//      *       =  1 ：正常処理                                               *
//      ************************************************************************
        val methodName = Thread.currentThread().stackTrace[2].methodName
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // テキストボックス入力に関するエラーチェック
        val errMsg: String =
                if (binding.textNumber1b.text.toString().trim() == ""
                                && (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "32"))
                    "${gNumFldNm1}を入力して下さい。"
                else if (binding.textNumber2b.text.toString().trim() == ""
                                && (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "32"))
                    "${gNumFldNm2}を入力して下さい。"
                else if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31"
                        && (binding.textNumber3.text.toString().trim() == ""
                                || binding.textNumber3.text.toString().trim() == "+"
                                || binding.textNumber3.text.toString().trim() == "-"))
                    "${gNumFldNm3}を入力して下さい。"
                else if ((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31")
                        && (gQuantity.trim() == "" || gQuantity.trim() == "+"
                                || gQuantity.trim() == "-"))
                    "${gNumFldNm3}を入力して下さい。"
                else ""
        // The checks match those in ScanDataProcess in one if-chain: for 12 and 32 the Number1 and
        // Number2 fields first, then field 3 for GYMNO outside 11, 21 and 31, or gQuantity for
        // those three.
        if (errMsg != "") {
            val alertDialogFragment = AlertDialogFragmentEx.newInstance(
                    ALERT_REQUEST_CODE,
                    getString(R.string.Information),
                    errMsg,
                    null,
                    getString(R.string.Ok),
                    null)

            // Closing the error reruns the plan check, and the lock is released only if it passes;
            // otherwise the over-plan dialog takes over and releases it.
            alertDialogFragment.setOnNegativeListener(DialogInterface.OnClickListener { _, _ ->
                hideSystemUI()
                if (suryoCheck()) {
                    setScanProcessing(false)
                    dialogFragment = null
                }
            })
            alertDialogFragment.show(supportFragmentManager, ALERT_DIALOG_TAG)
            dialogFragment = alertDialogFragment

            errorBeepVib()
            return -1 //エラーメッセージ表示して強制終了（Return -1）
        } else {
            // 数量ゼロを摘出(数量(最終)が 0)
            if ((myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31")
                    && binding.textNumber3.text.toString().trim() == "0") {
                // 数量登録云々の事前メッセージを表示する
                // 「前メッセージフラグ」も見る
                if ((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") && flgKPNExist == false || flgMSGCtrl) {
                } else {
                    // Inside this branch GYMNO is never 11, 21 or 31, so only flgMSGCtrl
                    // suppresses this warning.
                    val alertDialogFragment = AlertDialogFragmentEx.newInstance(
                            ALERT_REQUEST_CODE,
                            getString(R.string.Warning),
                            "数量０ 登録除外\n前入力の商品は登録されません。",
                            null,
                            getString(R.string.Ok),
                            null)

                    alertDialogFragment.setOnNegativeListener(DialogInterface.OnClickListener { _, _ ->
                        hideSystemUI()
                        if (suryoCheck()) {
                            setScanProcessing(false)
                            dialogFragment = null
                        }
                    })
                    alertDialogFragment.show(supportFragmentManager, ALERT_DIALOG_TAG)
                    dialogFragment = alertDialogFragment

                    errorBeepVibTwice()

                }
                // Either way the item is dropped without saving, and 0 tells the caller to look up
                // the new barcodes.
                flgUPDStts = false
                flgMSGCtrl = false
                return 0

            } else if ((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31")
                    && gQuantity.trim() == "0") {
                //検品時、数量をゼロにしたら商品読込する

                //商品読込
                myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
                // For 11, 21 and 31 a zero gQuantity means no count update; the fields' barcodes
                // are looked up again and the plan check rerun, and 1 tells the caller not to load
                // anything more.
                myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()
                var processNextFlg = true
                flgUPDStts = dispShohin()
                if (flgUPDStts) {
                    processNextFlg = dispKenpin()
                    dispShohin()
                }
                myApp.appExtVar.BARCD1 = ""
                myApp.appExtVar.BARCD2 = ""

                if (processNextFlg) {
                    suryoCheck()
                }
                flgMSGCtrl = false
                return 1
            }
        }

        // 以下は正常処理

        //商品登録する
        if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
            // For these GYMNO values the item is saved and the fields' barcodes are looked up
            // again; dispKenpin is not called, since for them it would only set flgKPNExist.
            ShohinRegist()
            flgUPDStts = false
            Log.d("debugTag", "[" + className + '.' + methodName + "] " + "商品を登録しました。" + " (" + binding.textHinNo.text + ")")
            Snackbar.make(binding.SnackbarSpacer, "商品を登録しました。", 400).show()
            // The globals carry the fields' barcodes only for the duration of dispShohin, which
            // reads them as lookup keys.
            myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
            myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()
            flgUPDStts = dispShohin()

            myApp.appExtVar.BARCD1 = ""
            myApp.appExtVar.BARCD2 = ""

        } else {
            // Count update, then the dispShohin, dispKenpin, dispShohin sequence, so textNumber1a
            // and textNumber2a show the counts read back from the record just written.
            SuryoUpdate()
            flgUPDStts = false
            Log.d("debugTag", "[" + className + "." + methodName + "]" + " 検品数を更新しました。" + " (" + binding.textHinNo.text + ")")
            Snackbar.make(binding.SnackbarSpacer, "検品数を更新しました。", 400).show()

            myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
            myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()

            var processNextFlg = true
            flgUPDStts = dispShohin()
            if (flgUPDStts) {
                processNextFlg = dispKenpin()
                dispShohin()
            }

            myApp.appExtVar.BARCD1 = ""
            myApp.appExtVar.BARCD2 = ""

            if (processNextFlg) {
                suryoCheck()
            }
        }

        return 1
    }

    /**
     * Loads the count record for the global barcodes into gPreQty and gChkQty for GYMNO 11, 21 and
     * 31 and reports whether the item is scheduled; for other GYMNO values it only sets
     * flgKPNExist and returns true. A miss opens a confirmation, clears flgKPNExist and returns
     * false, leaving the lock to that dialog's listeners.
     */
    fun dispKenpin(): Boolean {
        // Set before the lookup; only the not-found path sets it back to false.
        flgKPNExist = true
        if (myApp.appExtVar.GYMNO == "11" ||
            myApp.appExtVar.GYMNO == "21" ||
            myApp.appExtVar.GYMNO == "31"
        ) {
            val methdName = Thread.currentThread().stackTrace[2].methodName

            val vModel: myDBViewModel by viewModels {
                var repository = (application as StormHTApplication).repository
                myDBViewModelFactory(repository)
            }
            // recKey stays empty unless a record is found, because the let block runs only for a
            // non-null result.
            var recKey: String? = ""
            // The counts are zeroed first, so a miss leaves 0 rather than the previous item's
            // values.
            gPreQty = 0
            gChkQty = 0
            if (myApp.appExtVar.GYMNO == "11") {
                runBlocking {
                    vModel.getSirNykKpn(
                        myApp.appEnvOWNCD[0],
                        myApp.appEnvOWNCD[1],
                        myApp.appExtVar.REGNO,
                        myApp.appExtVar.BARCD1,
                        myApp.appExtVar.BARCD2,

                        )?.let {
                        recKey = it.OWNCD1
                        gPreQty = it.PREQTY ?: 0
                        gChkQty = it.CHKQTY ?: 0
                    }
                }
            } else if (myApp.appExtVar.GYMNO == "21") {
                runBlocking {
                    vModel.getIdoNykKpn(
                        myApp.appEnvOWNCD[0],
                        myApp.appEnvOWNCD[1],
                        myApp.appExtVar.REGNO,
                        myApp.appExtVar.BARCD1,
                        myApp.appExtVar.BARCD2,
                    )?.let {
                        recKey = it.OWNCD1
                        gPreQty = it.PREQTY ?: 0
                        gChkQty = it.CHKQTY ?: 0
                    }
                }

            } else if (myApp.appExtVar.GYMNO == "31") {
                runBlocking {
                    vModel.getShkKpn(
                        myApp.appEnvOWNCD[0],
                        myApp.appEnvOWNCD[1],
                        myApp.appExtVar.REGNO,
                        myApp.appExtVar.BARCD1,
                        myApp.appExtVar.BARCD2,
                        )?.let {
                        recKey = it.OWNCD1
                        gPreQty = it.PREQTY ?: 0
                        gChkQty = it.CHKQTY ?: 0
                    }
                }
            } else {
                recKey = ""
                gPreQty = 0
                gChkQty = 0
            }
            if (recKey == "") {
                Log.d(DEBUGTAG, "[${className}.${methdName}] 検品予定に対象商品なし")
                errorBeepVibTwice()
                val msgStr = if (myApp.appExtVar.GYMNO == "31")
                    "この商品は出荷予定にありません。"
                else "この商品は入荷予定にありません。"
                // For GYMNO 31 with FGKPN1 the Yes label is omitted and no setOnNegativeListener
                // is attached below, leaving only the listener that zeroes the quantity.
                val dialog = AlertDialogFragmentEx.newInstance(
                    ALERT_REQUEST_CODE,
                    getString(R.string.Confirm),
                    msgStr + "\n" + "続行しますか？",
                    getString(R.string.No),
                    if (myApp.appExtVar.GYMNO == "31" && myApp.appEnv.FGKPN1)
                        null
                    else
                        getString(R.string.Yes),
                    null
                )
                // This listener zeroes field 3 and gQuantity, sets flgMSGCtrl so the zero-quantity
                // warning is skipped for this item, and for GYMNO 31 clears the screen and
                // disables field 3.
                dialog.setOnPositeiveListener(DialogInterface.OnClickListener { dialog, which ->
                    binding.textNumber3.setText("0", TextView.BufferType.NORMAL)
                    gQuantity = "0"
                    if (myApp.appExtVar.GYMNO == "31") {
                        disableNumber3()
                    }
                    hideSystemUI()
                    flgMSGCtrl = true
                    Log.d(DEBUGTAG, "[${className}.${methdName}] 続行にいいえ")
                    setScanProcessing(false)
                    dialogFragment = null
                })
                if (myApp.appExtVar.GYMNO != "31" || !myApp.appEnv.FGKPN1) {
                    // This listener keeps the text now in field 3 as gQuantity, without trimming
                    // it.
                    dialog.setOnNegativeListener(DialogInterface.OnClickListener { dialog, which ->
                        gQuantity = binding.textNumber3.text.toString()
                        hideSystemUI()
                        Log.d(DEBUGTAG, "[${className}.${methdName}] 続行にはい")
                        setScanProcessing(false)
                        dialogFragment = null
                    })
                }
                dialog.show(supportFragmentManager, ALERT_DIALOG_TAG)
                dialogFragment = dialog
                // With the flag false, a later save of this item makes SuryoUpdate insert a new
                // count record.
                flgKPNExist = false
                return false
            } else {
                return true
            }
        }
        return true
    }

    // Fills the product display fields from the scanned barcodes and the product master,
    // or shows an alert when no product matches.
    internal fun dispShohin(): Boolean {
        // With both globals empty nothing changes and false is returned, so callers set
        // BARCD1/BARCD2 before each call.
        if ( myApp.appExtVar.BARCD1 == "" && myApp.appExtVar.BARCD2 == "" ) { return false }
        binding.textHinNo.setText("")
        binding.textHinNM.setText("")
        binding.textHinClr.setText("")
        binding.textHinSiz.setText("")
        binding.textNumber1a.setText("")
        binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber2a.setText("")
        binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber3.setText("", TextView.BufferType.NORMAL)
        // All product and number fields are cleared before the lookup, so a miss leaves them
        // blank.
        binding.selctPS.setSelection(0)
        val thisMethodName = Thread.currentThread().stackTrace[2].methodName
        // getShohinInfo stores the row in PDSHOMRec, which is read below only on success.
        val res = getShohinInfo(myApp.appExtVar.BARCD1, myApp.appExtVar.BARCD2)
        if (! res) {
            Log.d("debugTag", "[$className.$thisMethodName] 商品マスタに対象商品なし")
            errorBeepVibTwice()
            // On a miss the alert's listener releases the lock, and for GYMNO 31 it also clears
            // the screen and disables field 3.
            dialogFragment = AlertDialogFragmentEx.newInstance(
                ALERT_REQUEST_CODE,
                getString(R.string.Information),
                "登録されていない商品です。",
                null,
                getString(R.string.Ok),
                null
            ).apply {
                setOnNegativeListener { _, _ ->
                    if (myApp.appExtVar.GYMNO == "31") {
                        disableNumber3()
                    }
                    hideSystemUI()
                    setScanProcessing(false)
                    dialogFragment = null
                }
                show(supportFragmentManager, ALERT_DIALOG_TAG)
            }
            // gPreBARCD1/2 are not updated on a miss, so they still hold the previous item's
            // barcodes.
            myApp.appExtVar.BARCD1 = ""
            myApp.appExtVar.BARCD2 = ""
            return false
        }
        // The barcode fields take the global values, which may come from a scan rather than from
        // typing.
        binding.textBARCD1b.setText(myApp.appExtVar.BARCD1, TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText(myApp.appExtVar.BARCD2, TextView.BufferType.NORMAL)
        binding.textHinNo.setText(if (PDSHOMRec.SHOCD != null) PDSHOMRec.SHOCD else "")
        binding.textHinNM.setText(if (PDSHOMRec.SHONM != null) PDSHOMRec.SHONM else "")
        binding.textHinClr.setText(if (PDSHOMRec.COLNM != null) PDSHOMRec.COLNM else "")
        binding.textHinSiz.setText(if (PDSHOMRec.SIZNM != null) PDSHOMRec.SIZNM else "")

        if (myApp.appExtVar.GYMNO == "11"
            || myApp.appExtVar.GYMNO == "21"
            || myApp.appExtVar.GYMNO == "31") {
            // For 11, 21 and 31 the counts come from gPreQty and gChkQty as the last dispKenpin
            // left them, so callers run dispShohin again after dispKenpin to show the current
            // item's counts.
            binding.textNumber1a.setText(gPreQty.toString())
            binding.textNumber2a.setText(gChkQty.toString())
        }
        else {
            binding.textNumber1a.setText(PDSHOMRec.JYODAI.toString())
            binding.textNumber1b.setText(PDSHOMRec.JYODAI.toString(), TextView.BufferType.NORMAL)
            if (myApp.appExtVar.GYMNO == "12") {
                if (binding.textNumber2a.visibility == View.VISIBLE) {
                    binding.textNumber2a.setText(PDSHOMRec.GENKA.toString())
                }
                binding.textNumber2b.setText(PDSHOMRec.GENKA.toString(), TextView.BufferType.NORMAL)
            }
            else if (myApp.appExtVar.GYMNO == "32" ) {
                // Same arithmetic as in selectedShohinFromHinNo, with a null JYODAI counted as 0.
                gGEDAI = if (myApp.appExtVar.LATEKBN == "ｵﾌ") {
                             (PDSHOMRec.JYODAI ?: 0) * (100 - myApp.appExtVar.GDLATE) / 100
                         } else {
                              (PDSHOMRec.JYODAI ?: 0) * (myApp.appExtVar.GDLATE) / 100
                         }
                if (binding.textNumber2a.visibility == View.VISIBLE) {
                    binding.textNumber2a.setText(gGEDAI.toString())
                }
                if (binding.textNumber2b.visibility == View.VISIBLE) {
                    binding.textNumber2b.setText(gGEDAI.toString(), TextView.BufferType.NORMAL)
                }
            }
            else if (myApp.appExtVar.GYMNO == "6") {
                if (binding.textNumber2a.visibility == View.VISIBLE) {
                    binding.textNumber2a.setText(PDSHOMRec.BAIKA.toString())
                }
                if (binding.textNumber2b.visibility == View.VISIBLE) {
                    binding.textNumber2b.setText(PDSHOMRec.BAIKA.toString(), TextView.BufferType.NORMAL)
                }
                // PSFLG picks the spinner position, 0 when it is null.
                binding.selctPS.setSelection(PDSHOMRec.PSFLG ?: 0)
            }
        }
        // Field 3 is reset to DEFNUM for every product found.
        binding.textNumber3.setText(myApp.appEnv.DEFNUM.toString(), TextView.BufferType.NORMAL)
        // gPreBARCD1/2 now hold this item's barcodes, the key the next save uses.
        gPreBARCD1 = binding.textBARCD1b.text.toString()
        gPreBARCD2 = binding.textBARCD2b.text.toString()
        return true
    }

    // バーコード１・２をもとに商品情報を取得する
    private fun getShohinInfo(barcd1: String, barcd2:String): Boolean {
        // Blocks until the product lookup returns and treats an empty SHOCD as not found; the
        // returned row is kept in PDSHOMRec in both cases.
        val methdName: String = Thread.currentThread().stackTrace[2].methodName

        // viewModels looks the instance up in the activity's ViewModelStore on first read, so each
        // call reuses the myDBViewModel already held there.
        val vModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        var rtnStatus = false
        runBlocking {
            PDSHOMRec = vModel.getShohinInfo(barcd1, barcd2)
            if (PDSHOMRec.SHOCD == "") {
                rtnStatus = false
                Log.d(
                    "debugTag",
                    "[" + className + "." + methdName + "] 商品マスタに対象商品なし"
                )
            }else{
                rtnStatus = true
                Log.d(
                    "debugTag",
                    "[" + className + "." + methdName + "] 商品情報を取得 (" + PDSHOMRec.SHOCD + ")"
                )
            }
        }

        return rtnStatus
    }

    //システムＵＩの非表示化
    fun hideSystemUI() {
        // Called from the focus listeners after the keyboard is hidden, on resume, pause and
        // window focus changes, so the system bars are hidden again whenever they come back.
        val decorView = window.decorView
        // IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | HIDE_NAVIGATION
        decorView.systemUiVisibility = 5122
    }

    ///<summary>
    ///  バーコード(Code39)のモジュラス43チェックディジットを確認して、有効なデータであれば
    ///  チェックディジットを除いた値を返す関数
    ///</summary>
    private fun calcModulus43(barcode:String):String {
        //空文字の場合は何も処理を行わない。
        if(barcode == "") return ""

        //データが２文字未満の場合は処理が必要ないので、そのまま返す
        if(barcode.length < 2) return barcode

        //Validation Moduls43CD, false - Invalid, true - Valid
        var validBARCD = false
        // Verification runs only when BCD39O is set; otherwise the text is returned exactly as
        // read.
        if(myApp.appEnv.BCD39O && myApp.appEnv.BCD39O){
            val checkDigitChar = barcode.last()
            var summaryBARCD = 0
            // Sums the values of every character except the last: digits 0 to 9, letters A to Z as
            // 10 to 35, and - . space $ / + % as 36 to 42; any other character counts 0.
            for (i in 0..barcode.length - 2) {
                summaryBARCD += when {
                    barcode[i].code in 48..57 -> { // 0-9
                        barcode[i].toString().toInt()
                    }
                    barcode[i].code in 65..90 -> { // A-Z
                        // A = 10, B = 11, ... Z = 35
                        barcode[i].toString().codePointAt(0) - "A".codePointAt(0) + 10
                    }
                    else -> {
                        when (barcode[i]) {
                            ' ' -> 38
                            '$' -> 39
                            '%' -> 42
                            '+' -> 41
                            '-' -> 36
                            '.' -> 37
                            '/' -> 40
                            else -> 0
                        }
                    }
                }
            }

            var realCheckDigit = ""
            val dictionary = mapOf(
                0 to '0', 1 to '1', 2 to '2', 3 to '3', 4 to '4', 5 to '5', 6 to '6', 7 to '7', 8 to '8', 9 to '9',
                10 to 'A', 11 to 'B', 12 to 'C', 13 to 'D', 14 to 'E', 15 to 'F', 16 to 'G', 17 to 'H', 18 to 'I', 19 to 'J',
                20 to 'K', 21 to 'L', 22 to 'M', 23 to 'N', 24 to 'O', 25 to 'P', 26 to 'Q', 27 to 'R', 28 to 'S', 29 to 'T',
                30 to 'U', 31 to 'V', 32 to 'W', 33 to 'X', 34 to 'Y', 35 to 'Z', 36 to '-', 37 to '.', 38 to ' ',
                39 to '$', 40 to '/', 41 to '+', 42 to '%')
            // The expected check character is the one whose value is the sum mod 43. For AB1M: A
            // 10 + B 11 + 1 = 22, 22 mod 43 = 22, which is M, so AB1 is returned; with any other
            // last character the full text is returned.
            if (dictionary[summaryBARCD % 43] != null) {
                realCheckDigit = dictionary[summaryBARCD % 43].toString()
            }
            validBARCD = realCheckDigit == checkDigitChar.toString()

            return if(validBARCD){
                barcode.substring(0,barcode.length - 1)
            }else{
                barcode
            }
        }else{
            return barcode
        }
    }

    //スキャン処理中かどうか
    @set:JvmName("setIsScanProcessing") var isScanProcessing = false
    // スキャン処理の状態を設定
    fun setScanProcessing(state: Boolean) {
        // Apart from the direct assignment in onPause, every change of the lock goes through here
        // and is logged.
        Log.d("debugTag","setScanProcessing:" + state)
        isScanProcessing = state
    }

    /**
     * One vibration and one error beep, each only if its appEnv flag is set; any exception from
     * either is caught, so error feedback never interrupts the caller.
     */
    fun errorBeepVib(){
        try {
            if (myApp.appEnv.FGVIBR){
                VibService.vibrate(vibrationEffect)
            }
            if (myApp.appEnv.FGBUZZ) {
                CmnProc.beepErrorSingle()
            }
        }catch (e: Exception){}
    }

    /**
     * Same as errorBeepVib but with the double beep; the vibration is still a single pulse.
     */
    private fun errorBeepVibTwice(){
        try {
            if (myApp.appEnv.FGVIBR){
                VibService.vibrate(vibrationEffect)
            }
            if (myApp.appEnv.FGBUZZ) {
                CmnProc.beepErrorTwice()
            }
        }catch (e: Exception){}
    }

    /**
     * Window focus comes back after dialogs and the keyboard close, so the bars are hidden again
     * then.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }

    /**
     * The back key does nothing on this screen, since super is not called.
     */
    override fun onBackPressed() {
        // ユーザによる戻るキー押下を処理しない
    }

    /**
     * Resets all pending state and globals and blanks every input; the barcode text watchers and
     * disableNumber3 call it. Because flgUPDStts is cleared, a pending item is discarded without
     * being saved.
     */
    private fun clearInputAll(){
        // プロパティクリア
        gPreBARCD1 = ""
        gPreBARCD2 = ""
        flgUPDStts = false
        flgKPNExist = false
        flgMSGCtrl = false
        ProgressID = 0
        myApp.appExtVar.BARCD1 = ""
        myApp.appExtVar.BARCD2 = ""
        gQuantity = "0"

        // 商品情報クリア
        binding.textBARCD1b.setText("", TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText("", TextView.BufferType.NORMAL)
        binding.textHinNo.text = ""
        binding.textHinNM.text = ""
        binding.textHinClr.text = ""
        binding.textHinSiz.text = ""
        binding.textNumber1a.text = ""
        binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber2a.text = ""
        binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber3.setText("", TextView.BufferType.NORMAL)

        // GYMNOが6の場合は担当者選択を先頭に戻す
        if(myApp.appExtVar.GYMNO == "6"){
            binding.selctPS.setSelection(0)
        }
    }

    /**
     * Used on the GYMNO 31 paths: after the screen is cleared, field 3 stays disabled until a
     * barcode-2 entry or a dialog selection enables it again.
     */
    private fun disableNumber3(){
        clearInputAll()
        binding.textNumber3.isEnabled = false
    }

}
