package com.dorsavio.stormhtsystem.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 売上情報 (GYMNO 6).
 * PRYKEY is generated on insert (pass 0); every other column may be null.
 */
@Entity
data class STSHPF(
    @PrimaryKey(autoGenerate = true) var PRYKEY: Int = 0,
    var SHPCD1: String? = "",
    var SHPCD2: String? = "",
    var USRCD: String? = "",
    var WRKDAY: String? = "",
    var PRODIV: String? = "",
    var BARCD1: String? = "",
    var BARCD2: String? = "",
    var JYODAI: Int? = 0,
    var TANKA: Int? = 0,
    var CHKQTY: Int? = 0,
    var PSFLG: Int? = 0,
    var UPDFLG: Int? = 0,
    var DELFLG: Int? = 0,
    var SNDFLG: Int? = 0,
    var TERMNO: Int? = 0
)
