/*
 * Collects the keys, item names and defaults used to describe scanner settings, with enums that
 * parse setting strings after trimming and upper-casing. INPUTKEY_TYPE and READ_MODE reject names
 * they do not know, while VENDOR_ID falls back to NONE.
 */
package com.ralvotec.scannersdk;

import com.bitatek.lib.common.Strings;

public class ScannerProperties {
    public static final String CATEGORY_SCANNER = "scanner";
    public static final String PROPERTY_ENABLE = "enable";
    public static final String PROPERTY_MODE = "mode";
    public static final String PROPERTY_TYPE = "type";
    public static final String PROPERTY_COUNT = "count";
    public static final String PROPERTY_TIME = "time";
    public static final String PROPERTY_STOP_ON_KEYUP = "stop_on_keyup";
    public static final String PROPERTY_RESET_TIME = "reset_time";
    public static final String ITEM_INPUT_KEY = "input_key";
    public static final String ITEM_POWER = "power";
    public static final String ITEM_READ = "read";
    public static final String ITEM_SCAN_KEY = "scan_key";
    public static final int DEFAULT_READ_COUNT = 10;
    public static final int DEFAULT_READ_TIME = 5000;
    public static final int DEFAULT_READ_RESET_TIME = 2000;

    public ScannerProperties() {
    }

    public enum INPUTKEY_TYPE {
        KEYBD_EVENT,
        INPUT_METHOD;

        public static INPUTKEY_TYPE get(String type) {
            // " keybd_event " gives KEYBD_EVENT; an unknown name makes valueOf throw
            // IllegalArgumentException, and null throws NullPointerException.
            return valueOf(type.trim().toUpperCase());
        }
    }

    public enum READ_MODE {
        SINGLE,
        MULTIPLE,
        CONTINUOUS;

        public static READ_MODE get(String mode) {
            // Parses like INPUTKEY_TYPE.get, so "multiple" gives MULTIPLE.
            return valueOf(mode.trim().toUpperCase());
        }
    }

    public enum VENDOR_ID {
        AIM,
        CUSTOM,
        ZEBRA,
        DATALOGIC,
        HONEYWELL,
        OPTICON,
        NONE;

        public static VENDOR_ID get(String idstr) {
            try {
                // Null or empty input returns NONE without parsing; other text is trimmed and
                // upper-cased, so "zebra" gives ZEBRA.
                return Strings.isNullOrEmpty(idstr) ? NONE : valueOf(idstr.trim().toUpperCase());
            } catch (IllegalArgumentException e) {
                return NONE;
            }
        }
    }
}
