/*
 * Shows one list of audio messages, either the current ones or the saved ones depending on
 * isFilterArchived, and lets the user play, share, call back, archive and delete them. The
 * fragment asks MessageListPresenter for data and gets results back through the MessageListView
 * callbacks. MessageRecyclerAdapter holds the list, the items checked in edit mode and the message
 * that is playing. Playback state is split between the messagePlayer field and the adapter's
 * playing entry, and stopPlayer resets both before a switch, archive or delete. EventBus delivery
 * is live only between onResume and onPause: the fragment posts edit, clear and read-status
 * events, and it reloads on refresh, line-change and message events. setFilterArchived must be
 * called before onActivityCreated, and nothing may touch mAdapter before that step.
 */
package fr.allano.suiviconsobbox.message.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.event.ChangeLigneEvent
import fr.allano.suiviconsobbox.core.event.MessageClearEvent
import fr.allano.suiviconsobbox.core.event.MessageEditEvent
import fr.allano.suiviconsobbox.core.event.MessageRefreshDataEvent
import fr.allano.suiviconsobbox.core.event.MessagesEvent
import fr.allano.suiviconsobbox.core.event.RefreshDataEvent
import fr.allano.suiviconsobbox.core.event.UpdateReadStatusEvent
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.recyclerview.RecyclerItemTouchHelper
import fr.allano.suiviconsobbox.core.tagcommander.TagCo
import fr.allano.suiviconsobbox.core.utils.FileUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils
import fr.allano.suiviconsobbox.core.utils.PhoneUtils
import fr.allano.suiviconsobbox.databinding.FragmentMessageListBinding
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.message.adapter.MessageRecyclerAdapter
import fr.allano.suiviconsobbox.message.holder.MessageHolder
import fr.allano.suiviconsobbox.message.listener.IMessageAction
import fr.allano.suiviconsobbox.message.listener.MessageListener
import fr.allano.suiviconsobbox.message.presenter.MessageListPresenter
import fr.allano.suiviconsobbox.message.presenter.MessageListView
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.widget.MessagePlayer
import fr.allano.suiviconsobbox.widget.ProgressDialog

import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter view, the row callbacks, the edit-bar actions, the player callbacks and
 * the swipe callback, so all of them land on this one instance.
 */
