package com.dorsavio.stormhtsystem.common

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.activity.Menu
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The partner picker and the product-number picker on a host activity, against the app's database. */
@RunWith(RobolectricTestRunner::class)
class SelectDialogsTest {
    private val app get() = StormHTApplication.getInstance()
    private lateinit var activity: AppCompatActivity
    private lateinit var db: myDBViewModel

    @Before
    fun setUp() {
        Menu.resetDatabase()
        db = myDBViewModelFactory(app.repository).create(myDBViewModel::class.java)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.CONTEXT = activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(dialog: DialogFragment) = dialog.also {
        it.show(activity.supportFragmentManager, "dlg")
        idle()
    }.requireDialog()

    private fun searchAndPick(gymno: String, word: String, row: Int?) {
        app.appExtVar.GYMNO = gymno
        val dialog = open(SelectListDialog.create("相手先", gymno))
        dialog.requireViewById<EditText>(R.id.textCond).apply { setText(word) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val list = dialog.requireViewById<ListView>(R.id.selList)
        if (row != null) list.performItemClick(list.adapter.getView(row, null, list), row, 0)
        idle()
    }

    @Test
    fun partnerPickerHandsTheChosenCodes() = runBlocking<Unit> {
        db.insPDSIRM(listOf(PDSIRM("S001", "東京商事"), PDSIRM("S002", "大阪物産")))
        db.insPDTOKM(listOf(PDTOKM("T1", "01", "札幌本店"), PDTOKM("T2", "02", "札幌支店")))
        app.appEnvOWNCD = arrayOf("T1", "01", "")

        searchAndPick("12", "大阪", 0)
        assertEquals(listOf("S002", ""), listOf(app.ifCode1.value, app.ifCode2.value))

        // the own base (appEnvOWNCD) is not offered as a shipping destination
        searchAndPick("32", "札幌", 0)
        assertEquals(listOf("T2", "02"), listOf(app.ifCode1.value, app.ifCode2.value))

        searchAndPick("12", "名古屋", null)
        assertEquals("入力された語を含む仕入先は登録されていません。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun productPickerReturnsTheChosenProductEachTime() = runBlocking<Unit> {
        db.insPDSHOM(listOf(PDSHOM("4901", "0001", SHOCD = "H1", COLNM = "赤", SHONM = "シャツ"),
            PDSHOM("4901", "0002", SHOCD = "H1", COLNM = "青", SHONM = "シャツ")))
        val vm = ViewModelProvider(activity, SelectShohinViewModelFactory(app.repository))[SelectShohinViewModel::class.java]
        val results = mutableListOf<String>()
        vm.dialogResult.observe(activity) { if (it == SelectShohinViewModel.DialogResult.Ok) results += vm.selectedItem!!.BARCD2 }

        repeat(2) { row ->
            val dialog = open(SelectShohinDialog.newInstance())
            dialog.requireViewById<EditText>(R.id.textCond).apply { setText("H1") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
            val list = dialog.requireViewById<RecyclerView>(R.id.selList)
            for (i in 0 until 200) { idle(); if (list.childCount == 2) break; Thread.sleep(10) }
            list.getChildAt(row).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertNull(activity.supportFragmentManager.findFragmentByTag("dlg"))
        }
        assertEquals(listOf("0001", "0002"), results)
    }
}
