// Rule behind the goals of a category (GoalSelectionActivity with showCategoryGoals): the first page
// replaces the cards, later pages ask for the next ten and append, an empty page keeps the cards and
// says "No more data", and a category filter asks for its own first page.
package com.dornerio.tbapp.goal

import android.os.Looper
import app.goal.state.AppPrefs
import app.syrilin.TellaNiaViewModel
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIState
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryGoalsPagingTest {

    /**
     * Each test instance has its own server, and removeServer takes it down after the test.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /**
     * Builds a goalCards answer with one card per title, whose id is "id-" plus the title. For
     * example, cards("SSC MTS") yields one card with _id "id-SSC MTS". Titles are inserted
     * unescaped, so they must not contain quotes.
     */
    private fun cards(vararg titles: String) = """{"success":true,"data":{"goalCards":[${
        titles.joinToString(",") { """{"_id":"id-$it","properties":{"title":"$it"}}""" }}]}}"""

    /**
     * Casts the state to Success, so any other state fails here. A null categoryGoals reads as an
     * empty list.
     */
    private fun TellaNiaViewModel.shown(): List<String> =
        (uiStateFlow.value as GoalSelectionUIState.Success).uiModel.categoryGoals.orEmpty().map { it.properties.title }

    /**
     * Polls up to 250 rounds of idle plus 20 ms, about 5 s of sleeping, until the server has seen
     * at least count calls. After that it waits 50 ms more and idles once, so the answer to the
     * last call reaches the state before the test reads it.
     */
    private fun awaitCalls(count: Int) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.calls.size >= count) {
                Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); return
            }
            Thread.sleep(20)
        }
        // The message lists every call seen, so a timeout shows which page never went out.
        throw AssertionError("timed out; calls: ${server.calls}")
    }

    @Test
    fun pagesAppendAndAnEmptyPageKeepsTheGoals() {
        // A student with an id is saved before the view model is created.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer(CARDS, cards("SSC CGL", "SSC CHSL")).install()
        val viewModel = TellaNiaViewModel()

        viewModel.fetchCategoryGoals("c1")
        // Counts are cumulative across the test: 1, 2, 3 and then 4 calls.
        awaitCalls(1)
        assertEquals(listOf("SSC CGL", "SSC CHSL"), viewModel.shown())

        server.answer(CARDS, cards("SSC MTS"))
        // Page 1 asks for skip=10, which is page times ten, and the new card is appended after the
        // first two.
        viewModel.fetchCategoryGoals("c1", page = 1)
        awaitCalls(2)
        assertTrue(server.calls[1], server.calls[1].contains("skip=10"))
        assertEquals(listOf("SSC CGL", "SSC CHSL", "SSC MTS"), viewModel.shown())

        // With the answer dropped, page 2 gets no cards. The three cards already shown are kept,
        // and the message is set instead.
        server.drop(CARDS)
        viewModel.fetchCategoryGoals("c1", page = 2)
        awaitCalls(3)
        val kept = viewModel.uiStateFlow.value as GoalSelectionUIState.Success
        assertEquals("No more data", kept.uiModel.message)
        assertEquals(3, kept.uiModel.categoryGoals!!.size)

        server.answer(CARDS, cards("SSC GD"))
        // A filter with page 0 asks for targetIds=t1 and skip=0, and its single card replaces all
        // three.
        viewModel.fetchCategoryGoals("c1", page = 0, currentFilter = "t1")
        awaitCalls(4)
        assertTrue(server.calls[3], server.calls[3].contains("targetIds=t1") && server.calls[3].contains("skip=0"))
        assertEquals(listOf("SSC GD"), viewModel.shown())
    }

    companion object {
        /**
         * Answers are keyed by this path alone, so one entry serves every page whatever its query
         * string.
         */
        const val CARDS = "/api/v1/goals/cards"
    }
}
