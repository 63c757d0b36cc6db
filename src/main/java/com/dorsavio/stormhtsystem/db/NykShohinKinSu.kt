package com.dorsavio.stormhtsystem.db

/**
 * Totals of the registered lines: SURYO = ΣCHKQTY, KIN1 = Σ上代×数量, KIN2 = Σ原価/下代/売価×数量.
 * Null when no line matches.
 */
data class NykShohinKinSu(
    var SURYO: Int? = 0,
    var KIN1: Long? = 0,
    var KIN2: Long? = 0
)
