// Stand-in for the device's scanner service, the component BarcodeManager binds
// (com.bitatek.barcode.honeywell/.BarcodeService). It is not the vendor's service and drives no
// scanner: it keeps the properties it is given, holds the registered callbacks, and a decode hands
// on the barcode that press() put in front of it, as the device's trigger would. In-process only.
package com.ralvotec.scannerserver;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.ralvotec.scannersdk.AllSettings;
import com.ralvotec.scannersdk.BarcodeData;
import com.ralvotec.scannersdk.CODE;
import com.ralvotec.scannersdk.OcrProperties;
import com.ralvotec.scannersdk.SymbologyProperties;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScannerServiceStandIn extends Service {
    /** The component BarcodeManager binds; a host registers the binder from newBinder() for it. */
    public static final ComponentName COMPONENT = new ComponentName("com.bitatek.barcode.honeywell",
            "com.bitatek.barcode.honeywell.BarcodeService");

    private static volatile Decoder current;
    private Decoder decoder;

    /** A fresh scanner; press() reaches the one made last. */
    public static IAIDLService.Stub newBinder() {
        current = new Decoder();
        return current;
    }

    /**
     * Puts a barcode in front of the scanner: the decode in progress reads it at once, otherwise
     * the next StartDecode does.
     */
    public static void press(String data, CODE code) throws RemoteException {
        current.press(new BarcodeData(data, code));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        decoder = (Decoder) newBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return decoder;
    }

    private static final class Decoder extends IAIDLService.Stub {
        private final Map<String, Object> properties = new LinkedHashMap<>();
        private final List<IAIDLeventCallback> clients = new CopyOnWriteArrayList<>();
        private final ArrayDeque<BarcodeData> pending = new ArrayDeque<>();
        private OcrProperties ocrProperties = new OcrProperties();
        private boolean decoding;

        void press(BarcodeData data) throws RemoteException {
            synchronized (this) {
                pending.add(data);
            }
            read();
        }

        /** Hands the next barcode to the clients if a decode is in progress. */
        private void read() throws RemoteException {
            BarcodeData data;
            synchronized (this) {
                if (!decoding || pending.isEmpty()) {
                    return;
                }
                decoding = false;
                data = pending.remove();
            }
            for (IAIDLeventCallback client : clients) {
                client.onReadData(data);
            }
            for (IAIDLeventCallback client : clients) {
                client.onStop();
            }
        }

        @Override
        public synchronized void Init() {
            decoding = false;
        }

        @Override
        public void StartDecode() throws RemoteException {
            synchronized (this) {
                decoding = true;
            }
            for (IAIDLeventCallback client : clients) {
                client.onStart();
            }
            read();
        }

        @Override
        public void StopDecode() throws RemoteException {
            synchronized (this) {
                decoding = false;
            }
            for (IAIDLeventCallback client : clients) {
                client.onStop();
            }
        }

        @Override
        public void registerClient(IAIDLeventCallback callback) {
            if (!clients.contains(callback)) {
                clients.add(callback);
            }
        }

        @Override
        public void unregisterClient(IAIDLeventCallback callback) {
            clients.remove(callback);
        }

        @Override
        public synchronized String getProperty(String name) {
            Object value = properties.get(name);
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public synchronized void setProperty(String name, String value) {
            properties.put(name, value);
        }

        /** Kept as the properties "symbology.<name>.<key>". */
        @Override
        public synchronized void setSymbologyProperties(SymbologyProperties symbology) {
            String prefix = prefix(symbology.getSymbology());
            for (Map.Entry<String, Object> entry : symbology.getProperties().entrySet()) {
                properties.put(prefix + entry.getKey(), entry.getValue());
            }
        }

        @Override
        public synchronized SymbologyProperties getSymbologyProperties(String name) {
            SymbologyProperties symbology = new SymbologyProperties(name);
            String prefix = prefix(name);
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                if (entry.getKey().startsWith(prefix)) {
                    symbology.set(entry.getKey().substring(prefix.length()), entry.getValue());
                }
            }
            return symbology;
        }

        /** The stand-in has no factory defaults: no properties. */
        @Override
        public SymbologyProperties getSymbologyDefaultProperties(String name) {
            return new SymbologyProperties(name);
        }

        @Override
        public synchronized OcrProperties getOcrProperties() {
            return ocrProperties;
        }

        @Override
        public synchronized void setOcrProperties(OcrProperties properties) {
            ocrProperties = properties;
        }

        @Override
        public synchronized AllSettings getAllProperties() {
            return new AllSettings(new LinkedHashMap<>(properties));
        }

        /** There is no decode engine to describe. */
        @Override
        public String getEngineProperties() {
            return "";
        }

        private static String prefix(String symbology) {
            return "symbology." + symbology.toLowerCase(Locale.ROOT) + ".";
        }
    }
}
