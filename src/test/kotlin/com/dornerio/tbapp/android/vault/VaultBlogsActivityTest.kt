/*
 * Tests VaultBlogsActivity's list of saved articles under Robolectric. Articles saved on the
 * device are stored through BlogDataStore before the screen opens, and open() returns the window's
 * texts in their on-screen order once the main looper has idled. The server test instead saves a
 * token, installs Volley answers for the vault request made with that token, and taps the row.
 * removeServer takes down the Volley answers and then the server answers after each test.
 */
package com.dornerio.tbapp.android.vault

import android.content.Intent
import android.os.Looper
import android.view.View
import app.goal.state.AppPrefs
import app.goal.state.BlogDataStore
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.vault.vault_blogs.VaultBlogsActivity
import com.dornerio.tbapp.login.VolleyAnswers
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Saved articles (the vault's blogs): the screen lists the articles the student saved on the server
// (fetched through Volley) and a tap opens the article; it lists those saved here newest first,
// under a count of them; with none saved it says so.
@RunWith(RobolectricTestRunner::class)
class VaultBlogsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerAnswers()
    /**
     * Built over the same ServerAnswers, so Volley requests are answered from the same canned
     * answers.
     */
    private val volley = VolleyAnswers(server, app)

    @After
    fun removeServer() {
        volley.remove()
        server.remove()
    }

    private fun open(): List<String> {
        // Builds a new activity on each call, so a second call made after more saves sees the
        // longer list.
        val screen = Robolectric.buildActivity(VaultBlogsActivity::class.java, Intent(app, VaultBlogsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return StartScreen.texts(screen.window.decorView)
    }

    /**
     * Saves a post that holds only an id and a title, which is enough for its title to show in the
     * list.
     */
    private fun save(id: String, title: String) = BlogDataStore(app).savePost(BlogPost().apply { this.id = id; this.title = title })

    @Test
    fun withNothingSavedTheScreenSaysSo() {
        val texts = open()
        for (text in listOf(ResourceR.string.saved_articles, ResourceR.string.you_havent_saved_any_articles)) {
            assertTrue(texts.toString(), app.getString(text) in texts)
        }
        // The toolbar's title heads the screen, the empty state's message under it.
        assertEquals(texts.toString(), app.getString(ResourceR.string.saved_articles), texts.first())
    }

    @Test
    fun withNothingSavedTheCountSaysZeroArticles() {
        val texts = open()
        // With no articles the count reads the zero_articles string, not a number.
        assertTrue(texts.toString(), app.getString(ResourceR.string.zero_articles) in texts)
    }

    @Test
    fun savedArticlesAreListedNewestFirstUnderTheirCount() {
        save("p1", "Budget 2024 explained")
        // A single saved article uses the singular one_article string.
        assertTrue(app.getString(ResourceR.string.one_article) in open())

        save("p2", "Monsoon session recap")
        val texts = open()
        // With two articles the count is the number followed directly by the articles string, as
        // in "2" + articles.
        assertTrue(texts.toString(), "2" + app.getString(ResourceR.string.articles) in texts)
        // Filtering down to the two titles keeps their on-screen order, so p2, saved last, must
        // come first.
        assertEquals(listOf("Monsoon session recap", "Budget 2024 explained"),
            texts.filter { it == "Monsoon session recap" || it == "Budget 2024 explained" })
    }

    @Test
    fun articlesSavedOnTheServerAreListedAndATapOpensTheArticle() {
        // The vault path contains this token, so the answer below only matches a request made
        // while "token-1" is saved.
        AppPrefs.saveToken("token-1", 3600)
        server.answer("/api/v2/students/token-1/vault", """{"success":true,"data":{"vaultBlogPosts":[{"id":"p1","title":"Budget 2024 explained","content":"<p>The budget</p>","word_count":600}],"count":1}}""").install()
        volley.install()
        val screen = Screens.open<VaultBlogsActivity>(Intent(app, VaultBlogsActivity::class.java))
        Screens.waitForText(screen, "Budget 2024 explained")
        var row: View = screen.findViewById<View>(com.dornerio.tbapp.R.id.blog_article_title_tv)
        // The title view may have no listener itself, so the loop climbs through its parents to
        // the first ancestor that has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val post = shadowOf(screen).nextStartedActivity
        assertEquals(BlogPostActivity::class.java.name, post.component!!.className)
        // The row must pass the article's content on as EXTRA_CONTENT, unchanged from the answer's
        // HTML.
        assertEquals("<p>The budget</p>", post.getStringExtra(BlogPostActivity.EXTRA_CONTENT))
    }
}
