/*
 * Connects screens to myDBRepository for the local SQLite tables. Each method picks a repository
 * call from a code argument: GYMNO/gymNo strings, btnNo integers or tblID table names. The call
 * runs on Dispatchers.IO inside viewModelScope, and the method either returns a LiveData built
 * from a repository Flow or suspends the caller until the work is done. Methods that return the
 * repository result directly use async/await. Methods whose coroutine writes into a local variable
 * use launch/join and read that variable only after join. The only shared state is the ResultCode
 * and TokuisakiInfo LiveData written by getTokuisakiInfoFull.
 */
package com.dorsavio.stormhtsystem.ui

import android.database.SQLException
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.common.DBIO_ERRSEL
import com.dorsavio.stormhtsystem.common.DBIO_NODATA
import com.dorsavio.stormhtsystem.common.DBIO_SUCCESS
import com.dorsavio.stormhtsystem.db.KpnKeyRec
import com.dorsavio.stormhtsystem.db.NykShohinKinSu
import com.dorsavio.stormhtsystem.db.NykYtiDetlRec
import com.dorsavio.stormhtsystem.db.NykYtiListRec
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTNTM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.db.ShohinListRec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The repository comes in through the constructor, so creating this ViewModel needs a factory that
 * supplies one. Every database call below goes through it.
 */
class myDBViewModel(private val repository: myDBRepository) : ViewModel() {
    // ローカルメンバー
    private val className = this.javaClass.simpleName
    /**
     * Holds the DBIO_* status of the last getTokuisakiInfoFull call. No other method here writes
     * it, and it has no value until that call posts one.
     */
    var ResultCode: MutableLiveData<Int> = MutableLiveData()                 // 復帰値
    var ReturnValue: String = ""                      // 復帰値

    //--------------------------------------------------------------------
    // 取引先情報
    //--------------------------------------------------------------------
    private var TokuisakiInfo: MutableLiveData<PDTOKM> =
        MutableLiveData()                 // 取引先情報

    // 検品予定リスト
    fun getKpnYoteiList(
        GYMNO: String,
        OWNCD1: String,
        OWNCD2: String
    ): LiveData<List<NykYtiListRec>> {
        // Returns a LiveData over a repository Flow, so rows reach observers asynchronously rather
        // than as a return value. Only "11" and "21" are matched; any other code, for example "31"
        // or "99", reads the Shk list.
        return when (GYMNO) {
            "11" -> repository.getSirKpnYoteiList(OWNCD1, OWNCD2).asLiveData()
            "21" -> repository.getIdoKpnYoteiList(OWNCD1, OWNCD2).asLiveData()
            else -> repository.getShkKpnYoteiList(OWNCD1, OWNCD2).asLiveData()
        }
    }

    // KPN予定個口情報
    suspend fun getKpnYoteiDetl(
        GYMNO: String,
        OWNCD1: String,
        OWNCD2: String,
        REGNO: String
    ): NykYtiDetlRec {
        // The query runs on the IO dispatcher and the caller suspends on await, so the record is
        // returned directly. An unmatched GYMNO such as "99" skips the repository and yields a
        // default-constructed NykYtiDetlRec. This differs from getKpnYoteiList, where any other
        // code falls to the Shk query.
        return viewModelScope.async(Dispatchers.IO) {
            when (GYMNO) {
                "11" -> repository.getSirKpnYoteiDetl(OWNCD1, OWNCD2, REGNO)
                "21" -> repository.getIdoKpnYoteiDetl(OWNCD1, OWNCD2, REGNO)
                "31" -> repository.getShkKpnYoteiDetl(OWNCD1, OWNCD2, REGNO)
                else -> NykYtiDetlRec()

            }
        }.await()
    }

    // 未見品残数
    suspend fun getMiKenpinsu(GYMNO: String, OWNCD1: String, OWNCD2: String, REGNO: String): Int {
        // Any GYMNO other than "11", "21" and "31" returns -1 without a query. The three matched
        // branches return the repository's count unchanged.
        return viewModelScope.async(Dispatchers.IO) {
            when (GYMNO) {
                "11" -> repository.getSirKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
                "21" -> repository.getIdoKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
                "31" -> repository.getShkKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
                else -> -1
            }
        }.await()
    }

