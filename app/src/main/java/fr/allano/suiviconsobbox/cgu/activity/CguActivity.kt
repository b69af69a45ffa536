/*
 * Shows the terms of use from a bundled HTML asset in a WebView and, when the validate button is
 * tapped, records acceptance in preferences, closes itself and opens LoginActivity.
 * BaseActivity.onCreate calls injectDependencies, so preferenceManager is filled before onResume
 * reads it.
 */
package fr.allano.suiviconsobbox.cgu.activity

import android.content.Intent
import android.os.Bundle
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.cgu.presenter.CguView
import fr.allano.suiviconsobbox.core.BaseActivity
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.databinding.ActivityCguBinding
import fr.allano.suiviconsobbox.login.activity.LoginActivity
import javax.inject.Inject

class CguActivity : BaseActivity(), CguView {
    private var _binding: ActivityCguBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ActivityCguBinding get() = _binding!!

    @Inject
    lateinit var preferenceManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCguBinding.inflate(layoutInflater)
        setContentView(binding.root)

       supportActionBar?.setTitle(R.string.cgu_title)
    }

    override fun onResume() {
        super.onResume()

        // Loading here rather than in onCreate reloads the page and resets the listener each time
        // the activity resumes.
        binding.webViewCgu.loadUrl("file:///android_asset/cgu.html")
        binding.validCguButton.setOnClickListener {
            preferenceManager.setCguAccepted(true)
            // finish only marks this activity as finishing, so the start below still runs from
            // this context and the terms screen leaves the back stack.
            this@CguActivity.finish()
            startActivity(Intent(this@CguActivity, LoginActivity::class.java))
        }
    }

    override fun injectDependencies() {
        MvBboxApplication.getApp(this).appComponent.inject(this)
    }
}
