/*
 * Room entity mapping each SIRCD key to an optional SIRNM.
 */
package com.dorsavio.stormhtsystem.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PDSIRM(
    @PrimaryKey var SIRCD: String = "",
    var SIRNM: String? = "",
){ }
