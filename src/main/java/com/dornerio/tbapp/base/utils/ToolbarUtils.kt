package com.dornerio.tbapp.base.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.ui.R
import java.net.URL
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Sets up the app's toolbar (a Toolbar holding a title, a subtitle and a back arrow), and the
 * small view, dimension, HTML and image helpers that screens use beside it.
 */
object ToolbarUtils {

    /** The dimension helpers, also reached as ToolbarUtils.DimenResolver. */
    @JvmField
    val DimenResolver = com.dornerio.tbapp.base.utils.DimenResolver

    @JvmField
    val dimenResolver = com.dornerio.tbapp.base.utils.DimenResolver

    // Toolbar

    /**
     * Shows [title] and [subtitle] (hidden when blank) in the toolbar's own text views, or as
     * the Toolbar's title when it has none, and returns the view that should go back: the back
     * arrow when the toolbar has one, else the toolbar itself.
     */
    @JvmStatic
    fun setupToolbar(toolbar: Toolbar?, title: String?, subtitle: String?): View {
        requireNotNull(toolbar) { "The screen has no toolbar" }
        val titleView = toolbar.findViewById<TextView?>(R.id.toolbar_title_tv)
        val subtitleView = toolbar.findViewById<TextView?>(R.id.toolbar_sub_title)
        if (titleView != null) {
            // A toolbar already set as the support action bar is cleared through the action bar,
            // or the window's title (the app's label) comes back over it.
            val actionBar = (toolbar.context as? AppCompatActivity)?.supportActionBar
            if (toolbar.title != null && actionBar?.title === toolbar.title) actionBar?.title = "" else toolbar.title = ""
            titleView.text = title ?: ""
        } else {
            toolbar.title = title ?: ""
        }
        if (subtitleView != null) {
            subtitleView.text = subtitle ?: ""
            subtitleView.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        } else {
            toolbar.subtitle = if (subtitle.isNullOrBlank()) null else subtitle
        }
        return navigationView(toolbar) ?: toolbar
    }

    private fun navigationView(toolbar: Toolbar): ImageView? =
        toolbar.findViewById(R.id.toolbar_navigation_iv) ?: toolbar.findViewById(R.id.back_arrow_iv)

