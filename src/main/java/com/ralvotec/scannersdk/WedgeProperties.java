/*
 * Defines only string keys for wedge settings (enable, mode, category, action, barcode data and
 * type) and an extra item name; it holds no state.
 */
package com.ralvotec.scannersdk;

public class WedgeProperties {
    public static final String PROPERTY_ENABLE = "enable";
    public static final String PROPERTY_MODE = "mode";
    public static final String PROPERTY_CATEGORY = "category";
    public static final String PROPERTY_ACTION = "action";
    public static final String PROPERTY_BARCODE_DATA = "barcode_data";
    public static final String PROPERTY_BARCODE_TYPE = "barcode_type";
    public static final String ITEM_EXTRA = "extra";

    public WedgeProperties() {
    }
}
