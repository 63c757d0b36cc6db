/*
 * RecyclerView adapter that shows PDSHOM rows through data binding. Each row gets its item, the
 * shared SelectShohinViewModel and the parent lifecycle owner. Submitted lists are diffed with
 * DiffCallback, so only the rows that changed are rebound.
 */
package com.dorsavio.stormhtsystem.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dorsavio.stormhtsystem.databinding.ItemSelectShohinBinding
import com.dorsavio.stormhtsystem.db.PDSHOM

class SelectShohinAdapter (
    private val parentLifecycleOwner: LifecycleOwner,
    private val viewModel: SelectShohinViewModel
)  : ListAdapter<PDSHOM, SelectShohinAdapter.ListHolder>(DiffCallback) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ItemSelectShohinBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        return ListHolder(binding)
    }

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, parentLifecycleOwner, viewModel)
    }

    class ListHolder(
        private val binding: ItemSelectShohinBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PDSHOM, viewLifecycleOwner: LifecycleOwner, viewModel: SelectShohinViewModel) {
            // Setting the lifecycle owner lets LiveData used in the row layout update the row.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.item = item
            binding.viewModel = viewModel
            // Binding at once keeps a recycled row from briefly showing the previous item.
            binding.executePendingBindings()
        }
    }
}
