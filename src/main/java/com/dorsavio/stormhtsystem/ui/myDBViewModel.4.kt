package com.dorsavio.stormhtsystem.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Repository calls run on Dispatchers.IO inside viewModelScope, so any call still running is
 * cancelled when this ViewModel is cleared. Unknown table IDs give an empty export list.
 */
class myDBViewModel(private val repository: myDBRepository) :
ViewModel() {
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
     * Returns as soon as the update is launched; it does not wait for the send flag to be written,
     * so a caller cannot rely on the update having finished.
     */
    suspend fun setExpDataSndflg(tblID : String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown table ID updates nothing.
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
        }
    }

}
