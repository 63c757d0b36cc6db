/*
 * Robolectric tests drive the registered-item list, the item edit screen and the totals screen
 * against the application's own repository. setUp starts from Menu.fresh and seeds two products.
 * purchase then puts appExtVar and three STSNYKF rows in the state of a task in progress. list
 * starts the list and waits until its adapter has rows, edit double-taps a row and returns the
 * Intent that started, and open runs that Intent as the edit screen. The list reads appExtVar and
 * the database when it starts, so tests seed rows before calling list. Dialog answers go through
 * answer, which presses a button on the newest AlertDialog.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.activity.Menu.idle
import com.dorsavio.stormhtsystem.activity.Menu.message
import com.dorsavio.stormhtsystem.activity.Menu.tap
import com.dorsavio.stormhtsystem.activity.Menu.until
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.ShohinListAdapter
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Registered items list, item edit and summary, opened as SetAitesaki/KenpinYoteiGaiyo and the list open them. */
@RunWith(RobolectricTestRunner::class)
class ShohinListClassTest {
    /**
     * Cast to StormHTApplication so tests can set appExtVar and appEnv, which the screens read,
     * and can reach the repository.
     */
    private val app = RuntimeEnvironment.getApplication() as StormHTApplication
    private lateinit var vm: myDBViewModel

    @Before
    fun setUp() {
        Menu.fresh()
        // Built through the same factory over the application's repository, so rows written here
        // are the rows the screens read.
        vm = myDBViewModelFactory(app.repository).create(myDBViewModel::class.java)
        // Product masters keyed by the two barcode parts give the screens a product number and
        // name for 4901/01 and 4902/02; the S2 row in purchase reuses 4901/01.
        runBlocking { vm.insPDSHOM(listOf(PDSHOM("4901", "01", SHOCD = "H1", SHONM = "シャツ"), PDSHOM("4902", "02", SHOCD = "H2", SHONM = "パンツ"))) }
    }

    /** 仕入入荷 (12) as SetAitesakiClass leaves it: two rows of this task, one of another supplier. */
    private fun purchase() = runBlocking {
        // GYMNO "12" is the purchase-receipt task; the list filters on AITSKCD1 "S1", the worker
        // and the dates, so the S2 row below is left out of every screen.
        app.appExtVar.apply { GYMNO = "12"; SDATE = "2024/1/5"; TNTCD = "U1"; DDATE = "2024/01/06"; AITSKCD1 = "S1"; TORKBNCD = "1" }
        // Builds one STSNYKF row with the fields the screens read: supplier, worker, work and slip
        // day, barcode pair, list price (JYODAI), cost (TANKA) and quantity.
        fun row(sir: String, b1: String, b2: String, jyodai: Int, tanka: Int, qty: Int) = STSNYKF(SIRCD = sir, USRCD = "U1",
            WRKDAY = "20240105", INVDAY = "20240106", PRODIV = "1", BARCD1 = b1, BARCD2 = b2, JYODAI = jyodai, TANKA = tanka, CHKQTY = qty)
        // Inserted in this order; the delete test takes the second and third rows to have ids 2
        // and 3.
        listOf(row("S1", "4901", "01", 1000, 600, 2), row("S1", "4902", "02", 2000, 1200, 3), row("S2", "4901", "01", 9, 9, 9))
            .forEach { vm.insSTSNYKF(it) }
    }

    /**
     * The adapter is filled asynchronously, so the helper waits for rows before returning; rows
     * must be seeded before it is called.
     */
    private fun list() = Robolectric.buildActivity(ShohinListClass::class.java, Intent(app, ShohinListClass::class.java))
        .setup().get().also { l -> until { rows(l).isNotEmpty() } }

    /**
     * currentList holds the list last submitted to the adapter, so database changes show there
     * only once the list has observed them, which is why later tests poll it.
     */
    private fun rows(list: ShohinListClass) = (list.binding.sholistview.adapter as ShohinListAdapter).currentList

    /** Two quick taps on a row, as a person opens it; the edit screen started with the list's Intent. */
    private fun edit(list: ShohinListClass, pos: Int): Intent {
        // A view holder exists only for a row the RecyclerView has laid out; the !! fails the test
        // otherwise.
        val item = list.binding.sholistview.findViewHolderForAdapterPosition(pos)!!.itemView
        item.performClick(); item.performClick()
        // nextStartedActivity takes the Intent off the shadow's queue, so each call reads the
        // Intent of the latest double tap.
        return shadowOf(list).nextStartedActivity
    }

    /**
     * The list fills appExtVar (ROWID, CHKQTY) before starting the edit screen, so the screen
     * built from this Intent loads that row.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(ShohinEditClass::class.java, intent).setup().get().also { idle() }

    /**
     * Tests pass BUTTON_NEGATIVE to confirm the app's questions; idle then runs the work the
     * answer posted.
     */
    private fun answer(which: Int) { ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick(); idle() }

