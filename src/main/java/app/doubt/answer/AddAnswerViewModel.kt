/*
 * Keeps an editable answer draft as a mixed list of description and attachment items, fetched from
 * the repository and republished after each change. Every edit builds a new list and reassigns
 * doubtList; all edits except text changes also push it through answersResultLiveData as a
 * Success. Image uploads first add a "loading" placeholder, which later becomes the uploaded URL
 * or is dropped. Text edits arrive as bus events, and posting sends the current list before
 * tracking, broadcasting and flagging answerPostedLiveData.
 */
package app.doubt.answer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.DoubtsAnsweredEvent
import app.doubts.item.DoubtFilterParams
import addcomment.AddCommentEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.model.DoubtAttachments
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import de.greenrobot.event.EventBus

class AddAnswerViewModel(private val repository: DoubtRepository): ViewModel() {

    /**
     * The working draft that postAnswer sends and that the content checks read. Each edit replaces
     * it with a new list.
     */
    private var doubtList: ArrayList<Any?> = ArrayList()
    val answersResultLiveData = MutableLiveData<RequestResult<Any>>()
    val answerPostedLiveData = MutableLiveData<Boolean>()
    val submitEnabledLiveData = MutableLiveData<Boolean>()
    val isAnonymousLiveData = MutableLiveData<Boolean>(false)
    val doubtItemLiveData = MutableLiveData<DoubtItemViewType>()

