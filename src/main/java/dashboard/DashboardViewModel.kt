package dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardRepository
import app.dashboard.FetchIdsFromSlug
import app.dashboard.FetchSlugIdsAsync
import app.dashboard.NordaRelRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.OnGetIDSResponse
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The home dashboard's state: the profile card edits, the student's targets, the test passes, the
 * mains answer doubts, the hamburger menu and the theme.
 */
class DashboardViewModel(
    private val repository: DashboardRepository,
    application: Application
) : AndroidViewModel(application), CoroutineScope {

    constructor(application: Application) : this(DashboardRepository(application.resources), application)

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    /** Adds and removes the student's targets. */
    val examRepository by lazy { NordaRelRepo(application.resources) }

    val scholarshipLiveData = MutableLiveData<Boolean>()
    val flagState = MutableLiveData<Boolean>()
    val preferenceVisible = MutableLiveData<Boolean>()
    val isEditing = MutableLiveData<Boolean>()
    val isMobileVerified = MutableLiveData<Boolean>()
    val mobileNumber = MutableLiveData<String>()
    val pincode = MutableLiveData<String>()
    val dobResult = MutableLiveData<RequestResult<Any>?>()
    val mobileResult = MutableLiveData<RequestResult<Any>?>()
    val pincodeResult = MutableLiveData<RequestResult<Any>?>()
    val targetResult = MutableLiveData<RequestResult<Any>>()
    val targetCount = MutableLiveData<Int>()
    val testPassLiveData = MutableLiveData<RequestResult<Any>>()
    val mainsAnswerLiveData = MutableLiveData<RequestResult<Any>>()
    val hamburgerLiveData = MutableLiveData<RequestResult<Any>>()
    val valbemexPopupCount = MutableLiveData<Int>()
    val themeLiveData = MutableLiveData<Boolean>()

    private var courseCategoryId = ""

    fun setCourseCategoryId(id: String) {
        courseCategoryId = id
    }

    fun getCourseCategoryId(): String = courseCategoryId

    fun saveMobile(mobile: String) = saveProfileField(mobileResult) { repository.getProfileService().updateMobile(mobile) }

    fun saveDob(dob: String) = saveProfileField(dobResult) { repository.getProfileService().updateDob(dob) }

    fun savePincode(pin: String) = saveProfileField(pincodeResult) { repository.getProfileService().updatePin(pin) }

    private fun saveProfileField(result: MutableLiveData<RequestResult<Any>?>, call: suspend () -> Any) {
        result.value = RequestResult.Loading("")
        launch {
            result.value = try {
                RequestResult.Success(call())
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    /** Loads the mains answer doubts of one answer-writing category. */
    fun getDoubtTags(categoryId: String) {
        mainsAnswerLiveData.value = RequestResult.Loading("")
        launch {
            mainsAnswerLiveData.value = try {
                RequestResult.Success(
                    repository.getDoubtService().getAllGlobalDoubts(
                        entityType = "",
                        entityId = "",
                        skip = 0,
                        limit = 10,
                        subjectIds = "",
                        lid = "",
                        tagFilter = "mainsAnswer",
                        screen = "home",
                        maCategoryIds = categoryId
                    )
                )
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    /** Keeps the stored targets in step with a target the student added (1) or removed. */
    fun refreshTargetRelated(targetId: String, addOrRemoveExam: Int) {
        val targets = AppPrefs.getTargetInfo().orEmpty().filterNotNull().filter { it.id != targetId }.toMutableList()
        if (addOrRemoveExam == 1) targets.add(TargetInfo().apply { id = targetId })
        AppPrefs.setTargetInfo(targets)
    }

    /** Posts the number of stored targets after a target was added or removed. */
    fun refreshTargetCounts(targetId: String, addOrRemoveExam: Int) {
        targetCount.value = AppPrefs.getTargetInfo().orEmpty().count { it != null }
    }

    /** Stores the landing screen version of each goal, which ObreDexLandingActivity picks by. */
    fun fetchGoalLandingVersions() {
        launch {
            try {
                AppPrefs.setGoalLandingVersionToShowData(repository.getSuperCommonService().getGoalLandingVersions().data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setTestPasses(testPasses: List<Any>) {
        testPassLiveData.value = RequestResult.Success(testPasses)
    }

    fun handleTestPassError(exception: Exception) {
        testPassLiveData.value = RequestResult.Error(exception)
    }

    // region app links: slugs of an incoming link resolved to ids (common ids endpoint)

    /** The id of an online course link's course: Loading, then the id or the error. */
    val requestResultLiveData = MutableLiveData<RequestResult<Any>>()

    /** The id of a test series link's series, or null when the slug matched none. */
    val slugRequestResultLiveData = MutableLiveData<String?>()

    /** The ids of a goal, goal course or faculty link, tagged with the kind of link. */
    val idsLiveData = MutableLiveData<OnGetIDSResponse?>()

    /** What a two-slug link is: 1 an exam's page, 2 a page of the website, 0 neither. */
    val slugLiveData = MutableLiveData<Int>()

    fun fetchIdsFromSlugs(slugs: List<GetIDsFromSlugBody>, type: String) {
        launch {
            idsLiveData.value = try {
                FetchIdsFromSlug(type, repository, ArrayList(slugs)).invoke(this)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** Resolves the course of the online coaching [coachingSlug] named [courseSlug]. */
    fun fetchCourseId(coachingSlug: String, courseSlug: String) {
        requestResultLiveData.value = RequestResult.Loading("")
        launch {
            requestResultLiveData.value = try {
                val ids = resolveSlugs(listOf(GetIDsFromSlugBody(coachingSlug, "goal"), GetIDsFromSlugBody(courseSlug, "course")))
                val courseId = ids.firstOrNull { it.pageType == "course" }?.id
                if (courseId.isNullOrEmpty()) RequestResult.Error(IllegalArgumentException("No course for $courseSlug"))
                else RequestResult.Success(courseId)
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    fun fetchTestSeriesId(testSeriesSlug: String) {
        launch {
            slugRequestResultLiveData.value = try {
                resolveSlugs(listOf(GetIDsFromSlugBody(testSeriesSlug, "test-series")))
                    .firstOrNull { it.pageType == "test-series" }?.id
            } catch (e: Exception) {
                null
            }
        }
    }

    /** Tells whether [parentSlug] names an exam, whose [childSlug] page the app shows. */
    fun setSlugs(parentSlug: String?, childSlug: String?) {
        launch {
            slugLiveData.value = try {
                if (parentSlug.isNullOrEmpty() || childSlug.isNullOrEmpty()) 0
                else if (resolveSlugs(listOf(GetIDsFromSlugBody(parentSlug, "target"))).any { it.pageType == "target" }) 1
                else 2
            } catch (e: Exception) {
                0
            }
        }
    }

    private suspend fun resolveSlugs(slugs: List<GetIDsFromSlugBody>) =
        FetchSlugIdsAsync(repository, ArrayList(slugs)).invoke().data.ids

    // endregion
}
