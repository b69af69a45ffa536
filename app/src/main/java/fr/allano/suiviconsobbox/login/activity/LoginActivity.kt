/*
 * Runs the login screen: it keeps the connect button enabled only while both fields pass
 * StringUtils.isValidateField, and adds mail-domain suggestions to the email as the user types.
 * The connect button, or the keyboard's done action, calls doLogin. doLogin normalises the email
 * through updateLogin, shows a dialog when isNotEmailBbox holds, and otherwise puts the button
 * into its loading state and passes the credentials to the injected LoginPresenter. The presenter
 * replies through onLoginResult, which saves the remember choice and opens MainActivity, or
 * through onLoginError, which sends an analytics event and shows a dialog chosen by the exception
 * type. The text watchers and the layout listener are added in onResume and removed in onPause, so
 * they act only while the screen is resumed.
 */
package fr.allano.suiviconsobbox.login.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.BaseActivity
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.exception.AccessTokenException
import fr.allano.suiviconsobbox.core.tagcommander.TagCo
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.StringUtils
import fr.allano.suiviconsobbox.core.utils.empty
import fr.allano.suiviconsobbox.core.utils.enrichBboxMailDomain
import fr.allano.suiviconsobbox.core.utils.enrichMailDomain
import fr.allano.suiviconsobbox.core.utils.isNotEmailBbox
import fr.allano.suiviconsobbox.databinding.ActivityLoginBinding
import fr.allano.suiviconsobbox.login.presenter.LoginPresenter
import fr.allano.suiviconsobbox.login.presenter.LoginView
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.model.response.ExceptionResponse
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * Implements LoginView so that the presenter, attached in injectDependencies, can report login
 * outcomes back to this screen.
 */
