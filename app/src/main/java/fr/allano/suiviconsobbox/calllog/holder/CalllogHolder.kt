/*
 * Holds one call row of the call log list and forwards its clicks to a CalllogListener, along with
 * the holder and its layout position. Views are looked up once at construction. bind then fills
 * them from a Call, showing the tool row only when expanded and the SMS button and spacer only for
 * mobile numbers. setEnabledCall and setEnabledSms adjust button visibility after binding.
 */
package fr.allano.suiviconsobbox.calllog.holder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.calllog.listener.CalllogListener
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.utils.CallUtils
import fr.allano.suiviconsobbox.core.utils.DateFormatUtils
import fr.allano.suiviconsobbox.model.Call
import fr.allano.suiviconsobbox.widget.ContactView

class CalllogHolder(itemView: View, private val mListener: CalllogListener) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLayout)
    val callSmsBtn: ImageButton = itemView.findViewById(R.id.callSmsBtn)
    val callBtn: ImageButton = itemView.findViewById(R.id.callBtn)
    val contactInfo: ImageButton = itemView.findViewById(R.id.contactInfo)
    val callTools: LinearLayout = itemView.findViewById(R.id.callTools)

    val callDirection: ImageView = itemView.findViewById(R.id.callDirection)
    val callContact: ContactView = itemView.findViewById(R.id.callContact)
    val callContactName: TextView = itemView.findViewById(R.id.callContactName)
    val callTime: TextView = itemView.findViewById(R.id.callTime)
    val callInfoType: TextView = itemView.findViewById(R.id.callInfoType)
    val sep: Space = itemView.findViewById(R.id.sep)

    /**
     * Listeners are set once per holder and read layoutPosition at click time, so a recycled
     * holder reports its current position rather than the one it was created at.
     */
    init {
        contentLayout.setOnClickListener(this)

        callSmsBtn.setOnClickListener {
            mListener.onSmsClick(this, layoutPosition)
        }

        callBtn.setOnClickListener {
            mListener.onCallClick(this, layoutPosition)
        }

        contactInfo.setOnClickListener {
            mListener.onContactClick(this, layoutPosition)
        }
    }

    /**
     * Each visibility and colour is set in both branches because holders are recycled and would
     * otherwise keep the previous row's state.
     */
    fun bind(call: Call, isExpanded: Boolean) {
        if (isExpanded) callTools.visibility = View.VISIBLE else callTools.visibility = View.GONE
        callDirection.setImageResource(call.direction.ico())
        callContact.init(call.contact)

        // Anonymous callers get the localized unknown label instead of the stored name.
        if (!CallUtils.isAnonym(call.calling))
            callContactName.text = call.name
        else
            callContactName.text = itemView.context.getString(R.string.inconnu)

        callTime.text = DateFormatUtils.getTime(call.date)
        // Unread calls are highlighted by drawing the name in colorSecondary, and read ones use
        // textColorPrimary.
        if (call.readStatus == ReadStatus.Unread.value)
            callContactName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,

                    R.color.colorSecondary
                )
            )
        else
            callContactName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.textColorPrimary
                )
            )

        // mobile phone case
        if (CallUtils.isMobilePhone(call.calling)) {
            callInfoType.setText(R.string.type_call_mobile)
            sep.visibility = View.VISIBLE
            // This overwrites any earlier setEnabledSms call, so setEnabledSms must come after
            // bind to take effect.
            callSmsBtn.visibility = View.VISIBLE
        } else {
            callInfoType.setText(R.string.type_call_phone)
            sep.visibility = View.GONE
            callSmsBtn.visibility = View.GONE
        }
    }

    fun setEnabledCall(value: Boolean) {
        callBtn.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setEnabledSms(value: Boolean) {
        callSmsBtn.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Taps on the content area report an item click, while the three buttons have their own
     * callbacks.
     */
    override fun onClick(v: View?) {
        mListener.onItemClick(this, layoutPosition)
    }
}
