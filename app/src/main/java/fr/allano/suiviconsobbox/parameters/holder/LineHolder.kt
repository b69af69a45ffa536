/*
 * Shows one line's name and number in a RecyclerView row, in either an info layout or an edit
 * layout chosen by the flag passed to bind. The edit button, the confirm button and the keyboard
 * action all go to the LineListener along with the holder's layoutPosition. The holder never
 * switches layouts by itself; only a later bind call changes the mode.
 */
package fr.allano.suiviconsobbox.parameters.holder

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.parameters.listener.LineListener

class LineHolder(itemView: View, var listener: LineListener) :
    RecyclerView.ViewHolder(itemView) {

    val updateLineButton: Button = itemView.findViewById(R.id.updateLineButton)
    val editValidButton: Button = itemView.findViewById(R.id.editValidButton)

    val editLineTxt: EditText = itemView.findViewById(R.id.editLineTxt)
    val lineNameTxt: TextView = itemView.findViewById(R.id.lineNameTxt)
    val lineNumberTxt: TextView = itemView.findViewById(R.id.lineNumberTxt)
    val infoLineLayout: LinearLayout = itemView.findViewById(R.id.infoLineLayout)
    val editLineLayout: LinearLayout = itemView.findViewById(R.id.editLineLayout)

    init {
        // layoutPosition is read when the click happens, not when the holder is built, so it
        // follows the row after recycling or moves.
        updateLineButton.setOnClickListener { listener.onUpdateLine(this, layoutPosition) }
        editValidButton.setOnClickListener { valid() }
        // Returning true consumes every editor action, not only done or enter, so the keyboard's
        // default handling never runs for this field.
        editLineTxt.setOnEditorActionListener { _, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                valid()
            }
            true
        }
    }

    private fun valid() {
        // Empty input gets a toast and never reaches the listener; whitespace-only text is not
        // empty and is passed on unchanged.
        if(editLineTxt.text.toString().isNotEmpty()) {
            listener.onValidUpdateLine(this, layoutPosition, editLineTxt.text.toString())
        } else {
            Toast.makeText(itemView.context, R.string.edit_line_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun bind(data: Ligne, isEdited:Boolean) {
        lineNameTxt.text = data.name
        lineNumberTxt.text = data.numero

        if(isEdited) {
            infoLineLayout.visibility = View.GONE
            editLineLayout.visibility = View.VISIBLE
            // Focus goes to the field so the user can type at once; the info branch does not clear
            // it.
            editLineTxt.requestFocus()
        } else {
            infoLineLayout.visibility = View.VISIBLE
            editLineLayout.visibility = View.GONE
        }
    }
}
