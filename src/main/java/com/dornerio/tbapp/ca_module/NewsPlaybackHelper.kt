package com.dornerio.tbapp.ca_module

import android.app.Activity
import android.view.View
import app.currentaffairs.network.NewsCardsPagerAdapter
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MediaPlayerData

/**
 * Shows the read-aloud state on the news cards: a card's read-aloud button is dimmed while its note
 * is prepared, selected while it plays, and back to normal when it stops. The pager's own scrolling
 * is held while a note plays, so the pager follows the reading.
 */
object NewsPlaybackHelper {

    /** Read by the news pagers: false while a note is being read aloud. */
    @JvmStatic
    var isScrollEnabled = true

    /** The card in [view] is getting ready to be read. */
    fun refreshNewsCard(view: View?, activity: Activity) {
        if (activity.isFinishing) return
        val button = view?.findViewById<View>(R.id.tts_rl) ?: return
        button.isSelected = false
        button.alpha = 0.5f
    }

    /** The note in [view] plays: its button shows it, its description the part read. */
    fun updateNewsProgress(
        view: View?,
        activity: Activity,
        progress: Int,
        bufferedValue: Int,
        duration: Int,
        finalValue: Int,
        mediaPlayerData: MediaPlayerData,
        eventPlayNews: EventPlayNews
    ) {
        if (activity.isFinishing) return
        val button = view?.findViewById<View>(R.id.tts_rl) ?: return
        button.alpha = 1f
        button.isSelected = mediaPlayerData.isPlaying
        button.contentDescription = "Read aloud $finalValue%"
    }

    /** The note at [index] is not read any more: its card goes back to normal and the pager scrolls again. */
    fun refreshNoteState(activity: Activity, eventPlayNews: EventPlayNews, index: Int) {
        isScrollEnabled = true
        if (activity.isFinishing) return
        val button = (eventPlayNews.adapter as? NewsCardsPagerAdapter)?.getViewAt(index)?.findViewById<View>(R.id.tts_rl) ?: return
        button.alpha = 1f
        button.isSelected = false
        button.contentDescription = null
    }

    /** Another note is read: its card is marked, the others are not. */
    fun updatePlayingData(activity: Activity, mediaPlayerData: MediaPlayerData, eventPlayNews: EventPlayNews) {
        if (activity.isFinishing) return
        val adapter = eventPlayNews.adapter as? NewsCardsPagerAdapter ?: return
        for (position in 0 until adapter.count) {
            val button = adapter.getViewAt(position)?.findViewById<View>(R.id.tts_rl) ?: continue
            button.alpha = 1f
            button.isSelected = position == mediaPlayerData.index && mediaPlayerData.isPlaying
        }
    }
}
