package com.dorsavio.stormhtsystem.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 出荷登録情報 (出荷 GYMNO 32, 移動 GYMNO 5).
 * PRYKEY is generated on insert (pass 0); every other column may be null.
 */
@Entity
data class STSHKF(
    @PrimaryKey(autoGenerate = true) var PRYKEY: Int = 0,
    var OWNCD1: String? = "",
    var OWNCD2: String? = "",
    var TOKCD1: String? = "",
    var TOKCD2: String? = "",
    var USRCD: String? = "",
    var WRKDAY: String? = "",
    var INVDAY: String? = "",
    var PRODIV: String? = "",
    var BARCD1: String? = "",
    var BARCD2: String? = "",
    var JYODAI: Int? = 0,
    var GEDAI: Int? = 0,
    var CHKQTY: Int? = 0,
    var PACKNO: String? = "",
    var UPDFLG: Int? = 0,
    var DELFLG: Int? = 0,
    var SNDFLG: Int? = 0,
    var TERMNO: Int? = 0
)
