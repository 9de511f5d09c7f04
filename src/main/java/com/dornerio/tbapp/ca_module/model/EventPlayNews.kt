package com.dornerio.tbapp.ca_module.model

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import app.currentaffairs.network.DictionaryActionListener

/**
 * A request to the hosting activity to play, stop, or stop while loading the read-aloud of the note
 * at [pos] among [notes] (the pager's items), posted on the event bus by the news cards pager.
 */
class EventPlayNews(
    val notes: ArrayList<Any>,
    var pos: Int,
    val view: View?,
    val action: Action,
    val adapter: PagerAdapter,
    val listener: DictionaryActionListener
) {
    enum class Action { PLAY, STOP, STOP_WHILE_LOADING }
}
