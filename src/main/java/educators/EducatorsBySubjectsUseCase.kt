/*
 * Looks up the faculties for one goal and subject through the repository and maps each onto an
 * EducatorModel, returning null when the response or its faculty list is null.
 */
package educators

import obredex.educators.repo.AllEducatorRepositoryImpl
import educatormodels.EducatorModel
import educatormodels.EducatorPitch

class EducatorsBySubjectsUseCase(private val allEducatorRepositoryImpl: AllEducatorRepositoryImpl) {

    suspend operator fun invoke(
        goalId: String,
        subjectId: String
    ): List<EducatorModel>? {
        // The repository takes the subject id first and the goal id second, the reverse of this
        // method's parameters.
        val educatorsBySubjects = allEducatorRepositoryImpl.getAllGoalFaculties(subjectId, goalId)
        return educatorsBySubjects?.faculties?.map {
            // A null designation or coaching becomes an empty string, while a null pitch list
            // stays null.
            EducatorModel(
                educatorId = it.facultyId,
                name = it.properties.name,
                photo = it.properties.photo,
                bio = it.properties.shortBio,
                pitch = it.marketingProperties.pitch?.map { pitch ->
                    EducatorPitch(
                        count = pitch.count,
                        heading = pitch.heading
                    )
                },
                subjectIds = it.properties.subjects,
                designation = it.properties.designation ?: "",
                coaching = it.properties.coaching ?: ""
            )
        }
    }
}
