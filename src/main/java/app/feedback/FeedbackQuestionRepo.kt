/*
 * Loads feedback form questions and student responses and posts answers through a Retrofit
 * FeedbackApi, running each call on BaseRepo's IO dispatcher. Forms from the server are turned
 * into FeedBackOptionDataClass items, each pairing a QuestionResponse with its list of FormOption
 * entries. The suspend methods share only the api instance and need no call order.
 */
package app.feedback

import app.api2.FeedbackApi
import com.dornerio.tbapp.models.feedback.FeedBackOptionDataClass
import com.dornerio.tbapp.models.feedback.FormOption
import com.dornerio.tbapp.models.feedback.QuestionResponse
import com.dornerio.tbapp.models.feedback.StudentResponseData
import com.dornerio.tbapp.models.nps.Form
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostQuestionaireFormBody
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackQuestionRepo : BaseRepo() {
    private val api = getRetrofit().create(FeedbackApi::class.java)
    /**
     * A null list gives an empty result; a missing isMandatory becomes true and a missing
     * nextQuestionId becomes an empty string.
     */
    private fun List<Form>?.toFeedbackOptions(): List<FeedBackOptionDataClass> {
        val options = mutableListOf<FeedBackOptionDataClass>()

        this?.forEach {
        val options2= arrayListOf<FormOption>()
        it.options.forEach {
            // Every option is built with false as its first argument.
            options2.add(FormOption(false,it.id,it.text,it.nextQuestionId ?: ""))
        }
        options.add(FeedBackOptionDataClass(
            QuestionResponse(it.id,it.title,it.isMandatory?:true,it.isMultiSelection),options2
        ))
    }
        return options
}
    suspend fun getFeedbackQuestion(source: String): List<FeedBackOptionDataClass> =
        withContext(ioDispatcher) {
            // If data or forms is null, the extension returns an empty list instead of failing.
            api.getFeedbackFormPreferences(source).data?.forms.toFeedbackOptions()
        }

    suspend fun getStudentResponse(qId: String, source: String): BaseResponse<ArrayList<StudentResponseData>> =
        withContext(ioDispatcher) {
            api.getFeedbacks(qId, source)
        }

    suspend fun postAllQuestionAnswered(source: String): Boolean =
        withContext(ioDispatcher) {

            // A null success is treated as false.
            api.postGoalPreferences(source).success ==true

        }

    suspend fun postStudentResponse(postResponseBody: List<String>, source: String) {

        // The post runs on the IO dispatcher and any failure reaches the caller
        withContext(ioDispatcher) {
            // Any List type is copied into an ArrayList for the request body.
            val body = PostQuestionaireFormBody(source, java.util.ArrayList(postResponseBody))
                api.postFeedbackEntity(body)


        }
    }





}