    init {
        // event bus: register
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        // event bus: unregister
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Loading is published before the coroutine starts. The fetched list also becomes doubtList,
     * so later edits build on it.
     */
    fun getAddAnswer(doubtId: String,isAnswer: Boolean) {
        answersResultLiveData.value = RequestResult.Loading("Fetching answer")
        viewModelScope.launch {
            try {
                val response = repository.getAddAnswer(doubtId,isAnswer)
                doubtList = response
                answersResultLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                answersResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Sends doubtList together with it and goalId. onAnswerPosted runs only if the call returns.
     */
    fun postAnswer(doubtId : String, it: Any?,context: Context?,goalId: String) {
        viewModelScope.launch {
            try {
                val response = repository.postAnswer(doubtId, doubtList,it, goalId)
                onAnswerPosted(response,context)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The placeholder is added before launching, so the pending slot shows while the upload runs.
     * Success fills the slot, and any exception removes one placeholder.
     */
    fun uploadImage(file: MultipartBody.Part) {
        addLoadingPlaceholders()
        viewModelScope.launch {
            try {
                val response = repository.uploadImage(file)
                replaceLoadingWithImage(response)
            } catch (e: Exception) {
                removeLoadingPlaceholder()
            }
        }
    }

    private fun removeLoadingPlaceholder() {
        val newList = ArrayList<Any?>()
        for (item in doubtList) {
            when (item) {
                is DoubtAttachments -> {
                    // ArrayList.remove takes out only the first "loading" entry, so other pending
                    // uploads keep theirs. For example, ["a", "loading", "loading"] becomes ["a",
                    // "loading"].
                    val strippedImageList = ArrayList<String>(item.attachments)
                    strippedImageList.remove("loading")
                    newList.add(DoubtAttachments(strippedImageList))
                }
                else -> newList.add(item)
            }
        }
        doubtList = newList
        answersResultLiveData.value = RequestResult.Success(newList)
        submitEnabledLiveData.value = hasContent()
    }


    /**
     * Reads answersResultLiveData and casts it to Success, so a fetch must have succeeded first.
     * While Loading or Error is published, the cast throws.
     */
    private fun addLoadingPlaceholders() {
        val newList = ArrayList<Any?>()
        val curList = (answersResultLiveData.value as RequestResult.Success<Any>).data as ArrayList<*>
        for (item in curList) {
            when (item) {
                is DoubtAttachments -> {
                    val imageList = item.attachments
                    // Appended to the item's existing list, which is then copied into a new
                    // DoubtAttachments. For example, ["a.png"] becomes ["a.png", "loading"].
                    imageList.add("loading")
                    @Suppress("UNCHECKED_CAST")
                    newList.add(DoubtAttachments(imageList.clone() as ArrayList<String>))
                }
                else -> newList.add(item)
            }
        }
        doubtList = newList
        answersResultLiveData.value = RequestResult.Success(newList)
    }

    private fun replaceLoadingWithImage(image: UploadImageResponse) {
        val newList = ArrayList<Any?>()
        for (item in doubtList) {
            when (item) {
                is DoubtAttachments -> {
                    val imageList = item.attachments
                    val strippedImageList = ArrayList<String>()
                    // Only the first "loading" entry gets the uploaded URL, so each upload
                    // response fills one placeholder.
                    var replaced = false
                    for (imageUrl in imageList) {
                        when {
                            imageUrl == "loading" && !replaced -> {
                                strippedImageList.add(image.data)
                                replaced = true
                            }
                            else -> strippedImageList.add(imageUrl)
                        }
                    }
                    newList.add(DoubtAttachments(strippedImageList))
                }
                else -> newList.add(item)
            }
        }
        doubtList = newList
        answersResultLiveData.value = RequestResult.Success(newList)
        // No hasContent call is needed here, because an uploaded image alone counts as content.
        submitEnabledLiveData.value = true
    }

    /**
     * Edits the existing item in place and does not republish the list. A null snapshot keeps the
     * text and leaves the submit state unchanged.
     */
    private fun updateDescription(snapshot: String?) {
        val newList = ArrayList<Any?>()
        for (item in doubtList) {
            when (item) {
                is DoubtDescription -> {
                    item.apply {
                        description = snapshot ?: description
                    }
                    newList.add(item)
                }
                else -> newList.add(item)
            }
        }
        doubtList = newList
        if (snapshot != null) {
            submitEnabledLiveData.value = hasContent()
        }
    }

    /**
     * Only the first attachments item is checked, and placeholders count toward the limit of four.
     * If there is no attachments item, adding is allowed.
     */
    fun canAddImage(): Boolean {
        for (item in doubtList) {
            when (item) {
                is DoubtAttachments -> return item.attachments.size < 4
                else -> continue
            }
        }
        return true
    }

    /**
     * Placeholders count here, so a pending upload alone makes the draft submittable.
     */
    fun hasContent(): Boolean {
        for (item in doubtList) {
            when (item) {
                is DoubtDescription -> if (item.description.isNotEmpty()) return true
                is DoubtAttachments -> if (item.attachments.size > 0) return true
            }
        }
        return false
    }

    /**
     * EventBus delivers to this method name on the main thread, so LiveData can be set directly.
     * The snapshot is cast to a non-null String.
     */
    fun onEventMainThread(event: AddCommentEvent) {
        if (event.label == "on_text_change") {
            updateDescription(event.snapshot as String)
        }
    }

    /**
     * The broadcast carries the current doubt item and passes the anonymous flag as canEdit.
     * answerPostedLiveData is set last.
     */
    fun onAnswerPosted(response: PostAnswerResponse,context: Context?) {
        trackAnswerPosted(response, context)
        // event bus: post
        EventBus.getDefault().post(DoubtFilterParams(key = "post_answer", doubtItem = doubtItemLiveData.value, canEdit = isAnonymousLiveData.value  ))
        answerPostedLiveData.value = true
    }

    private fun trackAnswerPosted(response: PostAnswerResponse,context: Context?) {
        val attributes = DoubtsAttributes()
        // A missing id or type becomes the text "null" through toString.
        attributes.setDoubtID(response.data?.answer?.id.toString())
        attributes.setType(response.data?.answer?.entityType.toString())
        // Overwrites the line above with the first letter upper-cased. For example, "product"
        // becomes "Product" and then "Course" below.
        attributes.setType(response.data?.answer?.entityType.toString().capitalize())
       // Maps backend entity names to the labels used in analytics, e.g. "goal" becomes "Goal" and
       // then "ZalteTia".
       if(attributes.getType() == "Product"){
           attributes.setType("Course")
       }else if(attributes.getType() == "Goal"){
           attributes.setType("ZalteTia")
       }
        // hasImage is set whenever images is present, even if the list is empty.
        if(response.data?.answer?.details?.images != null){
            attributes.setHasImage(true)
        }
        // Skipped when the doubt item or its tags are null.
        doubtItemLiveData.value?.tags?.let {
            attributes.setSubject(it)
        }
        AnalyticsTracker.trackEvent(DoubtsAnsweredEvent(attributes), context)
    }
}
