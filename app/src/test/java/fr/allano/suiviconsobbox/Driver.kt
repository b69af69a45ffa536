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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app as a user on a device would: starts the launcher activity with the MAIN/LAUNCHER
 * intent, lets the main looper and background work settle, follows each activity the app starts
 * or finishes, and replays actions: tap:ID, type:ID=TEXT (underscores in TEXT stand for spaces),
 * back, dialog:positive|negative|neutral. Used by the launcher and the tests.
 */
class Driver(private val log: Boolean = false, private val contacts: Boolean = false) {

    /**
     * One controller per open activity. The last one is the current activity.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** Every intent the app started, those for other apps (dialer, store, share) included. */
    val started = ArrayList<Intent>()

    /** Starts the app from its launcher entry, as the home screen does. */
    fun start(extras: (Intent) -> Unit = {}): Driver {
        val app = RuntimeEnvironment.getApplication()
        Device.prepare(app, contacts)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Opens the first launcher activity the manifest declares and throws if there is none.
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name)
        extras(launch)
        open(launch)
        settle()
        print("start")
        return this
    }

    /** Runs each action, settles, and prints the screen after it. */
    fun run(vararg actions: String): Driver {
        for (action in actions) {
            act(action)
            settle()
            print(action)
        }
        return this
    }

    /** The visible texts of the screen and of the open dialog, if any. */
    fun screen(): List<String> = texts() + (openDialog()?.let { texts(it.window!!.decorView) } ?: emptyList())

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        // The intent must name a component of the app's own classes.
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        // As the platform does, the activity below is paused and stopped when another comes to the front.
        stack.lastOrNull()?.takeUnless { it.get().isFinishing }?.pause()?.stop()
        // setup runs the activity through create, start and resume until it is visible.
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    fun current(): Activity = stack.last().get()

    /** Runs the main looper while background work goes on, and follows started or finished activities. */
    fun settle() {
        // quiet counts consecutive idle passes of 100 ms, so 15 of them mean 1.5 s with no start,
        // no finish and no busy worker. Past 20 s the loop stops even if work is still running.
        var quiet = 0
        val end = System.currentTimeMillis() + 20000
        while (quiet < 15 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity consumes the intent, so each start is recorded once.
            val next = shadowOf(current()).nextStartedActivity
            next?.let { started.add(it) }
            if (log && next != null && next.component?.packageName != current().packageName)
                println("   started: $next ${next.extras?.let { e -> e.keySet().associateWith { e.get(it) } }.orEmpty()}")
            // Only intents for this package open a new activity. Other apps' intents are only
            // recorded in started.
            if (next != null && next.component?.packageName == current().packageName) {
                print("opening ${next.component!!.shortClassName}")
                open(next)
                quiet = 0
            } else if (current().isFinishing && stack.size > 1) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.last().restart().resume()
                quiet = 0
            } else {
                Thread.sleep(100)
                quiet = if (busy()) 0 else quiet + 1
            }
        }
    }

    /** True while a worker of RxJava, Room or PfsProxy is running (a parked one waits for work). */
    private fun busy() = Thread.getAllStackTraces().keys.any {
        // Workers are matched by thread name prefix. A parked worker is not RUNNABLE and does not
        // count.
        it.state == Thread.State.RUNNABLE && listOf("Rx", "arch_disk_io", "PfsProxy-").any { name -> it.name.startsWith(name) }
    }

    fun act(action: String) {
        val name = action.substringBefore(':')
        // The argument is the text after the first colon, or empty when there is none.
        // "type:loginText=a_b" sets loginText to "a b".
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

    /**
     * Depth-first search that returns the first view carrying a click listener.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    fun find(idName: String): View {
        val id = current().resources.getIdentifier(idName, "id", current().packageName)
        val dialog = openDialog()
        // The open dialog is searched first, so an id present in both resolves to the dialog's
        // view.
        return dialog?.findViewById<View>(id) ?: current().findViewById(id)
            ?: throw IllegalArgumentException("no view $idName on ${current().javaClass.simpleName}")
    }

    fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun pressDialogButton(which: String) {
        // Any value other than positive or negative presses the neutral button.
        val button = when (which) {
            "positive" -> DialogInterface.BUTTON_POSITIVE
            "negative" -> DialogInterface.BUTTON_NEGATIVE
            else -> DialogInterface.BUTTON_NEUTRAL
        }
        // Both AppCompat and platform alert dialogs are handled.
        when (val dialog = openDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(button).performClick()
            is AlertDialog -> dialog.getButton(button).performClick()
            else -> throw IllegalStateException("no alert dialog open")
        }
    }

    fun print(step: String) {
        if (!log) return
        println("== ${current().javaClass.simpleName}, $step")
        println("   screen: " + texts(current().window.decorView).joinToString(" | "))
        openDialog()?.let { println("   dialog: " + texts(it.window!!.decorView).joinToString(" | ")) }
    }

    fun texts(view: View = current().window.decorView): List<String> {
        // A view that is not VISIBLE is left out, together with all its children.
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView) {
            // An empty field reports its hint in brackets, such as "(Email)", and line breaks
            // become spaces.
            val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.let { "($it)" }.orEmpty() }
            if (text.isNotBlank()) out.add(text.replace('\n', ' '))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
