/*
 * Runs RecieveDataClass against a local FTP server that serves zip files from a temporary folder,
 * then checks the result text and the rows in the database. Each test writes its zips first, then
 * opens the screen through the menu with the FTP settings in place. Ftp.run taps a button,
 * confirms, waits for the result dialog and for the screen's worker thread to end, and only then
 * are rows read. Ftp is shared with SendDataClassTest.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.common.AlertDialogFragment
import com.dorsavio.stormhtsystem.common.PrefIO
import com.dorsavio.stormhtsystem.db.CMNDEFDao
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.stubs.FtpServerStandIn
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Helpers shared with SendDataClassTest: the FTP stand-in, the settings that point at it, a screen's run. */
internal object Ftp {
    /**
     * Builds a new view model on each access over the application's repository, so every caller
     * sees the current database.
     */
    val vm get() = myDBViewModelFactory(Menu.app.repository).create(myDBViewModel::class.java)

    /** Each test's own database (the app keeps it in a static) and the scanner service stand-in. */
    fun setUp() {
        Menu.fresh()
    }

    /**
     * Runs the DAO call on the IO dispatcher and blocks until it returns, because Room by default
     * refuses queries on the main thread.
     */
    fun <T> dao(q: CMNDEFDao.() -> T) = runBlocking(Dispatchers.IO) { Menu.app.database.CMNDEFDao().q() }

    /**
     * Port 0 lets the server choose a free port, which callers read back from port.
     */
    fun serve(dir: File) = FtpServerStandIn(dir, 0, "user", "pass").apply { start() }

    /** The settings page's keys: base code, FTP on 127.0.0.1:port, and task flags. */
    fun settings(port: Int, vararg flags: String) {
        Menu.baseCode()
        mapOf("ドメイン名" to "127.0.0.1", "ポート" to "$port", "FTPユーザ" to "user", "パスワード" to "pass")
            .forEach { (k, v) -> PrefIO().writeSettingS(Menu.app, k, v) }
        flags.forEach { PrefIO().writeSettingB(Menu.app, it, true) }
    }

    /** The screen as the menu opens it: the menu's button, then the Intent the menu started. */
    fun <T : Activity> open(menuButton: Int, cls: Class<T>): T {
        val menu = Menu.start()
        Menu.tap(menu.findViewById<View>(Menu.tasks.getValue(menuButton))!!)
        // Building the screen from the intent the menu actually started gives it the same extras
        // the menu set.
        return Robolectric.buildActivity(cls, shadowOf(menu).nextStartedActivity).setup().get().also { Menu.idle() }
    }

    /**
     * The zip and its single CSV entry share the base name. Rows are joined with CRLF and end with
     * one, so rows "a" and "b" give "a\r\nb\r\n".
     */
    fun zip(dir: File, base: String, vararg rows: String) = ZipOutputStream(File(dir, "$base.zip").outputStream()).use {
        it.putNextEntry(ZipEntry("$base.csv"))
        it.write(rows.joinToString("\r\n", postfix = "\r\n").toByteArray())
    }

