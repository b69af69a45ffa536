/*
 * Displays an integer count as text and hides the whole view when the count is zero.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import fr.allano.suiviconsobbox.R

class CounterView : RelativeLayout {

    private lateinit var inflater: LayoutInflater
    private lateinit var countText: TextView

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
        inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_counter, this, true)
        countText = findViewById(R.id.countText)
    }

    /**
     * The text is updated even when hidden, so 0 gives GONE with "0" and 3 gives VISIBLE with "3";
     * any non-zero value, negatives included, keeps the view visible.
     */
    fun setValue(count: Int) {
        if (count == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
        countText.text = count.toString()
    }
}
