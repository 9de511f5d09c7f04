package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.dornerio.tbapp.resource_module.R as ResourceR

// Live tests of a category: the panel is titled by the category and shows its ongoing and attempted
// tabs; opened without a category (from a quiz) it takes the default live panel title.
@RunWith(RobolectricTestRunner::class)
class LivePanelActivityTest {

    @Test
    fun categoryPanelShowsItsTitleAndTabs() {
        val screen = open<LivePanelActivity> { LivePanelActivity.startLivePanelWithCategory(it, "cat-1", "Banking") }

        val texts = StartScreen.texts(screen.window.decorView)
        for (text in listOf("Banking", "Ongoing", "Attempted")) assertTrue(texts.toString(), text in texts)
    }

    @Test
    fun panelWithoutCategoryTakesTheDefaultTitle() {
        val screen = open<LivePanelActivity> { LivePanelActivity.startLivePanelFromQuiz(it, true, false) }

        assertTrue(screen.getString(ResourceR.string.live_panel) in StartScreen.texts(screen.window.decorView))
    }
}
