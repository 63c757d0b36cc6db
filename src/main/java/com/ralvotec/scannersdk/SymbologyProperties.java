/*
 * Holds one symbology's configuration: its name, its numeric id and an ordered map of named
 * property values. It is parcelable so it can pass between processes. Typed getters read map
 * values by key. The length helpers reach into a nested map stored under "length", whose "values"
 * entry is a list holding the minimum and then the maximum. The map is created lazily by
 * getProperties, and the parcel carries name, id and then the map as one serialized object.
 */
package com.ralvotec.scannersdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SymbologyProperties implements Parcelable {
    public static final String PROPERTY_ENABLE = "enable";
    public static final String PROPERTY_LEADING_ZERO = "leading_zero";
    public static final String PROPERTY_NUMBER_SYSTEM = "number_system";
    public static final String PROPERTY_CHECK_CHAR = "check_char";
    public static final String PROPERTY_ENABLE_CHECK_DIGIT = "enable_check_digit";
    public static final String PROPERTY_TRANSMIT_CHECK_DIGIT = "transmit_check_digit";
    public static final String PROPERTY_TRANSMIT_CHECK_CHAR = "transmit_check_char";
    public static final String PROPERTY_CUSTOM_ID = "custom_id";
    public static final String PROPERTY_VALUES = "values";
    public static final String PROPERTY_UPCA_TO_EAN13 = "upca_to_ean13";
    public static final String PROPERTY_EXPAND_UPCE = "expand_to_upca";
    public static final String PROPERTY_LENGTH = "length";
    public static final String PROPERTY_ENABLE_CHECK_CHAR = "enable_check_char";
    public static final String PROPERTY_TELEPEN_OLD_STYLE = "telepen_old_style";
    public static final String PROPERTY_ADDON_2 = "addon_2";
    public static final String PROPERTY_ADDON_5 = "addon_5";
    public static final String PROPERTY_ADDON_REQUIRED = "addon_required";
    public static final String PROPERTY_ADDON_SEPARATOR = "addon_separator";
    public static final String PROPERTY_COMPOSITE_UPC = "composite_upc";
    public static final String PROPERTY_ENABLE_APPEND = "enable_append";
    public static final String PROPERTY_FULL_ASCII = "full_ascii";
    public static final String PROPERTY_GS1_LIMITED = "gs1_limited";
    public static final String PROPERTY_GS1_EXPANDED = "gs1_expanded";
    public static final String PROPERTY_GS1_OMNIDIRECTIONAL = "gs1_omnidirectional";
    public static final String PROPERTY_GS1_OUTPUT = "gs1_output";
    public static final String PROPERTY_TRANSMIT_STSP = "transmit_stsp";
    public static final String PROPERTY_CONCAT = "concat";
    public static final String PROPERTY_OUTPUT = "output";
    public static final String PROPERTY_ISBN_TRANSLATE = "isbn_translate";
    public static final String PROPERTY_LOAD_DEFAULT = "load_default";
    private static final String TAG = SymbologyProperties.class.getSimpleName();
    private String symbology;
    private int symbologyId;
    /**
     * Null until getProperties or setProperties runs; getInt, getFloat and getBoolean read this
     * field directly, not through getProperties.
     */
    private LinkedHashMap<String, Object> properties;
    public static final Creator<SymbologyProperties> CREATOR = new Creator<SymbologyProperties>() {
        public SymbologyProperties createFromParcel(Parcel in) {
            return new SymbologyProperties(in);
        }

        public SymbologyProperties[] newArray(int size) {
            return new SymbologyProperties[size];
        }
    };

    public SymbologyProperties(CODE code) {
        // Takes both the id and the constant's name from the CODE value, without going through
        // CodeID.
        this.symbologyId = code.codeId;
        this.symbology = code.name();
    }

    public SymbologyProperties(String symbology) {
        this.symbology = symbology;
        this.symbologyId = CodeID.symbolgyToCodeId(symbology);
    }

    public SymbologyProperties(int symbologyId) {
        this.symbologyId = symbologyId;
        this.symbology = CodeID.codeIdToSymbology(symbologyId);
    }

    protected SymbologyProperties(Parcel in) {
        this.readFromParcel(in);
    }

    public String getSymbology() {
        return this.symbology;
    }

    public int getSymbologyId() {
        return this.symbologyId;
    }

    public CODE getCode() {
        return CODE.byId(this.symbologyId);
    }

    public boolean enabled() {
        // An absent or non-Boolean "enable" value reads as false through getBoolean.
        return this.getBoolean(PROPERTY_ENABLE);
    }

    public void enable(boolean enable) {
        this.set(PROPERTY_ENABLE, enable);
    }

    public LinkedHashMap<String, Object> getProperties() {
        // Created on first access, so callers always get a map they can add to.
        if (this.properties == null) {
            this.properties = new LinkedHashMap();
        }

        return this.properties;
    }

    public void setProperties(LinkedHashMap properties) {
        // Stores the given map itself rather than copying its entries; a null here is replaced by
        // a new empty map on the next getProperties call.
        this.properties = properties;
    }

    public void set(String key, Object value) {
        this.getProperties().put(key, value);
    }

    public boolean hasProperty(String key) {
        return this.getProperties().containsKey(key);
    }

    public String getString(String key) {
        // Casts without a catch, so a non-String value under the key throws ClassCastException; an
        // absent key gives null.
        return (String) this.getProperties().get(key);
    }

    public int getInt(String key) {
        try {
            // An absent key unboxes null and throws, a non-Integer value fails the cast, and a
            // null map throws as well; each case is caught, the key is logged and -1 is returned.
            return (Integer) this.properties.get(key);
        } catch (Exception e) {
            Log.d(TAG, key);
            return -1;
        }
    }

    public float getFloat(String key) {
        try {
            // Follows the same pattern as getInt: any failure logs the key and returns -1.0.
            return (Float) this.properties.get(key);
        } catch (Exception e) {
            Log.d(TAG, key);
            return -1.0F;
        }
    }

    public boolean getBoolean(String key) {
        try {
            // Any failure, including an absent key, logs the key and returns false.
            return (Boolean) this.properties.get(key);
        } catch (Exception e) {
            Log.d(TAG, key);
            return false;
        }
    }

    public String getCustomId() {
        return this.getString(PROPERTY_CUSTOM_ID);
    }

    public void setCustomId(String customId) {
        this.set(PROPERTY_CUSTOM_ID, customId);
    }

    public int getMinLength() {
        ArrayList<Integer> values = this.getLengthValues();
        // Index 0 of the length list is the minimum, so values [4, 20] give 4; with no length
        // entry the result is -1.
        return values != null ? values.get(0) : -1;
    }

    public void setMinLength(int length) {
        // Does nothing when there is no length entry. Otherwise it overwrites index 0 of the
        // stored list in place, so the map sees the change without a set call.
        if (this.getProperties().containsKey(PROPERTY_LENGTH)) {
            ArrayList<Integer> values = this.getLengthValues();
            values.set(0, length);
        }
    }

    public int getMaxLength() {
        ArrayList<Integer> values = this.getLengthValues();
        // Index 1 is the maximum, so values [4, 20] give 20.
        return values != null ? values.get(1) : -1;
    }

    public void setMaxLength(int length) {
        if (this.getProperties().containsKey(PROPERTY_LENGTH)) {
            ArrayList<Integer> values = this.getLengthValues();
            values.set(1, length);
        }
    }

    private ArrayList<Integer> getLengthValues() {
        LinkedHashMap<String, Object> lengthMap = this.lengthOptions();
        // Null when there is no length entry; otherwise the list stored under "values" inside the
        // nested length map.
        return lengthMap != null ? (ArrayList) lengthMap.get(PROPERTY_VALUES) : null;
    }

    private LinkedHashMap<String, Object> lengthOptions() {
        return (LinkedHashMap) this.getProperties().get(PROPERTY_LENGTH);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbology);
        dest.writeInt(this.symbologyId);
        // The map travels as one serialized object, so every key and value in it must be
        // Serializable.
        dest.writeSerializable(this.properties);
    }

    public void readFromParcel(Parcel parcel) {
        this.symbology = parcel.readString();
        this.symbologyId = parcel.readInt();
        // Reads fields in the order writeToParcel wrote them: name, id, map.
        this.properties = (LinkedHashMap) parcel.readSerializable();
    }
}
