/*
 * Room entity with one row per BARCD1 and BARCD2 pair; other columns are nullable, defaulting to
 * empty text or zero.
 */
package com.dorsavio.stormhtsystem.db

import androidx.room.Entity

/**
 * Unset rows share the empty-text key pair.
 */
@Entity(primaryKeys = ["BARCD1", "BARCD2"])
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
