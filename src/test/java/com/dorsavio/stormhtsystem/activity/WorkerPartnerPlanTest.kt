/*
 * Robolectric tests cover the worker, partner and inspection-plan screens, each started as the
 * menu would after setting GYMNO. setUp resets the app, gives it owner codes 100/01 and seeds
 * customers, a supplier and a worker through a view model on the repository. enter types into a
 * field and confirms it, lastMessage reads the newest dialog, and next takes the class of the next
 * started screen off the queue. Tests alternate taps with pause/resume as if coming back from the
 * screen just started, so each panel key can be checked in turn.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.activity.Menu.idle
import com.dorsavio.stormhtsystem.activity.Menu.tap
import com.dorsavio.stormhtsystem.activity.Menu.until
import com.dorsavio.stormhtsystem.common.SelectListDialog
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTNTM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.ralvotec.scannerserver.ScannerServiceStandIn
import com.ralvotec.scannersdk.CODE
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** Worker (作業者), partner (相手先) and inspection-plan (検品予定) screens, started as MainMenu starts them. */
@RunWith(RobolectricTestRunner::class)
class WorkerPartnerPlanTest {
    private lateinit var app: StormHTApplication
    private lateinit var vm: myDBViewModel

    @Before
    fun setUp() {
        // A fresh database for each test's application.
        Menu.fresh()
        // Read after Menu.fresh; the owner codes 100/01 are what the partner screen compares a
        // shipping destination against.
        app = RuntimeEnvironment.getApplication() as StormHTApplication
        app.appEnvOWNCD = arrayOf("100", "01", "")
        vm = myDBViewModel(app.repository)
        runBlocking {
            // 100/01 is the own base, whose TANDAY the stocktake uses; 200/02 is a customer with a
            // closing day, P and S rates, and a division.
            vm.insPDTOKM(listOf(PDTOKM("100", "01", "本店", TANDAY = "20240331"),
                PDTOKM("200", "02", "大阪店", SIMDAY = "20", PLATE = 60, SLATE = 55, DEFDIV = 1)))
            vm.insPDSIRM(listOf(PDSIRM("S01", "東京商事")))
            vm.insPDTNTM(listOf(PDTNTM("7", "山田")))
        }
    }

    private fun <T : Activity> start(cls: Class<T>, gymno: String): ActivityController<T> {
        // Set before building, since the screens read GYMNO while starting; setup runs create,
        // start and resume.
        app.appExtVar.GYMNO = gymno
        return Robolectric.buildActivity(cls, Intent(app, cls)).setup()
    }

