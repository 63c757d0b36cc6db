/*
 * Room entity holding one checked item. Each row is keyed by two owner codes, a serial number and
 * a barcode split into two halves, and carries nullable quantity, date, user, terminal and flag
 * columns.
 */
package com.dorsavio.stormhtsystem.db

import androidx.room.Entity

/**
 * All five key columns together identify a row, so records that differ only in one barcode half
 * stay separate.
 */
@Entity(primaryKeys = ["OWNCD1", "OWNCD2", "REGNO", "BARCD1", "BARCD2"])
data class STSNYKKPF (
    var OWNCD1:String = "",                     // 老人マスターID
    var OWNCD2:String = "",                     // 商品マスターID
    var REGNO:String = "",                      // シリアル番号(商品単位。同一商品着番号が異なる場合、分ける)
    var BARCD1:String = "",                     // バーコード４段目以上
    var BARCD2:String = "",                     // バーコード３段目以下
    var WRKDAY:String? = "",                    // 作業日付
    var SIRCD:String? = "",                     // 商品マスターID
    var USRCD:String? = "",                     // ログインユーザーID
    var PREQTY:Int? = 0,                        // 更新前数量
    var CHKQTY:Int? = 0,                        // 数量整数値(->シリアル毎の数、通常時は1、ダウンの場合は-1)
    var CHKDAY:String? = "",                    // チェック日付
    var CFMFLG:Int? = 0,                        // チェック
    var UPDFLG:Int? = 0,                        // 更新フラグ
    var DELFLG:Int? = 0,                        // 削除フラグ
    var SNDFLG:Int? = 0,                        // 送信フラグ
    var TERMNO:Int? = 0                         // 端末NO
    )
