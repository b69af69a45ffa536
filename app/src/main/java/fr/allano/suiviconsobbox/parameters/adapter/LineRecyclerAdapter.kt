/*
 * Backs a RecyclerView with an optional list of Ligne and tracks at most one line in edit mode.
 * Each bind passes the line, and whether it equals the edited one, to a LineHolder that shares the
 * listener. Every change to the list or to the edit state triggers a full notifyDataSetChanged, so
 * all rows re-evaluate their edit state.
 */
package fr.allano.suiviconsobbox.parameters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.parameters.holder.LineHolder
import fr.allano.suiviconsobbox.parameters.listener.LineListener

class LineRecyclerAdapter(
    var context: Context,
    var listener: LineListener
) : RecyclerView.Adapter<LineHolder>() {

    /**
     * Null means no data is loaded, and getItemCount then reports 0.
     */
    private var items: List<Ligne>? = null
    /**
     * Matched with ==, so Ligne equality decides which row shows as edited.
     */
    private var itemEdited: Ligne? = null

    override fun getItemCount(): Int {
        return items?.size ?:0
    }

    fun getItem(position: Int): Ligne? {
        return items?.get(position)
    }

    fun getItems(): List<Ligne>? {
        return items
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LineHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_line_edit, viewGroup, false)
        return LineHolder(view, listener)
    }

    override fun onBindViewHolder(viewHolder: LineHolder, position: Int) {
        if (position < 0 ) return

        items?.get(position)!!.let { line ->
            viewHolder.bind(line, isEdited(line))
        }
    }

    fun setList(list: List<Ligne>?) {
        items = list
        notifyDataSetChanged()
    }

    fun clear() {
        items = null
        notifyDataSetChanged()
    }

    /**
     * Toggles edit mode. If A is being edited, setEdited(A) clears it, while setEdited(B) switches
     * to B, so only one row is edited at a time.
     */
    fun setEdited(line: Ligne) {
        if (itemEdited != null && line == itemEdited) {
            if (line == itemEdited)
                itemEdited = null
        } else {
            itemEdited = line
        }
        // Both the previously edited row and the newly edited row change appearance, so the whole
        // list is refreshed.
        notifyDataSetChanged()
    }

    fun isEdited(line: Ligne): Boolean {
        return itemEdited != null && line == itemEdited
    }

    fun clearEdited() {
        itemEdited = null
        notifyDataSetChanged()
    }

}
