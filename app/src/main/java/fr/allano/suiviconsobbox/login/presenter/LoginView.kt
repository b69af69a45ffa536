/*
 * Login callbacks receive either an auth string or a throwable.
 */
package fr.allano.suiviconsobbox.login.presenter

import fr.allano.suiviconsobbox.core.BaseView

interface LoginView : BaseView {
    fun onLoginResult(auth: String)
    fun onLoginError(e: Throwable)
}
