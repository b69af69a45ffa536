package fr.allano.suiviconsobbox.core

import android.content.Context

/**
 * Interface commune à tous les MVP
 *
 */
interface BaseView {
    /**
     * Associe un presenter à la vue
     *
     * @param presenter [BasePresenter]
     */
    fun setPresenter(presenter: BasePresenter<*>)

    /**
     * Récupère le contexte de la vue
     *
     * @return Context
     */
    fun getContext(): Context
}
