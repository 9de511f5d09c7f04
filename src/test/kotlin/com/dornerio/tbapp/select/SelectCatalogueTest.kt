// Jobs: browsing select courses — the suggested courses page (AllSuggestedCoursesActivity.start) and a
// course category's page (CourseCategoriesContentActivity.start) open under their titles and, with the
// server out of reach, offer to retry.
package com.dornerio.tbapp.select

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity
import com.dornerio.tbapp.select.testbookSelect.views.activities.CourseCategoriesContentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectCatalogueTest {

    @Test
    fun suggestedCoursesOpenAndOfferRetry() {
        val screen = open(AllSuggestedCoursesActivity::class.java) { AllSuggestedCoursesActivity.start(it, false) }
        waitForTexts(screen) { "Suggested courses" in it && "Retry" in it }
    }

    @Test
    fun categoryPageOpensUnderItsTitleAndOffersRetry() {
        val screen = open(CourseCategoriesContentActivity::class.java) {
            CourseCategoriesContentActivity.start(it, "cat-1", "Banking", false)
        }
        waitForTexts(screen) { "Banking" in it && "Retry" in it }
    }
}
