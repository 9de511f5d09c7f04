package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.channel.DeepLinkRouter
import app.channel.DeepLinkUtils
import app.channel.FragmentFactory
import app.goal.state.AppPrefs
import blog.BlogTitleCache
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogListFragment
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.courses.CoursesTabFragment
import com.dornerio.tbapp.android.courses.allCourses.AllCoursesFragment
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesFragment
import com.dornerio.tbapp.android.ui.activities.dashboard.practice.PracticeFragment
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.explore.TestSeriesExploreFragment
import com.dornerio.tbapp.base.utils.FragmentRequest
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import dashboard.DashboardViewModel
import host.ActivityHost
import de.greenrobot.event.EventBus

/**
 * The home screen: a toolbar, the content of the selected tab and the bottom navigation (tests,
 * practice, study, courses, pass). Launch extras can open a goal's dashboard ("goal_id"), the blog
 * ("OPEN_BLOG_FRAGMENT") or a drawer page deep link ("handle_drawer_page_navigation") instead; an
 * in-app deep link as intent data opens its screen through [DeepLinkRouter]. A payment host, as the
 * Pass tab (PassesFragment) starts its purchases through it.
 */
class DashboardActivity : BasePaymentActivity(), DashboardActivityHelper, ActivityHost {

    private lateinit var bottomNav: BottomNavigationView
    private var cachedPosts: ArrayList<BlogPost>? = null
    private var currentTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_dashboard)
        setSupportActionBar(ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar_actionbar))
        bottomNav = ActivityCompat.requireViewById(this, R.id.dashboard_bottom_nav)
        bottomNav.setOnItemSelectedListener { item ->
            val position = NAV_ITEMS.indexOf(item.itemId)
            if (position != currentTab) openTab(position, null)
            true
        }
        currentTab = savedInstanceState?.getInt(KEY_TAB, -1) ?: -1
        if (savedInstanceState == null) {
            openFromExtras(intent.extras)
            ViewModelProvider(this)[DashboardViewModel::class.java].fetchGoalLandingVersions()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openFromExtras(intent.extras)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    private fun openFromExtras(extras: Bundle?) {
        val goalId = extras?.getString("goal_id")
        val drawerPage = extras?.getString("handle_drawer_page_navigation")
        when {
            // The goal's dashboard reads where it was opened from as "from" (a goal card's "ZalteTia Pitch"
            // opens its View all courses in the goal's page).
            !goalId.isNullOrEmpty() -> showPage(FragmentFactory.createFragment(FragmentRequest.GalraVelDashboardFragment,
                Bundle(extras).apply { putString("from", extras?.getString("instance_from")) }))
            extras?.getString("OPEN_BLOG_FRAGMENT") == "OPEN_BLOG" -> showPage(BlogListFragment.newInstance(0))
            else -> setCurrentTab(0)
        }
        if (!drawerPage.isNullOrEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(drawerPage)).setPackage(packageName))
        }
        // An in-app deep link handed on by ApplinkActivity opens the screen it names; a link the
        // router does not know leaves the default tab.
        intent?.data?.takeIf { DeepLinkUtils.isAppDeepLinkUri(it) }?.let { DeepLinkRouter.route(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // A link stored for the dashboard's next resume (AppPrefs.deepLinkOnResume), or handed on
        // as AppPrefs' deep link (a goal page's NAVIGATE_VIA_DEEPLINK), is opened once.
        val pendingLink = AppPrefs.deepLinkOnResume.ifEmpty { AppPrefs.getDeepLinkUrl() }
        if (pendingLink.isNotEmpty()) {
            AppPrefs.deepLinkOnResume = ""
            AppPrefs.setDeepLinkUrl("")
            DeepLinkRouter.route(this, Uri.parse(pendingLink))
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** A post tapped in the blog list (its adapter posts it on the bus) opens as the blog screen opens it. */
    fun onEventMainThread(event: EventOpenBlogPostActivity) {
        val post = event.post
        val translatedTitle = BlogTitleCache.titleCache[post.ttid].orEmpty().ifEmpty { post.title }
        BlogPostActivity.start(this, post.id, post.title, post.getCategoryId(), post.content, "" + post.word_count,
            "" + post.date, "1", post.ttid, translatedTitle, post.slug)
    }

    private fun createTab(position: Int, arguments: Bundle?): Fragment = when (position) {
        0 -> TestSeriesExploreFragment()
        1 -> PracticeFragment.newInstance()
        2 -> CoursesTabFragment.create()
        3 -> AllCoursesFragment.createFragment()
        else -> PassesFragment.newInstance(arguments, true)
    }.apply { if (arguments != null && this.arguments == null) this.arguments = arguments }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.dashboard_container, fragment).commit()
    }

    /** Shows [fragment], a drawer page (referral, settings), in place of the selected tab. */
    fun showPage(fragment: Fragment) {
        currentTab = -1
        showFragment(fragment)
    }

    override fun selectNavItem(position: Int) {
        NAV_ITEMS.getOrNull(position)?.let { bottomNav.menu.findItem(it).isChecked = true }
    }

    override fun setCurrentTab(position: Int) {
        openTab(position, null)
    }

    override fun updatePassDaysLeft(daysLeft: Int) {
        bottomNav.getOrCreateBadge(R.id.nav_pass).number = daysLeft
    }

    override fun getFragmentActivity(): FragmentActivity = this

    override fun getHostContext(): Context = this

    override fun openTab(position: Int, arguments: Bundle?) {
        if (position !in NAV_ITEMS.indices) return
        currentTab = position
        selectNavItem(position)
        // A tab that names no title of its own (Tests, Courses) shows the app's, not the last tab's.
        setToolBarTitle(getString(R.string.app_name), "")
        showFragment(createTab(position, arguments))
    }

    override fun openAllPaymentActivity(toPurchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launch(toPurchaseModel)
    }

    override fun getCachedPosts(): ArrayList<BlogPost>? = cachedPosts

    /** Keeps the blog posts shown so far, so the blog list can show them again offline. */
    override fun showPosts(posts: ArrayList<BlogPost>) {
        cachedPosts = posts
    }

    override fun showKeyboard(view: View) {
        KeyboardUtils.showKeyboard(this, view)
    }

    override fun updateUserInfo(userInfo: String?) {
        supportActionBar?.subtitle = userInfo
    }

    companion object {
        private const val KEY_TAB = "dashboard_tab"
        private val NAV_ITEMS = listOf(R.id.nav_tests, R.id.nav_practice, R.id.nav_study, R.id.nav_courses, R.id.nav_pass)

        fun start(context: Context?) {
            context?.startActivity(Intent(context, DashboardActivity::class.java))
        }

        /** Opens the dashboard with [extras], read in onCreate (goal, blog or drawer page). */
        fun startWithExtras(context: Context, extras: Bundle) {
            context.startActivity(Intent(context, DashboardActivity::class.java).putExtras(extras))
        }
    }
}
