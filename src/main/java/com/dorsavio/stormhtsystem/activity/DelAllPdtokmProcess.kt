/*
 * Forwards to delAllPDTOKM on the view model, which the Lazy resolves on first access.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel

suspend fun delAllPdtokmProcess(vModel: Lazy<myDBViewModel>) {
    vModel.value.delAllPDTOKM()
}
