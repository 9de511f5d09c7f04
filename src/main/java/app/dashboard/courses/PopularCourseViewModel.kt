/*
 * Wraps a Course for one dashboard card. The init block copies the id, title, logo, class
 * properties and cost strings out of the course, and works out once whether enrollment is closed.
 * The view holder reads title, cost texts, class type and the dimming flag while binding, and
 * forwards clicks here. A card click records two analytics events and then opens the course
 * screen. A start click opens the screen with option position 1 and no tracking. Both launches
 * pass the enrollmentClosed value fixed at construction.
 */
package app.dashboard.courses

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.coursesCategory.ClassProperties
import com.dornerio.tbapp.models.coursesCategory.ClassType
import com.dornerio.tbapp.models.coursesCategory.Course
import app.analytics.events.AnalyticsEvent2
import app.analytics.events.ProductClickedEvent
import app.analytics.ClickEventBuilder
import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

class PopularCourseViewModel(private val context: Context, val course: Course) : ViewModel() {
    private val courseId: String
    private val enrollmentClosed: Boolean
    private val courseLogo: ObservableField<String>
    val title: String
    val classProperties: ClassProperties
    private val classType: ClassType
    private val discountText: String
    private var prevIxbeVex: Boolean
    val oldCostText: String
    val costText: String

    init {
        courseId = course._id
        title = course.titles
        courseLogo = ObservableField(course.courseLogo)
        classProperties = course.classProperties
        // Must be assigned before the next statement, because checkEnrollmentClosed reads this
        // field rather than a parameter.
        classType = course.classProperties.classType
        // Computed once at construction; a card that stays on screen keeps this result even after
        // the deadline passes.
        enrollmentClosed =
            checkEnrollmentClosed(classType.curTime, classType.lastEnrollmentDate)
        prevIxbeVex = course.classProperties.classType.isPrevIxbeVex
        oldCostText = course.oldCost.toString()
        costText = course.cost.toString()
        discountText = ""
    }

    /**
     * Any type other than exactly "Self Paced" (compared case-sensitively, unlike the holder's
     * checks) is tested. The server's curTime is used when present, otherwise the device clock at
     * construction. The result is true only when that time is strictly later than the last
     * enrollment date; equal times give false.
     */
    private fun checkEnrollmentClosed(
        curTime: String?,
        lastEnrollmentDate: String?
    ): Boolean {
        return if (!classType.type.equals("Self Paced")) {
            var date = Date()
            if (!curTime.isNullOrEmpty()) {
                date = AppUtils.parseServerTime(curTime)
            }
            val finalEnrollmentDate: Date
            finalEnrollmentDate = AppUtils.parseServerTime(lastEnrollmentDate)
            date > finalEnrollmentDate
        } else {
            false
        }
    }

    val isPrevIxbeVex: Boolean
        get() = prevIxbeVex

    fun getClassType(): ClassType {
        return classType
    }

    /**
     * Both analytics calls complete before the course screen is started.
     */
    fun onCardClicked(view: View, popularCourseViewModel: PopularCourseViewModel) {
        trackCourseClick(popularCourseViewModel)
        trackPopularCourseClick()
        openCourse(popularCourseViewModel)
    }

    private fun openCourse(popularCourseViewModel: PopularCourseViewModel) {
        CourseActivity.startCourseWithScreen(
            context,
            popularCourseViewModel.title,
            popularCourseViewModel.courseId,
            enrollmentClosed,
            "HOME"
        )
    }

    /**
     * courseType is chosen from isPremium: a premium course is tagged "SelectCourse", any other
     * "LearnCourse". The price reported is oldCost, not cost.
     */
    private fun trackCourseClick(popularCourseViewModel: PopularCourseViewModel) {
        val builder = ClickEventBuilder()
            .also { clickEventBuilder: ClickEventBuilder ->
                clickEventBuilder.title = popularCourseViewModel.course.titles
                clickEventBuilder.id = popularCourseViewModel.course._id
                clickEventBuilder.courseType =
                    if (popularCourseViewModel.course.isPremium) "SelectCourse" else "LearnCourse"
                clickEventBuilder.source = "PopularCourses"
                // Throws NullPointerException if the course was never passed through the holder's
                // bind, which is what sets position.
                clickEventBuilder.position = popularCourseViewModel.course.position!!
                clickEventBuilder.price = popularCourseViewModel.course.oldCost.toString()
                clickEventBuilder.page = "Dashboard"
            }
        AnalyticsTracker.track(ProductClickedEvent(builder), context)
    }

    private fun trackPopularCourseClick() {
        AnalyticsTracker.track(AnalyticsEvent2("Home", "", "Popular Course Clicked", title), context)
    }

    /**
     * Opens the course screen with a fixed option position of 1 and an empty final argument, and
     * records no analytics.
     */
    fun onStartClicked(view: View, popularCourseViewModel: PopularCourseViewModel) {
        val position = 1
        CourseActivity.startCourseWithOptions(
            context,
            popularCourseViewModel.title,
            popularCourseViewModel.courseId,
            enrollmentClosed,
            position,
            ""
        )
    }

}
