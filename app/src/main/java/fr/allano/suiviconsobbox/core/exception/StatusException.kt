/*
 * Exception carrying an Int status and a message string; status is private and reached only
 * through its getter and setter, statusMsg also as a public field, and toString prints both.
 */
package fr.allano.suiviconsobbox.core.exception

class StatusException(private var status: Int, @JvmField var statusMsg: String) : Exception() {

    fun getStatus(): Int {
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun getStatusMsg(): String {
        return statusMsg
    }

    fun setStatusMsg(statusMsg: String) {
        this.statusMsg = statusMsg
    }

    override fun toString(): String {
        return "StatusException{ status : " + status + ", statusMsg : " + statusMsg + " }"
    }
}
