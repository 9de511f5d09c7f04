/*
 * Holds UI helpers for blog posts. Confirming the remove dialog clears the post's saved state in
 * the local store, on the server, in the saved-articles repository and on the post object, then
 * updates the bookmark icon and tells EventBus subscribers, analytics and the user. Dates are
 * shown from epoch seconds, and stripHtml cleans the title before shareBlogPost puts it into the
 * share message with a tracked link.
 */
package app.blogs

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import api2.VaultApi
import app.analytics.events.AnalyticsEvent2
import app.goal.state.AppPrefs
import app.goal.state.BlogDataStore
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.base_course.R as BaseCourseR
import org.greenrobot.eventbus.EventBus
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BlogPostActions {
    fun showRemoveDialog(context: Context, source: String?, blogPost: BlogPost, bsp: BlogDataStore, saveImage: ImageView, extra: String?, showBookmarkIcon: Boolean = true) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(UiR.layout.dialog_alert)
        dialog.findViewById<TextView>(UiR.id.text_view_primary).text = context.getString(R.string.are_you_sure_you_want_to_submit)
        dialog.findViewById<Button>(UiR.id.button_yes).text = context.getString(R.string.remove)
        dialog.findViewById<Button>(UiR.id.button_no).text = context.getString(R.string.no)
        dialog.findViewById<View>(UiR.id.button_yes).setOnClickListener {
            // The server upload runs only when the store reports that the post was removed, but
            // the UI, event, analytics and repository updates below run either way.
            if (bsp.removeSavedPost(blogPost.id)) {
                VaultApi().uploadBlogPosts(context, AppPrefs.getUserId(), arrayOf(blogPost), false, false)
            }
            // The bookmark drawable is reset only when showBookmarkIcon is true, yet the icon is
            // made visible in both cases.
            if (showBookmarkIcon) saveImage.setImageResource(R.drawable.ic_blog_bookmark)
            saveImage.visibility = View.VISIBLE
            EventBus.getDefault().post("blogPostDeleted")
            AnalyticsTracker.logEvent(AnalyticsEvent2(source, "", "Article UnSave Offline", blogPost.title), context)
            ToastUtils.showToast(context, context.resources.getString(R.string.article_removed))
            SavedArticlesRepository.getInstance().deleteBlogPost(blogPost)
            blogPost.saved = false
            saveImage.isSelected = false
            dialog.dismiss()
        }
        dialog.findViewById<View>(BaseCourseR.id.button_no).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun formatDate(spotlightCreatedOn: Long): String {
        val sdf = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
        // The input is in seconds and Date takes milliseconds, so 86400 becomes 86400000 ms, which
        // prints as 02 Jan, 1970 in an English locale with UTC as the default zone.
        return sdf.format(Date(spotlightCreatedOn * 1000))
    }

    fun stripHtml(html: String?): String {
        var html = html
        try {
            // Re-reads the ISO-8859-1 bytes as UTF-8, which repairs text whose UTF-8 bytes were
            // decoded as Latin-1. Null or empty input becomes an empty string.
            html = if (html.isNullOrEmpty()) "" else String(html.toByteArray(charset("ISO-8859-1")), StandardCharsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            html = ""
        }
        return Html.fromHtml(html).toString()
    }

    fun shareBlogPost(context: Context, blogPost: BlogPost, shareProgress: ProgressBar, shareImage: ImageView) {
        val postLink = "https://learnhub.example/blog/${blogPost.slug}?id=${blogPost.id}&utm_source=LHApp&utm_campaign=ArticleSharing&utm_medium=SocialShare&utm_content=${blogPost.id}"
        val message = "[LearnHub] ${stripHtml(blogPost.title)}. Read Here $postLink"
        // The share icon is swapped for the progress bar before the share call and restored right
        // after the call returns.
        shareImage.visibility = View.GONE
        shareProgress.visibility = View.VISIBLE
        AppUtils.shareText(context, context.getString(R.string.share), message)
        shareImage.visibility = View.VISIBLE
        shareProgress.visibility = View.GONE
    }
}
