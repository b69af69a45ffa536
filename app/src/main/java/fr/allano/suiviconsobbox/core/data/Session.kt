package fr.allano.suiviconsobbox.core.data

import android.content.Context
import fr.allano.suiviconsobbox.core.enums.ForwardMode
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Contact
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.model.Messaging
import javax.inject.Inject

/** Session de l'utilisateur connecté <br>
 *
 * @property login correspond à l'identifiant de l'utilisateur <br>
 * @property pass correspond au mot de passe de l'utilisateur <br>
 * @property currentLine correspond à la ligne sélectionnée parmi celles de l'utilisateur <br>
 * @property currentMessaging correspond à la messagerie sélectionnée <br>
 * @property lines correspond à l'ensemble des lignes associées à l'utilisateur <br>
 * @property contactList correspond à l'ensemble des contacts associés à l'utilisateur <br>
 * @property srvId correspond à l'identifiant de service <br>
 * @property forwardId correspond à l'identifiant du transfert en cours <br>
 * @property forwardTo correspond au numéro vers lequel les appels sont transférés <br>
 * @property forwardMode correspond au type de transfert <br>
 * @property forwardState correspond à l'état du transfert <br>
 * @property clear(..) permet de réinitialiser une session à ses valeurs par défaut <br>
 */
class Session @Inject constructor(var context: Context, var preferencesManager: PreferencesManager) {

    /**
     * These fields live only in memory for as long as this instance does; nothing here writes them
     * to preferences.
     */
    var login: String? = null
    var pass: String? = null
    var currentLine: Ligne? = null
    var currentMessaging: Messaging? = null

    var lines: List<Ligne> = arrayListOf()
    var contactList: List<Contact> = arrayListOf()

    var srvId: String = ""

    var forwardTo: String = ""
    var forwardState: ForwardState = ForwardState.Pending
    var forwardId: String? = ""
    var forwardMode: ForwardMode = ForwardMode.NUMERO


    companion object {
        const val SECRET = "SECRET_KEY_PLACEHOLDER"
        const val OWNER = "mvbboxpass"
        const val LOGIN = "login"
        const val PASS = "pass"
    }



    /**
     * Only the line, contact and forward state are reset. login, pass, srvId, currentMessaging and
     * forwardMode keep their values.
     */
    fun clear() {
        LogApi.i("DEBUG", "[Session] clear")
        forwardTo = ""
        forwardId = ""
        forwardState = ForwardState.Pending
        currentLine = null
        lines = arrayListOf()
        contactList = arrayListOf()
    }


    /**
     * Switching line drops the forward target, because that number belonged to the previous line.
     */
    fun changeLigne(line: Ligne) {
        currentLine = line
        forwardTo = ""
    }

    /**
     * Falls back to 0 when no line is selected or the line has no rangVoip.
     */
    val currentRangVoip get() = currentLine?.rangVoip ?: 0

}
