/*
 * Fetches a CytaNo practice's info, questions, earlier responses and, for class modules, schedule
 * progress over Retrofit, then derives each question's state, the stats, the starting and continue
 * questions and the language counts into one CytaNoResponses object. It also submits answers,
 * completion status, resets, summaries and syncs. getCytaNo drives the read path: the info request
 * runs first because its question count sets the page size of the question request, then the other
 * requests run in parallel on the IO scheduler, and buildCytaNoResponses mutates the combined
 * object in a fixed order. The bundle's isFromMasterclass and isTechGenerated flags choose which
 * endpoints are called. RxJava Single methods and coroutine methods on ioDispatcher sit side by
 * side, and the suspend reset, summary and sync paths turn a null moduleId or any exception into
 * null or false.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import app.api2.CytaNoApi
import app.api2.LessonApi
import app.api2.SavedQuestionApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.cytaNoInfo.CytaNoInfoResponse
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.course.product.ProductFlagDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestion
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.course.CourseModuleDetailsData.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.ClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class CytaNoRepo : BaseRepo() {
    /**
     * Retrofit service for the practice info, question, response, submission, completion, reset,
     * summary and sync requests below.
     */
    private val cytaNoService = retrofit.create(CytaNoApi::class.java)
    /**
     * SavedQuestionApi instance used for the bookmark lookup in getSavedQuestionsResponse and
     * handed out by savedQuestionApi().
     */
    private val moduleService = retrofit.create(SavedQuestionApi::class.java)
    /**
     * notifyLessonEntityCompletion delegates to this repository.
     */
    private val basePlayRepository = IxbeVexModulesRepository()

    /**
     * getEntityDetails delegates to this repository.
     */
    private val resourcePlayRepository = ProductsRepo()

    private val testseriesRepo = TestSeriesRepo()
    /**
     * Internal, so code in the same module can call lesson endpoints through this repo's service;
     * getNextModuleForNonCourseLesson uses it here.
     */
    internal val lessonApi = retrofit.create(LessonApi::class.java)
    /**
     * Filled by addPracticeLanguages on each build and returned as the same mutable instance by
     * getLanguages2; nothing in this class clears it, so entries from earlier builds stay in it.
     */
    private val languages: MutableList<Lang> = ArrayList()

    /**
     * Sent as the third argument of getSavedQuestionsByIds, together with the comma-joined
     * question ids.
     */
    private fun getSavedQuestionsJson(): String = "{\"savedQuestions\": {\"qid\": 1}}"

    // Joins the items with commas, without a trailing comma
    private fun joinWithComma(list: List<String>): String =
        if (!list.isEmpty()) {
            // Example: [q1, q2] builds "q1,q2," and the substring drops the last character to give
            // "q1,q2"; an empty list returns "" without building anything.
            val chapterString = StringBuilder()
            for (item in list) {
                chapterString.append("$item,")
            }
            chapterString.substring(0, chapterString.length - 1)
        } else {
            ""
        }

    /** The question ids as one comma-joined query value, as the saved-question requests take them. */
    internal fun savedQuestionIds(questionIds: List<String>): String = joinWithComma(questionIds)

    /** The student's preferred quiz language, as stored by getStudentPreferrefLanguage. */
    internal fun languageCode(): String? = AppPrefs.getPreferredQuizLang()

    /** The saved-question service this repo marks bookmarks with. */
    internal fun savedQuestionApi(): SavedQuestionApi = moduleService

    /**
     * Returns the data part of the flags response, or null when the response carries none.
     */
    suspend fun getProductFlags(entityId: String): ProductFlagDetails? =
        cytaNoService.getProductFlags(entityId).data

    suspend fun getStudentDetails(): EventGsonStudent = cytaNoService.getAsyncStudent()

    /**
     * Loads the student profile and stores its preferredQuizLang in AppPrefs, where languageCode()
     * reads it. The async is awaited at once, so the save always follows the fetch, and an
     * exception from the fetch propagates with nothing saved.
     */
    suspend fun getStudentPreferrefLanguage() {
        withContext(ioDispatcher) {
            val student = async {
                getStudentDetails()
            }.await()
            savePreferredQuizLang(student)
        }
    }

    private fun savePreferredQuizLang(student: EventGsonStudent) {
        AppPrefs.setPreferredQuizLang(student.data.preferredQuizLang)
    }

    /**
     * Only posts the chosen language and returns the server body; AppPrefs is not written here, so
     * languageCode() keeps the stored value until it is written again, for example by
     * getStudentPreferrefLanguage.
     */
    suspend fun postQuizPreferredLanguage(language: String): PostResponseBody = withContext(ioDispatcher) {
        async {
            cytaNoService.setPreferredQuizLanguage(language)
        }.await()
    }

    /**
     * Fetches the next activity for the given class, entity and purchase, and wraps it with
     * placeholder course data in a CourseModuleResponse; a network exception propagates to the
     * caller.
     */
    suspend fun getNextModuleForNonCourseLesson(
        classId: String,
        entityId: String,
        coursePurchaseId: String,
        currentActivityId: String
    ): CourseModuleResponse {
        return withContext(ioDispatcher) {
            val nextLessonDetails = async {
                lessonApi.getNextModuleDetails(entityId, coursePurchaseId, classId, currentActivityId)
            }.await()

            buildNextModuleResponse(nextLessonDetails)
        }
    }

    /**
     * Only the activity, draroTo and curTime come from the server. curTime fills both moduleId and
     * the entity id (buildEntity's entityId), and course stays null. The next activity object is
     * changed in place with isSameLesson = true before it is wrapped.
     */
    private fun buildNextModuleResponse(nextLessonDetails: OnGetNextModuleDetails): CourseModuleResponse {
        val nextActivity = nextLessonDetails.data.activity.nextActivity
        val draroTo = nextLessonDetails.data.activity.draroTo
        val curTime = nextLessonDetails.curTime
        nextActivity.isSameLesson = true

        return CourseModuleResponse(
            curTime = curTime,
            data = CourseModuleDetailsData(
                activity = nextActivity,
                course = null,
                entity = buildEntity(
                    curTime,
                    draroTo
                ),
                basicClassInfo = createBasicClassInfo(),
                classInfo = createClassInfo(),
                moduleId = curTime,
                coursePurchase = createCoursesResponseData()
            )
        )
    }

    private fun createCoursesResponseData(): CoursesResponseData = CoursesResponseData()

    /**
     * Eleven positional placeholder arguments, all null except two empty strings; their order must
     * match the ClassInfo constructor.
     */
    private fun createClassInfo(): ClassInfo = ClassInfo(
        null, null, null, null, null, "", null, null, null, "", null
    )

    private fun createBasicClassInfo(): BasicClassInfo = BasicClassInfo(cost = 0)

    /**
     * Entity is built purely by position. Besides draroTo, the helper-built objects, the "Lesson"
     * and "draft" literals and entityId as the last argument, each value is an empty string, zero,
     * false or null. Inserting or reordering a parameter in the Entity constructor would silently
     * shift these values.
     */
    private fun buildEntity(entityId: String, draroTo: DraroTo) = Entity(
        false, true, "", draroTo, null, createDefaultLearningType(), createAspectRatio(), "Lesson", "", "", "",
        null, 0L, 0, "", "", false, "", 0, "", 0, null, null, null, false, false, 0, 0, false, "", "", "draft",
        createDefaultDrmInfo(), "", false, "", false, null, null, null, null, false, false, false, false, false,
        null, null, null, null, entityId
    )

    private fun createDefaultDrmInfo(): DrmInfo = DrmInfo("", "")

    private fun createDefaultLearningType(): LearningType = LearningType(
        "", ""
    )

    private fun createAspectRatio(): AspectRatio = AspectRatio(0, 0)

    suspend fun notifyLessonEntityCompletion(
        currentModuleId: String,
        classId: String,
        completedActivityId: String,
        completedActivityStatus: String,
        nextActivityId: String
    ): ModuleUpdate {
        // Passes classId before currentModuleId, the reverse of this method's own parameter order,
        // so the two must be kept in step with the delegate's signature.
        return basePlayRepository.notifyLessonEntityCompletion(
            classId,
            currentModuleId,
            completedActivityId,
            completedActivityStatus,
            nextActivityId
        )
    }

    suspend fun getEntityDetails(
        entityId: String,
        classId: String,
        coursePurchaseId: String,
        learningLessonId: String
    ): CourseModuleResponse {
        // Passes classId before entityId, the reverse of this method's own parameter order.
        return resourcePlayRepository.getEntityDetails(
            classId,
            entityId,
            coursePurchaseId,
            learningLessonId
        )
    }

    /**
     * Resets the practice's attempt data and returns the server response, or null when moduleId is
     * null or the request throws.
     */
    suspend fun clearPracticeData(bundle: CytaNoNewBundle) =
        withContext(ioDispatcher) {
            val practiceResetUserData = async {
                deletePracticeData(bundle)
            }.await()
            practiceResetUserData.identityReattempt()
        }

    /**
     * Returns the receiver unchanged, so the reset result reaches the caller as it came.
     */
    private fun PracticeReattemptResponse?.identityReattempt() = this

    /**
     * The elvis return inside the argument list leaves the function with null before any request
     * is made when moduleId is null. Any exception thrown by the call is also turned into null.
     */
    private suspend fun deletePracticeData(bundle: CytaNoNewBundle): PracticeReattemptResponse? {
        return try {
            cytaNoService.reattemptPractice(
                bundle.moduleId ?: return null,
                bundle.parentId,
                bundle.parentType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The info request runs first, and its quesCount becomes the limit of the question request.
     * The map function waits with blockingGet for the zipped data requests on the thread that
     * delivered the info. An error in either stage fails the returned Single.
     */
    fun getCytaNo(
        cytaNoBundle: CytaNoBundle,
        lessonId: String
    ): Single<CytaNoResponses> {
        val practiceInfoResponse = fetchCytaNoInfo(cytaNoBundle, lessonId)

        return practiceInfoResponse.map { cytaNoInfo ->
            fetchCytaNoData(cytaNoBundle, cytaNoInfo, lessonId).blockingGet()
        }
    }

    private fun fetchCytaNoData(
        cytaNoBundle: CytaNoBundle,
        practiceInfoResponse: CytaNoInfoResponse,
        lessonId: String
    ): Single<CytaNoResponses> =
        if (!cytaNoBundle.isFromMasterclass && !cytaNoBundle.isTechGenerated) {
            // Each source subscribes on the IO scheduler, so the requests run in parallel; zip
            // emits once all of them succeed and fails as soon as any one fails.
            Single.zip(
                fetchQuestions(cytaNoBundle, practiceInfoResponse)
                    ?.subscribeOn(Schedulers.io()),
                fetchResponses(cytaNoBundle, lessonId)
                    .subscribeOn(Schedulers.io()),
                fetchClassProgress(cytaNoBundle)
                    .subscribeOn(Schedulers.io())
            ) { questions: CytaNoQuestionsResponse,
                responses: CytaNoQuestionsResponses,
                classProgress: SelvoLiaScheduleProgressResponse ->
                val cytaNoResponses = CytaNoResponses()

                cytaNoResponses.practiceInfoResponse = practiceInfoResponse
                cytaNoResponses.questionsResponse = questions
                cytaNoResponses.questionsResponses = responses
                cytaNoResponses.classProgress = classProgress
                cytaNoResponses.cytaNoBundle = cytaNoBundle

                // The questionsResponses and questionsStats-dependent steps in
                // buildCytaNoResponses read the fields set just above, so all of them must
                // be assigned before this call.
                buildCytaNoResponses(cytaNoResponses)
            }
        } else {
            Single.zip(
                fetchQuestions(cytaNoBundle, practiceInfoResponse)
                    ?.subscribeOn(Schedulers.io()),
                fetchResponses(cytaNoBundle, lessonId)
                    .subscribeOn(Schedulers.io())
            ) { questions: CytaNoQuestionsResponse,
                responses: CytaNoQuestionsResponses ->
                val cytaNoResponses = CytaNoResponses()

                cytaNoResponses.practiceInfoResponse = practiceInfoResponse
                cytaNoResponses.questionsResponse = questions
                cytaNoResponses.questionsResponses = responses
                cytaNoResponses.cytaNoBundle = cytaNoBundle
                // With classProgress null, assignModule leaves module null for masterclass and
                // tech-generated practices.
                cytaNoResponses.classProgress = null

                buildCytaNoResponses(cytaNoResponses)
            }
        }

    /**
     * The masterclass check comes before the tech-generated one, so a bundle with both flags set
     * uses the masterclass endpoint here. In fetchCytaNoInfo, the tech-generated check
     * comes first.
     */
    private fun fetchResponses(
        bundle: CytaNoBundle,
        lessonId: String
    ): Single<CytaNoQuestionsResponses> {
        val classId = bundle.classId
        val moduleId = bundle.moduleId

        return when {
            // For this endpoint the bundle's moduleId is passed as the classId argument, together
            // with the lessonId of the call.
            bundle.isFromMasterclass -> cytaNoService.getClassPracticeResponses(
                classId = moduleId,
                parentId = bundle.parentId,
                parentType = bundle.parentType,
                lessonId = lessonId
            )
            // Tech-generated practices look up responses by module id and parent only, without a
            // lesson or class.
            bundle.isTechGenerated -> cytaNoService.getPracticeResponses(
                (moduleId), bundle.parentId, bundle.parentType
            )
            else -> cytaNoService.getPracticeResponsesByModule(classId, moduleId)
        }
    }

    private fun fetchQuestions(
        bundle: CytaNoBundle,
        info: CytaNoInfoResponse
    ): Single<CytaNoQuestionsResponse>? {
        // A skip of 0 with a limit equal to the practice's quesCount fetches up to that many
        // questions from the start in one request; the empty projection string is sent as it is.
        val quesCount = info.data.practice.quesCount.toString()
        val skipCount = "0"
        val filter = ""

        // Masterclass and tech-generated practices use the parent-based endpoint with
        // McResponseToQuestionsMapper. Class modules use the class-paged endpoint with
        // QuestionsResponseNumberingMapper. Both paths yield a CytaNoQuestionsResponse.
        return if (bundle.isTechGenerated || bundle.isFromMasterclass) {
            cytaNoService.getPracticeQuestions(
                moduleId = bundle.moduleId,
                parentId = bundle.parentId,
                parentType = bundle.parentType,
                skip = skipCount,
                limit = quesCount,
                projection = filter
            ).map(McResponseToQuestionsMapper)
        } else {
            cytaNoService.getPracticeQuestionsPage(
                moduleId = bundle.moduleId,
                classId = bundle.classId,
                skip = skipCount,
                limit = quesCount,
                projection = filter
            ).map(QuestionsResponseNumberingMapper)
        }
    }

    private fun fetchCytaNoInfo(
        cytaNoBundle: CytaNoBundle,
        lessonId: String
    ): Single<CytaNoInfoResponse> =
        when {
            // getPracticeById takes parentType before parentId by position, unlike the
            // named-argument calls below.
            cytaNoBundle.isTechGenerated -> cytaNoService.getPracticeById(
                (cytaNoBundle.moduleId), cytaNoBundle.parentType,
                cytaNoBundle.parentId
            )
            cytaNoBundle.isFromMasterclass -> cytaNoService.getPracticeInfo(
                moduleId = cytaNoBundle.moduleId,
                parentType = cytaNoBundle.parentType,
                parentId = cytaNoBundle.parentId,
                lessonId = lessonId
            )
            else -> cytaNoService.getPracticeInfoByClass(
                moduleId = cytaNoBundle.moduleId,
                classId = cytaNoBundle.classId,
                lessonId = lessonId
            )
        }

    private fun fetchClassProgress(
        cytaNoBundle: CytaNoBundle
    ): Single<SelvoLiaScheduleProgressResponse> {
        cytaNoBundle.moduleId

        // A new ProgressRepository is created on each call, and a null classId is sent as an empty
        // string.
        return ProgressRepository().getClassScheduleProgress(
            cytaNoBundle.classId.orEmpty()
        )
    }

    /**
     * Rebuilds filteredQuestionsResponse from scratch on the Success data, which must be a
     * CytaNoResponses or the cast throws. Any other result, or null, yields null. An empty filter
     * leaves the list empty with filterCount 0.
     */
    fun filterResponses(
        filter: HashMap<CytaNoQuestionState, FilterData>,
        resource: RequestResult<Any>?
    ): CytaNoResponses? =
        if (resource is RequestResult.Success) {
            val responses = resource.data as CytaNoResponses
            responses.filterCount = filter.size
            responses.filteredQuestionsResponse.clear()

            if (responses.filterCount > 0) {
                val questions = responses.questionsResponse.cytaNoQuestions

                for (question in questions) {
                    when (val questionState = question.cytaNoQuestionState) {
                        // UNSEEN, SKIPPED and SEEN questions are governed by the UNSEEN key alone.
                        // Selecting UNSEEN therefore also brings in skipped and seen questions,
                        // while SKIPPED or SEEN keys have no effect on them.
                        CytaNoQuestionState.UNSEEN,
                        CytaNoQuestionState.SKIPPED,
                        CytaNoQuestionState.SEEN ->
                            if (filter.containsKey(CytaNoQuestionState.UNSEEN))
                                responses.filteredQuestionsResponse.add(question)
                            else
                                responses.filteredQuestionsResponse.remove(question)
                        else ->
                            if (filter.containsKey(questionState)) {
                                if (!responses.filteredQuestionsResponse.contains(question))
                                    responses.filteredQuestionsResponse.add(question)
                            } else {
                                responses.filteredQuestionsResponse.remove(question)
                            }
                    }
                    // The SAVED key adds bookmarked questions on top of the state match, without
                    // duplicates. Example: the filter {CORRECT, SAVED} keeps every correct
                    // question plus a wrong but bookmarked one, and drops a wrong question that is
                    // not bookmarked.
                    if (filter.containsKey(CytaNoQuestionState.SAVED))
                        if (question.isBookmarked) {
                            if (!responses.filteredQuestionsResponse.contains(question)) {
                                responses.filteredQuestionsResponse.add(question)
                            }
                        }
                }
            }
            responses
        } else null

    /**
     * Collects the ids of all loaded questions and fetches which of them are saved. It then sets
     * isBookmarked on the matching questions of the same object, which is also returned.
     */
    suspend fun getSavedQuestionsResponse(responses: CytaNoResponses): CytaNoResponses {
        val qids = ArrayList<String>()
        for (question in responses.questionsResponse.cytaNoQuestions) {
            qids.add(question.id)
        }
        return withContext(ioDispatcher) {
            val savedQuestions = async {
                // The first argument is passed as null, and all ids go as one comma-joined string.
                moduleService.getSavedQuestionsByIds(null, joinWithComma(qids), getSavedQuestionsJson())
            }.await()

            markBookmarkedQuestions(savedQuestions, responses)
        }
    }

    /**
     * Only ever sets isBookmarked to true, so a question already marked stays marked. Example:
     * saved qids [q1, q3] over questions q1, q2, q3 mark q1 and q3 and leave q2 as it was; entries
     * with a null qid are ignored.
     */
    private fun markBookmarkedQuestions(
        response: SavedQuestion,
        responses: CytaNoResponses
    ): CytaNoResponses {
        val bookmarkQids = ArrayList<String>()
        val savedQuestions = response.data?.savedQuestions
        if (savedQuestions != null) {
            for (savedQuestionListData in savedQuestions) {
                savedQuestionListData.qid?.let { bookmarkQids.add(it) }
            }
        }
        for (question in responses.questionsResponse.cytaNoQuestions) {
            if (bookmarkQids.contains(question.id)) {
                question.isBookmarked = true
            }
        }
        return responses
    }

    /**
     * mapResponses runs first: it attaches responses and fills questionsHashMap, which
     * assignContinueQuestion and assignStartingQuestion look up. The two attempted checks are
     * passed questionsStats, so they must run after computeQuestionStats.
     */
    private fun buildCytaNoResponses(cytaNoResponses: CytaNoResponses): CytaNoResponses {
        // One CytaNoQuestionUtil instance is shared by the stats step and both attempted checks.
        val subjectUtil = CytaNoQuestionUtil()
        mapResponses(cytaNoResponses)
        computeQuestionStats(
            responses = cytaNoResponses,
            subjectUtil = subjectUtil
        )
        assignContinueQuestion(cytaNoResponses)
        assignStartingQuestion(cytaNoResponses)
        assignModule(cytaNoResponses)
        assignPracticeAttempted(
            responses = cytaNoResponses,
            subjectUtil = subjectUtil
        )
        assignPracticeAttemptedInLesson(
            responses = cytaNoResponses,
            subjectUtil = subjectUtil
        )
        countLanguageQuestions(cytaNoResponses)
        addPracticeLanguages(cytaNoResponses)
        return cytaNoResponses
    }

    /**
     * Indexes the server responses by qid, so a repeated qid keeps the last one. It then attaches
     * each response to its question and registers every question in questionsHashMap by id. With
     * no responses, nothing is attached and the map is left as it was; the starting and continue
     * lookups check the same emptiness and return null in that case.
     */
    private fun mapResponses(response: CytaNoResponses) {
        val questions = response.questionsResponse
        val mappedResponses = HashMap<String, Response>()
        val responses = response.questionsResponses.data.responses
        val hmap = response.questionsHashMap
        if (responses != null && !responses.isEmpty()) {
            for (r in responses) {
                mappedResponses.put(r.qid, r)
            }
            for (question in questions.cytaNoQuestions) {
                attachResponse(question, mappedResponses)
                hmap[question.id] = question
            }
        }
    }

    private fun attachResponse(
        question: CytaNoQuestion,
        mappedResponses: HashMap<String, Response>
    ) {
        // A question without a submitted response keeps whatever response it already had.
        val response = mappedResponses[question.id]
        if (response != null) {
            question.response = response
        }
    }

    /**
     * Tallies each question into one stats bucket by the state CytaNoQuestionUtil computes, always
     * for "en" rather than the student's preferred language, and stores the result in
     * questionsStats.
     */
    private fun computeQuestionStats(
        responses: CytaNoResponses,
        subjectUtil: CytaNoQuestionUtil
    ) {
        val questions = responses.questionsResponse
        val stats = CytaNoQuestionsStats()

        for (question in questions.cytaNoQuestions) {
            countQuestionState(question, selectedLanguage = "en", stats, subjectUtil)
        }

        responses.questionsStats = stats
    }

    private fun countQuestionState(
        question: CytaNoQuestion,
        selectedLanguage: String,
        stats: CytaNoQuestionsStats,
        subjectUtil: CytaNoQuestionUtil
    ) {
        // States other than the six listed are counted in no bucket.
        when (subjectUtil.getQuestionState(question, selectedLanguage)) {
            CytaNoQuestionState.SEEN -> stats.addSeenQuestion(question)
            CytaNoQuestionState.CORRECT -> stats.addCorrectQuestion(question)
            CytaNoQuestionState.PARTIAL -> stats.addPartialCorrectQuestion(question)
            CytaNoQuestionState.WRONG -> stats.addWrongQuestion(question)
            CytaNoQuestionState.SKIPPED -> stats.addSkippedQuestion(question)
            CytaNoQuestionState.UNSEEN -> stats.addUnSeenQuestion(question)
            else -> {
            }
        }
    }

    private fun assignPracticeAttempted(
        responses: CytaNoResponses,
        subjectUtil: CytaNoQuestionUtil
    ) {
        val attempted = subjectUtil.isPracticeAttempted(
            responses,
            responses.questionsStats
        )

        // Only a true result is written; false leaves isPracticeAttempted as it was.
        if (attempted) {
            responses.isPracticeAttempted = attempted
        }
    }

    private fun assignPracticeAttemptedInLesson(
        responses: CytaNoResponses,
        subjectUtil: CytaNoQuestionUtil
    ) {
        val attemptedInLesson = subjectUtil.isPracticeAttemptedWithoutSkipped(
            responses,
            responses.questionsStats
        )

        // Same pattern for the check that leaves out skipped questions: false leaves the flag
        // unchanged.
        if (attemptedInLesson) {
            responses.isPracticeAttemptedInLesson = attemptedInLesson
        }
    }

    /**
     * Picks the question of the earliest response by time. Example: responses (q7, time 300) and
     * (q2, time 100) give q2. The result is null when there are no responses or the earliest qid
     * is not among the loaded questions.
     */
    private fun assignStartingQuestion(responses: CytaNoResponses) {
        val firstSubmitted = responses.questionsResponses.data.responses
        val hmap = responses.questionsHashMap
        val startingQuestion = if (firstSubmitted == null || firstSubmitted.isEmpty()) {
            null
        } else {
            hmap[firstSubmitted.sortedBy { it.time }[0].qid]
        }

        responses.startingQuestion = startingQuestion
    }

    /**
     * Wraps each language code of the practice info in a Lang and appends it to the repo-level
     * languages list.
     */
    private fun addPracticeLanguages(responses: CytaNoResponses) {
        val langs = responses.practiceInfoResponse.data.practice.languages
        if (langs != null) {
            for (lang in langs) {
                languages.add(Lang(lang))
            }
        }
    }

    private fun countLanguageQuestions(responses: CytaNoResponses) { // Optimize this
        val languages = listOf(
            "en", "hn", "te", "mr", "bn", "asa", "gu", "kn", "ks", "kok", "ml", "mni", "ne", "or", "pa",
            "sa", "sd", "ta", "ur", "sat", "mai", "brx", "doi", "grt", "lus", "bo", "trp", "kha"
        )
        // Every one of the 28 codes starts at 0, so the null check below always passes and a
        // language with no content still reports 0.
        val count = HashMap<String, Int>()
        for (lang in languages) {
            count[lang] = 0
        }
        // A question counts once for a language when its content value for that code is non-null
        // and non-empty. Example: of three questions, two with hn text give count["hn"] = 2.
        for (question in responses.questionsResponse.cytaNoQuestions) {
            val langHash = buildLanguageContentMap(question)
            for (lang in languages) {
                val value = langHash[lang]?.value
                if (value != null && !TextUtils.isEmpty(value)) {
                    if (count[lang] != null) {
                        count[lang] = count[lang]!! + 1
                    }
                }
            }
        }
        responses.langQuestionCountHashMap = count
    }

    /**
     * Every language field except en is dereferenced with !!; a language the JSON leaves out reads
     * as empty content (the model's default), an explicit null throws NullPointerException here.
     */
    fun buildLanguageContentMap(
        langCode: CytaNoQuestion
    ): HashMap<String, CytaNoQuestionContent> {
        val map = HashMap<String, CytaNoQuestionContent>()

        map["en"] = langCode.en
        map["hn"] = langCode.hn!!
        map["bn"] = langCode.bn!!
        map["mr"] = langCode.mr!!
        map["te"] = langCode.te!!
        map["asa"] = langCode.asa!!
        map["gu"] = langCode.gu!!
        map["kn"] = langCode.kn!!
        map["ks"] = langCode.ks!!
        map["kok"] = langCode.kok!!
        map["ml"] = langCode.ml!!
        map["mni"] = langCode.mni!!
        map["ne"] = langCode.ne!!
        map["or"] = langCode.or!!
        map["pa"] = langCode.pa!!
        map["sd"] = langCode.sd!!
        map["ta"] = langCode.ta!!
        map["ur"] = langCode.ur!!
        map["sat"] = langCode.sat!!
        map["mai"] = langCode.mai!!
        map["brx"] = langCode.brx!!
        map["doi"] = langCode.doi!!
        map["sa"] = langCode.sa!!
        map["grt"] = langCode.grt!!
        map["lus"] = langCode.lus!!
        map["bo"] = langCode.bo!!
        map["trp"] = langCode.trp!!
        map["kha"] = langCode.kha!!

        return map
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this repo's state.
     */
    fun getLanguages2(): MutableList<Lang> = this.languages

    /**
     * Among the questions that have a server response, picks the lowest questionNumber, whatever
     * the answer times. Example: responses for questions numbered 4, 2 and 7 give question 2; a
     * response whose qid is not loaded is skipped.
     */
    private fun assignContinueQuestion(responses: CytaNoResponses) {
        val res = responses.questionsResponses.data.responses
        val hmap = responses.questionsHashMap
        var continueQuestion: CytaNoQuestion? = null
        val questions = ArrayList<CytaNoQuestion>()
        if (res != null && !res.isEmpty()) {
            for (response in res) {
                val question = hmap[response.qid]
                if (question != null) questions.add(question)
            }
            if (!questions.isEmpty()) {
                continueQuestion = hmap[questions.sortedBy { it.questionNumber }[0].id]
            }
        }

        responses.continueQuestion = continueQuestion
    }

    /**
     * Finds this module's status in the class schedule progress. The break leaves only the current
     * section's module loop, so a match in a later section replaces an earlier one. Missing
     * progress data or no match gives null.
     */
    private fun assignModule(responses: CytaNoResponses) {
        val classProgress = responses.classProgress
        val moduleId = responses.cytaNoBundle.moduleId
        var progressModule: ProgressModule? = null

        val sections =
            classProgress?.data?.classes?.sections
        if (sections != null) {
            for (s in sections) {
                val modules = s.modules
                if (modules != null) {
                    for (m in modules) {
                        if (m.id == moduleId) {
                            progressModule = ProgressModule(id = m.id, status = m.status)
                            break
                        }
                    }
                }
            }
        }
        responses.module = progressModule
    }

    /**
     * Sends only questions that have a response, with isSubmit carrying isTopicPractice. The sent
     * list is attached to the server's reply as questionsResponses, so callers see exactly what
     * was posted.
     */
    fun postPracticeResponses(
        cytaNoBundle: CytaNoBundle,
        cytaNoQuestions: ArrayList<CytaNoQuestion>,
        isTopicPractice: Boolean
    ): Single<PostCytaNoQuestionsResponse> {
        var responses = arrayListOf<Response>()

        for (question in cytaNoQuestions) {
            val response = question.response
            if (response != null) {
                responses.add(response)
            }
        }

        val classId = cytaNoBundle.classId
        val moduleId = cytaNoBundle.moduleId
        return cytaNoService.submitPracticeResponses(
            classId = classId,
            moduleId = moduleId,
            isSubmit = isTopicPractice,
            responses = responses
        ).map {
            it.questionsResponses = responses
            it
        }
    }

    fun postLessonPracticeResponses(
        practiceId: String,
        parentId: String,
        parentType: String,
        lessonId: String,
        isCurrent: Boolean,
        cytaNoQuestions: ArrayList<CytaNoQuestion>
    ): Single<PostCytaNoQuestionsResponse> {
        val responses = arrayListOf<Response>()
        // Each response object is stamped with the practice language before sending. This changes
        // the question's own response object, which the question keeps after the call.
        val practicePreferredLanguage = AppPrefs.getPracticePreferredLanguage()

        for (question in cytaNoQuestions) {
            val response = question.response

            if (response != null) {
                response.lang = practicePreferredLanguage
                responses.add(response)
            }
        }

        return cytaNoService.submitPractice(
            practiceId = practiceId,
            parentId = parentId,
            parentType = parentType,
            isSubmit = isCurrent,
            lessonId = lessonId,
            responses = responses
        ).map {
            it.questionsResponses = responses
            it
        }
    }

    /**
     * Single-based variant; postModuleCompletionStatus sends the same classId, studentId, status
     * and moduleId through a different service method as a suspend call.
     */
    fun postModuleCompletion(
        cytaNoBundle: CytaNoBundle,
        status: String
    ): Single<PostModuleCompletionResponse> {
        val classId = cytaNoBundle.classId
        val moduleId = cytaNoBundle.moduleId
        val studentId = AppPrefs.getStudentId()
        return cytaNoService.postModuleCompletion(classId, studentId, status, moduleId)
    }

    suspend fun postModuleCompletionStatus(
        bundle: CytaNoBundle,
        status: String
    ): PostModuleCompletionResponse {
        val classId = bundle.classId
        val moduleId = bundle.moduleId
        val studentId = AppPrefs.getStudentId()
        return cytaNoService.postModuleCompletionResult(classId, studentId, status, moduleId)
    }

    /**
     * Returns the summary part of the practice summary. The result is null when moduleId is null,
     * the request throws, or data or summary is absent.
     */
    suspend fun getSummary(bundle: CytaNoNewBundle) : GalveVanPracticeSummary.Data.Summary?  = withContext(ioDispatcher){
        val topicPracticeSummary = async{
            getPracticeSummary(bundle)
        }.await()

        extractSummary(topicPracticeSummary)
    }

    private fun extractSummary(choice : GalveVanPracticeSummary?) = choice?.data?.summary

    /**
     * Same guard as deletePracticeData: a null moduleId returns null before the request, and any
     * exception also becomes null.
     */
    internal suspend fun getPracticeSummary(bundle: CytaNoNewBundle): GalveVanPracticeSummary? {
        return try {
            cytaNoService.getPracticeSummary(
                bundle.moduleId ?: return null,
                bundle.parentId,
                bundle.parentType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True only when a sync response arrives with success true; a null moduleId, a thrown
     * exception or a null success all give false.
     */
    suspend fun makeSyncCall(bundle: CytaNoNewBundle) = withContext(ioDispatcher) {
        val bool = async {
            postSyncCall(bundle)
        }.await()

        isSuccessful(bool)

    }

    private fun isSuccessful(flag: BaseResponse<String>?) = flag?.success ?: false

    /**
     * Returns the raw sync response; a null moduleId or any exception yields null.
     */
    internal suspend fun postSyncCall(bundle: CytaNoNewBundle): BaseResponse<String>? {
        return try {
            cytaNoService.syncPractice(
                bundle.moduleId ?: return null,
                bundle.parentId,
                bundle.parentType
            )
        } catch (e: Exception) {
            null
        }
    }
}
