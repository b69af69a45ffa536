/*
 * Shows the call history for one direction filter, with data loaded by an injected presenter and
 * reloads triggered by EventBus events. onActivityCreated builds the RecyclerView and adapter and
 * then calls refreshData, which asks the presenter for the current calls; onGetCurrentCalls then
 * replaces the loader with either the list or an empty-state view. Swipe-to-refresh requests a
 * full fetch, and its result runs refreshData again. When the "All" view is paused or hidden,
 * unread items are passed to the presenter to be marked read and an UpdateReadStatusEvent is
 * posted. Row callbacks dial, text or open the contact for the tapped call.
 */
package fr.allano.suiviconsobbox.calllog.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.calllog.adapter.CalllogRecyclerAdapter
import fr.allano.suiviconsobbox.calllog.holder.CalllogHolder
import fr.allano.suiviconsobbox.calllog.listener.CalllogListener
import fr.allano.suiviconsobbox.calllog.presenter.CallloglistPresenter
import fr.allano.suiviconsobbox.calllog.presenter.CallloglistView
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.Direction
import fr.allano.suiviconsobbox.core.event.CalllogEvent
import fr.allano.suiviconsobbox.core.event.ChangeLigneEvent
import fr.allano.suiviconsobbox.core.event.RefreshDataEvent
import fr.allano.suiviconsobbox.core.event.UpdateReadStatusEvent
import fr.allano.suiviconsobbox.core.tagcommander.TagCo
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils
import fr.allano.suiviconsobbox.core.utils.PhoneUtils
import fr.allano.suiviconsobbox.databinding.FragmentCalllogListBinding
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.model.Call
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CalllogListFragment : BaseFragment(), CallloglistView, CalllogListener {

    /**
     * Created in onActivityCreated and read by onPause, setUserVisibleHint and refreshData, so
     * none of these may run before it or the lateinit access throws.
     */
    private lateinit var mAdapter: CalllogRecyclerAdapter

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var presenter: CallloglistPresenter

    @Inject
    lateinit var permissionsUtils: PermissionsUtils

    @Inject
    lateinit var tagCo: TagCo

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var eventBus: EventBus

    private var _binding: FragmentCalllogListBinding? = null
    /**
     * Non-null only from onCreateView on; reading it earlier throws through the !! assertion.
     */
    private val binding get() = _binding!!

    /**
     * Defaults to All. Only All sends the page analytics tag, and only All marks calls read when
     * the screen is paused or hidden.
     */
    private var mCurrentDirection : Direction = Direction.All

    override fun injectDependencies() {
        // Injection must come before attachView because the presenter is one of the injected
        // fields; context!! throws if the fragment is not attached.
        MvBboxApplication.getApp(context!!).appComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentCalllogListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so events reach this fragment only while it is
        // resumed.
        eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        LogApi.i("DEBUG", "[CalllogListFragment] onPause")
        eventBus.unregister(this)
        // The event below is posted after unregistering, so this fragment will not receive it.
        // notifyDataSetChanged is therefore called directly so that its own rows redraw.
        if (mCurrentDirection == Direction.All) {
            mAdapter.unReadItems?.let { presenter.setReadStatus(it) }
            mAdapter.notifyDataSetChanged()
            eventBus.post(UpdateReadStatusEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogApi.i("DEBUG", "[CalllogListFragment] onDestroyView")
    }

    override fun onStop() {
        super.onStop()
        LogApi.i("DEBUG", "[CalllogListFragment] onStop")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isResumed check keeps this from running before onActivityCreated has created the
        // adapter. Becoming visible marks unread items read for any direction, while being hidden
        // does so only for All.
        if (isVisibleToUser && isResumed) {
            if (mCurrentDirection == Direction.All) {
                tagCo.sendPageEvent(
                    "Appels",
                    "Appels",
                    "Information",
                    "Tous")
            }
            LogApi.i("DEBUG", "[CalllogListFragment] setUserVisibleHint UpdateReadStatusEvent")
            mAdapter.unReadItems?.let {
                presenter.setReadStatus(it)
                eventBus.post(UpdateReadStatusEvent())
            }

        } else if (mCurrentDirection == Direction.All && !isVisibleToUser && isResumed) {
            LogApi.i("DEBUG", "[CalllogListFragment] setUserVisibleHint UpdateReadStatusEvent")
            mAdapter.unReadItems?.let {
                presenter.setReadStatus(it)
                eventBus.post(UpdateReadStatusEvent())
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.calllogListView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.calllogListView.layoutManager = linearLayoutManager
        mAdapter = CalllogRecyclerAdapter(context, this)
        binding.calllogListView.adapter = mAdapter
        // The fetch result comes back through onGetCalllogResult, which runs refreshData and that
        // clears the spinner; onGetCalllogError also clears it.
        binding.calllogListSwipe.setOnRefreshListener {
            presenter.getCalllog(true)
        }
        refreshData()
    }

    /**
     * Only stores the filter and does not reload, so it must be set before onActivityCreated or be
     * followed by a refresh event.
     */
    fun setDirection(direction: Direction)
    {
        Log.d("DEBUG", "direction : $direction")
        mCurrentDirection = direction
    }

    private fun refreshData()
    {
        LogApi.i("DEBUG", "[CalllogListFragment] refreshData mCurrentDirection : $mCurrentDirection")

        // While the presenter is not synced, nothing is reset: the old list, the loader state and
        // any running swipe spinner stay as they are.
        if ( !presenter.isSync )
        {
            LogApi.i("DEBUG", "[CalllogListFragment] return")
            return
        }

        // Clears the old rows and hides both the list and the empty view, leaving only the loader
        // until onGetCurrentCalls responds.
        mAdapter.clear()
        binding.calllogListSwipe.isRefreshing = false
        binding.calllogListView.scrollToPosition(0)
        binding.emptyCalllog.visibility = View.GONE
        binding.calllogListView.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE

        // Contacts are handed to the adapter before the calls are requested.
        mAdapter.setContacts(session.contactList)
        presenter.getCurrentCalls(mCurrentDirection)

        // Each direction gets its own illustration and text, taken from configManager resources
        // when present and otherwise from the bundled string. For example, Recus shows
        // illus_incall with the received-calls wording.
        when (mCurrentDirection) {
            Direction.All -> {
                binding.emptyCalllogImage.setImageResource(R.mipmap.illus_allcall)
                binding.emptyCalllogTxt.text = configManager.resources?.wording_background_no_call_log ?: context!!.getString(R.string.wording_background_no_call_log)
            }
            Direction.Recus -> {
                binding.emptyCalllogImage.setImageResource(R.mipmap.illus_incall)
                binding.emptyCalllogTxt.text = configManager.resources?.wording_background_no_received_call_log ?: context!!.getString(R.string.wording_background_no_received_call_log)
            }
            Direction.Emis -> {
                binding.emptyCalllogImage.setImageResource(R.mipmap.illus_outcall)
                binding.emptyCalllogTxt.text = configManager.resources?.wording_background_no_sent_call_log ?: context!!.getString(R.string.wording_background_no_sent_call_log)
            }
            Direction.Abscence -> {
                binding.emptyCalllogImage.setImageResource(R.mipmap.illus_misscall)
                binding.emptyCalllogTxt.text = configManager.resources?.wording_background_no_missed_call_log ?: context!!.getString(R.string.wording_background_no_missed_call_log)
            }
        }
    }

    override fun onItemClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes the item at this position is a Call; any other item type throws
        // ClassCastException.
        val calllog: Call = mAdapter.getItem(position) as Call
        mAdapter.setExpanded(calllog)
    }

    override fun onCallClick(viewHolder: CalllogHolder, position: Int) {
        tagCo.sendClickEvent(
            "Appels",
            "Appels",
            "Information",
            "Tous",
            "Appel_tous",
            "icone_telephone"
        )
        val calllog: Call = mAdapter.getItem(position) as Call
        PhoneUtils.callNumber(context, calllog.calling)
    }

    override fun onSmsClick(viewHolder: CalllogHolder, position: Int) {
        val calllog: Call = mAdapter.getItem(position) as Call
        PhoneUtils.sendSMS(context, calllog.calling);
    }

    override fun onContactClick(viewHolder: CalllogHolder, position: Int) {
        // Without the permission, this only asks for it through the host activity using
        // MainActivity's request code, so the contact opens only on a later tap.
        if (!permissionsUtils.hasReadContactPermission()) {
            ActivityCompat.requestPermissions(
                activity as AppCompatActivity, arrayOf(Manifest.permission.READ_CONTACTS),
                MainActivity.PERMISSION_CONTACT_REQUEST
            )
        } else {
            val calllog: Call = mAdapter.getItem(position) as Call
            showDetailContact(calllog)
        }
    }

    private fun showDetailContact(call: Call) {
        val intent = Intent()
        // SHOW_OR_CREATE_CONTACT with a tel: URI opens the matching contact or offers to create
        // one for that number.
        intent.action = ContactsContract.Intents.SHOW_OR_CREATE_CONTACT
        intent.data = Uri.fromParts("tel", call.calling, null)
        // Failures to start the screen, such as no app handling the intent, are caught and only
        // printed.
        try {
            startActivityForResult(intent, ACTION_INSERT_OR_EDIT_CONTACT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpdateCurrentCallsRead() {
        LogApi.i("DEBUG", "[CalllogListFragment] onUpdateCurrentCallsRead")
        // Posting the event makes subscribers, including this fragment while registered, redraw
        // their read markers.
        eventBus.post(UpdateReadStatusEvent())
    }

    override fun onGetCurrentCalls(calls: List<Call>) {
        Log.d("DEBUG", "[CalllogListFragment] list call : $calls")
        mAdapter.setList(calls)

        binding.loader.visibility = View.GONE

        // The empty view shows the image and text chosen for the current direction in refreshData.
        if (calls.isEmpty()) {
            binding.emptyCalllog.visibility = View.VISIBLE
            binding.calllogListView.visibility = View.GONE
        } else {
            binding.emptyCalllog.visibility = View.GONE
            binding.calllogListView.visibility = View.VISIBLE
        }
    }

    override fun onGetCalllogError() {
        binding.calllogListSwipe.isRefreshing = false
    }

    /**
     * The returned list is not used; refreshData reloads the calls for the current direction from
     * the presenter.
     */
    override fun onGetCalllogResult(calls: List<Call>) {
        refreshData()
    }

    /**
     * MAIN thread mode lets every handler below touch views and the adapter safely from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateReadStatusEvent) {
        LogApi.i("DEBUG", "[CalllogListFragment] event : $event")
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshDataEvent) {
        LogApi.i("DEBUG", "[CalllogListFragment] event : $event")
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeLigneEvent) {
        LogApi.i("DEBUG", "[CalllogListFragment] event : $event")
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CalllogEvent) {
        LogApi.i("DEBUG", "[CalllogListFragment] event : $event")
        refreshData()
    }

    companion object {
        /**
         * Request code passed to startActivityForResult for the contact screen.
         */
        private const val ACTION_INSERT_OR_EDIT_CONTACT = 456
    }
}
