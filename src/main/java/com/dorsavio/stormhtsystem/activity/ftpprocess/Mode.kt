/*
 * Three job modes, each with a fixed rawValue from 0 to 2.
 */
package com.dorsavio.stormhtsystem.activity.ftpprocess

enum class Mode(val rawValue: Int) {
    MODE_JOB_START ( 0 ),
    MODE_RCV_MASTER ( 1 ),
    MODE_RCV_APP ( 2 )
}
