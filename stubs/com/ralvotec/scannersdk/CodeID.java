// Stand-in for the scanner SDK's code-id helper (not in the tree): maps between CODE ids and
// symbology names, either the property form ("upc_a") or the enum name ("UPC_A").
package com.ralvotec.scannersdk;

public final class CodeID {
    private CodeID() {
    }

    /**
     * Null for an id no CODE has.
     */
    public static String codeIdToSymbology(int codeId) {
        CODE code = CODE.byId(codeId);
        return code == null ? null : code.symbology;
    }

    /**
     * -1 for a name no CODE has, such as "all".
     */
    public static int symbolgyToCodeId(String symbology) {
        for (CODE code : CODE.values()) {
            if (code.symbology.equalsIgnoreCase(symbology) || code.name().equalsIgnoreCase(symbology)) {
                return code.codeId;
            }
        }
        return -1;
    }
}
