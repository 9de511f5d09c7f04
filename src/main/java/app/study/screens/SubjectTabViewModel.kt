/*
 * Loads subject page data from a SubjectRepository in viewModelScope coroutines and posts each
 * outcome to its own LiveData as a RequestResult. Only loadSubjectData posts a Loading value
 * before its call. The other loaders leave their LiveData unchanged until a Success or Error
 * arrives. The view model also serves as a ClickListener, turning a click into a true
 * referrerFlag.
 */
package app.study.screens

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.galvevan.SubjectRepository
import app.testpopup.ClickListener
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class SubjectTabViewModel (private val subjectRepository: SubjectRepository) : ViewModel(),
    ClickListener {

    /**
     * Every result LiveData is typed RequestResult<Any>, so an observer receives the repository's
     * return value as Any inside Success.
     */
    val landingScreenData = MutableLiveData<RequestResult<Any>>()
    val subjectData= MutableLiveData<RequestResult<Any>>()
    private val examData = MutableLiveData<RequestResult<Any>>()
    val practiceData= MutableLiveData<RequestResult<Any>>()
    val drariRoData= MutableLiveData<RequestResult<Any>>()
    val isFirstLoad = MutableLiveData<Boolean>()
    val referrerFlag = MutableLiveData<Boolean>()

    fun loadLandingScreenData(chapterRequest: ChapterRequest, examName:String) {
        viewModelScope.launch {
            RequestResult.Loading<Any>("Loading...")
            // Like the other loaders, a repository exception is caught and posted as an Error.
            try {
                landingScreenData.value = RequestResult.Success(subjectRepository.getSubjectPageLessonsTabData(chapterRequest, examName))
            } catch (e: Exception){
                landingScreenData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadPracticeData(chapterRequest: ChapterRequest){

        viewModelScope.launch {
            try {
                RequestResult.Loading<Any>("Loading...")
                practiceData.value = RequestResult.Success(subjectRepository.getPracticeData(chapterRequest))
            } catch (e: Exception){
                practiceData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadDrariRoData(chapterRequest: ChapterRequest,examName: String) {
        viewModelScope.launch {
            // The Loading value is built and discarded, so drariRoData keeps its previous value
            // until the result arrives.
            RequestResult.Loading<Any>("Loading...")
            try {
                drariRoData.value = RequestResult.Success(subjectRepository.getSubjectPageDrariRoTabData(chapterRequest,examName))
            } catch (e: Exception){
                drariRoData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSubjectData(subjectId : String){
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope launches on the main
            // dispatcher; observers see Loading first, then Success or Error replaces it.
            subjectData.value = RequestResult.Loading("Loading...")
            try {
                subjectData.value = RequestResult.Success(subjectRepository.getSubject(subjectId))
            }catch (e:Exception){
                subjectData.value = RequestResult.Error(e)
            }
        }
    }

    override fun onClick(referrer: String) {
        // The referrer argument is not read; every click sets the flag to true, and nothing in
        // this class sets it back.
        referrerFlag.value = true
    }
}
