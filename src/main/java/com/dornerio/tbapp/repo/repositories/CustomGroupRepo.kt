/*
 * Builds the display list for one custom group of courses, made of an optional center banner
 * followed by the group's classes. getCustomGroupContent fetches the group on the IO dispatcher
 * and hands the response to buildContent, which resets the shared items list and title before
 * refilling them. Each course gets its label restyled by applyLabelStyle and its counts and start
 * gap set by applyFeatureCounts. The instance keeps centerId, items and title between calls, so
 * getTitle reflects the most recent build, and overlapping calls on one instance write to the same
 * state.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.CustomGroupApi as CustomGroupService
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.center.CentersBannerUiModel
import com.dornerio.tbapp.models.center.CentersConfiguration
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import app.service.ServiceProvider

class CustomGroupRepo : BaseRepo() {

    private val customGroupService: CustomGroupService = retrofit.create(CustomGroupService::class.java)
    /**
     * Set by getCustomGroupContent before the request and read inside the coroutine as the group
     * id sent to the endpoint.
     */
    private var centerId: String = ""
    /**
     * Shared across calls but cleared at the start of each build; getCustomGroupContent returns a
     * copy of it.
     */
    private val items: MutableList<Any> = mutableListOf()
    private var title: String = ""

    /**
     * Adds at most one banner; when several centers share the id, lastOrNull picks the final one.
     * A null configuration, an empty center list or no match adds nothing.
     */
    private fun addCenterBanner(
        centerId: String,
        configuration: CentersConfiguration?
    ) {
        val config = configuration ?: return
        val centers = config.centers
        if (centers.isNullOrEmpty()) return
        val match = centers.lastOrNull { it.id == centerId } ?: return
        val banner = CentersBannerUiModel(match.id, match.bannerUrl)
        items.add(banner)
    }

    /**
     * Mutates the given label's background and returns the same instance, or returns null for
     * unrecognised conditions, so a course whose label has, say, condition "seats-left" gets the
     * pink gradient while an unknown condition leaves the course with no label.
     */
    private fun applyLabelStyle(data: LabelData?): LabelData? {
        val label = data ?: return null

        val startsIn = label.condition == "starts-in" ||
            label.condition == "starting-soon" ||
            label.condition == "class-started"
        val enrollmentEndsIn = label.condition == "enrollment-ends-in"
        val seatsLeft = label.condition == "seats-left"

        when {
            startsIn -> label.background = R.drawable.bg_gradient_indigo_blue
            enrollmentEndsIn -> label.background = R.drawable.bg_gradient_green
            seatsLeft -> label.background = R.drawable.bg_gradient_pink
            else -> return null
        }

        return label
    }

    /**
     * Only a future class start sets startsInDays, as the DateUtils2 day gap written as a string,
     * so a gap of 3 becomes "3"; a past start leaves the field as it was.
     */
    private fun applyFeatureCounts(course: Course) {
        val classFrom = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val now = DateUtils2.now()
        if (classFrom > now) {
            val type = course.classProperties.classType
            type.startsInDays = daysBetween(now, classFrom).toString()
        }

        val features = course.classInfo.classFeature?.features ?: return
        // Null features or types are skipped and unmatched types ignored; if a type repeats, the
        // last count wins.
        for (feature in features) {
            val name = feature?.type ?: continue
            when {
                name == "Live Class" -> course.liveClassCount = feature.count
                name == "Notes" -> course.notesCount = feature.count
                name == "Questions" -> course.questionsCount = feature.count
                name == "Practice Module" -> course.questionsCount = feature.count
                name == "Video" -> course.videosCount = feature.count
                name == "Test" -> course.testCount = feature.count
            }
        }
    }

    suspend fun getCustomGroupContent(centerId: String): List<Any> {
        this.centerId = centerId
        return withContext(ioDispatcher) {
            // The banner is matched against the college id from preferences, not against the
            // centerId argument; a missing id becomes an empty string.
            val referralCenterId = AppPrefs.getCollegeId().orEmpty()
            val configuration = RemoteConfigManager.getInstance().skillCentersConfiguration()

            // The fetch runs in a child coroutine that is awaited straight away, so the result is
            // used only after the request finishes.
            val response = async {
                customGroupService.getCustomGroup(this@CustomGroupRepo.centerId, buildFieldsQuery())
            }

            val customData = response.await()
            buildContent(referralCenterId, configuration, customData)
        }
    }

    fun getTitle(): String = title

    fun daysBetween(currentDate: Date, startFromDate: Date): Int {
        return DateUtils2.daysBetween(currentDate, startFromDate)
    }

    private fun buildContent(
        centerId: String,
        configuration: CentersConfiguration?,
        response: CustomGroupResponse
    ): List<Any> {
        // Clearing first keeps content from an earlier call out of this one, and adding the banner
        // before the loop places it at index 0.
        items.clear()
        addCenterBanner(centerId, configuration)
        val data = response.customGroupData
        val groupTitle = data.group.title
        // A null, empty or blank group title keeps whatever title the previous call left.
        if (!groupTitle.isNullOrEmpty() && !data.group.title.isBlank()) {
            title = groupTitle
        }

        val labels = data.labels
        // The labels payload is parsed through the shared service as a map from class id to label,
        // looked up below by each course's _id.
        val labelType = object : TypeToken<Map<String, LabelData>>() {}.type
        val labelMap: Map<String, LabelData> =
            ServiceProvider.getService().fromJson(labels, labelType)

        for (course in data.classes) {
            val labelData = labelMap[course._id]
            course.labelData = applyLabelStyle(labelData)
            applyFeatureCounts(course)
            items.add(course)
        }

        // Returning a copy keeps callers' lists unchanged when a later call clears and refills
        // items.
        return ArrayList(items)
    }

    // Field projection requested from the custom group endpoint.
    private fun buildFieldsQuery(): String {
        // Nested 1 values mark which fields of classes, group and labels the server returns;
        // fields read above, such as classFrom, features and labels, must stay listed here.
        return """{"classes":{"_id":1,"titles":1,"type":1,"releaseDate":1,"availTill":1,"offerStart":1,"offerEnd":1,"courseLogo":1,"classProperties":{"classType":{"type":1,"classFrom":1,"classTill":1,"lastEnrollmentDate":1},"showIxbeVexTag":1,"color":1},"classInfo":{"velviRaImage":1,"classFeature":{"text":1,"features":{"name":1,"type":1,"description":1,"showInSummary":1,"count":1,"title":1}}},"summary":{"module":{"count":{"Doubt Class":1,"Live Class":1,"Notes":1,"Practice":1,"Quiz":1,"Test":1,"Video":1}}}},"group":{"_id":1,"title":1,"superGroups":{"_id":1},"classes":{"classId":1}},"labels":1}"""
    }

}
