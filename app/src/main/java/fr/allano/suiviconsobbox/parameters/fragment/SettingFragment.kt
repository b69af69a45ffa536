/*
 * Lets the user switch notifications and notification alerts on or off and pick the notification
 * sound, storing each choice through the preferences manager. onResume makes the toolbar the
 * action bar and sends clicks from three rows and two checkboxes to onClick. It also loads the
 * checkbox states and the sound title from the stored preferences. onClick writes preferences and
 * then recomputes which rows are enabled. The sound row opens the system ringtone picker, whose
 * result returns to onActivityResult under SETRINGTONE and is stored before the title is
 * refreshed.
 */
package fr.allano.suiviconsobbox.parameters.fragment

import android.app.Activity
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.databinding.FragmentSettingsBinding
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter

import javax.inject.Inject

class SettingFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var preferenceManager: PreferencesManager

    @Inject
    lateinit var presenter: ParametersPresenter

    companion object {
        /**
         * Passed with a new instance to onSelectFragment from the parameters home screen.
         */
        val TAG = "parameters_setting"
        /**
         * Request code matched in onActivityResult; results with any other code are ignored.
         */
        private const val SETRINGTONE = 456
    }

    override fun injectDependencies() {
        MvBboxApplication.getApp(context).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.toolbar.setTitle(R.string.setting_title)

        // The cast assumes an AppCompatActivity host and throws ClassCastException otherwise. The
        // local name shadows the fragment's activity property.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        if (activity.supportActionBar != null) {
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // The fragment handles all five views, and onClick tells them apart by identity.
        binding.lyNotif.setOnClickListener(this)
        binding.lyNotifAlert.setOnClickListener(this)
        binding.lyNotifMelody.setOnClickListener(this)
        binding.checkboxNotifActive.setOnClickListener(this)
        binding.checkboxNotifAlert.setOnClickListener(this)

        // Checkbox states are reloaded from the stored preferences on each resume.
        binding.checkboxNotifActive.setChecked(preferenceManager.isNotifActivate())
        binding.checkboxNotifAlert.setChecked(preferenceManager.isNotifAlertActivate())


        // The alert row needs notifications on, and the melody row needs both flags on. These
        // states are computed here from the stored preferences, and again after each click.
        binding.lyNotifAlert.setEnabled(preferenceManager.isNotifActivate())
        binding.lyNotifMelody.setEnabled(preferenceManager.isNotifActivate() && preferenceManager.isNotifAlertActivate())

        // Refreshes the sound title shown on the melody row.
        getRing()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogApi.i("DEBUG", "[SettingFragment] onActivityResult requestCode $requestCode - $resultCode - $data")
        when {
            // All three conditions are needed: the picker's request code, RESULT_OK and a non-null
            // intent. A cancelled picker leaves the stored sound unchanged.
            requestCode == SETRINGTONE && data != null && resultCode == Activity.RESULT_OK -> {
                // The picked URI is null when silent is chosen in the picker, and then nothing is
                // stored.
                val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                LogApi.i("DEBUG", "[SettingFragment] onActivityResult uri $uri")
                if (uri != null) {
                    preferenceManager.setNotifSound(uri.toString())
                    // getRing needs a context, so the title is refreshed only while an activity is
                    // attached.
                    if (activity != null) {
                        getRing()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // The row flips its checkbox and stores it, then forces the alert flag to the same value.
        // Example: with notifications on and alerts off, one tap turns both off, and a second tap
        // turns both on.
        if (v === binding.lyNotif) {
            binding.checkboxNotifActive.setChecked(!binding.checkboxNotifActive.isChecked())
            preferenceManager.setNotifActivate(binding.checkboxNotifActive.isChecked())

            preferenceManager.setNotifAlertActivate(binding.checkboxNotifActive.isChecked())
            binding.checkboxNotifAlert.setChecked(binding.checkboxNotifActive.isChecked())
        } else if (v === binding.lyNotifAlert) {
            // Flips only the alert flag; the notification flag stays as it is.
            binding.checkboxNotifAlert.setChecked(!binding.checkboxNotifAlert.isChecked())
            preferenceManager.setNotifAlertActivate(binding.checkboxNotifAlert.isChecked())
        } else if (v === binding.lyNotifMelody) {
            startRingTonePicker(preferenceManager.getNotifSound())
        } else if (v === binding.checkboxNotifActive) {
            preferenceManager.setNotifActivate( binding.checkboxNotifActive.isChecked() )
            preferenceManager.setNotifAlertActivate(binding.checkboxNotifActive.isChecked())
            binding.checkboxNotifAlert.setChecked(binding.checkboxNotifActive.isChecked())
        } else if (v === binding.checkboxNotifAlert) {
            preferenceManager.setNotifAlertActivate(binding.checkboxNotifAlert.isChecked())
        }
        // Runs after every branch and reads the stored values rather than the checkboxes.
        binding.lyNotifAlert.setEnabled(preferenceManager.isNotifActivate())
        binding.lyNotifMelody.setEnabled(preferenceManager.isNotifActivate() && preferenceManager.isNotifAlertActivate())
    }

    private fun getRing() {
        LogApi.i("DEBUG", "[SettingFragment] getRing")
        if (context != null) {
            // The stored sound string is parsed as a URI; when getRingtone returns null, the label
            // is cleared.
            val sound: Ringtone? = RingtoneManager.getRingtone(context, Uri.parse(preferenceManager.getNotifSound()))
            binding.txtMelody.text = sound?.getTitle(context) ?: ""
        }
    }

    /**
     * Opens the system picker limited to notification sounds. It offers the system default as the
     * default entry and preselects the stored sound when there is one.
     */
    private fun startRingTonePicker(defaultUri: String?) {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.notif_choose_sound))
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        if (defaultUri != null) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(defaultUri))
        } else {
            // The cast selects the Parcelable overload of putExtra, so the extra is present with a
            // null value.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, null as Uri?)
        }
        try {
            // Exceptions, such as no activity handling the picker action, are only printed, so the
            // tap has no other effect.
            startActivityForResult(intent, SETRINGTONE)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