    @Test
    fun listShowsTaskRowsWithProductsAndDoubleTapOpensTheRow() {
        purchase()
        val list = list()
        val rv = list.binding.sholistview
        // Only the two S1 rows appear, in insert order, each with barcode, product name from
        // PDSHOM, quantity and an empty count column.
        assertEquals(listOf(listOf("4901", "シャツ", "2", ""), listOf("4902", "パンツ", "3", "")), (0..1).map { p ->
            val v = rv.findViewHolderForAdapterPosition(p)!!.itemView
            listOf(R.id.barcd, R.id.hinmei, R.id.yosu, R.id.kensu).map { v.findViewById<TextView>(it).text.toString() } })
        assertEquals("数量", list.binding.listTitle3.text.toString())
        // the quantity stands under the 数量 column, and the second line stays left of it
        val x = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        val line = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val size = line.findViewById<View>(R.id.size)
        // The quantity's left edge may sit at most one pixel left of the 数量 title.
        assertTrue(x(line.findViewById(R.id.yosu)) + 1 >= x(list.binding.listTitle3))
        // The size view's right edge must be above zero and no further right than the title's left
        // edge plus one pixel.
        assertTrue(x(size) + size.width in 1..x(list.binding.listTitle3) + 1)
        val intent = edit(list, 1)
        assertEquals(ShohinEditClass::class.java.name, intent.component!!.className)
        // Double-tapping row 1 stores that row's ROWID and its quantity 3 in appExtVar before the
        // edit screen starts.
        assertEquals(listOf(rows(list)[1].ROWID, 3), listOf(app.appExtVar.ROWID, app.appExtVar.CHKQTY))
        assertTrue(app.appExtVar.ROWID > 0)
    }

    @Test
    fun aSlipDateKeyedWithoutSlashesIsTakenAsItIs() {
        purchase()
        // The rows carry INVDAY "20240106", so an undelimited DDATE must still match them in the
        // list and in the totals.
        app.appExtVar.DDATE = "20240106"
        assertEquals(2, rows(list()).size)
        val sum = Robolectric.buildActivity(DispSumallyClass::class.java, Intent(app, DispSumallyClass::class.java)).setup().get()
        // 2 + 3 from the two S1 rows.
        assertEquals("5", sum.findViewById<TextView>(R.id.textNumber1).text.toString())
    }

    @Test
    fun updateWritesTypedQuantityAndPricesToTheRow() {
        purchase()
        val e = open(edit(list(), 0))
        // The screen opens with the row's list price and cost, its quantity, and the product
        // number and name from PDSHOM.
        assertEquals(listOf("1000", "600", "2", "H1", "シャツ"), listOf(e.binding.textNumber1b.text, e.binding.textNumber2b.text,
            e.binding.textNumber3.text, e.binding.textHinNo.text, e.binding.textHinNM.text).map { it.toString() })
        e.binding.textNumber2b.setText("650")
        e.binding.textNumber3.setText("7")
        // funcPanel4 is the update key; it asks before writing.
        tap(e.binding.funcPanel4)
        assertEquals("更新します。\nよろしいですか？", message())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(e.isFinishing)
        val rec = runBlocking { vm.getSirKinSu(app.appExtVar.ROWID)!! }
        // After the answer the row holds the typed cost 650 and quantity 7, while the list price
        // stays 1000.
        assertEquals(listOf(1000, 650, 7), listOf(rec.JYODAI, rec.TANKA, rec.CHKQTY))
        // The result message is handed back through RSPSNKMSG.
        assertEquals("更新しました。", app.appExtVar.RSPSNKMSG)
    }

