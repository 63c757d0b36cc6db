// Stand-in for the scanner vendor's string helper (not in the tree): the one member
// ScannerProperties calls.
package com.bitatek.lib.common;

public final class Strings {
    private Strings() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
