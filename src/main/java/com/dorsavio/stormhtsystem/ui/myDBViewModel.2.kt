package com.dorsavio.stormhtsystem.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Maps the work code GYMNO to repository calls and runs them on the IO dispatcher.
 */
class myDBViewModel(application: Application) :
    ViewModel() {
    private val repository:myDBRepository

    // GYMNO selects which table's check counts are reset
    suspend fun resetKenpinsu(
        GYMNO:String,
        OWNCD1:String,
        OWNCD2:String,
        REGNO:String
    ){
        // join keeps the caller suspended until the reset finishes. A GYMNO other than 11, 21 or
        // 31 matches no branch and resets nothing.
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
        // This uses the same codes as the reset. join makes the caller wait for the write, and any
        // other code writes nothing.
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

    // Deletion is started without waiting for it to finish
    suspend fun delShohinList(
        GYMNO: String,
        key1:String,key2:String,key3:String,key4:String,key5:String,key6:String,key7:String
    ){
        viewModelScope.launch(Dispatchers.IO){
            when(GYMNO){
                "4"->{
                    repository.delSTJTNFbyCode(key1,key2)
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
                    // Codes 5 and 32 run the same STSHKF delete with all seven keys.
                    repository.delSTSHKFbyCode(key1,key2,key3,key4,key5,key6,key7)
                }
                else->{
                    // Any code other than 4, 5, 12, 22 or 32 falls through to the STSHPF delete,
                    // so an unrecognised code still deletes rows there by key1 to key3.
                    repository.delSTSHPFbyCode(key1,key2,key3)
                }
            }
        }
    }
    suspend fun getSirKinSu(ROWID: Int):STSNYKF{
        // This runs in viewModelScope, not the caller's scope, so clearing the ViewModel cancels
        // it and await throws CancellationException.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getSirKinSu(ROWID)
        }.await()
    }
    suspend fun getIdoKinSu(ROWID: Int):STINYKF{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getIdoKinSu(ROWID)
        }.await()
    }
    suspend fun getShkKinSu(ROWID: Int):STSHKF{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getShkKinSu(ROWID)
        }.await()
    }
    suspend fun getTanKinSu(ROWID: Int):STJTNF{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getTanKinSu(ROWID)
        }.await()
    }
    suspend fun getUriKinSu(ROWID: Int):STSHPF{
        return viewModelScope.async(Dispatchers.IO) {
            repository.getUriKinSu(ROWID)
        }.await()
    }

}
