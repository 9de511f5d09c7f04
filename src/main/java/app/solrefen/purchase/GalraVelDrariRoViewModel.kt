/*
 * Loads a landing page and its chapter list from the repo and publishes each outcome as a one-shot
 * Event2 wrapping a RequestResult on two LiveData streams. fetchLandingPage posts Loading, then
 * Success or Error. On success it sets the request's subject id from the repo's selected category,
 * keeps the request and starts fetchChapters. A category click reuses that kept request with the
 * clicked id, so clicks only load chapters after a request has been kept. clear drops the kept
 * request and the repo's selection.
 */
package app.solrefen.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.zaltetia.mainsanswer.CategoryClickListener
import app.obredex.landing.GalraVelDrariRoRepo
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class GalraVelDrariRoViewModel(val repo: GalraVelDrariRoRepo): ViewModel(), CategoryClickListener {

    /**
     * Created on first access. Only Success or Error events arrive here, never Loading.
     */
    val chaptersLiveData: MutableLiveData<Event2<RequestResult<Any>>> by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }
    val landingPageLiveData: MutableLiveData<Event2<RequestResult<Any>>> by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }

    private var chapterCount = 0
    private var request: SuperRequestBundle? = null

    fun fetchChapters(request: SuperRequestBundle) {
        viewModelScope.launch {
            chaptersLiveData.value = try {
                // The count is read from the repo before the chapters call. If either step throws,
                // an Error event is posted instead.
                updateChapterCount(repo.progressEndIndex)
                Event2(RequestResult.Success(repo.getChaptersBySubjectId(request)))
            } catch (e: Exception) {
                Event2(RequestResult.Error(e))
            }
        }
    }

    fun fetchLandingPage(request: SuperRequestBundle) {
        landingPageLiveData.value = Event2(RequestResult.Loading("Loading..."))
        viewModelScope.launch {
            try {
                landingPageLiveData.value = Event2(RequestResult.Success(repo.getLandingPageData(request)))
                // With no selected category the subject id becomes empty. The caller's request
                // object itself is changed.
                request.subjectId = repo.selectedCategory?.id ?: ""
                updateRequest(request)
                // Chapters load in a separate coroutine, so their failure lands on
                // chaptersLiveData, not in this catch.
                fetchChapters(request)
            } catch (e: Exception) {
                landingPageLiveData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    fun updateChapterCount(count: Int) {
        chapterCount = count
    }

    fun updateRequest(request: SuperRequestBundle) {
        this.request = request
    }

    override fun onCategoryClick(item: CategoryItem, position: Int) {
        "Boom ${item.title}"
        // With no kept request (before fetchLandingPage or updateRequest, or after clear), a click
        // does nothing.
        request?.subjectId = item.id
        request?.let {
            fetchChapters(it)
        }
    }

    /**
     * chapterCount and both LiveData values are left as they are.
     */
    fun clear() {
        request = null
        repo.selectedCategory = null
        repo.selectedSubjectId = null
    }

}
