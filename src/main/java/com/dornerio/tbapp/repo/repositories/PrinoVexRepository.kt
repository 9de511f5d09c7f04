package com.dornerio.tbapp.repo.repositories

import app.api2.MasterclassApi3
import app.goal.state.AppPrefs
import app.util.AppContextHolder
import app.util.CallbackHandler
import app.util.ValueCallback2
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.liveClassPolling.LiveClassQuestionsResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError
import com.dornerio.tbapp.models.liveClassPolling.errors.FirebaseListenerError
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.BaseRepo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import util.FireBaseUtil
import java.io.File

/**
 * Live class polls (prinoVex) of a class module. For a downloaded video, the module's poll
 * questions are fetched and kept as JSON in the app's files, one file per module.
 *
 * In a live class the entity's Realtime Database node ({entityId}/info, as for the leaderboard)
 * carries the published question (pq: id and duration), the promotion switch (promo) and the
 * leaderboard switch (lb); the question itself is taken from the module's questions (fetched once).
 */
class PrinoVexRepository : BaseRepo() {

    internal val api = getRetrofit().create(MasterclassApi3::class.java)

    /** Fetches the poll questions of [moduleId] ([allQuestions] is sent as "ques") and saves them. */
    suspend fun saveLivePollingQuestion(
        moduleId: String,
        allQuestions: Boolean,
        parentId: String?,
        parentType: String?,
        lessonId: String?
    ) = withContext(ioDispatcher) {
        val response = api.getLiveClassQuestions(
            moduleId,
            allQuestions.toString(),
            parentId.orEmpty(),
            parentType.orEmpty(),
            lessonId.orEmpty()
        )
        val file = File(File(AppContextHolder.application.filesDir, POLLS_DIR), "$moduleId.json")
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(response))
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val listeners = ArrayList<Pair<DatabaseReference, ValueEventListener>>()
    private var questions: List<Que> = emptyList()
    private val submittedAnswers = HashMap<String, SubmittedAnswer>()
    private var lastPublishedQuestionId: String? = null
    private var pollingMethod = METHOD_FIREBASE
    private var pollManual = false
    /** Funnel stages of the class being listened to (PrinoVexFunnelForwarder hands them on). */
    private var funnelCallback: ValueCallback2<PrinoVexFunnelAttributes>? = null

    fun funnelCallback(): ValueCallback2<PrinoVexFunnelAttributes>? = funnelCallback

    /** Questions of the class being listened to (the error handlers report to its onError). */
    private var queCallback: CallbackHandler<Que>? = null

    fun getQueCallback(): CallbackHandler<Que>? = queCallback

    private var promotionJob: Job? = null

    /**
     * Hands the promotion switch [promotion] to [callback] on the main thread after [waitSeconds]
     * seconds (the node's wt); a newer switch replaces one still waiting.
     */
    fun handlePromotion(promotion: MasterclassPromotion, waitSeconds: Int, callback: (MasterclassPromotion?) -> Unit) {
        promotionJob?.cancel()
        promotionJob = scope.launch {
            delay(waitSeconds * 1000L)
            withContext(Dispatchers.Main) { callback(promotion) }
        }
    }

    /**
     * Loads the questions of the live class [entityId] (the module's questions become the ones
     * published questions are looked up in); a failure goes to [onError] and gives null.
     */
    suspend fun fetchQuestions(
        entityId: String,
        ques: String?,
        quid: String?,
        parentId: String,
        parentType: String,
        lessonId: String,
        onError: (APIError) -> Unit
    ): List<Que>? = withContext(ioDispatcher) {
        try {
            api.getLiveClassQuestions(entityId, ques ?: true.toString(), parentId, parentType, lessonId)
                .data.orEmpty().also { questions = it }
        } catch (e: Exception) {
            onError(APIError(e.message.toString(), quid.orEmpty(), ""))
            null
        }
    }

    /** The class's answers to the question [quid] of [entityId]; null when the call fails. */
    suspend fun fetchSummary(
        lessonId: String?,
        entityId: String,
        quid: String?,
        parentId: String?,
        parentType: String?
    ): EntityQuestionSummaryResponse? = withContext(ioDispatcher) {
        try {
            api.getQuestionSummary(entityId, quid.orEmpty(), parentId.orEmpty(), parentType.orEmpty(), lessonId.orEmpty())
        } catch (e: Exception) {
            null
        }
    }

    private fun entityInfoRef(entityId: String) =
        FireBaseUtil.getFirebaseDatabase().reference.child(entityId).child("info")

