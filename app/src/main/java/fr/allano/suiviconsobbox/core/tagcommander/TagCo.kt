/*
 * Sends analytics page-view and click events through a TagCommander instance, only when the loaded
 * configuration's analytics flag is true. Both public send methods first fill the shared keys
 * through addData, and the click path then adds its own click keys before a single sendData. The
 * TagCommander is created in the init block, which runs after the property initializer has set it
 * to null. Every call goes through a safe call, so nothing is sent while it is null.
 */
package fr.allano.suiviconsobbox.core.tagcommander

import android.content.Context
import com.tagcommander.lib.TagCommander
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.core.utils.LogApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TagCo @Inject constructor(var context: Context,
                                var configManager: ConfigManager,
                                var session: Session) {

    /**
     * Set once in init and reused for every event this instance sends.
     */
    private var TC : TagCommander? = null
    fun sendPageEvent(univers: String, parcours:String, categorie:String, page:String) {
        LogApi.i("DEBUG", "[TagCo] SendPageEvent univers : $univers")
        configManager.resources?.let {
            // A null flag counts as disabled, and a null resources object skips the event
            // entirely.
            if (it.feature_analytics == true) {
                addData(univers, parcours, categorie, page)
                TC?.sendData()
            }
        }
    }
    fun sendClickEvent(univers: String, parcours:String, categorie:String, page:String, categorieClick:String, nomClick:String) {
        LogApi.i("DEBUG", "[TagCo] SendClickEvent categorieClick : $categorieClick - nomClick : $nomClick")
        configManager.resources?.let {
            if (it.feature_analytics == true) {
                addData(univers, parcours, categorie, page)
                // These click keys are added after the common page keys, so one sendData sends
                // both sets.
                TC?.addData("#EVENT#", "CLIC")
                TC?.addData("#ACTIONCLIC#", "Clic")
                TC?.addData("#CATEGORIECLIC#", categorieClick)
                TC?.addData("#NOMCLIC#", nomClick)
                TC?.sendData()
            }
        }
    }
    private fun addData(univers: String, parcours:String, categorie:String, page:String) {
        TC?.addData("#SITE#", "MVBbox")
        TC?.addData("#UNIVERS#", univers)
        TC?.addData("#PARCOURS#", parcours)
        TC?.addData("#PAGECATEGORIE#", categorie)
        TC?.addData("#PAGE#", page)
        TC?.addData("#XT_SITE_ID#", "0000")
        TC?.addData("#XT_NIVEAUX_2#", "1")
        TC?.addData("#XT_OS#", "Android")
        TC?.addData("#ENV#", "PROD")
        TC?.addData("#VERSION_TCK#", "1")
        TC?.addData("#OPT_IN_ANALYTICS#", "TRUE")
        // The forwarding state is read at send time, and any value other than the two known states
        // becomes "nc".
        val statut: String = if (session.forwardState == ForwardState.Activate) {
            "active"
        } else if (session.forwardState == ForwardState.Desactivate) {
            "desactive"
        } else {
            "nc"
        }
        // Call forwarding state is only reported when it is known
        if (statut == "active" || statut == "desactive") {
            TC?.addData("#RENVOI_APPEL#", statut)
        }
    }
    init {
        LogApi.i("DEBUG", "[TagCo] init TC : $TC")
        // The initializer above has already set TC to null, so this branch always runs.
        if (TC == null){
            TC = TagCommander(Integer.parseInt("0000"), Integer.parseInt("5"), context)
        }
    }

}
