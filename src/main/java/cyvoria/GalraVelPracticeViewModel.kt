/*
 * Loads landing data and then chapters for a subject, publishing results wrapped in Event2 on two
 * LiveData fields. A successful landing load stores the request bundle, and later category clicks
 * change that stored bundle's subjectId and fetch chapters again.
 */
package cyvoria

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zaltetia.mainsanswer.CategoryClickListener
import app.obredex.landing.GalraVelPracticeRepo
import app.common.Event2
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class GalraVelPracticeViewModel(val repo: GalraVelPracticeRepo) : ViewModel(),
    CategoryClickListener {

    val landingLiveData by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }

    val chaptersLiveData by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }

    var requestBundle: SuperRequestBundle? = null

    fun getChapters(request: SuperRequestBundle) {
        viewModelScope.launch {
            try {
                // This is set before the fetch, so it is updated even when the chapter request
                // then throws.
                selectedChapterIndex = repo.firstOtherIndex
                chaptersLiveData.value =
                    Event2(RequestResult.Success(repo.getChaptersBySubjectId(request)))
            } catch (e: Exception) {
                chaptersLiveData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    fun getLandingPageData(request: SuperRequestBundle) {
        landingLiveData.value = Event2(RequestResult.Loading("Loading..."))
        viewModelScope.launch {
            try {
                landingLiveData.value = Event2(RequestResult.Success(repo.getLandingPageData(request)))
                // This runs only after the landing call succeeds. A null selected subject sends an
                // empty subjectId to the chapter request, and a throw on these lines is reported
                // on landingLiveData.
                request.subjectId = repo.selectedSubject?.id ?: ""
                requestBundle = request
                getChapters(request)
            } catch (e: Exception) {
                landingLiveData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    fun reset() {
        requestBundle = null
        repo.selectedSubject = null
        repo.setSubjectId(null)
    }

    override fun onCategoryClick(item: CategoryItem, index: Int) {
        // Before a landing load succeeds, or after reset, the bundle is null and the click does
        // nothing.
        requestBundle?.subjectId = item.id
        requestBundle?.let {
            getChapters(it)
        }
    }

    var selectedChapterIndex = 0
}
