/*
 * Builds the data for a course landing page inside a cold flow that emits exactly one
 * RequestResult when collected. It first calls the overview, demo-lesson, access, goal-info,
 * syllabus, bottom-sticky, coupon and remote-config sources one after another. From these it
 * assembles a DalteViaPageUiModel, then adjusts it according to the ScreenState subtype returned
 * by the access lookup. Any Exception thrown along the way becomes a single RequestResult.Error
 * instead of a Success.
 */
package app.course.landing

import goal.usecases.GoalBottomStickyUseCase
import app.goal.info.GetGoalInfoUseCase
import app.goal.state.ComponentStateCache
import app.daltevia.model.DalteViaPageUiModel
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import educator.usecases.GetAlnoLiaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import screenstate.ScreenState

class DalteViaDetailsUseCase (
    val superSyllabusUseCase: CourseSyllabusUseCase,
    val freeDemoDetailsUseCase: FreeDemoLessonsUseCase,
    val alnoLiaUseCase: GetAlnoLiaUseCase,
    private val draveToUseCase: CouponUseCase,
    val dalteViaOverviewUseCase: GetDalteViaOverviewUseCase,
    val accessInfoUseCase: CourseAccessInfoUseCase,
    val goalInfoUseCase: GetGoalInfoUseCase,
    val obreDexDiscountOfferCouponUseCase: GetObreDexDiscountOfferCouponUseCase,
    val bottomStickyUseCase: GoalBottomStickyUseCase
){
    /**
     * Nothing runs until the flow is collected, and each new collection repeats every call below.
     */
    suspend fun loadDalteViaDetails(courseId: String, goalId: String): Flow<RequestResult<*>> = flow {
        var result: RequestResult<*>
        try {
            // JSON projection passed to the overview call; each key marked 1 names a field to
            // return, nested objects select sub-fields.
            val classFields = "{\"classes\":{\"pitchPoints\":1,\"purchaseInfo\":1,\"titles\":1,\"coachingName\":1,\"isDelisted\":1,\"promoEntityLessonId\":1,\"classInfo\":{\"classFeature\":{\"features\":{\"type\":1,\"count\":1}},\"faqs\":1,\"promotedMedia\":1},\"classProperties\":{\"languageInfo\":1,\"instructors\":1,\"languagesTags\":1,\"materialLangInfo\":1,\"curriculum\":{\"url\":1},\"redirect\":1,\"classType\":{\"type\":1}}}}"

            val courseDetails = dalteViaOverviewUseCase.invoke(
                courseId,
                goalId,
                classFields
            )
            val freeDemoLessons = freeDemoDetailsUseCase.getFreeDemoLessons(courseId)
            val courseSpecificMapping = accessInfoUseCase.fetchAccessInfo(courseId)

            // Goal info must load before the syllabus, which takes its goal name; when
            // goalMetaInfo is null the syllabus receives an empty string.
            val goalMetaInfo = goalInfoUseCase.loadGoalInfo(
                goalId,
                "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1, \"allowedPaymentPartners\":1 }" +
                        ",\"currPdf\":1,\"brochurePdf\":1} }"
            )
            val courseSyllabus =  superSyllabusUseCase.fetchSyllabus(courseId,goalId,goalMetaInfo?.goalName ?: "")

            val stickyDetails = bottomStickyUseCase.fetchBottomStickyData(goalId)

            // A purchased goal gets no coupon, so bestCoupon stays null.
            val discountOfferModel = if(DependencyRepository.isGoalPurchased(goalId)) {
                null } else {obreDexDiscountOfferCouponUseCase.invoke(goalId)}

            // Pay In EMI
        val payInEmiDetails = RemoteConfigManager.getInstance().payInEmiComponentDetails()

            // The EMI component needs a visible remote-config entry, a non-empty goal name, at
            // least one allowed partner and an unpurchased goal; for example, visible config with
            // an empty partner list yields null.
            val payIn3ComponentUIModel =  if (payInEmiDetails != null && payInEmiDetails.isVisible && goalMetaInfo != null && goalMetaInfo.goalName.isNotEmpty()) {
                val partners = goalMetaInfo.allowedPaymentPartners
                if (partners != null && partners.isNotEmpty() && !DependencyRepository.isGoalPurchased(goalId)) {
                    PayIn3ComponentUIModel(
                        goalName = goalMetaInfo.goalName,
                        goalId = goalId,
                        partners = partners
                    )
                } else {
                    null
                }
            } else {
                null
            }

            // The overview is copied so it carries this goal's id and name; when either the
            // overview or the goal info is null, the nullable fields pass through as null.
            val coursespageUiModel = DalteViaPageUiModel(
                courseSyllabus,
                freeDemoLessons,
                bottomStickyData = stickyDetails,
                courseOverView = courseDetails?.copy(goalName = goalMetaInfo?.goalName,
                    goalId = goalId),
                faqModel = courseDetails?.faqItemModel,
                goalMeta = goalMetaInfo,
                promoEntityLessonId = courseDetails?.promoEntityLessonId,
                bestCoupon = discountOfferModel,
                curriculumPdfs = goalMetaInfo?.superCurriculumItem?.currPdf,
                payInEMIComponent = payIn3ComponentUIModel
            )

            // Only the access state adds page-specific extras; any state other than the three
            // listed keeps the base model unchanged.
            when (courseSpecificMapping) {
                is ScreenState.ScreenStateFour -> {
                    // A missing cached component counts as hidden; the use case then receives the
                    // flag and its negation, so exactly one of the two is true.
                    val showUrgencyStrip = ComponentStateCache.findComponentState("goalPageUrgencyStrip")?.isVisible == true
                    val alnoLia = alnoLiaUseCase.invoke(
                        goalId,
                        showUrgencyStrip,
                        !showUrgencyStrip
                    )
                    val updatedModel = coursespageUiModel.copy(alnoLia = alnoLia)
                    result = RequestResult.Success<Any?>(updatedModel)
                }

                is ScreenState.ScreenStateTwo -> {
                    // This branch only switches on the dashboard button.
                    val updatedModel = coursespageUiModel.copy(
                        showGoToCourseDashBoard = true)
                    result = RequestResult.Success<Any?>(updatedModel)
                }
                is ScreenState.ScreenStateThree -> {
                    // This branch only switches on the enroll button.
                    val updatedModel = coursespageUiModel.copy(
                       showEnrollNow = true)
                    result = RequestResult.Success<Any?>(updatedModel)
                }
                else -> {
                    result = RequestResult.Success<Any?>(coursespageUiModel)
                }
            }

        } catch (e: Exception) {
            // The exception is wrapped rather than rethrown, so collectors see failure as a value.
            result = RequestResult.Error<Any?>(e)
        }
        // Emitting after the try means success and failure share one emission point.
        emit(result)
    }
}
