/*
 * Covers how MainMenu picks the task buttons it shows from the base-code setting, the presence of
 * PDTOKM rows, task flags and a pending send. Menu holds the steps every test shares: a fresh
 * database and scanner binding before each test, then settings and master rows written before
 * start(), because the menu reads them as it comes up. After that come taps and reads of the
 * latest dialog.
 */
package com.dorsavio.stormhtsystem.activity

import android.os.Looper
import android.view.View
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.ConfirmDialog
import com.dorsavio.stormhtsystem.common.PrefIO
import com.dorsavio.stormhtsystem.db.AppDatabase
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import com.ralvotec.scannerserver.ScannerServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Helpers shared by the tests: the menu as Android starts it, taps, messages, waiting on the main looper. */
internal object Menu {
    val app get() = RuntimeEnvironment.getApplication() as StormHTApplication
    /**
     * Keys are task numbers and values are button ids. shown() reports keys, so the expected sets
     * in the tests are written in task numbers. Buttons outside this map are never reported.
     */
    val tasks = mapOf(11 to R.id.bizButton11, 12 to R.id.bizButton12, 21 to R.id.bizButton21,
        31 to R.id.bizButton31, 41 to R.id.bizButton41, 51 to R.id.bizButton51, 32 to R.id.bizButton32,
        42 to R.id.bizButton42, 52 to R.id.bizButton52, 62 to R.id.bizButton62)

    /** A fresh database (AppDatabase keeps one in a static across tests) and the scanner stand-in. */
    fun fresh() {
        resetDatabase()
        scanner()
    }

    /**
     * Clears AppDatabase's private static INSTANCE by reflection, so the next access builds a new
     * database. Renaming that field makes this throw NoSuchFieldException.
     */
    fun resetDatabase() = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)

    fun scanner() = shadowOf(app).setComponentNameAndServiceForBindService(
        ScannerServiceStandIn.COMPONENT, ScannerServiceStandIn.newBinder())

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds (Room's queries finish on their own threads). */
    fun until(cond: () -> Boolean) {
        // At most 300 rounds of idling plus a 10 ms sleep, which is roughly three seconds, before
        // the test fails.
        repeat(300) { idle(); if (cond()) return; Thread.sleep(10) }
        fail("timed out")
    }

    /**
     * Idling after setup lets dialogs and other work posted during startup run before the test
     * inspects the menu.
     */
    fun start(): MainMenu = Robolectric.buildActivity(MainMenu::class.java).setup().get().also { idle() }

    /**
     * Both INVISIBLE and GONE buttons are left out; only VISIBLE ones count.
     */
    fun shown(menu: MainMenu) = tasks.filterValues { menu.findViewById<View>(it).visibility == View.VISIBLE }.keys

    /** A tap as a person makes it, well apart from the one before (CmnProc's rapid-tap guard). */
    fun tap(view: View) { CmnProc.pushedAt = 0L; view.performClick(); idle() }

    fun baseCode() = PrefIO().writeSettingS(app, "拠点コード(本店コード)", "000001")

    /**
     * Reads the most recent AlertDialog, so it must follow the step expected to have shown one.
     */
    fun message(): String = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    /** A PDTOKM row (the master data the menu checks for), through the app's own view model. */
    fun master() {
        val vm = myDBViewModelFactory(app.repository).create(myDBViewModel::class.java)
        // Positional fields are TOKCD1 matching the base code written by baseCode(), TOKCD2, TOKNM
        // and SHPFLG 1. runBlocking holds the test until the insert has finished.
        runBlocking { vm.insPDTOKM(listOf(PDTOKM("000001", "001", "本店", 1))) }
    }
}

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val app = Menu.app

    @Before
    fun setUp() = Menu.fresh()

    @Test
    fun withoutBaseCodeOnlySettingsShowsAndOldLogsArePruned() {
        // Five log files whose names differ only in the final digit, 1 to 5.
        val logs = (1..5).map { File(app.filesDir, "StormHTSystem_2026010$it.log").apply { writeText("x") } }
        val menu = Menu.start()
        assertSame(app, StormHTApplication.getInstance())
        // Without a base code, only the settings task (62) is offered.
        assertEquals(setOf(62), Menu.shown(menu))
        assertTrue(Menu.message().startsWith("拠点設定がされていません。"))
        // Starting the menu removes the two files with the lowest suffixes and keeps the three
        // newest.
        assertEquals(listOf(false, false, true, true, true), logs.map { it.exists() })
    }

    @Test
    fun withBaseCodeButNoMasterSendDeleteReceiveAndSettingsShow() {
        Menu.baseCode()
        val menu = Menu.start()
        // With a base code but no PDTOKM rows, send (32), delete (42), receive (52) and settings
        // (62) remain.
        assertEquals(setOf(32, 42, 52, 62), Menu.shown(menu))
        assertTrue(Menu.message().startsWith("マスターデータがありません。"))
    }

    @Test
    fun flaggedTasksShowAndTheyOpenTheirScreensAndExitAsks() {
        Menu.baseCode(); Menu.master()
        // The expected set below lacks 31 and 51, which are the buttons these two cleared flags
        // hide.
        PrefIO().writeSettingB(app, "棚卸", false)
        PrefIO().writeSettingB(app, "売上", false)
        val menu = Menu.start()
        assertEquals(setOf(11, 12, 21, 41, 32, 42, 52, 62), Menu.shown(menu))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        Menu.tap(menu.findViewById(R.id.bizButton11))
        assertEquals(SetSagyosyaClass::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        // Tapping 11 records GYMNO "12" before the screen opens.
        assertEquals("12", app.appExtVar.GYMNO)

        Menu.tap(menu.findViewById(R.id.funcPanel1))
        assertTrue(Menu.message().startsWith("終了します。"))
        // The negative button is the one that confirms exit here, as the finishing activity shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        Menu.idle()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun pendingSendLetsOnlySendAndDeleteThrough() {
        Menu.baseCode(); Menu.master()
        // A non-empty check_send_file_path means a send is still pending. Other tasks are then
        // refused until that send is done.
        PrefIO().writeSettingS(app, "check_send_file_path", "ST_000001.zip")
        // each pass: the menu as it comes up again after the screen it opened
        for ((button, screen, gymno) in listOf(Triple(32, SendDataClass::class.java, "7"), Triple(42, DeleteDataClass::class.java, "8"))) {
            val menu = Menu.start()
            Menu.tap(menu.findViewById(R.id.bizButton11))
            // The refusal starts no activity. It appears as a ConfirmDialog fragment found by its
            // class name, not as an AlertDialog.
            assertNull(shadowOf(menu).nextStartedActivity)
            val refused = menu.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.simpleName) as ConfirmDialog
            assertTrue(refused.requireArguments().getString(ConfirmDialog.KeyMessage)!!.startsWith("送信が必要なデータがあります。"))

            Menu.tap(menu.findViewById(Menu.tasks.getValue(button)))
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
            // Send records GYMNO "7" and delete records "8".
            assertEquals(gymno, app.appExtVar.GYMNO)
        }
    }
}
