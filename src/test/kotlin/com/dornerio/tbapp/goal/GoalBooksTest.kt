// Job: a goal's printed study material (ObreDexBraneVikActivity.start) lists the books of the goal
// in the answers, under the goal's title; tapping a book opens its details.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.ui.fragments.braneVik.ObreDexBraneVikActivity
import com.dornerio.tbapp.tb_super.ui.fragments.braneVik.models.BraneVikBundle
import android.os.Looper
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoalBooksTest {

    /**
     * Each test instance has its own server, and removeServer takes it down after the test.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun printedStudyMaterialListsTheGoalsBooks() {
        // The goal lists two book ids. The products answer gives those ids their shown titles, so
        // the screen shows "Quantitative Aptitude" rather than the goal's "Maths Book".
        server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass",
                "books":[{"id":"book-1","title":"Maths Book"},{"id":"book-2","title":"English Book"}]}}}}""")
            .answer("/api/v1/products", """{"success":true,"data":{"products":[
                {"_id":"book-1","titles":"Quantitative Aptitude","cost":399.0,"oldCost":599.0},
                {"_id":"book-2","titles":"General English","cost":299.0}]}}""")
            .install()
        val screen = open(ObreDexBraneVikActivity::class.java) {
            // "goal-1" must match the answered goal path.
            ObreDexBraneVikActivity.start(it, BraneVikBundle("goal-1", "", "Goal Landing"))
        }
        val texts = waitForTexts(screen) { "Quantitative Aptitude" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("General English", "SSC Pass")))
        // The products call names both book ids comma-joined, in the goal's order.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/products?") && "book-1,book-2" in it })

        // Tapping a book opens a bottom sheet on this activity instead of starting a new one.
        clickText(screen.window.decorView, "Quantitative Aptitude")
        shadowOf(Looper.getMainLooper()).idle()
        val details = screen.supportFragmentManager.findFragmentByTag("GoalContentDetailsGenericBottomSheet")
        // The sheet's "popup_data" argument carries the product's id and its products title.
        val book = details!!.requireArguments().getParcelable<GoalFeatureDetailsPopupData>("popup_data")!!
        assertEquals("book-1", book.productId)
        assertEquals("Quantitative Aptitude", book.title)
    }
}
