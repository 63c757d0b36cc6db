/*
 * An Intent that packs a decoded barcode's code id, symbology and text into extras, then delivers
 * itself through the stored Context. It is sent as an activity start, a service start or a
 * broadcast, with broadcast as the default. The extra key names and the mode can be changed.
 * Nothing is sent until enable(true) is called and an action is set.
 */
package com.ralvotec.scannersdk;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BarcodeIntent extends Intent {
    private boolean enabled  = false;
    public static final String ACTION_BARCODE_SETTINGS
            = "com.bitatek.action.barcode.settings";

    private String extraBarcodeType = "type";
    private String extraBarcodeData = "data";
    private String extraBarcodeSymbology = "symbology";
    private enum MODE {
        START_ACTIVITY,
        START_SERVICE,
        BROADCAST
    }
    private MODE mode = MODE.BROADCAST;

    private Context context;
    public BarcodeIntent(Context context) {
        super();
        this.context = context;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public void enable(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Trims and uppercases the name, so " start_service " selects START_SERVICE. A name outside
     * the three modes throws IllegalArgumentException.
     */
    public void setMode(String mode) {
        this.mode = MODE.valueOf(mode.trim().toUpperCase());
    }

    public void setCategory(String category) {
        Set<String> categories = getCategories();
        if (categories != null) {
            // Iterates a copy because removeCategory changes the set that getCategories returns.
            // Afterwards exactly the one given category remains.
            for (String c : new HashSet<>(categories)) {
                removeCategory(c);
            }
        }
        addCategory(category);
    }

    public void setExtraBarcodeType(String extraBarcodeType) {
        this.extraBarcodeType = extraBarcodeType;
    }

    public void setExtraBarcodeData(String extraBarcodeData) {
        this.extraBarcodeData = extraBarcodeData;
    }

    private void setBarcodeData(BarcodeData barcode) {
        putExtra(extraBarcodeType, barcode.getCode().codeId);
        putExtra(extraBarcodeSymbology, barcode.getCode().symbology);
        putExtra(extraBarcodeData, barcode.getText());
    }

    public void send(BarcodeData barcode) {
        // Does nothing, silently, while disabled or before an action is set. The same Intent
        // object is reused, so each send overwrites the previous barcode's extras under the same
        // keys.
        if (!isEnabled() || getAction() == null) {
            return;
        }
        setBarcodeData(barcode);
        switch (mode) {
            case START_ACTIVITY:
                context.startActivity(this);
                break;
            case START_SERVICE:
                context.startService(this);
                break;
            case BROADCAST:
                context.sendBroadcast(this);
                break;
            default:
                break;
        }
    }
}
