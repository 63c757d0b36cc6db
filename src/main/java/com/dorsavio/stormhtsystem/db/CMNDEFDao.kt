/*
 * Declares the single Room DAO for every table: inserts that overwrite on conflict, flag updates,
 * deletes, lookups and reactive list queries. Master tables PDTOKM, PDSIRM, PDTNTM and PDSHOM are
 * cleared and refilled. Registration tables STSNYKF, STSHKF, STSHPF, STJTNF and STINYKF are
 * addressed by PRYKEY or by the codes of one slip, and the plan tables ending in KKPF by OWNCD1,
 * OWNCD2, REGNO and the barcode pair, in rowid order. The set...Delflg methods mark every row and
 * the argument-less del methods remove only marked rows, so marking must come first.
 */
package com.dorsavio.stormhtsystem.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

// ShohinListRec columns: a line (alias K) joined with its product (alias P)
private const val SHOHIN_LIST = "SELECT K.BARCD1, K.BARCD2, IFNULL(P.SHONM, '') AS SHONM," +
		" IFNULL(P.COLNM, '') AS COLNM, IFNULL(P.SIZNM, '') AS SIZNM, IFNULL(P.SHOCD, '') AS SHOCD," +
		" 0 AS SELFLG, "
/**
 * Appended right after the table name, so K aliases that table. The surrounding spaces keep the
 * name and the following WHERE apart, e.g. "FROM STSHKKPF K LEFT JOIN ... WHERE". The LEFT JOIN
 * keeps lines whose barcode pair is absent from PDSHOM, and the IFNULL calls in SHOHIN_LIST turn
 * their product fields into ''. If PDSHOM holds two rows for one barcode pair, the line appears
 * twice.
 */
private const val SHOHIN_JOIN = " K LEFT JOIN PDSHOM P ON P.BARCD1 = K.BARCD1 AND P.BARCD2 = K.BARCD2 "

/* DAOクラス */
@Dao
interface CMNDEFDao {

	// 得意先マスタのデータ追加処理(複数)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insPDTOKM(insRec: List<PDTOKM>): List<Long>

	// 仕入先マスタのデータ追加処理(複数)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insPDSIRM(insRec: List<PDSIRM>): List<Long>

	// 担当者マスタのデータ追加処理(複数)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insPDTNTM(insRec: List<PDTNTM>): List<Long>

	// 商品マスタのデータ追加処理(複数)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insPDSHOM(insRec: List<PDSHOM>): List<Long>

	// 入荷登録情報テーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTSNYKF(insRec: STSNYKF)

	// 出荷登録情報テーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTSHKF(insRec: STSHKF)

	// 返品情報テーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTSHPF(insRec: STSHPF)

	// 情報ＤＬテーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTJTNF(insRec: STJTNF)

	// 移動登録情報テーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTINYKF(insRec: STINYKF)

	// 入荷予定保管テーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTSNYKKPF(insRec: STSNYKKPF)

	// 出荷予定保管テーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTSHKKPF(insRec: STSHKKPF)

	// 移動元予定保管テーブルのデータ追加処理(単体)
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insSTINYKKPF(insRec: STINYKKPF)

	// 入荷予定保管テーブルのDelflgセット処理(全て)
	@Query("UPDATE STSNYKKPF SET DELFLG = 1")
	fun setSTSNYKKPFDelflg()

	// 出荷予定保管テーブルのDelflgセット処理(全て)
	@Query("UPDATE STSHKKPF SET DELFLG = 1")
	fun setSTSHKKPFDelflg()

	// 移動元予定保管テーブルのDelflgセット処理(全て)
	@Query("UPDATE STINYKKPF SET DELFLG = 1")
	fun setSTINYKKPFDelflg()

	// 入荷予定保管テーブルのSndflgセット処理(全て)
	@Query("UPDATE STSNYKKPF SET SNDFLG = 1")
	fun setSTSNYKKPFSndflg()

	// 出荷予定保管テーブルのSndflgセット処理(全て)
	@Query("UPDATE STSHKKPF SET SNDFLG = 1")
	fun setSTSHKKPFSndflg()

	// 移動元予定保管テーブルのSndflgセット処理(全て)
	@Query("UPDATE STINYKKPF SET SNDFLG = 1")
	fun setSTINYKKPFSndflg()

	// 入荷登録情報テーブルのDelflgセット処理(全て)
	@Query("UPDATE STSNYKF SET DELFLG = 1")
	fun setSTSNYKFDelflg()

	// 入荷登録情報テーブルのSndflgセット処理(全て)
	@Query("UPDATE STSNYKF SET SNDFLG = 1")
	fun setSTSNYKFSndflg()

	// 出荷登録情報テーブルのDelflgセット処理(全て)
	@Query("UPDATE STSHKF SET DELFLG = 1")
	fun setSTSHKFDelflgShk()

	// 出荷登録情報テーブルのSndflgセット処理(全て)
	@Query("UPDATE STSHKF SET SNDFLG = 1")
	fun setSTSHKFSndflgShk()

	// 出荷登録情報テーブルのDelflgセット処理(移動)
	@Query("UPDATE STSHKF SET DELFLG = 1")
	fun setSTSHKFDelflgIdo()

	// 出荷登録情報テーブルのSndflgセット処理(移動)
	@Query("UPDATE STSHKF SET SNDFLG = 1")
	fun setSTSHKFSndflgIdo()

	// 返品情報テーブルのDelflgセット処理(全て)
	@Query("UPDATE STSHPF SET DELFLG = 1")
	fun setSTSHPFDelflg()

	// 返品情報テーブルのSndflgセット処理(全て)
	@Query("UPDATE STSHPF SET SNDFLG = 1")
	fun setSTSHPFSndflg()

	// 情報DLテーブルのDelflgセット処理(全て)
	@Query("UPDATE STJTNF SET DELFLG = 1")
	fun setSTJTNFDelflg()

