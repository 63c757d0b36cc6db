/*
 * Holds the FTP screen's state: request codes, result keys, transfer type, paths and one
 * FtpRepository whose result fields persist between transfers. repositoryResult is a LiveData of
 * Bundle for publishing outcomes. onInitLocalData clears only the message, file ID and local path,
 * leaving remoteFilePath, shopCd and ftpType.
 */
package com.dorsavio.stormhtsystem.activity.ftpprocess

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class FtpViewModel(app: Application) : AndroidViewModel(app) {
    val list: List<String>? = null
    /**
     * Key names for entries in a result Bundle.
     */
    val RESULT_ID = "RESULT_ID"
    val RESULT_MSG = "RESULT_MSG"
    val RESULT_REQ = "RESULT_REQ"
    /**
     * The request codes are distinct integers from 1 to 15; the three FTP codes are 13 to 15.
     */
    val REQ_ENTRY = 1
    val REQ_UPDATE = 2
    val REQ_COUNT = 3
    val REQ_SELECT_ALL_ID = 4
    val REQ_SELECT_ALL_SUU_DESC = 5
    val REQ_SELECT_HEAD_NUM = 6
    val REQ_SELECT_JAN = 7
    val REQ_SELECT_INST = 8
    val REQ_SELECT_SUM_HEAD_NUM = 9
    val REQ_ITEM_INFO = 10                  // 商品情報
    val REQ_SENDFILE_HISC = 11
    val REQ_SELECT_MAX_HEADNUM = 12
    val REQ_SENDFILE_FTP = 13               // Request code for FTP
    val REQ_RECVFILE_FTP = 14               // Request code for FTP
    val REQ_SENDLOG_FTP = 15                // Request code for FTP
    /**
     * Nullable and starts at -1, which matches none of the REQ_ codes.
     */
    var ftpType: Int? = -1                                              // FTP種類
    var strMessage   = ""   // 発生メッセージ
    var remoteFilePath = ""
    var localFilePath = ""
    var strFileId    = ""
    var shopCd    = ""

    /**
     * There is one repository per ViewModel, so its status fields reflect whichever transfer ran
     * last.
     */
    val repository: FtpRepository = FtpRepository()
    var repositoryResult: MutableLiveData<Bundle> = MutableLiveData()

    /*
     * ローカルデータの初期化
     */
    fun onInitLocalData() {
        strMessage = ""
        strFileId = ""
        localFilePath = ""
    }

    private val viewModel: FtpViewModel
        get() = this

    fun init() {
    }
}
