/*
 * Extends MediaPlayer to pass its prepared, error and completion callbacks on to a single
 * OnMessagePlayerListener, and to report playback as a percentage. init() creates the Handler that
 * progress reporting runs on, so it must be called before start() for any progress updates to
 * occur. start() registers this object as its own callback target and schedules PlaybackUpdater,
 * which re-posts itself every REFRESH_SEEK_TIME ms while playing. stop() resets the player,
 * removes the callbacks and the pending updater, and sets progress back to 0.
 */
package fr.allano.suiviconsobbox.widget

import android.media.MediaPlayer
import android.os.Handler

import fr.allano.suiviconsobbox.core.utils.LogApi

class MessagePlayer : MediaPlayer(), MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private var mOnMessagePlayerListener: OnMessagePlayerListener? = null

    /**
     * Stays null until init(); every post through it is null-safe, so without init() playback
     * still works but no progress or finish events are sent.
     */
    private var progressHandler: Handler? = null

    var isLoading: Boolean = false

    /**
     * Whole percent from 0 to 100, written only by PlaybackUpdater and stop().
     */
    var progress: Int = 0
        private set

    override fun onPrepared(mp: MediaPlayer?) {
        mOnMessagePlayerListener?.onPreparedPlayerListener(this)
    }

    /**
     * Resets the player through stop() before notifying. With no listener it returns false.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        isLoading = false
        stop()
        return mOnMessagePlayerListener?.onErrorPlayerListener(mp, what, extra) ?: false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        LogApi.i("DEBUG", "[MessagePlayer] setOnCompletionListener")
        mOnMessagePlayerListener?.onCompletionPlayerListener(this)
    }

    override fun start() {
        super.start()
        setOnCompletionListener(this)
        setOnErrorListener(this)
        setOnPreparedListener(this)
        LogApi.i("DEBUG", "[MessagePlayer] start progressHandler : $progressHandler")
        // Removing any pending updater first keeps at most one progress loop running when start()
        // is called again.
        progressHandler?.removeCallbacks(mProgressUpdater)
        progressHandler?.postDelayed(mProgressUpdater, REFRESH_SEEK_TIME.toLong())
    }

    /**
     * reset() returns the player to the idle state, so it has to be prepared again before the next
     * start().
     */
    override fun stop() {
        reset()
        LogApi.i("DEBUG", "[MessagePlayer] stop")
        setOnCompletionListener(null)
        setOnErrorListener(null)
        progressHandler?.removeCallbacks(mProgressUpdater)
        progress = 0
    }

    fun init() {
        LogApi.i("DEBUG", "[MessagePlayer] init")
        progressHandler = Handler()
    }

    fun setOnMessagePlayerListener(listener: OnMessagePlayerListener?) {
        mOnMessagePlayerListener = listener
    }

    // Interface pour réagir sur les événement de la vue du player
    interface OnMessagePlayerListener {
        fun onPreparedPlayerListener(mp: MediaPlayer)
        fun onErrorPlayerListener(mp: MediaPlayer?, what: Int, extra: Int): Boolean
        fun onCompletionPlayerListener(mp: MediaPlayer)
        fun onUpdatePlayerListener(mp: MediaPlayer, progress: Int)
        fun onFinishPlayerListener(mp: MediaPlayer)
    }

    inner class PlaybackUpdater : Runnable {
        override fun run() {
            if (duration == 0) {
                progress = 0
            } else {
                try {
                    // Integer division truncates: position 4500 ms of a 9000 ms message gives 50,
                    // and 8990 of 9000 gives 99.
                    progress = currentPosition * 100 / duration
                } catch (e: Exception) {
                    progress = 0
                }

            }
            // Progress reaches 100 only once currentPosition has reached duration. stop() resets
            // the player, so isPlaying below is false and the loop stops.
            if (progress == 100) {
                seekTo(0)
                stop()
                mOnMessagePlayerListener?.onFinishPlayerListener(this@MessagePlayer)
            }
            // Reposting only while playing makes a pause end the loop, and start() begins it
            // again.
            if (isPlaying) {
                mOnMessagePlayerListener?.onUpdatePlayerListener(this@MessagePlayer, progress)
                progressHandler?.postDelayed(this, REFRESH_SEEK_TIME.toLong())
            }
        }
    }

    private val REFRESH_SEEK_TIME = 200
    private val mProgressUpdater = PlaybackUpdater()

}
