/*
 * Toolbar with delete and save buttons, both of which forward their clicks as the clicked view's
 * id to a single OnToolbarEditListener. disabledArchived and enabledArchived only switch the save
 * button between GONE and VISIBLE; the delete button keeps the visibility it was inflated with.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import fr.allano.suiviconsobbox.R

class ToolbarEditView : RelativeLayout, View.OnClickListener {

    private lateinit var inflater: LayoutInflater

    private lateinit var toolbarDelete: Button
    private lateinit var toolbarSave: Button

    private var listener: OnToolbarEditListener? = null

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
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_toolbar_edit, this, true)
        toolbarDelete = findViewById(R.id.toolbarDelete)
        toolbarSave = findViewById(R.id.toolbarSave)
        toolbarDelete.setOnClickListener(this)
        toolbarSave.setOnClickListener(this)
    }

    /**
     * GONE also frees the button's space in the RelativeLayout, unlike INVISIBLE.
     */
    fun disabledArchived() {
        toolbarSave.visibility = GONE
    }

    fun enabledArchived() {
        toolbarSave.visibility = VISIBLE
    }

    fun setOnToolbarEditListener(listener: OnToolbarEditListener?) {
        this.listener = listener
    }

    /**
     * The listener tells the buttons apart by comparing the id with R.id.toolbarDelete or
     * R.id.toolbarSave. With no listener set, the click is ignored.
     */
    override fun onClick(v: View) {
        listener?.onToolbarEditItemSelected(v.id)
    }

    /**
     * Only one method receives both button clicks.
     */
    interface OnToolbarEditListener {
        fun onToolbarEditItemSelected(id: Int)
    }

}
