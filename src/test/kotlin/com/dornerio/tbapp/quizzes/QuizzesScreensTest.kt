package com.dornerio.tbapp.quizzes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes.CategoriesQuizzesActivity
import com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes.CategoriesQuizzesFragment
import com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes.ExamQuizzesActivity
import com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes.ExamQuizzesFragment
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.dornerio.tbapp.resource_module.R as ResourceR

// Quiz jobs: the quizzes of a category, an exam's quizzes and the quizzes of one category of an
// exam, each opened by its own launcher; with the server out of reach they report it.
@RunWith(RobolectricTestRunner::class)
class QuizzesScreensTest {

    private fun open(launch: (Context) -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return screen
    }

    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    private inline fun <reified F : Fragment> Activity.fragment(): F =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun noServer(screen: Activity) = screen.getString(ResourceR.string.server_did_not_respond)

    @Test
    fun categoryQuizzesAreTitledWithTheCategory() {
        val screen = open { QuizzesActivity.startForCategory(it, "cat-1", "Reasoning") }
        assertTrue(texts(screen).toString(), "Reasoning ${screen.getString(ResourceR.string.quizzes)}" in texts(screen))
        assertEquals("cat-1", screen.fragment<QuizzesFragment>().requireArguments().getString("category_id"))
    }

    @Test
    fun allQuizzesCarryOnlyThePlainTitle() {
        // start() names no category (its placeholder name), so the title is just "Quizzes".
        val screen = open { QuizzesActivity.start(it) }
        val title = screen.getString(ResourceR.string.quizzes)
        assertTrue(texts(screen).toString(), title in texts(screen))
        assertFalse(texts(screen).toString(), texts(screen).any { it.contains("null_c_name") })

        val filtered = open { QuizzesActivity.startWithFilter(it, "2") }
        val args = filtered.fragment<QuizzesFragment>().requireArguments()
        assertTrue(args.getBoolean("should_show_filter"))
        assertEquals("2", args.getString(QuizzesActivity.FILTER_POS))
    }

    @Test
    fun examQuizzesOpenForTheExam() {
        val screen = open { ExamQuizzesActivity.start(it, "ex-1", "SSC CGL", false) }
        assertEquals("ex-1", screen.fragment<ExamQuizzesFragment>().requireArguments().getString("examId"))
        assertEquals(noServer(screen), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun quizzesOfAnExamCategoryOpenForTheCategory() {
        val screen = open { CategoriesQuizzesActivity.start(it, "ex-1", "SSC CGL", "cat-1", "Reasoning") }
        val args = screen.fragment<CategoriesQuizzesFragment>().requireArguments()
        assertEquals("cat-1", args.getString("categoryId"))
        assertEquals("Reasoning", args.getString("categoryName"))
        assertEquals("SSC CGL", args.getString("examName"))
    }
}
