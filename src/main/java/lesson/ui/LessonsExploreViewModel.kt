/*
 * Holds UI state for a lesson screen as LiveData and runs two network flows. setReminder, in a
 * coroutine, reads opt-in and verification flags, asks the masterclass repository to set a
 * reminder, and on success posts a triple telling the view which pop-up to show. It may also
 * update the opt-in. submitFeedback fetches feedback through RxJava and posts either the result or
 * the error to one LiveData. The other setters use setValue, so they must be called on the main
 * thread.
 */
package lesson.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class LessonsExploreViewModel : ViewModel() {
    private val textLiveData = MutableLiveData<String>()
    private val visibleLiveData = MutableLiveData<Boolean>()
    private val entityIdLiveData = MutableLiveData<String>()
    private val actionLiveData = MutableLiveData<Boolean>()
    private val dismissLiveData = MutableLiveData<Boolean>()
    private val remindMeRepo = MasterclassRepository()
    /**
     * Receives either a Feedbacks object or a Throwable, so observers must check the type.
     */
    private var resultLiveData = MutableLiveData<Any>();
    private var showPopUpLiveData: MutableLiveData<WhatsappTextTriple?> = MutableLiveData<WhatsappTextTriple?>(null)
    private val feedbackRepo = BrisaZoRepository()

    /**
     * The repository is built on first use, from setReminder or updateWeldeZo, and reused
     * afterwards.
     */
    private val weldeZoRepoLazy by lazy {
        WeldeZoRepository()
    }
    private fun getWeldeZoRepo(): WeldeZoRepository{
        return weldeZoRepoLazy;
    }


    fun setReminder(
        id: String,
        mcSeriesId: String,
        isFromLesson: Boolean,
        text: String?
    ) {
        viewModelScope.launch {
            val remindMe: RemindMeModel?
            val worker: WeldeZoRepository = getWeldeZoRepo();
            val weldeZo = worker.getGlobalWaOptIn()
            val shouldShowWAPopUp = worker.getMasterclassWaPopUpStatus()
            val mobileVerified = worker.getMobileVerified()

            val body =
                BodyUtils.helper.createJsonRequestBody(BodyUtils.helper.buildRemindMeParams(id, mcSeriesId))
            // If the reminder request throws, the coroutine ends without posting anything.
            remindMe = try {
                remindMeRepo.remindMe(body)
            } catch (ex: Exception) {
                return@launch
            }


            try {
                if (remindMe != null && remindMe.success) {
                    // The first and third flags cannot both be true, since the first needs
                    // shouldShowWAPopUp true and weldeZo false, and the third needs that pair to
                    // fail. Example: shouldShowWAPopUp true, weldeZo false, isFromLesson false and
                    // mobileVerified true give (true, text, false). Changing weldeZo to true gives
                    // (false, text, true), and isFromLesson true makes both false.
                    getShowPopUp().postValue(
                        WhatsappTextTriple(
                            (shouldShowWAPopUp && !isFromLesson && !weldeZo && mobileVerified),
                            text,
                            (!((shouldShowWAPopUp) && !weldeZo) && !isFromLesson && mobileVerified)
                        )
                    )
                    // Opt-in is set only outside a lesson and only for a verified mobile. It runs
                    // in its own coroutine, so setReminder does not wait for it.
                    if (!weldeZo && !isFromLesson && mobileVerified) {
                        updateWeldeZo(true)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }


    private fun updateWeldeZo(toAdd: Boolean){
        viewModelScope.launch {

            getWeldeZoRepo().updateWeldeZo(toAdd)
        }
    }

    fun getShowPopUp(): MutableLiveData<WhatsappTextTriple?> {
        return showPopUpLiveData
    }

    fun showLoadingState() {

        visibleLiveData.value = true
    }

    fun showActionState() {

        actionLiveData.value = true
    }

    fun setEntityId(entityId: String) {

        entityIdLiveData.value = entityId
    }

    fun getVisibleLiveData(): MutableLiveData<Boolean> {
        return visibleLiveData
    }

    fun getActionLiveData(): MutableLiveData<Boolean> {
        return actionLiveData
    }

    fun getResultLiveData(): MutableLiveData<Any> {
        return resultLiveData
    }

    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // The request runs on the IO scheduler and results arrive on the main thread, where
        // setValue is allowed. If getFeedbacks returns null, nothing is subscribed and nothing is
        // posted.
        feedbackRepo.getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { feedbacks -> postFeedbacks(feedbacks) },
                { throwable -> postError(throwable) }
            )
    }

    private fun postError(throwable: Throwable) {
        resultLiveData.setValue(throwable)
    }

    private fun postFeedbacks(feedbacks: Feedbacks) {
        resultLiveData.setValue(feedbacks)
    }

    fun getEntityIdLiveData(): MutableLiveData<String>? {

        return entityIdLiveData
    }

    fun getDismissLiveData(): MutableLiveData<Boolean> {

        return dismissLiveData
    }

    fun getTextLiveData(): MutableLiveData<String> {

        return textLiveData
    }


    fun getRemindMeRepo(): MasterclassRepository {
        return remindMeRepo
    }

    fun showDismissState() {

        dismissLiveData.value = true
    }

    fun setText(string: String) {

        textLiveData.value = string
    }

}
