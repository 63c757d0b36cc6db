/*
 * Room entity mapping each TNTCD key to an optional TNTNM.
 */
package com.dorsavio.stormhtsystem.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PDTNTM(
    @PrimaryKey var TNTCD: String = "",
    var TNTNM: String? = "",
){ }
