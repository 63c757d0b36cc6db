package com.dorsavio.stormhtsystem.common

//結果を送り返すインタフェース
interface AlertDialogFragmentResultLister {
    //クリックした結果を渡す＋リクエストコードも渡す
    fun onAlertDialogFragmentResult(requestCode: Int?, resultCode: Int?, data: Any?)
}
