/*
 * A dialog that searches a supplier (仕入先) or customer (得意先) master for a typed term and lets the
 * user pick one row, publishing the chosen code(s) through application-wide values before closing.
 * create stores the title and gyomuno in the fragment arguments, and onCreateDialog reads them
 * back, builds the view and wires its listeners. Pressing Done in the search field queries the
 * database, refills the two master lists and rebuilds the list view from them. A row click uses
 * its position to index the matching master list, so the displayed rows and that list must stay in
 * the same order. gyomuno "12" takes the supplier path, and every other value takes the customer
 * path.
 */
package com.dorsavio.stormhtsystem.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.databinding.DialogSellistBinding
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking

// ダイアログのメッセージボックス（選択肢が複数）

class SelectListDialog : DialogFragment() {
    companion object {
        // ダイアログ生成
        fun create(title: String, gyomuno: String): SelectListDialog {
            // Values go into arguments rather than a constructor because the framework recreates a
            // DialogFragment with its no-arg constructor and restores only its arguments.
            val dialog = SelectListDialog()
            val args = Bundle()
            args.putString("TitleKey", title)
            args.putString("GyomuNo", gyomuno)
            dialog.arguments = args
            return dialog
        }
    }

    // binding
    private lateinit var binding: DialogSellistBinding

    // 親view
    lateinit var parentview: View

    private var title: String = ""  // タイトル
    private var gyomuno: String = ""        // 業務No
    private val myApp = StormHTApplication.getInstance()
    private val CmnProc = CmnProc()

    /**
     * Holds the latest search result, and row n of the list view is element n here because the
     * rows are built from it in order.
     */
    private var PDSIRMList: List<PDSIRM> = emptyList()   // 仕入先マスタリスト
    private var PDTOKMList: List<PDTOKM> = emptyList()   // 得意先マスタリスト


    // デリゲート初期化
    private val vModelSelList:selectDataInterface by viewModels()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mInputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //・・・・・・・・・・・・・・・・・・・・・
        // ダイアログ作成
        //・・・・・・・・・・・・・・・・・・・・・
        var dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        //・・・・・・・・・・・・・・・・・・・・・
        // タイトル設定
        //・・・・・・・・・・・・・・・・・・・・・
        arguments?.let {
            // Missing keys fall back to an empty string, and an empty gyomuno takes the customer
            // path everywhere below.
            title = it.getString("TitleKey", "")
            gyomuno = it.getString("GyomuNo", "")
        }

        binding = DialogSellistBinding.inflate(requireActivity().layoutInflater)
        binding.title.text = title


        dialog.setContentView(binding.root)

        // リスト
        var listItemsArrayAdapter: ArrayAdapter<String>? = null
        var listItems = ArrayList<String>()  // 一覧のデータ
        // The adapter starts empty, so no row can be clicked until a search has filled the list.
        listItemsArrayAdapter = ArrayAdapter(myApp.CONTEXT, android.R.layout.simple_list_item_1, listItems)
        binding.selList.adapter = listItemsArrayAdapter

        //・・・・・・・・・・・・・・・・・・・・
        // ボタン設定
        //・・・・・・・・・・・・・・・・・・・・
        binding.negativeButton.setOnClickListener {
            dismiss()
        }


        // リストをクリック
        binding.selList.setOnItemClickListener  { parent, view, position, id ->
            // タッチした位置の要素をTextViewとして取得
            val textbox: TextView = view.findViewById(android.R.id.text1)
            // 選択した相手先コードを通知
            if (gyomuno == "12") {
                // 仕入先選択
                Log.d("debugTag","[SelectListDialog.onCreateDialog] 相手先選択:" + PDSIRMList[position].SIRCD)
                // A supplier has only one code, so ifCode2 is cleared first and the supplier code
                // is then posted as ifCode1.
                myApp.ifCode2.postValue("")
                myApp.ifCode1.postValue(PDSIRMList[position].SIRCD)
            } else {
                // 得意先選択->出荷元/先
                Log.d("debugTag","[SelectListDialog.onCreateDialog] 相手先選択:" + PDTOKMList[position].TOKCD1 + "-" + PDTOKMList[position].TOKCD2)
                // A customer selection carries two codes: TOKCD2 is posted to ifCode2 and TOKCD1
                // to ifCode1.
                myApp.ifCode2.postValue(PDTOKMList[position].TOKCD2)
                myApp.ifCode1.postValue(PDTOKMList[position].TOKCD1)
            }
            dismiss()
        }


