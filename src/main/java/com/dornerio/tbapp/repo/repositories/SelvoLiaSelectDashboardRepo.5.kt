package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.courseResource.QuickNavElements
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import data.CourseDataSource
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import services.CourseService
import app.api2.SelvoLiaApi
import kotlin.math.ceil

class SelvoLiaSelectDashboardRepo : BaseRepo()  {
    private val resources: Resources
    private val api: SelvoLiaApi
    private val classScheduleRepo: CourseModuleListRepository
    private val courseBuilder: SkillCourseBuilder
    private val courseService: CourseService
    private val courseDashboardRepo: CourseDashboardRepository
    private val instalmentRepo: ProgressRepository

    private var cachedSid: String? = null
    private var cachedToken: String? = null
    private val quickNavElementsKey: String
    private val courseDataSource: CourseDataSource
    private val fieldList: List<String>

    suspend fun fetchScheduleProgress(courseId: String) =
        instalmentRepo.getScheduleProgress(courseId, AppPrefs.getUserId())

    /**
     * Adds the progress title and the rounded-up completion percentage of the course modules.
     * */
    fun addProgressItems(
        list: MutableList<Any?>,
        response: SelvoLiaScheduleProgressResponse?
    ) {
        // A null response adds nothing, so the list is left without a progress title or progress
        // row.
        response?.let { response ->
            val total = response.data.classModulesCompleted
            val max = response.data.classModuleCount
            // If the module count is zero the result is 0 rather than NaN, so a course with no
            // modules reports 0%.
            val completionProgress = when {
                max != 0 -> (total.toFloat() / max.toFloat()) * 100
                else -> 0f
            }
            // Rounds up, so any partial progress shows as at least 1%. For example, 1 of 3 modules
            // gives 33.33, which is reported as 34.
            val percentage = ceil(completionProgress.toDouble()).toFloat().toInt()
            // The title is added before the progress row, so the list shows the heading first.
            list.add(
                TitleItem().also {
                    it.titleInt = R.string.your_progress
                    it.forSkillCourse = true
                }
            )
            list.add(
                SkillCoursesProgressItem(
                    percentage,
                    response.data.minComplete
                )
            )
        }
    }

    fun getCourseId(): String? {
        return cachedSid
    }

    fun getCourseName(): String? {
        return cachedToken
    }

    fun fetchClassLeaderboard(
        classId: String,
        fields: String,
        page: Int,
        pageSize: Int
    ): vx0.s_2<ClassLeaderboard> {
        // The same fields string is passed both directly and through leaderboardQuery.
        return api.observeClassLeaderboard(
            classId,
            fields,
            page,
            pageSize,
            leaderboardQuery(fields)
        )
    }

    /**
     * Runs on the IO dispatcher, so callers can invoke this from the main thread.
     */
    suspend fun getQuickNavElements(): QuickNavElements? = withContext(ioDispatcher) {
        return@withContext try {
            val elementsRaw = FirebaseRemoteConfig.getInstance()
                .getString(quickNavElementsKey)
            val jsonParser = GsonBuilder().create()
            // An empty string means the remote config key is unset, so null is returned without
            // parsing.
            if (elementsRaw.isNotEmpty()) {
                jsonParser.fromJson<QuickNavElements>(
                    elementsRaw,
                    object : TypeToken<QuickNavElements>() {}.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
