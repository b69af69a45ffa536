/*
 * Shows a forwarding toggle whose look follows the state property and reports user toggles to a
 * listener. Assigning state hides every child and then reveals the switch, spinner or failure
 * widgets for that state. The switch's touch and checked-change listeners share the mIsDrag flag
 * so that only changes begun by a touch reach onClickForwardChecked, not the ones the state setter
 * makes.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.enums.ForwardState

class ForwardButtonView : LinearLayout, View.OnClickListener {

    private lateinit var inflater: LayoutInflater
    private lateinit var switchForward: SwitchCompat
    private lateinit var progressViewForward: ProgressBar
    private lateinit var imgForwardFailed: ImageView
    private lateinit var txtForwardRetry: TextView
    private var listener: OnForwardButtonListener? = null
    /**
     * Set by any touch on the switch and cleared after the next checked change; it tells user
     * toggles apart from programmatic ones.
     */
    private var mIsDrag = false

    /**
     * The null initializer stores the backing field directly without running this setter, which
     * would fail before initViews binds the views. A null value falls to the else branch and
     * leaves all four children hidden.
     */
    var state: ForwardState? = null
        set(value) {
            field = value

            switchForward.visibility = View.GONE
            progressViewForward.visibility = View.GONE
            imgForwardFailed.visibility = View.GONE
            txtForwardRetry.visibility = View.GONE

            when (value) {
                ForwardState.Activate -> {
                    // Setting isChecked fires the checked-change listener only if the value
                    // changes, and with no preceding touch mIsDrag is false, so no callback is
                    // sent.
                    switchForward.isChecked = true
                    switchForward.visibility = View.VISIBLE
                }
                ForwardState.Desactivate -> {
                    switchForward.isChecked = false
                    switchForward.visibility = View.VISIBLE
                }
                ForwardState.Pending -> {
                    progressViewForward.visibility = View.VISIBLE
                }
                ForwardState.Failed -> {
                    imgForwardFailed.visibility = View.VISIBLE
                    txtForwardRetry.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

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
        inflater.inflate(R.layout.view_button_forward, this, true)
        switchForward = findViewById(R.id.switchForward)
        progressViewForward = findViewById(R.id.progressViewForward)
        imgForwardFailed = findViewById(R.id.imgForwardFailed)
        txtForwardRetry = findViewById(R.id.txtForwardRetry)

        // Only changes caused by a user touch are forwarded to the listener
        switchForward.setOnTouchListener { _, _ ->
            mIsDrag = true
            // Returning false leaves the touch unconsumed so the switch still toggles normally.
            false
        }
        switchForward.setOnCheckedChangeListener { _, _ ->
            if (mIsDrag) onSwitchState()
            mIsDrag = false
        }
    }

    fun setForwardButtonListener(listener: OnForwardButtonListener) {
        this.listener = listener
    }

    private fun onSwitchState() {
        listener?.onClickForwardChecked(switchForward.isChecked)
    }

    override fun onClick(v: View) {
        onSwitchState()
    }

    interface OnForwardButtonListener {
        fun onClickForwardChecked(checked: Boolean)
        fun onClickForwardRetry()
    }
}
