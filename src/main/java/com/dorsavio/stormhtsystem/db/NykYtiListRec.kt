package com.dorsavio.stormhtsystem.db

/**
 * One row of the inspection-plan list: a REGNO with its partner name, planned and checked totals.
 * ROWID identifies the row on screen; SELFLG marks the selected row.
 */
data class NykYtiListRec(
    var REGNO: String = "",
    var YTINM: String = "",
    var PREQTY: Int = 0,
    var CHKQTY: Int = 0,
    var CFMFLG: Int = 0,
    var SELFLG: Int = 0,
    var ROWID: Int? = 0
)
