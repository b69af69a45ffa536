/*
 * Turns a flat list of calls into RecyclerView rows of date headers and calls, newest first.
 * setList sorts and groups the calls, attaches contacts stored earlier by setContacts, then
 * refreshes every row. The view type of each row depends only on whether it holds a Call, and
 * onBindViewHolder casts on that basis. At most one call is expanded at a time, toggled by
 * setExpanded. unReadItems gathers the unread calls from the current rows.
 */
package fr.allano.suiviconsobbox.calllog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.calllog.holder.CalllogHeaderHolder
import fr.allano.suiviconsobbox.calllog.holder.CalllogHolder
import fr.allano.suiviconsobbox.calllog.listener.CalllogListener
import fr.allano.suiviconsobbox.calllog.model.CalllogHeader
import fr.allano.suiviconsobbox.calllog.model.CalllogItem
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.utils.CallUtils
import fr.allano.suiviconsobbox.core.utils.DateFormatUtils
import fr.allano.suiviconsobbox.core.utils.PhoneUtils
import fr.allano.suiviconsobbox.model.Call
import fr.allano.suiviconsobbox.model.Contact

import java.util.Date

class CalllogRecyclerAdapter(var context: Context, var listener: CalllogListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * le liste des appels.
     */
    private var items: ArrayList<CalllogItem>? = null

    /**
     * Contacts are matched to calls only inside setList, so setContacts must come before setList
     * to take effect.
     */
    private var contactList: List<Contact> = ArrayList()

    /**
     * Holds the single expanded call, compared with equals.
     */
    private var itemExpanded: Call? = null

    override fun getItemCount(): Int {
        // A null list, before setList or after clear, shows no rows.
        return if (items != null) items!!.size else 0
    }

    /**
     * Returns null when there is no list, but an index out of range still throws.
     */
    fun getItem(position: Int) : CalllogItem? {
        return items?.get(position)
    }

    fun setContacts(contacts: List<Contact>) {
        this.contactList = contacts
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var view: View
        // Headers get a plain holder, while call rows get the listener for their actions.
        return if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.item_call_header, viewGroup, false)
            CalllogHeaderHolder(view)
        } else {
            view = inflater.inflate(R.layout.item_calllog, viewGroup, false)
            CalllogHolder(view, listener)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Guards against the negative position that RecyclerView can pass for a row no longer
        // bound.
        if (position < 0)
            return
        if (viewHolder is CalllogHeaderHolder) {
            // The casts rely on getItemViewType, which picked the holder type from the same row.
            viewHolder.bind(items?.get(position) as CalllogHeader)
        } else {
            val itemHolder = viewHolder as CalllogHolder
            val call = items?.get(position) as Call
            itemHolder.bind(call, isExpanded(call))
            // Calling depends on the device supporting calls, and SMS also needs the caller number
            // to be a mobile number.
            itemHolder.setEnabledCall(PhoneUtils.isCallFunctionalityEnable(context))
            itemHolder.setEnabledSms(PhoneUtils.isCallFunctionalityEnable(context) && CallUtils.isMobilePhone(call.calling))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isCall(position)) TYPE_ITEM else TYPE_HEADER
    }

    private fun isCall(position: Int): Boolean {
        return items?.get(position) is Call
    }

    /**
     * This replaces all rows, then refreshes the whole list instead of single rows.
     */
    fun setList(list: List<Call>) {
        this.items = groupByDate(list)
        updateCallContact()
        notifyDataSetChanged()
    }

    /**
     * Clearing also drops the expanded call, so a later list starts fully collapsed.
     */
    fun clear() {
        this.items?.clear()
        this.items = null
        this.itemExpanded = null
        notifyDataSetChanged()
    }

    /**
     * This returns the adapter's own list, so a caller's edits change the rows without any notify
     * call.
     */
    fun getItems(): ArrayList<CalllogItem>? {
        return items
    }

    /**
     * Calls are sorted newest first by their full date. A header is added before the first call,
     * and again whenever DateFormatUtils.getDate(date, 0, 0, 0) differs from the previous call's
     * value. For example, values A, A, B give header(true), call1, call2, header(false), call3.
     */
    private fun groupByDate(list: List<Call>): ArrayList<CalllogItem> {
        var lastHeader: Date? = null
        val res = ArrayList<CalllogItem>()
        for (call in list.sortedWith(compareByDescending{DateFormatUtils.getDate(it.date).time})) {
            val currentItemDate = DateFormatUtils.getDate(call.date, 0, 0, 0)

            // Only the first header carries true.
            if (lastHeader == null) {
                res.add(CalllogHeader(DateFormatUtils.getRelativeTimeSpanString(call.date), true))
            } else if (lastHeader != currentItemDate) {
                res.add(CalllogHeader(DateFormatUtils.getRelativeTimeSpanString(call.date), false))
            }
            res.add(call)
            lastHeader = currentItemDate
        }
        return res
    }

    /**
     * Each call takes the first contact whose normalized number equals its normalized caller
     * number. The break keeps later duplicates from overriding it, and calls with no match are
     * left unchanged.
     */
    private fun updateCallContact() {
        items?.let {
            for (item in it) {
                if (item is Call) {
                    for (contact in contactList) {
                        if (CallUtils.getPhoneNumberNormalized(item.calling) == contact.phoneNumberNormalized) {
                            item.setContact(contact)
                            break
                        }
                    }
                }
            }
        }
    }

    fun setExpanded(call: Call) {
        // Tapping the expanded call again collapses it, and tapping another call moves the
        // expansion there. Every row is then rebound.
        itemExpanded = if (call != itemExpanded) call else null
        notifyDataSetChanged()
    }

    private fun isExpanded(call: Call): Boolean {
        return call == itemExpanded
    }

    /**
     * Returns null, never an empty list, when there are no rows or no call whose readStatus equals
     * ReadStatus.Unread.value. Header rows are skipped.
     */
    val unReadItems : List<Call>? get() {
        var unReadItems : ArrayList<Call>?  = null
        items?.let {
            for (item in it) {
                if (item is Call) {
                    if (item.readStatus == ReadStatus.Unread.value) {
                        if (unReadItems == null) {
                            unReadItems = ArrayList()
                        }
                        unReadItems?.add(item)
                    }
                }
            }
            return unReadItems
        } ?: run {
            return null
        }
    }

    companion object {
        /**
         * These ids link getItemViewType to onCreateViewHolder.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
