package com.dorsavio.stormhtsystem.activity

/**
 * File-private, so these keys never clash with same-named constants elsewhere.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
