package fr.allano.suiviconsobbox.message.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.message.fragment.MessageListFragment

/**
 * Two tabs over the messages: the current ones, then the saved (archived) ones; page order must
 * match between getItem and getPageTitle.
 */
class MessagePagerAdapter(var context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Pages currently instantiated, by position.
     */
    private val fragments = SparseArray<MessageListFragment>()

    /**
     * Return the page at [index], or null while it is not instantiated.
     */
    fun getIndexFragment(index: Int): MessageListFragment? {
        return fragments.get(index)
    }

    /**
     * Return the fragment associated for the [position].
     */
    override fun getItem(position: Int): Fragment {
        return MessageListFragment().apply { setFilterArchived(position == POSITION_SAVED) }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as MessageListFragment
        // A page restored by the fragment manager did not go through getItem, so its filter is
        // set again here.
        fragment.setFilterArchived(position == POSITION_SAVED)
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    /**
     * Two pages: current messages and saved messages.
     */
    override fun getCount(): Int {
        return NUM_OF_ITEMS
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            POSITION_CURRENT -> context.resources.getString(R.string.message_tab_current)
            POSITION_SAVED -> context.resources.getString(R.string.message_tab_saved)
            else -> null
        }
    }

    companion object {
        private const val NUM_OF_ITEMS = 2
        private const val POSITION_CURRENT = 0
        private const val POSITION_SAVED = 1
    }
}
