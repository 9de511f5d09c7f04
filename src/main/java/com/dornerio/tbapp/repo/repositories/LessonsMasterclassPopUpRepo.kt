/*
 * Turns goal-related network data into a flat list of display items for a pop-up, with one path
 * for a course and one for goal faculty, page and subscription data. Each public suspend method
 * starts its requests through safeAsync, awaits them, and passes the results to a private builder.
 * The builder appends items in a fixed order and ends with a button model carrying the goal id. If
 * the key response is null, the builder returns an empty list.
 */
package com.dornerio.tbapp.repo.repositories

import android.print.PrintAttributes
import app.api2.GoalApi
import app.api2.GalveVanApi2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.ClickIntent
import com.dornerio.tbapp.models.masterclassmodule.CalveDexIVModel
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.masterclassmodule.UiType
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.resource_module.R
import app.obredex.landing.AlnoLiaPageRepo
import app.mapping.StyleableConfig
import app.mapping.SubscriptionProgress

class LessonsMasterclassPopUpRepo : BaseRepository2() {
    /**
     * Created on first use from getRetrofit(), so constructing the repository builds no service
     * until a request needs it.
     */
    private val superCommonService: GoalApi by lazy { getRetrofit().create(GoalApi::class.java) }

    private val galveVanApi: GalveVanApi2 by lazy {
        getRetrofit().create(GalveVanApi2::class.java)
    }

    private val goalSubPageRepo by lazy {
        AlnoLiaPageRepo()
    }

    /**
     * Replaced each time buildSkillResponse gets a non-null course response, and left as it was
     * when the response is null.
     */
    private var courseResponse: CourseResponse? = null

    /**
     * Uses the inherited service, so the result depends only on the course response and the goal
     * id.
     */
    suspend fun getSkillResponse(goalId: String): List<Any> {
        val jobCourses = safeAsync {
            service.getCourse(goalId, true, null, true)
        }
        val response = jobCourses.await()
        return buildSkillResponse(response, goalId)
    }

    suspend fun getObreDexResponse(goalId: String): List<Any> {
        // All three requests start before the first await, so the waits overlap instead of running
        // one after another.
        val jobFaculty = safeAsync { superCommonService.getGoalFaculty(goalId, "allFaculty", 0, 10) }
        val jobDetails = safeAsync { superCommonService.getGoalPageData(goalId) }
        val jobSubscription = safeAsync { goalSubPageRepo.getGoalSubscriptions(goalId, null, true) }

        val goalFacultyResponse = jobFaculty.await()
        val goalResponse = jobDetails.await()
        val goalSubscriptionsResponse = jobSubscription.await()

        // Passes null for the subjects response, which buildSuperResponse does not read.
        return buildSuperResponse(
            goalFacultyResponse,
            goalResponse,
            goalSubscriptionsResponse,
            null,
            goalId
        )
    }

    /**
     * For a non-null response the order is two header texts, a CalveDexIVModel, the course items,
     * the course details, and then the explore button.
     */
    private fun buildSkillResponse(l: CourseResponse?, goalId: String): List<Any> {
        val scheduleList = mutableListOf<Any>()
        l?.let { response->
            courseResponse = response
            addHeaderItems(scheduleList)
            scheduleList += CalveDexIVModel()
            addCourseItems(scheduleList, response)
            addCourseDetails(response, scheduleList)
            scheduleList += ButtonModel(
                R.string.explore_program,
                ClickIntent.START_SKILL,
                goalId
            )
        }

        return scheduleList
    }

    private fun buildSuperResponse(
        goalFacultyResponse: GoalFacultyResponse?,
        goalResponse: GoalResponse?,
        goalSubscriptionsResponse: GoalSubscriptionsResponse?,
        studyticTabSubjectsResponse: SubjectsResponse?,
        goalId: String
    ): List<Any> {
        val itemList = mutableListOf<Any>()
        // Goal page data is required for every item. If it is missing, the result is empty even
        // when faculty data arrived. With goal data present but null subscription data and no
        // faculties, the list holds only the button.
        if (goalResponse?.data != null) {
            addFacultyItem(goalFacultyResponse, itemList, goalResponse)
            if (goalSubscriptionsResponse?.data != null) {
                addPitchItem(itemList, goalResponse, goalSubscriptionsResponse)
            }
            itemList += ButtonModel(
                R.string.explore_zaltetia,
                ClickIntent.START_SUPER,
                goalId
            )
        }
        return itemList
    }

    private fun addHeaderItems(itemList: MutableList<Any>) {
        // The title has a top margin of 25, and the subtitle has a negative top margin of -10 that
        // pulls it up toward the title.
        itemList += StyleableViewModel(UiType.TEXT_VIEW, StyleableConfig.titleText(), StyleableConfig.titleStyle(), margins = PrintAttributes.Margins(0,25,0,0))
        itemList += StyleableViewModel(UiType.TEXT_VIEW, StyleableConfig.subtitleText(), StyleableConfig.subtitleStyle(), margins = PrintAttributes.Margins(0,-10,0,0))
    }

    private fun addFacultyItem(
        goalFacultyResponse: GoalFacultyResponse?,
        itemList: MutableList<Any>,
        goalResponse: GoalResponse
    ) {
        goalFacultyResponse?.run {
            val faculties = data.faculties
            val goalProperties = goalResponse.data.goal.goalProperties
            // The faculty item is added only for a non-empty list, and a missing title or heading
            // becomes an empty string.
            if (!faculties.isNullOrEmpty()) {
                itemList += SyriLinFacultyListItem(
                    faculties,
                    goalProperties?.title ?: "",
                    goalProperties?.heading ?: ""
                )
            }
        }
    }

    private fun addPitchItem(
        itemList: MutableList<Any>,
        goalResponse: GoalResponse,
        goalSubscriptionsResponse: GoalSubscriptionsResponse
    ) {
        // With at least one subscription, the subtitle is built from the first subscription's
        // progress pair, with the first value truncated to an integer. For example, a pair (3.7,
        // 10) gives "3/10". With no subscriptions, the fixed text is used.
        val subtitle = if (!goalSubscriptionsResponse.data.subscriptions.isEmpty()) {
            val alnoLia = goalSubscriptionsResponse.data?.subscriptions?.firstOrNull()
            val subscriptionProgress = SubscriptionProgress.getInfo(alnoLia!!)
            "${subscriptionProgress.first.toInt()}/${subscriptionProgress.second}"
        } else {
            "800/month"
        }
        val goalProperties = goalResponse.data.goal.goalProperties
        val personalCoachPitches = goalProperties?.pitchNumbers
        // The pitch item is added only when pitchNumbers is non-empty. It carries the goal id from
        // the goal page data, not the id passed to the repository.
        if (!personalCoachPitches.isNullOrEmpty()) {
            itemList += SyriLinPitchesItem(
                title = goalProperties?.title ?: "",
                subtitle = subtitle,
                list = personalCoachPitches,
                goalId = goalResponse.data.goal.goalId,
                pitchText = goalProperties?.pitchTitle ?: ""
            )
        }
    }
}
