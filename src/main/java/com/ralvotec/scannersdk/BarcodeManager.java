/*
 * Client-side facade for a scanner service reached over AIDL. init binds the service, and the
 * connection callback then stores the proxy and registers serviceCallback. Commands go out either
 * as typed calls or as name/value property writes. Service events arrive through serviceCallback
 * and are routed into this class's own EventListener methods, which pass them to every registered
 * listener. The expected order is: construct, addListener, init, then wait for onDecoderConnected
 * before sending commands. Most calls check barcodeService for null and do nothing when unbound,
 * and RemoteExceptions are caught and either logged or dropped.
 */
package com.ralvotec.scannersdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralvotec.scannerserver.IAIDLService;
import com.ralvotec.scannerserver.IAIDLeventCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BarcodeManager implements EventListener {
    /**
     * Static, so each new BarcodeManager replaces the Context that getContext returns for all
     * instances.
     */
    private static Context context;
    private AllSettings settings;
    private IAIDLService barcodeService;
    /**
     * A set, so adding a listener twice has no effect. Copy-on-write, so a callback on a binder
     * thread iterates a snapshot while listeners are added or removed.
     */
    private Set<EventListener> eventListeners = new CopyOnWriteArraySet<>();
    /**
     * Receives events from the bound service and routes each one into this object's own
     * EventListener methods, which fan out to the listener set.
     */
    private IAIDLeventCallback serviceCallback = new IAIDLeventCallback.Stub() {
        @Override
        public void onReadData(BarcodeData data) throws RemoteException {
            BarcodeManager.this.onReadData(data);
        }

        @Override
        public void onTimeout() throws RemoteException {
            BarcodeManager.this.onDecodeTimeout();
        }

        @Override
        public void onStart() throws RemoteException {
            BarcodeManager.this.onDecodeStart();
        }

        @Override
        public void onStop() throws RemoteException {
            BarcodeManager.this.onDecodeStop();
        }
    };

    public BarcodeManager(Context context) {
        BarcodeManager.context = context;
    }
    public static Context getContext() {
        return context;
    }

    /**
     * Binding is asynchronous, so barcodeService stays null until onServiceConnected runs. Calls
     * made right after init are skipped by the null checks, or throw where there is no check.
     */
    public void init() {
        connectService();
    }

    /**
     * Only unregisters the callback. barcodeService stays set, so a later init takes the
     * registerClient branch of connectService instead of binding again.
     */
    public void deinit() {
        disconnectService();
    }

    public void powerOn(boolean on) {
        try {
            if (barcodeService != null) {
                barcodeService.setProperty("scanner.power.enable", String.valueOf(on));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Boolean.valueOf gives true only for the text "true" in any letter case. A null reply, an
     * unbound service or a RemoteException all yield false.
     */
    public boolean isPowerOn() {
        boolean on = false;
        try {
            if (barcodeService != null) {
                on = Boolean.valueOf(barcodeService.getProperty("scanner.power.enable"));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return on;
    }

    public void startDecode() {
        if (barcodeService != null) {
            try {
                barcodeService.StartDecode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopDecode() {
        if (barcodeService != null) {
            try {
                barcodeService.StopDecode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void addListener(EventListener eventListener) {
        eventListeners.add(eventListener);
    }

    public void removeListener(EventListener eventListener) {
        eventListeners.remove(eventListener);
    }

    public void removeListener() {
        eventListeners.clear();
    }

    /**
     * Sends one SymbologyProperties under the name 'all' with enable set to true. barcodeService
     * is not null-checked here, so this must be called after the service connects.
     */
    public void enableAllSymbologies() {
        try {
            SymbologyProperties properties = new SymbologyProperties("all");
            properties.enable(true);
            barcodeService.setSymbologyProperties(properties);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void disableAllSymbologies() {
        try {
            SymbologyProperties properties = new SymbologyProperties("all");
            properties.enable(false);
            barcodeService.setSymbologyProperties(properties);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the load-default property on an 'all' entry rather than enabling anything. Like the two
     * methods above, it needs a connected service.
     */
    public void resetAllSymbologies() {
        try {
            SymbologyProperties properties = new SymbologyProperties("all");
            properties.set(SymbologyProperties.PROPERTY_LOAD_DEFAULT, true);
            barcodeService.setSymbologyProperties(properties);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A RemoteException becomes a null return. With no service connected, the call throws
     * NullPointerException.
     */
    public OcrProperties getOcrProperties() {
        try {
            return barcodeService.getOcrProperties();
        } catch (RemoteException e) {
            return null;
        }
    }
    public void setOcrProperties(OcrProperties properties) {
        try {
            barcodeService.setOcrProperties(properties);
        } catch (RemoteException e) {
        }
    }

    public void save(File file) {
        save(file.getPath());
    }
    /**
     * This and the settings commands below are property writes under 'settings.*' keys, carrying
     * either a path or the text "true". When unbound they do nothing and report no error.
     */
    public void save(String path) {
        set("settings.save", path);
    }

    public void loadTemporary(File file) {
        set("settings.load_temporary", file.getPath());
    }

    public void load(File file) {
        load(file.getPath());
    }
    public void load(String path) {
        set("settings.load", path);
    }
    public void restore() {
        set("settings.restore", String.valueOf(true));
    }
    public void loadDefaults() {
        set("settings.default", String.valueOf(true));
    }

    public void setClientID(String id) {
        set("settings.clientid", id);
    }
    public String getClientID() {
        return get("settings.clientid");
    }

    /**
     * Passing true reloads defaults through loadDefaults; passing false leaves the settings
     * untouched.
     */
    public void force_original(boolean force_original) {
        if (force_original) {
            loadDefaults();
        }
    }

    public static Cursor getCursor(){
        return null;
    }
    public static Map getMap(){
        return null;
    }
    public static void updateMap(){
    }
    /**
     * Returns null both when the service is not connected and when the remote call fails, so
     * callers cannot tell the two apart.
     */
    public SymbologyProperties getSymbolgyProperties(String symbology){
        try {
            if (barcodeService != null) {
                return barcodeService.getSymbologyProperties(symbology);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    public SymbologyProperties getSymbolgyDefaultProperties(String symbology){
        try {
            if (barcodeService != null) {
                return barcodeService.getSymbologyDefaultProperties(symbology);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    public void setSymbologyProperties(SymbologyProperties properties){
        try {
            if (barcodeService != null) {
                barcodeService.setSymbologyProperties(properties);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public AllSettings getAllSettings(){
        try {
            return barcodeService.getAllProperties();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The service replies with text in java.util.Properties format, which is parsed from its
     * bytes. For example, "a=1\nb=2" gives a Properties with keys a and b. A null or empty reply,
     * or any failure, yields null.
     */
    public Properties getEngineProperties(){
        try {
            String properties = barcodeService.getEngineProperties();
            if (properties != null && !properties.isEmpty()) {
                Properties props = new Properties();
                props.load(new ByteArrayInputStream(properties.getBytes()));
                return props;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns null when unbound or when the remote call throws. Unlike set, this drops the
     * exception without logging it.
     */
    public String get(String name) {
        try {
            if (barcodeService != null) {
                return barcodeService.getProperty(name);
            }
        } catch (RemoteException e) {
        }
        return null;
    }
    public void set(String name, String value) {
        try {
            if (barcodeService != null) {
                barcodeService.setProperty(name, value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Each overload sends the value as text through String.valueOf, so set("x", 3) sends "3" and
     * set("x", true) sends "true".
     */
    public void set(String name, boolean value) {
        set(name, String.valueOf(value));
    }
    public void set(String name, int value) {
        set(name, String.valueOf(value));
    }
    public void set(String name, long value) {
        set(name, String.valueOf(value));
    }
    public void set(String name, float value) {
        set(name, String.valueOf(value));
    }
    public void set(String name, double value) {
        set(name, String.valueOf(value));
    }
    /**
     * Opens the settings screen by explicit component, using the Context passed in rather than the
     * stored static one.
     */
    public void startBarcodeSettings(Context context) {
        Intent intent = new Intent();
        ComponentName name = new ComponentName("com.bitatek.barcode.settings",
                "com.bitatek.barcode.settings.SettingsActivity");
        intent.setComponent(name);
        context.startActivity(intent);
    }

    /**
     * On the first call, binds the explicit scanner service through the application Context, so
     * the binding is not tied to an Activity's lifetime; registration then happens in
     * onServiceConnected. If a service is already connected, this only registers the callback
     * again.
     */
    private void connectService() {
        if (barcodeService == null) {
            ComponentName component = new ComponentName("com.bitatek.barcode.honeywell",
                    "com.bitatek.barcode.honeywell.BarcodeService");
            Intent intent = new Intent().setComponent(component)
                    .setAction("com.bitatek.action.barcode");
            if (!context.getApplicationContext()
                    .bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                Log.d("BarcodeManager", "Service is not bound.");
            }
        } else {
            try {
                barcodeService.registerClient(serviceCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void disconnectService() {
        try {
            if (barcodeService != null) {
                barcodeService.unregisterClient(serviceCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers the callback, then calls Init, then tells listeners. If either remote call
            // throws, onDecoderConnected is skipped even though barcodeService is already set.
            barcodeService = IAIDLService.Stub.asInterface(service);
            try {
                barcodeService.registerClient(serviceCallback);
                barcodeService.Init();
                onDecoderConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy turns the null-checked calls into no-ops until the service
            // reconnects.
            barcodeService = null;
            onDecoderDisconnected();
        }
    };

    /**
     * Calls listeners in the order they were added, on the thread that delivered the event, which
     * for service events is a binder thread. The other event methods below follow the same
     * pattern.
     */
    @Override
    public void onReadData(BarcodeData barcode) {
        if (!eventListeners.isEmpty()) {
            for (EventListener listener : eventListeners) {
                listener.onReadData(barcode);
            }
        }
    }

    @Override
    public void onDecodeTimeout() {
        if (!eventListeners.isEmpty()) {
            for (EventListener listener : eventListeners) {
                listener.onDecodeTimeout();
            }
        }
    }

    @Override
    public void onDecodeStart() {
        if (!eventListeners.isEmpty()) {
            for (EventListener listener : eventListeners) {
                listener.onDecodeStart();
            }
        }
    }

    @Override
    public void onDecodeStop() {
        if (!eventListeners.isEmpty()) {
            for (EventListener listener : eventListeners) {
                listener.onDecodeStop();
            }
        }
    }

    @Override
    public void onDecoderConnected() {
        if (!eventListeners.isEmpty()) {
            for (EventListener listener : eventListeners) {
                listener.onDecoderConnected();
            }
        }
    }

    @Override
    public void onDecoderDisconnected() {
        if (!eventListeners.isEmpty()) {
            for (EventListener listener : eventListeners) {
                listener.onDecoderDisconnected();
            }
        }
    }
}
