// Stand-in for the device's "extra.wifi" system service, which jp.co.fenretix.Wifi calls. It is not
// the device's service and drives no radio: it keeps whether Wi-Fi is on, how many scans were asked
// for, the last connection asked for, the network configs added and the registered listeners.
package com.b4.wifi;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WifiServiceStandIn implements IExtraWifiService {
    public boolean enabled;
    public int scans;
    /** The last connection's type and, from connectByInfo, its seven strings in the order given. */
    public int connectType;
    public List<String> connectInfo;
    /** The last connection's Bundle, from connectByBundle. */
    public Bundle connectBundle;
    /** Each config added: its type, then its seven strings in the order given. */
    public final List<List<Object>> configs = new ArrayList<>();
    public final List<IConnectionListener> connectListeners = new ArrayList<>();
    public final List<ISaveListener> saveListeners = new ArrayList<>();

    @Override
    public void enableWifi() {
        enabled = true;
    }

    @Override
    public void disableWifi() {
        enabled = false;
    }

    @Override
    public void scanAvailableWifi() {
        scans++;
    }

    @Override
    public void connectByBundle(int infoType, Bundle info) {
        connectType = infoType;
        connectInfo = null;
        connectBundle = info;
    }

    @Override
    public void connectByInfo(int infoType, String ssid, String password, String security, String ip,
            String gateway, String dns1, String dns2) {
        connectType = infoType;
        connectInfo = Arrays.asList(ssid, password, security, ip, gateway, dns1, dns2);
        connectBundle = null;
    }

    @Override
    public void addNetworkConfig(int type, String ssid, String password, String security, String ip,
            String gateway, String dns1, String dns2) {
        configs.add(Arrays.asList(type, ssid, password, security, ip, gateway, dns1, dns2));
    }

    @Override
    public void registerConnectListener(IConnectionListener listener) {
        connectListeners.add(listener);
    }

    @Override
    public void unregisterConnectListener(IConnectionListener listener) {
        connectListeners.remove(listener);
    }

    @Override
    public void registerSaveListener(ISaveListener listener) {
        saveListeners.add(listener);
    }

    @Override
    public void unregisterSaveListener(ISaveListener listener) {
        saveListeners.remove(listener);
    }
}
