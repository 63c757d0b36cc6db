/*
 * Suspends while inserting one STSHKKPF record via the view model; reading value initializes the
 * lazy view model if needed.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel

/**
 * STSHKKPF のレコードを ViewModel 経由で登録する。
 */
suspend fun insertShipmentRecord(
    viewModel: Lazy<myDBViewModel>,
    element: STSHKKPF,
) {
    viewModel.value.insSTSHKKPF(element)
}
