/*
 * Shows a settings screen whose controls are filled from the application-wide settings held by
 * StormHTApplication (appEnv plus the appEnvBCDID, appEnvFTPADRS and appEnvFTPACNT arrays), and
 * only reads them into views. onCreateView inflates the binding, and onViewCreated then sets up
 * keyboard handling and copies each setting into its switch, radio button or text field. Focus
 * listeners show or hide the soft keyboard and reapply the full-screen flags through hideSystemUI.
 * Editor-action listeners move focus along fixed chains of fields when the keyboard's Next key is
 * pressed. The binding is valid only between onCreateView and onDestroyView.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.databinding.FragmentSettingpage2Binding

/**
 * Keys under which newInstance stores its two strings and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FragmentSettingPage2 : Fragment() {
    /**
     * Both stay null when the fragment has no arguments bundle or a key is missing from it.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Backing field for the view binding, non-null only from onCreateView until onDestroyView.
     */
    private var _binding: FragmentSettingpage2Binding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so touch it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Fetched when the fragment object is constructed, and is the source of every value shown in
     * onViewCreated.
     */
    private val myApp = StormHTApplication.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the bundle written by newInstance; the framework restores arguments when it
        // recreates the fragment, so the values survive recreation.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentSettingpage2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One InputMethodManager is captured by every focus listener below; requireActivity cannot
        // fail here because the fragment is attached while its view is created.
        val imm = requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        //フォーカスを失ったときにキーボード表示状態ならば隠す
        binding.iField301.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            // Unlike the later fields, this listener never asks for the keyboard on gaining focus;
            // it only hides it on losing focus, and reapplies the full-screen flags in both cases.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    // The window token tells the input method manager which window's keyboard to
                    // dismiss; a flags value of 0 sets no extra hide options.
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        //タッチ操作でキーボード表示
        binding.iField508.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            // Every editable field from here on uses this same pattern: show the keyboard on
            // gaining focus, hide it on losing focus, then reapply the full-screen flags. A change
            // to the behaviour must be repeated in each copy.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField509.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField5010.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField701a.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField701b.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField701c.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField701d.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField707.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField702.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField703.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField704.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        binding.iField706.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    imm.showSoftInput(v,0)
                }else{
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                hideSystemUI()
            }
        })
        // Next on iField508 moves to iField509, and Next there moves to iField5010, which ends
        // this chain.
        binding.iField508.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField509.requestFocus()
                }
                // Returning true consumes every editor action, not just Next, so the input
                // method's default handling of other actions does not run for these fields.
                return true
            }
        })
        binding.iField509.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField5010.requestFocus()
                }
                return true
            }
        })
        // Second chain: 701a, 701b, 701c, 701d, then 707, 702, 703 and finally 704, which has no
        // listener of its own.
        binding.iField701a.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField701b.requestFocus()
                }
                return true
            }
        })
        binding.iField701b.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField701c.requestFocus()
                }
                return true
            }
        })
        binding.iField701c.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField701d.requestFocus()
                }
                return true
            }
        })
        binding.iField701d.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The chain jumps from 701d to 707 before reaching 702, matching the order in
                    // the chain list rather than the numbering of the field names.
                    binding.iField707.requestFocus()
                }
                return true
            }
        })
        binding.iField707.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField702.requestFocus()
                }
                return true
            }
        })
        binding.iField702.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField703.requestFocus()
                }
                return true
            }
        })
        binding.iField703.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.iField704.requestFocus()
                }
                return true
            }
        })

        //設定読み覚えて側
        binding.iField301.setText(myApp.appEnv.TERMNO.toString(), TextView.BufferType.NORMAL)
        // Only DEFNUM equal to 0 selects radioBtn302a; any other value, such as 1 or -1, selects
        // radioBtn302b.
        if (myApp.appEnv.DEFNUM == 0) {
            binding.radioBtn302a.isChecked = true
        }else{
            binding.radioBtn302b.isChecked = true
        }

        // Each switch mirrors one boolean flag of appEnv; toggling a switch here changes nothing
        // in appEnv from this class.
        binding.switch401a.isChecked = myApp.appEnv.SIRNYK
        binding.switch401b.isChecked = myApp.appEnv.SIRKPN
        binding.switch402a.isChecked = myApp.appEnv.IDONYK
        binding.switch402b.isChecked = myApp.appEnv.IDOKPN
        binding.switch403a.isChecked = myApp.appEnv.SHKGYM
        binding.switch403b.isChecked = myApp.appEnv.SHKKPN
        binding.switch404.isChecked = myApp.appEnv.TANGYM
        binding.switch405.isChecked = myApp.appEnv.IDOSHP
        binding.switch406.isChecked = myApp.appEnv.URIAGE

        binding.switch501.isChecked = myApp.appEnv.BCDJAN
        binding.switch502.isChecked = myApp.appEnv.BCD39O
        binding.switch503.isChecked = myApp.appEnv.BCD39X
        binding.switch504.isChecked = myApp.appEnv.BCD128
        binding.switch505.isChecked = myApp.appEnv.BCDITF

        // The test is reversed compared with DEFNUM: only exactly 2 selects radioBtn507b, and any
        // other value, including 0 or 1, selects radioBtn507a.
        if (myApp.appEnv.DANSUU != 2) {
            binding.radioBtn507a.isChecked = true
        }else{
            binding.radioBtn507b.isChecked = true
        }

        // Reads indexes 0 to 2, so appEnvBCDID needs at least three entries or this throws an
        // index-out-of-bounds exception.
        binding.iField508.setText(myApp.appEnvBCDID[0], TextView.BufferType.NORMAL)
        binding.iField509.setText(myApp.appEnvBCDID[1], TextView.BufferType.NORMAL)
        binding.iField5010.setText(myApp.appEnvBCDID[2], TextView.BufferType.NORMAL)

        // Same one-to-one copy of appEnv flags into switches as the groups above.
        binding.switch601.isChecked = myApp.appEnv.FGKPN1
        binding.switch602.isChecked = myApp.appEnv.FGSRSK
        binding.switch603.isChecked = myApp.appEnv.FGGBKA
        binding.switch604.isChecked = myApp.appEnv.FGPCNO
        binding.switch605.isChecked = myApp.appEnv.FGOFRT
        binding.switch606.isChecked = myApp.appEnv.FGSUSE
        binding.switch607.isChecked = myApp.appEnv.FGPSSW

        // These radio buttons sit in the included layout settingPagePartsDisplay. A value of 0
        // selects 801a and any other value selects 801b.
        if (myApp.appEnv.DSPREFFIRSTLINE == 0) {
            binding.settingPagePartsDisplay.radioBtn801a.isChecked = true
        }else{
            binding.settingPagePartsDisplay.radioBtn801b.isChecked = true
        }

        // appEnvFTPADRS is read at indexes 0 to 5, so it needs six entries. Index 5 goes to
        // iField707, which is filled last but sits between 701d and 702 in the Next chain.
        binding.iField701a.setText(myApp.appEnvFTPADRS[0], TextView.BufferType.NORMAL)
        binding.iField701b.setText(myApp.appEnvFTPADRS[1], TextView.BufferType.NORMAL)
        binding.iField701c.setText(myApp.appEnvFTPADRS[2], TextView.BufferType.NORMAL)
        binding.iField701d.setText(myApp.appEnvFTPADRS[3], TextView.BufferType.NORMAL)
        binding.iField702.setText(myApp.appEnvFTPADRS[4], TextView.BufferType.NORMAL)
        // appEnvFTPACNT indexes 0, 1 and 2 go to iField703, iField704 and iField706 respectively.
        binding.iField703.setText(myApp.appEnvFTPACNT[0], TextView.BufferType.NORMAL)
        binding.iField704.setText(myApp.appEnvFTPACNT[1], TextView.BufferType.NORMAL)
        binding.iField706.setText(myApp.appEnvFTPACNT[2], TextView.BufferType.NORMAL)
        binding.iField707.setText(myApp.appEnvFTPADRS[5], TextView.BufferType.NORMAL)

        // Same rule as DANSUU: FTPMOD equal to 2 selects radioBtn705b, and every other value
        // selects radioBtn705a.
        if (myApp.appEnv.FTPMOD != 2) {
            binding.radioBtn705a.isChecked = true
        }else{
            binding.radioBtn705b.isChecked = true
        }

        // This runs after the listeners are installed, so any focus change it causes goes through
        // the iField301 focus listener above.
        binding.iField301.requestFocus() //最初のフォーカス設定
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on, for example on the
        // back stack. After this, binding throws until onCreateView runs again.
        _binding = null
    }

    // 5122 = IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | HIDE_NAVIGATION
    private fun hideSystemUI() {
        // Does nothing when the fragment is detached, because activity is then null. Assigning the
        // value replaces all previous visibility flags instead of adding to them.
        activity?.window?.decorView?.systemUiVisibility = 5122
    }

    companion object {
        /**
         * Lets Java callers use FragmentSettingPage2.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FragmentSettingPage2().apply {
                // Arguments are set before the fragment is added, and onCreate reads them back
                // under the same two keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
