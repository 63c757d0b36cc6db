// Stand-in for the device's "extra.wifi" system service interface (not in the tree): the members
// jp.co.fenretix.Wifi calls. Off the device getSystemService("extra.wifi") gives null.
package com.b4.wifi;

import android.os.Bundle;
import android.os.RemoteException;

public interface IExtraWifiService {
    void enableWifi() throws RemoteException;

    void disableWifi() throws RemoteException;

    void scanAvailableWifi() throws RemoteException;

    void connectByBundle(int infoType, Bundle info) throws RemoteException;

    void connectByInfo(int infoType, String ssid, String password, String security, String ip,
            String gateway, String dns1, String dns2) throws RemoteException;

    void addNetworkConfig(int type, String ssid, String password, String security, String ip,
            String gateway, String dns1, String dns2) throws RemoteException;

    void registerConnectListener(IConnectionListener listener) throws RemoteException;

    void unregisterConnectListener(IConnectionListener listener) throws RemoteException;

    void registerSaveListener(ISaveListener listener) throws RemoteException;

    void unregisterSaveListener(ISaveListener listener) throws RemoteException;
}