        // 検索フィールド
        val textCond = binding.textCond
        textCond.apply {
            // リターンキーを有効化
            setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the Done action runs a search; any other action skips to hiding the
                    // keyboard and is still consumed by returning true.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        val textCond = binding.textCond

                        Log.d("debugTag","[SelectListDialog.onCreateDialog] 検索一覧表示:" + textCond.text)

                        // 相手先マスタ検索
                        val vModel: myDBViewModel by viewModels { myDBViewModelFactory(myApp.repository) }
                        // Wraps the term for a contains-match, so typing "abc" searches "%abc%",
                        // which fits the "contains the entered word" messages below.
                        val searchcond = "%" + textCond.text.toString() + "%"
                        // runBlocking makes the listener wait for the query, so the list is filled
                        // before the code below reads it.
                        runBlocking {
                            if (gyomuno == "12") {
                                PDSIRMList = vModel.getSiiresakiInfo(search = searchcond)
                            }
                            else {
                                // "22" and "5" pass true and "32" passes false. Any other non-"12"
                                // gyomuno leaves PDTOKMList as it was, so the previous result is
                                // shown again.
                                if (gyomuno == "22" || gyomuno == "5") {
                                    // 出庫元or移動先選択
                                    PDTOKMList = vModel.getTokuisakiList(true, searchcond, myApp.appEnvOWNCD[0], myApp.appEnvOWNCD[1])
                                } else if (gyomuno == "32") {
                                    // 出荷先選択
                                    PDTOKMList = vModel.getTokuisakiList(false, searchcond, myApp.appEnvOWNCD[0], myApp.appEnvOWNCD[1])

                                }
                            }
                        }
                        var Sittei:String = ""
                        // The label comes from myApp.appExtVar.GYMNO, not from gyomuno; a value
                        // outside the four cases gives an empty label in the not-found message.
                        Sittei = when (myApp.appExtVar.GYMNO) {
                            "12" -> "仕入先"
                            "22" -> "出庫元"
                            "5" -> "移動先"
                            "32" -> "出荷先"
                            else -> ""
                        }
                        if (gyomuno == "12") {
                            if (PDSIRMList.size > 0) {
                                // A fresh list and adapter replace the old ones. Each name is
                                // padded with trailing full-width spaces.
                                listItems = ArrayList()
                                PDSIRMList.forEach {
                                    listItems.add(it.SIRNM + "　　　　　　　　　　　　　　　")
                                }
                                listItemsArrayAdapter = ArrayAdapter(myApp.CONTEXT, android.R.layout.simple_list_item_1, listItems)
                                binding.selList.adapter = listItemsArrayAdapter
                            } else {
                                // On no hits the list view keeps its old rows and a message box is
                                // shown; its callback re-applies the hidden system bars.
                                CmnProc.msgbox(myApp.CONTEXT, "情報", "入力された語を含む仕入先は登録されていません。") { hideSystemUI() }
                            }
                        }
                        else {
                            if (PDTOKMList.size > 0) {
                                listItems = ArrayList()
                                PDTOKMList.forEach {
                                    listItems.add(it.TOKNM + "　　　　　　　　　　　　　　　")
                                }
                                listItemsArrayAdapter = ArrayAdapter(myApp.CONTEXT, android.R.layout.simple_list_item_1, listItems)
                                binding.selList.adapter = listItemsArrayAdapter
                            } else {
                                // Builds the message from the label, for example "22" gives
                                // "入力された語を含む出庫元は登録されていません。".
                                CmnProc.msgbox(myApp.CONTEXT, "情報", "入力された語を含む" + Sittei + "は登録されていません。") { hideSystemUI() }
                            }
                        }
                    }
                    // Runs for every editor action, whether or not a search ran.
                    mInputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)

                    hideSystemUI()
                    return true
                }
            })
        }
        // ソフトキーボード表示
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        return dialog
    }

    // システムバーを非表示にするメソッド
    private fun hideSystemUI() {
        // The flags are combined with or: sticky immersive mode, full-screen layout and a hidden
        // navigation bar. The whole chain is null-safe, so nothing happens once the fragment has
        // no activity.
        activity?.window?.decorView?.systemUiVisibility =
            (android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY           // スティッキー没入モード
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN         // レイアウトをフルスクリーンで表示
                    or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)   // ナビゲーションバーを非表示

    }
}
