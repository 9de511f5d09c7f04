/*
 * Backs a course search screen. searchCourses runs the repository search in viewModelScope and
 * passes each (tab title, module list) pair to a LiveData for that tab; the all-results tab also
 * seeds searchStatus and moduleListState. updateModuleDownloadState later sends the all-results
 * list through an Rx call on the io scheduler. On the main thread it writes the returned list back
 * into the same ModuleListViewType and splits it again by module type. updateModuleDownloadState
 * does nothing until a search has put a Success into moduleListState. onCleared resets the
 * keyword, clears repository data and disposes pending Rx subscriptions.
 */
package app.courseSearch

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.ResourceTextProvider
import com.dornerio.tbapp.resource_module.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class CourseSearchViewModel(private val resources: Resources, private val searchRepository: ResourceTextProvider)
    : ViewModel(), LessonModuleClickListener {

    /**
     * Lazy, so the container is built on the first add or at dispose in onCleared; it holds the
     * subscriptions from updateModuleDownloadState.
     */
    private val disposables by lazy { CompositeDisposable() }

    val loadingState = MutableLiveData<Boolean>()
    /**
     * The per-tab LiveData below are only ever set to Success, and only when that tab's list is
     * non-empty, so an empty tab keeps its previous value.
     */
    val quizResults = MutableLiveData<RequestResult<Any>>()
    val notesResults = MutableLiveData<RequestResult<Any>>()
    val testResults = MutableLiveData<RequestResult<Any>>()
    val liveClassResults = MutableLiveData<RequestResult<Any>>()
    val doubtClassResults = MutableLiveData<RequestResult<Any>>()
    val videoResults = MutableLiveData<RequestResult<Any>>()
    val practiceResults = MutableLiveData<RequestResult<Any>>()
    val lessonResults = MutableLiveData<RequestResult<Any>>()
    val multilangVideoResults = MutableLiveData<RequestResult<Any>>()

    /**
     * Set true when the search returns no pairs at all or when the all-results tab's list is
     * empty.
     */
    val emptyResultState = MutableLiveData<Boolean>()

    val searchStatus = MutableLiveData<RequestResult<Any>>()
    /**
     * Holds the all-results list that updateModuleDownloadState reads and rewrites, or the Error
     * from a failed update.
     */
    val moduleListState = MutableLiveData<RequestResult<Any>>()

    var searchKeyword = ""

    private val courseRepository = SelvoLiaDashboardRepo(resources)

    val nextActivityData = MutableLiveData<CurrentActivityData>()

    val lessonSubModuleClickedMLD = MutableLiveData<LessonSubModuleClickedBundle>()

    /**
     * Refreshed from the repository only after a search that returned at least one pair; otherwise
     * it keeps its last value.
     */
    var hasMore = false

    /** Set to true by the retry buttons of the error states; the search screen reruns the search. */
    val retryData = MutableLiveData<Boolean>()

    fun searchRefreshEvent(): LiveData<Boolean> = retryData

    // Publishes the class and video modules of the list to their own tabs.
    private fun splitModulesByType(type: ModuleListViewType) {
        val liveClasses = arrayListOf<Any>()
        val doubtClasses = arrayListOf<Any>()
        val videos = arrayListOf<Any>()
        val multiLangVideos = arrayListOf<Any>()

        // Entries that are not ModuleItemViewType cast to null and match nothing; each type string
        // is distinct, so a module lands in at most one list. Example: [Video A, Quiz B] gives
        // videos = [A] and leaves the other three lists empty.
        type.moduleList.forEach { module ->
            if ((module as? ModuleItemViewType)?.type == "Live Class") {
                liveClasses.add(module)
            }
            if ((module as? ModuleItemViewType)?.type == "Doubt Class") {
                doubtClasses.add(module)
            }
            if ((module as? ModuleItemViewType)?.type == "Video") {
                videos.add(module)
            }
            if ((module as? ModuleItemViewType)?.type == "Multilang Video") {
                multiLangVideos.add(module)
            }
        }

        val liveClassUpdatedType = ModuleListViewType()
        // Only non-empty groups are posted, so a type absent from the list leaves its tab's
        // earlier value in place.
        if (liveClasses.isNotEmpty()) {
            liveClassUpdatedType.moduleList = liveClasses
            liveClassResults.value = RequestResult.Success(liveClassUpdatedType)
        }
        if (doubtClasses.isNotEmpty()) {
            liveClassUpdatedType.moduleList = doubtClasses
            doubtClassResults.value = RequestResult.Success(liveClassUpdatedType)
        }
        if (videos.isNotEmpty()) {
            liveClassUpdatedType.moduleList = videos
            videoResults.value = RequestResult.Success(liveClassUpdatedType)
        }
        if (multiLangVideos.isNotEmpty()) {
            liveClassUpdatedType.moduleList = multiLangVideos
            multilangVideoResults.value = RequestResult.Success(liveClassUpdatedType)
        }
    }

    private fun handleSearchResult(result: Pair<String, ModuleListViewType>) {
        // The all-results title comes from string resources, while the other titles are literal
        // strings; a pair with any other title is ignored.
        when (result.first) {
            resources.getString(R.string.all_results_search_tab_title) -> {
                // Here searchStatus is not updated, so it stays at the Loading value set by
                // searchCourses.
                if (result.second.moduleList.isEmpty()) emptyResultState.value = true
                else {
                    searchStatus.value = RequestResult.Success(result.second)
                    moduleListState.value = RequestResult.Success(result.second)
                }
            }
            "Quiz" -> if (result.second.moduleList.isNotEmpty()) quizResults.value = RequestResult.Success(result.second)
            "Notes" -> if (result.second.moduleList.isNotEmpty()) notesResults.value = RequestResult.Success(result.second)
            "Test" -> if (result.second.moduleList.isNotEmpty()) testResults.value = RequestResult.Success(result.second)
            "Live Class" -> if (result.second.moduleList.isNotEmpty()) liveClassResults.value = RequestResult.Success(result.second)
            "Doubt Class" -> if (result.second.moduleList.isNotEmpty()) doubtClassResults.value = RequestResult.Success(result.second)
            "Video" -> if (result.second.moduleList.isNotEmpty()) videoResults.value = RequestResult.Success(result.second)
            "Practice" -> if (result.second.moduleList.isNotEmpty()) practiceResults.value = RequestResult.Success(result.second)
            "Lesson" -> if (result.second.moduleList.isNotEmpty()) lessonResults.value = RequestResult.Success(result.second)
            "Multilang Video" -> if (result.second.moduleList.isNotEmpty()) multilangVideoResults.value = RequestResult.Success(result.second)
        }
    }

    private fun onGetUpdatedModuleListSuccess(it: Any) {
        // Runs on the main thread through observeOn. The update is applied only if moduleListState
        // still holds a Success, and the existing ModuleListViewType is changed in place before
        // being republished and split again.
        if (moduleListState.value is RequestResult.Success<*>) {
            val moduleList = it as ArrayList<Any>
            val data = (moduleListState.value as RequestResult.Success<*>).data as ModuleListViewType
            data.moduleList = moduleList
            moduleListState.value = RequestResult.Success(data)
            splitModulesByType(data)
        }
    }

    // Handles a failed module list update.
    private fun onGetUpdatedModuleListSuccess(it: Throwable) {
        // Once moduleListState is an Error, later updateModuleDownloadState calls do nothing until
        // a new search succeeds.
        moduleListState.value = RequestResult.Error(it)
    }

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                // Any exception is printed and swallowed, so nextActivityData keeps its previous
                // value.
                val courseActivity = courseRepository.getNextActivityData(courseId)
                nextActivityData.value = courseActivity
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchKeyword = ""
        // Clears the search data held by the shared repository along with this ViewModel's own
        // state.
        searchRepository.clearData()
        disposables.dispose()
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonSubModuleClickedMLD.value = lessonSubModuleClickedBundle
    }

    fun searchCourses(request: CourseSearchRequest) {
        viewModelScope.launch {
            // Loading is set before the suspending call; viewModelScope runs on the main
            // dispatcher, so direct value assignment works here.
            searchStatus.value = RequestResult.Loading("")
            try {
                val results = searchRepository.getSearchResults(request)

                if (results.isEmpty()) {
                    emptyResultState.value = true
                } else {
                    // Pairs are handled in order, so a later pair with the same title overwrites
                    // the earlier one's LiveData.
                    results.forEach {
                        handleSearchResult(it)
                    }
                    hasMore = searchRepository.hasMoreResults()
                }
            } catch (e: Exception) {
                // Any exception sets Error on searchStatus only; the per-tab LiveData keep
                // whatever they held before.
                searchStatus.value = RequestResult.Error(e)
            }
        }
    }

    fun updateModuleDownloadState() {
        // This is a no-op unless a previous search left a Success in moduleListState.
        if (moduleListState.value is RequestResult.Success<*>) {
            val moduleList = ((moduleListState.value as RequestResult.Success<*>).data as ModuleListViewType).moduleList

            disposables.add(searchRepository.updateModuleDownloadState(moduleList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { onGetUpdatedModuleListSuccess(it) },
                            { onGetUpdatedModuleListSuccess(it) }
                    ))
        }
    }
}