    suspend fun setKpnKaktei(GYMNO: String, OWNCD1: String, OWNCD2: String, REGNO: String) {
        // launch plus join makes the caller wait until the update has run. An unknown GYMNO
        // matches no branch, so the job completes without writing anything.
        viewModelScope.launch(Dispatchers.IO) {
            if (GYMNO == "11") {
                repository.setSirKpnKaktei(OWNCD1, OWNCD2, REGNO)
            } else if (GYMNO == "21") {
                repository.setIdoKpnKaktei(OWNCD1, OWNCD2, REGNO)
            } else if (GYMNO == "31") {
                repository.setShkKpnKaktei(OWNCD1, OWNCD2, REGNO)
            }

        }.join()
    }

    suspend fun getSirNykKpn(
        OWNCD1: String,
        OWNCD2: String,
        REGNO: String,
        BARCD1: String,
        BARCD2: String
    ): STSNYKKPF? {
        // Unlike the GYMNO-routed methods, this one always queries the Sir table. A null from the
        // repository passes straight through to the caller.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getSirKpnYoteiInfo(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
        }.await()
    }

    suspend fun getIdoNykKpn(
        OWNCD1: String,
        OWNCD2: String,
        REGNO: String,
        BARCD1: String,
        BARCD2: String
    ): STINYKKPF? {
        // Same pattern as getSirNykKpn against the Ido table, returning null whenever the
        // repository does.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getIdoKpnYoteiInfo(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
        }.await()
    }

    suspend fun getShkKpn(
        OWNCD1: String,
        OWNCD2: String,
        REGNO: String,
        BARCD1: String,
        BARCD2: String
    ): STSHKKPF? {
        // Same pattern again against the Shk table, with a nullable STSHKKPF result.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getShkKpnYoteiInfo(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
        }.await()
    }

    // 予定商品リスト
    fun getShohinList(
        GYMNO: String,
        arg1: String,
        arg2: String,
        arg3: String,
        arg4: String,
        arg5: String,
        arg6: String,
        arg7: String
    ): LiveData<List<ShohinListRec>> {
        // The number of arguments used depends on the code: "4", "11", "21", "31" and the default
        // use three, "12" uses five, "22" six, and "5" and "32" both call getShkShohinList with
        // all seven. Unused trailing args are ignored. Any unlisted code, for example "6", reads
        // the Uri list.
        return when (GYMNO) {
            "4" -> repository.getTanShohinList(arg1, arg2, arg3).asLiveData()
            "5" -> repository.getShkShohinList(arg1, arg2, arg3, arg4, arg5, arg6, arg7).asLiveData()
            "11" -> repository.getSirKpnShohinList(arg1, arg2, arg3).asLiveData()
            "12" -> repository.getSirShohinList(arg1, arg2, arg3, arg4, arg5).asLiveData()
            "21" -> repository.getIdoKpnShohinList(arg1, arg2, arg3).asLiveData()
            "22" -> repository.getIdoShohinList(arg1, arg2, arg3, arg4, arg5, arg6).asLiveData()
            "31" -> repository.getShkKpnShohinList(arg1, arg2, arg3).asLiveData()
            "32" -> repository.getShkShohinList(arg1, arg2, arg3, arg4, arg5, arg6, arg7).asLiveData()
            else -> repository.getUriShohinList(arg1, arg2, arg3).asLiveData()
        }
    }


    // GYMNO selects which table's check counts are reset
    suspend fun resetKenpinsu(
        GYMNO:String,
        OWNCD1:String,
        OWNCD2:String,
        REGNO:String
    ){
        // Only "11", "21" and "31" have a reset. Other codes leave the tables untouched and return
        // once the empty job finishes.
        viewModelScope.launch(Dispatchers.IO){
            when(GYMNO){
                "11"->{
                    repository.setSirKpnReset(OWNCD1,OWNCD2,REGNO)
                }
                "21"->{
                    repository.setIdoKpnReset(OWNCD1,OWNCD2,REGNO)
                }
                "31"->{
                    repository.setShkKpnReset(OWNCD1,OWNCD2,REGNO)
                }
            }

        }.join()

    }

    suspend fun setKenpinsu(
        GYMNO:String,
        OWNCD1:String,
        OWNCD2:String,
        REGNO:String,
        BARCD1:String,
        BARCD2:String,
        CHKQTY:Int,
        TERMNO:Int

    ){
        // CHKQTY and TERMNO are passed unchanged to the table chosen by GYMNO. As with
        // resetKenpinsu, only the three kpn codes write anything.
        viewModelScope.launch(Dispatchers.IO){
            when(GYMNO){
                "11"-> {
                    repository.setSirKpnKenpinsu(
                        OWNCD1,
                        OWNCD2,
                        REGNO,
                        BARCD1,
                        BARCD2,
                        CHKQTY,
                        TERMNO
                    )
                }
                "21"->{
                    repository.setIdoKpnKenpinsu(
                        OWNCD1,
                        OWNCD2,
                        REGNO,
                        BARCD1,
                        BARCD2,
                        CHKQTY,
                        TERMNO
                    )
                }
                "31"->{
                    repository.setShkKpnKenpinsu(
                        OWNCD1,
                        OWNCD2,
                        REGNO,
                        BARCD1,
                        BARCD2,
                        CHKQTY,
                        TERMNO
                    )
                }
            }

        }.join()
    }

    // The caller waits until the deletion has finished
    suspend fun delShohinList(
        GYMNO: String,
        key1:String,key2:String,key3:String,key4:String,key5:String,key6:String,key7:String
    ){
        // The key count depends on the code: three for "4" and the default, five for "12", six for
        // "22", seven for "5" and "32". Any other code, including "11", reaches the else branch
        // and deletes from STSHPF.
        viewModelScope.launch(Dispatchers.IO){
            when(GYMNO){
                "4"->{
                    repository.delSTJTNFbyCode(key1,key2,key3)
                }
                "5"->{
                    repository.delSTSHKFbyCode(key1,key2,key3,key4,key5,key6,key7)
                }
                "12"->{
                    repository.delSTSNYKFbyCode(key1,key2,key3,key4,key5)
                }
                "22"->{
                    repository.delSTINYKFbyCode(key1,key2,key3,key4,key5,key6)
                }
                "32"->{
                    repository.delSTSHKFbyCode(key1,key2,key3,key4,key5,key6,key7)
                }
                else->{
                    repository.delSTSHPFbyCode(key1,key2,key3)
                }
            }
        }.join()
    }
    /**
     * Each ROWID getter reads from one fixed table by row id and returns the repository's nullable
     * record unchanged. The five getters differ only in the table they read.
     */
    suspend fun getSirKinSu(ROWID: Int):STSNYKF?{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getSirKinSu(ROWID)
        }.await()
    }
    suspend fun getIdoKinSu(ROWID: Int):STINYKF?{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getIdoKinSu(ROWID)
        }.await()
    }
    suspend fun getShkKinSu(ROWID: Int):STSHKF?{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getShkKinSu(ROWID)
        }.await()
    }
    suspend fun getTanKinSu(ROWID: Int):STJTNF?{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getTanKinSu(ROWID)
        }.await()
    }
    suspend fun getUriKinSu(ROWID: Int):STSHPF?{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getUriKinSu(ROWID)
        }.await()
    }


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
        // kin1 reaches the repository only for "12" and "32". The default branch passes kin2 and
        // flg but not kin1, and "4", "5" and "22" pass just rowId and chkQty. "5" and "32" both
        // target STSHKF, through different setters.
        this.viewModelScope.launch(Dispatchers.IO) {
            when(gymNo) {
                "4"  -> {   // STJTNF
                    repository.setTanKinSu(rowId, chkQty)
                }
                "5"  -> {   // STSHKF
                    repository.setShkKinSuIdo(rowId, chkQty)
                }
                "12" -> {   // STSNYKF
                    repository.setSirKinSu(rowId, kin1, kin2, chkQty)
                }
                "22" -> {   // STINYKF
                    repository.setIdoKinSu(rowId, chkQty)
                }
                "32" -> {   // STSHKF（ＫＮＴ稼働数）
                    repository.setShkKinSuShk(rowId, kin1, kin2, chkQty)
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
        // Deletes by row id from the table chosen by gymNo. "5" and "32" both remove from STSHKF,
        // and any unlisted code removes from STSHPF.
        this.viewModelScope.launch(Dispatchers.IO) {
            when (gymNo) {
                "4" -> { repository.delSTJTNFbyID(rowId) }      // STJTNF
                "5" -> { repository.delSTSHKFbyID(rowId) }      // STSHKF（移動入力・出力）
                "12" -> { repository.delSTSNYKFbyID(rowId) }    // STSNYKF
                "22" -> { repository.delSTINYKFbyID(rowId) }    // STINYKF
                "32" -> { repository.delSTSHKFbyID(rowId) }     // STSHKF（ＫＮＴ仕入）
                else -> { repository.delSTSHPFbyID(rowId) }     // STSHPF
            }
        }.join()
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
        // Starts as an empty NykShohinKinSu, which is what the caller receives if no branch
        // assigns it.
        var rtnRec = NykShohinKinSu()
        // The coroutine replaces rtnRec rather than filling it in. Reading it after join() sees
        // that assignment, because join waits for the job to complete. Argument counts per code
        // match getShohinList.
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
        // Nine flags, indexed as set below. Each starts false and turns true only when its count
        // query returns more than zero.
        val exist = arrayOf(false, false, false, false, false, false, false, false, false)

        this.viewModelScope.launch(Dispatchers.IO) {
            // gymNo "8" switches the header checks at indexes 0, 2 and 4 to their Del queries. Any
            // other value, including the default empty string, uses the Snd queries. The checks at
            // 1, 3, 5, 6, 7 and 8 ignore gymNo.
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

            // Indexes 5 and 7 both come from STSHKF, one through its Shk count and one through its
            // Ido count.
            if (repository.getSTSHKF1stIdo() > 0) exist[7] = true    // 在庫

            if (repository.getSTSHPF1st() > 0) exist[8] = true    // 発注データ
        }.join()
        return exist
    }

    /**
     * ＳＱＬｉｔｅ　エクスポート　サーバー転送
     */
    suspend fun getExportData(tblID : String) = when(tblID){
        "STJTNF" -> viewModelScope.async(Dispatchers.IO){repository.getSTJTNFExp()}.await()
        "STSHPF" -> viewModelScope.async(Dispatchers.IO){repository.getSTSHPFExp()}.await()
        "STSHKF-1" -> viewModelScope.async(Dispatchers.IO){repository.getSTSHKFExpShk()}.await()
        "STSHKF-2" -> viewModelScope.async(Dispatchers.IO){repository.getSTSHKFExpIdo()}.await()
        "STSHKKPF" -> viewModelScope.async(Dispatchers.IO){repository.getSTSHKKPFExp()}.await()
        "STINYKF" -> viewModelScope.async(Dispatchers.IO){repository.getSTINYKFExp()}.await()
        "STSNYKF" -> viewModelScope.async(Dispatchers.IO){repository.getSTSNYKFExp()}.await()
        "STINYKKPF" -> viewModelScope.async(Dispatchers.IO){repository.getSTINYKKPFExp()}.await()
        "STSNYKKPF" -> viewModelScope.async(Dispatchers.IO){repository.getSTSNYKKPFExp()}.await()
        else -> emptyList<Any>()
    }

    /**
     * Returns once the send flag is written, so a caller can re-read the tables at once.
     */
    suspend fun setExpDataSndflg(tblID : String) {
        // STSHKF has two keys, "STSHKF-1" for its Shk rows and "STSHKF-2" for its Ido rows, the
        // same split getExportData uses. An unknown tblID returns from the launch block without
        // any write.
        viewModelScope.launch(Dispatchers.IO) {
            when(tblID){
                "STJTNF" -> repository.setSTJTNFSndflg()
                "STSHPF" -> repository.setSTSHPFSndflg()
                "STSHKF-1" -> repository.setSTSHKFSndflgShk()
                "STSHKF-2" -> repository.setSTSHKFSndflgIdo()
                "STSHKKPF" -> repository.setSTSHKKPFSndflg()
                "STINYKF" -> repository.setSTINYKFSndflg()
                "STSNYKF" -> repository.setSTSNYKFSndflg()
                "STINYKKPF" -> repository.setSTINYKKPFSndflg()
                "STSNYKKPF" -> repository.setSTSNYKKPFSndflg()
                else -> return@launch
            }
        }.join()
    }



    //================= delflg‚ÌÝ’è ======================
    // Returns once the flag update has finished
    suspend fun setExpDataDelflg(tblID :String?) {
        // Uses the same tblID keys as setExpDataSndflg. A null or unknown tblID matches the empty
        // else, so nothing is written.
        viewModelScope.launch(Dispatchers.IO){
            when (tblID) {
                "STJTNF" -> repository.setSTJTNFDelflg()
                "STSHPF" -> repository.setSTSHPFDelflg()
                "STSHKF-1" -> repository.setSTSHKFDelflgShk()
                "STSHKF-2" -> repository.setSTSHKFDelflgIdo()
                "STSHKKPF" -> repository.setSTSHKKPFDelflg()
                "STINYKF" -> repository.setSTINYKFDelflg()
                "STSNYKF" -> repository.setSTSNYKFDelflg()
                "STINYKKPF" -> repository.setSTINYKKPFDelflg()
                "STSNYKKPF" -> repository.setSTSNYKKPFDelflg()
                else -> {}
            }
        }.join()
    }

    //================= ƒf[ƒ^íœ ======================
    // Returns once the deletion has finished
    suspend fun delKpnData(btnNo: Int) {
        // btnNo 12, 22 and 32 each clear a header (*KPF) table first and then its detail table,
        // one after the other in one IO job. Any other number does nothing.
        viewModelScope.launch(Dispatchers.IO) {
            when (btnNo) {
                12 -> {
                    repository.delSTSNYKKPF()
                    repository.delSTSNYKF()
                }
                22 -> {
                    repository.delSTINYKKPF()
                    repository.delSTINYKF()
                }
                32 -> {
                    repository.delSTSHKKPF()
                    repository.delSTSHKF()
                }
            }
        }.join()
    }

    //================= “ü‰×‚Ì“Á’è•”•iŠmF  ======================
     suspend fun getKpnExist(
        btnNo: Int,
        ownCd1: String,
        ownCd2: String,
        regNo: String,
        barCd1: String,
        barCd2: String,
    ) : Boolean {
        // Stays false for an unknown btnNo and for a zero count. Only a count above zero sets it.
        var rtnValue = false
        viewModelScope.launch(Dispatchers.IO) {
            when (btnNo) {
                12 -> {
                    val cnt = repository.getSirKpn1st(
                        ownCd1, ownCd2, regNo, barCd1, barCd2
                    )
                    if (cnt > 0) {
                        rtnValue = true
                    }
                }
                22 -> {
                    val cnt = repository.getIdoKpn1st(
                        ownCd1, ownCd2, regNo, barCd1, barCd2
                    )
                    if (cnt > 0) {
                        rtnValue = true
                    }
                }
                32 -> {
                    val cnt = repository.getShkKpn1st(
                        ownCd1, ownCd2, regNo, barCd1, barCd2
                    )
                    if (cnt > 0) {
                        rtnValue = true
                    }
                }
            }

        }.join()

        return rtnValue
    }

    //================= “ü‰×‚Ì“Á’è•”•iw¦”XV  ======================
    suspend fun updKpnSijisu(
        btnNo: Int,
        ownCd1: String,
        ownCd2: String,
        regNo: String,
        barCd1: String,
        barCd2: String,
        chkQty: Int
    ) {
        // Writes chkQty to the entry matched by the five keys, in the header table chosen by
        // btnNo. An unknown btnNo writes nothing.
        viewModelScope.launch(Dispatchers.IO) {
            when (btnNo) {
                12 -> {
                        repository.updSirKpnSijisu (
                            ownCd1, ownCd2, regNo, barCd1, barCd2, chkQty
                        )
                }
                22 -> {
                    repository.updIdoKpnSijisu(
                        ownCd1, ownCd2, regNo, barCd1, barCd2, chkQty
                    )
                }
                32 -> {
                    repository.updShkKpnSijisu(
                        ownCd1, ownCd2, regNo, barCd1, barCd2, chkQty
                    )
                }
            }

        }.join()

    }

    //================= “ü‰×“Á’è•”•in”•s’è  ======================
    suspend fun getKpnAll(
        btnNo :Int
    ) : List<KpnKeyRec> {
        var rtnData:List<KpnKeyRec> = listOf()
        viewModelScope.launch(Dispatchers.IO) {
            // The when is used as an expression, so rtnData is assigned once. A btnNo outside 12,
            // 22 and 32 yields an empty list, which looks the same as a table with no rows.
            rtnData = when (btnNo) {
                12 -> repository.selectAllSTSNYKKPF()
                22 -> repository.selectAllSTINYKKPF()
                32 -> repository.selectAllSTSHKKPF()
                else -> listOf()
            }
        }.join()

        return rtnData
    }
    //================= “ü‰×“Á’è•”•iíœ  ======================
    suspend fun delKpnData(
        btnNo: Int,
        ownCd1: String,
        ownCd2: String,
        regNo: String,
        barCd1: String,
        barCd2: String,
    ): Unit {
        // Overload of delKpnData that removes only the entries matching the five keys, and only
        // from the header table. The one-argument form instead clears both the header and the
        // detail table.
        viewModelScope.launch(Dispatchers.IO) {
            when (btnNo) {
                12 -> {
                    repository.delSTSNYKKPF(
                        ownCd1, ownCd2, regNo, barCd1, barCd2
                    )
                }
                22 -> {
                    repository.delSTINYKKPF(
                        ownCd1, ownCd2, regNo, barCd1, barCd2
                    )
                }
                32 -> {
                    repository.delSTSHKKPF(
                        ownCd1, ownCd2, regNo, barCd1, barCd2
                    )
                }
            }
        }.join()
    }

    suspend fun getTokskExist(
        ): Boolean {
        var exist = false

        val job = viewModelScope.launch(Dispatchers.IO) {
            // The repository result is nullable, and !! asserts it is present. Only a list with at
            // least one element sets exist.
            if (repository.getTokskExist()?.size!! > 0) {
                exist = true
            }
        }

        job.join()

        return exist
    }

    suspend fun getShohinInfo(
        barcd1: String
        ,barcd2: String
    ): PDSHOM {

        // Returns the first matching row. When nothing matches it returns a default-constructed
        // PDSHOM, so callers have to inspect its fields rather than test for null.
        var shohinInfoRec = PDSHOM()
        val job = viewModelScope.launch (Dispatchers.IO){
            val shohinInfo = repository.getShohinInfo(barcd1, barcd2)
            if (shohinInfo.count() > 0) {
                shohinInfoRec = shohinInfo[0]
            }
        }
        // join suspends the caller until the coroutine has finished, so shohinInfoRec is read only
        // after any assignment.
        job.join()

        return shohinInfoRec
    }

    suspend fun getSiiresakiInfo(
        sircd: String = ""
        ,search: String = ""
    ): List<PDSIRM> {

        var siiresakiInfoRec: List<PDSIRM> = emptyList()

        val job = viewModelScope.launch(Dispatchers.IO) {
            // sircd takes priority: a non-empty code looks up by code and search is ignored. With
            // both empty, the whole table is read; otherwise the search condition is used. For
            // example, ("", "abc") runs getSIRMCond("abc").
            if (sircd != "")
                siiresakiInfoRec = repository.getSIRMbyCode(sircd)
            else if (search == "")
                siiresakiInfoRec = repository.getSIRM()
            else
                siiresakiInfoRec = repository.getSIRMCond(search)
        }

        job.join()

        return siiresakiInfoRec
    }

    suspend fun getTokuisakiInfo(
        tokcd1: String = ""
        ,tokcd2: String = ""
        ,idousakiFlg: Boolean = false
    ): PDTOKM {

        var tokuisakiInfoRec = PDTOKM()
        val job = viewModelScope.launch (Dispatchers.IO){
            // idousakiFlg picks the Ido variant of the lookup. Either way only the first row is
            // kept, and an empty result leaves the default PDTOKM.
            val tokuisakiInfoIdo = if (idousakiFlg)
                                    repository.getTokuisakiInfoIdo(tokcd1, tokcd2)
                                else
                                    repository.getTokuisakiInfo(tokcd1, tokcd2)
            if (tokuisakiInfoIdo.count() > 0) {
                tokuisakiInfoRec = tokuisakiInfoIdo[0]
            }
        }
        job.join()

        return tokuisakiInfoRec
    }

    suspend fun getTokuisakiList(
        idousakiFlg: Boolean
        ,search: String
        ,exclCode1: String
        ,exclCode2: String
    ): List<PDTOKM> {

        var tokuisakiInfoRec: List<PDTOKM> = emptyList()

        val job = viewModelScope.launch(Dispatchers.IO) {
            // An empty search returns the full list and ignores exclCode1 and exclCode2. The
            // exclusion codes reach only the conditional queries.
            if (search != "")
                tokuisakiInfoRec = if (idousakiFlg)
                                        repository.getTokuisakiCondIdo(search, exclCode1, exclCode2)
                                    else
                                        repository.getTokuisakiCond(search, exclCode1, exclCode2)
            else
                tokuisakiInfoRec = if (idousakiFlg)
                                        repository.getTokuisakiListIdo()
                                    else
                                        repository.getTokuisakiList()
        }

        job.join()

        return tokuisakiInfoRec
    }

    /**
     * 得意先情報取得
     * @param tokcd1
     * @param tokcd2
     */
    suspend fun getTokuisakiInfoFull(tokcd1: String, tokcd2: String) {

        /**ログ用メソッド名取得 */
        val methodName = Thread.currentThread().stackTrace[2].methodName

        // join() suspends the caller until the query finishes and ResultCode has been posted, so
        // ResultCode is current when this function returns.
        viewModelScope.launch(Dispatchers.IO) {
            Log.d("debugTag", "[$className.$methodName] Launch.")

            try {
                val getList: List<PDTOKM>? = repository.getTokuisakiInfo(tokcd1, tokcd2)

                // ResultCode is 1 when at least one row matched, 2 when the list is empty, and -1
                // on SQLException.
                if (getList?.size!! > 0) {
                    // postValue is used because this block runs on an IO thread, where
                    // LiveData.setValue would throw. When several rows match, only the first is
                    // kept.
                    TokuisakiInfo.postValue(getList!![0])
                    ResultCode.postValue(DBIO_SUCCESS)
                } else {
                    ResultCode.postValue(DBIO_NODATA)
                    Log.d("debugTag", "[$className.$methodName] Empty Exit.")
                }
            } catch (e: SQLException) {
                // Recomputed from the IO thread's stack, so it can differ from the outer
                // methodName captured on the caller's thread.
                val methodName = Thread.currentThread().stackTrace[2].methodName
                Log.d("debugTag", "[$className.$methodName] DBIO Error!!.")
                Log.d("debugTag", "[$className.$methodName] ${e.message}.")
                // DBIO_ERRSEL is posted only for SQLException; other exception types are not
                // caught by this try.
                ResultCode.postValue(DBIO_ERRSEL)
            }

        }.join()
    }

    /**
     * STSNYKFデータ追加
     * @param insRec
     */
    suspend fun insSTSNYKF(insRec: STSNYKF) {
        // Each ins* wrapper for a detail table inserts one record and suspends until the insert
        // has run; none of them returns a value.
        viewModelScope.launch(Dispatchers.IO) {
            repository.insSTSNYKF(insRec)
        }.join()
    }

    /**
     * STINYKFデータ追加
     * @param insRec
     */
    suspend fun insSTINYKF(insRec: STINYKF) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insSTINYKF(insRec)
        }.join()
    }
    /**
     * STSHKFデータ追加
     * @param insRec
     */
    suspend fun insSTSHKF(insRec: STSHKF) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insSTSHKF(insRec)
        }.join()
    }
    /**
     * STJTNFデータ追加
     * @param insRec
     */
    suspend fun insSTJTNF(insRec: STJTNF) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insSTJTNF(insRec)
        }.join()
    }
    /**
     * STSHPFデータ追加
     * @param insRec
     */
    suspend fun insSTSHPF(insRec: STSHPF) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insSTSHPF(insRec)
        }.join()
    }

    /**
     * PDSHOMデータ全件削除
     */
    suspend fun delAllPDSHOM() {
        // Clearing and inserting are separate calls with no shared transaction in this class. A
        // caller that runs delAllPDSHOM and then insPDSHOM leaves the table empty between the two.
        viewModelScope.launch(Dispatchers.IO) {
            repository.delAllPDSHOM()
        }.join()
    }
    /**
     * PDSHOMデータ追加
     * @param insRec
     */
    suspend fun insPDSHOM(
        insRec: List<PDSHOM>
    ): List<Long> {
        // Returns whatever list repository.insPDSHOM produces for the batch, passed through await
        // unchanged.
        return viewModelScope.async(Dispatchers.IO) {
            return@async repository.insPDSHOM(insRec)
        }.await()
    }

    /**
     * 得意先マスタ全件削除
     */
    suspend fun delAllPDTOKM() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.delAllPDTOKM()
        }.join()
    }
    /**
     * 得意先マスタ追加
     * @param insRec
     */
    suspend fun insPDTOKM(
        insRec: List<PDTOKM>
    ): List<Long> {
        return viewModelScope.async(Dispatchers.IO) {
            return@async repository.insPDTOKM(insRec)
        }.await()
    }

    /**
     * The PDSIRM, PDTNTM and *KPF methods below share this shape: delAll* waits through
     * launch/join, list inserts return the repository's List<Long> through async/await, and
     * single-record inserts return nothing.
     */
    suspend fun delAllPDSIRM() {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.delAllPDSIRM()
        }
        job.join()
    }

    suspend fun insPDSIRM(insRec: List<PDSIRM>): List<Long> {
        val job = viewModelScope.async(Dispatchers.IO) {
            return@async repository.insPDSIRM(insRec)
        }
        return job.await()
    }


    //担当者マスタINSERT用
    suspend fun delAllPDTNTM() {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.delAllPDTNTM()
        }
        job.join()
    }

    suspend fun insPDTNTM(insRec: List<PDTNTM>): List<Long> {
        val job = viewModelScope.async(Dispatchers.IO) {
            return@async repository.insPDTNTM(insRec)
        }
        return job.await()
    }


    /**
     * The header-table loaders take one record per call, so filling a table means one suspending
     * call per row.
     */
    suspend fun delAllSTSNYKKPF() {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.delAllSTSNYKKPF()
        }
        job.join()
    }

    suspend fun insSTSNYKKPF(insRec: STSNYKKPF) {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.insSTSNYKKPF(insRec)
        }
        job.join()
    }

    suspend fun delAllSTINYKKPF() {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.delAllSTINYKKPF()
        }
        job.join()
    }

    suspend fun insSTINYKKPF(insRec: STINYKKPF) {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.insSTINYKKPF(insRec)
        }
        job.join()
    }

    suspend fun delAllSTSHKKPF() {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.delAllSTSHKKPF()
        }
        job.join()
    }

    suspend fun insSTSHKKPF(insRec: STSHKKPF) {
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.insSTSHKKPF(insRec)
        }
        job.join()
    }

    //担当者名取得
    suspend fun getTantoName(TNTCD: String): PDTNTM {
        var rtnRec: PDTNTM = PDTNTM()
        var job = viewModelScope.launch(Dispatchers.IO) {
            // A null from getTNTM becomes a default PDTNTM, so the caller always gets a non-null
            // record, and an unknown TNTCD looks like an empty one.
            rtnRec = repository.getTNTM(TNTCD) ?: PDTNTM()
        }
        job.join()
        return rtnRec
    }
}