    private fun listen(ref: DatabaseReference, onData: (DataSnapshot) -> Unit, onCancel: (DatabaseError) -> Unit) {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onData(snapshot)
            override fun onCancelled(error: DatabaseError) = onCancel(error)
        }
        ref.addValueEventListener(listener)
        listeners.add(ref to listener)
    }

    private fun questionsFile(moduleId: String) =
        File(File(AppContextHolder.application.filesDir, POLLS_DIR), "$moduleId.json")

    /**
     * Listens for the questions the teacher publishes in the live class [entityId]: each new one is
     * looked up in the module's questions, given the published duration and handed to [callback]
     * (an unknown question goes to its onError as an APIError). Promotion switches go to
     * [onPromotion], funnel stages to [funnel].
     */
    fun listenForQuestions(
        entityId: String,
        parentId: String,
        parentType: String,
        lessonId: String,
        callback: CallbackHandler<Que>,
        onPromotion: (MasterclassPromotion?) -> Unit,
        funnel: ValueCallback2<PrinoVexFunnelAttributes>
    ) {
        funnelCallback = funnel
        queCallback = callback
        pollingMethod = METHOD_FIREBASE
        pollManual = false
        listen(entityInfoRef(entityId).child("pq"), { snapshot ->
            val published = snapshot.getValue(PublishedQuestion::class.java) ?: return@listen
            if (published.questionId.isEmpty() || published.questionId == lastPublishedQuestionId) return@listen
            lastPublishedQuestionId = published.questionId
            funnel.onResult(
                PrinoVexFunnelAttributes(
                    entityId = entityId,
                    questionId = published.questionId,
                    lessonId = lessonId,
                    stage = "poll_firebase_triggered"
                )
            )
            scope.launch {
                try {
                    if (questions.none { it.id == published.questionId }) {
                        funnel.onResult(
                            PrinoVexFunnelAttributes(
                                entityId = entityId,
                                questionId = published.questionId,
                                lessonId = lessonId,
                                stage = "question_api_called"
                            )
                        )
                        questions = api.getLiveClassQuestions(entityId, true.toString(), parentId, parentType, lessonId)
                            .data.orEmpty()
                    }
                    val question = questions.firstOrNull { it.id == published.questionId }
                    if (question != null) {
                        callback.onSuccess(question.copy(duration = published.duration.toLong()))
                    } else {
                        callback.onError(APIError("question not found", published.questionId, ""))
                    }
                } catch (e: Exception) {
                    callback.onError(APIError(e.message.toString(), published.questionId, ""))
                }
            }
        }, { error ->
            callback.onError(FirebaseListenerError(error.message, lastPublishedQuestionId))
        })
        listen(entityInfoRef(entityId).child("promo"), { snapshot ->
            onPromotion(snapshot.getValue(MasterclassPromotion::class.java))
        }, { onPromotion(null) })
    }

    /** Listens for the leaderboard switch of the live class [entityId]. */
    fun listenForLeaderboard(entityId: String, callback: CallbackHandler<LB>) {
        listen(entityInfoRef(entityId).child("lb"), { snapshot ->
            snapshot.getValue(LB::class.java)?.let { callback.onSuccess(it) }
        }, { error -> callback.onError(FirebaseListenerError(error.message)) })
    }

    fun removeListeners() {
        listeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        listeners.clear()
    }

    /** Forgets the last published question and this class's answers, so the next poll starts afresh. */
    fun clearPollState() {
        lastPublishedQuestionId = null
        submittedAnswers.clear()
    }

    /** Loads the module's questions that [saveLivePollingQuestion] kept (a recorded class). */
    suspend fun fetchQuestionsFromDb(entityId: String) = withContext(ioDispatcher) {
        val file = questionsFile(entityId)
        if (file.exists()) {
            questions = Gson().fromJson(file.readText(), LiveClassQuestionsResponse::class.java)?.data.orEmpty()
        }
        pollingMethod = METHOD_OFFLINE
    }

    /** A question of the loaded module by its id. */
    fun getQuestion(questionId: Long?): Que? =
        questionId?.let { id -> questions.firstOrNull { it.id == id.toString() } }

    suspend fun getCourseModule(
        entityId: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ): CourseModuleResponse = withContext(ioDispatcher) {
        api.getVideo(entityId, parentId, parentType, lessonId)
    }

    /**
     * Submits [answer] to [question]; true when the server took it. An answer that could not be
     * sent is kept in the database (class = [parentId]) for SyncLivePollingSubmittedAnswersWorker.
     */
    suspend fun submitAnswer(
        question: Que,
        answer: SubmittedAnswer?,
        parentId: String,
        parentType: String,
        lessonId: String,
        entityId: String?
    ): Boolean? = withContext(ioDispatcher) {
        val quid = question.id
        if (answer == null || quid == null || entityId == null) return@withContext false
        submittedAnswers[quid] = answer
        try {
            api.submitAnswer(
                entityId,
                quid,
                SubmitAnswerRequest(
                    answer.markedOption,
                    answer.time,
                    answer.multiMarkedOptions,
                    AppPrefs.getAndroidId(),
                    AppPrefs.getToken()
                ),
                parentId,
                parentType,
                lessonId
            )
            true
        } catch (e: Exception) {
            AppDatabase.instance?.quizDao?.saveSubmittedQuestions(
                SubmittedPrinoVexQuestions(entityId, quid, parentId, answer)
            )
            false
        }
    }

    /**
     * Sends the answers of [moduleId] kept in the database and drops each one the server took;
     * true when none is left unsent.
     */
    suspend fun syncSubmittedAnswers(
        moduleId: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ): Boolean = withContext(ioDispatcher) {
        val dao = AppDatabase.instance?.quizDao ?: return@withContext false
        var allSent = true
        for (saved in dao.getSubmittedQuestions(moduleId)) {
            val answer = saved.submittedAnswer
            try {
                api.submitAnswer(
                    moduleId,
                    saved.quid,
                    SubmitAnswerRequest(
                        answer.markedOption,
                        answer.time,
                        answer.multiMarkedOptions,
                        AppPrefs.getAndroidId(),
                        AppPrefs.getToken()
                    ),
                    parentId.ifEmpty { saved.classId },
                    parentType,
                    lessonId
                )
                dao.deleteSubmittedQuestion(saved.quid)
            } catch (e: Exception) {
                allSent = false
            }
        }
        allSent
    }

    /** How many questions of this class the student answered. */
    fun getAnswerCount(): Int = submittedAnswers.size

    /** The class's answers to [questionId]; funnel stages go to [funnel]. */
    suspend fun getQuestionSummary(
        questionId: String,
        parentId: String,
        parentType: String,
        lessonId: String,
        entityId: String?,
        question: Que,
        funnel: ValueCallback2<PrinoVexFunnelAttributes>
    ): PrinoVexSummary? = withContext(ioDispatcher) {
        funnel.onResult(
            PrinoVexFunnelAttributes(
                entityId = entityId ?: "NA",
                questionId = questionId,
                questionType = question.type ?: "NA",
                lessonId = lessonId,
                stage = "poll_summary_api_called"
            )
        )
        api.getQuestionSummary(entityId.orEmpty(), questionId, parentId, parentType, lessonId).data
    }

    /** The options of a single-answer question with the student's submitted answer ticked. */
    fun getMcqSummaryOptions(questionId: String, summary: PrinoVexSummary, isLive: Boolean): List<Option>? {
        val answer = submittedAnswers[questionId]
        return questions.firstOrNull { it.id == questionId }?.en?.options?.map {
            it.copy(questionType = summary.qType, isChecked = answer != null && it.prompt == answer.markedOption)
        }
    }

    /** The options of a multi-answer question with the student's submitted answers ticked. */
    fun getMamcqSummaryOptions(questionId: String, summary: PrinoVexSummary, isLive: Boolean): List<Option>? {
        val answer = submittedAnswers[questionId]
        return questions.firstOrNull { it.id == questionId }?.en?.options?.map {
            it.copy(questionType = summary.qType, isChecked = answer?.multiMarkedOptions?.contains(it.prompt) == true)
        }
    }

    /** Seconds a poll's summary stays on screen. */
    fun getSummaryDelay(): Long = SUMMARY_DELAY_SECONDS

    fun isPollManual(): Boolean = pollManual

    fun getPollingMethod(): String = pollingMethod

    /**
     * Tells the server that the student was shown (or missed) the question of [request]; funnel
     * stages go to [onFunnel], a failure to [onError] as an APIError.
     */
    fun postMissedQuestion(
        request: MissedQuestionRequest,
        onFunnel: (PrinoVexFunnelAttributes) -> Unit,
        onError: (Any) -> Unit
    ) {
        pollManual = request.pollingMethod == METHOD_MANUAL
        pollingMethod = request.pollingMethod
        val quid = request.questionId ?: request.publishedQuestion?.questionId ?: return
        scope.launch {
            try {
                api.markQuestionRendered(
                    request.entityId,
                    quid,
                    request.parentId.orEmpty(),
                    request.parentType.orEmpty(),
                    request.lessonId.orEmpty(),
                    pollManual,
                    request.pollingMethod
                )
                onFunnel(
                    PrinoVexFunnelAttributes(
                        entityId = request.entityId,
                        questionId = quid,
                        lessonId = request.lessonId.orEmpty(),
                        pollStatus = request.pollingStatus.orEmpty(),
                        stage = "poll_ui_rendered"
                    )
                )
            } catch (e: Exception) {
                onError(APIError(e.message.toString(), quid, ""))
            }
        }
    }

    /** Why the student has no answer for the class's current question. */
    suspend fun getMissedQuestion(request: MissedQuestionRequest): BaseResponse<MissedQuestionData>? =
        withContext(ioDispatcher) { api.getCurrentQuestion(request.entityId) }

    fun getUserName(): String = AppPrefs.getUserName()

    /** The device id and the session token an answer is sent with (as submitAnswer sends them). */
    fun getDeviceId(): String = AppPrefs.getAndroidId()

    fun getAuthToken(): String = AppPrefs.getToken()

    fun getUserDetails(): Student = AppPrefs.getUserDetails()

    private companion object {
        const val POLLS_DIR = "live_polling"
        const val METHOD_FIREBASE = "firebase"
        const val METHOD_OFFLINE = "offline"
        const val METHOD_MANUAL = "manual"
        const val SUMMARY_DELAY_SECONDS = 10L
    }
}
