/*
 * Holds the five-part key of one plan-table row.
 */
package com.dorsavio.stormhtsystem.db

data class KpnKeyRec(
	var OWNCD1 : String = "",
	var OWNCD2 : String = "",
	var REGNO : String = "",
	var BARCD1 : String = "",
	var BARCD2 : String = "",
)
