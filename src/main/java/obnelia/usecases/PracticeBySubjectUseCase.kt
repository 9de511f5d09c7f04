package obnelia.usecases

import obnelia.ObneLiaUIModel
import repository.GoalPracticeListRepo

class PracticeBySubjectUseCase(private val obneLiaListRepoImpl: GoalPracticeListRepo) {

    suspend operator fun invoke(id: String): List<ObneLiaUIModel> {


        val practiceResponse = obneLiaListRepoImpl.getContinueChapter(id)

        // A chapter with a null meta or null count passes this filter (null != 0), and its count
        // then becomes an empty string.
        val practiceList = practiceResponse?.chapters?.filter { model ->
            model.meta?.questionCount!= 0
        }?.map { model ->
            val title = model.properties?.title ?: ""
            ObneLiaUIModel(practiceId = model.id, practiceHeading = title, questionCount = model.meta?.questionCount?.toString() ?: "")
        }

        // A null response or chapter list gives an empty list.
        return practiceList ?: emptyList()
    }
}
