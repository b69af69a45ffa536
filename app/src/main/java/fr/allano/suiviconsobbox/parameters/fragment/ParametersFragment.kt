/*
 * Shows the settings home screen and routes each of its buttons. Three buttons swap in another
 * fragment through the inherited listener, and two launch outside activities: a store search, and
 * either an installed companion app or its store page. One button asks for confirmation before
 * signing out. The injected fields must be filled through the application component before use,
 * and click listeners are attached in onResume on the binding that onCreateView created.
 */
package fr.allano.suiviconsobbox.parameters.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.tagcommander.TagCo
import fr.allano.suiviconsobbox.databinding.FragmentParametersBinding
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter
import fr.allano.suiviconsobbox.splashscreen.activity.SplashscreenActivity

import javax.inject.Inject

class ParametersFragment : BaseFragment() {

    /**
     * Backing field for the view binding, null until onCreateView inflates the layout; reading
     * binding before that throws.
     */
    private var _binding: FragmentParametersBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: ParametersPresenter

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var tagCo: TagCo

    companion object {
        const val TAG = "parameters"
    }

    override fun injectDependencies() {
        // Fills the three lateinit @Inject fields from the application's component, so reading
        // them before this runs throws UninitializedPropertyAccessException.
        MvBboxApplication.getApp(context).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Sent on each view creation, before the layout is inflated.
        tagCo.sendPageEvent(univers = "Parametres", parcours = "Parametres",
            categorie = "Information", page = "Accueil_parametres")

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentParametersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.toolbar.setTitle(R.string.param_title)

        // Listeners are set again on every resume, each replacing the previous one on the same
        // view.
        binding.renameLineButton.setOnClickListener {
            // listener comes from BaseFragment; when it is null the tap does nothing.
            listener?.onSelectFragment(LineRenameFragment(), LineRenameFragment.TAG)
        }

        binding.settingButton.setOnClickListener {
            listener?.onSelectFragment(SettingFragment(), SettingFragment.TAG)
        }

        binding.moreAppsButton.setOnClickListener {
            try {
                activity?.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Bouygues%20Telecom")))
            } catch (e: java.lang.Exception) {
            }
        }

        binding.legalInfoButton.setOnClickListener {
            listener?.onSelectFragment(CguFragment(), CguFragment.TAG)
        }

        binding.consoButton.setOnClickListener {
            tagCo.sendClickEvent(univers = "Parametres", parcours = "Parametres",
                categorie = "Information", page = "Accueil_parametres",
                categorieClick = "Parametres", nomClick = "Conso_et_facture_bbox")

            // The companion package is launched directly when it is found; otherwise its store
            // page is opened.
            if (appInstalledOrNot("fr.allano.ecm.android")) {
                val packageManager: PackageManager? = activity?.getPackageManager()
                val intent: Intent? = packageManager?.getLaunchIntentForPackage("fr.allano.ecm.android")
                activity?.startActivity(intent)
            } else {
                try {
                    activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://" + "details?id=" + "fr.allano.ecm.android")))
                } catch (e: java.lang.Exception) {
                }
            }
        }

        binding.disconnectButton.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.disconnect_title)
            // The stored login fills the message placeholder, and a null login becomes an empty
            // string.
            builder.setMessage(getString(R.string.disconnect_desc, session.login ?: ""))

            builder.setNegativeButton(R.string.cancel_button) { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.setPositiveButton(R.string.disconnexion_button) { _, _ ->
                disconnect()
            }

            // Shows the dialog only while the host activity is not finishing. The cast assumes the
            // fragment's context is an Activity.
            if(!(context as Activity).isFinishing) {
                val dialog: AlertDialog = builder.create()
                dialog.show()
            }
        }
    }

    /**
     * Sends the click event first, then lets the presenter end the session, finishes this activity
     * and starts the splash screen.
     */
    private fun disconnect() {
        tagCo.sendClickEvent(univers = "Parametres", parcours = "Parametres",
            categorie = "Information", page = "Accueil_parametres",
            categorieClick = "Parametres", nomClick = "Se_deconnecter")

        presenter.disconnect()
        activity?.finish()

        val myIntent = Intent(context, SplashscreenActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so the splash screen
        // becomes the root and back cannot return to the signed-out screens.
        myIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(myIntent)
    }

    // Without a package manager the app is assumed to be installed
    private fun appInstalledOrNot(uri: String): Boolean {
        // The argument is looked up as a package name; getPackageInfo throws NameNotFoundException
        // when no such package is installed, which maps to false.
        val packageManager: PackageManager? = activity?.getPackageManager()
        var app_installed = true
        if (packageManager != null) {
            app_installed = try {
                packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        return app_installed
    }
}
