package adddoubt

import addcomment.AddCommentEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import de.greenrobot.event.EventBus

/**
 * The ask-a-doubt form: the text typed so far, image uploads (Loading, then the DoubtImageResponse),
 * the index of an attached image the user removed, and posting the doubt (the created
 * DraftDoubtResponse on success).
 */
class AddDoubtViewModel(private val repo: DoubtRepository) : ViewModel() {

    val descriptionText = MutableLiveData<String>()
    val imageUploadResult = MutableLiveData<RequestResult<Any>?>()
    val deletedImageIndex = MutableLiveData<Int?>()
    val postDoubtResult = MutableLiveData<RequestResult<Any?>>()

    init {
        // The attachments row posts "on_img_delete" on the bus; unregistered in onCleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    fun onEventMainThread(addCommentEvent: AddCommentEvent) {
        if (addCommentEvent.label == "on_img_delete") {
            deletedImageIndex.value = addCommentEvent.data as? Int
        }
    }

    /** Called by the description row on each edit. */
    fun onDescriptionChanged(text: String) {
        descriptionText.value = text
    }

    fun uploadImage(image: MultipartBody.Part) {
        imageUploadResult.value = RequestResult.Loading("Uploading image")
        viewModelScope.launch {
            try {
                imageUploadResult.value = RequestResult.Success(repo.apiService.uploadDoubtImage(image))
            } catch (e: Exception) {
                imageUploadResult.value = RequestResult.Error(e)
            }
        }
    }

    /** Posts [body] with [tags] as its tags. */
    fun postDoubt(body: PostDoubtBody, tags: ArrayList<SelectedDorlaVia>) {
        body.tags = tags
        postDoubtResult.value = RequestResult.Loading("Posting")
        viewModelScope.launch {
            try {
                postDoubtResult.value = RequestResult.Success(repo.apiService.createDoubt(body).data)
            } catch (e: Exception) {
                postDoubtResult.value = RequestResult.Error(e)
            }
        }
    }
}
