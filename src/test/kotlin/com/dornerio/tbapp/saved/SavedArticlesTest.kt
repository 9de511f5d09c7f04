package com.dornerio.tbapp.saved

// Jobs: the saved articles (SavedArticlesActivity, from the Saved items page and the blog) open
// under their title and load the student's saved blog posts; their filter
// (SavedArticlesFilterActivity) lists the blog's categories and applying it hands back the ids
// of the checked ones. Rule: checking a category checks its sub-categories too.
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity
import com.dornerio.tbapp.android.savedArticlesFilter.SavedArticlesFilterActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun savedArticlesOpenUnderTheirTitleAndLoadTheSavedPosts() {
        server.install()
        val saved = Screens.open<SavedArticlesActivity>(Intent(app, SavedArticlesActivity::class.java))
        Screens.waitForText(saved, app.getString(ResourceR.string.saved_articles))
        Screens.waitFor { server.calls.any { it.startsWith("/api/v1/students/student-1/vault?") && "type=blogPost" in it } }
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
