/*
 * Loads lessons in a date range from the repository and maps them to UI lesson items. The range
 * can be narrowed by series, exam, group tag, enrollment and paging, and the paid or free choice
 * comes from paymentType. The mapped list and the grouping tags from the same response are
 * returned together in a MasterclassUILessonsResponse. No success flag is checked. A thrown
 * exception is swallowed and ends in a null return, so null is the only failure signal callers
 * get.
 */
package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonsResponse
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties

class GetMasterclassLessonsUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    /**
     * startDate and endDate have no defaults, so every caller must pass them, even if only as
     * null. limit and pageSize are forwarded unchanged, and null is left for the repository to
     * interpret.
     */
    suspend operator fun invoke(
        seriesId: String,
        examId: String? = null,
        paymentType: String = "",
        startDate: String?,
        endDate: String?,
        limit: Int? = null,
        groupTag: String? = null,
        isEnrolled: Boolean = false,
        offset: Int = 0,
        pageSize: Int? = null
    ): MasterclassUILessonsResponse? {
        try {
            // A non-empty payment type drops the series filter and asks for paid lessons
            val response = masterclassSeriesRepo.getAllLessonsBetweenTwoDatesAndByGroupTag(
                seriesId = if (paymentType.isNotEmpty()) "" else seriesId,
                startDate = startDate,
                endDate = endDate,
                groupTag = groupTag,
                examId = examId,
                isEnrolled = isEnrolled,
                limit = limit,
                filterType = if (paymentType.isNotEmpty()) "paid" else "free",
                offset = offset,
                pageSize = pageSize
            )
            // Whatever lessons the response holds are mapped whether or not the request succeeded.
            // A null response body or lessons list gives a null list inside a non-null response.
            val data = response.data?.lessons?.map {
                val youtubeVideoLinkIfExists = it.youtubeVideoLinkIfExists
                // When instructors is null or empty, instructorImage and instructorName become ""
                // rather than null; for example, instructors = [] gives instructorName "". The
                // label tag fields, in contrast, stay null when their source is missing.
                val isInstructors = !it?.instructors.isNullOrEmpty()
                // Besides the fields the by-series use case fills, this mapping adds classId,
                // className, moduleClassName and isCourseClass.
                MasterclassUILessonItem(
                    lessonId = it._id,
                    lessonName = it.properties?.lessonName,
                    startTime = it.properties?.startTime,
                    endTime = it.properties?.endTime,
                    scheduleDays = it?.schedule?.days,
                    mcSeriesId = it.mcSeriesId, mcSeriesName = it.mcSeriesName,
                    reminderFlag = it.reminderFlag,
                    isSeriesEnrolledByUser = it.isSeriesEnrolledByUser(), isForYou = it.isForYou,
                    instructorImage = if (isInstructors) it?.instructors?.getOrNull(0)?.image else "",
                    instructorName = if (isInstructors) it?.instructors?.getOrNull(0)?.name else "",
                    labelTag = MasterclassUISeriesActivityTagProperties(
                        activityTagName = it.activityTags?.getOrNull(0)?.title,
                        primaryColorDarkTheme = it.colorTheme?.darkTheme,
                        secondaryColorDarkTheme = it.colorTheme?.darkBgTheme,
                        primaryColorLightTheme = it.colorTheme?.lightTheme,
                        secondaryColorLightTheme = it.colorTheme?.lightBgTheme
                    ),
                    pitchCID = it.pitchCID,
                    classId = it.classId,
                    className = it.className,
                    moduleClassName = it.moduleLiveClassName,
                    isVideoModuleLive = it.isVideoModuleLive(), videoID = it.videoID,
                    videoStreamStatus = it.videoStreamStatus,
                    modulesSize = it.modules?.size,
                    isYoutubeVideo = if (!youtubeVideoLinkIfExists.isNullOrEmpty()) true else false,
                    ytVideoLink = youtubeVideoLinkIfExists,
                    isCourseClass = it.isTypeClass()
                )
            }
            // Either argument can be null. The grouping tags are read from the same response data
            // as the lessons.
            return MasterclassUILessonsResponse(data, recommendedGroupingTags = response?.data?.groupingTags)

        } catch (e: Exception) {
            // Any exception from the repository call or the mapping is printed here and not
            // rethrown, so control falls through to the null return.
            e.printStackTrace()
        }
        // This line is reached only after an exception; every other path returns a constructed
        // response.
        return null
    }
}
