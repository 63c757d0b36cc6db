package com.dorsavio.stormhtsystem.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTNTM
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class myDBViewModel : ViewModel() {

    /**
     * Must be assigned before any method here runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: myDBRepository

    suspend fun delAllPDSIRM() {
        // join suspends the caller until the delete finishes, so a following insert never overlaps
        // it. A failure inside launch is not rethrown by join.
        val job = viewModelScope.launch(Dispatchers.IO) {
            repository.delAllPDSIRM()
        }
        job.join()
    }

    suspend fun insPDSIRM(insRec: List<PDSIRM>): List<Long> {
        // Unlike join, await rethrows a repository failure to the caller.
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
        // Starts empty so a null lookup still returns a record, never null.
        var rtnRec: PDTNTM = PDTNTM()
        var job = viewModelScope.launch(Dispatchers.IO) {
            rtnRec = repository.getTNTM(TNTCD) ?: PDTNTM()
        }
        // rtnRec is written on the IO thread; reading it only after join ensures the result is
        // visible here.
        job.join()
        return rtnRec
    }
}
