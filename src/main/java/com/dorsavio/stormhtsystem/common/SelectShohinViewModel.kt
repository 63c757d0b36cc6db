/*
 * Holds the state of a product-selection dialog: the user enters a number in hinNo, and
 * searchPdshom queries the repository on an IO thread and posts the rows and the first row's name
 * back on the main thread. A tap on a row stores selectedItem and, after a short wait, sets
 * dialogResult to Ok, while onCancel sets it to Cancel. onCreated resets every field, so a reused
 * instance starts empty.
 */
package com.dorsavio.stormhtsystem.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.ui.myDBRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SelectShohinViewModel(internal val repository: myDBRepository) : ViewModel() {

    companion object{
        private const val LOG_TAG = "DialogVm"
    }
    enum class DialogResult{Init, Cancel, Ok}

    val hinNo: MutableLiveData<String> = MutableLiveData("")

    private val _itemList: MutableLiveData<List<PDSHOM>> = MutableLiveData(ArrayList())
    val itemList: LiveData<List<PDSHOM>> = _itemList

    val itemName: MutableLiveData<String> = MutableLiveData("")

    private val _dialogResult =  MutableLiveData(DialogResult.Init)
    /**
     * distinctUntilChanged delivers only changes, so a second Ok is not delivered unless the
     * result is reset to Init in between.
     */
    val dialogResult = _dialogResult.distinctUntilChanged()

    var selectedItem: PDSHOM? = null

    // 無視フラグ
    var ignoreObserveItemList: Boolean = false

    private val lockObj = Mutex()

    // 初期化処理
    fun onCreated(){
        // Nothing in this class sets the flag back to false, so the observer has to clear it.
        ignoreObserveItemList = true
        _itemList.value = emptyList()
        hinNo.value = ""
        itemName.value = ""
        _dialogResult.value = DialogResult.Init
        selectedItem = null
    }

    fun onClickItem(item: PDSHOM){
        // Taps are dropped while an earlier click holds the lock during its 200 ms wait, so a
        // double tap records only the first item.
        if (lockObj.isLocked)
            return
        viewModelScope.launch {
            lockObj.withLock {
                // ウェイトを入れる
                delay(200)
                // selectedItem is set before the result, so an observer reacting to Ok can already
                // read it.
                selectedItem = item
                _dialogResult.value = DialogResult.Ok
            }
        }
    }

    fun onCancel(){
        _dialogResult.value = DialogResult.Cancel
    }

    fun searchPdshom(){
        // Viewmodelなので、coroutineを開始し、suspend関数を呼び出すことが可能
        // 以降はコルーチン
        viewModelScope.launch(Dispatchers.IO){
            // 結果が取れてきて
            val tmpList = repository.getShohinInfoByHinNo(hinNo.value!!)
            // LiveData.value may only be set on the main thread, which is why the code switches
            // back.
            withContext(Dispatchers.Main) {
                // UIスレッドでセットできる
                _itemList.value = tmpList
                // An empty result clears the name, and otherwise the name comes from the first
                // row.
                itemName.value = if(tmpList.isEmpty()) "" else tmpList[0].SHONM
            }
        }
    }
}
