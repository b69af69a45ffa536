package fr.allano.suiviconsobbox.core.utils

import android.util.Log

/**
 * App log, written to logcat under the given tag.
 */
object LogApi {

    /**
     * No filtering by build type; every call reaches logcat.
     */
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
