/*
 * Loads scholarship test details and publishes loading, success or error states through LiveData.
 * The caller passes the previous screen's name, which is mapped to a dashboard type for the
 * repository.
 */
package scholarship.testdetail

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ScholarshipTestDetailViewModel(private val resources: Resources) : ViewModel() {

    private val repository = ScholarshipTestDetailRepo(resources)
    val detailLiveData = MutableLiveData<RequestResult<Any>>()

    fun getScholarshipTestDetail(scholarshipId: String, packageId: String?, subjectId: String?, prevScreen: String) {
        viewModelScope.launch {
            try {
                // Loading is published first. viewModelScope runs on the main thread, so value can
                // be set directly.
                detailLiveData.value = RequestResult.Loading("Loading")
                // Dashboard type derived from the screen that opened the test detail
                val dashboard = when {
                    // The prefix match ignores case, so "super coaching" maps to "goalSubs". The
                    // other names must match exactly, and any other name gives an empty string.
                    prevScreen.startsWith("Super", true) -> "goalSubs"
                    prevScreen == "Testbook Select" -> "select"
                    prevScreen == "Testbook Skill Academy" -> "skill"
                    else -> ""
                }

                val detail = repository.getScholarshipTestDetail(scholarshipId, packageId, subjectId, dashboard)
                detailLiveData.value = RequestResult.Success(detail)
            } catch (ex: Exception) {
                ex.printStackTrace()
                detailLiveData.value = RequestResult.Error(ex)
            }
        }
    }

}
