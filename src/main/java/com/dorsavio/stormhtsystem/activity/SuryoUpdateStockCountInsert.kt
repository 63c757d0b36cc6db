/*
 * Suspends while inserting one STINYKKPF record via the view model; reading value initializes the
 * lazy view model if needed.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel

/**
 * STINYKKPF のレコードを ViewModel 経由で登録する。
 */
suspend fun insertStockCountRecord(
    viewModel: Lazy<myDBViewModel>,
    element: STINYKKPF,
) {
    viewModel.value.insSTINYKKPF(element)
}
