package com.dorsavio.stormhtsystem.activity

import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AppBarcodeManager
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.SelectShohinDialog
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATED")
class ShohinRegistClass  : AppCompatActivity() {
    // region Defined variable and Object.
    internal lateinit var binding: ActivityShodtlBinding
    internal var isScanProcessing = false
    private var isTouchBarcode1 = false
    private var isTouchBarcode2 = false
    internal val myApp = StormHTApplication.instance
    internal val CmnProc = CmnProc()

    // Global variable common.
    internal var gPreBARCD1: String = ""
    internal var gPreBARCD2: String = ""
    private var gGEDAI: Int = 0
    internal var flgUPDStts = false
    private var flgKPNExist = false
    internal var flgMSGCtrl = false

    // Progress Bar.
    internal var ProgressID = 0

    private lateinit var VibService: Vibrator
    internal var barcodeManager: AppBarcodeManager? = null
    internal var dialogFragment: DialogFragment? = null

    // Global variable for Numbers.
    internal var gNumFldNm1: String = ""
    internal var gNumFldNm2: String = ""
    internal var gNumFldNm3: String = ""
    internal var gQuantity: String = ""
    // End region

    companion object {

    }

    // Override methods.
    // region Override onStart
    override fun onStart() {
        super.onStart()

        val vm = getViewModel()
        vm.onCreated()

        // Result of the pre-save control, shared by the barcode listeners.
        val contFlg = Ref.IntRef()
        // IntRef lets the barcode listeners below write a result that outlives a single callback.
        // It starts at 0, the "proceed" value.
        contFlg.element = 0

        // VibService must be set before any listener fires, since the rapid-tap check and
        // errorBeepVib use it. It is assigned before the listeners are registered.
        VibService = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        myApp.setCONTEXT(this)

        // region Init(Global).
        flgUPDStts = false
        flgKPNExist = false
        flgMSGCtrl = false
        gPreBARCD1 = ""
        gPreBARCD2 = ""
        gGEDAI = 0
        myApp.appExtVar.BARCD1 = ""
        myApp.appExtVar.BARCD2 = ""
        // The quantity starts as "0", not "", so it always holds a number string.
        gQuantity = "0"
        // End region

        // region Set the Titles from GYMNO.
        when (myApp.appExtVar.GYMNO) {
            "4" -> {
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
                // labelSIJINo is not touched for unknown modes and keeps its layout text.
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
            binding.Line3Spacer2.layoutParams.height = 0
            binding.labelTORKBN.visibility = View.INVISIBLE
            // INVISIBLE alone keeps the view's space, so the height is also set to 0 to collapse
            // the row.
            binding.labelTORKBN.layoutParams.height = 0
            binding.textTORKBN.visibility = View.INVISIBLE
            binding.textTORKBN.layoutParams.height = 0
            // Init the gNumFldNm1~3 and NumLabel.
            binding.labelNumber1.text = "予 定 数"
            binding.labelNumber2.text = "既 読 数"
            binding.labelNumber3.text = "登 録 数"
            gNumFldNm1 = "予定数"
            gNumFldNm2 = "既読数"
            gNumFldNm3 = "登録数"
        } else {
            // Init the KeyNM.
            binding.textKEYNM.visibility = View.INVISIBLE
            binding.textKEYNM.layoutParams.height = 0
            // Init the TORKBNNM.
            if (myApp.appExtVar.GYMNO == "4") {
                // Mode 4 hides the TORKBN views but keeps their height, so the row's space stays
                // in place.
                binding.labelTORKBN.visibility = View.INVISIBLE
                binding.textTORKBN.visibility = View.INVISIBLE
            }

            if (myApp.appExtVar.GYMNO == "6") {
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

            gNumFldNm1 = "上代"
            binding.labelNumber3.text = " 数　量"
            gNumFldNm3 = "数量"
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
            // In mode 12 with FGGBKA the editable field is hidden but keeps weight 3. Number2a
            // stays invisible too, so the row shows only its label.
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
            // Only mode 4 accepts a minus sign; the other modes keep the inputType from the
            // layout.
            binding.textNumber3.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }

        // PS
        if (myApp.appExtVar.GYMNO != "6") {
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
            // LATEKBN and GDLATE are joined as they are. A GDLATE of "60" gives text ending in
            // "60%".
            binding.textDLATE.text = myApp.appExtVar.LATEKBN + myApp.appExtVar.GDLATE + "%"
        }
        // Function panel widths.
        val layoutfunc2 = binding.funcPanel2.layoutParams as LinearLayout.LayoutParams
        // Panel 3 gets weight 0 and is disabled, so panel 2 at weight 2 takes over its share of
        // the bar.
        layoutfunc2.weight = 2F
        val layoutfunc3 = binding.funcPanel3.layoutParams as LinearLayout.LayoutParams
        layoutfunc3.weight = 0F

        // For P, S.
        if (myApp.appExtVar.GYMNO == "6") {
            // The P/S spinner gets data only in mode 6. Every other mode collapses it to zero
            // height above.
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
            binding.textBARCD1b.setOnEditorActionListener(OnStartEditorAction1(this, contFlg, imm))
        }

        // Barcode input with two barcode fields.
        if (myApp.appEnv.DANSUU == 2) {
            binding.textBARCD1b.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    var ret = false

                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        // If scan processing is busy.
                        if (isScanProcessing) {
                            errorBeepVib()
                            return true
                        }

                        binding.textNumber3.isEnabled = true
                        isTouchBarcode2 = true
                    }
                    // ret is never changed, so NEXT/DONE is left to the IME's default handling.
                    // isTouchBarcode2 is armed here, so emptying the second field later clears all
                    // inputs.
                    return ret
                }
            })

