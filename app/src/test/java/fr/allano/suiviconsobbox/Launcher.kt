package fr.allano.suiviconsobbox

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import fr.allano.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app in Robolectric as a device would, against the stand-in server, and prints each
 * screen. Kept out of the normal
 * test run; the README's start command runs it. The actions, space separated in the system
 * property "actions", are replayed one by one:
 * tap:ID, type:ID=TEXT (underscores in TEXT stand for spaces), back, dialog:positive|negative|neutral.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun start() {
        val server = StubServer().start()
        val app = RuntimeEnvironment.getApplication()
        Device.prepare(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        launch.setClassName(app, info.name)
        open(launch)
        settle()
        print("start")
        for (action in System.getProperty("actions", "").split(" ").filter { it.isNotBlank() }) {
            act(action)
            settle()
            print(action)
        }
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    private fun current(): Activity = stack.last().get()

    /** Runs the main looper while background work goes on, and follows started or finished activities. */
    private fun settle() {
        var quiet = 0
        val end = System.currentTimeMillis() + 20000
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(current()).nextStartedActivity
            if (next != null && next.component != null) {
                print("opening ${next.component!!.shortClassName}")
                open(next)
                quiet = 0
            } else if (current().isFinishing && stack.size > 1) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.last().restart().resume()
                quiet = 0
            } else {
                Thread.sleep(100)
                quiet++
            }
        }
    }

    private fun act(action: String) {
        val name = action.substringBefore(':')
        val arg = action.substringAfter(':', "")
        when (name) {
            "tap" -> tap(find(arg))
            "type" -> (find(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('=').replace('_', ' '))
            "back" -> current().onBackPressed()
            "dialog" -> pressDialogButton(arg)
            else -> throw IllegalArgumentException("unknown action $action")
        }
    }

    /** A tap lands on the view, or on the child inside it that takes clicks; a disabled one ignores it. */
    private fun tap(view: View) {
        val target = clickable(view) ?: view
        if (target.isEnabled) target.performClick() else println("   (disabled, nothing happens)")
    }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    private fun find(idName: String): View {
        val id = current().resources.getIdentifier(idName, "id", current().packageName)
        val dialog = openDialog()
        return dialog?.findViewById<View>(id) ?: current().findViewById(id)
            ?: throw IllegalArgumentException("no view $idName on ${current().javaClass.simpleName}")
    }

    private fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun pressDialogButton(which: String) {
        val button = when (which) {
            "positive" -> DialogInterface.BUTTON_POSITIVE
            "negative" -> DialogInterface.BUTTON_NEGATIVE
            else -> DialogInterface.BUTTON_NEUTRAL
        }
        when (val dialog = openDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(button).performClick()
            is AlertDialog -> dialog.getButton(button).performClick()
            else -> throw IllegalStateException("no alert dialog open")
        }
    }

    private fun print(step: String) {
        println("== ${current().javaClass.simpleName}, $step")
        println("   screen: " + texts(current().window.decorView).joinToString(" | "))
        openDialog()?.let { println("   dialog: " + texts(it.window!!.decorView).joinToString(" | ")) }
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView) {
            val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.let { "($it)" }.orEmpty() }
            if (text.isNotBlank()) out.add(text.replace('\n', ' '))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
