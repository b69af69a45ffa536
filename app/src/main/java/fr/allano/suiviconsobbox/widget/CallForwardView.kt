/*
 * Renders one call-forwarding row in one of four display states and passes button taps to an
 * optional listener. Every constructor inflates the layout into this LinearLayout and binds the
 * child views, so activate, deactivate, error and pending can be called any time after
 * construction. Each state method rewrites the title and sets the visibility of the progress bar,
 * error icon and button so that only one of the three shows.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.enums.ForwardMode

class CallForwardView : LinearLayout {

    private lateinit var inflater: LayoutInflater
    lateinit var callForwardingTitle: TextView
    lateinit var callForwardingButton: Button
    lateinit var callForwardingError: ImageView
    lateinit var callForwardingProgressbar: ProgressBar
    private var listener: OnCallForwardListener? = null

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
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below search them.
        inflater.inflate(R.layout.view_call_forwarding, this, true)
        callForwardingTitle = findViewById(R.id.callForwardingTitle)
        callForwardingButton = findViewById(R.id.callForwardingButton)
        callForwardingProgressbar = findViewById(R.id.callForwardingProgressbar)
        callForwardingError = findViewById(R.id.callForwardingError)

        // The lambda reads listener at click time, so a listener set later, or cleared with null,
        // takes effect without rebinding; with no listener a tap does nothing.
        callForwardingButton.setOnClickListener { listener?.onCallForwardSelected() }
    }

    fun activate(fwdmode: ForwardMode, fwdto: String) {
        callForwardingTitle.text = context.getString(R.string.call_forwarding_title_activate)
        callForwardingProgressbar.visibility = View.GONE
        callForwardingError.visibility = View.GONE
        callForwardingButton.visibility = View.VISIBLE
        // For NUMERO the button shows the target passed in, e.g. fwdto "123" gives "123"; any
        // other mode ignores fwdto and shows the fixed label.
        callForwardingButton.text = if (fwdmode == ForwardMode.NUMERO) {
            fwdto
        } else {
            "La messagerie"
        }
    }

    fun deactivate() {
        callForwardingTitle.text = context.getString(R.string.call_forwarding_title)
        callForwardingProgressbar.visibility = View.GONE
        callForwardingError.visibility = View.GONE
        callForwardingButton.visibility = View.VISIBLE
        callForwardingButton.text = context.getString(R.string.call_forwarding_inactive)
    }

    /**
     * Hides the button but keeps its previous text, so a later state must set the text again, as
     * activate and deactivate both do.
     */
    fun error() {
        callForwardingTitle.text = context.getString(R.string.call_forwarding_title)
        callForwardingProgressbar.visibility = View.GONE
        callForwardingButton.visibility = View.GONE
        callForwardingError.visibility = View.VISIBLE
    }

    fun pending() {
        callForwardingTitle.text = context.getString(R.string.call_forwarding_title)
        callForwardingProgressbar.visibility = View.VISIBLE
        callForwardingButton.visibility = View.GONE
        callForwardingError.visibility = View.GONE
    }

    fun setOnCallForwardListener(listener: OnCallForwardListener?) {
        this.listener = listener
    }

    interface OnCallForwardListener {
        fun onCallForwardSelected()
    }
}
