package com.dorsavio.stormhtsystem.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AppBarcodeEventListener
import com.dorsavio.stormhtsystem.common.AppBarcodeManager
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.SelectShohinViewModel
import com.dorsavio.stormhtsystem.common.SelectShohinViewModelFactory
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import com.dorsavio.stormhtsystem.db.PDSHOM

class ShohinRegistClass : AppCompatActivity() {

    companion object {
        private const val ALERT_DIALOG_TAG = "AlertDialog"
        private const val ALERT_REQUEST_CODE = 10001
    }

    lateinit var binding: ActivityShodtlBinding
    private lateinit var PDSHOMRec: PDSHOM
    private val myApp = StormHTApplication.instance
    private val CmnProc = CmnProc()
    private val className = this::class.java.simpleName
    var dialogFragment: DialogFragment? = null
    var ProgressID: Int = 0
    lateinit var VibService: Vibrator
    private var isTouchBarcode1 = false
    private var isTouchBarcode2 = false
    private var flgKPNExist: Boolean = false
    var flgUPDStts: Boolean = false
    private var gGEDAI = 0
    private var gChkQty = 0
    private var gPreQty = 0
    var flgMSGCtrl: Boolean = false

    private val newActivityRequestCode = 1
    var gPreBARCD1 = ""
    var gPreBARCD2 = ""

    var gNumFldNm1 = ""
    var gNumFldNm2 = ""
    var gNumFldNm3 = ""

    var gQuantity = "0"
    /**
     * A 100 ms one-shot at the default amplitude.
     */
    private val vibrationEffect: VibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
    private val progressDialog = ProgressDialog.newInstance(1,"処理中･･･")
    val handler = Handler()

//***<キーイベント>
    var barcodeManager: AppBarcodeManager? = null
    var isScanProcessing = false
    val intentFilter = IntentFilter().apply {
        addAction("jp.co.fenretix.intent.action.SCAN_LEFT_KEYDOWN")
        addAction("jp.co.fenretix.intent.action.SCAN_LEFT_KEYUP")
        addAction("jp.co.fenretix.intent.action.SCAN_RIGHT_KEYDOWN")
        addAction("jp.co.fenretix.intent.action.SCAN_RIGHT_KEYUP")
    }

