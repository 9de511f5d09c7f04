package lessons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import kotlinx.coroutines.launch

/**
 * State shared by the lesson screens of a masterclass series: the "remind me" request for a lesson
 * and the WhatsApp opt-in pop-up that may follow it.
 */
class LessonsExploreSharedViewModel : ViewModel() {

    private val repo by lazy { MasterclassRepository() }
    private val weldeZoRepo by lazy { WeldeZoRepository() }

    val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)

    /**
     * Asks for a reminder of the lesson of the series; [isReminderSet] is the lesson's flag before
     * the request. The pop-up offers the WhatsApp opt-in when a reminder is newly set for a
     * verified user who has not opted in yet.
     */
    fun setReminder(lessonId: String?, seriesId: String?, isReminderSet: Boolean, lessonName: String?) {
        viewModelScope.launch {
            try {
                val optedIn = weldeZoRepo.getGlobalWaOptIn()
                val shouldShowWAPopUp = weldeZoRepo.getMasterclassWaPopUpStatus()
                val mobileVerified = weldeZoRepo.getMobileVerified()
                val body = BodyUtils.createJsonRequestBody(BodyUtils.buildRemindMeParams(lessonId, seriesId.orEmpty()))
                val response = repo.remindMe(body)
                if (response.success) {
                    showPopUp.value = WhatsappTextTriple(
                        shouldShowWAPopUp && !isReminderSet && !optedIn && mobileVerified,
                        lessonName,
                        if (shouldShowWAPopUp && !optedIn) false else !isReminderSet && mobileVerified
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
