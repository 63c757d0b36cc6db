/*
 * Shows ShohinListRec rows in a RecyclerView using item_sholist, numbered from 1 and colored by
 * checked quantity against planned quantity. onBindViewHolder chooses the color and passes it with
 * position + 1 to ListViewHolder.bind. bind fills seven text fields and keeps a copy of the record
 * for the onClick lambda. refFirstLine is fixed at construction and selects which code the second
 * column shows.
 */
package com.dorsavio.stormhtsystem.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.common.BGCOLOR_DRKBLUE
import com.dorsavio.stormhtsystem.common.BGCOLOR_GREEN
import com.dorsavio.stormhtsystem.common.BGCOLOR_LGTBLUE
import com.dorsavio.stormhtsystem.common.BGCOLOR_LGTGLAY
import com.dorsavio.stormhtsystem.common.BGCOLOR_WHITE
import com.dorsavio.stormhtsystem.common.BGCOLOR_YELLOW
import com.dorsavio.stormhtsystem.db.ShohinListRec

class ShohinListAdapter(
    private val refFirstLine: Int,
    private  val onClick: (ShohinListRec) -> Unit
) : ListAdapter<ShohinListRec, ShohinListAdapter.ListViewHolder>(WORDS_COMPARATOR)
{
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sholist, parent, false)
        // 注：adapterクラスのインナークラスとした。リストの項目ごとのクリックイベント処理のため
        return ListViewHolder(view, refFirstLine, onClick)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val current = getItem(position)
        var bgColor: Int
        // Complete needs PREQTY equal to CHKQTY, both above zero. In progress needs a nonzero
        // CHKQTY that differs from a positive PREQTY. Examples: 4/4 is gray and 4/2 is yellow. 4/0
        // is white, and PREQTY -1 with CHKQTY 3 is white because PREQTY is not positive.
        if ( current.PREQTY == current.CHKQTY && current.CHKQTY != 0 && current.PREQTY > 0) { // 進捗状況：完了（チェック済み込み）
            if ( current.SELFLG == 1 ) {         // 選択中
                bgColor = Color.parseColor(BGCOLOR_DRKBLUE)
            } else {
                bgColor = Color.parseColor(BGCOLOR_LGTGLAY)     // darker gray
            }
        } else if (current.PREQTY != current.CHKQTY && current.CHKQTY != 0 && current.PREQTY > 0) { // 進捗状況：処理途中
            if ( current.SELFLG == 1 ) {         // 選択中
                bgColor = Color.parseColor(BGCOLOR_GREEN)
            } else {
                bgColor = Color.parseColor(BGCOLOR_YELLOW)     // light yellow
            }
        } else  {           // 進捗状況：可能性：未処理・バーコード・時間外コード
            if ( current.SELFLG == 1 ) {         // 選択中
                bgColor = Color.parseColor(BGCOLOR_LGTBLUE)
            } else {
                bgColor = Color.parseColor(BGCOLOR_WHITE)
            }
        }

        // position is zero-based, so the first row shows sequence 1.
        holder.bind(position + 1, current, bgColor)
    }

    class ListViewHolder(itemView: View, private val refFirstLine: Int, val onClick: (ShohinListRec) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private var currentListRow: ShohinListRec = ShohinListRec()
        private val LineInfo: LinearLayout = itemView.findViewById(R.id.listLine)
        private val ItemView1: TextView = itemView.findViewById(R.id.seq)
        private val ItemView2: TextView = itemView.findViewById(R.id.barcd)
        private val ItemView3: TextView = itemView.findViewById(R.id.hinmei)
        private val ItemView4: TextView = itemView.findViewById(R.id.color)
        private val ItemView5: TextView = itemView.findViewById(R.id.size)
        private val ItemView6: TextView = itemView.findViewById(R.id.yosu)
        private val ItemView7: TextView = itemView.findViewById(R.id.kensu)

        init {
            itemView.setOnClickListener{
                onClick(currentListRow)
            }
        }

        fun bind(seq: Int, inRec: ShohinListRec, setBGColor: Int) {
            // The copy is what onClick receives, so a tap reports the record as last bound, or a
            // default ShohinListRec before any bind.
            currentListRow = inRec.copy()
            LineInfo.setBackgroundColor(setBGColor)
            ItemView1.text = seq.toString()
            // A nonzero refFirstLine shows SHOCD and zero shows BARCD1; the value is fixed per
            // adapter, so every row uses the same code.
            ItemView2.text = if (refFirstLine != 0) inRec.SHOCD else inRec.BARCD1
            ItemView3.text = inRec.SHONM
            ItemView4.text = inRec.COLNM
            ItemView5.text = inRec.SIZNM
            // With a negative PREQTY, CHKQTY moves into the first quantity column and the second
            // is left blank; a PREQTY of 0 still shows both numbers.
            if( inRec.PREQTY >= 0 ) {
                ItemView6.text = inRec.PREQTY.toString()
                ItemView7.text = inRec.CHKQTY.toString()
            } else {
                ItemView6.text = inRec.CHKQTY.toString()
                ItemView7.text = ""
            }
        }
    }

    companion object {
        private val WORDS_COMPARATOR = object : DiffUtil.ItemCallback<ShohinListRec>() {
            // Rows match only as the same object, and their contents count as equal whenever SHONM
            // matches, whatever the other fields hold.
            override fun areItemsTheSame(oldItem: ShohinListRec, newItem: ShohinListRec): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: ShohinListRec, newItem: ShohinListRec): Boolean {
                return oldItem.SHONM == newItem.SHONM
            }
        }
    }
}
