/*
 * Pairs a barcode symbology name with its numeric code id and a supported flag, and is parcelable
 * so it can pass between processes. Each constructor takes one half of the pair and derives the
 * other through CodeID. The parcel carries only the flag, the name and the id, in that order.
 */
package com.ralvotec.scannersdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Symbology implements Parcelable {
    private int codeId;

    private String symbology;
    /**
     * Insertion-ordered map that is not written to the parcel, so an instance rebuilt from a
     * parcel starts with it empty.
     */
    Map<String, Object> properties = new LinkedHashMap<>();

    /**
     * False by default; a parcel round trip keeps whatever value it held.
     */
    private boolean isSupported = false;

    public Symbology(int codeId) {
        this.symbology = CodeID.codeIdToSymbology(codeId);
        this.codeId = codeId;
    }

    public Symbology(String symbology) {
        this.symbology = symbology;
        this.codeId = CodeID.symbolgyToCodeId(symbology);
    }

    public boolean isSupported() {
        return isSupported;
    }

    protected Symbology(Parcel in) {
        // Reads in the same order writeToParcel writes: flag byte, then name, then id.
        isSupported = in.readByte() != 0;
        symbology = in.readString();
        codeId = in.readInt();
    }

    public static final Creator<Symbology> CREATOR = new Creator<Symbology>() {
        @Override
        public Symbology createFromParcel(Parcel in) {
            return new Symbology(in);
        }

        @Override
        public Symbology[] newArray(int size) {
            return new Symbology[size];
        }
    };

    public int setValue(int property_id, int value) {
        return -1;
    }

    public int getValue(int property_id) {
        return -1;
    }

    public String getStrValue(int property_id) {
        return null;
    }

    public int setStrValue(int property_id, String value) {
        return -1;
    }

    public int getPropertyType(int property_id) {
        return -1;
    }

    public int getPropertyMin(int property_id) {
        return -1;
    }

    public int getPropertyMax(int property_id) {
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 for true and 0 for false, matching the nonzero test in
        // the parcel constructor.
        dest.writeByte((byte) (isSupported ? 1 : 0));
        dest.writeString(symbology);
        dest.writeInt(codeId);
    }

    public List<Integer> getSupportProperty(){
        return null;
    }
}
