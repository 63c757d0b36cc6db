/*
 * A Robolectric test of the partner picker dialog, shown on a bare AppCompatActivity over a
 * freshly reset database. Each search seeds the masters through the view model, opens
 * SelectListDialog for a task code, types a word and confirms it with the IME done action. When a
 * row is given, it then clicks that row. The choice is read back from the application's ifCode1
 * and ifCode2 values, and an empty result from the latest alert dialog.
 */
package com.dorsavio.stormhtsystem.common

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.activity.Menu
import com.dorsavio.stormhtsystem.activity.Menu.idle
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The partner picker on a host activity, against the app's database: the own base left out, and nothing found. */
@RunWith(RobolectricTestRunner::class)
class SelectDialogsTest {
    private val app get() = StormHTApplication.getInstance()
    private lateinit var activity: AppCompatActivity
    private lateinit var db: myDBViewModel

    @Before
    fun setUp() {
        // The reset runs first so the repository used below starts with no rows left by an earlier
        // test.
        Menu.resetDatabase()
        db = myDBViewModelFactory(app.repository).create(myDBViewModel::class.java)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.CONTEXT = activity
    }

    /**
     * Shows the fragment under the tag "dlg", runs idle, then returns its dialog.
     */
    private fun open(dialog: DialogFragment) = dialog.also {
        it.show(activity.supportFragmentManager, "dlg")
        // Runs before requireDialog, which throws if the fragment has no dialog yet.
        idle()
    }.requireDialog()

    /**
     * Sets GYMNO and also passes the same code to create, so both agree on the task code; a null
     * row searches without clicking, which covers the no-match case.
     */
    private fun searchAndPick(gymno: String, word: String, row: Int?) {
        app.appExtVar.GYMNO = gymno
        val dialog = open(SelectListDialog.create("相手先", gymno))
        // IME_ACTION_DONE on the condition field starts the search, as pressing the keyboard's
        // done key would.
        dialog.requireViewById<EditText>(R.id.textCond).apply { setText(word) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val list = dialog.requireViewById<ListView>(R.id.selList)
        // performItemClick needs a row view, so one is built from the adapter for that position.
        if (row != null) list.performItemClick(list.adapter.getView(row, null, list), row, 0)
        idle()
    }

    @Test
    fun partnerPickerHandsTheChosenCodes() = runBlocking<Unit> {
        db.insPDSIRM(listOf(PDSIRM("S001", "東京商事"), PDSIRM("S002", "大阪物産")))
        db.insPDTOKM(listOf(PDTOKM("T1", "01", "札幌本店"), PDTOKM("T2", "02", "札幌支店")))
        // The own base is T1/01; the third field is left empty.
        app.appEnvOWNCD = arrayOf("T1", "01", "")

        // the own base (appEnvOWNCD) is not offered as a shipping destination
        searchAndPick("32", "札幌", 0)
        // Both customers contain the word and one of them is excluded, so row 0 must be T2/02,
        // split into ifCode1 and ifCode2.
        assertEquals(listOf("T2", "02"), listOf(app.ifCode1.value, app.ifCode2.value))

        // None of the seeded names contains this word, so no row is clicked, and the latest alert
        // is expected to carry the no-match message.
        searchAndPick("12", "名古屋", null)
        assertEquals("入力された語を含む仕入先は登録されていません。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