    /**
     * Only logs the scan key actions and changes no state.
     */
    val broadcastScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("debugTag", "[${className}] ${intent?.action}")
        }
    }

    private val viewModel: SelectShohinViewModel by viewModels {
        SelectShohinViewModelFactory((application as StormHTApplication).repository)
    }

    private val eventListener = object : AppBarcodeEventListener {
    }

    //商品選択画面が閉じられる度に動く！！！！！！ーーー＞商品が選択された場合のみ
    private fun selectedShohinFromHinNo() {
        with(binding) {
            clearMSGArea()
            // QRQuantity is compared with "0" as a String, so the order is lexicographic, not
            // numeric.
            if (myApp.selectShohinInfo.GES1NumBARCD.length >= 13 ||
                myApp.selectShohinInfo.GES2NumBARCD.length >= 13 ||
                myApp.selectShohinInfo.QRQuantity > "0"
            ) {
                // With GEDAI "1", the quantity goes to txtNum1 and the GES2 barcode to txtNum2.
                // Otherwise the two fields swap roles.
                if (myApp.selectShohinInfo.GEDAI == "1") {
                    txtNum2.setText(viewModel.selectedItem?.GES2NumBARCD.toString())
                    txtNum1.setText(myApp.selectShohinInfo.QRQuantity)
                } else {
                    txtNum1.setText(viewModel.selectedItem?.GES1NumBARCD.toString())
                    txtNum2.setText(myApp.selectShohinInfo.QRQuantity.toString())
                }
            }

            if (myApp.selectShohinInfo.QKBN == "1") {
                // Any QKBN other than "1" uses the KANRI3 label.
                txtNumLabel2.setText(viewModel.selectedItem?.KANRI2.toString())
            } else {
                txtNumLabel2.setText(viewModel.selectedItem?.KANRI3.toString())
            }

            txtSHOHNNM.setText(viewModel.selectedItem?.NAME.toString())

            val intStock = myApp.selectShohinInfo.iKANSZ
            val intDamy = 100000  // =（１＋0（小数４桁)*10^5）

            if (myApp.selectShohinInfo.GEDAI == "1") {
//第２世代マークが付いていれば・・・
                val bunbo: Int = myApp.selectShohinInfo.KANBUNBO.toInt()
                val bunsi: Int = myApp.selectShohinInfo.KANBUNSHI.toInt()
                val valBarGES2QNT: Int = myApp.selectShohinInfo.QNTBarPos.toInt()
                val hantei = myApp.selectShohinInfo.QRQuantity
                // bunKei stays 0 when no pattern matches, and 0 suppresses the range message
                // below.
                var bunKei: Int = 0

                if (myApp.selectShohinInfo.GES2Flg == 1) {
                    // For positive values, div by 100000 is above zero only when intStock is at
                    // least 100000. For example, 250000 goes to pattern 1 and 99999 goes to
                    // pattern 2.
                    if (intStock.div(intDamy) > 0) {
//＜パターン１＞
//バーコードから自動的に数量が出た場合
                        bunKei = (intStock / bunbo) * bunsi


                    } else {
//＜パターン２＞
//人力で数量を入れて行く場合

                        if (myApp.selectShohinInfo.QRQuantity.toInt() > 0 &&
                            ((myApp.selectShohinInfo.TANI2QNT > "0" &&
                                    myApp.selectShohinInfo.QKBN == "1") ||
                                    (myApp.selectShohinInfo.TANI3QNT > "0" &&
                                            myApp.selectShohinInfo.QKBN == "2"))
                        ) {
                            if (myApp.selectShohinInfo.QKBN == "1") {
//商品基本情報から、単位情報を読み込む。
                                when (myApp.selectShohinInfo.TANI2QNT) {
                                    "0" -> bunKei = myApp.selectShohinInfo.QRQuantity.toInt()
                                            TANI_IRI -> {
                                        // Takes the multiplier from whatever txtNum2 holds now,
                                        // which may have been overwritten at the top of this
                                        // method.
                                        val kakezan = txtNum2.text.toString().toInt()
                                        bunKei = myApp.selectShohinInfo.QRQuantity.toInt() * kakezan
                                    }

                                            TANI_ATAMA, TANI_MON, TANI_TATE, TANI_YOKO, TANI_RI ->
                                        bunKei = myApp.selectShohinInfo.QRQuantity.toInt()
                                }
                            } else {
                                when (myApp.selectShohinInfo.TANI3QNT) {
                                    "0" -> bunKei = myApp.selectShohinInfo.QRQuantity.toInt()
                                            TANI_IRI -> {
                                        val kakezan = txtNum2.text.toString().toInt()
                                        bunKei = myApp.selectShohinInfo.QRQuantity.toInt() * kakezan
                                    }

                                            TANI_ATAMA, TANI_MON, TANI_TATE, TANI_YOKO, TANI_RI ->
                                        bunKei = myApp.selectShohinInfo.QRQuantity.toInt()
                                }
                            }
                        }
                    }
                }

                //計算した数量がQRの数量から外れている場合はメッセージを表示
                if ((bunKei!=0) && (bunKei < hantei.toInt() || bunKei > hantei.toInt()+998)) {
                    // Reached when bunKei falls outside hantei to hantei+998. With hantei 10,
                    // values 10 through 1008 show nothing.
                    binding.trv3WG.text = "・当店ｎでは重量比較・計算をいたしません。"
                    Log.d("debugTag", "[${className}] 【重要】intGES:$intStock")
                    Log.d("debugTag", "[${className}] 【重要】${myApp.selectShohinInfo.TANINM1}が${myApp.selectShohinInfo.KANSZINF}個入れるダンボールに${viewModel.selectedItem}が${bunbo}個＞＞＞＞${bunsi}入ってます")
                    binding.trv3.text =
                        "・このダンボールには「${myApp.selectShohinInfo.QRQuantity}${myApp.selectShohinInfo.TANINM1}」が入っています"
                    binding.trv4WG.text = "・WG値 $hantei より大きいです"
                }
            }

            // Focus returns to txtNum1 after every selection, whichever branch ran.
            txtNum1.requestFocus()
        }
    }

    private fun clearMSGArea() {

        with(binding) {
            trv3WG.text = ""
            trv4WG.text = ""

            trv3.text = ""
            trv4.text = ""

            trv5.text = "　"
            trv6.text = "　"

        }
    }

    fun setScanProcessing(state: Boolean) = setScanProcessing(state, true)

    fun setScanProcessing(state: Boolean, receiveScan: Boolean) {
        // When receiveScan is false, nothing changes, not even isScanProcessing.
        if (!receiveScan) return

        this.isScanProcessing = state

        if (isScanProcessing) {
            Log.d("debugTag", "[${className}] ＊＊＊＊<<処理中>>＊＊＊＊")
            // Posted to the handler so fragment transactions run on the looper thread in call
            // order.
            handler.post {
                // Looking up the tag first keeps a second progress fragment from being added while
                // one is already attached.
                dialogFragment = supportFragmentManager.findFragmentByTag(ALERT_DIALOG_TAG) as DialogFragment?
                if (dialogFragment == null) {
                    dialogFragment = ProgressDialog.newInstance(1)
                    supportFragmentManager.beginTransaction().add(dialogFragment!!, ALERT_DIALOG_TAG).commit()
                }
            }
        } else {
            handler.post {
                if (dialogFragment != null) {
                    dialogFragment?.dismiss()
                    // Runs the dismiss transaction now, so a following show does not find the old
                    // fragment under the same tag.
                    supportFragmentManager.executePendingTransactions()
                    dialogFragment = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag", "[$className.$methodName] 商品登録 開始.")

        binding = ActivityShodtlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //商品情報選択用
        viewModel.dialogResult.observe(this, Observer {
            Log.d("debug", "dialogResult.observe[${it.ordinal}], ${viewModel.selectedItem}")
            when (it) {
                // Ok refills the screen from the selected product. Cancel only hides the progress
                // dialog.
                SelectShohinViewModel.DialogResult.Ok -> selectedShohinFromHinNo()
                SelectShohinViewModel.DialogResult.Cancel -> setScanProcessing(false)
                null -> {
                    // no action
                }
            }
        })
    }

    private fun showProgressDialog() {
        // Uses its own tag, so setScanProcessing neither finds nor dismisses this dialog.
        progressDialog.show(supportFragmentManager, "aaa")
    }

}
