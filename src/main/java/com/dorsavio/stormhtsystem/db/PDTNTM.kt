package com.dorsavio.stormhtsystem.db

/**
 * TNTCD is never null, TNTNM may be; both default to empty strings.
 */
data class PDTNTM(
    var TNTCD: String = "",
    var TNTNM: String? = "",
){ }
