/*
 * Runs the blog screens under Robolectric against faked answers set by path. Where categories and
 * articles share one path, answerByType puts an interceptor into NetworkModule's list that picks
 * the body by the request's type query parameter. Every test starts signed in with onboarding
 * done, and the After step removes the interceptor, Volley and the server. tap finds a TextView by
 * its exact text and clicks its nearest clickable ancestor or tab. span and assertFillsThePage
 * check where a list lies in window pixels.
 */
package com.dornerio.tbapp.android.blog

// Jobs: the blog link opens the blog (BlogActivity) with its tabs, whose menu opens the categories
// (a pick shows its tab) and the search, and it opens on the tab its start names; the categories
// (BlogCategoryActivity) list the server's categories and a tap returns its name as the tab to
// show; the search (BlogSearchActivity) lists the posts the server finds for the typed term; a post
// link opens the post (BlogPostActivity) at its web address; the blog's All tab lists the posts of
// the server's answer (through Volley), a category tab (Current affairs) the articles of its
// category, the Exams tab the exam categories, each opening its articles, and a tap opens the post.
// The lists fill the page below the tabs.
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.goal.state.AppPrefs
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity
import com.dornerio.tbapp.android.blogSearch.BlogSearchActivity
import com.dornerio.tbapp.login.VolleyAnswers
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.DomainSettings
import com.dornerio.tbapp.network.NetworkModule
import com.dornerio.tbapp.network.ServerAnswers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import com.dornerio.tbapp.saved.Screens as Waits
import com.dornerio.tbapp.ui.R as UiR

