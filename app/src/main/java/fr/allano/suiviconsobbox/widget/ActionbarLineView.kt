/*
 * A custom action bar row that inflates its own buttons and a line-picker spinner, switches which
 * buttons show across three modes, and passes button clicks and line choices to one registered
 * listener. setListLigne fills the spinner with a new adapter, preselects the entry whose rangVoip
 * matches the given line, and widens the dropdown to the display width. Each click is first
 * reported by view id, and then the select-all and unselect-all buttons swap places. The
 * isSpinnerInit flag is shared with the spinner callback and keeps the first selection event from
 * reaching the listener.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.res.ResourcesCompat

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Ligne

class ActionbarLineView : LinearLayout, View.OnClickListener {
    private lateinit var menuEdit: Button
    private lateinit var menuSelectAll: Button
    private lateinit var menuUnselectAll: Button
    private lateinit var menuCancel: Button
    private lateinit var spinnerNumber: AppCompatSpinner
    private var listener: OnActionbarListener? = null
    /**
     * Set to true at the end of the first onItemSelected and never set back to false in this
     * class, so selection events after the very first one, including those from later setListLigne
     * calls, reach the listener.
     */
    private var isSpinnerInit = false

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * All three constructors call this, so it runs before any other method touches the lateinit
     * fields. The layout is inflated with attachToRoot true, which makes its children children of
     * this view, and that is why findViewById on this finds the buttons.
     */
    private fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.view_actionbar_line ,this, true)

        menuEdit = findViewById(R.id.menuEdit)
        menuSelectAll = findViewById(R.id.menuSelectAll)
        menuUnselectAll = findViewById(R.id.menuUnselectAll)
        menuCancel = findViewById(R.id.menuCancel)

        spinnerNumber = findViewById(R.id.spinnerNumber)

        menuEdit.setOnClickListener(this)
        menuSelectAll.setOnClickListener(this)
        menuUnselectAll.setOnClickListener(this)
        menuCancel.setOnClickListener(this)
    }

    fun setListLigne(lignes: List<Ligne>, selectLigne: Ligne?) {
        LogApi.i("DEBUG", "[ActionbarLineView] setListLigne lignes $lignes - $selectLigne")

        // Defaults to the first entry when selectLigne is null or no rangVoip matches. For
        // example, with lines of rangVoip 1, 2 and 3 and selectLigne of rangVoip 2, the loop stops
        // at i = 1. With an empty list the loop does not run and selected stays 0.
        var selected = 0
        selectLigne?.let {
            for (i in 0 until lignes.size) {
                if (lignes[i].rangVoip == selectLigne.rangVoip) {
                    selected = i
                    break
                }
            }
        }

        // A new adapter is built on every call, so the spinner always shows exactly the list
        // passed here.
        spinnerNumber.adapter =
            SpinnerLineAdapter(context, R.layout.item_dropdown_spinner, lignes)
        spinnerNumber.setSelection(selected)
        spinnerNumber.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = parent?.getItemAtPosition(position) as Ligne

                LogApi.i("DEBUG", "[ActionbarLineView] onItemSelected isSpinnerInit $isSpinnerInit - $item")

                // The first callback comes from the initial selection and is not reported
                if (isSpinnerInit) {
                    listener?.onActionbarLigneSelected(item)
                }

                isSpinnerInit = true
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        windowManager.defaultDisplay?.let {
            it.getMetrics(metrics)
        }

        // The dropdown is as wide as the default display in pixels, as read just above.
        spinnerNumber.setDropDownWidth(metrics.widthPixels)
    }

    /**
     * In this mode only the edit button shows. INVISIBLE keeps a button's space in the row, while
     * GONE removes it, and every mode sets unselect-all to GONE.
     */
    fun modify() {
        menuEdit.visibility = View.VISIBLE
        menuSelectAll.visibility = View.INVISIBLE
        menuUnselectAll.visibility = View.GONE
        menuCancel.visibility = View.INVISIBLE
    }

    /**
     * Hides every button and shows none.
     */
    fun unmodify() {
        menuEdit.visibility = View.INVISIBLE
        menuSelectAll.visibility = View.INVISIBLE
        menuUnselectAll.visibility = View.GONE
        menuCancel.visibility = View.INVISIBLE
    }

    /**
     * Edit mode shows select-all and cancel in place of edit.
     */
    fun edit() {
        menuEdit.visibility = View.INVISIBLE
        menuSelectAll.visibility = View.VISIBLE
        menuUnselectAll.visibility = View.GONE
        menuCancel.visibility = View.VISIBLE
    }

    @Suppress("unused")
    fun setOnActionbarListener(listener: OnActionbarListener?) {
        this.listener = listener
    }

    /**
     * The listener hears every click, edit and cancel included, before the local toggle below.
     * Only select-all and unselect-all change visibility here, each hiding itself and showing the
     * other.
     */
    override fun onClick(v: View) {
        listener?.onActionbarItemSelected(v.id)

        when (v.id) {
            R.id.menuSelectAll -> {
                menuSelectAll.visibility = View.GONE
                menuUnselectAll.visibility = View.VISIBLE
            }

            R.id.menuUnselectAll -> {
                menuSelectAll.visibility = View.VISIBLE
                menuUnselectAll.visibility = View.GONE
            }
        }
    }

    /**
     * An inner class, because it reads the outer spinnerNumber and resources. getView draws the
     * closed spinner as the line number with a down arrow, and getDropDownView draws each
     * open-list row through SpinnerViewHolder.
     */
    inner class SpinnerLineAdapter(ctx: Context, var resource: Int, var lignes: List<Ligne>) : ArrayAdapter<Ligne>(ctx, resource, lignes){
        override fun getCount(): Int {
            return lignes.size
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_dropdown_spinner, parent, false)

            val viewHolder = SpinnerViewHolder(view)

            // The spinner's current selection is passed in so the matching row gets the check
            // mark.
            viewHolder.bind(lignes[position], spinnerNumber.selectedItem as Ligne)

            view.tag = viewHolder

            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = LayoutInflater.from(context).inflate(R.layout.view_spinner, parent, false)
            val lineNumber: TextView = view.findViewById(R.id.lineNumber)

            // A null numero shows as empty text.
            lineNumber.text = lignes[position].numero ?: ""
            lineNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.mipmap.downwhite, null), null)
            return view
        }
    }

    class SpinnerViewHolder(var itemView: View) {
        val lineRangItem: TextView = itemView.findViewById(R.id.lineRangItem)
        val lineNumberItem: TextView = itemView.findViewById(R.id.lineNumberItem)
        val lineCheck: ImageView = itemView.findViewById(R.id.lineCheck)

        fun bind(ligne: Ligne, currentLigne: Ligne?) {
            // Falls back to "Ligne 1" when the line has no name or an empty one.
            lineRangItem.text = if(ligne.name.isNullOrEmpty()) "Ligne 1" else ligne.name
            lineNumberItem.text = ligne.numero
            // The check uses ==, that is Ligne's equals, against the spinner's selected item.
            lineCheck.visibility = if (currentLigne == ligne) View.VISIBLE else View.GONE
        }

    }

    /**
     * onActionbarItemSelected receives the clicked button's view id, and onActionbarLigneSelected
     * receives a line picked in the spinner after the first selection event.
     */
    interface OnActionbarListener {
        fun onActionbarItemSelected(itemId: Int)
        fun onActionbarLigneSelected(ligne: Ligne)
    }
}
