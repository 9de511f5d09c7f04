/*
 * Fetches one page of lessons for a series from the repository and turns each raw lesson into a
 * MasterclassUILessonItem, wrapping the outcome in RequestResult. All control runs through invoke:
 * one repository call, a check of the response's success flag, a mapping pass over the lessons,
 * and an Error result both when the flag is false and when anything in that path throws.
 */
package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.network.RequestResult

class GetMasterclassLessonsBySeriesIDUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    /**
     * offSet is passed to the repository as skip and limit as limit, so the defaults ask for the
     * first 10 lessons (skip 0, limit 10).
     */
    suspend operator fun invoke(
        seriesId: String,
        groupName: String,
        enrolledOnly: Boolean = false,
        offSet: Int = 0,
        limit: Int = 10
    ): RequestResult<List<MasterclassUILessonItem>?> {
        try {

            val data = masterclassSeriesRepo.getMasterclassLessonByMcSeriesID(seriesId, enrolledOnly, groupName, skip = offSet, limit = limit)

            // When success is false, the returned body is ignored and the caller gets an Error
            // with a fixed message.
            if (data.success) {
                // A null lessons list gives Success(null), not an empty list, so callers must
                // handle both cases.
                val lessonList = data?.data?.lessons?.map {
                    val youtubeVideoLinkIfExists = it.youtubeVideoLinkIfExists
                    MasterclassUILessonItem(
                        lessonId = it._id,
                        lessonName = it.properties?.lessonName,
                        startTime = it.properties?.startTime,
                        endTime = it.properties?.endTime,
                        scheduleDays = it?.schedule?.days,
                        mcSeriesId = it.mcSeriesId, mcSeriesName = it.mcSeriesName,
                        reminderFlag = it.reminderFlag, isSeriesEnrolledByUser = it.isSeriesEnrolledByUser(), isForYou = it.isForYou, instructorImage = it?.instructors?.getOrNull(0)?.image, instructorName = it?.instructors?.getOrNull(0)?.name,
                        labelTag = MasterclassUISeriesActivityTagProperties(
                            activityTagName = it.activityTags?.getOrNull(0)?.title,
                            primaryColorDarkTheme = it.colorTheme?.darkTheme,
                            secondaryColorDarkTheme = it.colorTheme?.darkBgTheme,
                            primaryColorLightTheme = it.colorTheme?.lightTheme,
                            secondaryColorLightTheme = it.colorTheme?.lightBgTheme
                        ),
                        pitchCID = it.pitchCID,
                        isVideoModuleLive = it.isVideoModuleLive(), videoID = it.videoID,
                        videoStreamStatus = it.videoStreamStatus,
                        modulesSize = it.modules?.size,
                        isYoutubeVideo = if (!youtubeVideoLinkIfExists.isNullOrEmpty()) true else false,
                        ytVideoLink = youtubeVideoLinkIfExists,
                    )
                }

                return RequestResult.Success(lessonList)
            } else {
                return RequestResult.Error(Exception("Request Failure"))
            }
        } catch (e: Exception) {
            // Exceptions from the repository call or the mapping are printed and returned as an
            // Error carrying the original exception.
            e.printStackTrace()
            return RequestResult.Error(e)
        }
    }

}
