package com.dorsavio.stormhtsystem.ui

import android.database.SQLException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Wraps repository reads and writes so that each one runs on Dispatchers.IO inside viewModelScope.
 * Pending work is cancelled when the ViewModel is cleared.
 */
class myDBViewModel : ViewModel() {

    private val repository: myDBRepository

    /**Log用のクラス情報 */
    private val className: String

    /**得意先情報 */
    var TokuisakiInfo: MutableLiveData<PDTOKM>

    /**
     * 得意先情報取得
     * @param tokcd1
     * @param tokcd2
     */
    suspend fun getTokuisakiInfoFull(tokcd1: String, tokcd2: String) {

        /**ログ用メソッド名取得 */
        val methodName = Thread.currentThread().stackTrace[2].methodName

        // join() suspends the caller until the query finishes and resultCode has been posted, so
        // resultCode is current when this function returns.
        viewModelScope.launch(Dispatchers.IO) {
            Log.d("debugTag", "[$className.$methodName] Launch.")

            try {
                val getList: List<PDTOKM>? = repository.getTokuisakiInfo(tokcd1, tokcd2)

                // resultCode is 1 when at least one row matched, 2 when the list is empty, and -1
                // on SQLException.
                if (getList?.size!! > 0) {
                    // This block runs off the main thread, so postValue is used here. Only the
                    // first matching row is published.
                    TokuisakiInfo.postValue(getList!![0])
                    resultCode.postValue(1)
                } else {
                    resultCode.postValue(2)
                    Log.d("debugTag", "[$className.$methodName] Empty Exit.")
                }
            } catch (e: SQLException) {
                val methodName = Thread.currentThread().stackTrace[2].methodName
                Log.d("debugTag", "[$className.$methodName] DBIO Error!!.")
                Log.d("debugTag", "[$className.$methodName] ${e.message}.")
                resultCode.postValue(-1)
            }

        }.join()
    }

    /**
     * STSNYKFデータ追加
     * @param insRec
     */
    suspend fun insSTSNYKF(insRec: STSNYKF) {
        // Each write is joined, so calls made in sequence from one coroutine run in that order,
        // e.g. delAllPDSHOM finishes before insPDSHOM starts.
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
        // await() hands the repository's List<Long> back to the caller once the IO work completes.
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
}
