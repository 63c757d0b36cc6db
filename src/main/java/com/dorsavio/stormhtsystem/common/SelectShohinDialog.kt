/*
 * Shows a dialog for finding products by text and picking one. It shares SelectShohinViewModel
 * with the host activity. Pressing Done in the text field runs the search, and the list follows
 * itemList. A pick or the close button ends the dialog, and the result stays in the shared view
 * model for the activity to read.
 */
package com.dorsavio.stormhtsystem.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.databinding.DialogSelectShohinBinding

/*
    品番から商品を選択するダイアログ（結果は画面と共有するSelectShohinViewModelで返す）
*/
class SelectShohinDialog : DialogFragment() {

    companion object {
        // 閉じるボタンか商品選択でのみ閉じる
        fun newInstance() = SelectShohinDialog().apply { isCancelable = false }
    }

    private lateinit var binding: DialogSelectShohinBinding

    /**
     * activityViewModels returns the activity's instance, so the factory runs only when the
     * activity has none yet.
     */
    private val viewModel: SelectShohinViewModel by activityViewModels {
        SelectShohinViewModelFactory(StormHTApplication.getInstance().repository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectShohinBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets layout expressions observe LiveData only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 前回の結果を消す（同じ結果が続いても画面へ通知されるように）
        viewModel.onCreated()

        val adapter = SelectShohinAdapter(viewLifecycleOwner, viewModel)
        binding.selList.layoutManager = LinearLayoutManager(requireContext())
        binding.selList.adapter = adapter
        viewModel.itemList.observe(viewLifecycleOwner) { adapter.submitList(it) }

        // 品番入力完了で検索
        binding.textCond.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) viewModel.searchPdshom()
            // Returning false leaves the IME's own handling of the action in place.
            false
        }
        binding.btnClose.setOnClickListener {
            viewModel.onCancel()
            dismiss()
        }
        // 商品が選択されたら閉じる
        viewModel.dialogResult.observe(viewLifecycleOwner) {
            if (it == SelectShohinViewModel.DialogResult.Ok) dismiss()
        }
    }
}
