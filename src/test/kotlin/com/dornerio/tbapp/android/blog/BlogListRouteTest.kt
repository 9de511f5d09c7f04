/*
 * Tests the blog list against faked server answers. One test follows a blog navigation event to
 * the dashboard, its list of posts and a tapped post. The other shows the Followed list twice and
 * checks that the categories prompt comes only on the first visit. The helpers read what the
 * screens leave behind: the dialogs shown so far and the card's text.
 */
package com.dornerio.tbapp.android.blog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.blog.foryou.BlogForYouDialog
import app.channel.LegacyModule
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.login.VolleyAnswers
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.dornerio.tbapp.resource_module.R as ResourceR

// The blog list: a request for the blog opens the dashboard with the OPEN_BLOG_FRAGMENT extra,
// which lists all posts of the server's answer (through Volley); a tap opens the post.
@RunWith(RobolectricTestRunner::class)
class BlogListRouteTest {

    private val server = ServerAnswers()
    /**
     * VolleyAnswers is given the same ServerAnswers, so the post list requested through Volley
     * gets the answer set on server.
     */
    private val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication())

    @After
    fun removeServer() {
        // The two are removed in the reverse order of their installing.
        volley.remove()
        server.remove()
    }

    /**
     * Counts every BlogForYouDialog shown so far in the test, across activities. A second prompt
     * would raise the count to 2.
     */
    private fun categoryPrompts() = ShadowDialog.getShownDialogs().count { it is BlogForYouDialog }

    /**
     * The !! fails the test at once if the card is not in the layout.
     */
    private fun cardText(screen: Activity) = screen.findViewById<TextView>(R.id.blog_card_text)!!.text.toString()

    @Test
    fun blogRequestOpensTheDashboardOnTheListOfPostsAndATapOpensOne() {
        server.answer("/blog/mobile_blog_api.php", """{"success":true,"data":[{"id":"p1","title":"Budget 2024 explained","content":"<p>The budget</p>","date":1714557600,"word_count":600}]}""").install()
        volley.install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain host activity sends the event, so the intent it starts can be read from its
        // shadow.
        LegacyModule.sendEvent(Triple(host, "", LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY_FOR_BLOG))
        // Idling the main looper runs anything the event posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals("OPEN_BLOG", next.getStringExtra("OPEN_BLOG_FRAGMENT"))

        // The dashboard is built from the very intent that was started, so it gets the
        // OPEN_BLOG_FRAGMENT extra.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the dashboard holds any other fragment. Position 0 is the list of all
        // posts.
        val list = dashboard.supportFragmentManager.fragments.single() as BlogListFragment
        assertEquals(0, list.requireArguments().getInt("position"))
        Screens.waitForText(dashboard, "Budget 2024 explained")
        var row: View = dashboard.findViewById(R.id.blog_article_title_tv)
        // Walks up from the title to the first view that has a click listener and clicks it, as a
        // tap on the row would.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The post is started by the dashboard, so it is read from the dashboard's shadow.
        val post = shadowOf(dashboard).nextStartedActivity
        assertEquals(BlogPostActivity::class.java.name, post.component!!.className)
        assertEquals("Budget 2024 explained", post.getStringExtra(BlogPostActivity.EXTRA_TITLE))
    }

    @Test
    fun followedTabWithoutTagsAsksToFollowCategoriesOnce() {
        // Each call builds a fresh dashboard, swaps in the list at position 1 with commitNow and
        // idles the looper, so the list's first load and any prompt have run when it returns.
        fun showFollowed(): DashboardActivity {
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            dashboard.supportFragmentManager.beginTransaction().replace(R.id.dashboard_container, BlogListFragment.newInstance(1)).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            return dashboard
        }
        val first = showFollowed()
        // With no followed tags, the card asks the user to follow and shows the follow button.
        assertEquals(first.getString(ResourceR.string.blog_card_view_text_follow), cardText(first))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.blog_follow_categories_button)!!.visibility)
        assertEquals("the first visit suggests choosing categories", 1, categoryPrompts())
        assertTrue(AppPrefs.isBlogFeature())

        // A second visit in the same test, so the dialog count still includes the first prompt and
        // must stay at 1.
        showFollowed()
        assertEquals("and only the first", 1, categoryPrompts())
    }
}
