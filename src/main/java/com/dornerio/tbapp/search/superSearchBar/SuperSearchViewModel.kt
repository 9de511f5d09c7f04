/*
 * Backs a search screen: runs searches and saves query terms through the repository, and exposes
 * the results as LiveData wrapped in Loading, Success or Error states. Searches, saves and enroll
 * changes run as coroutines in viewModelScope. Recent searches come from an RxJava stream whose
 * subscription is kept in a CompositeDisposable and ended in onCleared. As a LandingClickListener,
 * it turns view-all, course and module clicks into LiveData updates.
 */
package com.dornerio.tbapp.search.superSearchBar

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapters.landing.LandingClickListener
import app.search3.SuperSearchRepository
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.HashMap

class SuperSearchViewModel(private val repository: SuperSearchRepository) : ViewModel(),
    LandingClickListener {

    val searchResponseLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Holds the last successful search response; a failed search leaves the previous list in
     * place.
     */
    var searchResults : List<Any> = arrayListOf()

    val courseListLiveData = MutableLiveData<RequestResult<Any>>()

    val enrolledCourseLiveData = MutableLiveData<Course>()

    val unenrolledCourseLiveData = MutableLiveData<Course>()

    val clickTagLiveData = MutableLiveData<String?>()

    /**
     * A plain bundle, not LiveData; it is set before clickTagLiveData changes, so observers of the
     * tag can read the matching bundle.
     */
    var selvoLiaLiveData = SelvoLiaModuleBundle()
        private set

    val positionLiveData = MutableLiveData<Int>()

    private val disposables by lazy { CompositeDisposable() }

    override fun onCleared() {
        // Disposing the Rx subscriptions stops their callbacks from writing LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    override fun onViewAllClicked(data: ViewAllWithPosition) {
        positionLiveData.value = data.position
    }

    override fun onCourseClicked(
        course: Course,
        position: Int
    ) {
        viewModelScope.launch {
            try {
                repository.postUnEnrollCourse(course._id)
                    .collect {
                        // Only a successful un-enroll clears the flag; the course is posted either way
                        if(it) {
                            course.enrolled = false
                        }
                        unenrolledCourseLiveData.value = course
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCourseFollowClicked(
        course: Course,
        position: Int
    ) {
        viewModelScope.launch {
            repository.postEnrollCourse(course._id)
                .collect {
                    // The emitted flag is copied as is, so a false result marks the course as not
                    // enrolled.
                    course.enrolled = it
                    enrolledCourseLiveData.value = course
                }
        }
    }

    fun getSearchResponse(searchRequest: SearchRequest) {
        viewModelScope.launch {
            try {
                // Loading is posted before the suspending call so observers can show progress
                // while the search runs.
                searchResponseLiveData.value = RequestResult.Loading("loading...")
                val response = repository.getSearchResponse(searchRequest)
                searchResults = response
                searchResponseLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                Log.e(SuperSearchFragment.getFragmentTag(), "getSearchResponse: ${e.message}")
                searchResponseLiveData.value =
                    RequestResult.Error(e)
            }
        }
    }

    fun observeCourseList() {
        // If the repository returns null, nothing is subscribed and courseListLiveData keeps its
        // old value.
        repository.getRecentSearches()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    courseListLiveData.value = RequestResult.Success(it)
                },
                {
                    courseListLiveData.value = RequestResult.Error(it)
                }
            )
            ?.let { disposables.add(it) }
    }

    override fun onModuleClicked(
        selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle
    ) {
        // This order matters: the bundle must be stored before the tag is posted, because
        // observers may read it when the tag changes.
        selvoLiaLiveData =
            selvoLiaDashboardModuleBundle
        clickTagLiveData.value =
            selvoLiaDashboardModuleBundle.clickTag
    }

    fun setQueryTerms(
        query: String?
    ) {
        viewModelScope.launch {
            try {
                // A null query saves nothing; save failures are only printed.
                query?.let { repository.saveSearchTerm(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getSearchResultMap() : HashMap<Int, List<Any>>{
        // Gives callers the repository's Int-keyed result lists directly.
        return repository.resultsCache
    }
}
