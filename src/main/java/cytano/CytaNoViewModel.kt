/*
 * Connects UI callers to CytaNoRepo: each public call starts a request and reports its outcome as
 * a Loading, Success or Error value on a LiveData that callers get through the getter methods.
 * Question submission and module completion run as RxJava chains on the io scheduler, and their
 * results are delivered on the main thread. Entity details, lesson progress and product flags run
 * as coroutines in viewModelScope. The questions list is the shared state: each submission appends
 * to it and sends the whole list, and each successful reply prunes the questions that got a
 * response. Clicks arrive through the WeltaRioListener callbacks and are republished on their own
 * LiveData.
 */
package cytano

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.course.product.ProductFlagDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

import app.mapping.EventChannel
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

class CytaNoViewModel constructor(
    private val context: Context,
    val cytaNoRepo: CytaNoRepo
) : ViewModel(), WeltaRioListener {

    /** The module last tapped in the analysis list (its next activities); its click tag is posted after it is stored. */
    var selvoLiaBundle: SelvoLiaModuleBundle? = null
        private set
    val clickTagLiveData = MutableLiveData<String?>()
    val viewMoreLiveData = MutableLiveData<String>()

    override fun onModuleClicked(bundle: SelvoLiaModuleBundle?) {
        // A null bundle returns early, so the previously stored bundle and the last posted tag
        // stay as they were.
        selvoLiaBundle = bundle ?: return
        clickTagLiveData.value = bundle.clickTag
    }

    override fun onScheduleCtaClicked() {
    }

    override fun onViewMoreItemViewTypeClicked() {
        // LiveData notifies observers on every assignment, even when the value is unchanged, so
        // the constant string still signals each click.
        viewMoreLiveData.value = "clicked"
    }

    private var questionsResult = MutableLiveData<RequestResult<Any>>()
    private var moduleIncompleteResult = MutableLiveData<RequestResult<Any>>()
    private var pendingLiveData = MutableLiveData<Any>()
    /**
     * Holds questions that have been sent but not yet answered. It grows with each submit and is
     * replaced by a pruned copy after each successful reply.
     */
    private var questions = arrayListOf<CytaNoQuestion>()
    private var questionBuffer = EventChannel<CytaNoQuestion>()
    private val extraResult = MutableLiveData<RequestResult<Any>>()
    private var moduleCompleteResult = MutableLiveData<RequestResult<Any>>()
    private val moduleUpdateResult = MutableLiveData<RequestResult<Any>>()
    private val entityDetailsResult = MutableLiveData<RequestResult<Any>>()
    private val courseModuleResult = MutableLiveData<CourseModuleResponse>()
    private val productFlagResult = MutableLiveData<RequestResult<ProductFlagDetails>>()

    // Drops every question that already has a response
    private fun removeAnsweredQuestions(questionResponses: ArrayList<Response>?, questions: ArrayList<CytaNoQuestion>) {
        // With a null response list the stored list is left as it is, including the question that
        // a submit just appended.
        if (questionResponses != null) {
            val newQuestions = ArrayList<CytaNoQuestion>()
            newQuestions.addAll(questions)
            questionResponses.forEach { response ->
                questions.forEach {
                    if (response.qid == it.id) {
                        // Removal goes by equality on the copy while the untouched original is
                        // iterated, so no list is modified during its own iteration. Example:
                        // questions [A, B, C] with responses for A and C leave [B].
                        newQuestions.remove(it)
                    }
                }
            }
            this.questions = newQuestions
        }
    }

    private fun notifyQuestionError(e: Throwable) {
        questionsResult.value = RequestResult.Error(e)
    }

    private fun handleQuestionSuccess(it: PostCytaNoQuestionsResponse) {
        // Pruning happens before Success is posted, so a submit triggered by the Success observer
        // builds on the reduced list.
        removeAnsweredQuestions(it.questionsResponses, questions)
        questionsResult.value = RequestResult.Success(it)
    }

    private fun handleCompleteError(e: Throwable) {
        e.printStackTrace()
        moduleCompleteResult.value = RequestResult.Error(e)
    }

    private fun handleCompleteSuccess(it: PostModuleCompletionResponse) {
        moduleCompleteResult.value = RequestResult.Success(it)
    }

    private fun handleIncompleteError(it: Throwable) {
        it.printStackTrace()
        moduleIncompleteResult.value = RequestResult.Error(it)
    }

    private fun handleIncompleteSuccess(it: PostModuleCompletionResponse) {
        moduleIncompleteResult.value = RequestResult.Success(it)
    }

    fun getQuestionResultAsLive() = questionsResult
    fun getModuleUpdateResultAsLive() = moduleUpdateResult
    fun getModuleCompleteAsLive() = moduleCompleteResult
    fun getEntityDetailsResultAsLive() = entityDetailsResult
    fun getProductFlagResultLive() = productFlagResult
    fun getCourseModuleResultAsLive() = courseModuleResult

    fun submitQuestion(cytaNoBundle: CytaNoBundle, cytaNoQuestion: CytaNoQuestion, needsExplanation: Boolean) {
        // apply mutates the shared list in place, so nQuestions is the same object as questions.
        // The request therefore carries every earlier unanswered question plus the new one.
        val nQuestions = questions.apply {
            add(cytaNoQuestion)
        }
        // Loading is posted synchronously before the request is built, so the observer sees it
        // ahead of any result.
        questionsResult.value = RequestResult.Loading(Unit)

        val bundle =
            cytaNoRepo
                .postPracticeResponses(cytaNoBundle, nQuestions, needsExplanation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Both callbacks run on the main thread because of observeOn, which LiveData's value
        // setter requires.
        bundle.subscribe({ handleQuestionSuccess(it) }, { notifyQuestionError(it) })
    }

    fun submitLessonQuestion(lessonId: String, parentId: String, parentType: String, practiceId: String, needsExplanation:Boolean, cytaNoQuestion: CytaNoQuestion) {
        // Accumulates questions the same way as submitQuestion; only the repository call and its
        // parameters differ.
        val nQuestions = questions.apply {
            add(cytaNoQuestion)
        }
        questionsResult.value = RequestResult.Loading(Unit)

        val bundle =
            cytaNoRepo
                .postLessonPracticeResponses(practiceId, parentId, parentType, lessonId, needsExplanation, nQuestions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        bundle.subscribe({ handleQuestionSuccess(it) }, { notifyQuestionError(it) })
    }

    fun postLessonModuleProgress(status: String, lessonId: String, moduleId: String, parentId: String, parentType: String) {
        // viewModelScope runs on the main dispatcher, so the value assignments in these coroutines
        // happen on the main thread. No Loading state is posted here, so observers only see
        // Success or Error.
        viewModelScope.launch {
            try{
                val data = cytaNoRepo.notifyLessonEntityCompletion(
                    status, lessonId, moduleId, parentId, parentType
                )

                moduleUpdateResult.value = RequestResult.Success(data)
            }catch (ex:Exception){
                moduleUpdateResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun markModuleComplete(cytaNoBundle: CytaNoBundle) {
        moduleCompleteResult.value = RequestResult.Loading(Unit)

        // If the repository returns null, the safe calls skip subscribing and moduleCompleteResult
        // stays at Loading.
        cytaNoRepo
            .postModuleCompletion(cytaNoBundle, "complete")
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe({ if (it != null) handleCompleteSuccess(it) }, { handleCompleteError(it) })
    }

    fun markModuleIncomplete(cytaNoBundle: CytaNoBundle) {
        moduleIncompleteResult.value = RequestResult.Loading(Unit)

        // Sends the "incomplete" status and posts to moduleIncompleteResult; the same null and
        // retry rules as markModuleComplete apply.
        cytaNoRepo
            .postModuleCompletion(cytaNoBundle, "incomplete")
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe({ if (it != null) handleIncompleteSuccess(it) }, { handleIncompleteError(it) })
    }

    fun getCourseEntityInfo(moduleId: String, courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                val courseModules = cytaNoRepo.getEntityDetails(moduleId, courseId, projection, "")
                // The response is posted unwrapped, with no Loading or Error state, so observers
                // only hear about successes.
                courseModuleResult.value = courseModules
            }catch (ex: Exception){
                // failures are ignored here
            }
        }
    }

    fun getEntityDetails(practiceId: String, courseId:String, projection:String, lessonId:String) {
        viewModelScope.launch {
            try {
                // getEntityDetails and getNextActivityDetailsForNonCourse both post to
                // entityDetailsResult. If both run, the one that finishes later overwrites the
                // other's result.
                entityDetailsResult.value = RequestResult.Loading("loading")
                val response = cytaNoRepo.getEntityDetails(practiceId, courseId, projection, lessonId)
                entityDetailsResult.value = RequestResult.Success(response)
            } catch (ex: Exception) {
                entityDetailsResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun getNextActivityDetailsForNonCourse(practiceId: String, lessonId: String, parentType: String, parentId: String) {
        viewModelScope.launch {
            try {
                entityDetailsResult.value = RequestResult.Loading("loading")
                val response = cytaNoRepo.getNextModuleForNonCourseLesson(practiceId, lessonId, parentType, parentId)
                entityDetailsResult.value = RequestResult.Success(response)
            }catch (ex: Exception){
                entityDetailsResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun getProductFlags(courseId: String) {
        viewModelScope.launch {
            try{
                // A null response ends the coroutine without posting anything, not even an error.
                val data = cytaNoRepo.getProductFlags(courseId) ?: return@launch
                productFlagResult.value = RequestResult.Success(data)
            }catch (e: Throwable){
                productFlagResult.value = RequestResult.Error(e)
            }
        }
    }
}
