/*
 * Loads announcement data from the dashboard repository and publishes it through LiveData: the
 * page list as a result that goes Loading, then Success or Error; two counts that stay null until
 * read; and read-more taps wrapped in Event2. Each public call starts its own coroutine in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared. Only the page load
 * reports failures, while the count reads and the counter save drop their exceptions.
 */
package announcements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import announcement.AnnouncementItemListener
import app.common.Event2
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class AnnouncementsViewModel(
    val repo: GalraVelDashboardRepo
) : ViewModel(), AnnouncementItemListener {

    /**
     * Holds the last loaded list, and a null from the repository is published as an empty list.
     */
    private var items: List<Any>? = mutableListOf()

    val resultLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    val announcementOnReadMoreClicked: MutableLiveData<Event2<AnnouncementItem>> = MutableLiveData()

    val announcementsCountLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>(null)

    val countFromDb: MutableLiveData<Int?> = MutableLiveData<Int?>(null)

    fun getAnnouncementCountFromDB(docId: String, collection: String) {
        viewModelScope.launch {
            try {
                val count = repo.getAnnouncementCountFromDatabase(docId, collection)
                // countFromDb stays null until a read succeeds, letting observers tell a missing
                // count from zero.
                countFromDb.value = count
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    fun getAnnouncementPageData(docId: String, collection: String, docTitle: String) {
        // Loading is set synchronously before the launch, so observers see it before any result
        // arrives.
        resultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                items = repo.getAllAnnouncements(docId, collection, docTitle)
                resultLiveData.value = RequestResult.Success(items ?: emptyList())
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getAnnouncementsCount(docId: String, collection: String) {
        viewModelScope.launch {
            try {
                val count = repo.getAnnouncementCount(docId, collection)
                announcementsCountLiveData.value = count
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    /**
     * Errors of the save are ignored, as for the other calls here.
     */
    fun setAnnouncementCounter(count: Int, docId: String, collection: String){
        viewModelScope.launch {
            try {
                repo.saveAnnouncementCount(count, docId, collection)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    override fun onReadMoreClicked(announcementItem: AnnouncementItem) {
        announcementOnReadMoreClicked.value = Event2(announcementItem)
    }

    override fun onDismissClicked(announcementItem: AnnouncementItem) {

    }
}
