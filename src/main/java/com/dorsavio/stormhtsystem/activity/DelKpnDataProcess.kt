/*
 * Passes btnNo unchanged to delKpnData on the lazily resolved view model.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel

suspend fun delKpnDataProcess(vModel: Lazy<myDBViewModel>, btnNo: Int) {
    vModel.value.delKpnData(btnNo)
}
