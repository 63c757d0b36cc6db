/*
 * Robolectric tests drive the item registration screen in the purchase-receipt task (12) and the
 * receipt-inspection task (11). setUp resets the app, sets the environment and owner codes, and
 * seeds product masters. start replaces appExtVar and builds a new screen, first taking the
 * previously opened screen through its lifecycle end. Codes arrive in two ways: typed and
 * confirmed with key, or read through scan, which sends the side-key broadcast and then presses
 * the code on ScannerServiceStandIn. Results are read back from the database through rows and
 * plan, from the item fields through shown, and from dialogs and Snackbars.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsavio.stormhtsystem.GlobalStoredEnvironment
import com.dorsavio.stormhtsystem.GlobalStoredVariables
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.activity.Menu.message
import com.dorsavio.stormhtsystem.activity.Menu.until
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import com.ralvotec.scannersdk.AllSettings
import com.ralvotec.scannersdk.CODE
import com.ralvotec.scannersdk.SymbologyProperties
import com.ralvotec.scannerserver.ScannerServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Item registration, started as SetAitesaki (12) and KenpinYoteiGaiyo (11) start it. */
@RunWith(RobolectricTestRunner::class)
class ShohinRegistClassTest {
    private val app = Menu.app
    private lateinit var vm: myDBViewModel
    /**
     * A 13-digit barcode used as BARCD1, with an empty second part, in both the product and the
     * plan rows.
     */
    private val jan = "4901234567894"
    /**
     * Kept so start can pause, stop and destroy the previous screen; null before the first start.
     */
    private var screen: ActivityController<ShohinRegistClass>? = null

    @Before
    fun setUp() {
        Menu.fresh()
        vm = myDBViewModelFactory(app.repository).create(myDBViewModel::class.java)
        // What MainMenu loads from the settings and SystemSettingClass from the base code.
        app.appEnv = GlobalStoredEnvironment(DANSUU = 1, DEFNUM = 1, TERMNO = 7)
        // These owner codes become OWNCD1/OWNCD2 on registered rows and key the plan row.
        app.appEnvOWNCD[0] = "001"; app.appEnvOWNCD[1] = "01"
        runBlocking {
            // jan carries full prices. "9912345678" and "1234567" serve the exclusion and length
            // checks. The 4900…/2200… pair serves the two-tier test.
            vm.insPDSHOM(listOf(PDSHOM(jan, "", SHOCD = "A100", SHONM = "シャツ", COLNM = "白", SIZNM = "M", JYODAI = 1000, GENKA = 600),
                PDSHOM("9912345678", "", SHOCD = "X"),
                PDSHOM("1234567", "", SHOCD = "Y"), PDSHOM("4900000000001", "2200000000002", SHOCD = "C300", SHONM = "帽子")))
        }
    }

    /** Runs the clock on until the messages shown are gone: Material keeps the last Snackbar across tests. */
    @After
    fun tearDown() = ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

    /** 仕入入荷 (12) as the worker and partner screens leave appExtVar. */
    private fun purchase() = start(GlobalStoredVariables(GYMNO = "12", SDATE = "2024/5/1", TNTCD = "U1", DDATE = "2024/05/02",
        AITSKCD1 = "S1", TORKBNCD = "1", TORKBNNM = "仕入"))

    /** 仕入入荷検品 (11) as KenpinYoteiGaiyo leaves it, with a plan row of 5. */
    private fun inspection(): ShohinRegistClass {
        // A plan line for jan with 5 planned and 0 checked, under REGNO R1, which the task is
        // started with.
        runBlocking { vm.insSTSNYKKPF(STSNYKKPF("001", "01", "R1", jan, "", PREQTY = 5, CHKQTY = 0)) }
        return start(GlobalStoredVariables(GYMNO = "11", REGNO = "R1", SDATE = "2024/5/1", TNTCD = "U1", AITSKCD1 = "S1"))
    }

    /** Opens the screen with a plain Intent, as its callers do; the one open before goes away first. */
    private fun start(ext: GlobalStoredVariables): ShohinRegistClass {
        // The safe calls make this a no-op on the first start.
        screen?.pause()?.stop()?.destroy()
        // Replaced before building because the screen reads appExtVar while starting.
        app.appExtVar = ext
        screen = Robolectric.buildActivity(ShohinRegistClass::class.java, Intent(app, ShohinRegistClass::class.java)).setup()
        // idle runs what the screen posted while starting, before the test acts.
        return screen!!.get().also { Menu.idle() }
    }

    private fun key(a: ShohinRegistClass, code: String) {
        a.binding.textBARCD1b.setText(code)
        // Confirms the field as the keyboard's Done key would.
        a.binding.textBARCD1b.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Menu.idle()
    }

