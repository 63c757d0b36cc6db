/*
 * Boots the app under Robolectric from whatever activity the manifest marks as launcher, then
 * prints what the first screen shows. The scanner binder is registered first. The single launcher
 * activity is then resolved through the package manager and driven through its full lifecycle. The
 * main looper is drained, and only then are the title, version, usable buttons and any alert read.
 */
package com.dorsavio.stormhtsystem

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ralvotec.scannerserver.ScannerServiceStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The program's start, not a test (its name matches no surefire pattern, so `mvn test` leaves it
 * out): `mvn -B test -Dtest=StartApp` starts the app in its host, Robolectric, from its launcher as
 * Android does (StormHTApplication from the manifest, then the LAUNCHER activity), with the scanner
 * service stand-in from stubs/ bound for the device's service, and prints what the menu shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // This must be registered before the activity is built, so that any bindService the app
        // makes while starting is answered with this binder rather than left unbound.
        shadowOf(app).setComponentNameAndServiceForBindService(ScannerServiceStandIn.COMPONENT, ScannerServiceStandIn.newBinder())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws if the launcher intent matches no activity or several, so the run stops
        // instead of picking one.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        // setClassName makes the launcher intent explicit, so the activity receives it as its own
        // intent. setup() then runs create, start, resume and makes the activity visible.
        val menu = Robolectric.buildActivity(cls, launcher.setClassName(app, info.name)).setup().get()
        // Work the activity posted while starting, such as a dialog, runs here, before any view or
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val text = { id: Int -> menu.findViewById<TextView>(id).text.toString().trim() }
        // Only buttons that are visible, enabled and carry a non-blank label are printed. Hidden
        // or greyed-out tasks are left out.
        val buttons = listOf(R.id.bizButton11, R.id.bizButton12, R.id.bizButton21, R.id.bizButton22,
            R.id.bizButton31, R.id.bizButton32, R.id.bizButton41, R.id.bizButton42, R.id.bizButton51,
            R.id.bizButton52, R.id.bizButton61, R.id.bizButton62, R.id.bizButton71, R.id.funcPanel1,
            R.id.funcPanel2, R.id.funcPanel3, R.id.funcPanel4)
            .map { menu.findViewById<Button>(it) }.filter { it.visibility == View.VISIBLE && it.isEnabled && it.text.isNotBlank() }
        println("== ${info.name} (${app.javaClass.simpleName}) ==")
        println("${text(R.id.textTitle)}  ${text(R.id.textVersion)}")
        println("buttons: " + buttons.joinToString(" | ") { it.text.toString().trim() })
        // No alert may have been shown, so the safe call prints the message line only when one
        // exists.
        ShadowAlertDialog.getLatestAlertDialog()?.let { println("message: " + shadowOf(it).message) }
    }
}
