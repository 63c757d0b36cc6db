/*
 * Defines a Room table row of codes, nullable quantities and integer flags, all with defaults so
 * it builds without arguments.
 */
package com.dorsavio.stormhtsystem.db

import androidx.room.Entity

/**
 * Rows are unique only by all five key columns together, which Room requires to be non-null.
 */
@Entity(primaryKeys = ["OWNCD1", "OWNCD2", "REGNO", "BARCD1", "BARCD2"])
data class STINYKKPF(
    var OWNCD1: String = "",
    var OWNCD2: String = "",
    var REGNO: String = "",
    var BARCD1: String = "",
    var BARCD2: String = "",
    var DENNO: String? = "",
    var SHPCD1: String? = "",
    var SHPCD2: String? = "",
    var USRCD: String? = "",
    var PREQTY: Int? = 0,
    var CHKQTY: Int? = 0,
    var CHKDAY: String? = "",
    var CFMFLG: Int? = 0,
    var UPDFLG: Int? = 0,
    var DELFLG: Int? = 0,
    var SNDFLG: Int? = 0,
    var TERMNO: Int? = 0
)
