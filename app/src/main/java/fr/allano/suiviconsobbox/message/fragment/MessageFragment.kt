/*
 * Shows a tabbed pager of message lists for the current phone line and keeps the shared action
 * bar, edit toolbar and call forwarding banner in step with whichever page is visible.
 * Dependencies are injected and the presenter attached in injectDependencies, the pager is built
 * in onActivityCreated, and listeners and the event bus subscription are active only between
 * onResume and onPause. Clicks are passed to the current page fragment and then rebroadcast as
 * MessageEditEvent or MessageClearEvent. This fragment receives those events itself on the main
 * thread and switches the action bar and toolbar accordingly. Line changes and ForwardStateEvent
 * redraw the forwarding view from Session.
 */
package fr.allano.suiviconsobbox.message.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.core.event.ChangeLigneEvent
import fr.allano.suiviconsobbox.core.event.ForwardStateEvent
import fr.allano.suiviconsobbox.core.event.MessageClearEvent
import fr.allano.suiviconsobbox.core.event.MessageEditEvent
import fr.allano.suiviconsobbox.core.event.MessageRefreshDataEvent
import fr.allano.suiviconsobbox.core.event.MessagesEvent
import fr.allano.suiviconsobbox.core.tagcommander.TagCo
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.databinding.FragmentMessageBinding
import fr.allano.suiviconsobbox.message.adapter.MessagePagerAdapter
import fr.allano.suiviconsobbox.message.presenter.MessagePresenter
import fr.allano.suiviconsobbox.message.presenter.MessageView
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.widget.ActionbarLineView
import fr.allano.suiviconsobbox.widget.CallForwardView
import fr.allano.suiviconsobbox.widget.ToolbarEditView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as listener for all three custom widgets and as the presenter's view; presenter results are
 * only turned into MessagesEvent broadcasts.
 */
class MessageFragment : BaseFragment(), MessageView, ActionbarLineView.OnActionbarListener, ToolbarEditView.OnToolbarEditListener, CallForwardView.OnCallForwardListener {

    companion object {
        const val TAG = "message"
    }

    @Inject lateinit var session: Session
    @Inject lateinit var presenter: MessagePresenter
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var tagCo: TagCo

    private var _binding: FragmentMessageBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onActivityCreated; the back handler and event subscribers read it, so they throw
     * UninitializedPropertyAccessException if they run earlier.
     */
    private lateinit var adapter: MessagePagerAdapter

    override fun injectDependencies() {
        MvBboxApplication.getApp(context).appComponent.inject(this)
        // Attached right after injection so the presenter has a view before any result callback
        // can arrive.
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.hide()

        _binding = FragmentMessageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Uses childFragmentManager so the page fragments are nested in this fragment's lifecycle.
        adapter = MessagePagerAdapter(context, childFragmentManager)
        binding.viewPager.adapter = adapter
        // Builds the tabs from the adapter's pages and keeps tab and page selection linked.
        binding.tablayout.setupWithViewPager(binding.viewPager)
    }

    override fun onResume() {
        super.onResume()

        // Registered only while resumed, so events posted while paused never reach this fragment.
        eventBus.register(this)

        binding.actionbarLineView.modify()
        binding.actionbarLineView.setListLigne(session.lines, session.currentLine)

        binding.actionbarLineView.setOnActionbarListener(this)
        binding.toolbarEdit.setOnToolbarEditListener(this)

        // Redraws from Session because a ForwardStateEvent posted while unregistered would have
        // been missed.
        initCallForward()
        binding.callForwardView.setOnCallForwardListener(this)
    }

    override fun onPause() {
        super.onPause()

        eventBus.unregister(this)
        // Listeners are detached so widget clicks while paused are not handled here.
        binding.actionbarLineView.setOnActionbarListener(null)
        binding.toolbarEdit.setOnToolbarEditListener(null)
        binding.callForwardView.setOnCallForwardListener(null)
    }

    /**
     * Returns false to consume the back press when the visible page is in edit mode. The posted
     * MessageClearEvent resets the action bar and hides the edit toolbar. Otherwise it returns
     * true.
     */
    override fun allowBackPressed(): Boolean {

        val fragment = adapter.getIndexFragment(binding.viewPager.getCurrentItem())
        if (fragment != null && fragment.isEditMessage()) {
            fragment.clearMessage()

            eventBus.post(MessageClearEvent())

            return false
        }
        return true
    }

    /**
     * ToolbarEditListener
     */
    override fun onToolbarEditItemSelected(id: Int) {

        LogApi.i(
            "DEBUG",
            "[MessageFragment] onToolbarEditItemSelected : " + id
        )
        // The adapter can return null for the current index, and the click is then ignored.
        val fragment = adapter.getIndexFragment(binding.viewPager.getCurrentItem())
        if (fragment != null) {
            when (id) {
                R.id.toolbarDelete -> fragment.deleteMessage()
                R.id.toolbarSave -> fragment.saveMessage(null)
                else -> {
                }
            }
        }
    }

