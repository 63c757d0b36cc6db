package com.dorsavio.stormhtsystem.db

/**
 * SIRCD is never null, SIRNM may be; equality compares both fields.
 */
data class PDSIRM(
    var SIRCD: String = "",
    var SIRNM: String? = "",
){ }