    private fun enter(field: TextView, text: String) {
        field.text = text
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    /**
     * Null when no dialog has been shown.
     */
    private fun lastMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /**
     * nextStartedActivity removes the Intent it returns, so each call sees only screens started
     * since the last one.
     */
    private fun next(a: Activity): String? = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun workerCodeIsLookedUpAndNextGoesOnPerTask() {
        val sgy = start(SetSagyosyaClass::class.java, "12").get()
        enter(sgy.binding.textTNTCD, "99")
        // An unknown code clears the name and raises a message.
        assertEquals("", sgy.binding.textTNTNM.text.toString())
        assertEquals("入力されたコードの作業者は登録されていません。", lastMessage())
        // FGSUSE: 次へ needs a known worker
        tap(sgy.binding.funcPanel4)
        assertNull(next(sgy))
        assertEquals(sgy.getString(R.string.ErrorInputTntCd), lastMessage())

        enter(sgy.binding.textTNTCD, "7")
        assertEquals("山田", sgy.binding.textTNTNM.text.toString())
        tap(sgy.binding.funcPanel4)
        assertEquals(SetAitesakiClass::class.java.name, next(sgy))
        assertEquals("7", app.appExtVar.TNTCD)
        // SDATE takes the work day shown on the screen.
        assertEquals(sgy.binding.textWrkDay.text.toString(), app.appExtVar.SDATE)
    }

    @Test
    fun stocktakeTakesTheBaseDateAndReachesRegistrationListAndSummary() {
        val c = start(SetSagyosyaClass::class.java, "4")
        val sgy = c.get()
        // Task "4" takes the own base's TANDAY as the work day, written with slashes.
        assertEquals("2024/03/31", sgy.binding.textWrkDayb.text.toString())
        enter(sgy.binding.textTNTCD, "7")
        tap(sgy.binding.funcPanel4)       // 実行
        assertEquals(ShohinRegistClass::class.java.name, next(sgy))
        assertEquals("2024/03/31", app.appExtVar.SDATE)
        // Pause and resume as if returning from the started screen, before the next panel is
        // tried.
        c.pause().resume(); idle()
        tap(sgy.binding.funcPanel2)       // 照会
        assertEquals(ShohinListClass::class.java.name, next(sgy))
        c.pause().resume(); idle()
        tap(sgy.binding.funcPanel3)       // 集計
        assertEquals(DispSumallyClass::class.java.name, next(sgy))
    }

    @Test
    fun supplierCodeIsLookedUpAndThePanelsReachRegistrationListAndSummary() {
        val c = start(SetAitesakiClass::class.java, "12")
        val ait = c.get()
        tap(ait.binding.funcPanel4)
        // Without a supplier, 次へ starts nothing and asks for one.
        assertNull(next(ait))
        assertEquals("仕入先を入力して下さい。", lastMessage())

        enter(ait.binding.textAiteSk1, "S99")
        assertEquals("入力されたコードの仕入先は登録されていません。", lastMessage())
        enter(ait.binding.textAiteSk1, "S01")
        assertEquals("東京商事", ait.binding.textAiteSkNm1.text.toString())
        // The name is stored in appExtVar as soon as the code is found.
        assertEquals("東京商事", app.appExtVar.AITSKNM)
        tap(ait.binding.funcPanel4)
        assertEquals(ShohinRegistClass::class.java.name, next(ait))
        assertEquals("S01", app.appExtVar.AITSKCD1)
        c.pause().resume(); idle()
        tap(ait.binding.funcPanel2)
        assertEquals(ShohinListClass::class.java.name, next(ait))
        c.pause().resume(); idle()
        tap(ait.binding.funcPanel3)
        assertEquals(DispSumallyClass::class.java.name, next(ait))
    }

    @Test
    fun shippingRefusesTheOwnBaseAndTakesTheCustomersDivisionAndRates() {
        // Task "32" is shipping; the partner is a PDTOKM customer given by two code fields.
        val ait = start(SetAitesakiClass::class.java, "32").get()
        ait.binding.textAiteSk1.setText("100")
        enter(ait.binding.textAiteSk2, "01")
        // 100/01 equals appEnvOWNCD, so it is refused and AITSKCD1 stays empty.
        assertEquals("出荷先が自拠点と同一です", lastMessage())
        assertEquals("", app.appExtVar.AITSKCD1)

        ait.binding.textAiteSk1.setText("200")
        enter(ait.binding.textAiteSk2, "02")
        assertEquals("大阪店", ait.binding.textAiteSkNm1.text.toString())
        // Closing day 20, P rate 60 and S rate 55 from the customer row.
        assertEquals("(締日) 20　(P) 60%　(S) 55%", ait.binding.textFreeSpace.text.toString())
        // DEFDIV 1 leaves two entries, with 売上出荷 selected.
        assertEquals(2, ait.binding.selctKBN.adapter.count)          // DEFDIV 1: sales only
        assertEquals("売上出荷", ait.binding.selctKBN.selectedItem)
        // Because the customer has an S rate, both P and S can be chosen.
        assertEquals(2, ait.binding.selctPS.adapter.count)           // an S rate: P and S
        // The selected P rate, 60, goes to GDLATE, and LATEKBN is "P " with its trailing space.
        assertEquals(60, app.appExtVar.GDLATE)
        assertEquals("P ", app.appExtVar.LATEKBN)
    }

    @Test
    fun aPartnerPickedFromTheListFillsTheScreen() {
        val ait = start(SetAitesakiClass::class.java, "12").get()
        tap(ait.binding.selctAiteSk)
        // The picker is the dialog fragment tagged SelectListDialog.
        val dlg = (ait.supportFragmentManager.findFragmentByTag("SelectListDialog") as SelectListDialog).dialog!!
        enter(dlg.findViewById<EditText>(R.id.textCond), "東京")
        val list = dlg.findViewById<ListView>(R.id.selList)
        // Clicks position 0, the only match for 東京, through the list's item click handling.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        assertEquals("S01", ait.binding.textAiteSk1.text.toString())
        assertEquals("東京商事", ait.binding.textAiteSkNm1.text.toString())
        assertEquals("S01", app.appExtVar.AITSKCD1)
    }

    private fun plan(regno: String, bar: String, pre: Int, chk: Int) = runBlocking {
        // Plan lines under the own base, for supplier S01, each with the given REGNO, barcode,
        // planned and checked quantity.
        vm.insSTSNYKKPF(STSNYKKPF("100", "01", regno, bar, "", WRKDAY = "20240401", SIRCD = "S01", PREQTY = pre, CHKQTY = chk))
    }

    @Test
    fun planListShowsThePlansAndOpensTheTappedOne() {
        // R1 has two lines planned 3 + 2 = 5; R2 has one line of 4, fully checked.
        plan("R1", "A", 3, 0); plan("R1", "B", 2, 0); plan("R2", "A", 4, 4)
        val c = start(KenpinYoteiListClass::class.java, "11")
        val lst = c.get()
        val rv = lst.findViewById<RecyclerView>(R.id.recyclerview)
        // One entry per REGNO; the wait covers both the adapter count and the laid-out rows.
        until { rv.adapter!!.itemCount == 2 && rv.childCount == 2 }
        val row = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("R1", row(0).findViewById<TextView>(R.id.textRgNo).text.toString())
        assertEquals("東京商事", row(0).findViewById<TextView>(R.id.textName).text.toString())
        assertEquals("5", row(0).findViewById<TextView>(R.id.textSuryo).text.toString())

        // Two taps on the second entry open plan R2.
        tap(row(1)); tap(row(1))          // double tap
        assertEquals(KenpinYoteiGaiyoClass::class.java.name, next(lst))
        assertEquals("R2", app.appExtVar.REGNO)

        // After returning, nothing is selected, so funcPanel4 starts nothing.
        c.pause().resume(); idle()             // back from the plan: nothing selected
        tap(lst.findViewById(R.id.funcPanel4))
        assertNull(next(lst))
        assertEquals("入荷予定を選択して下さい。", lastMessage())
        tap(lst.findViewById(R.id.funcPanel2))   // 新規
        // 新規 goes to the worker screen and switches the task to "12".
        assertEquals(SetSagyosyaClass::class.java.name, next(lst))
        assertEquals("12", app.appExtVar.GYMNO)
    }

    @Test
    fun aScannedPlanNumberOpensThePlanAndAnUnknownOneIsReported() {
        // A shipping-inspection plan R7 for customer 200/02.
        runBlocking { vm.insSTSHKKPF(STSHKKPF("100", "01", "R7", "A", "", TOKCD1 = "200", TOKCD2 = "02", PREQTY = 1)) }
        val c = start(KenpinYoteiListClass::class.java, "31")
        val lst = c.get()
        until { lst.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 1 }
        val scan = { code: String ->
            tap(lst.findViewById(R.id.funcPanel3))   // 指示読取
            repeat(4) { ScannerServiceStandIn.press(code, CODE.CODE_39); idle() }
        }
        scan("R7")
        assertEquals(KenpinYoteiGaiyoClass::class.java.name, next(lst))
        assertEquals("R7", app.appExtVar.REGNO)
        c.pause().resume(); idle()
        scan("R9")
        // An unknown plan number starts nothing and shows ErrorKenpinNoNone.
        assertNull(next(lst))
        assertEquals(lst.getString(R.string.ErrorKenpinNoNone), lastMessage())
    }

    @Test
    fun confirmMarksThePlanConfirmed() {
        // R1 planned 3 + 2 = 5 against checked 3 + 1 = 4, so the confirm asks about the mismatch.
        plan("R1", "A", 3, 3); plan("R1", "B", 2, 1)
        app.appExtVar.REGNO = "R1"
        val gai = start(KenpinYoteiGaiyoClass::class.java, "11").get()
        assertEquals("2024/04/01", gai.findViewById<TextView>(R.id.textWrkDay).text.toString())
        assertEquals("東京商事", gai.findViewById<TextView>(R.id.textName1).text.toString())
        assertEquals("5", gai.findViewById<TextView>(R.id.textPreQty).text.toString())
        assertEquals("4", gai.findViewById<TextView>(R.id.textChkQty).text.toString())

        tap(gai.findViewById(R.id.funcPanel2))
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("予定数と検品数が一致しない商品があります。\n確定しますか？", shadowOf(ask).message.toString())
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()   // はい
        idle()
        // The first emission of the repository's plan list for 100/01 is expected to hold a single
        // entry for R1.
        val rows = runBlocking { app.repository.getSirKpnYoteiList("100", "01").first() }
        assertEquals(1, rows.single().CFMFLG)
        // One real second passes and posted work runs before the screen is checked as finishing.
        Thread.sleep(1000); idle()
        assertTrue(gai.isFinishing)
    }
}
