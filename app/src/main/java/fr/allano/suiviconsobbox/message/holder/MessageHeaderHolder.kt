package fr.allano.suiviconsobbox.message.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.message.model.MessageHeader
import fr.allano.suiviconsobbox.message.model.MessageItem

/**
 * [ViewHolder] for MessageHeader
 *
 */
class MessageHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bind the [MessageHeader], and set the information of the header.
     */
    fun bind(data: MessageItem) {
        // The cast throws ClassCastException if the adapter routes a non-header item here, so this
        // holder must only be used for MessageHeader view types.
        val header = data as MessageHeader
        // Set the header informations.
        val view = itemView.findViewById<TextView>(R.id.headerMessageInfo)
        // info is shown as is; an empty value leaves a blank header.
        view.text = header.info
    }
}
