package courseresource.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.ui.LessonModuleClickListener
import app.courseresource.repo.CourseResourceRepo
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The course resource screen: its tabs (the course's section filters for one module type) and, per
 * tab, the modules of that type grouped by section. A module tap is kept as the current module
 * and its click tag is posted for the screen to open it.
 */
class CourseResourceViewModel(private val repo: CourseResourceRepo) : ViewModel(), WeltaRioListener,
    LessonModuleClickListener {

    /** Loading, then the module list (a [ModuleListViewType]) or the error of the last load. */
    val sectionsResult: MutableLiveData<RequestResult<Any>?> = MutableLiveData()
    val clickTag: MutableLiveData<String> = MutableLiveData()
    val lessonSubModuleClickedMLD = MutableLiveData<LessonSubModuleClickedBundle>()

    private var selvoLiaLiveData = SelvoLiaModuleBundle()
    private var moduleList: List<Any> = emptyList()
    private var sectionsRequest = 0

    /** The tabs of [moduleType] resources of the course [courseId]: Loading, then the filters or the error. */
    fun getTabOrder(courseId: String, moduleType: String): LiveData<RequestResult<BaseResponse<CResourceTabResponse>>> {
        val result = MutableLiveData<RequestResult<BaseResponse<CResourceTabResponse>>>(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                result.value = RequestResult.Success(repo.fetchResourceTabs(courseId, moduleType))
            } catch (e: Exception) {
                result.value = RequestResult.Error(e)
            }
        }
        return result
    }

    /**
     * Loads the [moduleType] modules of the course, for the section filter [filterId] or the
     * subject [subjectId]; the list also stays here for the screen's attempted/unattempted filter.
     */
    fun loadSections(courseId: String, filterId: String, subjectId: String, moduleType: String) {
        sectionsResult.value = RequestResult.Loading("")
        val request = ++sectionsRequest
        viewModelScope.launch {
            try {
                val response = repo.getSections(courseId, filterId, subjectId, moduleType)
                if (request != sectionsRequest) return@launch
                moduleList = response.moduleList.toList()
                sectionsResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                if (request == sectionsRequest) sectionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /** The rows of the last loaded list, unfiltered. */
    fun getModuleList(): List<Any> = moduleList

    /** The module last tapped. */
    fun getSelvoLiaLiveData(): SelvoLiaModuleBundle = selvoLiaLiveData

    override fun onModuleClicked(bundle: SelvoLiaModuleBundle?) {
        bundle ?: return
        selvoLiaLiveData = bundle
        clickTag.value = bundle.clickTag
    }

    override fun onLessonModuleClicked(bundle: LessonSubModuleClickedBundle) {
        lessonSubModuleClickedMLD.value = bundle
    }

    override fun onScheduleCtaClicked() {}

    override fun onViewMoreItemViewTypeClicked() {}
}
