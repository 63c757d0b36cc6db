package com.dorsavio.stormhtsystem.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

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
	@Query("DELETE FROM STSNYKF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND TOKCD1 = :tokCd1 AND TOKCD2 = :tokCd2 AND USRCD = :usrCd")
	/**
	 * SQL "=" never matches a NULL column, so rows with any of these codes unset are not deleted.
	 */
	fun delSTSNYKFbyCode(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String)

	// 出荷登録情報データ削除(コード指定)
	@Query("DELETE FROM STSHKF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND TOKCD1 = :tokCd1 AND TOKCD2 = :tokCd2 AND USRCD = :usrCd" +
			" AND WRKDAY = :wrkDay AND PACKNO = :packNo")
	/**
	 * PACKNO is part of the key. Rows copied by the 1-to-2 migration carry the literal it wrote,
	 * so they match only when that same value is passed.
	 */
	fun delSTSHKFbyCode(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String, wrkDay: String, packNo: String)

	// 返品情報データ削除(コード指定)
	@Query("DELETE FROM STSHPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND USRCD = :usrCd")
	fun delSTSHPFbyCode(ownCd1: String, ownCd2: String, usrCd: String)

	// 移動登録情報データ削除(コード指定)
	@Query("DELETE FROM STINYKF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND TOKCD1 = :tokCd1 AND TOKCD2 = :tokCd2 AND USRCD = :usrCd" +
			" AND WRKDAY = :wrkDay")
	/**
	 * Same match as the STSNYKF variant, plus WRKDAY, so rows of other work days are kept.
	 */
	fun delSTINYKFbyCode(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String, wrkDay: String)

	// 入荷予定保管データ削除(キー指定)
	@Query("DELETE FROM STSNYKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo AND BARCD1 = :barCd1 AND BARCD2 = :barCd2")
	/**
	 * Deletes every row with this key, which can be several lines sharing one barcode.
	 */
	fun delSTSNYKKPF(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String)

	// 出荷予定保管データ削除(キー指定)
	@Query("DELETE FROM STSHKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo AND BARCD1 = :barCd1 AND BARCD2 = :barCd2")
	fun delSTSHKKPF(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String)

	// 移動予定保管データ削除(キー指定)
	@Query("DELETE FROM STINYKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo AND BARCD1 = :barCd1 AND BARCD2 = :barCd2")
	fun delSTINYKKPF(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String)


	// 得意先マスタテーブルデータ取得(全データ)
	@Query("SELECT * FROM PDTOKM")
	fun selPDTOKMList(): List<PDTOKM>

	// 得意先マスタテーブルデータ取得
	// (移動登録での取得、TOKCD1 <= TOKCD_USERにも該当しない)
	@Query("SELECT * FROM PDTOKM WHERE USRCD " +
			"<> '" + MT01KB.TOKCD_MIN +"'" + " AND NOT (TOKCD1 <=" +
			" " + MT01KB.TOKCD_USER + " AND USRCD = '001')")
	/**
	 * MT01KB constants are joined into the SQL at compile time, so they must stay compile-time
	 * constants. TOKCD_MIN is quoted as a string, while TOKCD_USER is spliced as a bare SQL token.
	 * Excludes rows whose USRCD equals TOKCD_MIN, and '001' rows with TOKCD1 up to TOKCD_USER.
	 */
	fun selPDTOKMListIdo(): List<PDTOKM>

	// 得意先マスタテーブルデータ取得(TOKCD指定)
	@Query("SELECT * FROM PDTOKM WHERE TOKCD1 = :code1 AND TOKCD2 = :code2")
	fun selPDTOKMbyCode(code1:String, code2:String): List<PDTOKM>

	// 得意先マスタテーブルデータ取得(TOKCD指定)[移動]
	@Query("SELECT * FROM PDTOKM WHERE (TOKCD1 = :code1 AND TOKCD2 = :code2)" +
			" AND NOT (TOKCD1 <=" + MT01KB.TOKCD_USER +
			" AND USRCD = '001') AND USRCD <> '" + MT01KB.TOKCD_MIN +
			"'")
	/**
	 * Same exclusions as selPDTOKMListIdo, applied to a single TOKCD1/TOKCD2 pair, so a code that
	 * exists can still return an empty list.
	 */
	fun selPDTOKMbyCodeIdo(code1:String, code2: String): List<PDTOKM>

	// 得意先マスタテーブルデータ取得(キーのみ)
	@Query("SELECT PRYKEY FROM PDTOKM")
	fun selPDTOKM1st(): List<Int>

	// 仕入先マスタテーブルデータ取得(全データ)
	@Query("SELECT * FROM PDSIRM")
	fun selPDSIRM(): List<PDSIRM>

	// 仕入先マスタマスタデータ取得(条件付き)
	@Query("SELECT * FROM PDSIRM WHERE TOKCD1 = :cond")
	fun selPDSIRMCond(cond:String): List<PDSIRM>

	// 仕入先マスタマスタデータ取得(仕入先コードで取得)
	@Query("SELECT * FROM PDSIRM WHERE SIRCD = :code")
	fun selPDSIRMbyCode(code:String): List<PDSIRM>

	// 担当者マスタマスタデータ取得(担当者コードで取得)
	@Query("SELECT * FROM PDTNTM WHERE TNTCD = :code")
	fun selPDTNTMbyCode(code:String): PDTNTM


	// 得意先マスタテーブルデータ取得(条件付き)
	@Query("SELECT * FROM PDTOKM WHERE USRCD = :usrcd AND " +
			" TOKCD1 <> '00000' AND" +
			"(TOKNM LIKE '%' || :cond || '%' OR " +
			"TOKCD1 LIKE '%' || :cond2 || '%')")
	/**
	 * Name and code are searched with separate patterns. An empty pattern matches every non-null
	 * value, and % or _ inside the argument act as wildcards. TOKCD1 '00000' is always left out.
	 */
	fun selPDTOKMCond(usrcd:String, cond:String, cond2:String): List<PDTOKM>


	// 得意先マスタテーブルデータ取得(条件付き)
	@Query("SELECT * FROM PDTOKM WHERE USRCD = :usrcd AND" +
			" (TOKNM LIKE '%' || :cond || '%' OR " +
			"TOKCD1 LIKE '%' || :cond2 || '%')")
	/**
	 * Same search as selPDTOKMCond, but TOKCD1 '00000' is not excluded.
	 */
	fun selPDTOKMCondIdo(usrcd:String, cond:String, cond2:String): List<PDTOKM>


	// 入荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSNYKF")
	fun getSTSNYKFExp(): List<STSNYKF>

	// 入荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSNYKF WHERE PRYKEY = :id")
	fun selSTSNYKFbyID(id:Int): STSNYKF


	// 入荷登録情報テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STSNYKF")
	fun getSTSNYKF1st(): Int


	// 入荷登録情報テーブルデータ変更
	// (条件付き)
	@Query(	"UPDATE STSNYKF SET JYODAI = :jyodai, GEDAI = :gedai, " +
			"CHKQTY = :chkQty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Writing quantities also clears DELFLG and SNDFLG. An edited row therefore survives a later
	 * delete of flagged rows and counts as unsent again.
	 */
	fun setSTSNYKFbyID(id:Int, jyodai:Int, gedai:Int, chkQty:Int)

	// 出荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSHKF")
	fun getSTSHKFExpShk(): List<STSHKF>

	// 出荷登録情報テーブルデータ取得(移動)
	@Query("SELECT * FROM STSHKF")
	fun getSTSHKFExpIdo(): List<STSHKF>

	// 出荷登録情報テーブルデータ取得
	@Query("SELECT * FROM STSHKF WHERE PRYKEY = :id")
	fun selSTSHKFbyID(id:Int): STSHKF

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
	 * Like setSTSNYKFbyID: the edited row's DELFLG and SNDFLG go back to 0.
	 */
	fun setSTSHKFShkbyID(id:Int, jyodai:Int, gedai:Int, chkQty:Int)

	// 出荷登録情報テーブルデータ変更(移動)
	// (条件付き)
	@Query("UPDATE STSHKF SET CHKQTY = :chkQty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Only CHKQTY changes here; JYODAI and GEDAI keep their stored values. Both flags are reset to
	 * 0.
	 */
	fun setSTSHKFIdobyID(id:Int, chkQty:Int)

	// 返品情報テーブルデータ取得
	@Query("SELECT * FROM STSHPF")
	fun getSTSHPFExp(): List<STSHPF>

	// 返品情報テーブルデータ取得
	@Query("SELECT * FROM STSHPF WHERE PRYKEY = :id")
	fun selSTSHPFbyID(id:Int): STSHPF

	// 返品情報テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STSHPF")
	fun getSTSHPF1st(): Int

	// 返品情報テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STSHPF SET JYODAI = :jyodai, GEDAI = :gedai, CHKQTY = :chkQty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Resets DELFLG and SNDFLG to 0 together with the quantities.
	 */
	fun setSTSHPFbyID(id:Int, jyodai:Int, gedai:Int, chkQty:Int)

	// 情報DLテーブルデータ取得
	@Query("SELECT * FROM STJTNF")
	fun getSTJTNFExp(): List<STJTNF>

	// 情報DLテーブルデータ取得
	@Query("SELECT * FROM STJTNF WHERE PRYKEY = :id")
	fun selSTJTNFbyID(id:Int):STJTNF

	// 情報DLテーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STJTNF")
	fun getSTJTNF1st(): Int

	// 情報DLテーブルデータ変更
	// (条件付き)
	@Query("UPDATE STJTNF SET UPDFLG = :updflg, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * UPDFLG is overwritten by the caller's value, and both other flags are cleared.
	 */
	fun setSTJTNFbyID(id:Int, updflg:Int)


	// 情報DLテーブルデータ削除（１件）
	@Query("DELETE FROM STJTNF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2")
	fun delSTJTNFbyCode(ownCd1:String, ownCd2:String)

	// 移動登録情報テーブルデータ取得
	@Query("SELECT * FROM STINYKF")
	fun getSTINYKFExp(): List<STINYKF>

	// 移動登録情報テーブルデータ取得(１件)
	@Query("SELECT * FROM STINYKF WHERE PRYKEY = :id")
	fun selSTINYKFbyID(id:Int):STINYKF

	// 移動登録情報テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STINYKF")
	fun getSTINYKF1st(): Int

	// 移動登録情報テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STINYKF SET CHKQTY = :chkqty, " +
			"DELFLG = 0, SNDFLG = 0 " +
			"WHERE PRYKEY = :id")
	/**
	 * Only CHKQTY is written, and both flags are reset to 0.
	 */
	fun setSTINYKFbyID(id:Int, chkqty: Int)

	// 入荷予定データ保管テーブルデータ取得
	@Query("SELECT * FROM STSNYKKPF")
	fun getSTSNYKKPFExp(): List<STSNYKKPF>

	// 入荷予定データ保管テーブル最小キー取得(Delflg)
	@Query("SELECT min(PRYKEY) FROM STSNYKKPF WHERE DELFLG = 1")
	fun getSTSNYKKPF1stDel(): Int

	// 入荷予定データ保管テーブル最小キー取得(Sndflg)
	@Query("SELECT min(PRYKEY) FROM STSNYKKPF WHERE SNDFLG = 1")
	fun getSTSNYKKPF1stSnd(): Int

	// 入荷予定データ保管テーブルキー一覧取得
	@Query("SELECT OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2 FROM STSNYKKPF")
	fun selectAllSTSNYKKPF(): List<KpnKeyRec>

	// 出荷予定データ保管テーブルデータ取得
	@Query("SELECT * FROM STSHKKPF")
	fun getSTSHKKPFExp(): List<STSHKKPF>

	// 出荷予定データ保管テーブル最小キー取得(Delflg)
	@Query("SELECT min(PRYKEY) FROM STSHKKPF WHERE DELFLG = 1")
	fun getSTSHKKPF1stDel(): Int

	// 出荷予定データ保管テーブル最小キー取得(Sndflg)
	@Query("SELECT min(PRYKEY) FROM STSHKKPF WHERE SNDFLG = 1")
	fun getSTSHKKPF1stSnd(): Int

	// 出荷予定データ保管テーブルキー一覧取得
	@Query("SELECT OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2 FROM STSHKKPF")
	fun selectAllSTSHKKPF(): List<KpnKeyRec>

	// 移動予定データ保管テーブルデータ取得
	@Query("SELECT * FROM STINYKKPF")
	fun getSTINYKKPFExp(): List<STINYKKPF>

	// 移動予定データ保管テーブル最小キー取得(Delflg)
	@Query("SELECT min(PRYKEY) FROM STINYKKPF WHERE DELFLG = 1")
	fun getSTINYKKPF1stDel(): Int

	// 移動予定データ保管テーブル最小キー取得(Sndflg)
	@Query("SELECT min(PRYKEY) FROM STINYKKPF WHERE SNDFLG = 1")
	fun getSTINYKKPF1stSnd(): Int

	// 移動予定データ保管テーブルキー一覧取得
	@Query("SELECT OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2 FROM STINYKKPF")
	fun selectAllSTINYKKPF(): List<KpnKeyRec>

	// 入荷予定保管データ取得(条件付き)
	@Query("SELECT * FROM STSNYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" ORDER BY PRYKEY")
	/**
	 * Rows come back in PRYKEY order, i.e. insertion order. The Flow emits again whenever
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
	 * Room returns a single row, so if several rows share this key, only one of them is returned.
	 */
	fun getSirKpnYoteiInfo(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): STSNYKKPF

	// 一覧表示用情報取得
	@Query("SELECT REGNO, KDATE FROM " +
			"STSNYKKPF WHERE " +
			"OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 GROUP BY" +
			" REGNO ORDER BY PRYKEY ASC")
	/**
	 * One row per REGNO. KDATE, and the PRYKEY used for ordering, are each taken from a single row
	 * of that REGNO's group.
	 */
	fun getSirKpnYoteiList(ownCd1: String, ownCd2: String): Flow<List<NykYtiListRec>>

	// 予定明細情報取得
	@Query("SELECT COUNT(BARCD1) BARCD1, BARCD2, SHNKNJ, " +
			"AVG(ZAIQTY) ZAIQTY, " +
			"SUM(YOTQTY) YOTQTY " +
			" FROM STSNYKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo GROUP BY SRTKEY ")
	/**
	 * BARCD1 holds the row count, not a barcode. ZAIQTY is the average and YOTQTY the sum per
	 * SRTKEY, and only the first group is returned. Example: three rows with YOTQTY 2, 3 and 5
	 * under one SRTKEY give BARCD1 3 and YOTQTY 10.
	 */
	fun getSirKpnYoteiDetl(ownCd1: String, ownCd2: String, regNo: String): NykYtiDetlRec

	// 入荷予定保管テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STSNYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2")
	/**
	 * SQL min() yields NULL when no row matches the key.
	 */
	fun getSirKpn1st(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): Int


	// 入荷予定保管テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STSNYKKPF SET ZAIQTY = :zaiqty" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	/**
	 * Every row with this key gets the same ZAIQTY, which keeps the AVG in getSirKpnYoteiDetl
	 * equal to that value.
	 */
	fun updSirKpnSijisu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, zaiqty:Int)

	/**
	 * Sets KENPIN and AKAFLG on every row that shares this key.
	 */
	@Query("UPDATE STSNYKKPF SET KENPIN = :kenpin, AKAFLG = :akaflg" +
			"  WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	fun setSirKpnKenpinsu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, kenpin:Int, akaflg:Int)


	// 入荷検品数Reset処理
	@Query("UPDATE STSNYKKPF SET " +
			"KENPIN = 0, AKAFLG = 0" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Clears KENPIN and AKAFLG for the whole REGNO. KAKFLG is left unchanged.
	 */
	fun setSirKpnReset(ownCd1: String, ownCd2: String, regNo: String)

	// 入荷検品確定処理
	@Query("UPDATE STSNYKKPF SET KAKFLG = 1" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	/**
	 * Marks every line of the REGNO as confirmed, whatever its count.
	 */
	fun setSirKpnKaktei(ownCd1: String, ownCd2: String, regNo: String)

	/**
	 * Counts the lines whose checked count differs from ZAIQTY, ignoring sign. Zero means the
	 * whole REGNO is checked. Example: KENPIN -3 with ZAIQTY 3 counts as done. A NULL in either
	 * column makes the comparison NULL, so that row is not counted.
	 */
	@Query("SELECT COUNT(*) FROM STSNYKKPF" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo AND ABS(KENPIN) <> ABS(ZAIQTY)")
	fun getSirKpnMiKenpinsu(ownCd1: String, ownCd2: String, regNo: String): Int


	// 出荷予定保管データ取得(条件付き)
	@Query("SELECT * FROM STSHKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" ORDER BY PRYKEY")
	/**
	 * Ordered by PRYKEY; the Flow emits again whenever STSHKKPF changes.
	 */
	fun getShkKpnShohinList(ownCd1: String, ownCd2: String, regNo: String): Flow<List<ShohinListRec>>

	// 予定明細情報取得
	@Query("SELECT * FROM STSHKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo ")
	fun getShkKpnYoteiInfo(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): STSHKKPF

	// 一覧表示用情報取得
	@Query("SELECT REGNO, KDATE FROM STSHKKPF WHERE " +
			"OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 GROUP BY REGNO ORDER BY PRYKEY ASC")
	fun getShkKpnYoteiList(ownCd1: String, ownCd2: String): Flow<List<NykYtiListRec>>

	// 予定明細情報取得
	@Query("SELECT COUNT(BARCD1) BARCD1, BARCD2, SHNKNJ, " +
			"AVG(ZAIQTY) ZAIQTY, " +
			"SUM(YOTQTY) YOTQTY " +
			" FROM STSHKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo GROUP BY SRTKEY ")
	/**
	 * Same shape as getSirKpnYoteiDetl: BARCD1 carries COUNT, and only the first SRTKEY group is
	 * returned.
	 */
	fun getShkKpnYoteiDetl(ownCd1: String, ownCd2: String, regNo: String): NykYtiDetlRec

	// 出荷予定保管テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STSHKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2")
	fun getShkKpn1st(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): Int


	// 出荷予定保管テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STSHKKPF SET ZAIQTY = :zaiqty" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	fun updShkKpnSijisu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, zaiqty:Int)

	@Query("UPDATE STSHKKPF SET KENPIN = :kenpin, AKAFLG = :akaflg" +
			"  WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	/**
	 * Updates every STSHKKPF row with this key.
	 */
	fun setShkKpnKenpinsu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, kenpin:Int, akaflg:Int)


	// 出荷検品数Reset処理
	@Query("UPDATE STSHKKPF SET " +
			"KENPIN = 0, AKAFLG = 0" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	fun setShkKpnReset(ownCd1: String, ownCd2: String, regNo: String)

	// 出荷検品確定処理
	@Query("UPDATE STSHKKPF SET KAKFLG = 1" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	fun setShkKpnKaktei(ownCd1: String, ownCd2: String, regNo: String)

	@Query("SELECT COUNT(*) FROM STSHKKPF" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo AND ABS(KENPIN) <> ABS(ZAIQTY)")
	/**
	 * Shipping counterpart of getSirKpnMiKenpinsu; a result of 0 means every line matches.
	 */
	fun getShkKpnMiKenpinsu(ownCd1: String, ownCd2: String, regNo: String): Int


	// 移動予定保管データ取得(条件付き)
	@Query("SELECT * FROM STINYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" ORDER BY PRYKEY")
	fun getIdoKpnShohinList(ownCd1: String, ownCd2: String, regNo: String): Flow<List<ShohinListRec>>

	// 予定明細情報取得
	@Query("SELECT * FROM STINYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo ")
	fun getIdoKpnYoteiInfo(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): STINYKKPF

	// 一覧表示用情報取得
	@Query("SELECT REGNO, KDATE FROM " +
			"STINYKKPF WHERE " +
			"OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 GROUP BY" +
			" REGNO ORDER BY PRYKEY ASC")
	fun getIdoKpnYoteiList(ownCd1: String, ownCd2: String): Flow<List<NykYtiListRec>>

	// 予定明細情報取得
	@Query("SELECT COUNT(BARCD1) BARCD1, BARCD2, SHNKNJ, " +
			"AVG(ZAIQTY) ZAIQTY, " +
			"SUM(YOTQTY) YOTQTY " +
			" FROM STINYKKPF WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo GROUP BY SRTKEY ")
	/**
	 * Same shape as getSirKpnYoteiDetl: BARCD1 carries COUNT, and only the first SRTKEY group is
	 * returned.
	 */
	fun getIdoKpnYoteiDetl(ownCd1: String, ownCd2: String, regNo: String): NykYtiDetlRec

	// 移動予定保管テーブルデータ最小キー取得
	@Query("SELECT min(PRYKEY) FROM STINYKKPF " +
			"WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND REGNO = :regNo" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2")
	fun getIdoKpn1st(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String): Int


	// 移動予定保管テーブルデータ変更
	// (条件付き)
	@Query("UPDATE STINYKKPF SET ZAIQTY = :zaiqty" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	fun updIdoKpnSijisu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, zaiqty:Int)

	@Query("UPDATE STINYKKPF SET KENPIN = :kenpin, AKAFLG = :akaflg" +
			"  WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2" +
			" AND BARCD1 = :barCd1" +
			" AND BARCD2 = :barCd2" +
			" AND REGNO = :regNo")
	fun setIdoKpnKenpinsu(ownCd1: String, ownCd2: String, regNo: String, barCd1: String, barCd2: String, kenpin:Int, akaflg:Int)


	// 移動予定検品数Reset処理
	@Query("UPDATE STINYKKPF SET " +
			"KENPIN = 0, AKAFLG = 0" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	fun setIdoKpnReset(ownCd1: String, ownCd2: String, regNo: String)

	// 移動予定検品確定処理
	@Query("UPDATE STINYKKPF SET KAKFLG = 1" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo")
	fun setIdoKpnKaktei(ownCd1: String, ownCd2: String, regNo: String)

	@Query("SELECT COUNT(*) FROM STINYKKPF" +
			" WHERE OWNCD1 = :ownCd1 AND OWNCD2 = :ownCd2 AND REGNO = :regNo AND ABS(KENPIN) <> ABS(ZAIQTY)")
	/**
	 * Move counterpart of getSirKpnMiKenpinsu; sign is ignored on both sides.
	 */
	fun getIdoKpnMiKenpinsu(ownCd1: String, ownCd2: String, regNo: String): Int


	// 商品マスタデータ取得(全データ)
	@Query("SELECT * FROM PDSHOM")
	fun getPDSHOMAll(): List<PDSHOM>

	@Query("SELECT * FROM PDSHOM WHERE JANCD = :cond " +
			"OR HINNO = :cond2")
	/**
	 * A row matches if either code matches, so one scan can return several products.
	 */
	fun selPDSHOMbyCode(cond:String, cond2:String): List<PDSHOM>

	// 商品マスタデータ取得(品番指定)
	@Query("SELECT * FROM PDSHOM WHERE HINNO = :hinNo")
	fun selPDSHOMbyHinNo(hinNo: String): List<PDSHOM>

	// 入荷登録情報テーブルデータ取得(条件付き)
	@Query("SELECT * FROM STSNYKF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND tokCd1 = :tokCd1 AND tokCd2 = :tokCd2 AND usrCd = :usrCd")
	/**
	 * SQLite column names ignore case, so ownCd1 here is the OWNCD1 column.
	 */
	fun getSirShohinList(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String): Flow<List<ShohinListRec>>

	/*入荷登録の商品の合計品数と行数を取得する*/
	@Query("SELECT count(*) hnnysby, sum(chkQty) AS hnsysu " +
			"FROM STSNYKF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND tokCd1 = :tokCd1 AND tokCd2 = :tokCd2 AND usrCd = :usrCd")
	/**
	 * hnnysby is the row count and hnsysu the CHKQTY total. Example: rows with CHKQTY 2 and 5 give
	 * 2 and 7. With no matching rows, sum() is NULL.
	 */
	fun getSirShohinSum(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String): NykShohinKinSu

	// 出荷登録情報テーブルデータ取得(条件付き)
	@Query("SELECT * FROM STSHKF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND tokCd1 = :tokCd1 AND tokCd2 = :tokCd2 AND usrCd = :usrCd AND wrkDay = :wrkDay AND packNo = :packNo")
	/**
	 * PACKNO is part of the filter, so each pack number gets its own list.
	 */
	fun getShkShohinList(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String, wrkDay: String, packNo: String): Flow<List<ShohinListRec>>

	/*出荷登録の商品の合計品数と行数を取得する*/
	@Query("SELECT count(*) hnnysby, sum(chkQty) AS hnsysu " +
			"FROM STSHKF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND tokCd1 = :tokCd1 AND tokCd2 = :tokCd2 AND usrCd = :usrCd AND wrkDay = :wrkDay AND packNo = :packNo")
	fun getShkShohinSum(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String, wrkDay: String, packNo: String): NykShohinKinSu

	// 移動登録情報テーブルデータ取得(条件付き)
	@Query("SELECT * FROM STINYKF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND tokCd1 = :tokCd1 AND tokCd2 = :tokCd2 AND usrCd = :usrCd AND wrkDay = :wrkDay")
	fun getIdoShohinList(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String, wrkDay: String): Flow<List<ShohinListRec>>

	/*移動登録の商品の合計品数と行数を取得する*/
	@Query("SELECT count(*) AS hnnysby, sum(chkQty) AS hnsysu " +
			"FROM STINYKF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND tokCd1 = :tokCd1 AND tokCd2 = :tokCd2 AND usrCd = :usrCd AND wrkDay = :wrkDay")
	/**
	 * Same totals as getSirShohinSum, limited to one WRKDAY.
	 */
	fun getIdoShohinSum(ownCd1: String, ownCd2: String, tokCd1: String, tokCd2: String, usrCd: String, wrkDay: String): NykShohinKinSu

	// 返品情報テーブルデータ取得(条件付き)
	@Query("SELECT * FROM STSHPF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND usrCd = :usrCd")
	fun getTanShohinList(ownCd1: String, ownCd2: String, usrCd: String): Flow<List<ShohinListRec>>

	/*返品情報の商品の合計品数と行数を取得する*/
	@Query("SELECT count(*) hnnysby, sum(chkQty) AS hnsysu " +
			"FROM STSHPF WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND usrCd = :usrCd")
	fun getTanShohinSum(ownCd1: String, ownCd2: String, usrCd: String): NykShohinKinSu

	// 出荷登録情報テーブルデータ取得(条件付き)
	@Query("SELECT * FROM STSHKF " +
			"WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND usrCd = :usrCd")
	/**
	 * Filtered only by owner and user, so this spans every TOKCD, WRKDAY and PACKNO.
	 */
	fun getUriShohinList(ownCd1: String, ownCd2: String, usrCd: String): Flow<List<ShohinListRec>>

	/*出荷登録の商品の合計品数と行数を取得する*/
	@Query("SELECT count(*) hnnysby, sum(chkQty) AS hnsysu " +
			"FROM STSHKF WHERE ownCd1 = :ownCd1 AND ownCd2 = :ownCd2 AND usrCd = :usrCd")
	/**
	 * Totals span all of the user's STSHKF rows, whatever their TOKCD, WRKDAY or PACKNO.
	 */
	fun getUriShohinSum(ownCd1: String, ownCd2: String, usrCd: String): NykShohinKinSu


}
