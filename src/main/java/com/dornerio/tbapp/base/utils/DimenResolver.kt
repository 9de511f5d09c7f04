/*
 * Converts between dp and pixels, wraps HTML for display and reports when a list's first or last
 * item enters or leaves view. The Int-only conversions use the system display density. The
 * overloads that take a Context use that context's metrics. buildHtml reads theme colours through
 * ThemeUtils. observeScroll installs a listener with its own header and footer state, and it
 * compares the visible positions on each scroll event. The image and click functions only pass
 * their arguments on to ImageLoader and the click extensions.
 */
package com.dornerio.tbapp.base.utils

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** Converts dp to pixels, builds small HTML pages and watches list scrolling. */
object DimenResolver {

    /**
     * Read on each use from the system resources, so it follows the device density rather than any
     * context's configuration override.
     */
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    /**
     * Rounds to nearest: at density 2.75, 10dp is 27.5, which becomes 28 px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = dp * density

    /**
     * Inverse of dpToPx, rounded: 28 px at density 2.75 is 10.18, so 10.
     */
    @JvmStatic
    fun pxToDp(px: Int): Int = (px / density).roundToInt()

    /**
     * Aliases of dpToPx, with the same rounding.
     */
    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** dp scaled to the screen: [dp] on a 360dp-wide screen, proportionally more on wider ones. */
    @JvmStatic
    fun calculateDynamicDp(context: Context, dp: Float): Int {
        val metrics = context.resources.displayMetrics
        // Screen width in dp: 1080 px at density 3 gives 360.
        val widthDp = metrics.widthPixels / metrics.density
        // The factor never drops below 1, so narrower screens keep dp unchanged. On a 411dp
        // screen, 16dp scales by 1.1417 to 18.27dp, which at density 2.625 becomes 48 px.
        return dpToPx(context, dp * (widthDp / 360f).coerceAtLeast(1f))
    }

    /** [px] pixels in dp, as a float, for the display of [context]. */
    @JvmStatic
    fun convertDimension(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * A null string becomes an empty Spanned. Legacy mode separates block elements with blank
     * lines.
     */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun resolve(html: String?): Spanned = fromHtml(html)

    /**
     * A whole page around [content], in the text and background colours of the current theme,
     * with images fitted to the width. [bodyTag] opens the body.
     */
    @JvmStatic
    @JvmOverloads
    fun buildHtml(context: Context?, content: String?, bodyTag: String = "<body>"): String {
        // Falls back to dark text on white when there is no context or no theme colour comes back.
        val text = context?.let { ThemeUtils.getThemeColorHex(it, android.R.attr.textColorPrimary) } ?: "#1B1C1F"
        val background = context?.let { ThemeUtils.getThemeColorHex(it, android.R.attr.colorBackground) } ?: "#FFFFFF"
        // The viewport tag lays the page out at device width. Images are capped at the body width,
        // and wide tables scroll sideways instead of widening the page. Content goes in as is, and
        // bodyTag must be a complete opening tag, since only the closing one is added here.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{color:$text;background-color:$background;font-family:sans-serif;font-size:14px;" +
            "word-wrap:break-word;} img{max-width:100% !important;height:auto !important;} " +
            "table{display:block;overflow-x:auto;}</style></head>" +
            bodyTag + (content ?: "") + "</body></html>"
    }

    /**
     * ImageLoader loads nothing when the context or the view is null.
     */
    @JvmStatic
    fun loadImage(context: Context?, view: ImageView?, url: String?, placeholder: Int?) =
        ImageLoader.loadImage(context, view, url, placeholder)

    @JvmStatic
    fun loadCircularImage(context: Context?, view: ImageView?, url: String?, placeholder: Int?) =
        ImageLoader.loadCircularImage(context, view, url, placeholder)

    /**
     * Uses the default click interval; a null view is skipped.
     */
    @JvmStatic
    fun setOnSafeClickListener(view: View?, action: (View) -> Unit) = view?.setOnSafeClickListener(action = action)

    /**
     * Calls [onFooterVisible] when the last item comes into view, [onHeaderInvisible] when the
     * first item leaves it and [onFooterInvisible] when the last item leaves it again.
     */
    @JvmStatic
    fun observeScroll(
        recyclerView: RecyclerView,
        onFooterVisible: () -> Unit,
        onHeaderInvisible: () -> Unit,
        onFooterInvisible: () -> Unit,
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The footer starts as not visible and the header as visible. So the first scroll that
            // shows the last item reports it, and so does the first that hides item 0.
            private var footerVisible = false
            private var headerVisible = true

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Other layout managers, a missing adapter or an empty list give no callback and
                // leave the state unchanged. RecyclerView also calls onScrolled with 0, 0 after
                // layout, so a short list can report its footer without any scroll.
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val count = recyclerView.adapter?.itemCount ?: return
                if (count == 0) return
                // A partly visible item counts: with 20 items, the footer shows once any part of
                // position 19 is laid out.
                val footerNow = manager.findLastVisibleItemPosition() == count - 1
                val headerNow = manager.findFirstVisibleItemPosition() == 0
                // Callbacks fire only on a change: while the last item stays visible,
                // onFooterVisible does not repeat. Nothing fires when the header comes back.
                if (footerNow && !footerVisible) onFooterVisible()
                if (!footerNow && footerVisible) onFooterInvisible()
                if (!headerNow && headerVisible) onHeaderInvisible()
                footerVisible = footerNow
                headerVisible = headerNow
            }
        })
    }

    /**
     * Each call adds another listener, so calling this and observeScroll on one list doubles the
     * callbacks.
     */
    @JvmStatic
    fun addScrollListener(
        recyclerView: RecyclerView,
        onFooterVisible: () -> Unit,
        onHeaderInvisible: () -> Unit,
        onFooterInvisible: () -> Unit,
    ) = observeScroll(recyclerView, onFooterVisible, onHeaderInvisible, onFooterInvisible)
}

