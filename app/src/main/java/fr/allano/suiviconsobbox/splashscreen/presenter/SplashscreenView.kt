package fr.allano.suiviconsobbox.splashscreen.presenter

import fr.allano.suiviconsobbox.core.AuthView

/**
 * Splashscreen View
 */
interface SplashscreenView : AuthView {
    /**
     * When the config file has been retrieved
     */
    fun onConfigResult()

    /**
     * When something goes wrong while retrieving config
     *
     * @param msg error message
     */
    fun onConfigError(msg: String)

    /**
     * When a dialog has been closed
     */
    fun onCloseDialog()

    /**
     * Close app
     */
    fun onQuit()

    /**
     * Redirect to login
     */
    fun onStartLogin()

    /**
     * Redirect to CGU
     */
    fun onStartCgu()

    /**
     * Display error if no network
     */
    fun onNoNetwork()
}