class LoginActivity : BaseActivity(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var tagCo: TagCo;

    @Inject
    lateinit var session: Session;

    @Inject
    lateinit var configManager: ConfigManager

    /**
     * Set in onCreate; reading binding before that throws NullPointerException, so every listener
     * relies on onCreate having run first.
     */
    private var _binding: ActivityLoginBinding? = null;
    private val binding get() = _binding!!;
    /**
     * Delayed hide of the soft keyboard; showKeyboard cancels it, so moving focus from the email
     * field to the password field does not hide the keyboard the new field has just opened.
     */
    private var hideKeyboardJob: Job? = null
    /** The text watchers added in onResume, removed again in onPause. */
    private var loginWatcher: TextWatcher? = null
    private var pwdWatcher: TextWatcher? = null

    override fun injectDependencies() {
        val applicationComponent = MvBboxApplication.getApp(this).appComponent
        applicationComponent.inject(this)

        presenter.attachView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays, which
        // covers the password being typed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        _binding = ActivityLoginBinding.inflate(layoutInflater);
        val view = binding.root
        setContentView(view)

        // Sent once per creation, not on each resume.
        tagCo.sendPageEvent("Connexion", "Connexion", "Information", "Log_in")

        supportActionBar?.hide()
        binding.pwdText.setHint(R.string.login_pass_hint)
        binding.loginText.setHint(R.string.login_email_hint)
        binding.pwdText.transformationMethod = PasswordTransformationMethod()

    }

    /**
     * Called on every layout pass of the content view; each time isKeyboardOpen reports the
     * keyboard closed, the email is normalised again through updateLogin, whose setText passes
     * through the email watcher.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (!isKeyboardOpen()) {
            updateLogin()
        }
    }

    override fun onResume() {
        super.onResume()
        // Leaving the email field normalises its text and schedules a keyboard hide; entering
        // either field cancels any pending hide and asks for the keyboard.
        binding.loginText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                updateLogin()
                hideKeyboard()
            } else {
                showKeyboard(v)
            }
        }
        binding.pwdText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            } else {
                showKeyboard(v)
            }
        }
        binding.connectButton.setOnClickListener {
            doLogin()
        }
        // The button depends on url_mdp from the remote resources: it is hidden when the value is
        // absent, and otherwise the URL is read again at tap time; exceptions from starting the
        // viewer are swallowed, so a tap that nothing can open does nothing.
        if (configManager.resources?.url_mdp == null) {
            binding.forgetPassButton.visibility = View.GONE
        } else {
            binding.forgetPassButton.setOnClickListener {
                tagCo.sendClickEvent(
                    "Connexion",
                    "Connexion",
                    "Information",
                    "Log_in",
                    "Log_in",
                    "Mot_de_passe_oublie"
                )
                try {
                    val url = configManager.resources?.url_mdp
                    if (url != null) {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        // This checks only that both fields are non-empty, not the isValidateField rule that
        // enables the button; returning false leaves the action unconsumed, so its default
        // handling still runs.
        binding.pwdText.setOnEditorActionListener { v, actionId, event ->
            // Identifier of the action. This will be either the identifier you supplied,
            // or IME_NULL if being called due to the enter key being pressed.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.loginText.text.toString().isNotEmpty() && binding.pwdText.text.toString()
                        .isNotEmpty()
                ) {
                    doLogin()
                }
            }
            false
        }
        // The email watcher shows a coloured completion after the cursor and cuts it off again
        // when the @ is deleted; setText inside its callbacks re-enters the watcher, so the ignore
        // flag marks those self-made edits.
        binding.loginText.addTextChangedListener(object : TextWatcher {
            /**
             * Position of the @ before the change, or -1 if there was none.
             * E.g. : user@domain.example => its position will be 4
             */
            var atPosition = -1

            // Recorded before every edit so that afterTextChanged can tell whether this edit
            // removed the @.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                atPosition = s.indexOf("@")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // ignore is true only when this call comes from the setText below; clearing it
                // here lets the next user edit be handled again.
                if (!ignore) {
                    checkEditText()
                    if (s.toString().isNotEmpty()) {
                        // atPos is the larger of the last @ index and the cursor end: for "user@"
                        // with the cursor at 5, lastIndexOf gives 4 and atPos becomes 5; with no @
                        // and the cursor at 3, atPos is 3.
                        val atPos = s.lastIndexOf('@').coerceAtLeast(binding.loginText.selectionEnd)
                        val textToAdd = s.toString().enrichBboxMailDomain(atPos)
                        if (textToAdd.isNotEmpty() && atPos != 1) {
                            val enrichedText =
                                SpannableString(textToAdd)
                            val suggestionSpan = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@LoginActivity,
                                    R.color.textColorPrimary
                                )
                            )
                            // Characters from atPos to the end of textToAdd get the suggestion
                            // colour, and the cursor goes back to atPos, so the added part sits
                            // after the cursor as a suggestion.
                            enrichedText.setSpan(suggestionSpan, atPos, textToAdd.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            // ignore stays true only across setText, so the nested onTextChanged
                            // skips the suggestion logic instead of enriching the text again.
                            ignore = true
                            binding.loginText.setText(enrichedText)
                            binding.loginText.setSelection(atPos);
                            ignore = false //avoid recursive text editing
                        }
                    }
                } else {
                    ignore = false
                }
            }

            // If the @ vanished in this edit, the text is cut back to what came before the old @
            // position, which also drops any suggested domain: for "user@example" with the @ at 4,
            // deleting the @ leaves "user"; coerceAtMost guards against an old position past the
            // new end.
            override fun afterTextChanged(s: Editable) {
                var textEnterByUser: CharSequence = s

                if (atPosition != -1) {
                    // An @ was present before the change
                    if (s.indexOf("@") == -1) {
                        // No @ anymore, the user had deleted it
                        textEnterByUser = s.subSequence(0, atPosition.coerceAtMost(s.length)).toString()
                        binding.loginText.setText(textEnterByUser)
                        binding.loginText.setSelection(textEnterByUser.length);
                    } // Else the @ is still present
                } // Else there was no @ before the change

                // Colour spans are removed whenever the remaining text is empty or has no @, so
                // suggestion styling never outlives the domain it marked.
                if (textEnterByUser.isEmpty() or !textEnterByUser.contains("@")) {
                    cleanSpan(binding.loginText)
                }
                atPosition = -1
            }

            // A member of the anonymous watcher, shared by its callbacks, so each watcher created
            // in onResume starts with ignore false.
            private var ignore = false
        }.also { loginWatcher = it })
        // Only afterTextChanged acts: each password edit clears the error text and re-evaluates
        // the button.
        binding.pwdText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    checkEditText()
                }
            }.also { pwdWatcher = it }
        )
        // Paired with the removal in onPause, so the keyboard check runs only while the screen is
        // resumed.
        findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(
            keyboardListener
        )
        // Sets the button state for text already in the fields at resume, since the watchers react
        // only to later edits.
        checkEditText()
    }

    /**
     * Removes the exact watcher instances stored in onResume; without this, each resume would add
     * another pair of watchers to the same fields.
     */
    override fun onPause() {
        super.onPause()
        findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(
            keyboardListener
        )
        binding.loginText.removeTextChangedListener(loginWatcher)
        binding.pwdText.removeTextChangedListener(pwdWatcher)
    }

    /**
     * Rewrites the field with the result of enrichMailDomain and moves the cursor to the end; the
     * returned string is the one doLogin checks.
     */
    private fun updateLogin(): String {
        val login = binding.loginText.text.toString().enrichMailDomain()
        binding.loginText.setText(login)
        binding.loginText.setSelection(login.length);
        return login
    }

    /**
     * Strips every ForegroundColorSpan from the field, which is how the email watcher's suggestion
     * colouring is removed; exceptions while reading or removing spans are swallowed, but the cast
     * to Spannable sits outside the try.
     */
    private fun cleanSpan(text: EditText) {
        val spans: Array<ForegroundColorSpan>
        val str = text.text as Spannable
        try {
            spans = str.getSpans(0, text.length(), ForegroundColorSpan::class.java)
            for (span in spans) {
                str.removeSpan(span)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces any pending hide with a new coroutine that waits 200 ms on the IO dispatcher; if
     * showKeyboard cancels the job during the wait, no hide happens.
     */
    private fun hideKeyboard() {
        hideKeyboardJob?.cancel()
        hideKeyboardJob = CoroutineScope(Dispatchers.IO).launch {
            delay(200)
            if (isActive) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.loginText.windowToken, 0)
            }
            hideKeyboardJob = null
        }
    }

    private fun showKeyboard(view: View) {
        hideKeyboardJob?.cancel()
        hideKeyboardJob = null
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Called on every edit of either field and on resume: it clears the visible error and enables
     * connect only when both fields pass StringUtils.isValidateField.
     */
    private fun checkEditText() {
        binding.errorText.text = String.empty
        binding.errorText.visibility = View.GONE
        binding.connectButton.isEnabled =
            StringUtils.isValidateField(binding.loginText.text.toString()) && StringUtils.isValidateField(binding.pwdText.text.toString())
    }

    /**
     * The email is normalised before the isNotEmailBbox check, so the value that is checked is the
     * same one sent to the presenter; a rejected email shows a dialog and leaves the button out of
     * its loading state.
     */
    private fun doLogin() {
        hideKeyboard()
        binding.errorText.text = String.empty
        binding.errorText.visibility = View.GONE
        val login = updateLogin();
        if (login.isNotEmailBbox()) {
            tagCo.sendPageEvent("Connexion", "Echec_log_in", "Information", "email_non_valide")
            if (!isFinishing) {
                val alertDialog = AlertDialog.Builder(this).create()
                alertDialog.setTitle(getString(R.string.wording_alert_bad_email_title))
                alertDialog.setMessage(getString(R.string.wording_alert_bad_email_details))
                alertDialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    resources.getString(R.string.ok)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                alertDialog.show()
            }
        } else {
            // The button stays in its loading state until onLoginError restores it; on success the
            // activity finishes instead.
            showConnectButton(false)
            presenter.getLogin(binding.loginText.text.toString(), binding.pwdText.text.toString())
        }
    }

    private fun showConnectButton(show: Boolean) {
        binding.connectButton.setLoading(!show)
    }

    /**
     * Saves the remember-me choice and the typed email through the presenter, then closes this
     * screen and opens MainActivity; calling finish first only marks the activity as finishing, so
     * startActivity still launches.
     */
    override fun onLoginResult(auth: String) {
        LogApi.i("DEBUG", "[LoginActivity] onLoginResult");
        presenter.authSave(binding.checkBoxRemember.isChecked, binding.loginText.text.toString())
        finish()

        val mainActivityIntent = Intent(this, MainActivity::class.java)
        startActivity(mainActivityIntent)
    }

    /**
     * Also saves the remember-me choice, then sends one analytics label per failure kind: one for
     * UnknownHostException, one for AccessTokenException, and one for any other error.
     */
    override fun onLoginError(e: Throwable) {
        LogApi.i("DEBUG", "[LoginActivity] onLoginError e : $e");
        presenter.authSave(binding.checkBoxRemember.isChecked, binding.loginText.text.toString())
        if (e is UnknownHostException) {
            tagCo.sendPageEvent(
                "Connexion",
                "Echec_log_in",
                "Information",
                "pas_de_connexion_internet"
            )
        } else if (e is AccessTokenException) {
            tagCo.sendPageEvent("Connexion", "Echec_log_in", "Information", "mauvais_mot_de_passe")
        } else {
            tagCo.sendPageEvent(
                "Connexion",
                "Echec_log_in",
                "Information",
                "service_indiponible"
            )
        }
        if (e is AccessTokenException) {
            // Dialog texts prefer the wording from the remote resources and fall back to the
            // bundled string when that field, or resources itself, is null.
            val title =
                configManager.resources?.wording_alert_bad_authent_title ?: getContext().getString(
                    R.string.wording_alert_bad_authent_title
                )
            val body =
                configManager.resources?.wording_alert_bad_authent_details ?: getContext().getString(
                    R.string.wording_alert_bad_authent_details
                )
            errorDialog(title, body)
        } else if (e is ExceptionResponse) {
            // ExceptionResponse errors are split by error_description: INVALID_PASSWORD may appear
            // anywhere in the text, while ACCOUNT_SUSPENDED and LIMIT_DEVICE must match exactly; a
            // null detail or description falls through to the generic dialog.
            if (e.detail?.error_description?.contains("INVALID_PASSWORD") == true) {
                val title =
                    configManager.resources?.wording_auth_invalid_password_title ?: getContext().getString(
                        R.string.wording_auth_invalid_password_title
                    )
                val body =
                    configManager.resources?.wording_auth_invalid_password_message ?: getContext().getString(
                        R.string.wording_auth_invalid_password_message
                    )
                errorDialog(title, body)
            } else if (e.detail?.error_description == "ACCOUNT_SUSPENDED") {
                val title =
                    configManager.resources?.wording_auth_account_suspended_title ?: getContext().getString(
                        R.string.wording_auth_account_suspended_title
                    )
                val body =
                    configManager.resources?.wording_auth_account_suspended_message ?: getContext().getString(
                        R.string.wording_auth_account_suspended_message
                    )
                errorDialog(title, body)
            } else if (e.detail?.error_description == "LIMIT_DEVICE") {
                val title =
                    configManager.resources?.wording_auth_limit_device_title ?: getContext().getString(
                        R.string.wording_auth_limit_device_title
                    )
                val body =
                    configManager.resources?.wording_auth_limit_device_message ?: getContext().getString(
                        R.string.wording_auth_limit_device_message
                    )
                errorDialog(title, body)
            } else {
                val title =
                    configManager.resources?.wording_title_alert_auth ?: getContext().getString(
                        R.string.wording_title_alert_auth
                    )
                val body = configManager.resources?.wording_no_service_no_cache
                    ?: getContext().getString(
                        R.string.wording_no_service_no_cache
                    )
                errorDialog(title, body)
            }
        } else {
            val title =
                configManager.resources?.wording_title_alert_auth ?: getContext().getString(
                    R.string.wording_title_alert_auth
                )
            val body =
                configManager.resources?.wording_no_service_no_cache ?: getContext().getString(
                    R.string.wording_no_service_no_cache
                )
            errorDialog(title, body)
        }
        // Reached after every error branch, so the button leaves its loading state whatever the
        // failure.
        showConnectButton(true)
    }

    /**
     * Builds a one-button dialog and shows it only while the activity is not finishing.
     */
    private fun errorDialog(title: String, body: String) {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(body)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            resources.getString(R.string.ok)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        if (!isFinishing)
            alertDialog.show()
    }

    /**
     * Treats the keyboard as open when the root view is more than 200 dp taller than the content
     * view: at density 2.75 the margin is 550 px, so a 600 px difference counts as open.
     */
    private fun isKeyboardOpen(): Boolean {
        val contentView = findViewById<View>(android.R.id.content)
        val heightDiff = contentView.rootView.height - contentView.height
        val margin = resources.displayMetrics.density * 200
        return heightDiff > margin
    }
}
