/*
 * Builds a LessonResponse for a non-course lesson: it may fetch lesson details, runs the series,
 * progress and feedback lookups concurrently, and merges the results through the repo. The two Ref
 * holders are shared with the caller. isFetchRequired decides whether callRef is refilled, and
 * callRef must already hold a response when no fetch happens.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.Response

/**
 * Non-course lesson details coroutine used by getLessonDetailsForNonCourseEntities.
 *
 * **/
class NonCourseLessonDetailsCoroutine(
    private val isFetchRequired: Ref.BooleanRef,
    private val callRef: Ref.ObjectRef<Response<OnGetLessonDetailsForNonCourseEntities>>,
    private val repo: LessonsExploreRepo,
    private val lessonId: String,
    private val slug: String,
    private val courseTitle: String,
    private val state: String,
    private val isAudioLesson: Boolean,
    private val isBottomSheetVisible: Boolean,
    private val isLaunchedFromDeeplink: Boolean,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): LessonResponse {
        // When false, the response already stored in callRef is reused; otherwise it is
        // overwritten by a fresh request.
        if (isFetchRequired.element) {
            callRef.element = repo.lessonsService.getCheckForNonCourseEntities(
                lessonId,
                lessonId,
                slug,
                courseTitle
            )
        }

        // Series details start through repo.safeAsync, while progress and feedback start in the
        // given scope, so all three run at once.
        val deferredNonCourseSeriesDetail = repo.safeAsync { seriesDetailFetch(courseTitle) }

        val deferredProgress = scope.async { progressFetch(lessonId = lessonId) }

        val deferredFeedback = scope.async { feedbackFetch(lessonId = lessonId) }

        // Retrofit's body() is null for an unsuccessful response, and that null is passed on as
        // data.
        val data = callRef.element.body()

        // All three lookups have started before any await, so their waits overlap rather than add
        // up.
        val lessonProgress = deferredProgress.await()

        val lessonFeedbacks = deferredFeedback.await()

        val seriesDetail = deferredNonCourseSeriesDetail.await()

        return repo.onGetNonCourseDetailsOf(
            lessonId,
            data,
            lessonProgress = lessonProgress,
            nccLanguage = state,
            lessonFeedbacks = lessonFeedbacks,
            isAudioLesson = isAudioLesson,
            isBottomSheetVisible = isBottomSheetVisible,
            title = courseTitle,
            slug = slug,
            isLaunchedFromDeeplink = isLaunchedFromDeeplink,
            seriesDetailData = seriesDetail
        )
    }
}
