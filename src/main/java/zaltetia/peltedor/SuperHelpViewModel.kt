/*
 * Holds the state for a goal's help screen: announcement counts, whether to show the address
 * pitch, and the peltedor list request. Each fetch method starts a coroutine in viewModelScope,
 * asks the repo, stores the answer in a field and publishes it through a LiveData or EventChannel
 * for the screen to observe. Writes and clicks go to the repo the same way without publishing
 * anything.
 */
package zaltetia.peltedor

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.state.AppPrefs
import app.mapping.EventChannel
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.models.common.PitchAddressData
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class SuperHelpViewModel(val repo: GalraVelDashboardRepo) : ViewModel() {

    /**
     * Last count from getAnnouncementCount for the bundle's goal, mirrored into
     * announcementCountLiveData.
     */
    var announcementListCount = 0
    /**
     * Last count read from the database for a document id, sent out through announcementCountEvent
     * rather than LiveData.
     */
    var announcementCountFromDb = 0
    val announcementCountLiveData = MutableLiveData<Int>(0)
    val announcementCountEvent = EventChannel<Int>()
    val helpEvent = EventChannel<Boolean>()
    /**
     * Starts false and is set back to false when the pitch request fails, so observers never keep
     * an earlier true after an error.
     */
    private val addressPitchLiveData = MutableLiveData<Boolean>(false)
    fun getShouldAddressPitch(): LiveData<Boolean> = addressPitchLiveData
    /**
     * Created on first access, so observers and fetchPeltedorData share one instance.
     */
    val requestResultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    /**
     * Holds the last successful peltedor response.
     */
    private var peltedorItems: MutableList<Any>? = mutableListOf<Any>()
    val deepLinkUri = MutableLiveData<Uri>()

    fun fetchAnnouncementCountFromDb(docId: String) {
        viewModelScope.launch {
            announcementCountFromDb =
                repo.getAnnouncementCountFromDatabase(docId, "goals")
            announcementCountEvent.value = announcementCountFromDb
        }
    }

    fun fetchAnnouncementListCount(superRequestBundle: SuperRequestBundle) {
        viewModelScope.launch {
            announcementListCount = repo.getAnnouncementCount(superRequestBundle.goalId, "goals")
            announcementCountLiveData.value = announcementListCount
        }
    }

    fun fetchShouldAddressPitch(goalId: String) {
        viewModelScope.launch {
            try {
                val res: PitchAddressData = repo.getShowPitchAddress(
                    goalId
                )
                addressPitchLiveData.value = res.pitchAddress
            } catch (e: Exception) {
                e.printStackTrace()
                addressPitchLiveData.value = false
            }
        }
    }

    fun fetchPeltedorData(superRequestBundle: SuperRequestBundle) {
        // Loading is set before the coroutine starts, so observers see it ahead of any Success or
        // Error.
        requestResultLiveData.value = RequestResult.Loading(
            ""
        )

        viewModelScope.launch {
            try {
                // The list is replaced only on success; after an error the previous items remain
                // in peltedorItems.
                peltedorItems = repo.getPeltedor(superRequestBundle).toMutableList()
                requestResultLiveData.value = RequestResult.Success(peltedorItems ?: ArrayList<Any>())
            } catch (e: Exception) {
                e.printStackTrace()
                requestResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun showHelp() {
        helpEvent.setValue(true)
    }

    fun postPeltedorClicked(productType: String, productId: String, goalId: String) {
        viewModelScope.launch {
            try {
                // The repo takes goalId, productId, productType, the reverse of this method's
                // parameter order.
                repo.postSuperPeltedorClicked(
                    goalId,
                    productId,
                    productType
                )
            } catch (e: Exception) {
                // Click tracking failures are ignored.
            }
        }
    }

    fun setAnnouncementCounter(count: Int) {
        viewModelScope.launch {
            // The count is saved under the goal currently selected in AppPrefs, not one passed in.
            val goalId = AppPrefs.getSelectedGoalId()
            try {
                repo.saveAnnouncementCount(count, goalId, "goals")
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    /**
     * Records a visit for goalId; nothing is published back to observers.
     */
    fun setPeltedorVisitCount(goalId: String) {
        viewModelScope.launch {
            repo.setPeltedorSeenCount(goalId)
        }
    }
}
