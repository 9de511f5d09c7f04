/*
 * Hosts the news card feed fragment and plays its cards aloud with text-to-speech in response to
 * EventPlayNews bus events. onEventMainThread stores the latest event in eventPlayNews, then
 * creates, starts or stops a TTSEventsHandler. The handler's callbacks push progress and play
 * state onto the card views through NewsPlaybackHelper, mostly via runOnUiThread. ttsHandler is
 * the shared session state: callbacks and onBackPressed set it to null when playback ends, and the
 * next PLAY builds a fresh handler.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics.events.CaNewsReadEvent
import app.currentaffairs.network.NewsCardsPagerAdapter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.ca_module.NewsPlaybackHelper
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.LoadingOverlay
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MediaPlayerData
import com.dornerio.tbapp.ca_module.model.MediaPlayerHandler
import com.dornerio.tbapp.ca_module.model.MediaPlayerNotification
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler
import de.greenrobot.event.EventBus

/**
 * The current affairs (daily news) screen: hosts NewsCardsFragment with the launch extras as its
 * arguments and drives text-to-speech playback of the news cards on EventPlayNews events, as
 * BookmarkViewActivity does for bookmarked notes.
 */
class CAActivity : AppCompatActivity() {

    /**
     * The last event accepted by onEventMainThread; its adapter supplies the card views, and its
     * pos is kept in step with the playing note.
     */
    lateinit var eventPlayNews: EventPlayNews

