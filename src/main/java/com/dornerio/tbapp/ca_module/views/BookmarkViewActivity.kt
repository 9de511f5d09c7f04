/*
 * Shows bookmarked news in a BookmarkViewFragment and plays those notes as speech in response to
 * EventPlayNews messages. The launcher passes a starting position as an intent extra, and onCreate
 * forwards it into the fragment's arguments. Events arrive only between onStart and onStop, while
 * the activity is registered on the default EventBus. A PLAY may create a TTSEventsHandler whose
 * callbacks push progress and state into NewsPlaybackHelper on the UI thread and keep the pager
 * and eventPlayNews.pos on the handler's current note. ttsHandler is the shared playback state:
 * null means no session exists.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.currentaffairs.network.NewsCardsPagerAdapter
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

class  BookmarkViewActivity : AppCompatActivity() {
    /**
     * Most recent event handled. It is lateinit, so the handler callbacks check isInitialized
     * before reading it.
     */
    lateinit var eventPlayNews: EventPlayNews
    /**
     * Non-null only while a playback session exists. A back press, an error, STOP_WHILE_LOADING
     * and the stopped callback each set it back to null.
     */
    var ttsHandler:TTSEventsHandler? = null
    /**
     * Assigned only in onCreate when there is no saved state. After recreation it stays null, so
     * the page syncing in the callbacks and in onStart is skipped.
     */
    var currentFragment: Fragment? = null
        private set

    override fun onBackPressed() {
        // With an active session, a back press stops playback completely and clears the handler.
        // Without one, it shows and dismisses the secondary overlay and releases the shared media
        // player. In both cases the default back behaviour runs afterwards.
        if (ttsHandler != null)
        {
            ttsHandler?.stopMediaPlayingCompletely(false)
            ttsHandler=null
        }
        else{
            LoadingOverlay.showSecondary(this, SecondaryLoadingCallback())
            LoadingOverlay.dismiss()
            MediaPlayerHandler.releaseMediaPlayer()

        }

        super.onBackPressed()

    }

    /**
     * Assigned together with currentFragment, so it is initialized only when onCreate ran without
     * saved state.
     */
    lateinit var fragmentChangeListener: OnFragmentChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_bookmark)

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if(savedInstanceState == null){
            val bundle = Bundle()
            // A missing extra defaults to position 0.
            bundle.putInt("position", intent.getIntExtra("position", 0))
            val fragment = BookmarkViewFragment.newInstance()
            currentFragment = fragment
            fragmentChangeListener = fragment

            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }

        if (ttsHandler!=null)
        {
            ttsHandler?.stopMediaPlayingCompletely(true)
            ttsHandler=null
        }
    }

    fun onEventMainThread(event: EventPlayNews){
        // Drops a repeated PLAY for the recorded note while a session exists. For example, if pos
        // 3 is playing and a PLAY for pos 3 arrives, it is ignored. The PLAY still goes through
        // when the previous event was STOP_WHILE_LOADING.
        if(::eventPlayNews.isInitialized && eventPlayNews.pos == event.pos && ttsHandler != null
                &&event.action==EventPlayNews.Action.PLAY&&eventPlayNews.action!=EventPlayNews.Action.STOP_WHILE_LOADING)return
        eventPlayNews = event
        when(eventPlayNews.action){
            EventPlayNews.Action.PLAY-> {
                // A handler is created only when none exists; otherwise the existing session is
                // reused for the new PLAY.
                if (ttsHandler == null)
                    ttsHandler =
                            object : TTSEventsHandler(this@BookmarkViewActivity, eventPlayNews.notes,eventPlayNews.pos) {


                                override fun OnNewsInitialized(index: Int) {

                                    if (!::eventPlayNews.isInitialized) return
                                    // Finds the card view for the note index through the event's
                                    // pager adapter and refreshes that card on the UI thread.
                                    val selectedAdapter: NewsCardsPagerAdapter? = eventPlayNews.adapter as NewsCardsPagerAdapter
                                    val currentView: View? = selectedAdapter?.getViewAt(index)
                                    runOnUiThread { NewsPlaybackHelper.refreshNewsCard(currentView, this@BookmarkViewActivity) }
                                }

                                override fun onNewsProgressChanged(index: Int, progress: Int, duration: Int, bufferedValue: Int, finalValue: Int,mediaPlayerData:MediaPlayerData) {
                                    if (!::eventPlayNews.isInitialized) return
                                    val selectedAdapter: NewsCardsPagerAdapter? = eventPlayNews.adapter as NewsCardsPagerAdapter
                                    val currentView: View? = selectedAdapter?.getViewAt(index)
                                    runOnUiThread {
                                        NewsPlaybackHelper.updateNewsProgress(currentView,this@BookmarkViewActivity,progress,bufferedValue,duration,finalValue,mediaPlayerData,eventPlayNews)
                                    }
                                }
                                override fun onPlayerInit() {}

                                // When playback ends, removes the notification, refreshes the
                                // note's card and drops the handler, so the next PLAY builds a
                                // fresh one.
                                override fun onMediaPlayingStopped(index: Int, playNextNewsAutomatically: Boolean) {
                                    MediaPlayerNotification.removeNotifNow()
                                    runOnUiThread{
                                        NewsPlaybackHelper.refreshNoteState(this@BookmarkViewActivity,eventPlayNews,index)
                                    }
                                    ttsHandler=null

                                }

                                override fun stoppedPlayingOneNote(index: Int) {
                                    runOnUiThread {
                                        NewsPlaybackHelper.refreshNoteState(this@BookmarkViewActivity,eventPlayNews,index)
                                    }
                                }

                                override fun onSwipedNote(index: Int) {
                                    runOnUiThread {
                                        NewsPlaybackHelper.refreshNoteState(this@BookmarkViewActivity,eventPlayNews,index)
                                    }
                                }
                                override fun onSomeErrorEncountered(advise: String) {
                                    runOnUiThread {
                                        MediaPlayerNotification.removeNotifNow()
                                        CACommon.showCustomToast(this@BookmarkViewActivity, "Some error has occurred. Please report to support@helpdesk.example", false)
                                    }
                                    // After the error toast, the session is stopped and cleared so
                                    // that later PLAY events start over.
                                    if (ttsHandler!=null)
                                    {
                                        ttsHandler?.stopMediaPlayingCompletely(false)
                                        ttsHandler =null
                                    }
                                }

                                override fun onSomeExceptionsEncountered(advise: String) {}

                                override fun onPreviousNoteFinished(index:Int,playNextNewsAutomatically: Boolean) {
                                    runOnUiThread{
                                        NewsPlaybackHelper.refreshNoteState(this@BookmarkViewActivity,eventPlayNews,index)
                                    }
                                }
                                override fun onPlayingNewsDataChanged(mediaPlayerData: MediaPlayerData) {

                                    if (ttsHandler == null) return
                                    if (!::eventPlayNews.isInitialized) return
                                    // Disables scrolling while the playing data changes. It then
                                    // moves the pager to the handler's current note and records
                                    // that note in eventPlayNews.pos, so the guard at the top of
                                    // the event method compares against the note actually playing.
                                    NewsPlaybackHelper.isScrollEnabled = false

                                    if (currentFragment is BookmarkViewFragment && currentFragment != null) {
                                        ttsHandler?.let { handler ->
                                            (currentFragment as BookmarkViewFragment).setCurrentPage(handler.getCurrentNoteNum())
                                            eventPlayNews.pos = handler.getCurrentNoteNum()
                                        }
                                    }
                                    runOnUiThread {
                                        NewsPlaybackHelper.updatePlayingData(this@BookmarkViewActivity,mediaPlayerData,eventPlayNews)
                                    }
                                }

                                override fun onPlayingNewsStatusChanged(index: Int, progress: Int, isPlaying: Boolean) {
                                    // A status change that arrives after the handler was cleared
                                    // only removes the notification and refreshes the card state.
                                    if (ttsHandler==null)
                                    {
                                        // remove notification if ttsHandler does not exist
                                        MediaPlayerNotification.removeNotifNow()
                                        runOnUiThread{
                                            NewsPlaybackHelper.refreshNoteState(this@BookmarkViewActivity,eventPlayNews,index)
                                        }
                                        return
                                    }

                                    if (currentFragment is BookmarkViewFragment && currentFragment != null) {
                                        ttsHandler?.let { handler ->
                                            (currentFragment as BookmarkViewFragment).setCurrentPage(handler.getCurrentNoteNum())
                                            if (::eventPlayNews.isInitialized){
                                                eventPlayNews.pos = handler.getCurrentNoteNum()
                                            }
                                        }
                                    }
                                }

                            }
                // the requested note is already being played
                val handler = ttsHandler
                // Skips starting again when the handler's player is already playing the requested
                // position.
                val transferFinishedSynchronously = (handler != null && handler.getMediaPlayer() != null && handler.getMediaPlayer().isPlaying && handler.getCurrentNoteNum() == event.pos)
                if (transferFinishedSynchronously)  return

                if (ttsHandler!=null){
                    val pagerAdapter = eventPlayNews.adapter as NewsCardsPagerAdapter

                    // Playback starts from the adapter's selected page, not from event.pos.
                    ttsHandler?.beginYo(pagerAdapter.selectedPosition)

                }
            }
            EventPlayNews.Action.STOP ->{
                // STOP stops playback but keeps the handler reference. STOP_WHILE_LOADING below
                // also clears it.
                if (ttsHandler==null) return
                MediaPlayerNotification.removeNotifNow()
                ttsHandler?.stopMediaPlayingCompletely(true)
            }
            EventPlayNews.Action.STOP_WHILE_LOADING ->{
                if (ttsHandler==null) return
                MediaPlayerNotification.removeNotifNow()
                ttsHandler?.stopMediaPlayingCompletely(true)
                ttsHandler=null
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means events are delivered only while the
        // activity is started. Under this EventBus's naming convention, onEventMainThread runs on
        // the main thread.
        EventBus.getDefault().register(this)

        LoadingOverlay.show(this, LoadingCallback(), false)
        val handler = ttsHandler
        // If a session survived the stop, the pager is moved back to the note being played and pos
        // is updated to match.
        if (handler!=null)
        {
            if (currentFragment is BookmarkViewFragment) {
                (currentFragment as BookmarkViewFragment).setCurrentPage(handler.getCurrentNoteNum())
                if (::eventPlayNews.isInitialized){
                    eventPlayNews.pos = handler.getCurrentNoteNum()
                }
            }
    }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object Launcher
    {
        // Starts the activity with the starting page in the "position" extra that onCreate reads.
        fun launch(context: Context, position: Int) {
            val intent = Intent(context, BookmarkViewActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

    }



}
