// Stand-in for the scanner vendor's AIDL interface of its barcode service (not in the tree):
// the members BarcodeManager calls, with an in-process Stub only (no Parcel transactions).
package com.ralvotec.scannerserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ralvotec.scannersdk.AllSettings;
import com.ralvotec.scannersdk.OcrProperties;
import com.ralvotec.scannersdk.SymbologyProperties;

public interface IAIDLService extends IInterface {
    void Init() throws RemoteException;

    void StartDecode() throws RemoteException;

    void StopDecode() throws RemoteException;

    void registerClient(IAIDLeventCallback callback) throws RemoteException;

    void unregisterClient(IAIDLeventCallback callback) throws RemoteException;

    String getProperty(String name) throws RemoteException;

    void setProperty(String name, String value) throws RemoteException;

    void setSymbologyProperties(SymbologyProperties properties) throws RemoteException;

    SymbologyProperties getSymbologyProperties(String symbology) throws RemoteException;

    SymbologyProperties getSymbologyDefaultProperties(String symbology) throws RemoteException;

    OcrProperties getOcrProperties() throws RemoteException;

    void setOcrProperties(OcrProperties properties) throws RemoteException;

    AllSettings getAllProperties() throws RemoteException;

    String getEngineProperties() throws RemoteException;

    abstract class Stub extends Binder implements IAIDLService {
        private static final String DESCRIPTOR = "com.ralvotec.scannerserver.IAIDLService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In-process only: gives the service object behind a local binder, and null for null or
         * for a binder from another process.
         */
        public static IAIDLService asInterface(IBinder obj) {
            // A binder from another process gives null here, where an AIDL-generated asInterface
            // would wrap it in a Proxy; this Stub also has no onTransact override, so it answers
            // no calls from another process.
            return obj == null ? null : (IAIDLService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
