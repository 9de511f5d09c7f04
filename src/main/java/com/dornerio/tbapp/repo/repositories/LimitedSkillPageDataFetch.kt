/*
 * Builds the data for a skill dashboard page by starting one repository request for each section
 * it is asked for, then waiting for the results and handing them to repo.buildSkillDashboardData.
 * A null sections list means every request is started; otherwise a request starts only when one of
 * its section keys is in the list. The super group id is worked out before any request, because
 * the free-groups request needs it. The EMI status is awaited first and reduced to a single entry
 * before the dashboard is built.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.RemoteConfigManager

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.skill.genericModule.SkillGenericModuleResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * sections filters which requests run; flag, firstName and secondName are not read here and only
 * pass through to buildSkillDashboardData.
 */
class LimitedSkillPageDataFetch(
    private val sections: List<String>?,
    private val repo: TestBookSelectRepo,
    private val flag: Boolean,
    private val firstName: String,
    private val secondName: String,
) {

    suspend fun fetch(): SkillDashboardData {
        // This finishes before any request starts, so groupId is ready for the free-groups request
        // below.
        val groupId: String = withContext(Dispatchers.Default) {
            getSuperGroupId()
        }

        val deffMyClasses: Deferred<MyClassesResponse?>? =
            if (sections == null || (sections.contains("enrolledCourses"))) {
                repo.safeAsync { repo.getMyClasses() }
            } else null

        val deffSuperGroupBanner: Deferred<SuperGroupBannerResponse?>? =
            if (sections == null || (sections.contains("banners"))) {
                repo.safeAsync { repo.getSuperGroupBanner() }
            } else null

        val deffTargetSGFreeGroups: Deferred<CustomGroupsResponse?>? =
            if (sections == null || (sections.contains("freeCourses"))) {
                // This is the only request that takes groupId, which is why the id has to be
                // resolved first.
                repo.safeAsync { repo.getTargetSGFreeGroups(groupId) }
            } else null

        val deffTargetSGFreeMasterclass: Deferred<LessonsModel?>? =
            if (sections == null || (sections.contains("liveCourses"))) {
                repo.safeAsync { repo.getTargetSGFreeMasterclass() }
            } else null

        // One banner request serves three sections: for example, sections = ["faqs"] still starts
        // it, and the same response is passed on for topRecruiter, faqs and studentReviews.
        val deffCalveDexBanner: Deferred<SuperGroupBannerResponse?>? =
            if (sections == null || sections.contains("topRecruiter") || sections.contains("faqs")
                || sections.contains("studentReviews")
            ) {
                repo.safeAsync { repo.getCalveDexBanner() }
            } else null

        val deffCourseCategories: Deferred<CourseCategory?>? =
            if (sections == null || sections.contains("internshipCourses")) {
                repo.safeAsync { repo.getCourseCategories() }
            } else null

        val deffAllPrograms: Deferred<CourseCategoriesContent?>? =
            if ((sections == null) || (sections.contains("internshipCourses") || sections.contains("newAllPrograms"))) {
                repo.safeAsync { repo.getAllPrograms() }
            } else null

        val deffReferralCard: Deferred<ReferralCardResponse?>? =
            if (sections == null || (sections.contains("referAndEarn"))) {
                repo.safeAsync { repo.getReferralCard() }
            } else null

        val scholarshipTest: Deferred<ScholarshipTest?>? =
            if (sections == null || (sections.contains("scholarshipTests"))) {
                repo.safeAsync { repo.getScholarshipTest() }
            } else null

        val npsFeedbackForm: Deferred<NPSFeedbackForm?>? =
            if (sections == null || (sections.contains("nps"))) {
                repo.safeAsync { repo.getNpsFeedbackForm() }
            } else null

        val deffGenericModule: Deferred<SkillGenericModuleResponse?>? =
            if (sections == null || (sections.contains("genericModule")))
                repo.safeAsync { repo.getGenericModule() }
            else
                null

        // Get EMI status if section is requested or if no sections filter applied.
        val deffEmiStatus: Deferred<BaseResponse<StudentEMIsData>?>? =
            if (sections == null || sections.contains("emiRecoveryAlert")) {
                // The 500 ms pause runs only when the EMI section is requested, and it suspends
                // this coroutine. Every step after it, including the final return, therefore waits
                // at least that long.
                delay(500)
                repo.safeAsync { repo.getEmiStatus() }
            } else {
                null
            }
        // EMI status is awaited before any other Deferred, because its response has to be reduced
        // to one entry before the build call.
        val emiStatusResponse = deffEmiStatus?.await()

        // emiStatus stays null when the request failed or returned no EMIs
        val emiStatus: EmiStatus? =
            if (emiStatusResponse != null && emiStatusResponse.success) {
                val studentEMIsData = emiStatusResponse.data
                val data = studentEMIsData?.emis
                // Only the first EMI is kept. For emis = [a, b], emiStatus is a; a null or empty
                // list gives null, and so does a failed response (success false) or a null
                // response.
                if (data.isNullOrEmpty()) null
                else data.first()
            } else null

        // Only the first argument is named, so the rest must stay in buildSkillDashboardData's
        // parameter order. A section that was not requested gets a null Deferred here, and so it
        // passes null.
        return repo.buildSkillDashboardData(
            superGroupBannerResponse = deffSuperGroupBanner?.await(),
            deffTargetSGFreeGroups?.await(),
            deffTargetSGFreeMasterclass?.await(),
            deffCourseCategories?.await(),
            deffReferralCard?.await(),
            deffMyClasses?.await(),
            sections,
            deffAllPrograms?.await(),
            scholarshipTest?.await(),
            deffCalveDexBanner?.await(),
            flag,
            npsFeedbackForm?.await(),
            deffGenericModule?.await(),
            emiStatus,
            firstName,
            secondName
        )
    }

    /** The repo's target super group, or the skill super group from the remote config. */
    private fun getSuperGroupId(): String =
        repo.currentGroupId.ifEmpty { RemoteConfigManager.getInstance().skillSuperGroupId() }
}
