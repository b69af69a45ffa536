package fr.allano.suiviconsobbox.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window

import fr.allano.suiviconsobbox.databinding.ProgressDialogBinding

/**
 * Blocking wait dialog: a spinner on a transparent window that the user cannot dismiss; the caller
 * shows it and dismisses it when the work ends.
 */
class ProgressDialog {
    companion object {
        fun create(context: Context): Dialog {
            val dialog = Dialog(context)
            // The no-title feature must be requested before setContentView, or the window rejects
            // it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val binding = ProgressDialogBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(binding.root)
            // Transparent so only the spinner shows, not the dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }
}
