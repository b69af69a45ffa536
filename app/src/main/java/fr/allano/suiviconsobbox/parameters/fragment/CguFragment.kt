/*
 * Shows the legal information screen. onCreateView shows the action bar with a title and an up
 * arrow, then inflates the view binding. onResume loads a bundled HTML page into the WebView and
 * fills in the version label.
 */
package fr.allano.suiviconsobbox.parameters.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.databinding.FragmentCguBinding
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter
import javax.inject.Inject

class CguFragment : BaseFragment() {
    private var _binding: FragmentCguBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding, and throws if it is read earlier.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: ParametersPresenter

    override fun injectDependencies() {
        MvBboxApplication.getApp(context).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        (activity as AppCompatActivity?)!!.supportActionBar?.show()
        (activity as AppCompatActivity?)!!.supportActionBar?.setTitle(R.string.legal_info_title)
        (activity as AppCompatActivity?)!!.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Inflate the layout for this fragment
        _binding = FragmentCguBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.webViewCgu.loadUrl("file:///android_asset/cgu.html")
        // R.string.version is formatted with the literal as its argument. If the activity is null,
        // the text is set to null.
        binding.versionName.text = activity?.resources?.getString(R.string.version, "9.2.1")
    }

    companion object {
        val TAG = "parameters_cgu"
    }
}
