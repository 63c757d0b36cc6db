package com.dorsavio.stormhtsystem.db

/**
 * Header of one inspection plan (REGNO). WRKDAY holds DENNO for 移動入荷; KEYCD1/KEYCD2 are the
 * partner codes and YTINM their name; PREQTY/CHKQTY are the plan's totals.
 */
data class NykYtiDetlRec(
    var WRKDAY: String? = "",
    var KEYCD1: String? = "",
    var KEYCD2: String? = "",
    var YTINM: String? = "",
    var PREQTY: Int? = 0,
    var CHKQTY: Int? = 0
)
