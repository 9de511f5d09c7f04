package com.dornerio.tbapp.ca_module

import android.text.Spanned
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.currentaffairs.network.DictionaryActionListener
import app.currentaffairs.network.NewsCardsPagerAdapter
import zaldazo.ClickSpan

/**
 * Gestures on a news pager page: a tap shows or hides the screen's bars, a double tap saves or
 * unsaves the card, a long press on a word of the card's text opens that word's highlighter.
 */
class NewsCardGestureListener(
    private val adapter: NewsCardsPagerAdapter,
    private val view: View,
    private val item: Any,
    private val position: Int,
    private val listener: DictionaryActionListener
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        listener.onDismiss()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        adapter.toggleBookmark(view, item, position, true)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        val textView = view.findViewById<TextView>(R.id.news_card_text) ?: return
        val text = textView.text as? Spanned ?: return
        val location = IntArray(2)
        textView.getLocationOnScreen(location)
        val x = e.rawX - location[0]
        val y = e.rawY - location[1]
        if (x < 0 || y < 0 || x > textView.width || y > textView.height) return
        val offset = textView.getOffsetForPosition(x, y)
        text.getSpans(offset, offset, ClickSpan::class.java).firstOrNull()?.onSpanClick(textView)
    }
}
