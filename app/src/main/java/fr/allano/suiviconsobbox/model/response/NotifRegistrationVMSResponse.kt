/*
 * Simple XML model for a set_notification_email root element that reuses the status fields
 * inherited from StatusResponse.
 */
package fr.allano.suiviconsobbox.model.response

import org.simpleframework.xml.Root

/**
 * strict = false lets parsing skip elements and attributes that have no matching field.
 */
@Root(name = "set_notification_email", strict = false)
class NotifRegistrationVMSResponse : StatusResponse() {

    override fun toString(): String {
        return "NotifRegistrationVMSResponse{ status : " + status + ", statusMsg : " + statusMsg + " }"
    }
}
