/*
 * Fills a call log header row from a CalllogHeader, showing its info text and a separator above
 * every header except the first.
 */
package fr.allano.suiviconsobbox.calllog.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.calllog.model.CalllogHeader
import fr.allano.suiviconsobbox.calllog.model.CalllogItem

class CalllogHeaderHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(data: CalllogItem) {
        // The unchecked cast throws for any other CalllogItem, so callers must route only headers
        // here.
        var header = data as CalllogHeader
        var infoView = itemView.findViewById<TextView>(R.id.headerCallInfo)
        var separator = itemView.findViewById<View>(R.id.separator)

        infoView.text = header.info
        if (header.first) separator.visibility = View.GONE else separator.visibility = View.VISIBLE
    }
}