@RunWith(RobolectricTestRunner::class)
class BlogScreensTest {
    private val server = ServerAnswers()
    /**
     * VolleyAnswers is given the same ServerAnswers, so Volley requests get the answers set on
     * server once both are installed.
     */
    private val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication())

    @Before
    fun signIn() {
        // The student id set here is the one the vault delete test expects in its request address.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    /**
     * Set only by answerByType; null means there is no interceptor to take out.
     */
    private var byType: Interceptor? = null

    @After
    fun removeServer() {
        // The interceptor is in the NetworkModule list that all requests share, so it is taken out
        // first; left in, it would answer the next test's requests.
        byType?.let { NetworkModule.interceptors.remove(it) }
        volley.remove()
        server.remove()
    }

    /** The blog API answers the categories (type 1) and a category's articles (type 2) at one address. */
    private fun answerByType(categories: String, articles: String) {
        // Builds a 200 JSON response without calling proceed, so no request that reaches it goes
        // further down the chain. A type of 1 gets the categories; any other type, or none, gets
        // the articles.
        byType = Interceptor { chain ->
            val json = if (chain.request().url.queryParameter("type") == "1") categories else articles
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }
        server.install()
        // add(1, …) throws unless the list already holds an interceptor. This one goes in just
        // after the first, which is why it comes after server.install().
        NetworkModule.interceptors.add(1, byType!!)
        DomainSettings.clearDomainSettings()
    }

    /**
     * Depth-first list of root and all its descendants, each parent before its children.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tap(screen: Activity, text: String, root: View = screen.window.decorView) {
        // first() takes the earliest match in depth-first order and throws if no TextView's text
        // equals text.
        var view: View = views(root).filterIsInstance<TextView>().first { it.text == text }
        // Climbs to the nearest ancestor with a click listener, or stops at a TabLayout.TabView,
        // whose performClick selects its tab. A TextView with its own listener is clicked
        // directly.
        while (!view.hasOnClickListeners() && view !is TabLayout.TabView) view = view.parent as View
        view.performClick()
    }

    /** Where [view] starts and ends down the window, laid out as the window is drawn. */
    private fun span(screen: Activity, view: View): IntRange {
        // The returned texts are not used. The call is there so the location and height read next
        // come from a current layout.
        Screens.texts(screen)
        // getLocationInWindow fills in x and then y, so index 1 is the top in window pixels.
        val top = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // For example, a top of 200 and a height of 800 give 200..1000.
        return top..top + view.height
    }

    /** [list] stands in the window below [above] and reaches into the window's last quarter. */
    private fun assertFillsThePage(screen: Activity, above: View, list: View) {
        val bar = span(screen, above)
        val page = span(screen, list)
        val height = screen.resources.displayMetrics.heightPixels
        // With a 1920 px window, a bar ending at 300 and a list spanning 300..1900 pass, since 300
        // ≥ 300, 1900 > 1440 and 1900 ≤ 1920. A list ending at 1400 fails as too short.
        assertTrue("$bar $page of $height", page.first >= bar.last && page.last > height * 3 / 4 && page.last <= height)
    }

    @Test
    fun blogLinkOpensTheBlogWhoseMenuOpensCategoriesAndSearch() {
        // linkTarget gives the intent the deep link starts, and the blog opens from that intent.
        val blog = Screens.open<BlogActivity>(Screens.linkTarget("testbook://tbapp/blog"))
        val texts = Screens.texts(blog)
        assertTrue(texts.toString(), blog.getString(com.dornerio.tbapp.resource_module.R.string.exams) in texts)
        // The last tab sits past the window's edge until the user swipes the tab strip along.
        blog.findViewById<TabLayout>(com.dornerio.tbapp.R.id.tabs).run { scrollTo(getChildAt(0).width, 0) }
        val end = Screens.texts(blog)
        assertTrue(end.toString(), blog.getString(com.dornerio.tbapp.resource_module.R.string.general_articles) in end)
        // The tabs' host fragment handles the menu, so its items are fed to it directly as
        // RoboMenuItems.
        val page = blog.supportFragmentManager.fragments.filterIsInstance<BlogsFragment>().single()
        page.onOptionsItemSelected(RoboMenuItem(UiR.id.action_categories))
        // The categories are started for a result, so the test can answer as the categories screen
        // would, with a tabname extra.
        val categories = shadowOf(blog).nextStartedActivityForResult
        assertEquals(BlogCategoryActivity::class.java.name, categories.intent.component!!.className)
        shadowOf(blog).receiveResult(categories.intent, Activity.RESULT_OK, Intent().putExtra("tabname", blog.getString(com.dornerio.tbapp.resource_module.R.string.exams)))
        // Idling applies the returned tab name before the selected tab is read.
        shadowOf(Looper.getMainLooper()).idle()
        blog.findViewById<TabLayout>(com.dornerio.tbapp.R.id.tabs).run { assertEquals(blog.getString(com.dornerio.tbapp.resource_module.R.string.exams), getTabAt(selectedTabPosition)!!.text) }
        page.onOptionsItemSelected(RoboMenuItem(UiR.id.action_search))
        assertEquals(BlogSearchActivity::class.java.name, shadowOf(blog).nextStartedActivity.component!!.className)
    }

    @Test
    fun blogStartedOnATabShowsThatTab() {
        // BlogActivity.start is given the same label the tab shows, so the selected tab is matched
        // by its text.
        val all = RuntimeEnvironment.getApplication().getString(com.dornerio.tbapp.resource_module.R.string.all_title)
        val blog = Screens.open<BlogActivity>(Screens.launched { BlogActivity.start(it, all) })
        blog.findViewById<TabLayout>(com.dornerio.tbapp.R.id.tabs).run { assertEquals(all, getTabAt(selectedTabPosition)!!.text) }
    }

    @Test
    fun categoriesListTheServersCategoriesAndATapReturnsItsName() {
        // Categories come as an object keyed by id, and both are top-level with parent 0.
        server.answer("/blog/mobile_blog_api.php", """{"data":{"7":{"id":"7","name":"Banking","parent":"0"},"9":{"id":"9","name":"SSC Exams","parent":"0"}}}""").install()
        val categories = Screens.open<BlogCategoryActivity>(Screens.launched { BlogCategoryActivity.start(it) })
        Waits.waitForText(categories, "SSC Exams")
        tap(categories, "SSC Exams")
        // A tap both finishes the screen with RESULT_OK and puts the name under tabname, the key
        // the blog reads in the first test.
        assertTrue(categories.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(categories).resultCode)
        assertEquals("SSC Exams", shadowOf(categories).resultIntent.getStringExtra("tabname"))
    }

    @Test
    fun searchListsThePostsFoundForTheTerm() {
        server.answer("/blog/mobile_blog_api.php", """{"success":true,"data":[{"id":"p1","title":"Budget 2024 explained","content":"<p>The budget</p>","date":1714557600,"word_count":600}]}""").install()
        val search = Screens.open<BlogSearchActivity>(Screens.launched { BlogSearchActivity.start(it) })
        // Passing true submits the query, as the keyboard's search key would.
        search.findViewById<SearchView>(UiR.id.blogSearchView).setQuery("budget", true)
        Waits.waitForText(search, "Budget 2024 explained")
        // The typed term reaches the blog API as skey.
        assertTrue(server.calls.any { it.startsWith("/blog/mobile_blog_api.php?skey=budget") })
    }

    // A search the server fails leaves the field working: the next term searches and lists its posts.
    @Test
    fun aSearchAfterAFailedOneListsThePostsFound() {
        // The first search gets status 500.
        server.answer("/blog/mobile_blog_api.php", """{"success":false,"message":"Server error"}""", 500).install()
        val search = Screens.open<BlogSearchActivity>(Screens.launched { BlogSearchActivity.start(it) })
        val field = search.findViewById<SearchView>(UiR.id.blogSearchView)
        field.setQuery("budget", true)
        // This waits on the failed call itself rather than on any text, since a failure lists no
        // post.
        Waits.waitFor { server.calls.any { it.startsWith("/blog/mobile_blog_api.php?skey=budget") } }
        // This answer replaces the failing one for the same path before the next term is
        // submitted.
        server.answer("/blog/mobile_blog_api.php", """{"success":true,"data":[{"id":"p1","title":"Budget 2024 explained","content":"<p>The budget</p>","date":1714557600,"word_count":600}]}""")
        field.setQuery("budget 2024", true)
        Waits.waitForText(search, "Budget 2024 explained")
        assertTrue(Screens.texts(search).toString(), "Budget 2024 explained" in Screens.texts(search))
    }

    @Test
    fun postLinkOpensThePostAtItsWebAddress() {
        val next = Screens.linkTarget("testbook://tbapp/blog/budget-2024")
        assertEquals(BlogPostActivity::class.java.name, next.component!!.className)
        val post = Screens.open<BlogPostActivity>(next)
        // The web view loads the link's own address unchanged.
        assertEquals(next.dataString, shadowOf(post.findViewById<WebView>(com.dornerio.tbapp.R.id.blog_post_webview)).lastLoadedUrl)
    }

    @Test
    fun allTabListsTheServersPostsAndATapOpensThePost() {
        server.answer("/blog/mobile_blog_api.php", """{"success":true,"data":[{"id":"p1","title":"Budget 2024 explained","content":"<p>The budget</p>","date":1714557600,"word_count":600}]}""").install()
        volley.install()
        val blog = Screens.open<BlogActivity>(Screens.linkTarget("testbook://tbapp/blog"))
        tap(blog, blog.getString(com.dornerio.tbapp.resource_module.R.string.all_title))
        Waits.waitForText(blog, "Budget 2024 explained")
        // The All list asks the API for type 2, starting from skip 0.
        assertTrue(server.calls.any { it.startsWith("/blog/mobile_blog_api.php?") && "type=2" in it && "skip=0" in it })
        // The All list is the child list of BlogsFragment whose position argument is 0. single
        // fails if none or more than one has that position.
        val all = blog.supportFragmentManager.fragments.filterIsInstance<BlogsFragment>().single().childFragmentManager.fragments
            .filterIsInstance<BlogListFragment>().single { it.requireArguments().getInt("position") == 0 }
        assertFillsThePage(blog, blog.findViewById(com.dornerio.tbapp.R.id.tabs), all.requireView().findViewById(com.dornerio.tbapp.R.id.blog_list))
        // Once posts are listed, the All card's text must not show.
        Screens.texts(blog).let { assertTrue(it.toString(), blog.getString(com.dornerio.tbapp.resource_module.R.string.blog_card_view_text_all) !in it) }
        // The tap is confined to the All list's view, so a matching title elsewhere in the window
        // is not the one clicked.
        tap(blog, "Budget 2024 explained", all.requireView())
        val post = shadowOf(blog).nextStartedActivity
        assertEquals(BlogPostActivity::class.java.name, post.component!!.className)
        assertEquals("Budget 2024 explained", post.getStringExtra(BlogPostActivity.EXTRA_TITLE))
        assertEquals("<p>The budget</p>", post.getStringExtra(BlogPostActivity.EXTRA_CONTENT))
    }

    @Test
    fun aCategoryTabListsItsArticlesAndATapOpensOne() {
        // The article's ttid 5 matches the id of the one category, Current Affairs.
        answerByType("""{"data":{"5":{"id":"5","name":"Current Affairs","parent":"0"}}}""",
            """{"success":true,"data":[{"id":"p2","title":"Monsoon session recap","content":"<p>The session</p>","ttid":"5","word_count":400}]}""")
        val blog = Screens.open<BlogActivity>(Screens.linkTarget("testbook://tbapp/blog"))
        tap(blog, blog.getString(com.dornerio.tbapp.resource_module.R.string.current_affairs))
        Waits.waitForText(blog, "Monsoon session recap")
        tap(blog, "Monsoon session recap")
        val post = shadowOf(blog).nextStartedActivity
        assertEquals(BlogPostActivity::class.java.name, post.component!!.className)
        assertEquals("<p>The session</p>", post.getStringExtra(BlogPostActivity.EXTRA_CONTENT))
    }

    @Test
    fun removingASavedArticleAsksTheServerToDeleteItFromTheStudentsVault() {
        // Only the vault delete path is answered. The repository call below is made directly, with
        // no screen.
        server.answer("/students/student-1/vault/delete", """{"success":true}""").install()
        // What a category list's Remove does (BlogPresenterImpl.loadBlogPostDetails).
        com.dornerio.tbapp.repo.repositories.BlogRepository()
            .deleteFromVault(com.dornerio.tbapp.models.misc.BlogPost().apply { id = "p9" }).blockingGet()
        // The request goes to student-1's vault address with the post id as pid.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/students/student-1/vault/delete?") && "pid=p9" in it })
    }

    @Test
    fun examsTabListsTheExamCategoriesAndOneOpensItsArticles() {
        // SSC (id 7) has parent 1, the Exams category, and the article's ttid 7 ties it to SSC.
        answerByType("""{"data":{"1":{"id":"1","name":"Exams","parent":"0"},"7":{"id":"7","name":"SSC","parent":"1"}}}""",
            """{"success":true,"data":[{"id":"p3","title":"SSC CGL 2024 notice","content":"<p>Notice</p>","ttid":"7","word_count":300}]}""")
        val blog = Screens.open<BlogActivity>(Screens.linkTarget("testbook://tbapp/blog"))
        tap(blog, blog.getString(com.dornerio.tbapp.resource_module.R.string.exams))
        Waits.waitForText(blog, "SSC")
        tap(blog, "SSC")
        Waits.waitForText(blog, "SSC CGL 2024 notice")
        // The articles page is the fragment in fragment_container_fl, and its list is measured
        // against the toolbar rather than the tabs.
        val articles = blog.supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl)!!.requireView()
        assertFillsThePage(blog, blog.findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar), articles.findViewById(com.dornerio.tbapp.R.id.recycler_view))
    }

    // Back from a category's articles shows the blog's tabs again, and the Exams tab lists its categories.
    @Test
    fun backFromACategoryShowsTheExamsTabAgain() {
        answerByType("""{"data":{"1":{"id":"1","name":"Exams","parent":"0"},"7":{"id":"7","name":"SSC","parent":"1"}}}""",
            """{"success":true,"data":[{"id":"p3","title":"SSC CGL 2024 notice","content":"<p>Notice</p>","ttid":"7","word_count":300}]}""")
        val blog = Screens.open<BlogActivity>(Screens.linkTarget("testbook://tbapp/blog"))
        val exams = blog.getString(com.dornerio.tbapp.resource_module.R.string.exams)
        tap(blog, exams)
        Waits.waitForText(blog, "SSC")
        tap(blog, "SSC")
        Waits.waitForText(blog, "SSC CGL 2024 notice")
        // Back leaves the category's articles.
        blog.onBackPressed()
        // Tapping Exams again must list its categories once more.
        tap(blog, exams)
        Waits.waitForText(blog, "SSC")
    }
}