    @Test
    fun inspectionCountTypedIsWrittenButOverPlanIsRefusedWhenSet() {
        // GYMNO "31" makes the list and edit screens work on STSHKKPF plan rows, keyed by
        // appEnvOWNCD, REGNO and the barcode pair, instead of on STSNYKF.
        app.appExtVar.apply { GYMNO = "31"; REGNO = "R1" }
        app.appEnvOWNCD = arrayOf("O1", "O2", "")
        runBlocking { vm.insSTSHKKPF(STSHKKPF("O1", "O2", "R1", "4901", "01", PREQTY = 5, CHKQTY = 1)) }
        val list = list()
        assertEquals("予/検", list.binding.listTitle3.text.toString())
        val intent = edit(list, 0)
        // Reads the plan row again each time it is called.
        val count = { runBlocking { vm.getShkKpn("O1", "O2", "R1", "4901", "01")!!.CHKQTY } }
        // With FGKPN1 set, a count above PREQTY is refused: 9 > 5 leaves CHKQTY at 1, while 4 fits
        // the plan and replaces it once confirmed.
        app.appEnv.FGKPN1 = true
        // Each open builds a new edit screen from the same Intent.
        open(intent).apply { binding.textNumber3.setText("9"); tap(binding.funcPanel4) }
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, count())
        open(intent).apply { binding.textNumber3.setText("4"); tap(binding.funcPanel4) }
        assertEquals("検品数を変更します。\nよろしいですか？", message())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(4, count())
    }

    @Test
    fun deleteRemovesTheRowAndDeleteAllTheTasksRowsThenReturns() {
        purchase()
        val list = list()
        val e = open(edit(list, 0))
        // funcPanel3 on the edit screen deletes the one row.
        tap(e.binding.funcPanel3)
        assertEquals("商品登録を削除しますか？", message())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(e.isFinishing)
        assertNull(runBlocking { vm.getSirKinSu(app.appExtVar.ROWID) })
        // The list drops 4901 once it observes the deletion.
        until { rows(list).map { it.BARCD1 } == listOf("4902") }

        // funcPanel2 on the list deletes every row of the task and, once confirmed, finishes the
        // list.
        tap(list.binding.funcPanel2)
        assertEquals("仕入入荷を全削除し登録をやりなおしますか？", message())
        answer(DialogInterface.BUTTON_NEGATIVE)
        until { list.isFinishing }
        // Row 2, the other S1 row, is gone; row 3 belongs to supplier S2 and survives.
        assertEquals(listOf(null, "S2"), runBlocking { listOf(2, 3).map { vm.getSirKinSu(it)?.SIRCD } })
    }

    @Test
    fun clearAllZeroesThePlansCountsAndConfirmedFlag() {
        // In task 11 with a confirmed plan, funcPanel2 clears counts instead of deleting rows.
        app.appExtVar.apply { GYMNO = "11"; REGNO = "R1"; CFMFLG = "1" }
        app.appEnvOWNCD = arrayOf("O1", "O2", "")
        runBlocking {
            vm.insSTSNYKKPF(STSNYKKPF("O1", "O2", "R1", "4901", "01", PREQTY = 5, CHKQTY = 5, CFMFLG = 1))
            vm.insSTSNYKKPF(STSNYKKPF("O1", "O2", "R1", "4902", "02", PREQTY = 2, CHKQTY = 1, CFMFLG = 1))
        }
        val list = list()
        tap(list.binding.funcPanel2)
        assertTrue(message().startsWith("検品数を全行クリアし検品をやりなおしますか？"))
        answer(DialogInterface.BUTTON_NEGATIVE)
        // The counts 5 and 1 both become 0.
        until { rows(list).map { it.CHKQTY } == listOf(0, 0) }
        val plan = runBlocking { listOf("4901" to "01", "4902" to "02").map { vm.getSirNykKpn("O1", "O2", "R1", it.first, it.second)!! } }
        // The confirmed flag is cleared on every plan row and in appExtVar, and unlike the
        // delete-all of task 12 the list stays open.
        assertEquals(listOf(0, 0), plan.map { it.CFMFLG })
        assertEquals("0", app.appExtVar.CFMFLG)
        assertFalse(list.isFinishing)
    }

    @Test
    fun summaryShowsQuantityAndAmountTotalsOfTheTask() {
        purchase()
        val sum = Robolectric.buildActivity(DispSumallyClass::class.java, Intent(app, DispSumallyClass::class.java)).setup().get()
        val text = { id: Int -> sum.findViewById<TextView>(id).text.toString() }
        // Quantity 2 + 3 = 5; list-price amount 1000×2 + 2000×3 = 8000; cost amount 600×2 + 1200×3
        // = 4800; the S2 row adds nothing.
        assertEquals(listOf("5", "8000", "上代金額", "4800", "原価金額"),
            listOf(R.id.textNumber1, R.id.textNumber2, R.id.labelNumber2, R.id.textNumber3, R.id.labelNumber3).map(text))
    }

    @Test
    fun backLeavesAtOnceUnlessTheQuantityChanged() {
        purchase()
        val intent = edit(list(), 0)
        // With no change, funcPanel1 leaves at once.
        open(intent).apply { tap(binding.funcPanel1); assertTrue(isFinishing) }
        val e = open(intent)
        e.binding.textNumber3.setText("5")
        tap(e.binding.funcPanel1)
        // After the quantity changes, the screen asks first and stays open until answered.
        assertEquals("数量の変更は無効となります。\nよろしいですか？", message())
        assertFalse(e.isFinishing)
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(e.isFinishing)
        // Leaving drops the typed 5, so the row keeps 2.
        assertEquals(2, runBlocking { vm.getSirKinSu(app.appExtVar.ROWID)!!.CHKQTY })
    }
}
