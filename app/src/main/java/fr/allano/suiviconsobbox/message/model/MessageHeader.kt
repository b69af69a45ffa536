/*
 * Section header for a message list, built for one read status and archive state; setInfo turns a
 * message count into the label text stored in info, which stays null until it is first called.
 */
package fr.allano.suiviconsobbox.message.model

import android.content.Context

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.enums.ReadStatus

class MessageHeader(var context: Context,
                    var type:ReadStatus,
                    var archived: Boolean) : MessageItem {

  var info:String? = null

  /**
   * Counts above 1 take the plural string, so both 0 and 1 take the singular. Unarchived headers
   * append a second string after a space, e.g. Unread, not archived, count 3 gives the plural
   * unread text for 3, then the plural consult text.
   */
  fun setInfo(count: Int) {
    info = if(type == ReadStatus.Unread) {
      if(archived)
        if(count > 1) context.getString(R.string.holder_message_section_x_non_lus, count) else context.getString(R.string.holder_message_section_x_non_lus_sing, count)
      else
        if(count > 1) context.getString(R.string.holder_message_section_x_non_lus, count) + " "  + context.getString(R.string.holder_message_section_consult_non_lus)
      else
        context.getString(R.string.holder_message_section_x_non_lus_sing, count) + " "  + context.getString(R.string.holder_message_section_consult_non_lus_sing)
    }
    else {
      if(archived)
        if(count > 1) context.getString(R.string.holder_message_section_x_lus, count) else context.getString(R.string.holder_message_section_x_lus_sing, count)
      else
        if(count > 1) context.getString(R.string.holder_message_section_x_lus, count) + " "  + context.getString(R.string.holder_message_section_consult_lus)
      else
        context.getString(R.string.holder_message_section_x_lus_sing, count) + " "  + context.getString(R.string.holder_message_section_consult_lus_sing)
    }
  }
}