    /** Non-null only while a playback session exists. */
    var ttsHandler: TTSEventsHandler? = null
    /**
     * Set in onCreate, either to the newly added fragment or, after recreation, to the one the
     * fragment manager restored in ca_container.
     */
    var currentFragment: Fragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ca)
        // Only a first launch adds a fragment; after recreation the fragment manager has already
        // restored it, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = NewsCardsFragment.newInstance()
            // Copies the launch extras, or an empty Bundle, so the Bundle passed to start reaches
            // the fragment as its arguments.
            fragment.arguments = Bundle(intent.extras ?: Bundle())
            currentFragment = fragment
            supportFragmentManager.beginTransaction().replace(R.id.ca_container, fragment).commit()
        } else {
            currentFragment = supportFragmentManager.findFragmentById(R.id.ca_container)
        }
    }

    override fun onBackPressed() {
        // With a session running, Back stops it with false, where a STOP event passes true, and
        // drops the handler; without a session it releases the overlay and the shared media player
        // instead.
        if (ttsHandler != null) {
            ttsHandler?.stopMediaPlayingCompletely(false)
            ttsHandler = null
        } else {
            LoadingOverlay.showSecondary(this, SecondaryLoadingCallback())
            LoadingOverlay.dismiss()
            MediaPlayerHandler.releaseMediaPlayer()
        }
        super.onBackPressed()
    }

    /**
     * Moves the feed to the note the handler is playing and records that index in
     * eventPlayNews.pos, so a later PLAY for the same card counts as a repeat; does nothing
     * without a session.
     */
    private fun showCurrentNote() {
        val handler = ttsHandler ?: return
        (currentFragment as? OnFragmentChangeListener)?.setCurrentPage(handler.getCurrentNoteNum())
        if (::eventPlayNews.isInitialized) eventPlayNews.pos = handler.getCurrentNoteNum()
    }

    /**
     * Returns the card view at index from the event's pager adapter, or null when the adapter is
     * not a NewsCardsPagerAdapter.
     */
    private fun newsCardAt(index: Int): View? =
        (eventPlayNews.adapter as? NewsCardsPagerAdapter)?.getViewAt(index)

    /**
     * Redraws the play state of the card at index through runOnUiThread, so the update reaches the
     * views on the main thread even when the callback arrives on another thread.
     */
    private fun refreshNote(index: Int) {
        runOnUiThread { NewsPlaybackHelper.refreshNoteState(this, eventPlayNews, index) }
    }

    /**
     * Builds a handler for the event's notes, starting at event.pos. Its callbacks turn player
     * events into card updates and clear ttsHandler when playback ends or fails.
     */
    private fun createHandler(event: EventPlayNews): TTSEventsHandler =
        object : TTSEventsHandler(this@CAActivity, event.notes, event.pos) {
            override fun OnNewsInitialized(index: Int) {
                if (!::eventPlayNews.isInitialized) return
                val view = newsCardAt(index)
                runOnUiThread { NewsPlaybackHelper.refreshNewsCard(view, this@CAActivity) }
            }

            override fun onNewsProgressChanged(index: Int, progress: Int, duration: Int, bufferedValue: Int, finalValue: Int, mediaPlayerData: MediaPlayerData) {
                if (!::eventPlayNews.isInitialized) return
                val view = newsCardAt(index)
                runOnUiThread {
                    NewsPlaybackHelper.updateNewsProgress(view, this@CAActivity, progress, bufferedValue, duration, finalValue, mediaPlayerData, eventPlayNews)
                }
            }

            override fun onPlayerInit() {}

            // When playback is over, the notification is removed, the card is redrawn and the
            // session is dropped, so the next PLAY builds a new handler.
            override fun onMediaPlayingStopped(index: Int, playNextNewsAutomatically: Boolean) {
                MediaPlayerNotification.removeNotifNow()
                refreshNote(index)
                ttsHandler = null
            }

            override fun stoppedPlayingOneNote(index: Int) = refreshNote(index)

            override fun onSwipedNote(index: Int) = refreshNote(index)

            // On an error the user sees a toast, and playback is stopped and dropped so the failed
            // handler is not reused.
            override fun onSomeErrorEncountered(advise: String) {
                runOnUiThread {
                    MediaPlayerNotification.removeNotifNow()
                    CACommon.showCustomToast(this@CAActivity, "Some error has occurred. Please report to support@helpdesk.example", false)
                }
                ttsHandler?.stopMediaPlayingCompletely(false)
                ttsHandler = null
            }

            override fun onSomeExceptionsEncountered(advise: String) {}

            override fun onPreviousNoteFinished(index: Int, playNextNewsAutomatically: Boolean) = refreshNote(index)

            // While a note plays, NewsPlaybackHelper's scroll flag is turned off and the feed
            // follows the playing note.
            override fun onPlayingNewsDataChanged(mediaPlayerData: MediaPlayerData) {
                if (ttsHandler == null || !::eventPlayNews.isInitialized) return
                NewsPlaybackHelper.isScrollEnabled = false
                showCurrentNote()
                runOnUiThread { NewsPlaybackHelper.updatePlayingData(this@CAActivity, mediaPlayerData, eventPlayNews) }
            }

            override fun onPlayingNewsStatusChanged(index: Int, progress: Int, isPlaying: Boolean) {
                // A status change that arrives after the session was dropped only clears the
                // notification and redraws the card; otherwise the feed follows the playing note.
                if (ttsHandler == null) {
                    MediaPlayerNotification.removeNotifNow()
                    refreshNote(index)
                    return
                }
                showCurrentNote()
            }
        }

    /** Receives bus events only between onStart and onStop. */
    fun onEventMainThread(event: EventPlayNews) {
        // Ignores a repeat PLAY for the recorded note while a session exists, unless the previous
        // event was STOP_WHILE_LOADING. For example, with pos 3 recorded and a live handler,
        // another PLAY for 3 returns here, while a PLAY for 4 goes on.
        if (::eventPlayNews.isInitialized && eventPlayNews.pos == event.pos && ttsHandler != null &&
            event.action == EventPlayNews.Action.PLAY && eventPlayNews.action != EventPlayNews.Action.STOP_WHILE_LOADING
        ) return
        // Stored before dispatch, so the callbacks and newsCardAt use this event's adapter.
        eventPlayNews = event
        when (event.action) {
            EventPlayNews.Action.PLAY -> {
                if (ttsHandler == null) ttsHandler = createHandler(event)
                val handler = ttsHandler
                // A handler that is already playing the requested note is left alone, so a second
                // PLAY does not restart it.
                if (handler != null && handler.getMediaPlayer() != null && handler.getMediaPlayer().isPlaying &&
                    handler.getCurrentNoteNum() == event.pos
                ) return
                val pagerAdapter = event.adapter as? NewsCardsPagerAdapter
                // Starts from the pager's selected card when the adapter is a
                // NewsCardsPagerAdapter, else from event.pos.
                ttsHandler?.beginYo(pagerAdapter?.selectedPosition ?: event.pos)
            }
            // STOP keeps ttsHandler, so a later PLAY reuses the same handler; STOP_WHILE_LOADING
            // also drops it.
            EventPlayNews.Action.STOP -> {
                if (ttsHandler == null) return
                MediaPlayerNotification.removeNotifNow()
                ttsHandler?.stopMediaPlayingCompletely(true)
            }
            EventPlayNews.Action.STOP_WHILE_LOADING -> {
                if (ttsHandler == null) return
                MediaPlayerNotification.removeNotifNow()
                ttsHandler?.stopMediaPlayingCompletely(true)
                ttsHandler = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribes to bus events while visible, then re-syncs the feed with any session that is
        // still playing.
        EventBus.getDefault().register(this)
        LoadingOverlay.show(this, LoadingCallback(), false)
        showCurrentNote()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object {
        /** Opens the news feed; a [CaNewsReadEvent] is reported, a Bundle is passed on as the feed's arguments. */
        @JvmStatic
        fun start(context: Context, bundle: Any?) {
            val intent = Intent(context, CAActivity::class.java)
            // An analytics event is tracked but not passed to the activity, a Bundle becomes its
            // extras, and anything else, including null, opens a plain feed.
            when (bundle) {
                is CaNewsReadEvent -> AnalyticsTracker.track(bundle, context)
                is Bundle -> intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

        /**
         * Passes the event to start, so the event is tracked and the feed opens with no extras.
         */
        @JvmStatic
        fun launch(context: Context, caNewsReadEvent: CaNewsReadEvent?) = start(context, caNewsReadEvent)
    }
}
