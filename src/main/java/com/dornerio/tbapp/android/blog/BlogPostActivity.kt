/*
 * Builds an intent carrying the post's fields as string extras through start, and onCreate reads
 * them back. The title shown is the translated one when it is present, the meta line is derived
 * from the date and word count, and the HTML content is rendered in a WebView with JavaScript
 * enabled. When no content is passed, the intent's data URI, if there is one, is loaded as a page;
 * when there is neither, the WebView stays empty.
 */
package com.dornerio.tbapp.android.blog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.params.BlogPostActivityParams

/**
 * Shows one blog post: its title, reading time and HTML content. Opened from a deep link (or with
 * no content) it loads the post's page from the link instead.
 */
class BlogPostActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog_post)

        // An empty or missing translated title falls back to the plain title, and a missing plain
        // title falls back to an empty string.
        val title = intent.getStringExtra(EXTRA_TRANSLATED_TITLE).orEmpty().ifEmpty { intent.getStringExtra(EXTRA_TITLE).orEmpty() }
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The view that setupToolbarTitle returns acts as a back button.
        ToolbarUtils.setupToolbarTitle(toolbar, title, "").setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)

        findViewById<TextView>(R.id.blog_post_title).text = title
        findViewById<TextView>(R.id.blog_post_meta).text = metaText()

        val webView = findViewById<WebView>(R.id.blog_post_webview)
        // JavaScript is on for both inline content and a linked page; a plain WebViewClient keeps
        // link navigation inside this WebView instead of handing it to a browser.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        val content = intent.getStringExtra(EXTRA_CONTENT).orEmpty()
        val link = intent.data?.toString()
        // Content wins over the link: when both are given, the inline HTML is shown and the data
        // URI is ignored. With a null base URL, relative links in the HTML have no site to resolve
        // against.
        if (content.isNotEmpty()) {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        } else if (!link.isNullOrEmpty()) {
            // Only the loaded page is shown; the native title and meta header are hidden.
            findViewById<View>(R.id.blog_post_header).visibility = View.GONE
            webView.loadUrl(link)
        }
    }

    /** "date · N min read", reading at 200 words a minute; the callers pass BlogPost.date, in seconds. */
    private fun metaText(): String {
        // A missing or non-numeric date counts as 0, which drops the date part.
        val seconds = intent.getStringExtra(EXTRA_DATE)?.toLongOrNull() ?: 0
        // Seconds are multiplied by 1000 because Date takes milliseconds; the date is then
        // formatted in the device's medium date format.
        val date = if (seconds > 0) android.text.format.DateFormat.getMediumDateFormat(this).format(java.util.Date(seconds * 1000)) else null
        val words = intent.getStringExtra(EXTRA_WORD_COUNT)?.toIntOrNull() ?: 0
        // Integer division rounds down, with a floor of 1: 150 words gives 1 min, 450 gives 2, and
        // 0 or an unreadable count gives no reading time.
        val minutes = if (words > 0) maxOf(1, words / 200) else 0
        // Null parts are skipped, so the text can be just the date, just the reading time, or
        // empty.
        return listOfNotNull(date, if (minutes > 0) "$minutes min read" else null).joinToString(" · ")
    }

    companion object {
        /**
         * Extra keys written by start; renaming one also requires changing the matching
         * getStringExtra read in onCreate.
         */
        const val EXTRA_POST_ID = "post_id"
        const val EXTRA_TITLE = "post_title"
        const val EXTRA_CATEGORY_ID = "category_id"
        const val EXTRA_CONTENT = "post_content"
        const val EXTRA_WORD_COUNT = "word_count"
        const val EXTRA_DATE = "post_date"
        const val EXTRA_SHOW_SAVE = "show_save"
        const val EXTRA_TTID = "ttid"
        const val EXTRA_TRANSLATED_TITLE = "translated_title"
        const val EXTRA_SLUG = "slug"

        /**
         * Every field is put as a string extra, nulls included; the word count and date must be
         * numeric strings for the meta line, which callers build as "" + number.
         */
        @JvmStatic
        fun start(
            context: Context?, postId: String?, title: String?, categoryId: String?, content: String?,
            wordCount: String?, date: String?, showSaveOption: String?, ttid: String?,
            translatedTitle: String?, slug: String?
        ) {
            // A null context makes the call a no-op.
            context ?: return
            val intent = Intent(context, BlogPostActivity::class.java).apply {
                putExtra(EXTRA_POST_ID, postId)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_CONTENT, content)
                putExtra(EXTRA_WORD_COUNT, wordCount)
                putExtra(EXTRA_DATE, date)
                putExtra(EXTRA_SHOW_SAVE, showSaveOption)
                putExtra(EXTRA_TTID, ttid)
                putExtra(EXTRA_TRANSLATED_TITLE, translatedTitle)
                putExtra(EXTRA_SLUG, slug)
            }
            context.startActivity(intent)
        }

        /**
         * Spreads a BlogPostActivityParams into the same extras as the overload above.
         */
        @JvmStatic
        fun start(context: Context?, params: BlogPostActivityParams) = start(
            context, params.postId, params.title, params.categoryId, params.content, params.wordCount,
            params.date, params.showSaveOption, params.ttid, params.translatedTitle, params.slug
        )
    }
}