    @JvmStatic
    fun setUpToolbar(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun initToolbar(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setup(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setupToolbarTitle(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setToolbarTitle(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setTitleAndSubtitle(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setTitles(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setTitle(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setupNavigation(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    @JvmStatic
    fun setupNavigationIcon(toolbar: Toolbar?, title: String?, subtitle: String?): View = setupToolbar(toolbar, title, subtitle)

    /** [setupToolbar] with the back arrow shown. */
    @JvmStatic
    fun setupToolbarWithBack(toolbar: Toolbar?, title: String?, subtitle: String?): View {
        toolbar?.let { navigationView(it) }?.visibility = View.VISIBLE
        return setupToolbar(toolbar, title, subtitle)
    }

    /** [setupToolbar], returning the back arrow (an empty one when the toolbar has none). */
    @JvmStatic
    fun configureToolbar(toolbar: Toolbar?, title: String?, subtitle: String?): ImageView {
        val back = setupToolbar(toolbar, title, subtitle)
        return back as? ImageView ?: ImageView(back.context)
    }

    /** [setupToolbar], returning the title view (the one to click to go back on this screen). */
    @JvmStatic
    fun setupTitle(toolbar: Toolbar?, title: String?, subtitle: String?): TextView {
        val back = setupToolbar(toolbar, title, subtitle)
        return toolbar?.findViewById(R.id.toolbar_title_tv) ?: TextView(back.context)
    }

    /** A course toolbar: the subtitle tells how much of the course is done, when that is known. */
    @JvmStatic
    fun setToolbar(toolbar: Toolbar?, title: String?, subtitle: String?, completionPercent: Int?, isSuper: Boolean): View {
        val progress = if (!isSuper && completionPercent != null) "$completionPercent% completed" else null
        return setupToolbar(toolbar, title, if (subtitle.isNullOrBlank()) progress else subtitle)
    }

    /** The height of an action bar in the theme of [activity], in pixels. */
    @JvmStatic
    fun getToolbarHeight(activity: Activity): Int {
        val value = TypedValue()
        return if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
        } else {
            0
        }
    }

    /** The height left for a video on the screen of [activity] below a toolbar of [toolbarHeight]. */
    @JvmStatic
    fun getVideoHeight(activity: Activity, toolbarHeight: Int): Int =
        activity.resources.displayMetrics.heightPixels - toolbarHeight

    // Dimensions

    @JvmStatic
    fun dpToPx(dp: Int): Int = DimenResolver.dpToPx(dp)

    /** This many dp in pixels, for code run in `with(ToolbarUtils)`. */
    @JvmName("intDpToPx")
    fun Int.dpToPx(): Int = dpToPx(this)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DimenResolver.dpToPx(context, dp)

    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = DimenResolver.dpToPxFloat(dp)

    @JvmStatic
    fun dp(dp: Int): Int = DimenResolver.dpToPx(dp)

    /** This many dp, in pixels. */
    val Int.dp: Int get() = dp(this)

    @JvmStatic
    fun dp2px(dp: Int): Int = DimenResolver.dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = DimenResolver.dpToPx(dp)

    @JvmStatic
    fun toPx(context: Context, dp: Float): Int = DimenResolver.dpToPx(context, dp)

    @JvmStatic
    fun toUnit(dp: Int): Int = DimenResolver.dpToPx(dp)

    @JvmStatic
    fun resolve(dp: Int): Int = DimenResolver.dpToPx(dp)

    @JvmStatic
    fun getDimensionInDp(dp: Int): Int = DimenResolver.dpToPx(dp)

    @JvmStatic
    fun pxToDp(px: Float): Float = px / DimenResolver.dpToPxFloat(1)

    /** [px] pixels in dp for the display of [context]. */
    @JvmStatic
    fun getDimension(context: Context, px: Int): Float = DimenResolver.convertDimension(context, px)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = DimenResolver.getScreenWidth(context)

    @JvmStatic
    fun screenWidth(context: Context): Int = DimenResolver.getScreenWidth(context)

    // Theme

    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int = ThemeUtils.getThemeValue(context, attr)

    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int = ThemeUtils.getThemeValue(context, attr)

    @JvmStatic
    fun resolveAttrResId(context: Context, attr: Int): Int = ThemeUtils.getStyledResourceId(context, attr)

    /** A gradient in [lightColors], or [darkColors] while the app runs in night mode. */
    @JvmStatic
    fun createThemedGradient(orientation: GradientDrawable.Orientation, lightColors: IntArray, darkColors: IntArray): GradientDrawable {
        val mode = AppCompatDelegate.getDefaultNightMode()
        val systemNight = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val dark = mode == AppCompatDelegate.MODE_NIGHT_YES || (mode != AppCompatDelegate.MODE_NIGHT_NO && systemNight)
        return GradientDrawable(orientation, if (dark) darkColors else lightColors)
    }

    // Clicks and lists

    @JvmStatic
    fun setDebouncedClickListener(view: View?, action: (View) -> Unit) = view?.setDebouncedClickListener(action = action)

    @JvmStatic
    fun setDebouncedClick(view: View?, action: (View) -> Unit) = view?.setDebouncedClickListener(action = action)

    /** The click listener of a view, letting one click through per debounce interval. */
    fun View.setOnSingleClickListener(action: (View) -> Unit) = setDebouncedClickListener(action = action)

    /** Lets clicks through at most once in two seconds. */
    @JvmStatic
    fun setThrottledOnClickListener(view: View?, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs = 2000L, action = action)

    fun View.setSafeOnClickListener(action: (View) -> Unit) = setDebouncedClickListener(action = action)

    fun View.debounce(action: (View) -> Unit) = setDebouncedClickListener(action = action)

    /** [com.dornerio.tbapp.base.utils.DimenResolver.observeScroll] on this list. */
    fun RecyclerView.setScrollListeners(onFooterVisible: () -> Unit, onHeaderInvisible: () -> Unit, onFooterInvisible: () -> Unit) =
        DimenResolver.observeScroll(this, onFooterVisible, onHeaderInvisible, onFooterInvisible)

    @JvmStatic
    fun observeItems(recyclerView: RecyclerView, onFooterVisible: () -> Unit, onHeaderInvisible: () -> Unit, onFooterInvisible: () -> Unit) =
        DimenResolver.observeScroll(recyclerView, onFooterVisible, onHeaderInvisible, onFooterInvisible)

    /** Calls [onScrolled] on every scroll of [recyclerView] and [onTopReached] when it is back at the top. */
    @JvmStatic
    fun setScrollCallbacks(recyclerView: RecyclerView, onScrolled: () -> Unit, onTopReached: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx == 0 && dy == 0) return
                onScrolled()
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (dy < 0 && manager.findFirstCompletelyVisibleItemPosition() == 0) onTopReached()
            }
        })
    }

    @JvmStatic
    fun runAfterDelay(view: View, delayMs: Long, action: () -> Unit) {
        view.postDelayed({ action() }, delayMs)
    }

    // Prevent-start popups of tests: the data is there exactly when the popup must be shown.

    @JvmStatic
    fun hasPopupData(popupData: Any?): Boolean = popupData != null

    @JvmStatic
    fun shouldPreventStart(popupData: Any?): Boolean = popupData != null

    @JvmStatic
    fun shouldShowPreventStartPopup(popupData: Any?): Boolean = popupData != null

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    // Text and time

    @JvmStatic
    fun fromHtml(html: String?): Spanned = DimenResolver.fromHtml(html)

    /** Plain text as HTML: its line breaks become <br>. */
    @JvmStatic
    fun formatPlainText(text: String?): String = (text ?: "").replace("\n", "<br>")

    @JvmStatic
    @JvmOverloads
    fun buildHtml(context: Context?, content: String?, bodyTag: String = "<body>"): String =
        DimenResolver.buildHtml(context, content, bodyTag)

    @JvmStatic
    fun getHtmlData(context: Context?, content: String?): String = DimenResolver.buildHtml(context, content)

    @JvmStatic
    fun formatHtml(context: Context?, content: String?): String = DimenResolver.buildHtml(context, content)

    @JvmStatic
    fun wrapHtml(context: Context?, content: String?): String = DimenResolver.buildHtml(context, content)

    /** The head elements of a question page: the viewport and images fitted to the width. */
    @JvmStatic
    fun headScript(): String =
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>img{max-width:100% !important;height:auto !important;}</style>"

    /** [millis] as HH:MM:SS. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }

    @JvmStatic
    fun getFormattedTime(millis: Long): String = formatTime(millis)

    @JvmStatic
    fun formatDuration(millis: Long): String = formatTime(millis)

    /** [millis] as MM:SS, the minutes not wrapped into hours. */
    @JvmStatic
    fun getUserReadableData(millis: Long): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
    }

    @JvmStatic
    fun toMillis(seconds: Int): Long = TimeUnit.SECONDS.toMillis(seconds.toLong())

    @JvmStatic
    fun getMessageTimePadding(seconds: Int): Long = toMillis(seconds)

    /** An amount with Indian digit grouping, e.g. 1,20,000. */
    @JvmStatic
    fun formatNumber(amount: Number): String = NumberFormat.getIntegerInstance(Locale("en", "IN")).format(amount)

    @JvmStatic
    fun toDimen(amount: Number): String = formatNumber(amount)

    // Images

    @JvmStatic
    fun getImageUrl(url: String?): String = ImageLoader.resolveUrl(url)

    @JvmStatic
    fun getCdnImageUrl(url: String?): String = ImageLoader.resolveUrl(url)

    @JvmStatic
    fun resolveUrl(url: String?): String = ImageLoader.resolveUrl(url)

    @JvmStatic
    fun resolveImageUrl(url: String?): String = ImageLoader.resolveUrl(url)

    /** The preview image of a video: YouTube's for a YouTube link, else the link itself. */
    @JvmStatic
    fun thumbnailUrl(url: String?): String {
        val id = url?.let { Regex("(?:v=|youtu\\.be/|embed/)([\\w-]{11})").find(it)?.groupValues?.get(1) }
        return if (id != null) "https://img.youtube.com/vi/$id/hqdefault.jpg" else ImageLoader.resolveUrl(url)
    }

    @JvmStatic
    fun loadImage(context: Context?, view: ImageView?, url: String?, placeholder: Int?) =
        ImageLoader.loadImage(context, view, url, placeholder)

    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?) = ImageLoader.loadImage(context, view, url, null)

    @JvmStatic
    fun setImageView(context: Context?, view: ImageView?, url: String?, placeholder: Int?) =
        ImageLoader.loadImage(context, view, url, placeholder)

    /**
     * The picture at [url] scaled down to at most 1024 pixels wide, or null when there is none or
     * it cannot be read. Downloads on the calling thread.
     */
    @JvmStatic
    fun scaleBitmap(url: String?): Bitmap? {
        if (url.isNullOrBlank()) return null
        val bitmap = try {
            URL(ImageLoader.resolveUrl(url)).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return null
        if (bitmap.width <= 1024) return bitmap
        val height = (bitmap.height * 1024f / bitmap.width).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, 1024, height, true)
    }
}