	// 情報DLテーブルのSndflgセット処理(全て)
	@Query("UPDATE STJTNF SET SNDFLG = 1")
	fun setSTJTNFSndflg()

	// 移動登録情報テーブルのDelflgセット処理(全て)
	@Query("UPDATE STINYKF SET DELFLG = 1")
	fun setSTINYKFDelflg()

	// 移動登録情報テーブルのSndflgセット処理(全て)
	@Query("UPDATE STINYKF SET SNDFLG = 1")
	fun setSTINYKFSndflg()

	// 得意先マスタのデータ削除処理（全て）
	@Query("DELETE FROM PDTOKM")
	fun delAllPDTOKM()

	// 仕入先マスタのデータ削除処理（全て）
	@Query("DELETE FROM PDSIRM")
	fun delAllPDSIRM()

	// 担当者マスタのデータ削除処理（全て）
	@Query("DELETE FROM PDTNTM")
	fun delAllPDTNTM()

	// 商品マスタのデータ削除処理（全て）
	@Query("DELETE FROM PDSHOM")
	fun delAllPDSHOM()

	// 入荷登録情報テーブルのデータ削除処理（全て）
	@Query("DELETE FROM STSNYKF")
	fun delAllSTSNYKF()

	// 出荷登録情報テーブルのデータ削除処理（全て）
	@Query("DELETE FROM STSHKF")
	fun delAllSTSHKF()

	// 返品情報テーブルのデータ削除処理（全て）
	@Query("DELETE FROM STSHPF")
	fun delAllSTSHPF()

	// 情報DLテーブルのデータ削除処理（全て）
	@Query("DELETE FROM STJTNF")
	fun delAllSTJTNF()

	// 移動登録情報テーブルのデータ削除処理（全て）
	@Query("DELETE FROM STINYKF")
	fun delAllSTINYKF()

	// 入荷予定データ保管テーブルのデータ削除処理（全て）
	@Query("DELETE FROM STSNYKKPF")
	fun delAllSTSNYKKPF()

	// 出荷予定データ保管テーブルのデータ削除処理（全て）
	@Query("DELETE FROM STSHKKPF")
	fun delAllSTSHKKPF()

	// 移動予定データ保管テーブルのデータ削除処理（全て）
	@Query("DELETE FROM STINYKKPF")
	fun delAllSTINYKKPF()

	// 入荷登録情報データ削除(１件)
	@Query("DELETE FROM STSNYKF WHERE PRYKEY = :id")
	fun delSTSNYKFbyID(id: Int)

	// 出荷登録情報データ削除(１件)
	@Query("DELETE FROM STSHKF WHERE PRYKEY = :id")
	fun delSTSHKFbyID(id: Int)

	// 返品登録情報データ削除(１件)
	@Query("DELETE FROM STSHPF WHERE PRYKEY = :id")
	fun delSTSHPFbyID(id: Int)

	// 情報DL登録情報データ削除(１件)
	@Query("DELETE FROM STJTNF WHERE PRYKEY = :id")
	fun delSTJTNFbyID(id: Int)

	// 移動入力テーブルデータ削除(１件)
	@Query("DELETE FROM STINYKF WHERE PRYKEY = :id")
	fun delSTINYKFbyID(id: Int)

	// 入荷登録情報データ削除(Delflg設定分)
	@Query("DELETE FROM STSNYKF WHERE DELFLG = 1")
	fun delSTSNYKF()

	// 出荷登録情報データ削除(Delflg設定分)
	@Query("DELETE FROM STSHKF WHERE DELFLG = 1")
	fun delSTSHKF()

	// 移動登録情報データ削除(Delflg設定分)
	@Query("DELETE FROM STINYKF WHERE DELFLG = 1")
	fun delSTINYKF()

	// 入荷予定保管データ削除(Delflg設定分)
	@Query("DELETE FROM STSNYKKPF WHERE DELFLG = 1")
	fun delSTSNYKKPF()

	// 出荷予定保管データ削除(Delflg設定分)
	@Query("DELETE FROM STSHKKPF WHERE DELFLG = 1")
	fun delSTSHKKPF()

	// 移動予定保管データ削除(Delflg設定分)
	@Query("DELETE FROM STINYKKPF WHERE DELFLG = 1")
	fun delSTINYKKPF()

	// 入荷登録情報データ削除(コード指定)
	@Query("DELETE FROM STSNYKF WHERE WRKDAY = :wrkDay AND USRCD = :usrCd" +
			" AND INVDAY = :invDay AND SIRCD = :sirCd AND PRODIV = :proDiv")
	/**
	 * Removes every line of one inbound slip, matched on all five codes exactly; if any code
	 * differs, nothing is deleted and no error is raised.
	 */
	fun delSTSNYKFbyCode(wrkDay: String, usrCd: String, invDay: String, sirCd: String, proDiv: String)

	// 出荷登録情報データ削除(コード指定)
	@Query("DELETE FROM STSHKF WHERE WRKDAY = :wrkDay AND USRCD = :usrCd AND INVDAY = :invDay" +
			" AND TOKCD1 = :tokCd1 AND TOKCD2 = :tokCd2 AND PRODIV = :proDiv" +
			" AND PACKNO = :packNo")
	/**
	 * Also matches PACKNO, so lines of other packs for the same customer and day stay. Rows
	 * carried over by the version 2 migration hold PACKNO '', so they match only an empty packNo.
	 */
	fun delSTSHKFbyCode(wrkDay: String, usrCd: String, invDay: String, tokCd1: String, tokCd2: String, proDiv: String, packNo: String)

	// 返品情報データ削除(コード指定)
	@Query("DELETE FROM STSHPF WHERE WRKDAY = :wrkDay AND USRCD = :usrCd AND PRODIV = :proDiv")
	fun delSTSHPFbyCode(wrkDay: String, usrCd: String, proDiv: String)

