/*
 * Defines a Room table row identified by the five non-null string columns together; every other
 * column is nullable and defaults to an empty string or zero, so a row can be built from keys
 * alone.
 */
package com.dorsavio.stormhtsystem.db

import androidx.room.Entity

/**
 * Two rows equal in all five key columns count as the same row, so inserting a second one clashes
 * with the first.
 */
@Entity(primaryKeys = ["OWNCD1", "OWNCD2", "REGNO", "BARCD1", "BARCD2"])
data class STSHKKPF(
    var OWNCD1: String = "",
    var OWNCD2: String = "",
    var REGNO: String = "",
    var BARCD1: String = "",
    var BARCD2: String = "",
    var WRKDAY: String? = "",
    var TOKCD1: String? = "",   // 取引先コード
    var TOKCD2: String? = "",
    var USRCD: String? = "",    // 作業者
    var PREQTY: Int? = 0,       // 予定数
    var CHKQTY: Int? = 0,       // 検品数
    var CHKDAY: String? = "",   // 検品日時
    var CFMFLG: Int? = 0,       // 確定フラグ
    var UPDFLG: Int? = 0,       // 更新済フラグ
    var DELFLG: Int? = 0,       // 削除フラグ
    var SNDFLG: Int? = 0,       // 送信フラグ
    var TERMNO: Int? = 0        // 端末番号
)
