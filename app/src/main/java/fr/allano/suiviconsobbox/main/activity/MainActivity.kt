package fr.allano.suiviconsobbox.main.activity

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.calllog.fragment.CalllogFragment
import fr.allano.suiviconsobbox.core.BaseActivity
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.FragmentListener
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.event.ChangeLigneEvent
import fr.allano.suiviconsobbox.core.event.ForwardStateEvent
import fr.allano.suiviconsobbox.core.event.RefreshDataEvent
import fr.allano.suiviconsobbox.core.event.UpdateReadStatusEvent
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils
import fr.allano.suiviconsobbox.databinding.ActivityMainBinding
import fr.allano.suiviconsobbox.main.presenter.MainPresenter
import fr.allano.suiviconsobbox.main.presenter.MainView
import fr.allano.suiviconsobbox.message.fragment.MessageFragment
import fr.allano.suiviconsobbox.parameters.fragment.ParametersFragment
import fr.allano.suiviconsobbox.widget.BottomTabView

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main screen: three bottom tabs (call log, messages, parameters) showing their fragment in the
 * content frame, with unread badges. Sub-screens given through onSelectFragment go on the back
 * stack above the current tab.
 */
class MainActivity : BaseActivity(), MainView, FragmentListener, BottomTabView.OnTabChangedListener {

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var preferenceManager: PreferencesManager

    @Inject
    lateinit var permissionsUtils: PermissionsUtils

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var configManager: ConfigManager

    private var _binding: ActivityMainBinding? = null
    /**
     * Valid only after inflation in onCreate; reading it earlier throws.
     */
    private val binding: ActivityMainBinding get() = _binding!!

    private var currentTab = TAB_CALLLOG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bottomNavView.setOnTabChangedListener(this)

        // A launch from a message notification opens the messages tab.
        val fromNotif = intent?.getStringExtra(COME_FROM_MVBBOX_NOTIF)
        LogApi.i("DEBUG", "[MainActivity] onCreate fromNotif : $fromNotif")
        selectTab(if (fromNotif == NOTIF_SCENARIO_MESSAGE) TAB_MESSAGES else TAB_CALLLOG)

        presenter.getCallOptions()
        if (permissionsUtils.hasReadContactPermission() && session.contactList.isEmpty()) {
            presenter.loadContacts()
        }
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this)
        refreshBadges()
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun injectDependencies() {
        MvBboxApplication.getApp(this).appComponent.inject(this)
        presenter.attachView(this)
    }

    /**
     * The fragments ask for the contacts permission through this activity; once granted the
     * contacts are read so the lists can show names.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_CONTACT_REQUEST && permissionsUtils.hasReadContactPermission()) {
            presenter.loadContacts()
        }
    }

    /**
     * The fragment shown asks first: it may keep Back for itself (to leave edit mode, for
     * example). Otherwise a sub-screen is popped, or the app is left from a tab's root.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        if (fragment is BaseFragment && !fragment.allowBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * BottomTabView
     */
    override fun onTabChanged(id: Int) {
        when (id) {
            R.id.actionCall -> selectTab(TAB_CALLLOG)
            R.id.actionMessages -> selectTab(TAB_MESSAGES)
            R.id.actionParameters -> selectTab(TAB_PARAMETERS)
            else -> {
            }
        }
    }

    private fun selectTab(position: Int) {
        LogApi.i("DEBUG", "[MainActivity] selectTab position : $position")
        val fm = supportFragmentManager
        // Sub-screens belong to the tab they were opened from.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        binding.bottomNavView.setSelectedItem(position)
        // Tapping the tab already shown only brings it back to its root.
        if (position == currentTab && fm.findFragmentById(R.id.content) != null) {
            return
        }
        currentTab = position

        val fragment: BaseFragment
        val tag: String
        when (position) {
            TAB_MESSAGES -> {
                fragment = MessageFragment()
                tag = MessageFragment.TAG
            }
            TAB_PARAMETERS -> {
                fragment = ParametersFragment()
                tag = ParametersFragment.TAG
            }
            else -> {
                fragment = CalllogFragment()
                tag = CalllogFragment.TAG
            }
        }
        fragment.listener = this
        fm.beginTransaction()
            .replace(R.id.content, fragment, tag)
            .commit()
    }

    /**
     * FragmentListener: shows a sub-screen above the current one; Back returns to it.
     */
    override fun onSelectFragment(fragment: BaseFragment?, tag: String) {
        LogApi.i("DEBUG", "[MainActivity] onSelectFragment tag : $tag")
        if (fragment == null) {
            return
        }
        fragment.listener = this
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun refreshBadges() {
        presenter.getCallsUnreadCount()
        presenter.getMessagesUnreadCount()
    }

    /**
     * MainView
     */
    override fun onGetCallOptionsResult() {
        LogApi.i("DEBUG", "[MainActivity] onGetCallOptionsResult forwardState : ${session.forwardState}")
        eventBus.post(ForwardStateEvent())
    }

    override fun onGetMessagesUnreadCount(count: Int) {
        binding.bottomNavView.setMessageCount(count)
    }

    override fun onGetCallsUnreadCount(count: Int) {
        binding.bottomNavView.setCallCount(count)
    }

    override fun onLoadContactsResult() {
        // The lists match their rows against session.contactList when they refresh.
        eventBus.post(RefreshDataEvent())
    }

    /**
     * Subscribe
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateReadStatusEvent) {
        LogApi.i("DEBUG", "[MainActivity] event : $event")
        refreshBadges()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshDataEvent) {
        LogApi.i("DEBUG", "[MainActivity] event : $event")
        refreshBadges()
    }

    /**
     * The screens set the forward state to Pending when the line changes; the new line's options
     * and counts are read here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeLigneEvent) {
        LogApi.i("DEBUG", "[MainActivity] event : $event")
        presenter.getCallOptions()
        refreshBadges()
    }

    companion object {
        private const val COME_FROM_MVBBOX_NOTIF = "mvbbox_notif"
        private const val NOTIF_SCENARIO_MESSAGE = "1"
        /**
         * Request code the list fragments use when they ask for the contacts permission.
         */
        const val PERMISSION_CONTACT_REQUEST = 23

        private const val TAB_CALLLOG = 0
        private const val TAB_MESSAGES = 1
        private const val TAB_PARAMETERS = 2
    }
}
