package com.dorsavio.stormhtsystem.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.KpnKeyRec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class myDBViewModel(
    application: Application
) : ViewModel() {
    private val repository = myDBRepository(application)


    //================= delflg‚ÌÝ’è ======================
    // Starts the flag update in the background and returns without waiting for it
    suspend fun setExpDataDelflg(tblID :String?) {
        viewModelScope.launch(Dispatchers.IO){
            // A null or unlisted tblID matches no branch, so nothing is updated. STSHKF takes two
            // ids, "-1" and "-2", which call different repository updates.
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
        }
    }

    //================= ƒf[ƒ^íœ ======================
    // Starts the deletion in the background and returns without waiting for it
    suspend fun delKpnData(btnNo: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each button number uses the same table family in every method here: 12 is STSNYK, 22
            // is STINYK and 32 is STSHK. The KPF table is always cleared first, and any other
            // number deletes nothing.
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
        }
    }

    //================= “ü‰×‚Ì“Á’è•”•iŠmF  ======================
     suspend fun getKpnExist(
        btnNo: Int,
        ownCd1: String?,
        ownCd2: String?,
        regNo: String?,
        barCd1: String?,
        barCd2: String?,
    ) : Boolean {
        var rtnValue = false
        // join() makes the caller wait until the query has set rtnValue. If viewModelScope is
        // cancelled when the ViewModel is cleared, the job stops and false is returned.
        viewModelScope.launch(Dispatchers.IO) {
            when (btnNo) {
                12 -> {
                    val cnt = repository.getSirKpn1st(
                        ownCd1, ownCd2, regNo, barCd1, barCd2
                    )
                    // Any matching row counts as existing. An unmatched btnNo skips every branch
                    // and leaves false.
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
        ownCd1: String?,
        ownCd2: String?,
        regNo: String?,
        barCd1: String?,
        barCd2: String?,
        chkQty: Int
    ) {
        // Unlike the delflg and bulk-delete calls, this waits for the update, so the caller
        // resumes only after it has finished.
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
        // If btnNo is not 12, 22 or 32, or the job is cancelled, this empty list is returned.
        var rtnData:List<KpnKeyRec> = listOf()
        viewModelScope.launch(Dispatchers.IO) {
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
        ownCd1: String?,
        ownCd2: String?,
        regNo: String?,
        barCd1: String?,
        barCd2: String?,
    ): Unit {
        // Only rows matching all five keys are deleted, and the call waits until the deletion
        // ends.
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
}
