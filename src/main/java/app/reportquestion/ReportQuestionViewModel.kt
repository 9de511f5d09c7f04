/*
 * Holds the state of a question-report screen: the loaded report form, the user's selected
 * options, an uploaded screenshot URL and the result of posting the report. Form data goes into
 * loadState, options are toggled or replaced in selectedOptions, and postScreenshot stores a URL
 * in imageUrl. postReportedQuestion then sends the joined options, the repeated reason and that
 * URL. Network work runs in viewModelScope, and the form and post failures are reported as
 * RequestResult.Error.
 */
package app.reportquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.repo.repositories.ASMTestRepo

import app.reportoptions.CouponCodeApplyViewModel

import kotlinx.coroutines.launch

class ReportQuestionViewModel:ViewModel(),CouponCodeApplyViewModel{

    var repository = ASMTestRepo()
        private set
    val loadState = MutableLiveData<RequestResult<Any>>()
    /**
     * Set by getReportQuestionData before its request runs, so selectEnglishValue reloads with the
     * same module type even if that request failed.
     */
    var moduleType = ""
    var selectedOptions = MutableLiveData<MutableList<String>>()
        private set
    var postStatus = MutableLiveData<RequestResult<Any>>()
        private set
    var imageUrl = ""
        private set

    override fun toggleOption(optionValue: String) {
        if (selectedOptions.value?.contains(optionValue) == true){
            selectedOptions.value?.remove(optionValue)
            // Assigns the same list again so observers are notified, because removing an item in
            // place does not notify LiveData.
            selectedOptions.value = selectedOptions.value
        }else{
            (selectedOptions.value ?: mutableListOf()).also {
                it.add(optionValue)
                selectedOptions.value = it
            }
        }
    }

    /**
     * Returns the selected options joined with "|"
     */
    val selectedOptionsText:  String
        get() {
            var options = ""
            selectedOptions.value?.forEach {
                options += "$it|"
            }
            // Drops the trailing separator. For example, ["a","b"] builds "a|b|" and returns
            // "a|b".
            return options.subSequence(0, options.length - 1).toString()
        }

    /**
     * Fetches the report question data depending on the reported module
     */
    fun getReportQuestionData(data: ReportQuestionData? = null, moduleType: String) {
        viewModelScope.launch {
            try {
                loadState.value = RequestResult.Loading("")
                this@ReportQuestionViewModel.moduleType = moduleType
                val response = repository.getReportQuestionData(data, moduleType)
                loadState.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                loadState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     *Hits a network request to make a post call of the reported question
     */
    fun postReportedQuestion(
        questionId: String, value: String, language: String, testId: String,
        type:String,questionIndex:Int
    ) {
        viewModelScope.launch {
            try {
                postStatus.value = RequestResult.Loading("")
                // Sends whatever imageUrl holds at this moment. A screenshot upload must finish
                // first for its URL to be included; otherwise this sends the initial empty value.
                val response = repository.postReportedQuestion(
                    options = selectedOptionsText,
                    questionLanguage = language,
                    questionId = questionId,
                    reason = joinOptions(value),
                    testId = testId,
                    sectionType = type,
                    imageUrl = imageUrl,
                    questionIndex = questionIndex
                )
                postStatus.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                postStatus.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Sends the screenshot data to the server
     */
    fun postScreenshot(imagePath: String) {
        viewModelScope.launch {
            try {
                val image = ImageLoader.createImagePart(imagePath)
                val response = repository.uploadScreenshot(image)
                storeImageUrl(response)
            } catch (e: Exception) {
                // Upload failures are only printed, so imageUrl keeps its previous value and
                // postStatus is not changed.
                e.printStackTrace()
            }
        }
    }

    override fun selectEnglishValue(data: ReportQuestionData) {
        // reload the report question data
        getReportQuestionData(data,moduleType)
        // Update the reported options
        val selectedEngValue = selectedOptions.value?.getOrNull(0)?:""
        // Replaces the whole selection with one entry. If the first selected value already equals
        // englishValue, for example "Yes" and "Yes", it becomes [""]; otherwise it becomes
        // [englishValue].
        selectedOptions.value =  mutableListOf<String>().apply {
            if (selectedEngValue == data.englishValue){
                add("")
            }
            else {
                add(data.englishValue)
            }
        }
    }

    /**
     * Repeats the reason once per selected option, each followed by "|", dropping the last separator
     */
    private fun joinOptions(reason : String) : String {
        var options= ""
        selectedOptions.value?.forEach {
            options += "$reason|"
        }
        // With reason "x" and two selected options, this gives "x|x", one entry for each option in
        // selectedOptionsText.
        return options.subSequence(0,options.length - 1).toString()
    }

    private fun storeImageUrl(response: UploadImageResponse) {
        // A missing URL in the response stores an empty string.
        imageUrl = response.imageUrl?.url.orEmpty()
    }




}
