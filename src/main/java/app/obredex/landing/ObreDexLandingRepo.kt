package app.obredex.landing

import app.api2.LandingPageService
import app.api2.SuperCommonService
import app.campaign.CgCampaignRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.NewsLetterResponse
import com.dornerio.tbapp.models.PostNewsBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObreDexLandingRepo(
    private val landingPageService: LandingPageService,
    private val superCommonService: SuperCommonService,
    private val masterSeriesQuery: String,
    private val coursesQuery: String
) {

    private suspend fun MasterSeriesFilterCall(
        response: SyriLinResponse,
        classes: TagStats
    ): OngoingSeriesModel {
        val classesRequest = landingPageService.getMasterClassesForGoalWithDefaults(
            response.goalId, classes.id ?: "",
            masterSeriesQuery
        )
        return classesRequest
    }

    private suspend fun CourseTagStatsFetch(
        goalId: String,
        subjectId: String
    ): ArrayList<TagStats>? {
        val tagStats =
            superCommonService.getTagStatsForGoal(goalId, subjectId).data?.classes
        return tagStats
    }

    private suspend fun PageCoursesFetch(
        classesTags: ArrayList<String>,
        subjectId: String,
        language: DalteViaLanguage
    ): CoursesResponse {
        val coursesByTag = landingPageService.getCoursesByTags(
            classesTags[0], subjectId, "0", coursesQuery, "6",
            language.id
        )
        return coursesByTag
    }

    private suspend fun NewsLetterFetch(
        email: String
    ): NewsLetterResponse {
        val newsLetterEnrolledCall = superCommonService.isNewsLetterEnrolled(email)
        return newsLetterEnrolledCall
    }

    private suspend fun postEmailSuccessData(id: String, email: String):
            PostResponseBody {
        // The user id read from AppPrefs and the post itself both run on the IO dispatcher, so
        // callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
            val postNewsBody = PostNewsBody().apply {
                sid = AppPrefs.getUserId()
                pageType = "goal"
                pageId = id
                this.email = email
            }
            val basicResponse =
                superCommonService.postNewsletter(postNewsBody)
            basicResponse
        }
    }

    /**
     * Request-callback, banner-click and curriculum-download leads all go to the same
     * postLeadForGoal endpoint; only the body tells them apart.
     */
    private suspend fun PostRequestCallbackEnroll(postLeadBody: PostLeadBody):
            Enroll {
        val enroll = superCommonService.postLeadForGoal(postLeadBody)
        return enroll
    }

    private suspend fun LiveCoursesDataFetch(goalId: String): CoursesResponse {
        // the second parameter keeps its default value
        val liveCoursesCall =
            superCommonService.getLiveCourses(goalId, query = "", limit = 2)
        return liveCoursesCall
    }

    private suspend fun CourseClassesFetch(
        classesTags: ArrayList<TagStats>?,
        subjectId: String,
        languageId: String
    ): List<Class> {
        val coursesByTag = landingPageService.getCoursesByTags(
            classesTags?.firstOrNull()?.id ?: "", subjectId, "0",
            coursesQuery, "6", languageId
        )

        return coursesByTag.data.classes
    }

    private suspend fun PostBannerClickedEnroll(requestBody: PostLeadBody):
        Enroll {
        val enroll = superCommonService.postLeadForGoal(requestBody)
        return enroll
    }

    private suspend fun PostDownloadCurriculumEnroll(requestBody: PostLeadBody):
        Enroll {
        val enroll = superCommonService.postLeadForGoal(requestBody)
        return enroll
    }

    /**
     * True only for a non-null option whose active flag is false; a null option or an active one
     * gives false.
     */
    val ActiveOptionPredicate: (Option?) -> Boolean =  { option -> option?.active == false }

    /**
     * Each call builds a fresh CgCampaignRepo, so no state is shared between callers.
     */
    val CoursesStateFactory: () -> CgCampaignRepo = { CgCampaignRepo() }
}
