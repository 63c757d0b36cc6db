package com.dorsavio.stormhtsystem.db

/**
 * Every field has a default, so no-argument construction works; only the two barcodes are never
 * null.
 */
data class PDSHOM(
    var BARCD1: String = "", //商品バーコード
    var BARCD2: String = "", //商品バーコード
    var SHOCD: String? = "",
    var COLNM: String? = "",
    var SIZNM: String? = "",
    var BRDCD: String? = "",
    var ITMCD: String? = "",
    var SIRCD: String? = "",
    var SHONM: String? = "",
    var SGMNO: Int? = 0,
    var DELFLG: String? = "",
    var SHOSEQ: Int? = 0,
    var JYODAI: Int? = 0,
    var GENKA: Int? = 0,
    var BAIKA: Int? = 0,
    var PSFLG: Int? = 0,
){}
