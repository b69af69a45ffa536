package fr.allano.suiviconsobbox

import android.content.Context

import fr.allano.suiviconsobbox.core.BaseApplication

/**
 * Application class named in the manifest. Everything it sets up lives in BaseApplication; this
 * class only gives the rest of the code a typed way back to the running application.
 */
class MvBboxApplication : BaseApplication() {

    override fun onCreate() {
        // Kept before super.onCreate, because BaseApplication builds the component there and
        // already asks getApp for this instance.
        instance = this
        super.onCreate()
    }

    companion object {
        private var instance: MvBboxApplication? = null

        /**
         * Returns the running application from any context of the app (activity, fragment's
         * context, service or the application itself). A null context falls back to the instance
         * stored in onCreate.
         */
        fun getApp(context: Context?): MvBboxApplication {
            // The cast is checked, so a context whose application is another class also falls back
            // to the stored instance. That fallback throws if onCreate has not run yet.
            return context?.applicationContext as? MvBboxApplication ?: instance!!
        }
    }
}
