/*
 * Screen for turning call forwarding on or off and choosing where calls go: a typed number, a
 * match from an autocomplete list built from the session contacts, or an entry from the system
 * contact picker. The toggle, validate and retry controls build a CallOptionBody and send it
 * through the presenter, then set the button to Pending, which locks the inputs. The presenter
 * replies through onSetForwardResult or onSetForwardError, and both rebuild the view from
 * session.forwardState. mForwardNumber keeps the last number confirmed by a successful activation,
 * while Session supplies the starting state, the stored target and the contacts.
 */
package fr.allano.suiviconsobbox.callforwarding.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.callforwarding.presenter.CallforwardingPresenter
import fr.allano.suiviconsobbox.callforwarding.presenter.CallforwardingView
import fr.allano.suiviconsobbox.core.BaseActivity
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.core.exception.StatusException
import fr.allano.suiviconsobbox.core.tagcommander.TagCo
import fr.allano.suiviconsobbox.core.utils.CallUtils
import fr.allano.suiviconsobbox.core.utils.ContactUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils
import fr.allano.suiviconsobbox.databinding.ActivityCallForwardingBinding
import fr.allano.suiviconsobbox.model.Contact
import fr.allano.suiviconsobbox.model.DefaultResources
import fr.allano.suiviconsobbox.model.request.CallOptionBody
import fr.allano.suiviconsobbox.widget.ForwardButtonView
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the listener of the forward toggle button, so user actions
 * and request results both arrive here as callbacks.
 */
