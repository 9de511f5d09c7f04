/*
 * Loads X data from XRepository and reports Loading, Success or Error through resultLiveData,
 * while selectedItem carries the picked X. loadData starts a subscription and queues its disposal;
 * onCleared runs every queued disposal, so no result is delivered after the view model is cleared.
 */
package app.xlist

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.misc.X
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.XRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class XViewModel(
    private val context: Context,
    private val xRepo: XRepository
) : ViewModel() {

    val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    val selectedItem: MutableLiveData<Any> = MutableLiveData()

    private val pendingLoads = mutableListOf<() -> Unit>()

    fun loadData() {
        // setValue needs the main thread, so loadData must be called there; observers see Loading
        // before any result.
        resultLiveData.value = RequestResult.Loading("")
        // Work runs on a background scheduler, results are delivered on the main thread
        val load = xRepo.getXs()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ postSuccess(it) }, { postError(it) })
        // Each call adds another entry, so repeated loads all stay live until onCleared; when
        // getXs returns null, the entry does nothing.
        pendingLoads.add { load?.dispose() }
    }

    override fun onCleared() {
        pendingLoads.forEach { it() }
        pendingLoads.clear()
        super.onCleared()
    }

    private fun postSuccess(it: Any) {
        resultLiveData.value = RequestResult.Success(it)
    }

    private fun postError(e: Throwable) {
        e.printStackTrace()
        resultLiveData.value = RequestResult.Error(e)
    }

    fun selectItem(view: View, x: X) {
        selectedItem.value = x
    }
}
