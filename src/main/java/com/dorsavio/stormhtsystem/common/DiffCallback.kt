/*
 * Tells DiffUtil how to compare PDSHOM rows in a list.
 */
package com.dorsavio.stormhtsystem.common

import androidx.recyclerview.widget.DiffUtil
import com.dorsavio.stormhtsystem.db.PDSHOM

/**
 * Rows are the same product when their key, BARCD1 and BARCD2, is the same.
 */
object DiffCallback : DiffUtil.ItemCallback<PDSHOM>() {
    override fun areItemsTheSame(oldItem: PDSHOM, newItem: PDSHOM): Boolean {
        return oldItem.BARCD1 == newItem.BARCD1 && oldItem.BARCD2 == newItem.BARCD2
    }

    /**
     * A row with the same key but unequal by equals counts as changed, so DiffUtil rebinds it in
     * place.
     */
    override fun areContentsTheSame(oldItem: PDSHOM, newItem: PDSHOM): Boolean {
        return oldItem == newItem
    }
}
