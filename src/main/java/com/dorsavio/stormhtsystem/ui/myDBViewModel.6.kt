package com.dorsavio.stormhtsystem.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTOKM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each lookup runs its repository query on Dispatchers.IO in viewModelScope and waits for it, so
 * callers get the result directly.
 */
class myDBViewModel(application: Application): ViewModel() {

    private val repository: myDBRepository

    suspend fun getTokskExist(
        ): Boolean {
        var exist = false

        val job = viewModelScope.launch(Dispatchers.IO) {
            if (repository.getTokskExist()?.size!! > 0) {
                exist = true
            }
        }

        // join holds the return until the IO job has set exist. Without it the method would return
        // before the query finished and give false.
        job.join()

        return exist
    }

    suspend fun getShohinInfo(
        barcd1: String
        ,barcd2: String
    ): PDSHOM {

        // Stays an empty PDSHOM when no row matches both barcodes. Only the first match is used.
        var shohinInfoRec = PDSHOM()
        val job = viewModelScope.launch (Dispatchers.IO){
            val shohinInfo = repository.getShohinInfo(barcd1, barcd2)
            if (shohinInfo.count() > 0) {
                shohinInfoRec = shohinInfo[0]
            }
        }
        job.join()

        return shohinInfoRec
    }

    suspend fun getSiiresakiInfo(
        sircd: String = ""
        ,search: String = ""
    ): List<PDSIRM> {

        var siiresakiInfoRec: List<PDSIRM> = emptyList()

        val job = viewModelScope.launch(Dispatchers.IO) {
            // A non-empty sircd takes priority over search. With both empty, the full list is
            // returned.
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
            // idousakiFlg picks the Ido query. Either way only the first row is kept.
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
            // An empty search ignores exclCode1 and exclCode2.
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

}
