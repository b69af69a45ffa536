package fr.allano.suiviconsobbox.core

/**
 * Pourrait être une base pour tous les Presenters grâce au generics
 */
interface Presenter<V : BaseView> {
    /**
     * Associe la vue au presenter
     *
     * @param view [V]
     */
    fun attachView(view: V)

    /**
     * Dissocie la vue au presenter
     */
    fun detachView()

    /**
     * Stop la vue (pause)
     */
    fun stopView()
}
