/*
 * Forwards to delAllPDTNTM on the view model, which the Lazy resolves on first access.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel

suspend fun delAllPdtntmProcess(vModel: Lazy<myDBViewModel>) {
    vModel.value.delAllPDTNTM()
}
