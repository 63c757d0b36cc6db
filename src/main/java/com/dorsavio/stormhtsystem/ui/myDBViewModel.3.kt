package com.dorsavio.stormhtsystem.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.NykShohinKinSu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * myDBViewModel
 * データベースViewModel
 * @param application
 *
 */
class myDBViewModel(application: Application) : ViewModel() {

    private val repository: myDBRepository

    /**
     * 本体数、印刷数、返品数ＵＰＤＡＴＥ
     * @param gymNo
     * @param rowId
     * @param chkQty
     * @param kin1
     * @param kin2
     * @param flg
     */
    suspend fun setKinSu(gymNo: String, rowId: Int, chkQty: Int, kin1: Int, kin2: Int, flg: Int ) {
        // The update runs on the IO dispatcher, and join() makes the caller wait until the row is
        // written before it continues.
        this.viewModelScope.launch(Dispatchers.IO) {
            // Codes "5" and "32" both update STSHKF through different repository methods; any code
            // not listed falls through to the sales update, which also takes flg.
            when(gymNo) {
                "4"  -> {   // STJTNF
                    repository.setTanKinSu(rowId, chkQty)
                }
                "5"  -> {   // STSHKF
                    repository.setShkKinSuIdo(rowId, chkQty)
                }
                "12" -> {   // STSNYKF
                    repository.setSirKinSu(rowId, chkQty, kin1, kin2)
                }
                "22" -> {   // STINYKF
                    repository.setIdoKinSu(rowId, chkQty)
                }
                "32" -> {   // STSHKF（ＫＮＴ稼働数）
                    repository.setShkKinSuShk(rowId, chkQty, kin1, kin2)
                }
                else -> {
                    repository.setUriKinSu(rowId, chkQty, kin2, flg)
                }
            }
        }.join()
    }

    /**
     * 返品、請求書明細取消（伝票チェックにより削除
     * @param gymNo
     * @param rowId
     */
    suspend fun delNykShohin(gymNo: String, rowId: Int) {
        this.viewModelScope.launch(Dispatchers.IO) {
            // Codes "5" and "32" delete from the same table by row id; any unlisted code deletes
            // from STSHPF.
            when (gymNo) {
                "4" -> { repository.delSTJTNFbyID(rowId) }      // STJTNF
                "5" -> { repository.delSTSHKFbyID(rowId) }      // STSHKF（移動入力・出力）
                "12" -> { repository.delSTSNYKFbyID(rowId) }    // STSNYKF
                "22" -> { repository.delSTINYKFbyID(rowId) }    // STINYKF
                "32" -> { repository.delSTSHKFbyID(rowId) }     // STSHKF（ＫＮＴ仕入）
                else -> { repository.delSTSHPFbyID(rowId) }     // STSHPF
            }
        }
    }

    /**
     * 入荷、出荷、移動、返品、棚卸の商品数と金額の集計を取得する。
     * @param gymNo   :業務NO
     * @param arg1    :出力日付                1997/09/15
     * @param arg2    :商品ｺｰﾄﾞ                1234567890123...
     * @param arg3    :普通仕切NO              0016
     * @param arg4    :号機
     * @param arg5    :伝票番号(0は配列数量)   123456
     * @param arg6    :行№
     * @param arg7    :受注(通常)              42桁
     * @return Record :商品数/商品金額/返品集計数  Double
     */
    suspend fun getShohinSum(gymNo: String, arg1: String, arg2: String, arg3: String, arg4: String, arg5: String, arg6: String, arg7: String): NykShohinKinSu  {
        // This holds an empty record until one of the when branches replaces it.
        var rtnRec = NykShohinKinSu()
        // join() keeps the return below from running until the IO block has assigned rtnRec.
        this.viewModelScope.launch(Dispatchers.IO) {
            when (gymNo) {
                "4" -> { // STJTNF
                    rtnRec = repository.getTanShohinSum(arg1, arg2, arg3) // 単品マスター
                }
                "5" -> { // STSHKF（移動入力・出力）
                    rtnRec = repository.getShkShohinSum(arg1, arg2, arg3, arg4, arg5, arg6, arg7)
                }
                "12" -> { // STSNYKF
                    rtnRec = repository.getSirShohinSum(arg1, arg2, arg3, arg4, arg5)
                }
                "22" -> { // STINYKF
                    rtnRec = repository.getIdoShohinSum(arg1, arg2, arg3, arg4, arg5, arg6)
                }
                "32" -> { // STSHKF（ＫＮＴ仕入）
                    // This uses the same query as code "5", passing all seven arguments.
                    rtnRec = repository.getShkShohinSum(arg1, arg2, arg3, arg4, arg5, arg6, arg7)
                }
                else -> { // STSHPF
                    rtnRec = repository.getUriShohinSum(arg1, arg2, arg3)
                }
            }
        }.join()
        return rtnRec
    }

    /**
     * データ存在チェック
     * 入荷、出荷、移動、移動、返品、帳合、棚卸、在庫、発注
     * @param gymNo
     * @return 0:仕入伝票 1:発注確定データ
     */
    suspend fun getExist(gymNo: String = ""): Array<Boolean> {
        // Nine flags in a fixed order: indexes 0, 2 and 4 are header checks, the others are detail
        // or data checks.
        val exist = arrayOf(false, false, false, false, false, false, false, false, false)

        this.viewModelScope.launch(Dispatchers.IO) {
            // Only code "8" counts the deleted headers; every other code, including the default
            // empty string, counts the sent headers.
            if (gymNo == "8") {
                if (repository.getSTSNYKKPF1stDel() > 0) exist[0] = true // 出荷／仕入Ｄｅｌ
            } else {
                if (repository.getSTSNYKKPF1stSnd() > 0) exist[0] = true  // 出荷／仕入
            }

            if (repository.getSTSNYKF1st() > 0) exist[1] = true   // 出荷／仕入明細

            if (gymNo == "8") {
                if (repository.getSTINYKKPF1stDel() > 0) exist[2] = true // 出荷／仕入Ｄｅｌ
            } else {
                if (repository.getSTINYKKPF1stSnd() > 0) exist[2] = true // 出荷／仕入
            }

            if (repository.getSTINYKF1st() > 0) exist[3] = true   // 移動明細

            if (gymNo == "8") {
                if (repository.getSTSHKKPF1stDel() > 0) exist[4] = true  // 出荷／仕入Ｄｅｌ
            } else {
                if (repository.getSTSHKKPF1stSnd() > 0) exist[4] = true  // 出荷／仕入
            }

            if (repository.getSTSHKF1stShk() > 0) exist[5] = true   // 出荷／仕入明細

            if (repository.getSTJTNF1st() > 0) exist[6] = true     // 帳合

            if (repository.getSTSHKF1stIdo() > 0) exist[7] = true    // 在庫

            if (repository.getSTSHPF1st() > 0) exist[8] = true    // 発注データ
        }.join()
        return exist
    }

    /**
     * データーベースオープン
     * @param end
     * @return boolean     true/false
     */
    private fun dbOpen(end: Boolean): Boolean {
        var err = false

        var   dbEnd = 0
        repository.dbOpen(end)
        // The table list is checked up to 1000 times with no wait between checks, stopping as soon
        // as it is non-empty.
        do {
            if ((!(repository.getsTABLE().isEmpty()))||(err)) {
                break
            }
            dbEnd++
        } while( dbEnd < 1000 )

        // err is never set in this method, so it returns true even when the table list stays
        // empty.
        return !err
    }

}
