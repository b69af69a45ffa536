package fr.allano.suiviconsobbox.calllog.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.calllog.fragment.CalllogListFragment
import fr.allano.suiviconsobbox.core.enums.Direction

/**
 * Four tabs over the call log, one list fragment per direction; page order must match between
 * getItem and getPageTitle.
 */
class CalllogPagerAdapter(var context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * la fragment en cours
     */
    val currentItem: CalllogListFragment?
        get() {
            // Null until the pager has set a primary page.
            return mCurrentFragment
        }

    /**
     * Fragment courant
     */
    private var mCurrentFragment: CalllogListFragment? = null

    /**
     * Return the fragment associated for the [position].
     */
    override fun getItem(position: Int): Fragment {
        // Positions 0 to 3 map to All, Abscence, Recus and Emis; anything else gets a fragment
        // with no direction set.
        return when (position) {
            0 -> CalllogListFragment().apply { setDirection(Direction.All) }
            1 -> CalllogListFragment().apply { setDirection(Direction.Abscence) }
            2 -> CalllogListFragment().apply { setDirection(Direction.Recus) }
            3 -> CalllogListFragment().apply { setDirection(Direction.Emis) }
            else -> CalllogListFragment()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds only because getItem always returns CalllogListFragment.
        this.mCurrentFragment = obj as CalllogListFragment
        super.setPrimaryItem(container, position, obj)
    }

    /**
     * La taille d'élément dans ce adaptateur - 4 éléments (tous les appels, appels manqués, appels reçu, appels fait).
     */
    override fun getCount(): Int {
        // Must match the four positions handled in getItem and getPageTitle.
        return NUM_OF_ITEMS
    }

    /**
     *  Retourner le titre de l'onglet par position - 0 - tous les appels, 1 - appels manqués, 2 - appels reçu, 3 - appels fait.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return context.resources.getString(R.string.calllog_tab_all)
            1 -> return context.resources.getString(R.string.calllog_tab_missed)
            2 -> return context.resources.getString(R.string.calllog_tab_received)
            3 -> return context.resources.getString(R.string.calllog_tab_emit)
            else -> return null
        }
    }

    companion object {
        /**
         * la taille d'éléments
         */
        private const val NUM_OF_ITEMS = 4
    }
}
