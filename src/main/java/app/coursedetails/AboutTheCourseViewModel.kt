package app.coursedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AboutTheCourseRepo
import kotlinx.coroutines.launch

/**
 * The "About the course" tab of a bought course: the course's detail rows (from
 * [AboutTheCourseRepo]) and the module the user last tapped, whose click tag tells the screen what
 * to open.
 */
class AboutTheCourseViewModel : ViewModel() {

    private val repo by lazy { AboutTheCourseRepo() }

    val courseDetailsLiveData = MutableLiveData<RequestResult<Any>>()
    val clickTag = MutableLiveData<String>()
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set

    fun getCourseDetails(courseId: String, ccodes: String) {
        courseDetailsLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                courseDetailsLiveData.value = RequestResult.Success(ArrayList(repo.getCourseDetails(courseId, ccodes)))
            } catch (e: Exception) {
                courseDetailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /** The tapped module is kept for the screen, which opens it by its click tag. */
    fun onModuleClicked(bundle: SelvoLiaModuleBundle?) {
        bundle ?: return
        selvoLiaLiveData = bundle
        clickTag.value = bundle.clickTag
    }
}
