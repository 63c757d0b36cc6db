/*
 * A plain row holder for a product list, not a Room entity. Every field has a non-null default and
 * combines barcode halves, names, previous and checked quantities, a ROWID value and a SELFLG
 * mark.
 */
package com.dorsavio.stormhtsystem.db

data class ShohinListRec(
    var BARCD1: String = "",                     // 1バーコード1
    var BARCD2: String = "",                     // 2バーコード2
    var SHONM: String = "",                      // 4商品名
    var COLNM: String = "",                      // 5カラー名
    var SIZNM: String = "",                      // 6サイズ名
    var PREQTY: Int = 0,                     // 前回数量
    var CHKQTY: Int = 0,                         // チェック数
    var ROWID: Int = 0,                          // 8 列
    var SELFLG: Int = 0,                         // 9マーク
    var SHOCD: String = ""                       // 10商品CD
    )
