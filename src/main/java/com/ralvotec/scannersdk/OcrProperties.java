/*
 * Holds OCR settings (a mode, a template name and raw user template bytes) and passes them between
 * Android processes as a Parcelable. Mode and template are stored trimmed and lower-cased. The
 * layout that writeToParcel produces is exactly what readFromParcel consumes, so the two must
 * change together.
 */
package com.ralvotec.scannersdk;

import android.os.Parcel;
import android.os.Parcelable;

public class OcrProperties implements Parcelable {
    public static final String PROPERTY_MODE = "ocr.mode";
    public static final String PROPERTY_TEMPLATE = "ocr.template";
    public static final String PROPERTY_USER_TEMPLATE = "ocr.user_template";
    private String mode;
    private String template;
    /**
     * Starts as a one-byte array holding zero; a parcel read whose length is zero leaves this
     * initial value in place.
     */
    private byte[] userTemplate = new byte[]{0};
    public static final Creator<OcrProperties> CREATOR = new Creator<OcrProperties>() {
        public OcrProperties createFromParcel(Parcel in) {
            return new OcrProperties(in);
        }

        public OcrProperties[] newArray(int size) {
            return new OcrProperties[size];
        }
    };

    public OcrProperties() {
    }

    protected OcrProperties(Parcel in) {
        this.readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }

    public String getMode() {
        return this.mode;
    }

    public void setMode(String mode) {
        // " Auto " is stored as "auto"; a null argument throws NullPointerException.
        this.mode = mode.trim().toLowerCase();
    }

    public String getTemplate() {
        return this.template;
    }

    public void setTemplate(String template) {
        this.template = template.trim().toLowerCase();
    }

    public byte[] getUserTemplate() {
        return this.userTemplate;
    }

    public void setUserTemplate(byte... userTemplate) {
        // Keeps the given array itself, so later changes to it show through getUserTemplate.
        this.userTemplate = userTemplate;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mode);
        dest.writeString(this.template);
        // The length prefix lets readFromParcel size its array before reading; null is written as
        // length zero with no array after it.
        dest.writeInt(this.userTemplate == null ? 0 : this.userTemplate.length);
        if (this.userTemplate != null) {
            dest.writeByteArray(this.userTemplate);
        }
    }

    public void readFromParcel(Parcel parcel) {
        this.mode = parcel.readString();
        this.template = parcel.readString();
        int len = parcel.readInt();
        // Only a positive length allocates and reads; zero or less leaves userTemplate as it was.
        if (len > 0) {
            this.userTemplate = new byte[len];
            parcel.readByteArray(this.userTemplate);
        }
    }
}
