/*
 * Wraps a Button and a ProgressBar, inflated from view_button_loader, into one view that can
 * switch to a loading state. Construction inflates the children first and only then applies the
 * XML attributes, because the attribute handling writes straight into the inner Button. Callers
 * toggle setLoading around their work. The enabled state and click listeners are passed to the
 * inner Button rather than kept on this layout.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout

import fr.allano.suiviconsobbox.R

class ButtonLoaderView : RelativeLayout {

    private lateinit var buttonLoader : Button
    private lateinit var spinnerLoader : ProgressBar

    /**
     * Both constructors that take attributes must call initViews before initAttribute; in the
     * reverse order, initAttribute would use buttonLoader before it is assigned and throw.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
        initAttribute(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
        initAttribute(context, attrs)
    }

    constructor(context: Context) : super(context) {
        initViews()
        }

    private fun initAttribute(context: Context, attrs: AttributeSet) {
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonLoaderView)
        // Going through indexCount and getIndex visits only the attributes actually set in the
        // XML, so any attribute left unset keeps the inflated layout's value.
        for (i in 0 until attrArray.indexCount) {
            when (val attr = attrArray.getIndex(i)) {
                // Sets the initial enabled state of the inner Button, defaulting to false
                // when the attribute holds no boolean.
                R.styleable.ButtonLoaderView_blEnabled -> {
                    buttonLoader.isEnabled = attrArray.getBoolean(attr, false)
                }
                // Only forces the inner Button to full width and ignores the attribute's
                // value.
                R.styleable.ButtonLoaderView_blFullWidth -> {
                    val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    buttonLoader.layoutParams = params
                }
                R.styleable.ButtonLoaderView_blText -> {
                    buttonLoader.text = attrArray.getString(attr)
                }
            }
        }
        attrArray.recycle()
    }

    private fun initViews() {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_button_loader, this, true)
        buttonLoader = findViewById(R.id.buttonLoader)
        spinnerLoader = findViewById(R.id.spinnerLoader)
        spinnerLoader.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Showing the spinner also disables the button, and hiding it re-enables the button, so
     * setLoading(false) overrides an earlier blEnabled of false.
     */
    fun setLoading(loading : Boolean) {
        if (loading) spinnerLoader.visibility = View.VISIBLE else spinnerLoader.visibility = View.GONE
        isEnabled = !loading
    }

    /**
     * Only the inner Button's state changes; super is not called, so this layout's own enabled
     * flag keeps its previous value.
     */
    override fun setEnabled(enabled: Boolean) {
        buttonLoader.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        buttonLoader.setOnClickListener(l)
    }


}
