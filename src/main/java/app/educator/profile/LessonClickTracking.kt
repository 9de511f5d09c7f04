package app.educator.profile

import android.content.Context
import app.analytics.ContentCardAttributes
import app.analytics.events.FreeLessonViewedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

/**
 * Sends the free-lesson-viewed event for a promoted lesson that was tapped, with the same field
 * mapping as the course curriculum's lesson clicks (moduleId in subheader, the subject or faculty id
 * in iconUrl, the goal's purchase status in enabled).
 */
fun trackLessonClick(
    clickedItemData: LessonModel,
    goalId: String,
    subjectId: String,
    goalName: String,
    context: Context
) {
    AnalyticsTracker.track(
        FreeLessonViewedEvent(
            ContentCardAttributes().apply {
                subheader = clickedItemData.moduleId.orEmpty()
                header = clickedItemData.lessonName
                tag = clickedItemData.instructorName
                iconUrl = subjectId
                actionLabel = clickedItemData.courseName.orEmpty()
                enabled = DependencyRepository.isGoalPurchased(goalId)
                bodyText = "video"
                imageUrl = clickedItemData.lessonName
                badge = "ZalteTiaPromotionalLesson"
                buttonLabel = goalId
                helpText = goalName
            }
        ), context
    )
}
