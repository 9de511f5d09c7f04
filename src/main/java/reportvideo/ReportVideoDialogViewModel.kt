/*
 * Runs the report post and the screenshot upload as coroutines in viewModelScope. Each one reports
 * Loading, then Success or Error, on its own LiveData, so the dialog can follow them apart.
 */
package reportvideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReportVideoRepo
import kotlinx.coroutines.launch

/** Posts a video report and uploads its screenshots for the report-video dialog. */
class ReportVideoDialogViewModel : ViewModel() {

    private val repository = ReportVideoRepo()
    /**
     * Public and mutable, so the dialog observes them directly.
     */
    val reportResult = MutableLiveData<RequestResult<Any>>()
    val uploadResult = MutableLiveData<RequestResult<Any>>()

    fun postVideoReport(body: PostReportBody) {
        viewModelScope.launch {
            try {
                // Loading is set inside the coroutine just before the request; if the call throws,
                // the same LiveData moves to Error.
                reportResult.value = RequestResult.Loading("")
                reportResult.value = RequestResult.Success(repository.postVideoReport(body))
            } catch (e: Exception) {
                e.printStackTrace()
                reportResult.value = RequestResult.Error(e)
            }
        }
    }

    fun uploadScreenshot(imagePath: String) {
        viewModelScope.launch {
            try {
                uploadResult.value = RequestResult.Loading("")
                // The path becomes a request part before the upload, and a failure while building
                // it is also caught and reported as Error.
                uploadResult.value = RequestResult.Success(repository.uploadScreenshot(ImageLoader.createImagePart(imagePath)))
            } catch (e: Exception) {
                e.printStackTrace()
                uploadResult.value = RequestResult.Error(e)
            }
        }
    }
}
