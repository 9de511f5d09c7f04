package com.dornerio.tbapp.saved

// Jobs: the saved articles (SavedArticlesActivity, from the Saved items page and the blog) open
// under their title and list the student's saved blog posts (inside the pull to refresh), or say that none is saved; their filter
// (SavedArticlesFilterActivity) lists the blog's categories and applying it hands back the ids
// of the checked ones. Rule: checking a category checks its sub-categories too.
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity
import com.dornerio.tbapp.android.savedArticlesFilter.SavedArticlesFilterActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.android.blog.BlogPostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

@RunWith(RobolectricTestRunner::class)
class SavedArticlesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerAnswers()

    @Before
    fun signIn() = AppPrefs.saveStudent(Student().apply { _id = "student-1" })

    @After
    fun removeServer() = server.remove()

    @Test
    fun savedArticlesOpenFromTheSavedItemsPageAndListTheSavedPostsOrSayThereAreNone() {
        server.answer("/api/v1/students/student-1/vault", """{"success":true,"data":{"vaultBlogPosts":[]}}""").install()
        // The Saved items page's Articles tile, tapped as the user does (tiles ignore taps in their first 600 ms).
        val vault = Screens.open<VaultActivity> { VaultActivity.start(it) }
        Screens.waitForText(vault, app.getString(ResourceR.string.articles_title))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val tiles = vault.findViewById<RecyclerView>(R.id.topRecyclerView)!!.let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        val articles = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { app.getString(ResourceR.string.articles_title) in com.dornerio.tbapp.start.StartScreen.texts(it).take(1) }
        articles.performClick()
        Screens.waitForText(Screens.open<SavedArticlesActivity>(shadowOf(vault).nextStartedActivity), "You haven't saved any articles")

        server.answer("/api/v1/students/student-1/vault", """{"success":true,"data":{"vaultBlogPosts":[
            {"id":"post-7","title":"Budget 2026 explained","word_count":1000,"date":1765700000,"saved_time":1.0}]}}""")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        articles.performClick()
        val saved = Screens.open<SavedArticlesActivity>(shadowOf(vault).nextStartedActivity)
        val texts = Screens.waitForText(saved, "Budget 2026 explained")
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(ResourceR.string.saved_articles), "Dec 14, 2025 · 5 min read")))
        assertTrue(texts.toString(), "You haven't saved any articles" !in texts)
        // The list is the pull to refresh's content, filling the page under the title.
        assertSame(saved.findViewById(R.id.swipeRefreshLayout), saved.findViewById<View>(R.id.recycler_view).parent)
        // A tapped article opens its post, under its date as the list showed it.
        saved.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        val post = Screens.open<BlogPostActivity>(shadowOf(saved).nextStartedActivity)
        assertTrue(Screens.texts(post).toString(), "Dec 14, 2025 · 5 min read" in Screens.texts(post))
    }

    @Test
    fun theFilterHandsBackTheCheckedCategoryWithItsSubCategories() {
        server.answer(
            "/blog/mobile_blog_api.php",
            """{"data":{"10":{"id":"10","name":"Economy"},"11":{"id":"11","name":"Budget","parent":"10"},"20":{"id":"20","name":"Sports"}}}"""
        ).install()
        val filter = Screens.open<SavedArticlesFilterActivity>(Intent(app, SavedArticlesFilterActivity::class.java))
        val list = filter.findViewById<RecyclerView>(R.id.saved_articles_filter_rv)!!
        Screens.waitFor { list.adapter!!.itemCount == 2 }
        Screens.waitForText(filter, "Sports")
        val economy = (0 until list.childCount).map { list.getChildAt(it) }.single { "Economy" in com.dornerio.tbapp.start.StartScreen.texts(it) }
        economy.findViewById<CheckBox>(R.id.filterCB)!!.performClick()

        filter.findViewById<View>(R.id.saved_articles_filter_apply)!!.performClick()
        assertTrue(filter.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        assertEquals(arrayListOf("10", "11"), shadowOf(filter).resultIntent.getStringArrayListExtra(SavedArticlesFilterActivity.EXTRA_CATEGORY_IDS))
    }
}
