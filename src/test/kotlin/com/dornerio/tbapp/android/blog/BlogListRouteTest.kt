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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.dornerio.tbapp.resource_module.R as ResourceR

// The blog list: a request for the blog opens the dashboard with the OPEN_BLOG_FRAGMENT extra,
// which shows the list of all posts; with the server out of reach the list shows its card.
@RunWith(RobolectricTestRunner::class)
class BlogListRouteTest {

    private fun categoryPrompts() = ShadowDialog.getShownDialogs().count { it is BlogForYouDialog }

    private fun cardText(screen: Activity) = screen.findViewById<TextView>(R.id.blog_card_text)!!.text.toString()

    @Test
    fun blogRequestOpensTheDashboardOnTheBlogList() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LegacyModule.sendEvent(Triple(host, "", LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY_FOR_BLOG))
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals("OPEN_BLOG", next.getStringExtra("OPEN_BLOG_FRAGMENT"))

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dashboard.supportFragmentManager.fragments.single() as BlogListFragment
        assertEquals(0, list.requireArguments().getInt("position"))
        assertEquals(dashboard.getString(ResourceR.string.blog_card_view_text_all), cardText(dashboard))
    }

    @Test
    fun followedTabWithoutTagsAsksToFollowCategoriesOnce() {
        fun showFollowed(): DashboardActivity {
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            dashboard.supportFragmentManager.beginTransaction().replace(R.id.dashboard_container, BlogListFragment.newInstance(1)).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            return dashboard
        }
        val first = showFollowed()
        assertEquals(first.getString(ResourceR.string.blog_card_view_text_follow), cardText(first))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.blog_follow_categories_button)!!.visibility)
        assertEquals("the first visit suggests choosing categories", 1, categoryPrompts())
        assertTrue(AppPrefs.isBlogFeature())

        showFollowed()
        assertEquals("and only the first", 1, categoryPrompts())
    }
}
