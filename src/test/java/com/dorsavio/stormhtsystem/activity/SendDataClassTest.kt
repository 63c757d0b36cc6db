/*
 * Tests sending and deleting work data from screens opened through the menu. Rows are inserted
 * through the view model first, and the send screen is opened with a Wi-Fi signal set on it. After
 * Ftp.run, the zips in the server's folder are read back, and the tests check SNDFLG or DELFLG on
 * the rows and that check_send_file_path has been cleared. A pending temporary upload name stored
 * in settings is finished by the next send or dropped by a delete.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.Activity
import android.net.wifi.WifiManager
import android.view.View
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.common.PrefIO
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.stubs.FtpServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.net.ServerSocket
import java.util.zip.ZipFile

/** Send (SendDataClass) and delete (DeleteDataClass) of work data, opened from the menu. */
@RunWith(RobolectricTestRunner::class)
class SendDataClassTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Nullable because some tests never start a server.
     */
    private var server: FtpServerStandIn? = null

    @Before
    fun setUp() = Ftp.setUp()

    @After
    fun tearDown() { server?.stop() }

    /**
     * The default argument starts a server and records it for tearDown. Passing a port skips that.
     */
    private fun sendScreen(port: Int = Ftp.serve(tmp.root).also { server = it }.port): SendDataClass {
        Ftp.settings(port)
        return Ftp.open(32, SendDataClass::class.java).also { wifi(it) }
    }

    /**
     * Sets a connection info with RSSI -60 on the WifiManager this screen obtains.
     */
    private fun wifi(act: Activity) = shadowOf(act.getSystemService(WifiManager::class.java))
        .setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setRssi(-60) })

    /** The CSV text of each zip on the server, by file kind (DO_<KIND>), with no temporary file left. */
    private fun uploaded() = tmp.root.listFiles()!!.associate { f ->
        assertEquals(true, Regex("DO_[A-Z]+_000001_00\\d{12}\\.zip").matches(f.name))
        f.name.substringBefore("_000001") to ZipFile(f).use { z ->
            z.getInputStream(z.getEntry(f.name.replace(".zip", ".csv"))).reader().readText() }
    }

    /**
     * getExportData returns untyped rows, which the caller's type parameter casts.
     */
    private fun <T> rows(table: String) = runBlocking { Ftp.vm.getExportData(table) }.map {
        @Suppress("UNCHECKED_CAST") (it as T)
    }

    @Test
    fun oneKindIsUploadedInColumnOrderAndFlaggedSent() {
        runBlocking {
            // PRYKEY 0 lets Room generate the key. The other values follow STJTNF's declared
            // column order, ending with TERMNO 5.
            Ftp.vm.insSTJTNF(STJTNF(0, "000001", "", "U1", "240101", "T1", 1, "4901", "01", 100, 2, 0, 0, 0, 5))
            Ftp.vm.insSTJTNF(STJTNF(0, "000001", "", "U1", "240101", "T2", 1, "4902", "02", 200, 3, 0, 0, 0, 5))
        }
        assertEquals("棚卸データ送信\n正常終了しました。", Ftp.run(sendScreen(), R.id.bizButton31))
        // Each line starts with the generated PRYKEY (1, then 2) followed by the columns in
        // declared order, and ends with CRLF.
        assertEquals(mapOf("DO_JTN" to "1,000001,,U1,240101,T1,1,4901,01,100,2,0,0,0,5\r\n" +
            "2,000001,,U1,240101,T2,1,4902,02,200,3,0,0,0,5\r\n"), uploaded())
        assertEquals(listOf(1, 1), rows<STJTNF>("STJTNF").map { it.SNDFLG })
        // Reading with default "?" tells a cleared value "" apart from a missing key.
        assertEquals("", PrefIO().readSettingS(Menu.app, "check_send_file_path", "?"))
    }

    @Test
    fun twoTableKindSendsBothFiles() {
        runBlocking {
            // The STSNYKKPF line below starts with the owner code, while the STSNYKF line starts
            // with its generated key 1.
            Ftp.vm.insSTSNYKKPF(STSNYKKPF("000001", "", "R1", "4901", "01", "240101", "S1", "U1", 3, 2, "240102", 1, 1, 0, 0, 5))
            Ftp.vm.insSTSNYKF(STSNYKF(0, "000001", "", "S1", "U1", "240101", "240101", "1", "4902", "02", 100, 60, 4, 0, 0, 0, 5))
        }
        assertEquals("仕入入荷データ送信\n正常終了しました。", Ftp.run(sendScreen(), R.id.bizButton11))
        assertEquals(mapOf("DO_SNYKKP" to "000001,,R1,4901,01,240101,S1,U1,3,2,240102,1,1,0,0,5\r\n",
            "DO_SNYK" to "1,000001,,S1,U1,240101,240101,1,4902,02,100,60,4,0,0,0,5\r\n"), uploaded())
        assertEquals(listOf(1, 1), rows<STSNYKKPF>("STSNYKKPF").map { it.SNDFLG } + rows<STSNYKF>("STSNYKF").map { it.SNDFLG })
    }

    @Test
    fun pendingRenameIsFinishedByTheNextSend() {
        // The version name without dots, for example "1.2.3" becomes "123", used as the temporary
        // name's prefix.
        val version = Menu.app.packageManager.getPackageInfo(Menu.app.packageName, 0).versionName!!.replace(".", "")
        // stored by this version, and by an earlier one before an update
        listOf(version, "099").forEachIndexed { i, stored ->
            runBlocking { Ftp.vm.insSTJTNF(STJTNF(0, "000001")) }
            // The two passes use names that differ only in the final digit i.
            val pending = "DO_JTN_000001_0024010100000$i.zip"
            java.io.File(tmp.root, "tmp${stored}_$pending").writeText("zip")
            PrefIO().writeSettingS(Menu.app, "check_send_file_path", "tmp${stored}_$pending")
            // Stopping the previous pass's server lets sendScreen start a new one on the same
            // folder.
            server?.stop()
            assertEquals("棚卸データ送信\n正常終了しました。", Ftp.run(sendScreen(), R.id.bizButton31))
            // The server file holds "zip", the text written under the temporary name, so the send
            // renamed that file rather than uploading anew.
            assertEquals("zip", java.io.File(tmp.root, pending).readText())
            assertEquals("", PrefIO().readSettingS(Menu.app, "check_send_file_path", "?"))
        }
    }

    @Test
    fun noDataAndNoServerAreReportedAndNothingIsFlagged() {
        runBlocking {
            Ftp.vm.insSTSNYKF(STSNYKF(0, "000001"))
            Ftp.vm.insSTJTNF(STJTNF(0, "000001"))
        }
        // The port of a socket opened and closed at once, where nothing listens, so the later
        // connect fails.
        val screen = sendScreen(ServerSocket(0).use { it.localPort })
        // The plan receive removes the 仕入入荷 rows flagged deleted while the screen is open.
        runBlocking { Ftp.vm.setExpDataDelflg("STSNYKF"); Ftp.vm.delKpnData(12) }
        assertEquals("仕入入荷データ送信\n対象データはありません。\n", Ftp.run(screen, R.id.bizButton11))
        // Finding no data also disables that task's button.
        assertFalse(screen.findViewById<View>(R.id.bizButton11)!!.isEnabled)
        assertEquals("送受信先に接続が出来ませんでした。\n設定をご確認下さい。", Ftp.run(screen, R.id.bizButton31))
        // The failed connection leaves SNDFLG at 0.
        assertEquals(listOf(0), rows<STJTNF>("STJTNF").map { it.SNDFLG })
    }

    @Test
    fun deleteFlagsOnlyThatKindAndClearsThePendingSend() {
        runBlocking {
            Ftp.vm.insSTJTNF(STJTNF(0, "000001"))
            Ftp.vm.insSTSHPF(STSHPF(0, "000001"))
        }
        // No server is started for deletion; 21 only fills the port setting.
        Ftp.settings(21)
        PrefIO().writeSettingS(Menu.app, "check_send_file_path", "tmp_DO_JTN_000001_00240101000000.zip")
        val screen = Ftp.open(42, DeleteDataClass::class.java)
        assertEquals("棚卸データ削除\n正常終了しました。", Ftp.run(screen, R.id.bizButton31))
        // Only the 棚卸 rows (STJTNF) are flagged deleted; STSHPF keeps DELFLG 0.
        assertEquals(listOf(1, 0), rows<STJTNF>("STJTNF").map { it.DELFLG } + rows<STSHPF>("STSHPF").map { it.DELFLG })
        assertEquals("", PrefIO().readSettingS(Menu.app, "check_send_file_path", "?"))
    }
}
