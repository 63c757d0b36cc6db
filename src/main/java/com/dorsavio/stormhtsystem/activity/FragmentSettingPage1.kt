/*
 * Settings screen for choosing a site by two code fields, toggling buzzer and vibration, and
 * opening system settings behind a date-based password. onViewCreated wires focus and editor
 * listeners, fills the fields from the application's stored arrays and flags, and switches between
 * editable fields and read-only copies depending on whether unsent data exists. Finishing the
 * second code runs a blocking lookup through getKyotenName, whose result fills the name field and
 * drives the warning messages. The update button writes the screen values back to the application
 * object, then asks for the password before navigating. hideSystemUI is reapplied after focus
 * changes and dialogs.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.ClsTextInputDialog
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.databinding.FragmentSettingpage1Binding
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.runBlocking

class FragmentSettingPage1 : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if read outside that span,
     * so listeners must only fire while the view exists.
     */
    private var _binding: FragmentSettingpage1Binding? = null
    private val binding get() = _binding!!
    /**
     * Last focused field: 0 before any, 1 for iField101a, 2 for iField101b; lets the focus
     * listeners tell a refocus of the same field from a move between fields.
     */
    private var kbdCtrlPos = 0

    /**
     * CONTEXT on this object is lateinit and must be assigned before any message box or dialog
     * here opens.
     */
    val myApp = StormHTApplication.getInstance()
    val CmnProc = CmnProc()           // 共通関数クラスの呼出し

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingpage1Binding.inflate(inflater, container, false)
        val rootView = binding.root

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kbdCtrlPos = 0      // ソフトキーボードコントロール位置

        // パスワード作成
        val b = LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyy")).toInt() + 111
        var xString = b.toString()
        if (xString.length == 5) {
            xString = "0" + xString
        }

        // (1) イベント処理フォーカスイベント変更時
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // for Field101a
        binding.iField101a.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {     // 変更後にフォーカスが当たった場合
                // First focus or a refocus of the same field flips the keyboard between numeric
                // and text; arriving from the other field always resets it to numeric. E.g. a,
                // then b, then a gives a flipped, b numeric, a numeric.
                if (kbdCtrlPos == 0 || kbdCtrlPos == 1) {       // 初期状態または同一フィールドの場合
                    if (binding.iField101a.inputType == InputType.TYPE_CLASS_NUMBER) {
                        binding.iField101a.inputType = InputType.TYPE_CLASS_TEXT
                    } else {
                        binding.iField101a.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                } else {
                    binding.iField101a.inputType = InputType.TYPE_CLASS_NUMBER
                }
                imm.showSoftInput(v, InputMethodManager.RESULT_UNCHANGED_SHOWN)
                kbdCtrlPos = 1
            } else {            // 変更後にフォーカスが外れた場合
                // Losing focus hides the keyboard; the system UI is re-hidden either way.
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            hideSystemUI()
        }
        // for Field101b
        binding.iField101b.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {     // 変更後にフォーカスが当たった場合
                // Same rule as iField101a, with 2 marking this field.
                if (kbdCtrlPos == 0 || kbdCtrlPos == 2) {      // 初期状態または同一フィールドの場合
                    if (binding.iField101b.inputType == InputType.TYPE_CLASS_NUMBER) {
                        binding.iField101b.inputType = InputType.TYPE_CLASS_TEXT
                    } else {
                        binding.iField101b.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                } else {
                    binding.iField101b.inputType = InputType.TYPE_CLASS_NUMBER
                }
                imm.showSoftInput(v, InputMethodManager.RESULT_UNCHANGED_SHOWN)
                kbdCtrlPos = 2
            } else {            // 変更後にフォーカスが外れた場合
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            hideSystemUI()
        }

        // (2) 入力キーでの処理
        // for Field101a
        binding.iField101a.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {       // Nextは次のフィールドにカーソル移動
                binding.iField101b.requestFocus()
            }
            true
        }
        // for Field101b
        binding.iField101b.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // Blocks until the database answers; an empty TOKCD1 in the result means no site
                // matched.
                val pdtokm = getKyotenName(binding.iField101a.text.toString(), binding.iField101b.text.toString())      // 拠点マスターより拠点名称取得

                binding.Field102.setText("")        // 最初に拠点名称をブランクとする
                if (pdtokm.TOKCD1 != "") {
                    // A null or non-1 SHPFLG rejects the site: the name stays blank, the typed
                    // codes stay, and the focus move and checks below are skipped.
                    if (pdtokm.SHPFLG == null || pdtokm.SHPFLG != 1) {
                        // 拠点マスターはあるが、出荷フラグが1でない時
                        CmnProc.msgbox(myApp.CONTEXT, "情報",
                                "入力されたコードの拠点は指定できません。") {
                            hideSystemUI()
                        }
                        return@setOnEditorActionListener true
                    }
                    binding.iField101a.setText(pdtokm.TOKCD1, TextView.BufferType.NORMAL)       // 取得された拠点コードで更新
                    binding.iField101b.setText(pdtokm.TOKCD2, TextView.BufferType.NORMAL)       // 取得された拠点コードで更新
                }
                // Also reached when nothing matched; the later check then treats an empty name as
                // unregistered.
                binding.Field102.setText(pdtokm.TOKNM)        // 取得された拠点名で更新
            }

            binding.focusView.requestFocus()      // フォーカスをfocusViewに移動

            // An empty code is reported first; otherwise an empty name means the lookup found
            // nothing usable.
            if (binding.iField101a.text.toString() == "") {
                CmnProc.msgbox(myApp.CONTEXT, "情報",
                        "拠点を設定して下さい。") {
                    hideSystemUI()
                }
            } else if (binding.Field102.text == "") {
                CmnProc.msgbox(myApp.CONTEXT, "情報",
                        "入力されたコードの拠点は登録されていません。") {
                    hideSystemUI()
                }
            }
            true
        }

        // (3) ビュー処理
        // ①表示初期項目設定
        // ・拠点情報
        binding.iField101a.setText((if (myApp.appEnvOWNCD[0] == "") "000000" else myApp.appEnvOWNCD[0]), TextView.BufferType.NORMAL)
        binding.vField101a.text = if (myApp.appEnvOWNCD[0] == "") "000000" else myApp.appEnvOWNCD[0]
        binding.iField101b.setText(myApp.appEnvOWNCD[1], TextView.BufferType.NORMAL)
        binding.vField101b.text = myApp.appEnvOWNCD[1]
        // The stored name only fills a name field that is still empty.
        if (binding.Field102.text == "" && myApp.appEnvOWNCD[2] != "") {
            binding.Field102.text = myApp.appEnvOWNCD[2]
        }

        // ・送信済みフラグに応じて、入力フィールドの使用可否設定
        if (myApp.appExtVar.SNDDTFLG) {       // 未送信データありの時
            binding.iField101a.setEnabled(false)
            binding.iField101b.setEnabled(false)
            (binding.iField101a.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            (binding.vField101a.layoutParams as LinearLayout.LayoutParams).weight = 12.0f
            (binding.iField101b.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            (binding.vField101b.layoutParams as LinearLayout.LayoutParams).weight = 8.0f

            binding.iField101a.visibility = EditText.INVISIBLE
            binding.vField101a.visibility = EditText.VISIBLE
            binding.iField101b.visibility = EditText.INVISIBLE
            binding.vField101b.visibility = EditText.VISIBLE
        } else {
            binding.iField101a.setEnabled(true)
            binding.iField101b.setEnabled(true)
            (binding.iField101a.layoutParams as LinearLayout.LayoutParams).weight = 12.0f
            (binding.vField101a.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            (binding.iField101b.layoutParams as LinearLayout.LayoutParams).weight = 8.0f
            (binding.vField101b.layoutParams as LinearLayout.LayoutParams).weight = 0.0f

            binding.iField101a.visibility = EditText.VISIBLE
            binding.vField101a.visibility = EditText.INVISIBLE
            binding.iField101b.visibility = EditText.VISIBLE
            binding.vField101b.visibility = EditText.INVISIBLE
        }

        // ・ブザー、バイブレーター設定
        binding.switch201.setChecked(myApp.appEnv.FGBUZZ)
        binding.switch202.setChecked(myApp.appEnv.FGVIBR)

        // ボタン処理
        // ①更新ボタンタップ時の処理
        binding.bizButton62.setOnClickListener(View.OnClickListener {
            // アプリ環境変数の更新
            myApp.appEnvOWNCD[0] = binding.iField101a.text.toString()
            myApp.appEnvOWNCD[1] = binding.iField101b.text.toString()
            myApp.appEnvOWNCD[2] = binding.Field102.text.toString()
            myApp.appEnv.FGBUZZ = binding.switch201.isChecked
            myApp.appEnv.FGVIBR = binding.switch202.isChecked

            // パスワード認証
            val dialog = ClsTextInputDialog(myApp.CONTEXT)
            with(dialog) {
                dialogTitle = "認証"
                dialogMessage = "パスワードを入力してください。"
                dialogTextData = ""
                onOkClickListener = DialogInterface.OnClickListener { dialog, which ->
                    Log.d("debugTag", "  パスワード認証 => ${dialogTextData == xString}")
                    // Both dialog outcomes toggle the soft keyboard and re-hide the system UI
                    // before acting.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT or InputMethodManager.SHOW_FORCED, 0)
                    hideSystemUI()
                    // Compares with xString from view creation; a match navigates to system
                    // settings, a mismatch only shows a message.
                    if (dialogTextData == xString) {
                        this@FragmentSettingPage1.findNavController().navigate(R.id.action_to_systemsetting)
                    } else {
                        CmnProc.msgbox(
                                myApp.CONTEXT, "情報",
                                "パスワードが違います。") {
                            hideSystemUI()
                        }
                    }
                }
                cancelButton = true
                onCancelClickListener = DialogInterface.OnClickListener { dialog, which ->
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT or InputMethodManager.SHOW_FORCED, 0)
                    hideSystemUI()
                }
                openDialog(this@FragmentSettingPage1.parentFragmentManager)
            }
        })

        // ②変更不可背景項目タップ時の処理
        binding.vField101a.setOnClickListener(View.OnClickListener {
            CmnProc.msgbox(myApp.CONTEXT, "情報",
                    "未送信データがあります。\n拠点設定は変更できません。") {
                hideSystemUI()
            }
        })
        binding.vField101b.setOnClickListener(View.OnClickListener {
            CmnProc.msgbox(myApp.CONTEXT, "情報",
                    "未送信データがあります。\n拠点設定は変更できません。") {
                hideSystemUI()
            }
        })
    }

    // (4) DBアクセス処理
    // ..get名称
    fun getKyotenName(tokcd1: String, tokcd2: String) : PDTOKM {
        lateinit var rtnRec: PDTOKM

        val vModel by viewModels<myDBViewModel> {
            myDBViewModelFactory((myApp.CONTEXT.applicationContext as StormHTApplication).repository)
        }
        runBlocking{
            rtnRec = vModel.getTokuisakiInfo(tokcd1, tokcd2)
        }
        return rtnRec
    }

    // (5) その他
    fun hideSystemUI() {
        activity?.window?.decorView?.apply {
            systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held past the view lifecycle.
        _binding = null
    }

    companion object {
        // TODO: Rename parameter arguments, choose names that match
        // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FragmentSettingPage1.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
               FragmentSettingPage1().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
