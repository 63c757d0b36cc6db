package com.dorsavio.stormhtsystem.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 棚卸情報 (GYMNO 4).
 * PRYKEY is generated on insert (pass 0); every other column may be null.
 */
@Entity
data class STJTNF(
    @PrimaryKey(autoGenerate = true) var PRYKEY: Int = 0,
    var OWNCD1: String? = "",
    var OWNCD2: String? = "",
    var USRCD: String? = "",
    var CHKDAY: String? = "",
    var TANANO: String? = "",
    var TNKBN: Int? = 0,
    var BARCD1: String? = "",
    var BARCD2: String? = "",
    var JYODAI: Int? = 0,
    var CHKQTY: Int? = 0,
    var UPDFLG: Int? = 0,
    var DELFLG: Int? = 0,
    var SNDFLG: Int? = 0,
    var TERMNO: Int? = 0
)
