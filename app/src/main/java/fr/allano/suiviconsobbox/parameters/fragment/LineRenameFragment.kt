/*
 * Lets the user rename lines by listing session.lines through LineRecyclerAdapter. The fragment
 * acts both as the LineListener for row actions and as the ParametersView for presenter results.
 * Tapping update on a row focuses its EditText, shows the keyboard and marks the line as edited.
 * Validating hides the keyboard and sends the line and its new text to presenter.updateLine. The
 * presenter then calls onUpdateLine(Ligne), which clears edit mode and shows a toast.
 */
package fr.allano.suiviconsobbox.parameters.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.BaseFragment
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.databinding.FragmentLineRenameBinding
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.parameters.adapter.LineRecyclerAdapter
import fr.allano.suiviconsobbox.parameters.holder.LineHolder
import fr.allano.suiviconsobbox.parameters.listener.LineListener
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter
import fr.allano.suiviconsobbox.parameters.presenter.ParametersView
import javax.inject.Inject

class LineRenameFragment : BaseFragment(), ParametersView, LineListener {
    private var _binding: FragmentLineRenameBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: ParametersPresenter

    @Inject
    lateinit var session: Session

    /**
     * Assigned in onActivityCreated, so refreshData and the row callbacks must not run before
     * that.
     */
    private lateinit var mAdapter: LineRecyclerAdapter

    override fun injectDependencies() {
        MvBboxApplication.getApp(context).appComponent.inject(this)
        // The view is attached right after injection so the presenter can deliver
        // onUpdateLine(Ligne) back to this fragment.
        presenter.attachView(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentLineRenameBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setTitle(R.string.rename_line_title)

        // The fragment's own toolbar replaces the activity's action bar on every resume.
        val activity = activity as AppCompatActivity?
        activity!!.setSupportActionBar(binding.toolbar)
        if (activity.supportActionBar != null) {
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides any keyboard left open by a row edit when leaving the screen, using the list's
        // window token.
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.listViewLineEdit.windowToken, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The RecyclerView size does not depend on its contents, and it does not take part in
        // nested scrolling with its parent.
        binding.listViewLineEdit.setHasFixedSize(true)
        binding.listViewLineEdit.setNestedScrollingEnabled(false)

        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listViewLineEdit.setLayoutManager(llm)

        // This fragment is passed as the LineListener, so row actions come back to onUpdateLine
        // and onValidUpdateLine.
        mAdapter = LineRecyclerAdapter(context!!, this)
        binding.listViewLineEdit.setAdapter(mAdapter)

        // on charge les données
        refreshData()
    }

    /**
     * Replaces the adapter's whole list with the lines currently held in the session. The edit
     * state is left unchanged.
     */
    private fun refreshData() {
        LogApi.i("DEBUG","[LineRenameFragment] refreshData mAdapter : $mAdapter")
        val lines = session.lines
        LogApi.i("DEBUG","[LineRenameFragment] refreshData lines : $lines")
        mAdapter.setList(lines)
    }

    // Rappel interface LineListener
    override fun onUpdateLine(viewHolder: LineHolder, position: Int) {
        // This is the row-level overload from LineListener, which is distinct from the presenter
        // callback onUpdateLine(Ligne).
        LogApi.i("DEBUG","[LineRenameFragment] onUpdateLine")

        // click on update
        val line = mAdapter.getItem(position)!!

        // Calling setEdited on a row that is already being edited takes it out of edit mode again.
        line.let {
            val lineTxt = viewHolder.itemView.findViewById<EditText>(R.id.editLineTxt)
            lineTxt.requestFocus()
            val inputMgr = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, as onPause and
            // onValidUpdateLine do.
            inputMgr.showSoftInput(lineTxt, InputMethodManager.SHOW_FORCED)

            // on met à jour la vignette en display
            mAdapter.setEdited(line)
        }
    }

    // Rappel interface LineListener
    override fun onValidUpdateLine(viewHolder: LineHolder, position: Int, value: String) {
        LogApi.i("DEBUG","[LineRenameFragment] onValidUpdateLine")

        // click on update
        val line = mAdapter.getItem(position)!!

        // Only the keyboard is dismissed here. The row stays in edit mode until the presenter
        // confirms through onUpdateLine(Ligne).
        line.let {
            val lineTxt = viewHolder.itemView.findViewById<EditText>(R.id.editLineTxt)
            lineTxt.clearFocus()
            val inputMgr = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.hideSoftInputFromWindow(lineTxt.windowToken, 0)

            // on envoi la requête de modif
            presenter.updateLine(line, value)
        }
    }

    // Rappel interface ParametersView
    override fun onUpdateLine(line: Ligne) {
        // Runs after the presenter reports a completed update. clearEdited takes every row out of
        // edit mode, but the session lines are not reloaded here.
        LogApi.i("DEBUG","[LineRenameFragment] onUpdateLine $line")
        mAdapter.clearEdited()

        // message de validation de la modification
        Toast.makeText(context, R.string.edit_line_valid, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val TAG = "parameters_linerename"
    }
}
