/*
 * Builds the educators page for a goal in one suspend call. It fetches popular faculties, goal
 * subjects, the purchase state and the bottom sticky in sequence, then wraps them in one
 * EducatorsPageData. Faculties are reduced to PopularEducatorsModel items whose pitch is a
 * one-line summary chosen by pitchSummary. Any exception in the sequence turns the whole result
 * into RequestResult.Error rather than a partial page.
 */
package educators

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.tb_super.faculty.AllEducatorPageData
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.PurchaseStateUseCase
import obredex.educators.repo.AllEducatorRepositoryImpl
import educatormodels.EducatorsPageData
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsModel
import goal.usecases.GoalBottomStickyUseCase

class EducatorsPageUseCase(
    private val allEducatorRepositoryImpl: AllEducatorRepositoryImpl,
    private val purchaseStateUseCase: PurchaseStateUseCase,
    private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase
) {

    /**
     * Returns an empty PopularEducatorsList when data or its faculty list is null, so callers
     * never see a null list from here.
     */
    private fun toFacultyData(data: AllEducatorPageData?): PopularEducatorsList {
        val educators = mutableListOf<PopularEducatorsModel>()
        data?.faculties?.forEach { faculty ->
            val pitchList = faculty.marketingProperties.pitch
            // The emptiness check guards pitchSummary, which reads index 0 and would throw on an
            // empty list.
            val experience = if (!pitchList.isNullOrEmpty()) {
                pitchSummary(pitchList)
            } else {
                null
            }
            // A failure building one item is reported to Crashlytics and that faculty is skipped,
            // so the other educators still appear.
            try {
                val educatorItem = PopularEducatorsModel(
                    objectId = faculty.facultyId,
                    name = faculty.properties.name,
                    designation = faculty.properties.designation ?: "",
                    pitch = experience,
                    photo = faculty.properties.photo,
                    coaching = faculty.properties.coaching ?: ""
                )
                educators.add(educatorItem)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
        return PopularEducatorsList(educators)
    }

    /**
     * The first pitch flagged primary wins; for example, count 12 and heading "Years" gives "12
     * Years". With no primary pitch the first entry is used, and a null first entry gives "".
     */
    private fun pitchSummary(pitchList: List<GoalFacultyMarketingPitch?>): String {
        pitchList.forEach { pitch ->
            if (pitch?.isPrimary == true) {
                return "${pitch.count} ${pitch.heading}"
            }
        }
        // Reached only when no pitch is primary; the caller has already ensured the list is
        // non-empty.
        return if (pitchList[0] != null) {
            "${pitchList[0]?.count} ${pitchList[0]?.heading}"
        } else {
            ""
        }
    }

    suspend fun execute(
        goalId: String
    ): RequestResult<EducatorsPageData> {
        try {
            RequestResult.Loading<Any>(EducatorsPageData())

            // These calls run one after another, and a throw from any of them skips the rest and
            // lands in the catch below.
            val popularEducatorsData = allEducatorRepositoryImpl.getPopularGoalFaculties(goalId)
            val subjectsPageData = allEducatorRepositoryImpl.getGoalSubjects(goalId)
            val state = purchaseStateUseCase.invoke(
                goalId = goalId,
                useCache = false
            )
            val bottomSticky = getGoalBottomStickyUseCase.invoke(goalId = goalId)
            // The non-null assertions on subject name and id throw when either is null, which
            // makes the whole result an Error.
            return RequestResult.Success(
                EducatorsPageData(
                    tags = subjectsPageData?.subjects?.let { list ->
                        list.map { entity ->
                            TagStatsModel(entity.name!!, entity.subjectId!!)
                        }
                    },
                    educatorList = if (popularEducatorsData != null) {
                        toFacultyData(popularEducatorsData)
                    } else {
                        null
                    },
                    purchaseState = state,
                    goalBottomSticky = bottomSticky
                )
            )
        } catch (ex: Exception) {
            return RequestResult.Error(ex)
        }
    }
}
