/*
 * Shows NykYtiListRec rows in a RecyclerView, one item_kpnlist row per record, and passes taps to
 * the caller's onClick lambda. onBindViewHolder picks a background color from the record's flags
 * and quantities and from gyo. It then hands the record and color to ListViewHolder.bind, which
 * fills the texts and keeps the record for clicks. WORDS_COMPARATOR decides which rows DiffUtil
 * treats as unchanged.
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
import com.dorsavio.stormhtsystem.db.NykYtiListRec

class NykYtiListAdapter(
    private val gyo: String,
    private  val onClick: (NykYtiListRec) -> Unit
) : ListAdapter<NykYtiListRec, NykYtiListAdapter.ListViewHolder>(WORDS_COMPARATOR)
{
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_kpnlist, parent, false)
        // 注：adapterクラスのインナークラスとした。リストの項目ごとのクリックイベント処理のため
        return ListViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val current = getItem(position)
        var bgColor: Int
        // Branches are tested in order and the first match wins, each using a selected color when
        // SELFLG is 1. Example: CFMFLG 0, gyo "10", PREQTY 5, CHKQTY 3 reaches the mismatch branch
        // (yellow, green if selected). PREQTY 5, CHKQTY 5 ends white, but with gyo "31" the same
        // record is yellow.
        if ( current.CFMFLG == 1 ) {         // コンファーム行
            if ( current.SELFLG == 1 ) {         // 選択中
                bgColor = Color.parseColor(BGCOLOR_DRKBLUE)
            } else {
                bgColor = Color.parseColor(BGCOLOR_LGTGLAY)     // darker gray
            }
        } else if (gyo == "31" && current.CHKQTY != 0) {         // 確認数あり
            if ( current.SELFLG == 1 ) {         // 選択中
                bgColor = Color.parseColor(BGCOLOR_GREEN)
            } else {
                bgColor = Color.parseColor(BGCOLOR_YELLOW)     // light yellow
            }
        } else if (current.PREQTY != current.CHKQTY && current.CHKQTY != 0) { // 予定数と確認数が不一致
            if ( current.SELFLG == 1 ) {         // 選択中
                bgColor = Color.parseColor(BGCOLOR_GREEN)
            } else {
                bgColor = Color.parseColor(BGCOLOR_YELLOW)     // light yellow
            }
        } else  {                           // 無印行
            if ( current.SELFLG == 1 ) {         // 選択中
                bgColor = Color.parseColor(BGCOLOR_LGTBLUE)
            } else {
                bgColor = Color.parseColor(BGCOLOR_WHITE)
            }
        }

        holder.bind(current, bgColor)
    }

    class ListViewHolder(itemView: View, val onClick: (NykYtiListRec) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private var currentListRow: NykYtiListRec = NykYtiListRec()
        private val LineInfo: LinearLayout = itemView.findViewById(R.id.listLine)
        private val ItemView1: TextView = itemView.findViewById(R.id.textRgNo)
        private val ItemView2: TextView = itemView.findViewById(R.id.textName)
        private val ItemView3: TextView = itemView.findViewById(R.id.textSuryo)

        init {
            // The listener is set once per holder and reads currentListRow at tap time, so it
            // reports the row last bound, or a default NykYtiListRec before any bind.
            itemView.setOnClickListener{
                onClick(currentListRow)
            }
        }

        fun bind(inRec: NykYtiListRec, setBGColor: Int) {
            currentListRow = inRec.copy()
            LineInfo.setBackgroundColor(setBGColor)
            ItemView1.text = inRec.REGNO
            // Only the first part is shown, so the name is cut to at most 20 width units.
            val sptStrs = StringSplit(inRec.YTINM, 20)
            ItemView2.text = sptStrs[0]
            ItemView3.text = inRec.PREQTY.toString()
        }

        // 全角文字を2、半角文字（半角カナ含む）を1として数え、pos以内とそれ以降に分割する
        private fun StringSplit(inStr: String, pos: Int): Array<String> {
            var outStr1 = ""
            var outStr2 = ""
            var trMojisu = 0

            // A char that is one UTF-8 byte counts 1. A multi-byte char counts 2 unless it lies in
            // the half-width katakana range ｡ to ﾟ, which counts 1. Example with pos 20: 18 ASCII
            // letters reach 18, "あ" brings 20 and stays, and "い" brings 22 and goes to the second
            // part.
            for( char in inStr.toCharArray() ){
                val strngChar = char.toString()
                var cnvBit = 2
                if ( strngChar.toByteArray(charset("UTF-8")).size > 1 ) {
                    if ('｡' <= char && 'ﾟ' >= char) {
                        cnvBit = 1
                    }
                } else {
                    cnvBit = 1
                }
                trMojisu += cnvBit
                // trMojisu only grows, so once one char passes pos every later char, even a narrow
                // one, goes to outStr2, and the first part stays a prefix.
                if( trMojisu <= pos ) {
                    outStr1 += char
                } else {
                    outStr2 += char
                }
            }

            return arrayOf(outStr1, outStr2)
        }
    }

    companion object {
        private val WORDS_COMPARATOR = object : DiffUtil.ItemCallback<NykYtiListRec>() {
            // Rows match only as the very same object, and their contents count as equal whenever
            // REGNO matches, whatever the other fields hold.
            override fun areItemsTheSame(oldItem: NykYtiListRec, newItem: NykYtiListRec): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: NykYtiListRec, newItem: NykYtiListRec): Boolean {
                return oldItem.REGNO == newItem.REGNO
            }
        }
    }
}
