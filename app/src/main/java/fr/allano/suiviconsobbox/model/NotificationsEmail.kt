/*
 * Pairs a status string with a list of NotificationEmail entries, empty by default; toString
 * prints each entry in its own JSON-like form.
 */
package fr.allano.suiviconsobbox.model

class NotificationsEmail {

    var statutNotificationsEmail: String? = null
    var notificationsEmail: List<NotificationEmail> = ArrayList()

    override fun toString(): String {
        return "NotificationsEmail{ statutNotificationsEmail: $statutNotificationsEmail, notificationsEmail : $notificationsEmail }"
    }

}
