package fr.allano.suiviconsobbox.calllog.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity
import fr.allano.suiviconsobbox.calllog.adapter.CalllogPagerAdapter
import fr.allano.suiviconsobbox.calllog.presenter.CalllogPresenter
import fr.allano.suiviconsobbox.calllog.presenter.CalllogView
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.core.event.CalllogEvent
import fr.allano.suiviconsobbox.core.event.ChangeLigneEvent
import fr.allano.suiviconsobbox.core.event.ForwardStateEvent
import fr.allano.suiviconsobbox.core.tagcommander.TagCo
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.databinding.FragmentCalllogBinding
import fr.allano.suiviconsobbox.model.Call
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.widget.ActionbarLineView
import fr.allano.suiviconsobbox.widget.CallForwardView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Call log tab: line picker, call-forward banner and four pages of calls (all, missed, received,
 * emitted). The pages load and mark calls themselves; this fragment only tells them when the
 * call log was fetched.
 */
class CalllogFragment : BaseFragment(), CalllogView, ActionbarLineView.OnActionbarListener, CallForwardView.OnCallForwardListener {

    companion object {
        const val TAG = "calllog"
    }

    @Inject lateinit var session: Session
    @Inject lateinit var presenter: CalllogPresenter
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var tagCo: TagCo

    private var _binding: FragmentCalllogBinding? = null
    /**
     * This is only valid from onCreateView until the view is destroyed. Reading it outside that
     * span throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: CalllogPagerAdapter

    override fun injectDependencies() {
        // presenter is lateinit and stays unset until inject returns, so attachView must come
        // after it.
        MvBboxApplication.getApp(context).appComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The fragment draws its own action bar view, so the activity's action bar is hidden.
        (activity as AppCompatActivity).supportActionBar?.hide()

        _binding = FragmentCalllogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The pages belong to this fragment, so they use its child fragment manager.
        adapter = CalllogPagerAdapter(context, childFragmentManager)
        binding.viewPager.adapter = adapter
        // Tabs take their titles from getPageTitle, so the adapter must be set on the pager first.
        binding.tablayout.setupWithViewPager(binding.viewPager)

        // Fetches the call log only when no sync happened yet (the start-up chain normally did it).
        presenter.getCalllog()
    }

    override fun onResume() {
        super.onResume()

        // Paired with unregister in onPause, so events only arrive while the binding is live.
        eventBus.register(this)

        // The call log has no edit mode: the edit buttons stay hidden.
        binding.actionbarLineView.unmodify()
        // Read from session on each resume, so a line changed elsewhere shows here.
        binding.actionbarLineView.setListLigne(session.lines, session.currentLine)
        binding.actionbarLineView.setOnActionbarListener(this)

        // ForwardStateEvent is not received while paused, so the banner is redrawn from session on
        // resume.
        initCallForward()
        binding.callForwardView.setOnCallForwardListener(this)
    }

    override fun onPause() {
        super.onPause()

        // Listeners are cleared with the bus, so no callback reaches the fragment while it is
        // paused.
        eventBus.unregister(this)
        binding.actionbarLineView.setOnActionbarListener(null)
        binding.callForwardView.setOnCallForwardListener(null)
    }

    /**
     * OnActionbarListener
     */
    override fun onActionbarItemSelected(itemId: Int) {
        // The edit buttons are never shown on this screen.
        LogApi.i("DEBUG", "[CalllogFragment] onActionbarItemSelected : $itemId")
    }

    override fun onActionbarLigneSelected(ligne: Ligne) {
        // The tag is sent before the same-line check, so picking the current line is counted too.
        tagCo.sendClickEvent("Appels", "Appels", "Information", "Tous", "Choix_ligne", "icone_overlay")

        LogApi.i("DEBUG", "[CalllogFragment] onActionbarLigneSelected : " + session.currentLine + " - " + ligne)

        // Picking the line that is already current does nothing.
        if (ligne != null && session.currentLine != ligne) {
            // The second argument turns off the animation, so the app bar is fully expanded at
            // once.
            binding.appBarLayout.setExpanded(true, false)

            // Pending until the new line's forward state arrives through ForwardStateEvent.
            session.forwardState = ForwardState.Pending
            session.changeLigne(ligne)

            // This redraws the banner in its pending state right away.
            initCallForward()

            // This is posted after session has switched, so subscribers that read session see the
            // new line.
            eventBus.post(ChangeLigneEvent(ligne))
        }
    }

    /**
     * CallForward
     */
    private fun initCallForward() {
        // A state outside these four leaves the banner as it was.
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
     * CalllogView
     */
    override fun onGetCalllogResult(calls: List<Call>) {
        LogApi.i("DEBUG", "[CalllogFragment] onGetCalllogResult")

        // The pages reload from the database; the list itself is not passed on.
        eventBus.post(CalllogEvent())
    }

    override fun onGetCalllogError() {
        LogApi.i("DEBUG", "[CalllogFragment] onGetCalllogError")

        // This is posted on error too, so the pages still refresh when the fetch fails.
        eventBus.post(CalllogEvent())
    }

    /**
     * Subscribe
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardStateEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so the banner views may be touched
        // here.
        LogApi.i("DEBUG", "[CalllogFragment] event : $event")
        initCallForward()
    }
}