class MessageListFragment : BaseFragment(), MessageListView, MessageListener, IMessageAction,
    SensorEventListener, MessagePlayer.OnMessagePlayerListener,
    RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * _binding stays null until onCreateView inflates the layout; binding below asserts non-null,
     * so any view access before then throws NullPointerException.
     */
    private var _binding: FragmentMessageListBinding? = null

    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: MessageListPresenter
    /**
     * True selects the saved-message list and false the current list; onActivityCreated reads it
     * to set up the swipes and the adapter, so it must be set before that.
     */
    private var isFilterArchived: Boolean = false
    /**
     * Created in onActivityCreated; hasMessage, hasMessageChecked and isEditMessage read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MessageRecyclerAdapter
    /**
     * Shown while a delete request runs; the delete result and error callbacks dismiss it and
     * reset it to null.
     */
    private var progressDialog: Dialog? = null

    /**
     * Non-null only while a message is loading or playing; playMessage replaces it and stopPlayer
     * releases it and sets it back to null.
     */
    private var messagePlayer: MessagePlayer? = null

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var tagCo: TagCo

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var permissionsUtils: PermissionsUtils

    /**
     * Speakerphone state and audio mode read from AudioManager in onActivityCreated, before the
     * stored preference is applied, so onPause can put them back; they are nullable because they
     * come from calls on a nullable audioManager.
     */
    private var speakerPhoneOn: Boolean? = false
    private var speakerMode: Int? = AudioManager.MODE_NORMAL
    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    private var audioManager: AudioManager? = null
    /**
     * Taken in onCreateView and used only to log elapsed milliseconds in the lifecycle traces.
     */
    private var timer: Long = 0


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LogApi.i("DEBUG", "[MessageListFragment] $isFilterArchived - onCreateView")
        timer = System.currentTimeMillis()
        _binding = FragmentMessageListBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The presenter is injected first and then given this fragment as its view, so its results
     * reach the MessageListView callbacks below.
     */
    override fun injectDependencies() {
        MvBboxApplication.getApp(this.context).appComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        LogApi.i("DEBUG", "[MessageListFragment] $isFilterArchived - onResume")
        // Subscriptions are live only until onPause, which unregisters; events posted while paused
        // are not delivered here.
        this.eventBus.register(this)
        LogApi.i(
            "DEBUG",
            "[MessageListFragment] $isFilterArchived - onResume start init [" + (System.currentTimeMillis() - timer) + "]"
        )
        // mSensorManager is set in onActivityCreated, which runs before onResume, so the proximity
        // listener is registered on each resume and removed in onPause.
        mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
        LogApi.i(
            "DEBUG",
            "[MessageListFragment] $isFilterArchived - onResume end init [" + (System.currentTimeMillis() - timer) + "]"
        )
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogApi.i(
            "DEBUG",
            "[MessageListFragment] $isFilterArchived - setUserVisibleHint [" + (System.currentTimeMillis() - timer) + "]"
        )
        super.setUserVisibleHint(isVisibleToUser)
        // isResumed keeps these branches from touching mAdapter before onActivityCreated has
        // created it, because a fragment is resumed only after that step. Becoming visible reloads
        // the list, and for the saved list it also sends a page-view tag.
        if (isVisibleToUser && isResumed) {
            refreshData()
            if (isFilterArchived) {
                tagCo.sendPageEvent("Messages", "Messages", "Information", "Tous")
            }
        }
        // Becoming hidden leaves edit mode, both here and through MessageClearEvent for other
        // listeners, and stops playback.
        if (!isVisibleToUser && isResumed) {
            this.eventBus.post(MessageClearEvent())
            clearMessage()
            stopPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        LogApi.i(
            "DEBUG",
            "[MessageListFragment] $isFilterArchived - onPause [" + (System.currentTimeMillis() - timer) + "]"
        )
        this.eventBus.unregister(this)
        mSensorManager?.unregisterListener(this)
        // Restores the values captured in onActivityCreated; the fallbacks match
        // MODE_NORMAL and speaker off.
        audioManager?.mode = speakerMode ?: AudioManager.MODE_NORMAL
        audioManager?.isSpeakerphoneOn = speakerPhoneOn ?: false
        // Playback stops only when the screen is not interactive; a pause with the screen on
        // leaves the player running.
        if (!(context?.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive) {
            stopPlayer()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        LogApi.i(
            "DEBUG",
            "[MessageListFragment] $isFilterArchived - onActivityCreated [" + (System.currentTimeMillis() - timer) + "]"
        )

        LogApi.i(
            "DEBUG",
            "[MessageListFragment] $isFilterArchived - onActivityCreated start init [" + (System.currentTimeMillis() - timer) + "]"
        )

        // Fixed size lets RecyclerView skip measuring itself again when items change.
        binding.messageListView.setHasFixedSize(true)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.messageListView.layoutManager = manager
        binding.messageListView.itemAnimator = DefaultItemAnimator()

        // Swipe left deletes; swipe right saves (only outside the archived list)
        val itemTouchHelperCallback =
            RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.messageListView)

        // The right-swipe helper is attached only for the current list, and onSwiped checks the
        // same flag again.
        if (!isFilterArchived) {
            val itemTouchHelperCallback =
                RecyclerItemTouchHelper(
                    0,
                    ItemTouchHelper.RIGHT,
                    this
                )
            ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(
                binding.messageListView
            )
        }

        mAdapter = MessageRecyclerAdapter(context, this, preferencesManager)
        // The adapter gets the same flag, so its rows render for the saved list or for the current
        // list.
        mAdapter.setArchived(isFilterArchived)
        binding.messageListView.adapter = mAdapter

        // Pull-to-refresh calls getMessages with true only when the session has a messaging id;
        // the answer arrives in onGetMessagesResult or onGetMessagesError.
        binding.messageListSwipe.setOnRefreshListener {
            session.currentMessaging?.idMessagerie?.let { id ->
                presenter.getMessages(
                    id, true
                )
            }
        }

        // Sensor and audio services are looked up here, and the current speaker state is saved
        // before the stored preference overrides it.
        mSensorManager =
            context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        speakerPhoneOn = audioManager?.isSpeakerphoneOn
        speakerMode = audioManager?.mode

        // A true preference selects MODE_IN_COMMUNICATION with the speakerphone on; false selects
        // MODE_NORMAL with it off.
        if (preferencesManager.getSpeakerDefaultState()) {
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION

        } else {
            audioManager?.mode = AudioManager.MODE_NORMAL
        }
        audioManager?.isSpeakerphoneOn = preferencesManager.getSpeakerDefaultState()
        preferencesManager.setSpeakerDefaultState(preferencesManager.getSpeakerDefaultState())

        LogApi.i(
            "DEBUG",
            "[MessageListFragment] onActivityCreated end init $isFilterArchived - [" + (System.currentTimeMillis() - timer) + "]"
        )

        // First load. Later reloads come from visibility changes, EventBus events and presenter
        // results.
        refreshData()
    }

    /**
     * Has to be called before onActivityCreated, because the swipe helpers and the adapter's
     * archived flag are set up only there.
     */
    fun setFilterArchived(value: Boolean) {
        this.isFilterArchived = value
    }

    fun hasMessage(): Boolean {
        // Zero items also occurs right after refreshData clears the adapter, while the reload is
        // still pending.
        return mAdapter.itemCount != 0
    }

    val filterArchived: Boolean get() {
        return isFilterArchived
    }

    /**
     * Resets the views to a loading state, hands the session contacts to the adapter and asks the
     * presenter for the current or saved messages. onGetCurrentMessages later fills the list and
     * hides the loader.
     */
    private fun refreshData() {
        LogApi.i(
            "DEBUG",
            "[MessageListFragment] $isFilterArchived - refreshData rangVoip : ${session.currentLine?.rangVoip}  - ${presenter.isSync}"
        )

        // When the presenter is not synced, nothing is cleared and the old list stays on screen.
        if (!presenter.isSync) return

        // RazData
        mAdapter.clear()
        // Stops the pull-to-refresh spinner, whether or not a pull started this reload.
        binding.messageListSwipe.isRefreshing = false
        binding.messageListView.scrollToPosition(0)
        binding.emptyMessage.visibility = View.GONE
        binding.messageListView.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        mAdapter.setContacts(session.contactList)
        presenter.getCurrentMessages(isFilterArchived)

        // The empty-list text comes from ConfigManager wording when resources exist and the field
        // is non-null, otherwise from the bundled string; the saved list uses its own wording.
        if (isFilterArchived) {
            binding.emptyMessageTxt.text =
                configManager.getResources()?.wording_background_no_saved_message
                    ?: context!!.getString(R.string.wording_background_no_saved_message)
        } else {
            binding.emptyMessageTxt.text =
                configManager.getResources()?.wording_background_no_message
                    ?: context!!.getString(R.string.wording_background_no_message)
        }
    }

    /**
     * Opens the contacts app on the caller's number through a tel: URI, offering to show or create
     * the contact.
     */
    private fun showDetailContact(message: Message) {
        val intent = Intent()
        intent.action = "com.android.contacts.action.SHOW_OR_CREATE_CONTACT"
        intent.data = Uri.fromParts("tel", message.callerNumber, null)
        try {
            startActivityForResult(intent, ACTION_INSERT_OR_EDIT_CONTACT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like isEditMessage below, this reads mAdapter, so it only works after onActivityCreated.
     */
    fun hasMessageChecked(): Boolean {
        return mAdapter.hasChecked()
    }

    fun isEditMessage(): Boolean {
        return mAdapter.isEditable
    }

    /**
     * refresh is true for a swipe, where the row has already slid out and must be redrawn if the
     * user backs out; the edit-bar path passes false.
     */
    private fun confirmDeleteDialog(messages: ArrayList<Message>, refresh: Boolean) {

        // Exactly one message gets the singular wording; any other count, including an empty
        // selection, gets the plural wording.
        val confirmationRes = if (messages.size == 1) {
            R.string.message_delete_conf
        } else {
            R.string.messages_delete_conf
        }

        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.messages_delete_title)
            .setMessage(getString(confirmationRes))
            .setNegativeButton(R.string.cancel_button) { dialog, which ->
                dialog.dismiss()
                if (refresh) {
                    mAdapter.notifyDataSetChanged()
                }
            }
            .setPositiveButton(R.string.valid_button) { dialog, which ->
                progressDialog = ProgressDialog.create(context)
                progressDialog?.show()
                stopPlayer()
                presenter.deleteMessages(messages)
            }
            .setOnCancelListener {
                if (refresh) {
                    mAdapter.notifyDataSetChanged()
                }
            }

        // The dialog is shown only while the host activity is not finishing; context is cast to
        // Activity here.
        if (!(this.context as Activity).isFinishing) {
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Progress ticks go to the playing row only. When that row is off screen,
     * findViewHolderForAdapterPosition returns null and the tick is dropped. Any exception, such
     * as a failed cast, is ignored.
     */
    override fun onUpdatePlayerListener(mp: MediaPlayer, progress: Int) {
        try {
            val holder =
                binding.messageListView.findViewHolderForAdapterPosition(mAdapter.playingPosition)

            if (holder != null) {
                mAdapter.playing?.let { playing ->
                    (holder as MessageHolder).setMediaPlayer(playing, messagePlayer)
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onFinishPlayerListener(mp: MediaPlayer) {
        LogApi.i("DEBUG", "[MessageListFragment] onFinishPlayerListener")
    }

    /**
     * End of playback clears the player and the playing row, so the next tap starts the message
     * again from the beginning.
     */
    override fun onCompletionPlayerListener(mp: MediaPlayer) {
        LogApi.i("DEBUG", "[MessageListFragment] onCompletionPlayerListener")
        stopPlayer()
    }

    /**
     * Rows are redrawn, and the toast appears only while the fragment still has a context.
     */
    override fun onErrorPlayerListener(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mAdapter.notifyDataSetChanged()
        if (context != null) {
            Toast.makeText(context, R.string.message_download_failed, Toast.LENGTH_LONG).show()
        }
        return true
    }

    /**
     * Once the source is prepared, the row stops showing its loading state.
     */
    override fun onPreparedPlayerListener(mp: MediaPlayer) {
        LogApi.i("DEBUG", "[MessageListFragment] onPreparedPlayerListener")
        messagePlayer?.isLoading = false
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Creates a new player and registers it as the adapter's playing entry. It then plays the
     * local file, or asks the presenter to download it, and onDownloadMessageResult calls back
     * into this method once the file exists.
     */
    private fun playMessage(message: Message) {
        LogApi.i("DEBUG", "[MessageListFragment] initPlayer linkMsg : ${message.linkMsg}")
        val filename = message.messageFileName

        messagePlayer = MessagePlayer()
        messagePlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

        mAdapter.addPlaying(message, messagePlayer!!)

        try {
            LogApi.i("DEBUG", "[MessageListFragment] initPlayer filename : $filename")
            LogApi.i(
                "DEBUG",
                "[MessageListFragment] initPlayer FileUtils.isDownloaded : ${
                    FileUtils.isDownloaded(
                        context,
                        filename
                    )
                }"
            )

            if (FileUtils.isDownloaded(
                    context,
                    filename
                )
            ) {
                LogApi.i(
                    "DEBUG",
                    "[MessageListFragment] initPlayer FileUtils.getFile(context, filename).absolutePath : ${
                        FileUtils.getFile(
                            context,
                            filename
                        ).absolutePath
                    }"
                )

                // The listener is set before prepare, so the prepared and completion callbacks
                // reach this fragment.
                messagePlayer?.init()
                messagePlayer?.isLoading = true
                messagePlayer?.setOnMessagePlayerListener(this)
                messagePlayer?.setDataSource(
                    FileUtils.getFile(
                        context,
                        filename
                    ).absolutePath
                )
                // Only unread messages trigger the read request; its result comes back through
                // onSetAsReadMessagesResult.
                if (message.readStatus == ReadStatus.Unread.value) {
                    presenter.setAsReadMessage(message)
                }
                // A prepare or start failure only shows a toast; the downloaded file is kept.
                try {
                    messagePlayer?.prepare()
                    messagePlayer?.start()
                } catch (e: Exception) {
                    LogApi.i("DEBUG", "[MessageListFragment] playMessage error : $e")
                    Toast.makeText(context, R.string.message_play_failed, Toast.LENGTH_LONG)
                        .show()
                }

                mAdapter.notifyDataSetChanged()
            } else {
                // The file is not local yet, so the row shows loading until
                // onDownloadMessageResult or onDownloadMessageError arrives.
                messagePlayer?.isLoading = true
                mAdapter.notifyDataSetChanged()
                presenter.downloadMessage(message)
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.message_download_failed, Toast.LENGTH_LONG).show()
            messagePlayer?.isLoading = false
            FileUtils.deleteFile(context, filename)
        }
    }

    private fun playPlayer() {
        LogApi.i("DEBUG", "[MessageListFragment] playPlayer")
        messagePlayer?.start()
        mAdapter.notifyDataSetChanged()
    }

    private fun pausePlayer() {
        LogApi.i("DEBUG", "[MessageListFragment] pausePlayer")
        messagePlayer?.pause()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter drops its playing entry first. The player is then stopped, released and given a
     * null listener before the reference is dropped. With no player, only the adapter entry is
     * cleared and the rows are redrawn.
     */
    private fun stopPlayer() {
        LogApi.i("DEBUG", "[MessageListFragment] stopPlayer")
        mAdapter.removePlaying()
        messagePlayer?.stop()
        messagePlayer?.release()
        messagePlayer?.setOnMessagePlayerListener(null)
        messagePlayer = null
        mAdapter.notifyDataSetChanged()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {

    }

    /**
     * Called only from onSoundClick on API 23 and above; the speakerphone flag is set after the
     * volume step.
     */
    private fun setSpeaker(enable: Boolean) {
        if (enable) {
            // Lowers the volume when the speaker turns on and raises it when it turns off.
            audioManager?.adjustVolume(AudioManager.ADJUST_LOWER, 0)
        } else {
            audioManager?.adjustVolume(AudioManager.ADJUST_RAISE, 0)
        }
        audioManager?.isSpeakerphoneOn = enable
    }

    /**
     * The decision follows the adapter's playing entry. With none, this message starts; with
     * another message playing, that one stops and this one starts; with the same message, the tap
     * toggles pause and play. For example, tapping row 2 while row 0 plays stops row 0 and starts
     * row 2.
     */
    override fun onPlayClick(viewHolder: MessageHolder, position: Int) {
        tagCo.sendClickEvent(
            "Messages",
            "Messages",
            "Information",
            "Tous",
            "Messages",
            "Lecture_message"
        )
        val data = mAdapter.getItem(position) as Message
        LogApi.i("DEBUG", "[MessageListFragment] onPlayClick data : $data")
        LogApi.i("DEBUG", "[MessageListFragment] onPlayClick getPlaying() : ${mAdapter.playing}")
        if (mAdapter.playing == null) {
            playMessage(data)
        } else {
            if (mAdapter.playing != data) {
                stopPlayer()
                playMessage(data)
            } else {
                if (messagePlayer?.isPlaying == true) {
                    pausePlayer()
                } else {
                    playPlayer()
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The choice is saved as the preference that onActivityCreated reads. Below API 23 only the
     * preference changes and the current audio route stays as it is.
     */
    override fun onSoundClick(viewHolder: MessageHolder, position: Int, isSound: Boolean) {
        LogApi.i("DEBUG", "[MessageListFragment] onSoundClick isSound : $isSound")
        preferencesManager.setSpeakerDefaultState(isSound)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSpeaker(isSound)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onSeekClick(
        viewHolder: MessageHolder,
        position: Int,
        progress: Int,
        fromUser: Boolean
    ) {
        // Only drags by the user seek. progress is a percentage of the duration: a duration of
        // 30000 with progress 50 seeks to 30000 * 50 / 100 = 15000. With no player, the duration
        // falls back to 0 and no seek happens.
        if (fromUser) {
            val duration = messagePlayer?.duration ?: 0
            val pos = progress * duration / 100
            messagePlayer?.seekTo(pos)
        }
    }

    override fun onCallClick(viewHolder: MessageHolder, position: Int) {
        LogApi.i("DEBUG", "[MessageListFragment] onCallClick")
        tagCo.sendClickEvent(
            "Messages", "Messages", "Information", "Tous",
            "Message", "icone_telephone"
        )
        val data = mAdapter.getItem(position) as Message
        PhoneUtils.callNumber(context, data.callerNumber)
    }

    override fun onSaveClick(viewHolder: MessageHolder, position: Int) {
        tagCo.sendClickEvent(
            "Messages", "Messages", "Information", "Tous", "Message",
            "icone_conserver"
        )
        LogApi.i("DEBUG", "[MessageListFragment] onSaveClick")
        val data = mAdapter.getItem(position) as Message
        saveMessage(data)
    }

    override fun onSmsClick(viewHolder: MessageHolder, position: Int) {
        LogApi.i("DEBUG", "[MessageListFragment] onSmsClick")
        val data = mAdapter.getItem(position) as Message
        PhoneUtils.sendSMS(context, data.callerNumber)
    }

    /**
     * Shares the message's local audio file as a content URI from the app's FileProvider; the
     * read-permission flag lets the chosen app open it. getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths.
     */
    override fun onShareClick(viewHolder: MessageHolder, position: Int) {
        LogApi.i("DEBUG", "[MessageListFragment] onShareClick")
        val data = mAdapter.getItem(position) as Message

        val filename = data.messageFileName

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                requireContext(),
                "fr.allano.suiviconsobbox.provider", FileUtils.getFile(
                    context,
                    filename
                )
            )
        )
        intent.type = "audio/*"

        startActivity(Intent.createChooser(intent, getString(R.string.send_message_with)))
    }

    /**
     * Without READ_CONTACTS, the tap only requests the permission under
     * MainActivity.PERMISSION_CONTACT_REQUEST; the contact opens on a later tap once the
     * permission is granted.
     */
    override fun onContactClick(viewHolder: MessageHolder, position: Int) {
        LogApi.i("DEBUG", "[MessageListFragment] onContactClick")
        if (!permissionsUtils.hasReadContactPermission()) {
            ActivityCompat.requestPermissions(
                activity as AppCompatActivity, arrayOf(Manifest.permission.READ_CONTACTS),
                MainActivity.PERMISSION_CONTACT_REQUEST
            )
        } else {
            val data = mAdapter.getItem(position) as Message
            showDetailContact(data)
        }
    }

    override fun onItemClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
        LogApi.i("DEBUG", "[MessageListFragment] onItemClick")
        val message = mAdapter.getItem(position) as Message

        mAdapter.setExpanded(message)
    }

    /**
     * Enters edit mode, checks the pressed message and tells listeners that edit mode is on for
     * this list; it returns true to report the press as handled.
     */
    override fun onLongItemClick(viewHolder: MessageHolder, position: Int): Boolean {
        LogApi.i("DEBUG", "[MessageListFragment] onLongItemClick")
        val data = mAdapter.getItem(position) as Message
        editMessage()
        mAdapter.setCheckedItem(data)
        this.eventBus.post(MessageEditEvent(true, isFilterArchived))
        return true
    }

    /**
     * After each check or uncheck, listeners get whether any item is still checked, so unchecking
     * the last one posts false.
     */
    override fun onItemCheckClick(viewHolder: MessageHolder, position: Int, checked: Boolean) {
        LogApi.i("DEBUG", "[MessageListFragment] onItemCheckClick")
        val data = mAdapter.getItem(position) as Message
        if (checked) {
            mAdapter.setCheckedItem(data)
        } else {
            mAdapter.setUnCheckedItem(data)
        }
        this.eventBus.post(
            MessageEditEvent(
                mAdapter.hasChecked(),
                isFilterArchived
            )
        )
    }

    /**
     * A non-null message archives just that one, from the swipe or the save icon; null archives
     * every checked item from edit mode. Playback stops first, and onSetArchivedMessages then
     * removes the rows.
     */
    override fun saveMessage(message: Message?) {
        LogApi.i("DEBUG", "[MessageListFragment] saveMessage message : $message")
        stopPlayer()
        if (message != null) {
            presenter.setArchivedMessage(message)
        } else {
            presenter.setArchivedMessages(mAdapter.checkedItems)
        }
    }

    /**
     * refresh is false because no row was swiped out on this path.
     */
    override fun deleteMessage() {
        LogApi.i("DEBUG", "[MessageListFragment] deleteMessage")
        confirmDeleteDialog(mAdapter.checkedItems, false)
    }

    override fun selectAllMessage() {
        LogApi.i("DEBUG", "[MessageListFragment] selectAllMessage")
        mAdapter.setCheckedItems()
    }

    override fun unSelectAllMessage() {
        LogApi.i("DEBUG", "[MessageListFragment] unSelectAllMessage")
        mAdapter.setUnCheckedItems()
    }

    override fun editMessage() {
        LogApi.i("DEBUG", "[MessageListFragment] editMessage")
        mAdapter.isEditable(true)
    }

    override fun clearMessage() {
        LogApi.i("DEBUG", "[MessageListFragment] clearMessage")
        mAdapter.isEditable(false)
    }

    /**
     * The position argument is not used; the holder's current adapterPosition picks the message.
     * Left asks to confirm deleting that single message. Right archives it, but only on the
     * current list, matching the helper attached in onActivityCreated.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        LogApi.i(
            "DEBUG",
            "[MessageListFragment] onSwiped direction : $direction - position : $position"
        )
        if (viewHolder is MessageHolder) {
            val data = mAdapter.getItem(viewHolder.adapterPosition) as Message
            if (direction == ItemTouchHelper.LEFT) {
                val arr = ArrayList<Message>()
                arr.add(data)
                confirmDeleteDialog(arr, true)
            } else if (direction == ItemTouchHelper.RIGHT && !isFilterArchived) {
                tagCo.sendClickEvent(
                    "Messages",
                    "Messages",
                    "Information",
                    "Tous",
                    "Message",
                    "swipe_conserver"
                )
                saveMessage(data)
            }
        }
    }

    /* Presenter results */

    override fun onSetAsReadMessagesResult() {
        // Redraws rows so the new read state shows, and tells other listeners through
        // UpdateReadStatusEvent.
        LogApi.i("DEBUG", "[MessageListFragment] onSetAsReadMessagesResult")
        mAdapter.notifyDataSetChanged()
        eventBus.post(UpdateReadStatusEvent())
    }


    override fun onSetAsReadMessagesError(msg: String) {

    }

    /**
     * Rows are removed only after the presenter confirms, using the items it returns; the progress
     * dialog from confirmDeleteDialog is closed first.
     */
    override fun onDeleteMessageResult(items: List<Message>) {
        LogApi.i("DEBUG", "[MessageListFragment] onDeleteMessageResult")
        progressDialog?.dismiss()
        progressDialog = null
        mAdapter.removeItems(items)
        Toast.makeText(context, R.string.delete_message, Toast.LENGTH_LONG).show()
        eventBus.post(UpdateReadStatusEvent())
    }

    override fun onDeleteMessageError(msg: String?) {
        LogApi.i("DEBUG", "[MessageListFragment] onDeleteMessageError")
        progressDialog?.dismiss()
        progressDialog = null
        Toast.makeText(context, R.string.message_delete_failed, Toast.LENGTH_LONG).show()
    }

    /**
     * A successful download re-enters playMessage, which creates a fresh player and now finds the
     * file; a failure shows a toast and stops playback.
     */
    override fun onDownloadMessageResult(status: Boolean, message: Message) {
        messagePlayer?.isLoading = false
        mAdapter.notifyDataSetChanged()
        if (status) {
            playMessage(message)
        } else {
            Toast.makeText(context, R.string.message_download_failed, Toast.LENGTH_LONG).show()
            stopPlayer()
        }
    }

    override fun onDownloadMessageError(msg: String) {
        Toast.makeText(context, R.string.message_download_failed, Toast.LENGTH_LONG).show()
        messagePlayer?.isLoading = false
        stopPlayer()
    }

    /**
     * The items the presenter returns are removed from this list, and a short toast confirms the
     * save.
     */
    override fun onSetArchivedMessages(list: List<Message>) {
        LogApi.i("DEBUG", "[MessageListFragment] onSetArchivedMessages")
        mAdapter.removeItems(list)
        Toast.makeText(context, R.string.save_messages, Toast.LENGTH_SHORT).show()
    }

    override fun onGetCurrentMessages(messages: List<Message>) {
        LogApi.i(
            "DEBUG",
            "[MessageListFragment] onGetCurrentMessages messages : $messages"
        )

        // A message with no caller number takes its linked contact's name; without a contact,
        // callerName is set to the empty or null number itself.
        for (message in messages) {
            if (TextUtils.isEmpty(message.callerNumber)) {
                val contact = message.contact
                val name = contact?.name ?: message.callerNumber
                message.callerName = name

            }
        }

        // Any exception while updating the views is swallowed, and MessageRefreshDataEvent is then
        // not posted.
        try {
            binding.loader.visibility = View.GONE
            mAdapter.setList(messages)

            // Counted on the list just shown.
            val nbMessageExpired = mAdapter.expiredMessagesSize
            // getQuantityString picks the plural form from the count and also inserts the count,
            // so 3 gives the plural wording with 3.
            if (nbMessageExpired > 0) {
                binding.expiredMessage.visibility = View.VISIBLE
                binding.expiredMessage.text =
                    context!!.resources.getQuantityString(
                        R.plurals.x_messages_bientot_supprime,
                        nbMessageExpired,
                        nbMessageExpired
                    )
            } else {
                binding.expiredMessage.visibility = View.GONE
            }

            if (messages.isEmpty()) {
                binding.emptyMessage.visibility = View.VISIBLE
                binding.messageListView.visibility = View.GONE
            } else {
                binding.emptyMessage.visibility = View.GONE
                binding.messageListView.visibility = View.VISIBLE
            }

            // Posts this fragment and the shown list, so other listeners can react to the new
            // content.
            eventBus.post(MessageRefreshDataEvent(this, messages))
        } catch (e: Exception) {

        }
    }

    /**
     * The returned list is not shown directly; refreshData reloads through getCurrentMessages, so
     * the list on screen always comes from that path.
     */
    override fun onGetMessagesResult(messages: List<Message>) {
        LogApi.i("DEBUG", "[MessageListFragment] onGetMessagesResult")
        refreshData()
        eventBus.post(UpdateReadStatusEvent())
    }

    override fun onGetMessagesError() {
        LogApi.i("DEBUG", "[MessageListFragment] onGetMessagesError")
        // Uses _binding with null-checked calls, so an error that arrives without a view does
        // nothing.
        _binding?.messageListSwipe?.isRefreshing = false
    }

    /* EventBus */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshDataEvent) {
        // Delivered on the main thread, so view updates are allowed here. A general refresh leaves
        // edit mode for all listeners, stops playback and reloads.
        LogApi.i("DEBUG", "[MessageListFragment] event : $event")
        eventBus.post(MessageClearEvent())
        stopPlayer()
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeLigneEvent) {
        // A line change stops playback and reloads, without posting MessageClearEvent.
        LogApi.i("DEBUG", "[MessageListFragment] event : $event")
        stopPlayer()
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessagesEvent) {
        LogApi.i("DEBUG", "[MessageListFragment] event : $event")
        // Reloads the list without stopping the player.
        refreshData()
    }

    companion object {
        /**
         * Request code passed to startActivityForResult in showDetailContact.
         */
        private const val ACTION_INSERT_OR_EDIT_CONTACT = 456
    }

}
