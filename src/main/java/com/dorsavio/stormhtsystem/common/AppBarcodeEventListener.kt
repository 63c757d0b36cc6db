/*
 * Scanner SDK event listener with an added callback for error messages.
 */
package com.dorsavio.stormhtsystem.common

import com.ralvotec.scannersdk.EventListener

interface AppBarcodeEventListener : EventListener {
    fun onError(msg:String)
}
