package fr.allano.suiviconsobbox.core

/**
 * Listener pour les Fragment
 */
interface FragmentListener {
    /**
     * Changement du fragment
     * @param fragment nouveau fragment à affciher
     * @param tag tag du nouveau fragment
     */
    fun onSelectFragment(fragment: BaseFragment?, tag: String)
}
