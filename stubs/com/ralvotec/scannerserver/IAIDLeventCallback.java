// Stand-in for the scanner vendor's AIDL callback interface (not in the tree): the events
// BarcodeManager receives, with an in-process Stub only (no Parcel transactions).
package com.ralvotec.scannerserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ralvotec.scannersdk.BarcodeData;

public interface IAIDLeventCallback extends IInterface {
    void onReadData(BarcodeData data) throws RemoteException;

    void onTimeout() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    abstract class Stub extends Binder implements IAIDLeventCallback {
        private static final String DESCRIPTOR = "com.ralvotec.scannerserver.IAIDLeventCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In-process only: null for null or for a binder from another process.
         */
        public static IAIDLeventCallback asInterface(IBinder obj) {
            // A binder from another process gives null here, where an AIDL-generated asInterface
            // would wrap it in a Proxy.
            return obj == null ? null : (IAIDLeventCallback) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
