/*
 * Builds an educator's bio section for a goal from two repository calls: the educator record and
 * the follow status. The result is first built from the profile properties. It is then enriched
 * with successive copies from the marketing properties, the review and the promotional lesson ids.
 * Any exception returns null.
 */
package educator.usecases

import app.extensions.joinWithoutSpaces
import app.shared.YoutubeHelper
import com.dornerio.tbapp.models.tb_super.faculty.Links
import educator.EducatorRepository
import obredex.model.BioSectionData
import obredex.model.EducatorReviews

class GetFacultyProfileWithFollowStatusUseCase(
    private val educatorRepository: EducatorRepository
) {
    suspend fun getFacultyProfile(
        goal: String,
        id: String
    ): BioSectionData? {
        return try {
            var bioSectionData: BioSectionData? = null
            // The field selection asks only for the faculty record's properties,
            // marketingProperties and promotionalLessonIds.
            val facultyResponse = educatorRepository.getIndividualEducator(
                goal,
                id,
                "{ \"faculty\": { \"properties\": 1, \"marketingProperties\": 1, \"promotionalLessonIds\": 1 } }"
            )
            // Follow status is looked up by goal alone, and any non-null response counts as
            // followed.
            val followStatus = educatorRepository.getFollowStatus(goal)
            val isFollowed = followStatus != null

            // Without properties, bioSectionData stays null, so every later copy is skipped and
            // the method returns null.
            facultyResponse?.properties?.let {
                // subjectsAdditionalCount is the subject count minus one: three subjects give 2,
                // and no subjects give -1.
                bioSectionData = BioSectionData(
                    educatorName = it.name ?: "",
                    imageUrl = it.photo ?: "",
                    shortBio = it.shortBio ?: "",
                    isSuperEducator = it.isSuperEducator ?: false,
                    fullBioText = it.fullBio ?: "",
                    languagesText = it.lang ?: listOf(""),
                    qualification = it.qualification ?: "",
                    designation = it.designation ?: "",
                    examsCleared = it.examsCleared ?: "",
                    achievements = it.achievement ?: "",
                    subjectsList = it.subjects?.map { subject -> subject.title },
                    subjectsAdditionalCount = (it.subjects?.size ?: 0) - 1,
                    introVideoLink = it.introVideo?.let { introLink ->
                        YoutubeHelper().getVideoId(
                            introLink
                        )
                    },
                    isFollowing = isFollowed,
                    coachingId = it.coaching
                )
            }

            facultyResponse?.marketingProperties?.let {
                bioSectionData = bioSectionData?.copy(
                    similarEducator = it.similarEducator,
                    // At most three marketing pitches are shown
                    marketingPitch = it.pitch?.take(3)
                )
                // Links are assigned after the copy, so they land on the copied object; missing
                // links become an empty Links().
                bioSectionData?.links = it.links ?: Links()
            }

            // This step runs whether or not marketingProperties exists; without it, the review
            // stays null.
            bioSectionData = bioSectionData?.copy(
                aboutthecourseText = facultyResponse?.marketingProperties?.review?.let { review ->
                    EducatorReviews(review)
                },
                promotionalLessonIdCSV = facultyResponse?.promotionalLessonIds?.joinWithoutSpaces()
            )
            bioSectionData
        } catch (e: Exception) {
            null
        }
    }
}
