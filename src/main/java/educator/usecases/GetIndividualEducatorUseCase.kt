/*
 * Builds the state for one educator's page within a goal, as a cold flow that emits a single
 * success value. When the flow is collected, it calls the courses, profile, goal info,
 * bottom-sticky, purchase state, lessons and similar-educator use cases one after another. The
 * lesson and similar-educator lookups read ids from the profile, so the profile must load before
 * them. The results become an ordered list of UI components, and absent sections stay in the list
 * as null entries. The flow emits no error result of its own; anything thrown by a call ends the
 * flow for the collector.
 */
package educator.usecases

import app.educator.state.IndividualEducatorPageUiState
import app.extensions.joinWithoutSpaces
import app.goal.info.GetGoalInfoUseCase
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import superlessons.GetSuperLessonsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import goal.usecases.GoalBottomStickyUseCase
import obredex.model.EducatorCourses
import obredex.model.GoalMetaData
import obredex.model.LessonsSection
import obredex.model.PurchaseState
import obredex.model.NorveRaModel

class GetIndividualEducatorUseCase(
    private val facultyProfileUseCase: GetFacultyProfileWithFollowStatusUseCase,
    private val coursesUseCase: GetEducatorCoursesUseCase,
    private val superLessonsUseCase: GetSuperLessonsUseCase,
    val similarEducatorsUseCase: SimilarEducatorsUseCase,
    val purchaseStateUseCase: PurchaseStateUseCase,
    val goalInfoUseCase: GetGoalInfoUseCase,
    private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase
) {

    /**
     * JSON sent with the courses request to name the class fields to return, such as titles, logo,
     * feature counts and badge and language tags.
     */
    private val fields = "{\n" +
            "  \"classes\": {\n" +
            "    \"coachingName\": 1,\n" +
            "    \"_id\": 1,\n" +
            "    \"titles\": 1,\n" +
            "    \"courseLogo\": 1,\n" +
            "    \"classInfo\": {\n" +
            "      \"classFeature\": {\n" +
            "        \"features\": {\n" +
            "          \"type\": 1,\n" +
            "          \"count\": 1\n" +
            "        }\n" +
            "      }\n" +
            "    },\n" +
            "    \"classProperties\":{\n" +
            "      \"courseBadge\":1,\n" +
            "      \"courseCardBadgeDetails\":1,\n" +
            "      \"languagesTags\":{\n" +
            "        \"title\":1\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}"


    /**
     * Each collection reruns every call below, so collecting twice repeats all the network work.
     */
    suspend fun loadScreen(
        facultyId: String,
        goalId:String
    ): Flow<RequestResult<Any>> =
        flow {
            val list = ArrayList<Any?>()
            var purchaseState: PurchaseState? = null
            // The course list can be null; the course section below is built only from a non-null
            // list.
            val coursesResponse = coursesUseCase.getEducatorCourses(facultyId,goalId,"0","4",fields)

            val courses = coursesResponse

            val facultyProfileResponse = facultyProfileUseCase.getFacultyProfile(facultyId,goalId)
            val facultyProfile = facultyProfileResponse

            // The goal info result is used twice: for the pay-in-3 check and, on purchased goals,
            // for GoalMetaData and NorveRaModel.
            val goalInfoResponse = goalInfoUseCase.loadGoalInfo(goalId,"{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1, \"allowedPaymentPartners\":1 },\"currPdf\":1,\"brochurePdf\":1} }" )
            val goalBottomStickyModel = getGoalBottomStickyUseCase.invoke(goalId)


            val reviews = facultyProfile?.aboutthecourseText

            val educatorId = facultyProfile?.promotionalLessonIdCSV

            // Excluded goals come back as PurchaseState.Excluded rather than Success, so they take
            // the not-purchased ordering below.
            purchaseState =
                purchaseStateUseCase.fetchPurchaseState(goalId)
            // Lessons are keyed on the promotional lesson ids the profile returns, and are skipped
            // when no profile (or no such ids) came back.
            val lessons = if (educatorId != null) {
                superLessonsUseCase(
                    educatorId, "{\"lessons\":{\"properties\":{\"name\":1},\"instructors\":1,\"modules\":{\"type\":1,\"id\":1},\"_id\":1}}"
                )
            } else null

            // Only three courses are kept, and the flag records whether more came back. For
            // example, 4 courses give the first 3 and true, while 3 courses give all 3 and false.
            val educatorCourses = courses?.let {
                EducatorCourses(
                    it.take(3), it.size > 3
                )
            }


            // The profile's similar-educator ids are joined into one string for the lookup.
            // No profile means no lookup.
            val similarEducators = (facultyProfile?.similarEducator as? List<*>)?.let {
                similarEducatorsUseCase.fetchSimilarEducators(
                    it.joinWithoutSpaces()
                )

            }

            // The profile always takes the first slot, even when it is null.
            list.add(facultyProfile)

            val payIn3EmiDetails = RemoteConfigManager.getInstance().payInEmiComponentDetails()
            // The pay-in-3 card needs all of these to hold: the remote flag is on, the goal has a
            // name, it has payment partners, and the goal is not excluded.
            if (
                payIn3EmiDetails?.isVisible == true &&
                goalInfoResponse != null && goalInfoResponse.goalName.isNotEmpty() &&
                !goalInfoResponse.allowedPaymentPartners.isNullOrEmpty() &&
                DependencyRepository.isExcludedGoal(goalId).not()
            ) {
                val payIn3EligibleResponse = goalInfoResponse.allowedPaymentPartners
                // This assertion cannot fail here, because the condition above already rejected a
                // null or empty partner list.
                val payInEligibleResponse = payIn3EligibleResponse!!

                list.add(PayIn3ComponentUIModel(goalName = goalInfoResponse.goalName, goalId = goalId, allowedPaymentPartners = payInEligibleResponse))
            }

            // Purchased goals show lessons before courses; otherwise courses come first
            if (purchaseState is PurchaseState.Success) {
                // A null entry holds the lessons slot when no lessons loaded, so the slots stay in
                // the same order.
                list.add(lessons?.let { LessonsSection(it) })
                list.add(educatorCourses)
            } else {
                list.add(educatorCourses)
                list.add(
                    if(lessons!=null)LessonsSection(lessons) else null
                )
            }

            // The reviews slot carries the profile's aboutthecourseText, which may be null.
            list.add(reviews)

            // Only purchased goals get the goal metadata and NorveRaModel entries. The resulting
            // order is profile, optional pay-in-3, lessons, courses, reviews, metadata,
            // NorveRaModel, similar. Otherwise it is profile, optional pay-in-3, courses, lessons,
            // reviews, similar.
            if (purchaseState is PurchaseState.Success){
                list.add(
                    if(goalInfoResponse!=null)GoalMetaData(goalMetaData = goalInfoResponse) else null
                )
                list.add(NorveRaModel(purchaseState, goalInfoResponse, facultyProfile?.facultyName))
            }

            // Similar educators always fill the last slot, null or not.
            list.add(similarEducators)


            // The profile, the course section and the goal info appear both as their own fields
            // and inside uiComponents.
            val pageUiState = IndividualEducatorPageUiState(
                facultyBio = facultyProfile, educatorCourses = educatorCourses,
                goalMeta = goalInfoResponse,
                uiComponents = list,
                purchaseState = purchaseState,
                goalBottomStickyData =  goalBottomStickyModel
            )


            emit(RequestResult.Success(pageUiState))

        }
}
