/*
 * Holds the notification paging state and exposes load and delete outcomes as LiveData of
 * RequestResult. Each request posts Loading, then Success or Error, from a viewModelScope
 * coroutine. That scope runs on the main thread, so LiveData.value is set directly.
 * getNotifications pages by offset, and appendResults advances offset by the number of results
 * received.
 */
package notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import kotlinx.coroutines.launch

class NotificationViewModel: ViewModel() {

    val repository = NotificationRepo()

    val notificationsResult = MutableLiveData<RequestResult<Any>>()
     val deleteResult = MutableLiveData<RequestResult<Any>>()

    private var offset = 0
    private var pageSize = 10
    private var endReached = false
    private var isLoading = false

    /**
     * The comma-joined ids and the adapter position are both passed through to the repository.
     */
    fun deleteNotification(ids: String, position: Int) {
        viewModelScope.launch {
            deleteResult.value = RequestResult.Loading("deleting...")
            try {
                val response = repository.deleteNotification(ids, position)
                deleteResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                deleteResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The guard drops calls while a page is in flight or after the end, and pageSize is forced to
     * 6 on every call. For example, pages of 6 and 4 move offset from 0 to 6 to 10. A following
     * empty page sets endReached, so no Success is posted for it.
     */
    fun getNotifications(){
        if (!endReached && !isLoading) {
            pageSize = 6
            isLoading = true
            viewModelScope.launch {
                notificationsResult.value = RequestResult.Loading("loading..")
                try {
                    val response = repository.getNotification(offset, pageSize)
                    val results = response.data?.notifications?.results
                    appendResults(results as ArrayList<Result>?, offset)
                    if (!endReached) {
                        notificationsResult.value = RequestResult.Success(response)
                    }
                } catch (e: Exception) {
                    notificationsResult.value = RequestResult.Error(e)
                } finally {
                    isLoading = false
                }
            }
        }
    }
    private fun appendResults(feeds: ArrayList<Result>?, offset: Int) {
        if (feeds != null) {
            if (feeds.isEmpty()) {
                // an empty page after earlier pages means there is nothing more to load
                if (this.offset > 0) {
                    endReached = true
                }
            } else {
                this.offset += feeds.size
            }
        }
    }
}
