package com.dorsavio.stormhtsystem

/**
 * A no-argument instance turns every flag off and every number to 0, except FGSUSE and FGPSSW,
 * which start true; DSPREFFIRSTLINE 0 picks its 00 option. All fields are mutable vars, and
 * equality and copy() cover every field.
 */
data class GlobalStoredEnvironment(
    var FGBUZZ: Boolean = false,   //ブザー有無(T=あり,F=なし)
    var FGVIBR: Boolean = false,   //バイブ有無(T=あり,F=なし)
    var TERMNO: Int = 0,           //端末番号
    var DEFNUM: Int = 0,           //レイアウト番号
    var SIRNYK: Boolean = false,   //伝票NO入力可能か
    var SIRKPN: Boolean = false,   //伝票NO値保持
    var IDONYK: Boolean = false,   //位置ﾃﾞｰﾀ入力可能か
    var IDOKPN: Boolean = false,   //位置ﾃﾞｰﾀ値保持
    var SHKGYM: Boolean = false,   //数量入力可能か
    var SHKKPN: Boolean = false,   //数量値保持
    var TANGYM: Boolean = false,   //単価入力可能か
    var IDOSHP: Boolean = false,   //移動先ﾃﾞｰﾀ入力可能か
    var URIAGE: Boolean = false,   //売上可能か
    var BCDJAN: Boolean = false,   //JAN(EAN)が使用可能か
    var BCD39O: Boolean = false,   //CODE-39が使用可能か
    var BCD39X: Boolean = false,   //CODE-39(拡張)が使用可能か
    var BCD128: Boolean = false,   //CODE-128が使用可能か
    var BCDITF: Boolean = false,   //ITFが使用可能か
    var DANSUU: Int = 0,           //同時読込可能数
    var FGKPN1: Boolean = false,   //数量値保持有無(PG用)
    var FGSRSK: Boolean = false,   //伝票NO継続入力有無
    var FGGBKA: Boolean = false,   //千桁セパレータの数か
    var FGPCNO: Boolean = false,   //最終ＰＣ連番保持有無
    var FGOFRT: Boolean = false,   //オフライン時機能稼働有無
    var FTPMOD: Int = 0,           //FTP転送モード
    var FGSUSE: Boolean = true,
    var FGPSSW: Boolean = true,    //リーダーのプッシュスイッチ制御有
    var DSPREFFIRSTLINE: Int = 0   //1行目の参照内容 00:同上、01:得意先名、02:回し数
)
