/*
 * Robolectric tests that drive the CSV, zip and barcode helpers against the running application's
 * files directory. The first test writes two rows to TMPDIR as CSV, zips that file into SNDDIR and
 * extracts it into RCVDIR, then compares the extracted text exactly. It then zips the whole TMPDIR
 * folder, extracts it with no destination, and expects a hand-made zip with an escaping entry to
 * throw. Every step reads and writes under app.filesDir, and setUp sets app.CONTEXT before any
 * helper is called.
 */
package com.dorsavio.stormhtsystem.common

import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.db.STSNYKF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** CommonCSV's send-file path (CSV, zip, unzip) and CmnProc's one-tier barcode rule, on the running app. */
@RunWith(RobolectricTestRunner::class)
class CommonProcTest {
    /**
     * A getter, so each use calls getInstance again instead of keeping an instance captured when
     * the test object was built.
     */
    private val app get() = StormHTApplication.getInstance()

    @Before
    fun setUp() {
        // Set before every test, ahead of any helper call, to the application itself.
        app.CONTEXT = app
    }

    @Test
    fun workTableCsvIsZippedAndExtractedBack() {
        // The three folders must exist first, since every write and extraction below targets a
        // path inside one of them.
        listOf("TMPDIR", "SNDDIR", "RCVDIR").forEach { CmnProc().createFolder(it) }
        // The second row carries nulls, an empty string, zeros and a space inside a value, so the
        // expected text shows how each of these is written.
        val rows = listOf(
            STSNYKF(7, "O1", "O2", "S1", "U1", "2024/01/05", "2024/01/06", "1", "4901", "0001", 1000, 600, 3, 1, 0, 0, 12),
            STSNYKF(8, "O1", "O2", null, "U 2", "2024/01/05", null, "1", "4902", "", 0, 0, 1, 0, 0, 0, null))
        CommonCSV().writeDataToCsv("STSNYKF", "STSNYKF", rows)
        val csv = File(app.filesDir, "TMPDIR/STSNYKF.csv").toPath()
        val zip = File(app.filesDir, "SNDDIR/STSNYKF.zip").toPath()
        CommonCSV().fileCompress(csv, zip)
        CommonCSV().fileExtract(zip, File(app.filesDir, "RCVDIR").toPath())

        // PRYKEY, OWNCD1/2, SIRCD, USRCD, WRKDAY, INVDAY, PRODIV, BARCD1/2, JYODAI, TANKA, CHKQTY,
        // UPD/DEL/SNDFLG, TERMNO; comma-separated, unquoted, nulls empty, CRLF line ends
        val text = "7,O1,O2,S1,U1,2024/01/05,2024/01/06,1,4901,0001,1000,600,3,1,0,0,12\r\n" +
            "8,O1,O2,,U 2,2024/01/05,,1,4902,,0,0,1,0,0,0,\r\n"
        // readText compares every character, so the CRLF endings and the empty fields must match
        // exactly; the second line ends in a bare comma because its last column is null.
        assertEquals(text, File(app.filesDir, "RCVDIR/STSNYKF.csv").readText())

        // a folder is stored as the files under it, and extracts back
        CommonCSV().fileCompress(File(app.filesDir, "TMPDIR").toPath(), zip)
        // With only the zip path given, the test expects the entry to land in the zip's own
        // folder, SNDDIR.
        CommonCSV().fileExtract(zip)
        assertEquals(text, File(app.filesDir, "SNDDIR/STSNYKF.csv").readText())

        // an entry that climbs out of the destination is refused
        val evil = File(app.filesDir, "RCVDIR/evil.zip")
        ZipOutputStream(evil.outputStream()).use { it.putNextEntry(ZipEntry("../x.csv")); it.write(1) }
        assertThrows(IllegalStateException::class.java) { CommonCSV().fileExtract(evil.toPath()) }
        // Checked after the throw: the zip sits in RCVDIR, so "../x.csv" would resolve to
        // filesDir/x.csv, and that file must not exist even in part.
        assertEquals(false, File(app.filesDir, "x.csv").exists())
    }

    @Test
    fun oneTierSettingSkipsTheTierCheck() {
        // the screens' tests reach the other results; with one tier a code of a tier prefix is plain
        app.appEnvBCDID = arrayOf("20", "21", "99")
        app.appEnv.DANSUU = 1
        // DANSUU 1 is the one-tier setting; the code begins with "20", the first listed prefix,
        // and is still expected to give 0.
        assertEquals(0, CmnProc().checkBARCODE("20123456"))
    }
}
