package fr.allano.suiviconsobbox.core.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Row that can be swiped: the foreground slides over a background that shows the save layout when
 * swiped to the right and the delete layout when swiped to the left.
 */
abstract class RecyclerSwipeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The layout that moves with the finger.
     */
    abstract fun getForeground(): View

    /**
     * The layout uncovered behind the foreground.
     */
    abstract fun getBackground(): View

    /**
     * Shown in the background while swiping to the right.
     */
    abstract fun getSwipeSave(): View

    /**
     * Shown in the background while swiping to the left.
     */
    abstract fun getSwipeDelete(): View

    /**
     * Moves the foreground by dX and shows the background part that matches the direction.
     */
    fun drawSwipe(dX: Float) {
        // Translation moves only the drawing; the layout bounds do not change.
        getForeground().translationX = dX
        when {
            dX > 0 -> {
                getBackground().visibility = View.VISIBLE
                getSwipeSave().visibility = View.VISIBLE
                getSwipeDelete().visibility = View.GONE
            }
            dX < 0 -> {
                getBackground().visibility = View.VISIBLE
                getSwipeSave().visibility = View.GONE
                getSwipeDelete().visibility = View.VISIBLE
            }
            else -> getBackground().visibility = View.INVISIBLE
        }
    }

    /**
     * Puts the foreground back in place and hides the background.
     */
    fun clearSwipe() {
        getForeground().translationX = 0f
        // The save and delete views keep their last visibility; the next drawSwipe sets them
        // again.
        getBackground().visibility = View.INVISIBLE
    }
}
