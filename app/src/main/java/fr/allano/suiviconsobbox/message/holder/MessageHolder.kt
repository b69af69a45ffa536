package fr.allano.suiviconsobbox.message.holder

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.recyclerview.RecyclerSwipeHolder
import fr.allano.suiviconsobbox.core.utils.CallUtils
import fr.allano.suiviconsobbox.core.utils.DateFormatUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.message.listener.MessageListener
import fr.allano.suiviconsobbox.message.model.MessageItem
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.widget.ContactView
import fr.allano.suiviconsobbox.widget.MessagePlayer

/**
 * [ViewHolder] for Message
 *
 */
class MessageHolder(itemView: View, private val mListener: MessageListener) :
    RecyclerSwipeHolder(itemView), SeekBar.OnSeekBarChangeListener {

    /**
     * Content layout
     */
    val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLayout)

    /**
     * SMS button
     */
    val smsButton: ImageButton = itemView.findViewById(R.id.smsButton)

    /**
     * Call button
     */
    val callButton: ImageButton = itemView.findViewById(R.id.callButton)

    /**
     * Save button
     */
    val saveButton: ImageButton = itemView.findViewById(R.id.saveButton)

    /**
     * Share button
     */
    val shareButton: ImageButton = itemView.findViewById(R.id.shareButton)

    /**
     * Play button
     */
    val playButton: ImageView = itemView.findViewById(R.id.playButton)

    /**
     * Earphone button
     */
    val hpButton: ImageView = itemView.findViewById(R.id.hpButton)

    /**
     * Progress bar
     */
    val seekbar: SeekBar = itemView.findViewById(R.id.seekbar)

    /**
     * Contact info button
     */
    val contactInfo: ImageButton = itemView.findViewById(R.id.contactInfo)

    /**
     * Select checkbox
     */
    val check: CheckBox = itemView.findViewById(R.id.check)

    /**
     * Contact view
     */
    val contactView: ContactView = itemView.findViewById(R.id.contactView)

    /**
     * Name contact text view
     */
    val contactNameText: TextView = itemView.findViewById(R.id.contactNameText)

    /**
     * Information text view
     */
    val infoText: TextView = itemView.findViewById(R.id.infoText)

    /**
     * Information alert icon
     */
    val infoAlert: ImageView = itemView.findViewById(R.id.infoAlert)

    /**
     * Date text view
     */
    val dateText: TextView = itemView.findViewById(R.id.dateText)

    /**
     * Expand layout
     */
    val expandLayout: LinearLayout = itemView.findViewById(R.id.expandLayout)

    /**
     * Play spinner
     */
    val playSpinner: ProgressBar = itemView.findViewById(R.id.playSpinner)

    /**
     * Time text view
     */
    val timeText: TextView = itemView.findViewById(R.id.timeText)

    /**
     * Foreground layout
     */
    val viewForeground: LinearLayout = itemView.findViewById(R.id.viewForeground)

    /**
     * Background layout
     */
    val viewBackground: LinearLayout = itemView.findViewById(R.id.viewBackground)

    /**
     * Swipe save layout
     */
    val viewSwipeSave: RelativeLayout = itemView.findViewById(R.id.viewSwipeSave)

    /**
     * Swipe delete layout
     */
    val viewSwipeDelete: RelativeLayout = itemView.findViewById(R.id.viewSwipeDelete)

    /**
     * SeekBar clicked
     */
    private var seekbarClicked = false

    /**
     * Listeners read layoutPosition at click time rather than capturing a position at bind, so a
     * recycled or moved row reports its current position.
     */
    init {
        // Add click listeners
        contentLayout.setOnClickListener { mListener.onItemClick(this, layoutPosition) }
        // Long click returns the listener's result, which decides whether the click is consumed.
        contentLayout.setOnLongClickListener { mListener.onLongItemClick(this, layoutPosition) }
        smsButton.setOnClickListener { mListener.onSmsClick(this, layoutPosition) }
        callButton.setOnClickListener { mListener.onCallClick(this, layoutPosition) }
        saveButton.setOnClickListener { mListener.onSaveClick(this, layoutPosition) }
        shareButton.setOnClickListener { mListener.onShareClick(this, layoutPosition) }
        playButton.setOnClickListener { mListener.onPlayClick(this, layoutPosition) }
        // Passes the toggled value (the opposite of the current selection); the button itself is
        // only updated later through initHp.
        hpButton.setOnClickListener { mListener.onSoundClick(this, layoutPosition, !hpButton.isSelected) }
        // This holder is the seek listener, so every progress change, including programmatic ones
        // from setMediaPlayer, reaches onProgressChanged.
        seekbar.setOnSeekBarChangeListener(this)
        contactInfo.setOnClickListener { mListener.onContactClick(this, layoutPosition) }
        check.setOnClickListener { mListener.onItemCheckClick(this, layoutPosition, check.isChecked) }
    }

    /**
     * Bind the [Message] and set the [Context]
     */
    fun bind(data: MessageItem, context: Context) {
        // Unchecked cast: the adapter must only bind Message items to this holder, or this throws
        // ClassCastException.
        val message = data as Message

        // Visibility of save voice message
        saveButton.visibility = if (message.isArchived == true) View.GONE else View.VISIBLE

        // Enable or disable call voice message
        callButton.isEnabled = !CallUtils.isAnonym(message.callerNumber)

        // Enable or disable sms voice message
        smsButton.isEnabled = CallUtils.isMobilePhone(message.callerNumber)

        // Set contact item info
        contactView.init(message.contact)

        // Set the name
        if (!CallUtils.isAnonym(message.callerNumber)) {
            // Falls back to the raw number when no contact or no contact name is known.
            val name = message.contact?.name ?: message.callerNumber
            contactNameText.text = name
        } else
            contactNameText.text = context.getString(R.string.inconnu)

        // Set color for contact name
        if (message.readStatus == ReadStatus.Unread.value) {
            // Both branches set a colour because recycled views keep the previous row's colour.
            contactNameText.setTextColor(
                ContextCompat.getColor(context, R.color.colorSecondary)
            )
        } else
            contactNameText.setTextColor(ContextCompat.getColor(context, R.color.colorDark))

        // Set information
        if (CallUtils.isMobilePhone(message.callerNumber)) {
            infoText.text = context.getString(R.string.type_call_mobile)
        } else {
            infoText.text = context.getString(R.string.type_call_phone)
        }

        // Set information alert
        if (DateFormatUtils.isWillExpired(message) && message.isArchived == false) {
            // The alert only shows when isArchived is exactly false; a null isArchived hides it,
            // while the save button treats null as not archived.
            infoAlert.visibility = View.VISIBLE
        } else {
            infoAlert.visibility = View.GONE
        }

        // Set the format date
        LogApi.i("DEBUG", "[MessageHolder] bind message.date ${message.date}")
        // Both visibility and text are reset on every bind so a recycled row never shows stale
        // data.
        dateText.text = DateFormatUtils.getRelativeDateTimeString(context, message.date)
    }

    /**
     * Set whether or not call IHM is enabled.
     */
    fun setEnabledCall(value: Boolean) {
        // GONE removes the button from the layout, unlike bind, which only enables or disables it.
        callButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Set whether or not sms IHM is enabled.
     */
    fun setEnabledSms(value: Boolean) {
        smsButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Set whether or not checkbox is checked.
     */
    fun isChecked(value: Boolean) {
        check.isChecked = value
    }

    /**
     * Set whether or not this item is editable.
     */
    fun isEditable(value: Boolean) {
        check.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Set whether or not this item is expanded.
     */
    fun isExpanded(value: Boolean) {
        expandLayout.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Set the earphone button mode.
     */
    fun initHp(value: Boolean) {
        hpButton.isSelected = value
    }

    /**
     * Update the player views from the [MessagePlayer] state.
     */
    fun setMediaPlayer(message: Message, messagePlayer: MessagePlayer?) {
        // A null player means this message has no player attached, so the row shows its static
        // duration and a disabled seek bar.
        if (messagePlayer != null) {
            if (messagePlayer.isLoading) {
                // Loading
                playSpinner.visibility = View.VISIBLE
                playButton.visibility = View.INVISIBLE
                // Progress is reset before disabling, which still fires onProgressChanged with
                // fromUser false.
                seekbar.progress = 0
                seekbar.isEnabled = false
                // While loading, only the message's own duration is known, not the player's
                // position.
                timeText.text = DateFormatUtils.getDurationFormat(message.duration)
            } else {
                // Loaded
                playSpinner.visibility = View.INVISIBLE
                playButton.visibility = View.VISIBLE
                seekbar.isEnabled = true
                seekbar.progress = messagePlayer.progress
                // Position, duration or playing state may throw while the player is in a bad
                // state; the time text and play state are then left as they were, but the spinner,
                // button and seek bar are already updated.
                try {
                    // The formatted time string carries HTML markup, so it is rendered as a
                    // Spanned rather than plain text.
                    timeText.text = getHtmlTime(
                        DateFormatUtils.getCurrentTimeFormat(
                            messagePlayer.currentPosition,
                            messagePlayer.duration
                        )
                    )
                    playButton.isSelected = messagePlayer.isPlaying()
                } catch (e: Exception) { // Player state errors are ignored
                }
            }
        } else {
            // Not loaded
            playSpinner.visibility = View.INVISIBLE
            playButton.visibility = View.VISIBLE
            // Cleared explicitly so a recycled row does not keep a "playing" look.
            playButton.isSelected = false
            seekbar.progress = 0
            seekbar.isEnabled = false
            timeText.text = DateFormatUtils.getDurationFormat(message.duration)
        }
    }

    /**
     * Return the current time in html format.
     */
    private fun getHtmlTime(time: String): Spanned {
        // The flag-taking fromHtml exists from API 24 (N); older devices use the deprecated
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(time, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(time)
        }
    }

    /**
     * Notify seekbar progress to [mListener].
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Forwarded for every change; the listener must check fromUser to ignore updates made by
        // setMediaPlayer.
        mListener.onSeekClick(this, layoutPosition, progress, fromUser)
    }

    /**
     * Notify the SeekBar clicked state.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        LogApi.i("DEBUG", "[MessageHolder] onStartTrackingTouch seekBar $seekBar")
        // seekbarClicked is only written here and in onStopTrackingTouch.
        seekbarClicked = true
    }

    /**
     * Notify the SeekBar unclicked state.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        LogApi.i("DEBUG", "[MessageHolder] onStopTrackingTouch seekBar $seekBar")
        seekbarClicked = false
    }

    /**
     * Return the foreground layout.
     */
    override fun getForeground(): ViewGroup = viewForeground

    /**
     * Return the background layout.
     */
    override fun getBackground(): ViewGroup = viewBackground

    /**
     * Return the save layout (displayed when swipe to the right).
     */
    override fun getSwipeSave(): ViewGroup = viewSwipeSave

    /**
     * Return the delete layout (displayed when swipe to the left).
     */
    override fun getSwipeDelete(): ViewGroup = viewSwipeDelete
}