    /** The side key, then the code held to the reader until the app has read it enough times. */
    private fun scan(code: String, type: CODE = CODE.EAN_13, side: Boolean = true) {
        // The broadcast arms the reader; with side = false only the presses are sent.
        if (side) app.sendBroadcast(Intent("jp.co.fenretix.intent.action.SCAN_RIGHT_KEYDOWN"))
        Menu.idle()
        repeat(4) { ScannerServiceStandIn.press(code, type); Menu.idle() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows() = runBlocking { vm.getExportData("STSNYKF") as List<STSNYKF> }
    /**
     * The !! relies on inspection having seeded this plan row.
     */
    private fun plan() = runBlocking { vm.getSirNykKpn("001", "01", "R1", jan, "")!! }
    /**
     * BUTTON_NEGATIVE closes the screen's message dialogs in these tests.
     */
    private fun ok() { ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); Menu.idle() }
    /** The Snackbar's text; the clock then runs on until it has gone. */
    private fun snack(a: ShohinRegistClass) = a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        ?.text?.toString().also { ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) }
    private fun shown(a: ShohinRegistClass) = with(a.binding) {
        // Order: product number, both barcode parts, fields 1a/1b, 2a/2b, then quantity. In task
        // 12, 1a/1b show list price and 2b cost; in task 11, 1a shows the plan and 2a the checked
        // count.
        listOf(textHinNo, textBARCD1b, textBARCD2b, textNumber1a, textNumber1b, textNumber2a, textNumber2b, textNumber3).map { it.text.toString() }
    }

    @Test
    fun keyedInItemIsRegisteredWithTheScreensValuesAndFinishCommitsTheNext() {
        val a = purchase()
        key(a, jan)
        // From PDSHOM: list price 1000 in 1a and 1b, cost 600 in 2b, and a starting quantity of 1.
        assertEquals(listOf("A100", jan, "", "1000", "1000", "", "600", "1"), shown(a))
        a.binding.textNumber2b.setText("550"); a.binding.textNumber3.setText("3")
        // funcPanel4 registers the shown item.
        Menu.tap(a.binding.funcPanel4)
        val r = rows().single()
        // OWNCD from appEnvOWNCD, SIRCD from AITSKCD1, USRCD from TNTCD, WRKDAY from SDATE without
        // slashes and with the month padded, INVDAY from DDATE, PRODIV from TORKBNCD, typed cost
        // and quantity, SNDFLG 0, TERMNO from appEnv.
        assertEquals(listOf("001", "01", "S1", "U1", "20240501", "20240502", "1", jan, "", 1000, 550, 3, 0, 7),
            listOf(r.OWNCD1, r.OWNCD2, r.SIRCD, r.USRCD, r.WRKDAY, r.INVDAY, r.PRODIV, r.BARCD1, r.BARCD2, r.JYODAI, r.TANKA, r.CHKQTY, r.SNDFLG, r.TERMNO))
        // The item fields are cleared after registering, ready for the next code.
        assertEquals("", a.binding.textHinNo.text.toString())
        // 終了 with an item shown registers it and hands the message back to the screen before.
        key(a, jan)
        Menu.tap(a.binding.funcPanel1)
        // The item shown at 終了 goes in with its starting quantity 1, after the earlier 3.
        assertEquals(listOf(3, 1), rows().map { it.CHKQTY })
        assertTrue(a.isFinishing)
        assertEquals("商品を登録しました。", app.appExtVar.RSPSNKMSG)
    }

    @Test
    fun sideKeyScanThroughTheScannerServiceCountsThePlanRow() {
        val a = inspection()
        scan(jan)
        // Plan 5 in 1a, already checked 0 in 2a, and a quantity of 1 waiting.
        assertEquals(listOf("A100", jan, "", "5", "", "0", "", "1"), shown(a))
        // False means the screen accepts the next read.
        assertFalse(a.isScanProcessing)
        // The next read of an item commits the count of the one shown first.
        scan(jan)
        // The second read commits the first: CHKQTY 0 + 1 = 1.
        assertEquals(1, plan().CHKQTY)
        assertEquals("1", a.binding.textNumber2a.text.toString())
        Menu.tap(a.binding.funcPanel4)
        // funcPanel4 commits the second item, giving 2; the count field shows 2 and the quantity
        // resets to 0.
        assertEquals(2, plan().CHKQTY)
        assertEquals(listOf("2", "0"), listOf(a.binding.textNumber2a.text.toString(), a.binding.textNumber3.text.toString()))
    }

    @Test
    fun scannedBarcodesAreCheckedForLengthAndExclusionCode() {
        // BCDID[2] "99" marks codes beginning with it as excluded.
        app.appEnvBCDID[2] = "99"
        val a = purchase()
        scan("1234567")
        // Seven characters is below the eight the screen accepts.
        assertEquals("取扱できないバーコードです(<8)。", snack(a))
        scan("9912345678")
        assertEquals("除外コードを含むバーコードです。", snack(a))
        // Neither refusal fills the item, and the screen takes the next read.
        assertEquals("", a.binding.textHinNo.text.toString())
        assertFalse(a.isScanProcessing)
        // A Code 39 read (check character J) is looked up without its check character.
        app.appEnv.BCD39O = true
        val c = purchase()
        scan(jan + "J", CODE.CODE_39)
        assertEquals("A100", c.binding.textHinNo.text.toString())
    }

