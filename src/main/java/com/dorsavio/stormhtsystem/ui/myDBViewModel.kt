package com.dorsavio.stormhtsystem.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.NykYtiDetlRec
import com.dorsavio.stormhtsystem.db.NykYtiListRec
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.db.ShohinListRec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Routes each request by the GYMNO code to the matching Sir, Ido or Shk repository query.
 */
class myDBViewModel(private val repository: myDBRepository) : ViewModel() {
    // ローカルメンバー
    private val className = this.javaClass.simpleName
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
        // Only "11" and "21" are matched, so "31" and any unknown code both read the Shk list.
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
        return viewModelScope.async(Dispatchers.IO) {
            // Any code other than "11", "21" or "31" returns an empty NykYtiDetlRec() without a
            // repository call.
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
        return viewModelScope.async(Dispatchers.IO) {
            // Any code other than "11", "21" or "31" returns -1 without a repository call.
            when (GYMNO) {
                "11" -> repository.getSirKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
                "21" -> repository.getIdoKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
                "31" -> repository.getShkKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
                else -> -1
            }
        }.await()
    }

    suspend fun setKpnKaktei(GYMNO: String, OWNCD1: String, OWNCD2: String, REGNO: String) {
        // join() suspends the caller until the write finishes. The job belongs to viewModelScope,
        // so cancelling the caller does not stop it. Other codes do nothing.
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
    ): STSNYKKPF {
        // Runs on the IO dispatcher in viewModelScope. If the ViewModel is cleared, await() throws
        // CancellationException.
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
    ): STINYKKPF {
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
    ): STSHKKPF {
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
        // Codes "4", "11", "21", "31" and the default use arg1–arg3. "12" uses arg1–arg5, "22"
        // uses arg1–arg6, and "5" and "32" use all seven and call the same Shk query. Unused args
        // are ignored.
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


}
