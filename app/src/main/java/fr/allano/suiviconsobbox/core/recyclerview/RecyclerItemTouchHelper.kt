package fr.allano.suiviconsobbox.core.recyclerview

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe callback for lists of [RecyclerSwipeHolder] rows: only the row's foreground moves, and the
 * listener is told once a row is swiped past the threshold. Other rows (headers) cannot be swiped.
 */
class RecyclerItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: RecyclerItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows are not reordered.
        return false
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder !is RecyclerSwipeHolder) {
            // 0 turns swiping off for this row only.
            return 0
        }
        // Swipe rows use the directions given to the constructor.
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is RecyclerSwipeHolder) {
            // The row itself stays in place; only its foreground follows the finger.
            viewHolder.drawSwipe(dX)
        } else {
            // Other rows keep the default ItemTouchHelper drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is RecyclerSwipeHolder) {
            // Undoes drawSwipe; the row itself was never moved, so super has nothing to reset.
            viewHolder.clearSwipe()
        } else {
            super.clearView(recyclerView, viewHolder)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) if the row was removed before this
        // callback.
        listener.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }

    interface RecyclerItemTouchHelperListener {
        /**
         * @param direction ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
         */
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }
}
