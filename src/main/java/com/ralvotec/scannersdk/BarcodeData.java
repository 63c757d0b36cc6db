/*
 * Carries one decoded barcode across processes as a Parcelable: its text, symbology code, vendor
 * and AIM identifier bytes, and optional raw bytes. The parcel has no field names, so
 * writeToParcel and readFromParcel must keep the same field order. CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.ralvotec.scannersdk;

import android.os.Parcel;
import android.os.Parcelable;

public class BarcodeData implements Parcelable {

    private String result;

    private CODE code;

    private byte vendorCodeId;
    private byte aimId;
    private byte aimModifier;
    private byte[] rawData;

    public static final Creator<BarcodeData> CREATOR = new Creator<BarcodeData>() {
        @Override
        public BarcodeData createFromParcel(Parcel in) {
            return new BarcodeData(in);
        }

        @Override
        public BarcodeData[] newArray(int size) {
            return new BarcodeData[size];
        }
    };

    public BarcodeData() {

    }

    public BarcodeData(String result, CODE code) {
        this.result = result;
        this.code = code;
    }

    public BarcodeData(String result, CODE code, byte[] rawData) {
        this.result = result;
        this.code = code;
        this.vendorCodeId = vendorCodeId;
        this.rawData = rawData;
    }
    protected BarcodeData(Parcel in) {
        readFromParcel(in);
    }

    public byte[] getRawData() {
        return this.rawData;
    }

    public String getText() {
        return this.result;
    }

    /**
     * Counts the characters of the text, giving 0 when no text is set.
     */
    public int getLength() {
        return result != null ? result.length() : 0;
    }

    public CODE getCode() {
        return this.code;
    }

    /**
     * Needs a code to be set; with a null code this throws NullPointerException.
     */
    public int getCodeId() {
        return getCode().codeId;
    }

    public byte getVendorCodeId() {
        return vendorCodeId;
    }

    public void setVendorCodeId(byte vendorCodeId) {
        this.vendorCodeId = vendorCodeId;
    }

    public byte getAimId() {
        return aimId;
    }

    public void setAimId(byte aimId) {
        this.aimId = aimId;
    }

    public byte getAimModifier() {
        return aimModifier;
    }

    public void setAimModifier(byte aimModifier) {
        this.aimModifier = aimModifier;
    }

    public boolean is2D() {
        return code.type == 2;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null text is written as an empty string, so after a round trip getText returns "" rather
        // than null. The code is written by its enum name, so code must not be null here.
        dest.writeString((result == null) ? "" : result);
        dest.writeString(code.name());
        dest.writeByte(vendorCodeId);
        dest.writeByte(aimId);
        dest.writeByte(aimModifier);
        // The length goes first so the reader knows whether an array follows. A null array writes
        // 0 and nothing else.
        dest.writeInt(rawData == null ? 0 : rawData.length);
        if (rawData != null) {
            dest.writeByteArray(rawData);
        }
    }

    public void readFromParcel(Parcel src) {
        result = src.readString();
        code = CODE.bySymbology(src.readString());
        vendorCodeId = src.readByte();
        aimId = src.readByte();
        aimModifier = src.readByte();
        int length  = src.readInt();
        // Allocating exactly the written length matches the size that readByteArray checks
        // against. When 0 was read, rawData keeps its previous value, which is null for a freshly
        // built object.
        if (length > 0) {
            rawData = new byte[length];
            src.readByteArray(rawData);
        }
    }
}
