/*
 * Clips the image view's drawing to a circle. The path is rebuilt each time the view's size
 * changes. Each draw clips the canvas to that path around the inherited image drawing, then
 * restores the canvas.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView drawn inside a circle: the largest circle centred in the view, whatever the image.
 */
class RoundedImageView : AppCompatImageView {

    private val clipPath = Path()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // For a 200 by 100 view, the centre is (100, 50) and the radius is 50, so the circle
        // touches the top and bottom edges.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Without the restore, the clip would stay on the canvas for whatever is drawn after
        // onDraw.
        canvas.restoreToCount(save)
    }
}
