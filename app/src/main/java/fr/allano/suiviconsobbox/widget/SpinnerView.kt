/*
 * Compound view that inflates a header showing a line number and a RecyclerView of Ligne entries
 * into this LinearLayout. setList passes the list to the inner adapter and copies the first
 * entry's numero into the header. Each row is built by SpinnerHolder as "Ligne" followed by
 * rangVoip, plus the entry's numero. The view registers itself as its own click listener, and
 * onClick only logs the parent.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Ligne

import java.util.ArrayList

class SpinnerView : LinearLayout, View.OnClickListener {

    private lateinit var inflater: LayoutInflater

    private lateinit var lineNumber: TextView
    private lateinit var lineListView: RecyclerView
    private lateinit var dropdown: View
    private lateinit var adapter: SpinnerLineAdapter

    private var listener: AdapterView.OnItemSelectedListener? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        // Both layouts are inflated with this view as root and attached at once, so their children
        // end up as direct children of this LinearLayout.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_spinner, this, true)
        lineNumber = findViewById(R.id.lineNumber)

        adapter = SpinnerLineAdapter(context)

        // With attachToRoot true, inflate returns the root, so dropdown is this SpinnerView itself
        // and the layout params set below apply to it.
        dropdown = inflater.inflate(R.layout.view_spinner_dropdown, this, true)
        lineListView = dropdown.findViewById(R.id.lineListView)
        // The RecyclerView's own size does not change when adapter content changes, so a new list
        // does not request a full relayout.
        lineListView.setHasFixedSize(true)
        // Nested scrolling is turned off so the list does not take part in a scrolling parent's
        // nested scroll handling.
        lineListView.isNestedScrollingEnabled = false

        dropdown.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        lineListView.adapter = adapter

        setOnClickListener(this)
    }

    /**
     * The header shows the first line's number, or the empty text for an empty list.
     */
    fun setList(list: ArrayList<Ligne>) {
        adapter.setList(list)
        val line = adapter.getItem(0)
        lineNumber.text = line?.numero ?: ""
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        LogApi.i("DEBUG", "[SpinnerView] onClick dropdown : $parent")
    }

    /**
     * Holds a possibly null list; a null list counts as zero items.
     */
    private inner class SpinnerLineAdapter(var context: Context) : RecyclerView.Adapter<SpinnerHolder>() {

        var items: ArrayList<Ligne>? = null
            private set

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        /**
         * getOrNull returns null for an empty list or an out-of-range position instead of
         * throwing, which lets setList show empty text.
         */
        fun getItem(position: Int): Ligne? {
            return items?.getOrNull(position)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): SpinnerHolder {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_dropdown_spinner, viewGroup, false)
            return SpinnerHolder(itemView)
        }

        override fun onBindViewHolder(viewHolder: SpinnerHolder, position: Int) {
            if (position < 0) return
            // RecyclerView binds only positions below getItemCount, so items is non-null whenever
            // this runs.
            viewHolder.bind(items?.get(position) as Ligne)
        }

        /**
         * The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
         */
        fun setList(list: ArrayList<Ligne>?) {
            this.items = list
            notifyDataSetChanged()
        }

        /**
         * Drops the list so getItemCount returns 0 and all rows disappear.
         */
        fun clear() {
            this.items = null
            notifyDataSetChanged()
        }

    }

    inner class SpinnerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(line: Ligne) {
            // The views are looked up again on each bind rather than cached in the holder.
            val lineRangItem = itemView.findViewById<TextView>(R.id.lineRangItem)
            val lineNumberItem = itemView.findViewById<TextView>(R.id.lineNumberItem)

            // Rank 2 shows as "Ligne 2".
            lineRangItem.text = "Ligne ${line.rangVoip}"
            lineNumberItem.text = line.numero
        }

    }
}