    /**
     * OnActionbarListener
     */
    override fun onActionbarItemSelected(id: Int) {

        LogApi.i("DEBUG", "[MessageFragment] onActionbarItemSelected : $id")
        val fragment = adapter.getIndexFragment(binding.viewPager.getCurrentItem())
        if (fragment != null) {
            when (id) {
                R.id.menuCancel -> {
                    fragment.clearMessage()

                    eventBus.post(
                        MessageClearEvent()
                    )
                }
                // Posts whether any message is checked. For example, editing with nothing checked
                // posts (false, filterArchived), so the handler enters edit mode but hides the
                // toolbar.
                R.id.menuEdit -> {
                    fragment.editMessage()

                    eventBus.post(
                        MessageEditEvent(
                            fragment.hasMessageChecked(),
                            fragment.filterArchived
                        )
                    )
                }
                // Posts true without asking the fragment, so the edit toolbar appears after
                // select-all.
                R.id.menuSelectAll -> {
                    fragment.selectAllMessage()

                    eventBus.post(
                        MessageEditEvent(
                            true,
                            fragment.filterArchived
                        )
                    )
                }
                // Posts false, which hides the edit toolbar.
                R.id.menuUnselectAll -> {
                    fragment.unSelectAllMessage()

                    eventBus.post(
                        MessageEditEvent(
                            false,
                            fragment.filterArchived
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun onActionbarLigneSelected(ligne: Ligne) {
        // Analytics click tag, sent even when the same line is reselected.
        tagCo.sendClickEvent("Messages", "Messages","Information","Tous","Choix_ligne","icone_overlay")

        LogApi.i(
            "DEBUG",
            "[MessageFragment] onActionbarLigneSelected : " + session.currentLine + " - " + ligne
        )

        // Reselecting the current line does nothing beyond the tag and log.
        if (session.currentLine != ligne) {
            // Expands the app bar without animation.
            binding.appBarLayout.setExpanded(true, false)

            // Set to Pending before initCallForward so the banner shows pending for the new line
            // until a ForwardStateEvent reports the real state.
            session.forwardState = ForwardState.Pending
            session.changeLigne(ligne)

            initCallForward()

            // The clear is posted before ChangeLigneEvent so edit mode and the toolbar are reset
            // before pages react to the new line.
            eventBus.post(MessageClearEvent())
            eventBus.post(ChangeLigneEvent(ligne))
        }
    }

    /**
     * CallForward
     */
    private fun initCallForward() {
        // A state matching none of the four branches leaves the view as it was.
        if (session.forwardState == ForwardState.Pending) {
            binding.callForwardView.pending()
        } else if (session.forwardState == ForwardState.Activate) {
            binding.callForwardView.activate(
                session.forwardMode,
                session.forwardTo
            )
        } else if (session.forwardState == ForwardState.Desactivate) {
            binding.callForwardView.deactivate()
        } else if (session.forwardState == ForwardState.Failed) {
            binding.callForwardView.error()
        }
    }

    override fun onCallForwardSelected() {
        startActivity(Intent(context, CallforwardingActivity::class.java))
    }

    /**
     * MessageView
     */

    override fun onGetMessagesResult(messages: List<Message>) {
        LogApi.i(
            "DEBUG",
            "[MessageFragment] onGetMessagesResult"
        )

        // Success and error post the same event, and the received list is not used here.
        eventBus.post(MessagesEvent())
    }

    override fun onGetMessagesError() {
        LogApi.i(
            "DEBUG",
            "[MessageFragment] onGetMessagesError"
        )

        eventBus.post(MessagesEvent())
    }

    /**
     * Subscribe
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardStateEvent) {

        LogApi.i("DEBUG", "[MessageFragment] event : $event")
        initCallForward()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEditEvent) {

        LogApi.i("DEBUG", "[MessageFragment] event : $event")
        // Enters edit mode on every MessageEditEvent, even when nothing is checked.
        binding.actionbarLineView.edit()

        // For example, (true, true) shows the toolbar with archiving disabled, (true, false)
        // enables it, and (false, any) hides the toolbar whatever the archived flag.
        if (event.hasMsgChecked) {
            binding.toolbarEdit.setVisibility(View.VISIBLE)
            if (event.isMsgArchived) {
                binding.toolbarEdit.disabledArchived()
            } else {
                binding.toolbarEdit.enabledArchived()
            }
        } else {
            binding.toolbarEdit.setVisibility(View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageClearEvent) {
        LogApi.i("DEBUG", "[MessageFragment] event : $event")

        // After a clear, the action bar returns to modify only if the visible page still has
        // messages. With a null page it is left unchanged, but the toolbar is always hidden.
        val fragment = adapter.getIndexFragment(binding.viewPager.getCurrentItem())
        if (fragment != null) {
            if (fragment.hasMessage()) {
                binding.actionbarLineView.modify()
            } else {
                binding.actionbarLineView.unmodify()
            }
        }

        binding.toolbarEdit.setVisibility(View.GONE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageRefreshDataEvent) {

        LogApi.i("DEBUG", "[MessageFragment] event : $event")

        // Only refreshes from the visible page change the action bar, so background pages
        // finishing a load cannot override it. An empty list switches to unmodify.
        if (adapter.getIndexFragment(binding.viewPager.getCurrentItem()) == event.fragment) {
            if (event.messages.size > 0) {
                binding.actionbarLineView.modify()
            } else {
                binding.actionbarLineView.unmodify()
            }
        }
    }
}