            binding.textBARCD2b.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        // If scan processing is busy.
                        if (isScanProcessing) {
                            errorBeepVib()
                            return true
                        }

                        // The flag is raised before any lookup, so a second Enter from the scanner
                        // during the lookup hits the busy check above and only beeps.
                        setScanProcessing(true)
                        binding.textNumber3.isEnabled = true
                        // Move focus away from the barcode field.
                        binding.focusView.requestFocus()

                        // Control.
                        contFlg.element = if (flgUPDStts) preSaveContorol() else 0
                        if (contFlg.element == 0) {
                            // Store the barcode.
                            myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
                            // Both fields are stored even in two-field mode, where the first
                            // field's own listener stores nothing.
                            myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()

                            // Call a function that displays commodity information.
                            flgUPDStts = dispShohin()
                            // When dispShohin finds no item, kenpinOk is forced to true. So
                            // suryoCheck still runs for an unknown barcode, and is skipped only
                            // when dispKenpin returns false.
                            val kenpinOk: Boolean
                            if (flgUPDStts) {
                                kenpinOk = dispKenpin()
                                dispShohin()
                            } else {
                                kenpinOk = true
                            }
                            // BARCD1 and BARCD2 in appExtVar hold the scanned codes only while
                            // dispShohin and dispKenpin run. They are emptied straight after,
                            // whatever those calls returned.
                            myApp.appExtVar.BARCD1 = ""
                            myApp.appExtVar.BARCD2 = ""
                            if (kenpinOk) {
                                suryoCheck()
                            }
                        } else if (contFlg.element == -1) {
                            binding.textBARCD1b.setText(gPreBARCD1, TextView.BufferType.NORMAL)
                            binding.textBARCD2b.setText(gPreBARCD2, TextView.BufferType.NORMAL)
                        }

                        ProgressID = 0

                    }

                    // Move focus to the first input field.
                    if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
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
                        return true
                    }
                    setScanProcessing(false)
                    // endregion

                    return true
                }
            })
        }
        // endregion Defined EditorActionListener for barcode input events.

        // region Function1 (Finish screen)
        binding.funcPanel1.setOnClickListener(OnStartClick4(this))
        // endregion Function1

        // region Function2
        // Scanning process:
        binding.funcPanel2.setOnClickListener(object : View.OnClickListener {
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
        binding.funcPanel4.setOnClickListener(OnStartClick6(this))
        // endregion Function4

        // region Clear all inputs when a touched barcode field is emptied.
        binding.textBARCD1b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isTouchBarcode1) {
                    // Only a deletion that leaves the field empty counts: before > 0, count == 0
                    // and empty text. Requiring isTouchBarcode1 means setText("") while the user
                    // is not editing the field never cascades into clearInputAll.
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

        binding.textBARCD1b.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                imm.showSoftInput(v, 0)
            } else {
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                hideSystemUI()

                // The touch flag lives only while the field keeps focus, so a later programmatic
                // empty text after focus moved away is ignored by the watcher.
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

        binding.textNumber3.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Check the quantity.
                    suryoCheck()
                }

                // Virtual Keyboard.
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                hideSystemUI()

                // Returning true consumes every action, so the IME never moves focus out of the
                // quantity field on its own.
                return true
            }
        })

        // P, S selecter
        binding.selctPS.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                hideSystemUI()
            }
        }

        // focus
        binding.focusView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                hideSystemUI()
            }
        }

        // region Defined Watcher for Scan Status value ajust.
        binding.ScanStatus.setText("", TextView.BufferType.NORMAL)
        binding.ScanStatus.addTextChangedListener(OnStartStatusWatcher19(this))
        // endregion Defined Watcher for Scan Status value ajust.

        // region Defined trigger for SelectShohin.
        binding.textTitleHinNo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The busy flag is raised before the dialog opens, so scans are rejected while the
                // item picker is shown. Nothing here lowers it again.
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
}
