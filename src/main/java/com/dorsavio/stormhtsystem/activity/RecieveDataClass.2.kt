package com.dorsavio.stormhtsystem.activity

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.databinding.ActivityMenuBinding

// On start this activity sets up the menu screen: it clears the header texts, labels and
// styles each menu button, hooks up their click handlers, and fetches the vibrator service.
class RecieveDataClass : AppCompatActivity() {

    private lateinit var VibService: Vibrator
    private lateinit var binding: ActivityMenuBinding

    lateinit var myApp: StormHTApplication
    lateinit var CmnProc: CmnProc

    lateinit var progressDialog: ProgressDialog

    /**
     * This runs every time the activity becomes visible, so all labels, icons and handlers are set
     * again each time. setOnClickListener replaces the previous handler, so repeated starts do not
     * stack click handlers.
     */
    override fun onStart() {

        super.onStart()

        myApp.setCONTEXT(this)

        // アプリ・バージョン
        binding.linearHeader.layoutParams.height = 0
        // Zero height collapses the header views, and their texts are cleared as well.
        binding.textVersion.layoutParams.height = 0
        binding.textTitle.layoutParams.height = 0

        binding.textVersion.text = ""
        binding.textTitle.text = ""

        title = StringBuilder(getString(R.string.G9Title)).toString()

        binding.bizButton11.text = "商品ﾏｽﾀ"
        binding.bizButton11.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton11.setOnClickListener(View.OnClickListener {
            // A button that is activated ignores clicks; the same guard is used on every menu
            // button.
            if (!binding.bizButton11.isActivated) {
                bizButtonEvent(11)
            }
        })

        binding.bizButton21.text = "出荷先ﾏｽﾀ"
        binding.bizButton21.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton21.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton21.isActivated) {
                bizButtonEvent(21)
            }
        })

        // The supplier master button is enabled when any one of the six flags is set. It is
        // disabled only when all six are false.
        if (myApp.getAppEnv().getSIRNYK()
            || myApp.getAppEnv().getSIRKPN()
            || myApp.getAppEnv().getIDONYK()
            || myApp.getAppEnv().getIDOKPN()
            || myApp.getAppEnv().getSHKGYM()
            || myApp.getAppEnv().getSHKKPN()
        ) {
            binding.bizButton31.text = "仕入先ﾏｽﾀ"
            binding.bizButton31.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton31.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton31.isActivated) {
                    bizButtonEvent(31)
                }
            })
        } else {
            binding.bizButton31.isEnabled = false
        }

        binding.bizButton41.text = "担当者ﾏｽﾀ"
        binding.bizButton41.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton41.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton41.isActivated) {
                bizButtonEvent(41)
            }
        })

        binding.bizButton51.text = "全マスタ"
        binding.bizButton51.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton51.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton51.isActivated) {
                bizButtonEvent(51)
            }
        })


        if (myApp.getAppEnv().getSIRKPN()) {
            binding.bizButton12.text = "仕入入荷"
            binding.bizButton12.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton12.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton12.isActivated) {
                    bizButtonEvent(12)
                }
            })
        } else {
            // A disabled button keeps its text from the layout and gets no click handler.
            binding.bizButton12.isEnabled = false
        }

        if (myApp.getAppEnv().getIDOKPN()) {
            binding.bizButton22.text = "移動入荷"
            binding.bizButton22.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton22.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton22.isActivated) {
                    bizButtonEvent(22)
                }
            })
        } else {
            binding.bizButton22.isEnabled = false
        }

        if (myApp.getAppEnv().getSHKKPN()) {
            binding.bizButton32.text = "出　荷"
            binding.bizButton32.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton32.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton32.isActivated) {
                    bizButtonEvent(32)
                }
            })
        } else {
            binding.bizButton32.isEnabled = false
        }

        // Button 42 is disabled on every start, whatever the flags are.
        binding.bizButton42.isEnabled = false

        // The all-data button is enabled when at least one of the three flags used for the 12, 22
        // and 32 buttons is set.
        if (myApp.getAppEnv().getSIRKPN()
            || myApp.getAppEnv().getIDOKPN()
            || myApp.getAppEnv().getSHKKPN()
        ) {
            binding.bizButton52.text = "全データ"
            binding.bizButton52.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton52.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton52.isActivated) {
                    bizButtonEvent(52)
                }
            })
        } else {
            binding.bizButton52.isEnabled = false
        }

        // 空行隠す
        binding.rowBlank.visibility = View.GONE
        // 6行目隠す
        binding.row6.visibility = View.GONE
        // 7行目表示
        binding.row7.visibility = View.VISIBLE

        // Button 71 sits in row 7, which is shown here while row 6 is hidden.
        binding.bizButton71.text = getString(R.string.MenuAllMasterAllData)
        binding.bizButton71.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton71.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton71.isActivated) {
                bizButtonEvent(71)
            }
        })

        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_logout_24, 0, 0)
        binding.funcPanel1.text = "終了"
        binding.funcPanel2.isEnabled = false
        binding.funcPanel3.isEnabled = false
        binding.funcPanel4.isEnabled = false
        binding.funcPanel1.setOnClickListener(View.OnClickListener {
            // When chkRapidtap returns true, the tap is dropped and nothing else in this handler
            // runs.
            if (CmnProc.chkRapidtap(VibService)) {
                return@OnClickListener
            }
            // Exit is blocked while progressDialog carries a non-empty tag. A null or empty tag
            // lets finish() run.
            if (null != progressDialog.getTag() && 0 != (progressDialog.getTag() as CharSequence?)!!.length) {
                return@OnClickListener
            }
            finish()
        })

        // The click handlers read VibService only when tapped, which happens after onStart has
        // finished. So assigning it last still leaves it set before any handler uses it.
        VibService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

}
