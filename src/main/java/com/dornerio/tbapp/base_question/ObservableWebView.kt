/*
 * Overrides WebView.onScrollChanged to pass each scroll position change to one optional callback,
 * after the WebView's own handling has run.
 */
package com.dornerio.tbapp.base_question

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView that reports its scrolling, so a screen can tell when its bottom is reached. */
open class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {

    /**
     * As a fun interface it accepts a Kotlin lambda. Its arguments are the new horizontal and
     * vertical offsets, followed by the old ones.
     */
    fun interface OnScrollChangedCallback {
        fun onScrollChanged(
            currentHorizontalScroll: Int,
            currentVerticalScroll: Int,
            oldHorizontalScroll: Int,
            oldVerticalScroll: Int,
        )
    }

    private var onScrollChangedCallback: OnScrollChangedCallback? = null

    /**
     * This replaces any earlier callback, and null stops the forwarding.
     */
    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback?) {
        onScrollChangedCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScrollChanged(l, t, oldl, oldt)
    }
}
