/*
 * Builds a screen of buttons where each one calls a single TestPresenter method with fixed
 * arguments, so message, email-notification and call operations can be run by hand. onCreate
 * inflates the view binding and sets the listeners, and injectDependencies injects the presenter
 * and attaches this activity to it as its view. The click lambdas read the lateinit presenter only
 * when a button is pressed, so injection must have happened by the first click rather than by the
 * time the listeners are set.
 */
package fr.allano.suiviconsobbox.test.activity

import android.os.Bundle
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.core.BaseActivity
import fr.allano.suiviconsobbox.core.enums.Direction
import fr.allano.suiviconsobbox.databinding.ActivityTestBinding
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.model.NotificationEmail
import fr.allano.suiviconsobbox.model.request.CallOptionBody
import fr.allano.suiviconsobbox.model.request.EmailNotificationsBody
import fr.allano.suiviconsobbox.test.presenter.TestPresenter
import javax.inject.Inject

class TestActivity : BaseActivity() {

    /**
     * Nullable backing field for the binding, which stays null until onCreate inflates it.
     */
    private var _binding: ActivityTestBinding? = null
    /**
     * Non-null accessor whose !! throws NullPointerException if it is read before the inflate call
     * below has run.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: TestPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTestBinding.inflate(layoutInflater)
        // Uses the inflated root as the content view, so the button properties used below belong
        // to views that are actually on screen.
        setContentView(binding.root)

        binding.btnToken.setOnClickListener { presenter.token("","") }
        binding.btnIsAuthent.setOnClickListener { presenter.isAuthent() }
        binding.btnBboxId.setOnClickListener { presenter.getBboxId() }
        binding.btnMessagings.setOnClickListener { presenter.getMessagings() }
        binding.btnMessages.setOnClickListener { presenter.getMessages("Cvlct6kvy3kMorWUbZtsQpDqOFwVhcJBAksksqpAeLIGuUx.t6ltmA--") }
        binding.btnSetArchivedMessages.setOnClickListener {
            // The archive call takes a list, so a one-element ArrayList is built holding a Message
            // whose only field set is its id.
            presenter.setArchivedMessages(arrayListOf<Message>().apply {
                this.add(Message().apply {
                    this.id = "Cvlct6kvy3liE3_9A_ZJy2acC7bDzEceeZewUCJ7TNOR26DccsMqavRQ.pLd36vd"
                })
            })
        }
        binding.btnSetAsReadMessage.setOnClickListener {
            presenter.setAsReadMessage(Message().apply {
                this.id = "Cvlct6kvy3liE3_9A_ZJy2acC7bDzEceeZewUCJ7TNOR26DccsMqavRQ.pLd36vd"
            })
        }
        binding.btnDeleteMessage.setOnClickListener {
            presenter.deleteMessage(Message().apply {
                this.id = "Cvlct6kvy3liE3_9A_ZJy2acC7bDzEcemDL_sdpu0JUOqhLYW..emONH78XuNZyI"
            })
        }
        binding.btnDeleteMessages.setOnClickListener {
            presenter.deleteMessages(arrayListOf<Message>().apply {
                this.add(Message().apply {
                    this.id = "aru190lm"
                })
            })
        }
        binding.btnDeleteAllMessages.setOnClickListener { presenter.deleteAllMessages() }
        // This button and the next call the same presenter method, and the archived flag selects
        // which set of current messages is requested.
        binding.btnGetCurrentMessagesNotArchived.setOnClickListener { presenter.getCurrentMessages(archived = false) }
        binding.btnGetCurrentMessagesArchived.setOnClickListener { presenter.getCurrentMessages(archived = true) }
        binding.btnGetMessagesUnreadCount.setOnClickListener { presenter.getMessagesUnreadCount() }
        binding.btnDownloadMessage.setOnClickListener {
            presenter.downloadMessage(Message().apply {
                this.id = "Cvlct6kvy3liE3_9A_ZJy2acC7bDzEceeZewUCJ7TNOhDafWNy1gRhJCXjE.g3WY"
            })
        }
        binding.btnPlayMessage.setOnClickListener {
            presenter.playMessage(Message().apply {
                this.id = "Cvlct6kvy3liE3_9A_ZJy2acC7bDzEceNkSzZ_MPZJQ7zEA6vEq4sknLS_VSmEOA"
            })
        }
        binding.btnEmailNotifs.setOnClickListener { presenter.getEmailNotifications("Cvlct6kvy3mu5uj1bywYxPthYW20.oIRAksksqpAeLIkWy6evje7eQ--") }
        binding.btnSetEmailNotif.setOnClickListener {
            // Passes a token string and an EmailNotificationsBody filled through its add method
            // with one NotificationEmail entry.
            presenter.registerNotification(
                    "YOUR_FCM_REGISTRATION_TOKEN",
                    EmailNotificationsBody().apply {
                        this.add(NotificationEmail("@push.mailer.example"))
                    }
            )
        }

        binding.btnGetCalllog.setOnClickListener { presenter.getCalllog() }
        binding.btnSetCallOption.setOnClickListener { presenter.setCallOption(CallOptionBody("ACTIF", "0312345678", "NUMERO")) }
        binding.btnGetAllCalls.setOnClickListener { presenter.getAllCalls() }
        // This button and the next two pass different Direction values to the same getCurrentCalls
        // method.
        binding.btnGetCallsEntrant.setOnClickListener { presenter.getCurrentCalls(Direction.Recus) }
        binding.btnGetCallsSortant.setOnClickListener { presenter.getCurrentCalls(Direction.Emis) }
        binding.btnGetCallsAbscence.setOnClickListener { presenter.getCurrentCalls(Direction.Abscence) }
        binding.btnGetCurrentCallsUnreadCount.setOnClickListener { presenter.getCurrentCallsUnreadCount() }
        binding.btnGetCallOption.setOnClickListener { presenter.getCallOptions() }

    }

    override fun injectDependencies() {
        // Fills the @Inject presenter from the application's component. This has to run before
        // attachView, because reading the lateinit presenter earlier throws
        // UninitializedPropertyAccessException.
        MvBboxApplication.getApp(this).appComponent.inject(this)
        presenter.attachView(this)

    }

}
