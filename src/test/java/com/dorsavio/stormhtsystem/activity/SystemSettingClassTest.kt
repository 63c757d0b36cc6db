/*
 * Robolectric tests cover the settings screen reached from the menu's 設定 button. Page 1 takes the
 * two-part base code and shows its name. The same button id on page 1 asks for a password and
 * opens page 2 only for the day's password. 更新 writes both pages' values to preferences, which
 * PrefIO and the menu read back.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.common.PrefIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class SystemSettingClassTest {
    private val app = Menu.app
    /**
     * Preference key of the base code.
     */
    private val baseKey = "拠点コード(本店コード)"

    @Before
    fun setUp() = Menu.fresh()

    /** 設定 on the menu, and the screen it starts. */
    private fun settings(): SystemSettingClass {
        val menu = Menu.start()
        Menu.tap(menu.findViewById(R.id.bizButton62))
        // The Intent the menu started for the settings screen.
        val intent = shadowOf(menu).nextStartedActivity
        return Robolectric.buildActivity(SystemSettingClass::class.java, intent).setup().get().also { Menu.idle() }
    }

    /**
     * BUTTON_POSITIVE is the password dialog's OK; the update question is answered with
     * BUTTON_NEGATIVE instead.
     */
    private fun ok() { ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); Menu.idle() }

    /** The day's password, worked out as the app's own rule does. */
    private fun dayPassword() = (LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyy")).toInt() + 111).toString().padStart(6, '0')

    private fun password(s: SystemSettingClass, typed: String) {
        // On page 1, bizButton62 is the page-2 button that asks for the password.
        Menu.tap(s.findViewById(R.id.bizButton62))
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText(typed)
        ok()
    }

    @Test
    fun settingsSavedAfterPage2ShowTheMessageAndTheMenuReadsThem() {
        Menu.master()
        val s = settings()
        s.findViewById<EditText>(R.id.iField101a).setText("000001")
        // Done on the second part looks the base up and shows its name in Field102.
        s.findViewById<EditText>(R.id.iField101b).apply { setText("001") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("本店", s.findViewById<TextView>(R.id.Field102).text.toString())
        password(s, dayPassword())                         // page 2 keeps page 1's inputs
        s.findViewById<EditText>(R.id.iField301).setText("7")
        Menu.tap(s.findViewById(R.id.funcPanel1))          // page 2: 終了, back to page 1
        Menu.tap(s.findViewById(R.id.funcPanel4))          // 更新 → はい
        // はい sits on the negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Menu.idle()
        assertEquals("設定を更新しました。", s.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
        assertEquals("000001", PrefIO().readSettingS(app, baseKey, ""))
        assertEquals(7, PrefIO().readSettingI(app, "端末番号", -1))
        // The menu reread after saving shows this set of task buttons.
        assertEquals(setOf(11, 12, 21, 31, 41, 51, 32, 42, 52, 62), Menu.shown(Menu.start()))
    }

    @Test
    fun page2OpensWithTheDaysPasswordOnly() {
        val s = settings()
        password(s, "000000")
        assertEquals("パスワードが違います。", Menu.message())
        // A wrong password leaves page 2's fields absent.
        assertNull(s.findViewById(R.id.iField301))

        password(s, dayPassword())
        assertNotNull(s.findViewById(R.id.iField301))
        // Page 1's button is gone once page 2 is shown.
        assertNull(s.findViewById(R.id.bizButton62))
    }

    @Test
    fun updateRefusesSettingsWithoutABaseCode() {
        val s = settings()
        s.findViewById<EditText>(R.id.iField101a).setText("")
        password(s, dayPassword())
        Menu.tap(s.findViewById(R.id.funcPanel4))          // page 2: back to page 1
        // With no base code, page 2's funcPanel4 returns to page 1 with a message instead of
        // saving.
        assertEquals("拠点設定がされていません。", Menu.message())
        assertNotNull(s.findViewById(R.id.bizButton62))

        s.findViewById<EditText>(R.id.iField101a).setText("")
        Menu.tap(s.findViewById(R.id.funcPanel4))          // page 1: nothing to save without a code
        assertEquals("拠点を設定して下さい。", Menu.message())
        // The defaults come back, so nothing was stored.
        assertEquals("unset", PrefIO().readSettingS(app, baseKey, "unset"))
        assertEquals(-1, PrefIO().readSettingI(app, "端末番号", -1))
    }
}
