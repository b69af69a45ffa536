/*
 * Collects NotificationEmail items through add and writes them, together with a status, into a
 * JSON-shaped string.
 */
package fr.allano.suiviconsobbox.model.request

import fr.allano.suiviconsobbox.model.NotificationEmail

class EmailNotificationsBody {

    var statusNotificationsEmail: String? = null
    var notificationsEmail: ArrayList<NotificationEmail> = ArrayList()

    fun add(item: NotificationEmail) {
        notificationsEmail.add(item)
    }

    override fun toString(): String {
        // The list text comes from ArrayList.toString, for example [] when empty, with each
        // element rendered by its own toString.
        return "{ \"statusNotificationsEmail\": \"" + statusNotificationsEmail + "\", \"notificationsEmail\" : " + notificationsEmail + " }"
    }
}
