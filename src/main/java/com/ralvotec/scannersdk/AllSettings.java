/*
 * Holds scanner configuration grouped by category keys, such as the symbology category, and
 * converts between a per-symbology entry and a SymbologyProperties object. Reads look up the
 * lowercased symbology name inside the symbology category and wrap what they find. Writes put a
 * properties map back under the same lowercased key, so reads and writes always meet on one
 * spelling.
 */
package com.ralvotec.scannersdk;

import android.content.ComponentName;

import com.bitatek.lib.data.Settings;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AllSettings extends Settings {

    public AllSettings() {
    }

    /**
     * Copies every entry of the given map in through putAll, so settings can be built from a map
     * received elsewhere.
     */
    public AllSettings(Map<String, Object> aMap) {
        putAll(aMap);
    }

    /**
     * Regular expression held for splitting. The default escapes the dot, so it matches a literal
     * '.' rather than any character.
     */
    private String pathSplitRegix = "\\.";

    public void setPathSplitRegix(String aRegix) {
        pathSplitRegix = aRegix;
    }

    /**
     * Lowercases the name first, so 'Code128' and 'code128' read the same entry. A null name
     * throws NullPointerException.
     */
    public SymbologyProperties getSymbologyProperties(String aSymbology) {
        aSymbology = aSymbology.toLowerCase();
        Settings settings = getSettings(CATEGORY_SYMBOLOGY, aSymbology);
        return toSymbologyProperties(aSymbology, settings);
    }

    private SymbologyProperties toSymbologyProperties(final String aSymbology, Settings aSettings) {
        SymbologyProperties properties = new SymbologyProperties(aSymbology);
        properties.setProperties(aSettings);
        return properties;
    }

    public void setSymbologyProperties(SymbologyProperties aProperties) {
        Map<String, Object> map = getSettings(CATEGORY_SYMBOLOGY);
        // The key is lowercased as getSymbologyProperties lowercases the name it reads.
        map.put(aProperties.getSymbology().toLowerCase(), aProperties.getProperties());
    }


    /**
     * Turns values into plain forms. A Date becomes its epoch milliseconds as a long, a UUID
     * becomes its string form, and a ComponentName becomes its short flattened package/class
     * string. Anything else, including null, is returned unchanged.
     */
    private Object toValue(Object aValue) {
        if (aValue instanceof Date) {
            aValue = ((Date)aValue).getTime();
        } else if (aValue instanceof UUID) {
            aValue = aValue.toString();
        } else if (aValue instanceof ComponentName) {
            aValue = ((ComponentName) aValue).flattenToShortString();
        }
        return aValue;
    }
    public int getDefaultValue(int symbology) {
        return -1;
    }

    public String getDefaultStrValue(int symbology) {
        return null;
    }

    public int getPropertyMax(int symbology) {
        return -1;
    }

    public int getPropertyMin(int symbology) {
        return -1;
    }

    public int getPropertyType(int symbology) {
        return -1;
    }

    public List<Integer> getSupportProperty() {
        return null;
    }

    public int getValue(int symbology) {
        return -1;
    }

    public int setStrValue(int symbology, String value) {
        return -1;
    }

    public String getStrValue(int symbology) {
        return "";
    }

    public int setValue(int symbology, int value) {
        return -1;
    }
    public static final String CATEGORY_SCANNER = "scanner";
    public static final String CATEGORY_SYMBOLOGY = "symbology";
    public static final String CATEGORY_FORMAT = "format";
    public static final String CATEGORY_INTENT = "intent";
    public static final String CATEGORY_SETTINGS = "settings";
    public static final String CATEGORY_DECODE = "decode";
    public static final String CATEGORY_GOODREAD = "good_read";
}