class CallforwardingActivity :
    BaseActivity(),
    CallforwardingView,
    ForwardButtonView.OnForwardButtonListener {

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var permissionsUtils: PermissionsUtils

    @Inject
    lateinit var presenter: CallforwardingPresenter

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var tagCo: TagCo

    private var _binding: ActivityCallForwardingBinding? = null
    /**
     * Throws if read before onCreate sets _binding, so every view access must happen after
     * inflation.
     */
    private val binding get() = _binding!!

    /**
     * Last number confirmed by a successful activation; empty means none yet, which makes
     * switching the toggle on open the edit field instead of resending a request.
     */
    private var mForwardNumber = ""

    companion object {
        /**
         * Matched in onRequestPermissionsResult to resume the contact search after the permission
         * prompt.
         */
        const val PERMISSION_CONTACT_REQUEST = 23
        /**
         * Matched in onActivityResult to tell a contact-picker result apart from other results.
         */
        private const val PICK_CONTACT_REQUEST = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCallForwardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tagCo.sendPageEvent(
            "Renvoi_d_appel",
            "Renvoi_d_appel",
            "Renvoi_d_appel",
            "Renvoi_d_appel"
        )
        with(binding.toolbar) {
            setTitle(R.string.call_forwarding_title)
            setSupportActionBar(this)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // The button starts from the state held in the session, so reopening the screen shows the
        // current status without a request.
        binding.forwardButton.state = session.forwardState
        binding.forwardButton.setForwardButtonListener(this)
        binding.forwardValidButton.setOnClickListener { validForwardNumber() }
        binding.forwardUpdateButton.setOnClickListener { editForwardNumber() }
        // With no contacts permission the picker is not opened here; it opens from
        // onRequestPermissionsResult once the permission is granted.
        binding.contactButton.setOnClickListener {
            if (!permissionsUtils.hasReadContactPermission()) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    PERMISSION_CONTACT_REQUEST
                )
            } else {
                searchContact()
            }
        }
        binding.forwardEditTxt.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }
        // The autocomplete receives a mutable copy of the session contacts, so changes it makes do
        // not reach the session list.
        binding.forwardEditTxt.init(session.contactList.toMutableList())
        // Only displays the stored target read-only; mForwardNumber stays empty, so switching the
        // toggle on later opens an empty edit field rather than reusing this number.
        initForwardNumber(session.forwardTo, false)
    }

    override fun onResume() {
        LogApi.i("DEBUG", "[CallforwardingActivity] onResume")
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        LogApi.i("DEBUG", "[CallforwardingActivity] onActivityResult requestCode : $requestCode - resultCode : $resultCode")
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled pick or one with no data URI is ignored; a picked URI is resolved by the
        // presenter and comes back through onContactByUriResult.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == Activity.RESULT_OK && intent != null) {
            intent.data?.let {
                presenter.getContactByUri(it)
            }
        }
    }

    /**
     * Checks the current permission state rather than grantResults; on denial nothing happens and
     * the picker stays closed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_CONTACT_REQUEST) {
            if (permissionsUtils.hasReadContactPermission()) {
                searchContact()
            }
        }
    }

    override fun injectDependencies() {
        MvBboxApplication.getApp(this).appComponent.inject(this)
        presenter.attachView(this)
    }

    /**
     * Switching on shows the number box, then either asks for a number or resends the activation
     * with the confirmed one; switching off goes through disabledForwardNumber, which may send no
     * request.
     */
    override fun onClickForwardChecked(checked: Boolean) {
        LogApi.i("DEBUG", "[CallforwardingActivity] onClickForwardChecked checked : $checked")
        LogApi.i("DEBUG", "[CallforwardingActivity] onClickForwardChecked mForwardNumber : $mForwardNumber")
        if (checked) {
            binding.forwardNumberBox.setVisibility(View.VISIBLE)
            if (mForwardNumber.isEmpty()) {
                editForwardNumber()
            } else {
                enabledForwardNumber()
            }
        } else {
            disabledForwardNumber()
        }
    }

    /**
     * Retry validates and sends whatever is currently selected in the field, the same path as the
     * validate button.
     */
    override fun onClickForwardRetry() {
        LogApi.i("DEBUG", "[CallforwardingActivity] onClickForwardRetry")
        validForwardNumber()
    }

    /**
     * Shows a message with a single OK button that only dismisses it; nothing is shown while the
     * activity is finishing, because its window is being torn down.
     */
    private fun errorDialog(message: String) {
        LogApi.i("DEBUG", "[CallforwardingActivity] errorDialog message $message")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("")
        builder.setMessage(message)
        builder.setNegativeButton(R.string.ok) { dialog, which -> }

        builder.create()
        if (!isFinishing) {
            builder.show()
        }
    }

    /**
     * Pending locks the field and both buttons while a request runs, and every other state unlocks
     * them. Only Activate and Desactivate change the visibility of the number box; other states
     * leave it as it is.
     */
    private fun enableViewForward(state: ForwardState) {
        LogApi.i("DEBUG", "[CallforwardingActivity] enableViewForward state $state")
        binding.forwardButton.state = state
        binding.forwardButton.invalidate()

        if (state == ForwardState.Pending) {
            binding.forwardEditTxt.setFocus(false)
            binding.forwardValidButton.setClickable(false)
            binding.contactButton.setClickable(false)
        } else {
            binding.forwardEditTxt.setFocus(true)
            binding.forwardValidButton.setClickable(true)
            binding.contactButton.setClickable(true)
        }

        when (state) {
            ForwardState.Activate -> binding.forwardNumberBox.setVisibility(View.VISIBLE)
            ForwardState.Desactivate -> binding.forwardNumberBox.setVisibility(View.GONE)
            else -> {}
        }
    }

    /**
     * Builds the label for a target number. With a matching contact it shows "name (type)", or the
     * name alone when there is no type label, or the number when there is no name. A number with
     * no matching contact is shown as-is, and an empty number becomes "660". The editable flag
     * chooses between the edit field and the read-only text.
     */
    private fun initForwardNumber(number: String, editable: Boolean) {
        LogApi.i("DEBUG", "[CallforwardingActivity] initForwardNumber number $number")
        LogApi.i("DEBUG", "[CallforwardingActivity] initForwardNumber session.forwardState ${session.forwardState}")
        // Identity comparison works here because enum constants are singletons.
        if (session.forwardState !== ForwardState.Desactivate) {
            binding.forwardNumberBox.setVisibility(View.VISIBLE)

            // "660" stands for the voicemail when no number is set
            var forward = "660"
            if (number.isNotEmpty()) {
                val contact = ContactUtils.getContactByPhone(number, session.contactList)
                LogApi.i("DEBUG", "[CallforwardingActivity] initForwardNumber contact $contact")
                forward = if (contact != null) {
                    // A contact with no type id is looked up with id 0.
                    val typeLabel = ContactUtils.getTypeLabelFromId(contact.typeLabel ?: 0, this)
                    LogApi.i("DEBUG", "[CallforwardingActivity] initForwardNumber typeLabel $typeLabel")
                    if (typeLabel != null && contact.name != null) String.format("%s (%s)", contact.name, typeLabel) else contact.name ?: number
                } else {
                    number
                }
            }
            LogApi.i("DEBUG", "[CallforwardingActivity] initForwardNumber editable $editable")
            if (editable) {
                binding.forwardEditTxt.setText(forward)
                binding.forwardLayout.setVisibility(View.GONE)
                binding.forwardEditLayout.setVisibility(View.VISIBLE)
            } else {
                binding.txtForwardNumber.setText(forward)
                binding.forwardLayout.setVisibility(View.VISIBLE)
                binding.forwardEditLayout.setVisibility(View.GONE)
            }
        } else {
            binding.forwardNumberBox.setVisibility(View.GONE)
            binding.forwardLayout.setVisibility(View.GONE)
            binding.forwardEditLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Normalizes the selection with CallUtils.getPhoneNumber before validating it. "660" is sent
     * as type "VMS" with an empty number, and any other valid number is sent as "NUMERO" with that
     * number; both requests use "ACTIF". The view then stays Pending until the presenter answers.
     * An invalid entry sends nothing and only shows an error.
     */
    private fun validForwardNumber() {
        LogApi.i("DEBUG", "[CallforwardingActivity] validForwardNumber forwardEditTxt.getSelectNumber() : ${binding.forwardEditTxt.getSelectNumber()}")
        val forwardNumber = CallUtils.getPhoneNumber(binding.forwardEditTxt.getSelectNumber())
        LogApi.i("DEBUG", "[CallforwardingActivity] validForwardNumber forwardNumber1 $forwardNumber")
        LogApi.i("DEBUG", "[CallforwardingActivity] validForwardNumber CallUtils.isValidNumber(forwardNumber) ${CallUtils.isValidNumber(forwardNumber)}")
        if (CallUtils.isValidNumber(forwardNumber)) {
            if (forwardNumber == "660") {
                presenter.setCallOption(
                    CallOptionBody(
                        "ACTIF",
                        "",
                        "VMS"
                    )
                )
            } else {
                presenter.setCallOption(
                    CallOptionBody(
                        "ACTIF",
                        forwardNumber,
                        "NUMERO"
                    )
                )
            }

            hideKeyboard(binding.forwardEditTxt.getAutocomplete())
            enableViewForward(ForwardState.Pending)
        } else {
            // Wording from the configured resources takes precedence; the bundled string is used
            // when there are no resources or no wording.
            val resources: DefaultResources? = configManager.getResources()
            val message = resources?.wording_forward_bad_entry
                ?: getContext().getString(R.string.wording_forward_bad_entry)
            errorDialog(message)
        }
    }

    /**
     * Clears and focuses the field and opens the keyboard. Both buttons are unlocked explicitly
     * because this can run right after a Pending state has locked them.
     */
    private fun editForwardNumber() {
        LogApi.i("DEBUG", "[CallforwardingActivity] editForwardNumber")
        binding.forwardEditLayout.setVisibility(View.VISIBLE)
        binding.forwardLayout.setVisibility(View.GONE)
        binding.forwardEditTxt.setFocus(true)
        binding.forwardEditTxt.setText("")
        binding.forwardEditTxt.getAutocomplete().requestFocus()
        binding.forwardValidButton.setClickable(true)
        binding.contactButton.setClickable(true)
        showKeyboard(binding.forwardEditTxt.getAutocomplete())
    }

    /**
     * Resends the activation for mForwardNumber without passing through validation. The "660"
     * check is made on the raw stored value, whereas validForwardNumber checks it after
     * normalization.
     */
    private fun enabledForwardNumber() {
        LogApi.i("DEBUG", "[CallforwardingActivity] enabledForwardNumber")
        binding.forwardEditLayout.setVisibility(View.GONE)
        binding.forwardLayout.setVisibility(View.VISIBLE)
        // The field takes the last confirmed number, not the label shown, so the number stored
        // again on success is still a number.
        binding.forwardEditTxt.setText(mForwardNumber)
        // A stored value of "660" gives the same VMS request as a validated "660", with an empty
        // number.
        if (mForwardNumber == "660") {
            presenter.setCallOption(
                CallOptionBody(
                    "ACTIF",
                    "",
                    "VMS"
                )
            )
        } else {
            presenter.setCallOption(
                CallOptionBody(
                    "ACTIF",
                    CallUtils.getPhoneNumber(mForwardNumber),
                    "NUMERO"
                )
            )
        }
        enableViewForward(ForwardState.Pending)
    }

    /**
     * Clears the field, hides the keyboard and hides the box. A deactivation request is sent only
     * when the session says forwarding is Activate; otherwise only the view changes.
     * mForwardNumber is kept, so switching back on resends the previous number.
     */
    private fun disabledForwardNumber() {
        LogApi.i("DEBUG", "[CallforwardingActivity] disabledForwardNumber")
        binding.forwardEditTxt.setText("")
        binding.forwardEditTxt.getAutocomplete().clearFocus()
        hideKeyboard(binding.forwardEditTxt.getAutocomplete())
        binding.forwardNumberBox.setVisibility(View.GONE)

        if (session.forwardState === ForwardState.Activate) {
            enableViewForward(ForwardState.Pending)
            presenter.disabledForward()
        }
    }

    /**
     * The picker is limited to phone-number entries, so the returned URI points at a phone row;
     * the result arrives in onActivityResult.
     */
    private fun searchContact() {
        LogApi.i("DEBUG", "[CallforwardingActivity] searchContact")
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(intent, PICK_CONTACT_REQUEST)
    }

    private fun showKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Reads session.forwardState as it stands when the callback runs. For Activate, the number
     * selected in the field becomes the confirmed mForwardNumber, and the button and label are
     * then redrawn read-only from that state. After a successful deactivation the stored number is
     * left unchanged.
     */
    override fun onSetForwardResult() {
        LogApi.i("DEBUG", "[CallforwardingActivity] onSetForwardResult forwardEditTxt ${binding.forwardEditTxt.getText()}")
        LogApi.i("DEBUG", "[CallforwardingActivity] onSetForwardResult getSelectNumber() ${binding.forwardEditTxt.getSelectNumber()}")
        if (session.forwardState === ForwardState.Activate) {
            mForwardNumber = binding.forwardEditTxt.getSelectNumber()
        }
        enableViewForward(session.forwardState)
        // A state of Desactivate makes initForwardNumber hide the number box and both of its
        // layouts.
        initForwardNumber(mForwardNumber, false)
    }

    /**
     * Restores the button and unlocks the inputs from the session state, since the request left
     * them Pending.
     */
    override fun onSetForwardError(error: Throwable) {
        LogApi.i("DEBUG", "[CallforwardingActivity] onSetForwardError")
        enableViewForward(session.forwardState)
        // A StatusException with a non-empty message shows that message; any other error, or an
        // empty message, shows the generic string.
        if (error is StatusException && error.statusMsg.isNotEmpty()) {
            errorDialog(error.statusMsg)
        } else {
            errorDialog(getString(R.string.impossible_renvoi_appel))
        }
    }

    /**
     * Fills the autocomplete field with the picked contact, so the validate button then sends that
     * contact's number.
     */
    override fun onContactByUriResult(contact: Contact) {
        if (contact != null) {
            binding.forwardEditTxt.setContact(contact)
        }
    }

    override fun onContactByUriError(error: Throwable) {

    }
}
