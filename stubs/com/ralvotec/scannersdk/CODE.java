// Stand-in for the scanner SDK's symbology enum (not in the tree). The constants are the
// symbologies the app names (UPC_A in its checks, the rest in its "symbology.<name>.*" scanner
// properties); symbology is that lower-case property name, type 2 marks a 2D code. The ids are
// this stand-in's own numbering.
package com.ralvotec.scannersdk;

import java.util.Locale;

public enum CODE {
    UPC_A(1, 1),
    UPC_E0(2, 1),
    EAN_8(3, 1),
    EAN_13(4, 1),
    CODE_39(5, 1),
    CODE_128(6, 1),
    GS1_128(7, 1),
    CODABAR(8, 1),
    INTERLEAVED_25(9, 1),
    GS1_DATABAR(10, 1),
    COMPOSITE(11, 2),
    PDF_417(12, 2),
    DATA_MATRIX(13, 2),
    QRCODE(14, 2),
    AZTEC(15, 2),
    MAXICODE(16, 2);

    public final int codeId;
    public final String symbology;
    public final int type;

    CODE(int codeId, int type) {
        this.codeId = codeId;
        this.symbology = name().toLowerCase(Locale.ROOT);
        this.type = type;
    }

    /**
     * Looks a code up by its enum name, the form BarcodeData writes to a Parcel; null if none.
     */
    public static CODE bySymbology(String name) {
        for (CODE code : values()) {
            if (code.name().equals(name)) {
                return code;
            }
        }
        return null;
    }

    public static CODE byId(int codeId) {
        for (CODE code : values()) {
            if (code.codeId == codeId) {
                return code;
            }
        }
        return null;
    }
}
