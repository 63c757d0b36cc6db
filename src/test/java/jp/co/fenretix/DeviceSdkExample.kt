/*
 * A Robolectric runner that shows the device SDK's Key, Time and Wifi calls working over recording
 * services instead of the handheld's own. DeviceContext wraps the test application and answers
 * getSystemService for the two service names with the objects it was given. It passes every other
 * name to the wrapped context. run sets the system properties that the key and auto-time reads
 * depend on before each call, then prints the results and what the services recorded, without
 * asserting anything.
 */
package jp.co.fenretix

import android.content.Context
import android.content.ContextWrapper
import com.b4.time.TimeServiceStandIn
import com.b4.wifi.IConnectionListener
import com.b4.wifi.WifiServiceStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

/** The device's part: the application, with the time and Wi-Fi stand-ins as its "time.set" and "extra.wifi" services. */
class DeviceContext(base: Context, val time: TimeServiceStandIn, val wifi: WifiServiceStandIn) : ContextWrapper(base) {
    /**
     * Only the two names are answered here; every other name still reaches the wrapped context's
     * own services.
     */
    override fun getSystemService(name: String): Any? = when (name) {
        "time.set" -> time
        "extra.wifi" -> wifi
        else -> super.getSystemService(name)
    }
}

/**
 * An example, not a test (its name matches no surefire pattern, so `mvn test` leaves it out):
 * `mvn -B -q test -Dtest=DeviceSdkExample` calls jp.co.fenretix's Key, Time and Wifi as a caller on
 * the handheld would, with the device's services and key properties supplied by the stand-ins in
 * stubs/com/b4 and Robolectric's system properties, and prints what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSdkExample {
    @Test
    fun run() {
        // The same application is wrapped by DeviceContext and inspected for broadcasts, since
        // ContextWrapper passes sendBroadcast on to it.
        val app = RuntimeEnvironment.getApplication()
        val device = DeviceContext(app, TimeServiceStandIn(), WifiServiceStandIn())
        // What the firmware sets while the right scan key is held.
        ShadowSystemProperties.override("sys.simcom.scanright.state", "1")
        // Set to 0 explicitly so that the print shows one key down and one key up.
        ShadowSystemProperties.override("sys.simcom.scanleft.state", "0")
        println("scan right pressed: ${Key.getKeyState(286)}, scan left pressed: ${Key.getKeyState(287)}")

        val time = Time(device)
        println("setTimeFinished(2025, 3, 14, 9, 30, 0): ${time.setTimeFinished(2025, 3, 14, 9, 30, 0)}")
        // DeviceSdkTest expects this to show the month as one less than the 3 passed in.
        println("time service holds: ${device.time.lastTime?.joinToString()}")
        // What the settings app sets once it has taken the broadcast.
        ShadowSystemProperties.override("sys.auto.time", "1")
        // The property is set first because the answer is expected to reflect it.
        println("setAutoTimeEnable(true): ${time.setAutoTimeEnable(true)}")
        // The shadow lists every intent the application broadcast; -1 is printed when the
        // TIME_AUTO_ENABLE extra is absent.
        shadowOf(app).broadcastIntents.forEach { println("broadcast: $it, TIME_AUTO_ENABLE=${it.getIntExtra("TIME_AUTO_ENABLE", -1)}") }

        val wifi = Wifi(device)
        wifi.enableWifi()
        wifi.scanAvailableWifi()
        wifi.connectByInfo(Wifi.WIFI_CONFIG_STATIC, "store-ap", "secret", "WPA2", "192.168.10.21", "192.168.10.1", "192.168.10.1", "8.8.8.8")
        // The DHCP config leaves the four address fields empty, unlike the static connection
        // above.
        wifi.addNetworkConfig(Wifi.WIFI_CONFIG_DHCP, "backroom-ap", "secret2", "WPA2", "", "", "", "")
        // An empty object is enough because the interface has no members; the print shows only how
        // many listeners were registered.
        wifi.registerConnectListener(object : IConnectionListener {})
        with(device.wifi) {
            println("wifi on: $enabled, scans: $scans, connection: type $connectType $connectInfo")
            println("configs: $configs, connect listeners: ${connectListeners.size}")
        }
    }
}