	// 移動登録情報データ削除(コード指定)
	@Query("DELETE FROM STINYKF WHERE WRKDAY = :wrkDay AND USRCD = :usrCd AND INVDAY = :invDay" +
			" AND SHPCD1 = :shpCd1 AND SHPCD2 = :shpCd2 AND PRODIV = :proDiv")
	/**
	 * Same match as the STSNYKF variant, with the two SHPCD codes in place of SIRCD.
	 */
	fun delSTINYKFbyCode(wrkDay: String, usrCd: String, invDay: String, shpCd1: String, shpCd2: String, proDiv: String)

	// 入荷予定保管データ削除(キー指定)
	@Query("DELETE FROM STSNYKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo AND BARCD1 = :barCd1 AND BARCD2 = :barCd2")
	/**
	 * Every row holding these five values is removed, not just the first.
	 */
	fun delSTSNYKKPF(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String)

	// 出荷予定保管データ削除(キー指定)
	@Query("DELETE FROM STSHKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo AND BARCD1 = :barCd1 AND BARCD2 = :barCd2")
	/**
	 * Shipping counterpart of delSTSNYKKPF with the same five-part match.
	 */
	fun delSTSHKKPF(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String)

	// 移動予定保管データ削除(キー指定)
	@Query("DELETE FROM STINYKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo AND BARCD1 = :barCd1 AND BARCD2 = :barCd2")
	/**
	 * Transfer counterpart; the same five-part match on STINYKKPF.
	 */
	fun delSTINYKKPF(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String)


	// 得意先マスタテーブルデータ取得(全データ)
	@Query("SELECT * FROM PDTOKM")
	fun selPDTOKMList(): List<PDTOKM>

	// 得意先マスタテーブルデータ取得
	// (移動登録での取得、拠点のみ)
	@Query("SELECT * FROM PDTOKM WHERE SHPFLG = 1")
	fun selPDTOKMListIdo(): List<PDTOKM>

	// 得意先マスタテーブルデータ取得(TOKCD指定)
	@Query("SELECT * FROM PDTOKM WHERE TOKCD1 = :code1 AND TOKCD2 = :code2")
	fun selPDTOKMbyCode(code1:String, code2:String): List<PDTOKM>

	// 得意先マスタテーブルデータ取得(TOKCD指定)[移動]
	@Query("SELECT * FROM PDTOKM WHERE (TOKCD1 = :code1 AND TOKCD2 = :code2) AND SHPFLG = 1")
	/**
	 * Same filter as selPDTOKMListIdo, applied to a single TOKCD1/TOKCD2 pair, so a code that
	 * exists can still return an empty list.
	 */
	fun selPDTOKMbyCodeIdo(code1:String, code2: String): List<PDTOKM>

	// 得意先マスタテーブルデータ取得(キーのみ)
	@Query("SELECT rowid FROM PDTOKM")
	fun selPDTOKM1st(): List<Int>

	// 仕入先マスタテーブルデータ取得(全データ)
	@Query("SELECT * FROM PDSIRM")
	fun selPDSIRM(): List<PDSIRM>

	// 仕入先マスタマスタデータ取得(条件付き)
	@Query("SELECT * FROM PDSIRM WHERE SIRNM LIKE :cond")
	fun selPDSIRMCond(cond:String): List<PDSIRM>

	// 仕入先マスタマスタデータ取得(仕入先コードで取得)
	@Query("SELECT * FROM PDSIRM WHERE SIRCD = :code")
	fun selPDSIRMbyCode(code:String): List<PDSIRM>

	// 担当者マスタマスタデータ取得(担当者コードで取得)
	@Query("SELECT * FROM PDTNTM WHERE TNTCD = :code")
	fun selPDTNTMbyCode(code:String): PDTNTM?


	// 得意先マスタテーブルデータ取得(条件付き)
	@Query("SELECT * FROM PDTOKM WHERE NOT (TOKCD1 = :excl1 AND TOKCD2 = :excl2) AND " +
			" TOKCD1 <> '00000' AND" +
			"(TOKNM LIKE '%' || :cond || '%' OR " +
			"TOKCD1 LIKE '%' || :cond || '%')")
	/**
	 * Name and code are searched with the same pattern, leaving out the own base excl1/excl2. An
	 * empty pattern matches every non-null value, and % or _ inside the argument act as wildcards.
	 * TOKCD1 '00000' is always left out.
	 */
	fun selPDTOKMCond(cond:String, excl1:String, excl2:String): List<PDTOKM>


	// 得意先マスタテーブルデータ取得(条件付き)
	@Query("SELECT * FROM PDTOKM WHERE NOT (TOKCD1 = :excl1 AND TOKCD2 = :excl2) AND SHPFLG = 1 AND" +
			" (TOKNM LIKE '%' || :cond || '%' OR " +
			"TOKCD1 LIKE '%' || :cond || '%')")
	/**
	 * Same search as selPDTOKMCond among the bases (SHPFLG 1); TOKCD1 '00000' is not excluded.
	 */
	fun selPDTOKMCondIdo(cond:String, excl1:String, excl2:String): List<PDTOKM>


	// 入荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSNYKF")
	fun getSTSNYKFExp(): List<STSNYKF>

	// 入荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSNYKF WHERE PRYKEY = :id")
	fun selSTSNYKFbyID(id:Int): STSNYKF?


	// 入荷登録情報テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STSNYKF")
	fun getSTSNYKF1st(): Int


