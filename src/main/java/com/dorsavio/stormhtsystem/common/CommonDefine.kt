/*
 * Shared constants for the app: a log tag, the double-click interval in milliseconds, database
 * result codes, an intent extra key, the preferences and SQLite file names, and background colours
 * as #AARRGGBB strings.
 */
package com.dorsavio.stormhtsystem.common

// 型定義
// ----- debugTag
const val DEBUGTAG = "debugTag"

// ----- Double Click time interval
const val DBLCLICK_INTVL = 600L

// ----- dataBaseIO返却値
const val DBIO_ERRSEL = -1
/**
 * Failure codes are negative and non-failure codes are zero or above, so a result below zero means
 * an error.
 */
const val DBIO_ERRINS = -2
const val DBIO_ERRUPD = -3
const val DBIO_ERRDEL = -4
const val DBIO_NOP = 0
const val DBIO_SUCCESS = 1
const val DBIO_NODATA = 2

// ----- Activity間フィルバスキー
const val EXTRA_MESSAGE = "com.dorsavio.stormhtsystem.stormHTsystem.ExMessage"

// ----- sharedPreference キー
const val PREFFILE = "stormHTsystem.settings.preference"

// ----- sQliteDB ファイル名
const val DATABASEFILE = "stormHTSystem.db"

// ----- BackGround Color
const val BGCOLOR_WHITE = "#FFFFFFFF"
const val BGCOLOR_LGTBLUE = "#FFE0E0FF"
const val BGCOLOR_DRKBLUE = "#FFB0B0E0"
const val BGCOLOR_GREEN = "#FFD0FFD0"
const val BGCOLOR_YELLOW = "#FFFFFFC0"
const val BGCOLOR_LGTGLAY  = "#FFC0C0C0"
