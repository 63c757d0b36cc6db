package com.dorsavio.stormhtsystem.db

import androidx.room.Entity

/**
 * 得意先・拠点マスタ. Only the two codes are never null; SHPFLG 1 marks a 拠点.
 */
@Entity(primaryKeys = ["TOKCD1", "TOKCD2"])
data class PDTOKM(
    var TOKCD1: String = "",
    var TOKCD2: String = "",
    var TOKNM: String? = "",
    var SHPFLG: Int? = 0,
    var TANDAY: String? = "",
    var SIMDAY: String? = "",
    var PLATE: Int? = 0,
    var SLATE: Int? = 0,
    var DEFDIV: Int? = 0
)
