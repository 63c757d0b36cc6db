/*
 * Wraps a Wi-Fi service fetched from the Context under "extra.wifi", so callers can switch Wi-Fi,
 * scan, connect, store network configurations and register listeners. Each method forwards its
 * arguments unchanged to the one service object fetched in the constructor. Each also prints and
 * swallows RemoteException, so a failed call returns normally and shows only in the log. Listeners
 * are registered and unregistered on that same service object.
 */
package jp.co.fenretix;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.b4.wifi.IConnectionListener;
import com.b4.wifi.IExtraWifiService;
import com.b4.wifi.ISaveListener;

public class Wifi {
	private static final String TAG = "JR-ExtraWifi";
	/**
	 * Candidate values for the infoType or type argument of the connect and addNetworkConfig
	 * methods; nothing in this class reads them.
	 */
	public static final int WIFI_CONFIG_DHCP = 4;
	public static final int WIFI_CONFIG_STATIC = 5;
	/**
	 * Public string constants for callers; this class never reads them, so their meaning is set by
	 * whatever consumes them.
	 */
	public static final String WIFI_DNS1 = "b4.wifi.dns1";
	public static final String WIFI_DNS2 = "b4.wifi.dns2";
	public static final String WIFI_SECURITY = "b4.wifi.security";
	public static final String WIFI_IP_ADDR = "b4.wifi.address";
	public static final String WIFI_GATEWAY = "b4.wifi.gateway";
	public static final String WIFI_SSID = "b4.wifi.ssid";
	public static final String WIFI_PASSWORD = "b4_wifi_password";
	private Context mContext;
	/**
	 * Fetched once at construction and reused by every method. If the Context has no such service,
	 * each call throws a NullPointerException, which the RemoteException handlers do not catch.
	 */
	private IExtraWifiService mWifiService;

	public Wifi(Context context) {
		mContext = context;
		mWifiService = (IExtraWifiService) mContext
				.getSystemService("extra.wifi");
	}

	public void enableWifi() {
		try {
			mWifiService.enableWifi();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void disableWifi() {
		try {
			mWifiService.disableWifi();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void scanAvailableWifi() {
		try {
			mWifiService.scanAvailableWifi();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Bundle is passed through unchecked, so its keys must match what the service expects for
	 * the given infoType.
	 */
	public void connectByBundle(int infoType, Bundle info) {
		try {
			mWifiService.connectByBundle(infoType, info);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the fields one by one instead of in a Bundle. Every field is forwarded as given,
	 * including nulls, whatever the infoType.
	 */
	public void connectByInfo(int infoType, String ssid, String password,
			String security, String ip, String gateway, String dns1,
			String dns2) {
		try {
			mWifiService.connectByInfo(infoType, ssid, password, security, ip,
					gateway, dns1, dns2);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A listener stays registered with the service until unregistered with the same object. If the
	 * call fails, the caller cannot tell whether registration happened.
	 */
	public void registerConnectListener(IConnectionListener listener) {
		try {
			mWifiService.registerConnectListener(listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void unregisterConnectListener(IConnectionListener listener) {
		try {
			mWifiService.unregisterConnectListener(listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void registerSaveListener(ISaveListener listener) {
		try {
			mWifiService.registerSaveListener(listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void unregisterSaveListener(ISaveListener listener) {
		try {
			mWifiService.unregisterSaveListener(listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns nothing and hides RemoteException, so a caller cannot tell from this call alone
	 * whether the configuration was stored.
	 */
	public void addNetworkConfig(int type, String ssid, String password,
			String security, String ip, String gateway, String dns1, String dns2) {
		try {
			mWifiService.addNetworkConfig(type, ssid, password, security, ip, gateway, dns1, dns2);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