    /** Taps a button, answers はい, and returns the result dialog's text once its OK has been pressed and the work ended. */
    fun run(act: Activity, button: Int): String {
        Menu.tap(act.findViewById<View>(button)!!)
        // Right after the tap, the latest dialog is the confirmation; its negative button answers
        // はい.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The identity check keeps the wait from returning the confirmation while it is still the
        // latest dialog.
        val result = await { ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== confirm && it.isShowing } }
        val text = shadowOf(result).message.toString()
        result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The work counts as ended once no other thread has a stack frame in a class whose name
        // before '$' is the activity's. This covers its inner and lambda classes.
        await { Thread.getAllStackTraces().none { (t, st) -> t !== Thread.currentThread() &&
            st.any { it.className.substringBefore('$') == act.javaClass.name } } }
        Menu.idle()
        return text
    }

    /**
     * Polls for up to 20 seconds, idling the looper each round. A result counts only when it is
     * non-null and not false, so a Boolean condition waits for true.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            Menu.idle()
            get()?.takeIf { it != false }?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class RecieveDataClassTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: FtpServerStandIn

    @Before
    fun setUp() = Ftp.setUp()

    @After
    fun tearDown() = server.stop()

    private fun screen(vararg flags: String): RecieveDataClass {
        server = Ftp.serve(tmp.root)
        Ftp.settings(server.port, *flags)
        return Ftp.open(52, RecieveDataClass::class.java)
    }

    /**
     * Sixteen fields in the order of the PDSHOM values expected below.
     */
    private val sho = "4901,01,SHO1,RED,M,BR,IT,SIR1,Shirt,3,0,1,1000,600,900,1"

    @Test
    fun masterReplacesAllRowsWithTheFilesValues() {
        // This old row must be gone afterwards, which shows the receive replaces the table rather
        // than adding to it.
        runBlocking { Ftp.vm.insPDSHOM(listOf(PDSHOM("OLD", "00"))) }
        // The second row leaves most fields empty. Empty text columns become "" and empty numbers
        // become 0.
        Ftp.zip(tmp.root, "M_SHO_000001", sho, "4902,02,SHO2,,,,,,Cap,,,,,,,")
        assertEquals("商品マスタデータ受信\n正常終了しました。", Ftp.run(screen(), R.id.bizButton11))
        assertEquals(setOf(PDSHOM("4901", "01", "SHO1", "RED", "M", "BR", "IT", "SIR1", "Shirt", 3, "0", 1, 1000, 600, 900, 1),
            PDSHOM("4902", "02", "SHO2", "", "", "", "", "", "Cap", 0, "", 0, 0, 0, 0, 0)), Ftp.dao { getPDSHOMAll() }.toSet())
    }

    @Test
    fun planFileIsMergedAndBadRowsCounted() {
        runBlocking {
            // Two existing plan lines under REGNO R1, with PREQTY 5 for B1 and 7 for B2.
            Ftp.vm.insSTSNYKKPF(STSNYKKPF("000001", "", "R1", "B1", "X", PREQTY = 5))
            Ftp.vm.insSTSNYKKPF(STSNYKKPF("000001", "", "R1", "B2", "X", PREQTY = 7))
        }
        // B1 is in the file with 9, B3 is new with 4, and the B4 line has too few fields.
        // Afterwards only B1 and B3 remain, with the file's quantities, and B2 (absent from the
        // file) is gone. The B4 line is counted as one layout error.
        Ftp.zip(tmp.root, "DI_SNYKKP_000001", "000001,,R1,B1,X,240101,S1,U1,9,0,,0,0,0,0,1",
            "000001,,R1,B3,X,240102,S1,U1,4,0,,0,0,0,0,1", "000001,,R1,B4")
        assertEquals("仕入入荷データ受信\n終了しました。\n取り込めなかったデータがあります。\nファイルレイアウトエラー：1件",
            Ftp.run(screen("仕入入荷(検品)"), R.id.bizButton12))
        val rows = runBlocking { Ftp.vm.getExportData("STSNYKKPF") }.map { it as STSNYKKPF }
        assertEquals(mapOf("B1" to 9, "B3" to 4), rows.associate { it.BARCD1 to it.PREQTY })
        assertEquals(STSNYKKPF("000001", "", "R1", "B3", "X", "240102", "S1", "U1", 4, 0, "", 0, 0, 0, 0, 1), rows.single { it.BARCD1 == "B3" })
    }

    @Test
    fun everythingReceivesEachMasterAndListsTheStepsThatFailed() {
        Ftp.zip(tmp.root, "M_SHO_000001", sho)
        Ftp.zip(tmp.root, "M_TOK", "T1,01,Shop,1,,,100,100,1")
        Ftp.zip(tmp.root, "M_SIR", "S1,Maker")
        Ftp.zip(tmp.root, "M_TNT", "U1,Tanaka")
        File(tmp.root, "M_TNT.zip").renameTo(File(tmp.root, "0401_M_TNT.zip"))   // a name that only ends with the wanted one
        val screen = screen("仕入入荷(検品)")
        // No DI_SNYKKP zip was written, so the 仕入入荷 step alone reports that it found no file,
        // while the three masters are received.
        assertEquals(screen.getString(R.string.MenuSiireNyuka) + "\n受信するファイルはありません。", Ftp.run(screen, R.id.bizButton71))
        assertEquals(listOf(1, 1, 1), listOf(Ftp.dao { getPDSHOMAll() }.size, Ftp.dao { selPDTOKMList() }.size, Ftp.dao { selPDSIRM() }.size))
        // Finding U1 shows the file whose name only ends with M_TNT.zip was taken.
        assertEquals("Tanaka", Ftp.dao { selPDTNTMbyCode("U1") }?.TNTNM)
    }

    @Test
    fun aResultOnShowIsBuiltAgainWhenTheScreenIs() {
        // A server is started only so tearDown has one to stop. This screen is built directly, not
        // through the menu.
        server = Ftp.serve(tmp.root)
        val screen = Robolectric.buildActivity(RecieveDataClass::class.java).setup()
        AlertDialogFragment("情報", "受信", "OK") {}.show(screen.get().supportFragmentManager, "alert dialog")
        Menu.idle()
        // recreate destroys and rebuilds the activity. The dialog survives because the fragment
        // manager restores it under its tag.
        screen.recreate()
        Menu.idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("alert dialog") is AlertDialogFragment)
    }

    @Test
    fun errorsAreReported() {
        // Three fields where the M_SIR layout has two.
        Ftp.zip(tmp.root, "M_SIR", "S1,Maker,extra")
        val screen = screen()
        // No zip was written for button 41's data, so it finds nothing to receive.
        assertEquals("受信するファイルはありません。", Ftp.run(screen, R.id.bizButton41))
        // The extra field in M_SIR stops the replacement, and the message says so.
        assertEquals("書式が正しくないデータがあります。\nマスタの置き換えを中断しました。", Ftp.run(screen, R.id.bizButton31))
        server.stop()
        // With the server stopped, the connect fails and the screen shows its ErrorConnectFtp
        // string.
        assertEquals(screen.getString(R.string.ErrorConnectFtp), Ftp.run(screen, R.id.bizButton21))
    }
}
