package com.dorsavio.stormhtsystem

/** インターフェース定義　
GYMNO	I	店舗番号
REGNO	I	登録番号
BARCD1	I	バーコード１
BARCD2	I	バーコード２
SDATE	I	日付
DDATE	I	到着日
TORKBNCD	I	取引区分コード
TORKBNNM	I	取引区分名称
AITSKCD1	I	相手先コード１
AITSKCD2	I	相手先コード2
AITSKNM	I	相手先名称
AITSKNMS1	I	相手先名称S1
AITSKNMS2	I	相手先名称S2
CFMFLG	I	確認状態フラグ
PREQTY	I	予定数
CHKQTY	I	検品数
TDATE	I	登録日
TANANO	I	担当者番号
 */
data class GlobalStoredVariables(
    var GYMNO: String = "",
    var REGNO: String = "",
    var BARCD1: String = "",
    var BARCD2: String = "",
    var SDATE: String = "",
    var TNTCD: String = "",
    var DDATE: String = "",
    var CFMFLG: String = "",
    var TORKBNCD: String = "",
    var TORKBNNM: String = "",
    var AITSKCD1: String = "",
    var AITSKCD2: String = "",
    var AITSKNM: String = "",
    var AITSKNMS1: String = "",
    var AITSKNMS2: String = "",
    var PREQTY: Int = 0,
    var CHKQTY: Int = 0,
    var TDATE: String = "",
    var TANANO: String = "",
    var GDLATE: Int = 0,    //遅着処理用のDBIDを格納
    var LATEKBN: String = "",
    var PACKNO: String = "",
    var ROWID: Int = 0,
    var RSPSNKMSG: String = "",    //仮想サーバから送付されてきた受信メッセージを保存
    var SNDDTFLG: Boolean = false //注文書番号が入力されたか否かのフラグ
)
