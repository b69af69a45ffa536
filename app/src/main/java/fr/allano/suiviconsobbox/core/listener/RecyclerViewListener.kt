/*
 * Callback for a click on a RecyclerView row, with its view holder and position.
 */
package fr.allano.suiviconsobbox.core.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Listener recycler view
 */
interface RecyclerViewListener {

    fun onItemClick(viewHolder: RecyclerView.ViewHolder, position: Int)
}
