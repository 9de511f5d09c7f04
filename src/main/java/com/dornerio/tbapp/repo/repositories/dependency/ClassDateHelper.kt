/*
 * Every member forwards to ClickTagConstants, so the values and rules live there and a change
 * there also changes these cards. The tag methods give the list-screen tags such as "quizTag",
 * while clickTag and liveClickTag give the dashboard keys "videoClass" and "selectLiveClass".
 */
package com.dornerio.tbapp.repo.repositories.dependency

import android.content.res.Resources
import com.dornerio.tbapp.models.selvoLia.ProgressModule

/** Dates, states and click tags of the class cards on the Select dashboard. */
object ClassDateHelper {

    fun quizTag(): String = ClickTagConstants.quizTag()
    fun notesTag(): String = ClickTagConstants.notesTag()
    fun testTag(): String = ClickTagConstants.testTag()
    fun assignmentTag(): String = ClickTagConstants.assignmentTag()
    fun doubtClassTag(): String = ClickTagConstants.doubtClassTag()
    fun lessonTag(): String = ClickTagConstants.lessonTag()
    fun liveClassTag(): String = ClickTagConstants.liveClassTag()
    fun practiceTag(): String = ClickTagConstants.practiceTag()
    fun videoTag(): String = ClickTagConstants.videoTag()

    /** A recorded class card opens as a video class. */
    fun clickTag(): String = ClickTagConstants.videoClass

    /** A live class card of the Select dashboard. */
    fun liveClickTag(): String = ClickTagConstants.selectLiveClass

    /**
     * The duration is in nanoseconds and is cut to whole minutes, so 2_700_000_000_000 shows as
     * "45 mins".
     */
    fun formatDuration(resources: Resources, duration: Number?): String =
        ClickTagConstants.formatDuration(resources, duration)

    fun formatDate(serverTime: String): String = ClickTagConstants.formatClassDate(serverTime)

    fun isDateVisible(serverTime: String): Boolean = ClickTagConstants.getDateVisibility(serverTime)

    /**
     * True once curTime has reached availableFrom; an availableFrom that cannot be parsed counts
     * as active.
     */
    fun isActiveWindow(curTime: String, availableFrom: String): Boolean =
        ClickTagConstants.isVideoActive(curTime, availableFrom)

    /**
     * A pre-launch class gives false whatever the times are.
     */
    fun isActiveLive(curTime: String, availableFrom: String, isPrelaunch: Boolean): Boolean =
        ClickTagConstants.isLiveClassActive(curTime, availableFrom, isPrelaunch)

    /**
     * Any non-blank progress status counts as seen, "incomplete" included.
     */
    fun isSeen(progress: ProgressModule?): Boolean = ClickTagConstants.isModuleSeen(progress)
}
