/*
 * Robolectric checks of the SDK's Key, Time and Wifi classes against a DeviceContext with fresh
 * recording services. Key and auto-time state come from Robolectric's system properties. Each test
 * sets the properties it relies on itself, then reads the recorded fields to see what the SDK
 * handed on.
 */
package jp.co.fenretix

import com.b4.time.TimeServiceStandIn
import com.b4.wifi.WifiServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties

/** jp.co.fenretix's Key, Time and Wifi on the device's stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeviceSdkTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own time and Wi-Fi
     * recorders.
     */
    private val device = DeviceContext(RuntimeEnvironment.getApplication(), TimeServiceStandIn(), WifiServiceStandIn())

    @Test
    fun onlyOneReadsAsPressedAndOnlyForTheFourKeys() {
        listOf("function", "scanright", "scanleft", "headsetPPT").forEach { ShadowSystemProperties.override("sys.simcom.$it.state", "1") }
        // scanleft is overridden again with "true"; the test expects only "1" to count as pressed,
        // so 287 reads false.
        ShadowSystemProperties.override("sys.simcom.scanleft.state", "true")
        // 284 and 289 are expected false even though all four properties are set.
        assertEquals(listOf(true, true, false, true, false, false), listOf(285, 286, 287, 288, 284, 289).map { Key.getKeyState(it) })
    }

    @Test
    fun timeIsHandedOnWithTheMonthFromZeroAndAnOutOfRangeFieldNeverReachesTheService() {
        // Month 13 is out of range: false is expected and the service is never called, so lastTime
        // stays null.
        assertFalse(Time(device).setTimeFinished(2025, 13, 14, 9, 30, 0))
        assertNull(device.time.lastTime)
        assertTrue(Time(device).setTimeFinished(2025, 3, 14, 9, 30, 0))
        // Month 3 reaches the service as 2, counted from zero; the other fields pass through
        // unchanged.
        assertEquals(listOf(2025, 2, 14, 9, 30, 0), device.time.lastTime!!.toList())
    }

    @Test
    fun autoTimeAnswersWhatThePropertyShows() {
        ShadowSystemProperties.override("sys.auto.time", "1")
        assertTrue(Time(device).setAutoTimeEnable(true))
        // Each call gets its own property value first; a leftover 1 from the first call would make
        // the second call answer true.
        ShadowSystemProperties.override("sys.auto.time", "0")
        assertFalse(Time(device).setAutoTimeEnable(false))
    }

    @Test
    fun connectByInfoHandsItsSevenStringsOnInOrder() {
        // Seven distinct strings, so a swapped pair shows up in the list comparison.
        Wifi(device).connectByInfo(Wifi.WIFI_CONFIG_STATIC, "ssid", "pass", "WPA2", "10.0.0.5", "10.0.0.1", "dns1", "dns2")
        assertEquals(Wifi.WIFI_CONFIG_STATIC, device.wifi.connectType)
        assertEquals(listOf("ssid", "pass", "WPA2", "10.0.0.5", "10.0.0.1", "dns1", "dns2"), device.wifi.connectInfo)
    }
}
