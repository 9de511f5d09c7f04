/*
 * Sends a question report to the server through a Retrofit ReportQuestionApi service, wrapped by
 * BaseRepo.safeApiCall so the caller gets a Flow of NetworkResult. The report's types and value
 * are flattened into strings first, and the current theme is sent as a dark-mode flag.
 */
package questions.report.repo

import api3.ReportQuestionApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.questions.ReportQuestionModel
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkResult
import kotlinx.coroutines.flow.Flow

class QuestionsRepoImpl : BaseRepo() {

    /**
     * Created once for each repo instance, from the Retrofit instance that BaseRepo provides.
     */
    private val service = getRetrofit().create(ReportQuestionApi::class.java)

    /** Reports a question; the types and their values are each joined with "|". */
    suspend fun reportQuestion(reportQuestionModel: ReportQuestionModel): Flow<NetworkResult<BaseResponse<String>>> =
        safeApiCall(1) {
            // A theme preference of 1 is treated as dark mode.
            val reportisDarkMode = AppPrefs.getTheme() == 1
            var typesQue = ""
            var valuesQue = ""
            // The same value is repeated once for each type: types ["a", "b"] with value v give
            // "a|b" and "v|v". An empty types list leaves both strings empty.
            reportQuestionModel.types.forEachIndexed { index, s ->
                typesQue += "$s"
                valuesQue += "${reportQuestionModel.value}"
                if (index != reportQuestionModel.types.lastIndex) {
                    typesQue += "|"
                    valuesQue += "|"
                }
            }
            service.reportQuestion(
                reportQuestionModel.quesId,
                typesQue,
                reportQuestionModel.quesLandCode,
                valuesQue,
                reportQuestionModel.moduleId,
                reportQuestionModel.moduleId,
                reportQuestionModel.moduleType,
                reportisDarkMode
            )
        }
}
