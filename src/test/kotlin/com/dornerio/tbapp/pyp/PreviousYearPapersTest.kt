package com.dornerio.tbapp.pyp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.pyp_submodule.PreviousPaperSectionFragment
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.pyp_submodule.pyp_search.PreviousYearPaperSearchActivity
import com.dornerio.tbapp.pyp_submodule.pyp_search.PreviousYearPaperSearchFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Previous-year paper jobs: an exam's papers year by year and the paper search, each opened by its
// own launcher; the papers of all exams, as the app opens them.
@RunWith(RobolectricTestRunner::class)
class PreviousYearPapersTest {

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

    @Test
    fun yearWisePapersAreTitledWithTheExam() {
        val screen = open { IndividualYearWisePaperActivity.start(it, "tg-1", "SSC CGL") }
        assertTrue(texts(screen).toString(), "${screen.getString(ResourceR.string.pyp_dash)} SSC CGL" in texts(screen))
    }

    @Test
    fun superYearWisePapersNameTheExamUnderAFixedTitle() {
        val screen = open { IndividualYearWisePaperActivity.start(it, "tg-1", "SSC CGL", true) }
        val texts = texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.prev_papers), "SSC CGL")))
    }

    @Test
    fun paperSearchOpensAndItsBackButtonCloses() {
        val screen = open { PreviousYearPaperSearchActivity.start(it) }
        assertEquals(1, (screen as FragmentActivity).supportFragmentManager.fragments.count { it is PreviousYearPaperSearchFragment })
        screen.findViewById<ImageView>(R.id.back_button)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun allPapersOpenOnTheirSections() {
        val screen = open { PreviousYearPaperActivity.start(it) } as FragmentActivity
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is PreviousPaperSectionFragment })
    }
}