    @Test
    fun twoTierCodesArePaired() {
        // DANSUU 2 expects a pair: BCDID[0] "49" starts a first-tier code and BCDID[1] "22" a
        // second-tier one.
        app.appEnv.DANSUU = 2
        app.appEnvBCDID[0] = "49"; app.appEnvBCDID[1] = "22"
        val a = purchase()
        scan("2200000000002")
        // A second-tier code read first is kept in BARCD2 while the screen asks for the first
        // tier.
        assertEquals("１段目バーコードをスキャンして下さい。", snack(a))
        assertEquals(listOf("", "", "2200000000002"), shown(a).take(3))
        // Sent without the side-key broadcast; the screen still takes it and completes the pair as
        // the C300 product.
        scan("4900000000001", side = false)
        assertEquals(listOf("C300", "4900000000001", "2200000000002"), shown(a).take(3))
        // With two tiers set, a code of neither tier is refused.
        scan("1299999999")
        assertEquals("除外コードを含むバーコードです。", snack(a))
    }

    @Test
    fun unknownProductIsReportedAndScanningResumesAfterOk() {
        val a = purchase()
        // An unknown code leaves the fields empty and holds scanning (isScanProcessing true) until
        // the message is answered.
        key(a, "4909999999999")
        assertEquals("登録されていない商品です。", message())
        assertEquals("", a.binding.textHinNo.text.toString())
        assertTrue(a.isScanProcessing)
        ok()
        assertFalse(a.isScanProcessing)
    }

    @Test
    fun zeroQuantityOrMissingPriceIsNotRegistered() {
        val a = purchase()
        key(a, jan)
        // funcPanel4 refuses quantity 0 and writes nothing.
        a.binding.textNumber3.setText("0")
        Menu.tap(a.binding.funcPanel4)
        assertEquals("数量０で登録はできません。", message())
        ok()
        // Enter with the next code: an empty 原価 is asked for, then the zero line is left out with a warning.
        a.binding.textNumber2b.setText("")
        // Entering a new code while an item is shown first needs the shown item's cost.
        key(a, jan)
        assertEquals("原価を入力して下さい。", message())
        ok()
        a.binding.textNumber2b.setText("600")
        key(a, jan)
        // With a cost but quantity 0, the shown item is dropped with a warning instead of
        // registered, so STSNYKF stays empty.
        assertEquals("数量０ 登録除外\n前入力の商品は登録されません。", message())
        assertTrue(rows().isEmpty())
        ok()
        // Destroys the purchase screen and starts a task 11 screen on a plan line of 5.
        val b = inspection()
        scan(jan)
        b.binding.textNumber3.setText("0")
        // In task 11, quantity 0 is refused with its own message and the plan count stays 0.
        b.binding.textNumber3.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Menu.tap(b.binding.funcPanel4)
        assertEquals("登録数０で登録はできません。", message())
        assertEquals(0, plan().CHKQTY)
    }

    @Test
    fun productNumberPickerFillsTheItemEachTime() {
        val a = purchase()
        repeat(2) {
            // Tapping the product-number title opens SelectShohinFragment.
            Menu.tap(a.binding.textTitleHinNo)
            val dialog = a.supportFragmentManager.findFragmentByTag("SelectShohinFragment")!!.requireView()
            dialog.findViewById<TextView>(R.id.textCond).apply { setText("A100"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
            val list = dialog.findViewById<RecyclerView>(R.id.selList)
            // The search results fill asynchronously.
            until { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Runs the clock so work posted after the pick has run before the fields are read.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            assertEquals(listOf("A100", jan, "", "1000", "1000", "", "600", "1"), shown(a))
            assertFalse(a.isScanProcessing)
            // Clearing the product number makes the second pass show that the picker fills the
            // item again.
            a.binding.textHinNo.text = ""
        }
        // The picker fragment is removed after each pick.
        assertNull(a.supportFragmentManager.findFragmentByTag("SelectShohinFragment"))
    }

    @Test
    fun scannerSettingsReadBackAsStored() {
        // what the screen set up through the scanner service
        assertEquals(false, purchase().barcodeManager!!.getAllSettings()["symbology.all.enable"])
        // a symbology stored under an upper-case name is found by it; a new one has no custom id or lengths
        val settings = AllSettings().apply { setSymbologyProperties(SymbologyProperties("EAN13").apply { enable(true) }) }
        assertTrue(settings.getSymbologyProperties("EAN13").enabled())
        assertNull(SymbologyProperties("EAN13").customId)
        assertEquals(-1, SymbologyProperties("EAN13").minLength)
        SymbologyProperties("EAN13").setMaxLength(20)
    }
}
