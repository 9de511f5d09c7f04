/*
 * Fetches exam, goal, quiz, MCQ, question-answer and faculty data, and saves or removes saved
 * questions, through five Retrofit service proxies built from the inherited retrofit instance.
 * Each public method is a suspend function that moves the network call onto ioDispatcher with
 * withContext and returns the service's result to the caller. The proxies are the only shared
 * state; they are created once at construction and reused by every call, so callers need only
 * invoke these methods from a coroutine.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.ExamApi
import app.api2.GoalApi
import app.api2.McqApi
import app.api2.QuizApi
import app.api2.SavedQuestionApi
import app.queries.TagsQuery
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.questionAnswersPage.McqPageResponse
import com.dornerio.tbapp.models.questionAnswersPage.MoreRelatedMcqResponse
import com.dornerio.tbapp.models.questionAnswersPage.QuestionAnswersPageResponse
import com.dornerio.tbapp.models.savedQuestions.Entity
import com.dornerio.tbapp.models.savedQuestions.SaveQuestionResponseBody
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaMapResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class QuestionAnswersRepo : BaseRepo() {
    /**
     * Built once per repository instance; later calls reuse the same proxy instead of creating a
     * new one each time.
     */
    private val qnaService = retrofit.create(McqApi::class.java)
    private val quizService = retrofit.create(QuizApi::class.java)
    private val examService = retrofit.create(ExamApi::class.java)
    private val superCommonService = retrofit.create(GoalApi::class.java)
    private val savedQuestionsService = retrofit.create(SavedQuestionApi::class.java)

    suspend fun getFreeTests(
        examId: String
    ): BaseResponse<RecommendedTestExamScreen> = withContext(ioDispatcher) {
        examService.getRecommendedTest(
            examId = examId
        )
    }

    suspend fun getGoalIdForTarget(
        targets: String,
        language: String
    ): NorveRaMapResponse = withContext(ioDispatcher) {
        superCommonService.getNorveRaMap(
            targetIds = targets,
            projection = ""
        )
    }

    /**
     * The !! means a response whose goalProperties is null throws NullPointerException, which
     * propagates out of this suspend call to the caller.
     */
    suspend fun getGoalProperties(goalId: String): GoalProperties = withContext(ioDispatcher) {
        // Only the goal's property fields are requested.
        superCommonService.getGoalPageData(
            goalId = goalId,
            projection = "{\"goal\":{\"properties\":{\"title\":1,\"heading\":1,\"pitchTitle\":1,\"pitch\":{\"count\":1,\"heading\":1,\"icon\":1}}}}"
        ).data.goal.goalProperties!!
    }

    suspend fun getLatestQuizzes(
        targets: String,
        language: String
    ): QuizzesResponse = withContext(ioDispatcher) {
        // Targets travel as a query-map entry under the key "targets", and skip 0 with limit 5
        // asks for the first page of at most five quizzes.
        val qmap: MutableMap<String, String> = mutableMapOf()
        qmap["targets"] = targets
        quizService.getDailyQuizzes(
            queryMap = qmap,
            skip = 0,
            limit = 5
        )
    }

    suspend fun getMcqData(mcqId: String): McqPageResponse = withContext(ioDispatcher) {
        qnaService.getMcqData(globalTag = mcqId)
    }

    suspend fun getMoreRelatedMcq(
        mcqId: String
    ): MoreRelatedMcqResponse = withContext(ioDispatcher) {
        // Related MCQs are requested by passing the MCQ id positionally together with the query
        // text from TagsQuery.query().
        qnaService.getRelatedMcqs(
            mcqId,
            TagsQuery.query()
        )
    }

    suspend fun getQuestionAnswersData(
        questionId: String,
        language: String,
    ): QuestionAnswersPageResponse = withContext(ioDispatcher) {
        qnaService.getQuestionAnswers(
            questionId = questionId,
            projection = ""
        )
    }

    suspend fun getTopFaculty(
        target: String,
        language: String,
    ): GoalFacultyResponse = withContext(ioDispatcher) {
        // The target value is sent as the goal id, requesting the "allFaculty" list from offset 0
        // with at most ten entries.
        superCommonService.getGoalFaculty(
            goalId = target,
            type = "allFaculty",
            skip = 0,
            limit = 10
        )
    }

    suspend fun saveQuestion(
        questionId: String,
        id: String,
        title: String,
        language: String
    ) = withContext(ioDispatcher) {
        // The body pairs the question id and language with an Entity of type "Practice" carrying
        // the given id and title, and is sent as a one-element list.
        val body = SaveQuestionResponseBody()
        body.qid = questionId
        body.lang = language
        val entity = Entity()
        entity.id = id
        entity.title = title
        entity.type = "Practice"
        body.entity = entity
        savedQuestionsService.saveQuestions(arrayListOf(body))
    }

    suspend fun unSaveQuestion(
        questionId: String
    ) = withContext(ioDispatcher) {
        // The delete body holds a list of question ids; here it always contains just the one id
        // passed in.
        val postResponseQuestionBody = PostResponseQuestionBody()
        postResponseQuestionBody.qids = arrayListOf(questionId)
        savedQuestionsService.deleteSavedQuestionCall(postResponseQuestionBody)
    }

}
