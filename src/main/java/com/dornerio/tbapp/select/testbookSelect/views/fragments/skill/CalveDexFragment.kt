package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.lifecycle.ViewModelProvider
import analytics.events.SkillExploreActivityEvent
import app.analytics.ClickEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.select.testbookSelect.views.fragments.TestBookSelectFragment
import com.dornerio.tbapp.select.testbookSelect.views.fragments.ViewModelFactoryProvider as VideoDownloadFactoryProvider
import de.greenrobot.event.EventBus
import viewmodel.EmiAccessViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * The skill (CalveDex) dashboard page: the select page in skill mode, which also tracks the
 * clicks its rows post on the event bus.
 */
class CalveDexFragment : TestBookSelectFragment() {

    override val isSkill: Boolean = true

    override val screenName: String = SCREEN_NAME

    override fun videoDownloadFactory(): ViewModelProvider.Factory = VideoDownloadFactoryProvider()

    override fun emiAccessFactory(): ViewModelProvider.Factory =
        TypedViewModelFactory(EmiAccessViewModel::class, ResourcesFactory(this))

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus subscriber, found by its name. A click that names no screen is reported under the
     * goal last opened from a skill page, or this page when none was.
     */
    fun onEventMainThread(eventAttributes: ClickEventAttributes) {
        if (eventAttributes.screen.isEmpty()) {
            eventAttributes.screen = goalTitle.ifEmpty { SCREEN_NAME }
        }
        AnalyticsTracker.trackEvent(SkillExploreActivityEvent(eventAttributes), context)
    }

    companion object {
        private const val SCREEN_NAME = "CalveDex"

        /** "<courseId>_<moduleId>" of the module last opened from a skill page. */
        var goalTitle: String = ""
            private set

        fun updateGoalTitle(title: String) {
            goalTitle = title
        }
    }
}