	// 入荷登録情報テーブルデータ変更
	// (条件付き)
	@Query(	"UPDATE STSNYKF SET JYODAI = :jyodai, TANKA = :tanka, " +
			"CHKQTY = :chkQty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Overwrites the list price, unit price and checked count for one PRYKEY and clears DELFLG and
	 * SNDFLG. delSTSNYKF then leaves the line alone until it is marked again. An unknown id
	 * changes no row.
	 */
	fun setSTSNYKFbyID(id:Int, jyodai:Int, tanka:Int, chkQty:Int)

	// 出荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSHKF")
	fun getSTSHKFExpShk(): List<STSHKF>

	// 出荷登録情報テーブルデータ取得(移動)
	@Query("SELECT * FROM STSHKF")
	fun getSTSHKFExpIdo(): List<STSHKF>

	// 出荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSHKF WHERE PRYKEY = :id")
	fun selSTSHKFbyID(id:Int): STSHKF?

	// 出荷登録情報テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STSHKF")
	fun getSTSHKF1stShk(): Int

	// 出荷登録情報テーブルデータ最小キー取得(移動)
	@Query("SELECT min(PRYKEY) FROM STSHKF")
	fun getSTSHKF1stIdo(): Int

	// 出荷登録情報テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STSHKF SET JYODAI = :jyodai, GEDAI = :gedai, " +
			"CHKQTY = :chkQty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Same as setSTSNYKFbyID for a shipping line, with GEDAI in place of TANKA. Clearing DELFLG
	 * keeps delSTSHKF from removing the line.
	 */
	fun setSTSHKFShkbyID(id:Int, jyodai:Int, gedai:Int, chkQty:Int)

	// 出荷登録情報テーブルデータ変更(移動)
	// (条件付き)
	@Query("UPDATE STSHKF SET CHKQTY = :chkQty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Works on the same STSHKF table as setSTSHKFShkbyID but writes only CHKQTY, leaving JYODAI
	 * and GEDAI as stored.
	 */
	fun setSTSHKFIdobyID(id:Int, chkQty:Int)

	// 返品情報テーブルデータ取得
	@Query("SELECT * FROM STSHPF")
	fun getSTSHPFExp(): List<STSHPF>

	// 返品情報テーブルデータ取得
	@Query("SELECT * FROM STSHPF WHERE PRYKEY = :id")
	fun selSTSHPFbyID(id:Int): STSHPF?

	// 返品情報テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STSHPF")
	fun getSTSHPF1st(): Int

	// 返品情報テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STSHPF SET CHKQTY = :chkQty, TANKA = :tanka, PSFLG = :psflg, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Resets DELFLG and SNDFLG to 0 together with the quantity, price and P/S flag.
	 */
	fun setSTSHPFbyID(id:Int, chkQty:Int, tanka:Int, psflg:Int)

	// 情報DLテーブルデータ取得
	@Query("SELECT * FROM STJTNF")
	fun getSTJTNFExp(): List<STJTNF>

	// 情報DLテーブルデータ取得
	@Query("SELECT * FROM STJTNF WHERE PRYKEY = :id")
	fun selSTJTNFbyID(id:Int):STJTNF?

	// 情報DLテーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STJTNF")
	fun getSTJTNF1st(): Int

	// 情報DLテーブルデータ変更
	// (条件付き)
	@Query("UPDATE STJTNF SET CHKQTY = :chkQty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Writes only CHKQTY and clears both flags; an unknown id changes nothing.
	 */
	fun setSTJTNFbyID(id:Int, chkQty:Int)


	// 情報DLテーブルデータ削除（１件）
	@Query("DELETE FROM STJTNF WHERE USRCD = :usrCd AND TANANO = :tanaNo AND CHKDAY = :chkDay")
	fun delSTJTNFbyCode(usrCd:String, tanaNo:String, chkDay:String)

	// 移動登録情報テーブルデータ取得
	@Query("SELECT * FROM STINYKF")
	fun getSTINYKFExp(): List<STINYKF>

	// 移動登録情報テーブルデータ取得(１件)
	@Query("SELECT * FROM STINYKF WHERE PRYKEY = :id")
	fun selSTINYKFbyID(id:Int):STINYKF?

	// 移動登録情報テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STINYKF")
	fun getSTINYKF1st(): Int

	// 移動登録情報テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STINYKF SET CHKQTY = :chkqty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Same pattern for STINYKF: a new CHKQTY, with both flags back to 0.
	 */
	fun setSTINYKFbyID(id:Int, chkqty: Int)

	// 入荷予定データ保管テーブルデータ取得
	@Query("SELECT * FROM STSNYKKPF")
	fun getSTSNYKKPFExp(): List<STSNYKKPF>

	// 入荷予定データ保管テーブル最小キー取得(Delflg)
	@Query("SELECT min(rowid) FROM STSNYKKPF WHERE DELFLG = 1")
	fun getSTSNYKKPF1stDel(): Int

	// 入荷予定データ保管テーブル最小キー取得(Sndflg)
	@Query("SELECT min(rowid) FROM STSNYKKPF WHERE SNDFLG = 1")
	fun getSTSNYKKPF1stSnd(): Int

	// 入荷予定データ保管テーブルキー一覧取得
	@Query("SELECT OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2 FROM STSNYKKPF")
	fun selectAllSTSNYKKPF(): List<KpnKeyRec>

	// 出荷予定データ保管テーブルデータ取得
	@Query("SELECT * FROM STSHKKPF")
	fun getSTSHKKPFExp(): List<STSHKKPF>

	// 出荷予定データ保管テーブル最小キー取得(Delflg)
	@Query("SELECT min(rowid) FROM STSHKKPF WHERE DELFLG = 1")
	fun getSTSHKKPF1stDel(): Int

	// 出荷予定データ保管テーブル最小キー取得(Sndflg)
	@Query("SELECT min(rowid) FROM STSHKKPF WHERE SNDFLG = 1")
	fun getSTSHKKPF1stSnd(): Int

	// 出荷予定データ保管テーブルキー一覧取得
	@Query("SELECT OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2 FROM STSHKKPF")
	fun selectAllSTSHKKPF(): List<KpnKeyRec>

	// 移動予定データ保管テーブルデータ取得
	@Query("SELECT * FROM STINYKKPF")
	fun getSTINYKKPFExp(): List<STINYKKPF>

	// 移動予定データ保管テーブル最小キー取得(Delflg)
	@Query("SELECT min(rowid) FROM STINYKKPF WHERE DELFLG = 1")
	fun getSTINYKKPF1stDel(): Int

	// 移動予定データ保管テーブル最小キー取得(Sndflg)
	@Query("SELECT min(rowid) FROM STINYKKPF WHERE SNDFLG = 1")
	fun getSTINYKKPF1stSnd(): Int

	// 移動予定データ保管テーブルキー一覧取得
	@Query("SELECT OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2 FROM STINYKKPF")
	fun selectAllSTINYKKPF(): List<KpnKeyRec>

	// 入荷予定保管データ取得(条件付き)
	@Query(SHOHIN_LIST + "K.PREQTY, K.CHKQTY, K.rowid AS ROWID FROM STSNYKKPF" + SHOHIN_JOIN +
			"WHERE K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2" +
			" AND K.REGNO = :regNo" +
			" ORDER BY K.rowid")
	/**
	 * Rows come back in rowid order, i.e. insertion order. The Flow emits again whenever
	 * STSNYKKPF changes.
	 */
	fun getSirKpnShohinList(ownCd1: String, ownCd2: String, regNo: String): Flow<List<ShohinListRec>>

	// 予定明細情報取得
	@Query("SELECT * FROM STSNYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo ")
	/**
	 * Full plan line for one key, or null when none matches. If several rows share the key, Room
	 * maps only the first row the query returns.
	 */
	fun getSirKpnYoteiInfo(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): STSNYKKPF?

	// 一覧表示用情報取得
	@Query("SELECT K.REGNO, IFNULL(S.SIRNM, '') AS YTINM, SUM(K.PREQTY) AS PREQTY, SUM(K.CHKQTY) AS CHKQTY," +
			" MAX(K.CFMFLG) AS CFMFLG, 0 AS SELFLG, MIN(K.rowid) AS ROWID FROM STSNYKKPF K" +
			" LEFT JOIN PDSIRM S ON S.SIRCD = K.SIRCD WHERE" +
			" K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2 GROUP BY" +
			" K.REGNO ORDER BY MIN(K.rowid) ASC")
	/**
	 * One row per REGNO with the supplier's name and the summed counts, ordered by its first rowid.
	 */
	fun getSirKpnYoteiList(ownCd1: String, ownCd2: String): Flow<List<NykYtiListRec>>

	// 予定明細情報取得
	@Query("SELECT K.WRKDAY, K.SIRCD AS KEYCD1, S.SIRNM AS YTINM, " +
			"SUM(K.PREQTY) PREQTY, " +
			"SUM(K.CHKQTY) CHKQTY " +
			" FROM STSNYKKPF K LEFT JOIN PDSIRM S ON S.SIRCD = K.SIRCD WHERE K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2" +
			" AND K.REGNO = :regNo")
	/**
	 * The plan's date, supplier and name, with PREQTY and CHKQTY summed over its lines. The query
	 * always yields one row; with no lines the sums are null.
	 */
	fun getSirKpnYoteiDetl(ownCd1: String, ownCd2: String, regNo: String): NykYtiDetlRec

	// 入荷予定保管テーブルデータ最小キー取得
	@Query("SELECT min(rowid) FROM STSNYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2")
	/**
	 * Lowest rowid among the rows with this key. SQL min() yields NULL when no row matches.
	 */
	fun getSirKpn1st(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): Int


	// 入荷予定保管テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STSNYKKPF SET PREQTY = :preqty" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	/**
	 * Every row with this key gets the same planned count PREQTY.
	 */
	fun updSirKpnSijisu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, preqty:Int)

	/**
	 * Sets CHKQTY and TERMNO on every row that shares this key.
	 */
	@Query("UPDATE STSNYKKPF SET CHKQTY = :chkqty, TERMNO = :termno" +
			"  WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	/**
	 * CHKQTY is overwritten, not added to: a call with 3 and then one with 5 leaves 5. TERMNO is
	 * replaced in the same statement.
	 */
	fun setSirKpnKenpinsu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, chkqty:Int, termno:Int)


	// 入荷検品数Reset処理
	@Query("UPDATE STSNYKKPF SET " +
			"CHKQTY = 0, CFMFLG = 0" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Clears CHKQTY and the confirmed flag CFMFLG for the whole REGNO.
	 */
	fun setSirKpnReset(ownCd1: String, ownCd2: String, regNo: String)

	// 入荷検品確定処理
	@Query("UPDATE STSNYKKPF SET CFMFLG = 1" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Marks every line of the REGNO with CFMFLG 1, which the list queries show through
	 * MAX(CFMFLG). It does not consult getSirKpnMiKenpinsu itself, and setSirKpnReset sets the
	 * flag back to 0.
	 */
	fun setSirKpnKaktei(ownCd1: String, ownCd2: String, regNo: String)

	/**
	 * Counts the lines whose checked count differs from PREQTY, ignoring sign. Zero means the
	 * whole REGNO is checked. Example: CHKQTY -3 with PREQTY 3 counts as done. A NULL in either
	 * column makes the comparison NULL, so that row is not counted.
	 */
	@Query("SELECT COUNT(*) FROM STSNYKKPF" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo AND ABS(CHKQTY) <> ABS(PREQTY)")
	/**
	 * Example: one line with PREQTY 4 and CHKQTY 2 makes the result 1 until that line reaches 4 or
	 * -4.
	 */
	fun getSirKpnMiKenpinsu(ownCd1: String, ownCd2: String, regNo: String): Int


	// 出荷予定保管データ取得(条件付き)
	@Query(SHOHIN_LIST + "K.PREQTY, K.CHKQTY, K.rowid AS ROWID FROM STSHKKPF" + SHOHIN_JOIN +
			"WHERE K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2" +
			" AND K.REGNO = :regNo" +
			" ORDER BY K.rowid")
	/**
	 * Ordered by rowid; the Flow emits again whenever STSHKKPF changes.
	 */
	fun getShkKpnShohinList(ownCd1: String, ownCd2: String, regNo: String): Flow<List<ShohinListRec>>

	// 予定明細情報取得
	@Query("SELECT * FROM STSHKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo ")
	/**
	 * Shipping counterpart of getSirKpnYoteiInfo; null when the key is absent.
	 */
	fun getShkKpnYoteiInfo(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): STSHKKPF?

	// 一覧表示用情報取得
	@Query("SELECT K.REGNO, IFNULL(S.TOKNM, '') AS YTINM, SUM(K.PREQTY) AS PREQTY, SUM(K.CHKQTY) AS CHKQTY," +
			" MAX(K.CFMFLG) AS CFMFLG, 0 AS SELFLG, MIN(K.rowid) AS ROWID FROM STSHKKPF K" +
			" LEFT JOIN PDTOKM S ON S.TOKCD1 = K.TOKCD1 AND S.TOKCD2 = K.TOKCD2 WHERE" +
			" K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2 GROUP BY" +
			" K.REGNO ORDER BY MIN(K.rowid) ASC")
	/**
	 * Groups shipping plan lines by REGNO and names the customer through TOKCD1 and TOKCD2; a
	 * missing customer gives ''. Sums run over each group, so lines with PREQTY 4 and 6 give 10.
	 * ROWID is the group's first rowid and sets the order, so the REGNO inserted earliest comes
	 * first. It fills the same NykYtiListRec as the inbound list.
	 */
	fun getShkKpnYoteiList(ownCd1: String, ownCd2: String): Flow<List<NykYtiListRec>>

	// 予定明細情報取得
	@Query("SELECT K.WRKDAY, K.TOKCD1 AS KEYCD1, K.TOKCD2 AS KEYCD2, S.TOKNM AS YTINM, " +
			"SUM(K.PREQTY) PREQTY, " +
			"SUM(K.CHKQTY) CHKQTY " +
			" FROM STSHKKPF K LEFT JOIN PDTOKM S ON S.TOKCD1 = K.TOKCD1 AND S.TOKCD2 = K.TOKCD2 WHERE K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2" +
			" AND K.REGNO = :regNo")
	/**
	 * Same shape as getSirKpnYoteiDetl, with the customer codes and name.
	 */
	fun getShkKpnYoteiDetl(ownCd1: String, ownCd2: String, regNo: String): NykYtiDetlRec

	// 出荷予定保管テーブルデータ最小キー取得
	@Query("SELECT min(rowid) FROM STSHKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2")
	/**
	 * Lowest matching rowid in STSHKKPF; min() gives NULL when nothing matches.
	 */
	fun getShkKpn1st(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): Int


	// 出荷予定保管テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STSHKKPF SET PREQTY = :preqty" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	/**
	 * Sets the same PREQTY on every shipping plan row with this key.
	 */
	fun updShkKpnSijisu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, preqty:Int)

	/**
	 * Shipping counterpart of setSirKpnKenpinsu: overwrites CHKQTY and TERMNO on every row with
	 * the key.
	 */
	@Query("UPDATE STSHKKPF SET CHKQTY = :chkqty, TERMNO = :termno" +
			"  WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	fun setShkKpnKenpinsu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, chkqty:Int, termno:Int)


	// 出荷検品数Reset処理
	@Query("UPDATE STSHKKPF SET " +
			"CHKQTY = 0, CFMFLG = 0" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Clears CHKQTY and CFMFLG on every line of the REGNO, undoing both the counting and the
	 * confirmation.
	 */
	fun setShkKpnReset(ownCd1: String, ownCd2: String, regNo: String)

	// 出荷検品確定処理
	@Query("UPDATE STSHKKPF SET CFMFLG = 1" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Sets CFMFLG 1 on the whole REGNO without checking the unchecked count first.
	 */
	fun setShkKpnKaktei(ownCd1: String, ownCd2: String, regNo: String)

	/**
	 * Counts shipping lines whose checked and planned counts differ in absolute value. 0 means
	 * every line of the REGNO matches, e.g. PREQTY 5 with CHKQTY 5 or -5. Rows with NULL in either
	 * column are not counted.
	 */
	@Query("SELECT COUNT(*) FROM STSHKKPF" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo AND ABS(CHKQTY) <> ABS(PREQTY)")
	fun getShkKpnMiKenpinsu(ownCd1: String, ownCd2: String, regNo: String): Int


	// 移動予定保管データ取得(条件付き)
	@Query(SHOHIN_LIST + "K.PREQTY, K.CHKQTY, K.rowid AS ROWID FROM STINYKKPF" + SHOHIN_JOIN +
			"WHERE K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2" +
			" AND K.REGNO = :regNo" +
			" ORDER BY K.rowid")
	/**
	 * Transfer plan lines in rowid order. Room watches every table in the query, so the Flow emits
	 * again when STINYKKPF or PDSHOM changes.
	 */
	fun getIdoKpnShohinList(ownCd1: String, ownCd2: String, regNo: String): Flow<List<ShohinListRec>>

	// 予定明細情報取得
	@Query("SELECT * FROM STINYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo ")
	/**
	 * Transfer counterpart of getSirKpnYoteiInfo; null when absent.
	 */
	fun getIdoKpnYoteiInfo(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): STINYKKPF?

	// 一覧表示用情報取得
	@Query("SELECT K.REGNO, IFNULL(S.TOKNM, '') AS YTINM, SUM(K.PREQTY) AS PREQTY, SUM(K.CHKQTY) AS CHKQTY," +
			" MAX(K.CFMFLG) AS CFMFLG, 0 AS SELFLG, MIN(K.rowid) AS ROWID FROM STINYKKPF K" +
			" LEFT JOIN PDTOKM S ON S.TOKCD1 = K.SHPCD1 AND S.TOKCD2 = K.SHPCD2 WHERE" +
			" K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2 GROUP BY" +
			" K.REGNO ORDER BY MIN(K.rowid) ASC")
	/**
	 * Groups by REGNO like the other plan lists, ordered by first rowid. The name comes from
	 * joining PDTOKM on SHPCD1 and SHPCD2 instead of the customer codes.
	 */
	fun getIdoKpnYoteiList(ownCd1: String, ownCd2: String): Flow<List<NykYtiListRec>>

	// 予定明細情報取得
	@Query("SELECT K.DENNO AS WRKDAY, K.SHPCD1 AS KEYCD1, K.SHPCD2 AS KEYCD2, S.TOKNM AS YTINM, " +
			"SUM(K.PREQTY) PREQTY, " +
			"SUM(K.CHKQTY) CHKQTY " +
			" FROM STINYKKPF K LEFT JOIN PDTOKM S ON S.TOKCD1 = K.SHPCD1 AND S.TOKCD2 = K.SHPCD2 WHERE K.OWNCD1 = :ownCd1 AND K.OWNCD2 = :ownCd2" +
			" AND K.REGNO = :regNo")
	/**
	 * Same shape as getSirKpnYoteiDetl; WRKDAY carries DENNO, KEYCD1/2 the source base.
	 */
	fun getIdoKpnYoteiDetl(ownCd1: String, ownCd2: String, regNo: String): NykYtiDetlRec

	// 移動予定保管テーブルデータ最小キー取得
	@Query("SELECT min(rowid) FROM STINYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2")
	/**
	 * Lowest matching rowid in STINYKKPF, or NULL from min() when there is none.
	 */
	fun getIdoKpn1st(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): Int


	// 移動予定保管テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STINYKKPF SET PREQTY = :preqty" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	/**
	 * Writes the same PREQTY to every transfer plan row with the key.
	 */
	fun updIdoKpnSijisu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, preqty:Int)

	/**
	 * Transfer counterpart of setSirKpnKenpinsu; CHKQTY is replaced, not summed.
	 */
	@Query("UPDATE STINYKKPF SET CHKQTY = :chkqty, TERMNO = :termno" +
			"  WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	fun setIdoKpnKenpinsu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, chkqty:Int, termno:Int)


	// 移動予定検品数Reset処理
	@Query("UPDATE STINYKKPF SET " +
			"CHKQTY = 0, CFMFLG = 0" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Clears the counts and the confirmation for the whole transfer REGNO.
	 */
	fun setIdoKpnReset(ownCd1: String, ownCd2: String, regNo: String)

	// 移動予定検品確定処理
	@Query("UPDATE STINYKKPF SET CFMFLG = 1" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Confirms every line of the transfer REGNO, whatever differences remain.
	 */
	fun setIdoKpnKaktei(ownCd1: String, ownCd2: String, regNo: String)

	/**
	 * Same sign-blind comparison as getSirKpnMiKenpinsu over STINYKKPF; 0 means the REGNO is fully
	 * checked.
	 */
	@Query("SELECT COUNT(*) FROM STINYKKPF" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo AND ABS(CHKQTY) <> ABS(PREQTY)")
	fun getIdoKpnMiKenpinsu(ownCd1: String, ownCd2: String, regNo: String): Int


	// 商品マスタデータ取得(全データ)
	@Query("SELECT * FROM PDSHOM")
	fun getPDSHOMAll(): List<PDSHOM>

	/**
	 * Both barcode parts must match. The result is a list: empty for an unknown pair, and longer
	 * than one if the master holds duplicates.
	 */
	@Query("SELECT * FROM PDSHOM WHERE BARCD1 = :cond " +
			"AND BARCD2 = :cond2")
	fun selPDSHOMbyCode(cond:String, cond2:String): List<PDSHOM>

	// 商品マスタデータ取得(品番指定)
	@Query("SELECT * FROM PDSHOM WHERE SHOCD = :hinNo")
	fun selPDSHOMbyHinNo(hinNo: String): List<PDSHOM>

	// 入荷登録情報テーブルデータ取得(条件付き)
	@Query(SHOHIN_LIST + "-1 AS PREQTY, K.CHKQTY, K.PRYKEY AS ROWID FROM STSNYKF" + SHOHIN_JOIN +
			"WHERE K.WRKDAY = :wrkDay AND K.USRCD = :usrCd AND K.INVDAY = :invDay AND K.SIRCD = :sirCd AND K.PRODIV = :proDiv")
	/**
	 * PREQTY -1 marks a registration line, which shows one quantity only.
	 */
	fun getSirShohinList(wrkDay: String, usrCd: String, invDay: String, sirCd: String, proDiv: String): Flow<List<ShohinListRec>>

	/*入荷登録の商品の合計数量と金額を取得する*/
	@Query("SELECT sum(CHKQTY) AS SURYO, sum(JYODAI * CHKQTY) AS KIN1, sum(TANKA * CHKQTY) AS KIN2 " +
			"FROM STSNYKF " +
			"WHERE WRKDAY = :wrkDay AND USRCD = :usrCd AND INVDAY = :invDay AND SIRCD = :sirCd AND PRODIV = :proDiv")
	/**
	 * SURYO is the CHKQTY total, KIN1 and KIN2 the list-price and cost amounts. Example: rows with
	 * CHKQTY 2 and 5 give SURYO 7. With no matching rows, sum() is NULL.
	 */
	fun getSirShohinSum(wrkDay: String, usrCd: String, invDay: String, sirCd: String, proDiv: String): NykShohinKinSu

	// 出荷登録情報テーブルデータ取得(条件付き)
	@Query(SHOHIN_LIST + "-1 AS PREQTY, K.CHKQTY, K.PRYKEY AS ROWID FROM STSHKF" + SHOHIN_JOIN +
			"WHERE K.WRKDAY = :wrkDay AND K.USRCD = :usrCd AND K.INVDAY = :invDay AND K.TOKCD1 = :tokCd1 AND K.TOKCD2 = :tokCd2 AND K.PRODIV = :proDiv AND K.PACKNO = :packNo")
	/**
	 * Lines of one shipping slip and pack. PREQTY -1 marks registration data, and ROWID carries
	 * PRYKEY, the key that selSTSHKFbyID and delSTSHKFbyID take.
	 */
	fun getShkShohinList(wrkDay: String, usrCd: String, invDay: String, tokCd1: String, tokCd2: String, proDiv: String, packNo: String): Flow<List<ShohinListRec>>

	/*出荷登録の商品の合計数量と金額を取得する*/
	@Query("SELECT sum(CHKQTY) AS SURYO, sum(JYODAI * CHKQTY) AS KIN1, sum(GEDAI * CHKQTY) AS KIN2 " +
			"FROM STSHKF " +
			"WHERE WRKDAY = :wrkDay AND USRCD = :usrCd AND INVDAY = :invDay AND TOKCD1 = :tokCd1 AND TOKCD2 = :tokCd2 AND PRODIV = :proDiv AND PACKNO = :packNo")
	/**
	 * Example: lines with JYODAI 1000 and CHKQTY 2, and JYODAI 500 and CHKQTY 3, give SURYO 5 and
	 * KIN1 3500; KIN2 uses GEDAI the same way. A NULL price drops that line from the amount but
	 * not from SURYO.
	 */
	fun getShkShohinSum(wrkDay: String, usrCd: String, invDay: String, tokCd1: String, tokCd2: String, proDiv: String, packNo: String): NykShohinKinSu

	// 移動登録情報テーブルデータ取得(条件付き)
	@Query(SHOHIN_LIST + "-1 AS PREQTY, K.CHKQTY, K.PRYKEY AS ROWID FROM STINYKF" + SHOHIN_JOIN +
			"WHERE K.WRKDAY = :wrkDay AND K.USRCD = :usrCd AND K.INVDAY = :invDay AND K.SHPCD1 = :shpCd1 AND K.SHPCD2 = :shpCd2 AND K.PRODIV = :proDiv")
	/**
	 * Lines of one transfer slip, matched on all six codes; ROWID holds PRYKEY and PREQTY is -1.
	 */
	fun getIdoShohinList(wrkDay: String, usrCd: String, invDay: String, shpCd1: String, shpCd2: String, proDiv: String): Flow<List<ShohinListRec>>

	/*移動登録の商品の合計数量と金額を取得する*/
	@Query("SELECT sum(CHKQTY) AS SURYO, sum(JYODAI * CHKQTY) AS KIN1 " +
			"FROM STINYKF " +
			"WHERE WRKDAY = :wrkDay AND USRCD = :usrCd AND INVDAY = :invDay AND SHPCD1 = :shpCd1 AND SHPCD2 = :shpCd2 AND PRODIV = :proDiv")
	/**
	 * Same totals as getSirShohinSum; STINYKF has no cost column, so KIN2 stays null.
	 */
	fun getIdoShohinSum(wrkDay: String, usrCd: String, invDay: String, shpCd1: String, shpCd2: String, proDiv: String): NykShohinKinSu

	// 情報DLテーブルデータ取得(条件付き)
	@Query(SHOHIN_LIST + "-1 AS PREQTY, K.CHKQTY, K.PRYKEY AS ROWID FROM STJTNF" + SHOHIN_JOIN +
			"WHERE K.USRCD = :usrCd AND K.TANANO = :tanaNo AND K.CHKDAY = :chkDay")
	/**
	 * Keyed on USRCD, TANANO and CHKDAY rather than WRKDAY; ROWID holds PRYKEY.
	 */
	fun getTanShohinList(usrCd: String, tanaNo: String, chkDay: String): Flow<List<ShohinListRec>>

	/*情報DLの商品の合計数量と金額を取得する*/
	@Query("SELECT sum(CHKQTY) AS SURYO, sum(JYODAI * CHKQTY) AS KIN1 " +
			"FROM STJTNF WHERE USRCD = :usrCd AND TANANO = :tanaNo AND CHKDAY = :chkDay")
	/**
	 * Only SURYO and KIN1 are selected, so this query does not fill KIN2. Both sums are NULL when
	 * nothing matches.
	 */
	fun getTanShohinSum(usrCd: String, tanaNo: String, chkDay: String): NykShohinKinSu

	// 返品情報テーブルデータ取得(条件付き)
	@Query(SHOHIN_LIST + "-1 AS PREQTY, K.CHKQTY, K.PRYKEY AS ROWID FROM STSHPF" + SHOHIN_JOIN +
			"WHERE K.WRKDAY = :wrkDay AND K.USRCD = :usrCd AND K.PRODIV = :proDiv")
	/**
	 * Filters only on WRKDAY, USRCD and PRODIV, so every STSHPF line of that user, day and
	 * division is listed together.
	 */
	fun getUriShohinList(wrkDay: String, usrCd: String, proDiv: String): Flow<List<ShohinListRec>>

	/*返品情報の商品の合計数量と金額を取得する*/
	@Query("SELECT sum(CHKQTY) AS SURYO, sum(JYODAI * CHKQTY) AS KIN1, sum(TANKA * CHKQTY) AS KIN2 " +
			"FROM STSHPF WHERE WRKDAY = :wrkDay AND USRCD = :usrCd AND PRODIV = :proDiv")
	/**
	 * KIN2 multiplies TANKA by CHKQTY. The filter uses the same three codes as getUriShohinList,
	 * so the list and the totals cover the same lines.
	 */
	fun getUriShohinSum(wrkDay: String, usrCd: String, proDiv: String): NykShohinKinSu


}
