package fr.allano.suiviconsobbox.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.utils.CallUtils
import fr.allano.suiviconsobbox.core.utils.DateFormatUtils
import fr.allano.suiviconsobbox.core.utils.PhoneUtils
import fr.allano.suiviconsobbox.message.holder.MessageHeaderHolder
import fr.allano.suiviconsobbox.message.holder.MessageHolder
import fr.allano.suiviconsobbox.message.listener.MessageListener
import fr.allano.suiviconsobbox.message.model.MessageHeader
import fr.allano.suiviconsobbox.message.model.MessageItem
import fr.allano.suiviconsobbox.model.Contact
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.widget.MessagePlayer

/**
 * Flat list of messages in two sections, unread first then read, each with a header giving its
 * count; newest first inside a section. At most one message is expanded and one is playing; in
 * edit mode rows show a check box.
 */
class MessageRecyclerAdapter(
    var context: Context,
    var listener: MessageListener,
    var preferencesManager: PreferencesManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Headers and messages as displayed; null before setList or after clear.
     */
    private var items: ArrayList<MessageItem>? = null

    /**
     * The messages alone, from which the sections are built.
     */
    private var messages: ArrayList<Message> = ArrayList()

    private var contactList: List<Contact> = ArrayList()

    private var itemExpanded: Message? = null

    /**
     * Whether this list shows saved messages; it changes the header wording.
     */
    private var isArchived: Boolean = false

    /**
     * Checked messages, in the order they were checked.
     */
    val checkedItems: ArrayList<Message> = ArrayList()

    /**
     * Whether rows show their check box.
     */
    var isEditable: Boolean = false
        private set

    /**
     * The message given to the player, or null.
     */
    var playing: Message? = null
        private set

    private var messagePlayer: MessagePlayer? = null

    /**
     * Adapter position of the playing message, or RecyclerView.NO_POSITION.
     */
    val playingPosition: Int
        get() {
            val current = playing ?: return RecyclerView.NO_POSITION
            val index = items?.indexOf(current) ?: -1
            return if (index >= 0) index else RecyclerView.NO_POSITION
        }

    /**
     * Number of current (not saved) messages that will soon be deleted by the server.
     */
    val expiredMessagesSize: Int
        get() = messages.count { DateFormatUtils.isWillExpired(it) && it.isArchived == false }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun getItem(position: Int): MessageItem? {
        return items?.get(position)
    }

    fun setContacts(contacts: List<Contact>) {
        this.contactList = contacts
    }

    fun setArchived(archived: Boolean) {
        this.isArchived = archived
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view: View
        return if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.item_message_header, viewGroup, false)
            MessageHeaderHolder(view)
        } else {
            view = inflater.inflate(R.layout.item_message, viewGroup, false)
            MessageHolder(view, listener)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0)
            return
        val item = items?.get(position) ?: return
        if (viewHolder is MessageHeaderHolder) {
            viewHolder.bind(item)
        } else {
            val itemHolder = viewHolder as MessageHolder
            val message = item as Message
            // A recycled row may still be drawn swiped out.
            itemHolder.clearSwipe()
            itemHolder.bind(message, context)
            itemHolder.setEnabledCall(PhoneUtils.isCallFunctionalityEnable(context))
            // SMS also needs a mobile number, so it can be off while calling is on.
            itemHolder.setEnabledSms(PhoneUtils.isCallFunctionalityEnable(context) && CallUtils.isMobilePhone(message.callerNumber))
            itemHolder.isEditable(isEditable)
            itemHolder.isChecked(checkedItems.contains(message))
            itemHolder.isExpanded(message == itemExpanded)
            itemHolder.initHp(preferencesManager.getSpeakerDefaultState())
            // Only the playing row gets the player; the others show their static duration.
            itemHolder.setMediaPlayer(message, if (message == playing) messagePlayer else null)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items?.get(position) is Message) TYPE_ITEM else TYPE_HEADER
    }

    /**
     * Shows [list]; setContacts must be called before, contacts given later are applied on the
     * next setList.
     */
    fun setList(list: List<Message>) {
        this.messages = ArrayList(list)
        updateMessageContact()
        // The playing message keeps its player across a reload of the same message.
        playing?.let { current ->
            messages.firstOrNull { it.id == current.id }?.let { playing = it }
        }
        buildItems()
        notifyDataSetChanged()
    }

    fun clear() {
        this.messages = ArrayList()
        this.items?.clear()
        this.items = null
        this.itemExpanded = null
        this.checkedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Removes [list] (deleted or saved messages) and rebuilds the sections.
     */
    fun removeItems(list: List<Message>) {
        val ids = list.map { it.id }
        messages.removeAll { ids.contains(it.id) }
        checkedItems.removeAll { ids.contains(it.id) }
        itemExpanded?.let {
            if (ids.contains(it.id)) itemExpanded = null
        }
        buildItems()
        notifyDataSetChanged()
    }

    /**
     * Unread section then read section, each one with its header first; an empty section has no
     * header.
     */
    private fun buildItems() {
        val sorted = messages.sortedWith(compareByDescending<Message> { DateFormatUtils.getDate(it.date).time })
        val unread = sorted.filter { it.readStatus == ReadStatus.Unread.value }
        val read = sorted.filter { it.readStatus != ReadStatus.Unread.value }

        val res = ArrayList<MessageItem>()
        if (unread.isNotEmpty()) {
            res.add(MessageHeader(context, ReadStatus.Unread, isArchived).apply { setInfo(unread.size) })
            res.addAll(unread)
        }
        if (read.isNotEmpty()) {
            res.add(MessageHeader(context, ReadStatus.Read, isArchived).apply { setInfo(read.size) })
            res.addAll(read)
        }
        items = res
    }

    private fun updateMessageContact() {
        for (message in messages) {
            for (contact in contactList) {
                // The first contact whose normalized number matches wins; unmatched messages keep
                // whatever contact they had.
                if (CallUtils.getPhoneNumberNormalized(message.callerNumber) == contact.phoneNumberNormalized) {
                    message.contact = contact
                    break
                }
            }
        }
    }

    fun setExpanded(message: Message) {
        // Tapping the expanded message collapses it, tapping another moves the expansion.
        itemExpanded = if (message != itemExpanded) message else null
        notifyDataSetChanged()
    }

    /**
     * Turns edit mode on or off; leaving it unchecks everything.
     */
    fun isEditable(value: Boolean) {
        isEditable = value
        if (!value) {
            checkedItems.clear()
        }
        notifyDataSetChanged()
    }

    fun setCheckedItem(message: Message) {
        if (!checkedItems.contains(message)) {
            checkedItems.add(message)
        }
        notifyDataSetChanged()
    }

    fun setUnCheckedItem(message: Message) {
        checkedItems.remove(message)
        notifyDataSetChanged()
    }

    fun setCheckedItems() {
        checkedItems.clear()
        checkedItems.addAll(messages)
        notifyDataSetChanged()
    }

    fun setUnCheckedItems() {
        checkedItems.clear()
        notifyDataSetChanged()
    }

    fun hasChecked(): Boolean {
        return checkedItems.isNotEmpty()
    }

    /**
     * Links [message] to [player], so its row shows the playback state.
     */
    fun addPlaying(message: Message, player: MessagePlayer) {
        playing = message
        messagePlayer = player
    }

    fun removePlaying() {
        playing = null
        messagePlayer = null
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
