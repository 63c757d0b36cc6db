/*
 * Robolectric tests that reach the Room database only through myDBViewModel, made by its factory
 * over the application's repository. Each test seeds rows with the view model's insert calls
 * inside runBlocking and reads suspend results directly. LiveData queries are read through the
 * await helper. The three tests cover the plan count, update, reset and confirm cycle, the lists
 * and sums for each task code, and the export flags with the receive-time delete for every
 * exported table key.
 */
package com.dorsavio.stormhtsystem.db

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.activity.Menu
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Room database through myDBRepository and myDBViewModel, as the screens call them. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var vm: myDBViewModel

    @Before
    fun setUp() {
        // A fresh database file per test: drop the singleton left by the previous test's app.
        Menu.resetDatabase()
        vm = myDBViewModelFactory(StormHTApplication.getInstance().repository).create(myDBViewModel::class.java)
    }

    /**
     * Waits up to about five seconds for a value: each of 500 rounds runs the main looper, returns
     * the value once it is set, and otherwise sleeps 10 ms so the background query can finish.
     */
    private fun <T> LiveData<T>.await(): T {
        // An active observer is needed before Room's LiveData runs its query; this empty observer
        // is never removed.
        observeForever {}
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        // Reached after 500 rounds with a null value, which includes a query whose real result is
        // null.
        throw AssertionError("no value")
    }

    @Test
    fun planCountUpdateResetConfirm() = runBlocking<Unit> {
        // This customer row is expected to supply the plan's name, matched on T1/T2.
        vm.insPDTOKM(listOf(PDTOKM("T1", "T2", "得意先A")))
        vm.insSTSHKKPF(STSHKKPF("O1", "O2", "R1", "B1", "B2", "20240105", "T1", "T2", PREQTY = 5))
        vm.insSTSHKKPF(STSHKKPF("O1", "O2", "R1", "B3", "B4", "20240105", "T1", "T2", PREQTY = 2))
        // Task code 32 is passed here as a number, while the later calls pass "31" as a string;
        // the asserts below expect both to reach the same rows.
        assertTrue(vm.getKpnExist(32, "O1", "O2", "R1", "B1", "B2"))
        vm.updKpnSijisu(32, "O1", "O2", "R1", "B1", "B2", 4)
        vm.setKenpinsu("31", "O1", "O2", "R1", "B1", "B2", 4, 7)
        // Expected values: PREQTY 5 replaced by 4 from updKpnSijisu, and CHKQTY 4 and TERMNO 7
        // from setKenpinsu.
        vm.getShkKpn("O1", "O2", "R1", "B1", "B2")!!.let { assertEquals(listOf(4, 4, 7), listOf(it.PREQTY, it.CHKQTY, it.TERMNO)) }
        assertNull(vm.getShkKpn("O1", "O2", "R1", "X", "X"))
        // Only the B3/B4 line is still uncounted, so 1 is expected.
        assertEquals(1, vm.getMiKenpinsu("31", "O1", "O2", "R1"))

        val head = vm.getKpnYoteiDetl("31", "O1", "O2", "R1")
        // PREQTY 6 is the register's total, 4 from B1/B2 after the update plus 2 from B3/B4;
        // CHKQTY 4 comes from the one counted line.
        assertEquals(listOf("20240105", "T1", "T2", "得意先A", "6", "4"),
            listOf(head.WRKDAY, head.KEYCD1, head.KEYCD2, head.YTINM, "${head.PREQTY}", "${head.CHKQTY}"))
        vm.setKpnKaktei("31", "O1", "O2", "R1")
        // single() fails unless exactly one register is listed for task 31; CFMFLG 1 shows the
        // confirm.
        val listed = vm.getKpnYoteiList("31", "O1", "O2").await().single()
        assertEquals(listOf("R1", "得意先A", "6", "1"), listOf(listed.REGNO, listed.YTINM, "${listed.PREQTY}", "${listed.CFMFLG}"))

        vm.resetKenpinsu("31", "O1", "O2", "R1")
        // After the reset, both the count and the confirm flag are expected back at 0.
        vm.getShkKpn("O1", "O2", "R1", "B1", "B2")!!.let { assertEquals(listOf(0, 0), listOf(it.CHKQTY, it.CFMFLG)) }
    }

    @Test
    fun listAndSumPerTaskCode() = runBlocking<Unit> {
        vm.insPDSIRM(listOf(PDSIRM("S1", "仕入先A")))
        vm.insPDSHOM(listOf(PDSHOM("B1", "B2", SHOCD = "H1", SHONM = "靴", COLNM = "赤", SIZNM = "L")))
        vm.insSTSNYKKPF(STSNYKKPF("O1", "O2", "R1", "B1", "B2", "20240105", "S1", PREQTY = 3))
        vm.insSTSNYKKPF(STSNYKKPF("O1", "O2", "R2", "B1", "B2", "20240105", "S1", PREQTY = 1))
        val plans = vm.getKpnYoteiList("11", "O1", "O2").await()
        // The two registers are expected in R1, R2 order, each named from the supplier master.
        assertEquals(listOf("R1", "R2"), plans.map { it.REGNO })
        assertEquals(listOf("仕入先A", "3"), listOf(plans[0].YTINM, "${plans[0].PREQTY}"))
        // ROWID is expected to be positive and different for each listed row.
        assertTrue(plans[0].ROWID!! > 0 && plans[0].ROWID != plans[1].ROWID)
        // With the last four arguments empty, only the R1 line is expected, its name, colour and
        // size taken from PDSHOM by B1/B2.
        val line = vm.getShohinList("11", "O1", "O2", "R1", "", "", "", "").await().single()
        assertEquals(listOf("靴", "赤", "L", "3"), listOf(line.SHONM, line.COLNM, line.SIZNM, "${line.PREQTY}"))
        assertTrue(line.ROWID > 0)

        // 売上 (6): STSHPF by (WRKDAY, USRCD, PRODIV); edit writes CHKQTY, TANKA, PSFLG
        vm.insSTSHPF(STSHPF(0, "O1", "O2", "U1", "20240105", "1", "B1", "B2", 100, 80, 2))
        vm.insSTSHPF(STSHPF(0, "O1", "O2", "U1", "20240105", "1", "B1", "B2", 100, 80, 1))
        val uri = vm.getShohinList("6", "20240105", "U1", "1", "", "", "", "").await()
        assertEquals(listOf("靴", "靴"), uri.map { it.SHONM })
        vm.setKinSu("6", uri[1].ROWID, 3, 0, 90, 1)
        vm.getUriKinSu(uri[1].ROWID)!!.let { assertEquals(listOf(3, 90, 1), listOf(it.CHKQTY, it.TANKA, it.PSFLG)) }
        val uriSum = vm.getShohinSum("6", "20240105", "U1", "1", "", "", "", "")
        // 5 = 2 + 3, so uri[1] was the row inserted with 1; 500 = 100 × (2 + 3) and 430 = 80 × 2 +
        // 90 × 3, so the new TANKA counts on the edited row only.
        assertEquals(listOf<Any?>(5, 500L, 430L), listOf(uriSum.SURYO, uriSum.KIN1, uriSum.KIN2))

        // 棚卸 (4): STJTNF by (USRCD, TANANO, CHKDAY); delete-all takes only that day
        vm.insSTJTNF(STJTNF(0, "O1", "O2", "U1", "20240105", "T01", 0, "B1", "B2", 100, 2))
        vm.insSTJTNF(STJTNF(0, "O1", "O2", "U1", "20240106", "T01", 0, "B1", "B2", 100, 4))
        val tan = vm.getShohinList("4", "U1", "T01", "20240105", "", "", "", "").await().single()
        // Count 2 is overwritten with 6, so the day's sum is 6, not 8.
        vm.setKinSu("4", tan.ROWID, 6, 0, 0, 0)
        assertEquals(6, vm.getShohinSum("4", "U1", "T01", "20240105", "", "", "", "").SURYO)
        vm.delShohinList("4", "U1", "T01", "20240105", "", "", "", "")
        // After the delete-all the day has no rows, and an SQL SUM over no rows is null, not 0.
        assertNull(vm.getShohinSum("4", "U1", "T01", "20240105", "", "", "", "").SURYO)
        // The next day's row, with 4, is untouched.
        assertEquals(4, vm.getShohinSum("4", "U1", "T01", "20240106", "", "", "", "").SURYO)
    }

    @Test
    fun exportFlagSentAndDeletePerTableKey() = runBlocking<Unit> {
        // One default-row insert for each export key; STSHKF appears under two keys, -1 and -2.
        val inserts = mapOf<String, suspend () -> Unit>(
            "STJTNF" to { vm.insSTJTNF(STJTNF()) }, "STSHPF" to { vm.insSTSHPF(STSHPF()) },
            "STSHKF-1" to { vm.insSTSHKF(STSHKF()) }, "STSHKF-2" to { vm.insSTSHKF(STSHKF()) },
            "STINYKF" to { vm.insSTINYKF(STINYKF()) }, "STSNYKF" to { vm.insSTSNYKF(STSNYKF()) },
            "STSHKKPF" to { vm.insSTSHKKPF(STSHKKPF()) }, "STINYKKPF" to { vm.insSTINYKKPF(STINYKKPF()) },
            "STSNYKKPF" to { vm.insSTSNYKKPF(STSNYKKPF()) })
        for ((key, insert) in inserts) {
            insert()
            vm.setExpDataSndflg(key)
            val sent = vm.getExportData(key)
            // Relies on each row's toString printing NAME=value pairs followed by a comma; the
            // comma keeps a value such as 10 from matching.
            assertTrue(key, sent.isNotEmpty() && sent.all { "SNDFLG=1," in it.toString() })
            vm.setExpDataDelflg(key)
            // all() is true on an empty list, so this only checks the rows that are still
            // returned.
            assertTrue(key, vm.getExportData(key).all { "DELFLG=1," in it.toString() })
        }
        // Entry 0 is expected true while the flagged rows remain, and false once delKpnData has
        // run.
        assertTrue(vm.getExist("8")[0])

        // the next receive drops the flagged rows before merging
        vm.delKpnData(12)
        // Adding the two sizes checks with one assert that both tables are empty.
        assertEquals(0, vm.getExportData("STSNYKKPF").size + vm.getExportData("STSNYKF").size)
        assertTrue(!vm.getExist("8")[0])
    }
}
