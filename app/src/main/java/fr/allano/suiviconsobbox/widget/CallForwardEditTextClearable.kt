/*
 * Combines an AutoCompleteTextView and a clear icon into a phone entry field that suggests
 * contacts from a list passed to init. Typed text runs through ContactAdapter's filter, which
 * matches names or numbers in contacts and shows the matches in a drop-down; picking one stores it
 * in mContactSelected. A text watcher drops that selection on any edit other than a completion, so
 * getSelectNumber returns the chosen contact's number only while the field still shows that
 * choice, and the raw text otherwise. init must be called before any suggestion can appear,
 * because the adapter is only created there.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.utils.ContactUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Contact

class CallForwardEditTextClearable : FrameLayout {
    private var mTextSize = 0
    lateinit var autoCompleteText: AutoCompleteTextView
    private lateinit var mContext: Context
    lateinit var clearButton: ImageView
    private var mAdapter: ContactAdapter? = null
    var mContactSelected: Contact? = null
    var contacts = mutableListOf<Contact>()


    /**
     * Only this constructor inflates the layout and assigns autoCompleteText and clearButton; the
     * other two leave them unset, so the members below rely on the view being built through this
     * one.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_forward_edittext_clearable, this, true)
        autoCompleteText = findViewById(R.id.autoCompleteText)
        clearButton = findViewById(R.id.clearButton)

        mContext = context

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.CallForwardEditTextClearable)
        // The text size is read in pixels and falls back to the textSizeMedium dimension when the
        // attribute is absent.
        mTextSize = attrArray.getDimensionPixelSize(R.styleable.CallForwardEditTextClearable_cfTextSize, attrArray.resources.getDimensionPixelSize(R.dimen.textSizeMedium))
        // Suggestions start once at least two characters are typed.
        autoCompleteText.threshold = 2
        // Switches the keyboard to phone input when true.
        if (attrArray.getBoolean(R.styleable.CallForwardEditTextClearable_cfTypePhone, false))
            autoCompleteText.inputType = InputType.TYPE_CLASS_PHONE
        attrArray.recycle()

        // Emptying the text goes through the watcher below, which hides this button and clears the
        // selection.
        clearButton.setOnClickListener { autoCompleteText.setText("") }

        autoCompleteText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // isPerformingCompletion is true while a picked suggestion replaces the text, so
                // the selection that convertResultToString has just stored is kept; any other edit
                // turns the entry back into free text.
                if (!autoCompleteText.isPerformingCompletion){
                    mContactSelected = null
                }
                val text = autoCompleteText.text

                if (text.isEmpty()) clearButton.visibility = View.GONE else clearButton.visibility = View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    constructor(context: Context) : super(context, null) {}

    fun init(contacts: MutableList<Contact>) {
        this.contacts = contacts
        mAdapter = ContactAdapter(context, R.layout.item_contact)
        autoCompleteText.setAdapter(mAdapter)
        refreshAdapter()
    }

    fun setContact(contact: Contact){
        // Each of these edits fires the watcher and clears mContactSelected, so the contact is
        // stored last; the drop-down is dismissed because appending text can start filtering and
        // open it.
        autoCompleteText.setText("")
        autoCompleteText.append(getContactText(contact))
        autoCompleteText.dismissDropDown()
        mContactSelected = contact
    }

    /**
     * For example, with a selected contact that has a phone number, that number is returned even
     * though the field shows the name and label; once the user edits the text, the selection is
     * gone and the typed text is returned as is.
     */
    fun getSelectNumber() : String{
        return if (mContactSelected != null && mContactSelected!!.phoneNumber != null){
            mContactSelected!!.phoneNumber!!
        }else{
            autoCompleteText.text.toString()
        }
    }

    override fun toString(): String {
        return autoCompleteText.text.toString()
    }

    fun getText() : Editable{
        return autoCompleteText.text
    }
    fun getAutocomplete() : AutoCompleteTextView{
        return autoCompleteText
    }

    fun setText(text : String){
        autoCompleteText.setText(text)
    }

    fun setFocus(enabled : Boolean){
        LogApi.i("DEBUG", "[CallForwardEditTextClearable] setFocus : $enabled")

        clearButton.isClickable = enabled
    }

    /**
     * Renvoie le contact sous la forme Nom (Label)
     */
    fun getContactText(contact: Contact?): String? {
        // The label is the given contact's type, 0 when there is none.
        val typeLabel = contact?.typeLabel ?: 0
        // When the label lookup gives a label L, a contact named N becomes "N (L)"; when it gives
        // null, only the name is returned.
        val label = ContactUtils.getTypeLabelFromId(typeLabel, context)
        if (label != null) {
            return String.format("%s (%s)", contact?.name, label)
        }
        return contact?.name
    }
    private fun refreshAdapter() {
        if (mAdapter != null) {
            mAdapter!!.setNotifyOnChange(true)
        }
    }
    /**
     * Keeps its own mList instead of ArrayAdapter's storage, so getCount, getItem and getView show
     * only the latest filter results; the list stays empty until the first filtering.
     */
    inner class ContactAdapter(ctx: Context, var resource: Int) :
        ArrayAdapter<Contact>(ctx, resource) {
        var mList: ArrayList<Contact> = ArrayList()
        override fun getCount(): Int {
            return mList.size
        }
        override fun getItem(position: Int): Contact {
            return mList[position]
        }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_contact, parent, false)
            var holder: ContactViewHolder? = null
            // A recycled row already carries its holder in its tag; a new row gets a new holder
            // stored there for later reuse.
            if (convertView != null) {
                holder = view.tag as ContactViewHolder?
            } else {
                holder = ContactViewHolder(view)
                view.tag = holder
            }
            if (holder != null) {
                // A stale position is logged instead of crashing.
                try {
                    val contact = mList[position]
                    holder.bind(contact)
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("error", e.toString())
                }
            }
            return view
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Called when a suggestion is picked; it records the contact as selected, and the
                 * returned text replaces the field's content.
                 */
                override fun convertResultToString(resultValue: Any): CharSequence? {
                    return try {
                        val contact = resultValue as Contact
                        mContactSelected = contact
                        getContactText(mContactSelected)
                    } catch (e: NullPointerException) {
                        null
                    }
                }
                @Suppress("UNCHECKED_CAST")
                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    (results?.values as ArrayList<Contact>?)?.let { mList = it }
                    // A non-empty result refreshes the drop-down; an empty or missing result
                    // invalidates it.
                    if (results != null && results.count > 0) {
                        this@ContactAdapter.notifyDataSetChanged()
                    } else {
                        this@ContactAdapter.notifyDataSetInvalidated()
                    }
                }
                /**
                 * Runs on a worker thread; publishResults puts the list in mList on the UI thread.
                 * A null constraint returns empty results and leaves mList as it was.
                 */
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    return if (constraint != null) {
                        // The constraint is lowercased before ContactUtils matches it against the
                        // outer contacts list.
                        val list = ContactUtils.getContactsByNameOrPhone(constraint.toString().lowercase(), contacts)
                        val results = FilterResults()
                        results.values = list
                        results.count = list.size
                        results
                    } else {
                        FilterResults()
                    }
                }
            }
        }
    }

    class ContactViewHolder(var itemView: View) {
        /**
         * The views are looked up on every bind instead of being cached in the holder.
         */
        fun bind(contact: Contact) {
            val name = itemView.findViewById<TextView>(R.id.contactName)
            val number = itemView.findViewById<TextView>(R.id.contactNumber)
            val pic = itemView.findViewById<ContactView>(R.id.contactPict)
            name.text = contact.name
            number.text = contact.phoneNumber
            pic.init(contact)
        }
    }

}
