/*
 * Holds the editable list of comment parts and publishes it through answerState, with canSubmit
 * gating submission. getAddComment loads the list. EventBus text-change events edit the
 * description in place. uploadImage adds a "loading" placeholder to attachments, which is later
 * swapped for the uploaded URL or dropped. postComment sends the current list and, on success,
 * broadcasts a "post_comment" filter event and records an analytics event. The private items field
 * is the list every step reads and replaces, so getAddComment must succeed before any upload
 * begins.
 */
package addcomment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.DoubtCommentedEvent
import app.doubts.item.DoubtFilterParams
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import utils.StringUtils
import doubt.model.DoubtAttachments
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import de.greenrobot.event.EventBus

class AddCommentViewModel(val repo: DoubtRepository) : ViewModel() {

    /**
     * Registration here pairs with unregistering in onCleared, so events reach this instance only
     * while it is alive.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    val answerState = MutableLiveData<RequestResult<Any>>()

    val canSubmit = MutableLiveData<Boolean>()

    private var items = ArrayList<Any>()

    /**
     * Placeholders count toward the limit: three URLs plus a "loading" entry make four, so no slot
     * is open.
     */
    fun hasOpenAttachmentSlot() = items.any {
        it is DoubtAttachments && it.attachments.size < 4
    }

    /**
     * EventBus delivers events to methods with this name on the main thread. Only "on_text_change"
     * events are handled, and their snapshot must be a String.
     */
    fun onEventMainThread(addCommentEvent: AddCommentEvent) {
        when(addCommentEvent.label) {
            "on_text_change" -> {
                val data = addCommentEvent.snapshot as String
                updateDescription(data)
            }
            else -> {}
        }
    }

    fun getAddComment(doubtId: String, answerId: String, isFromExamScreen: Boolean) {
        answerState.value = RequestResult.Loading("Fetching answer")

        viewModelScope.launch {
            try {
                val result = repo.getAddComment(doubtId, answerId, isFromExamScreen)
                // Replacing items wholesale discards earlier description edits and attachments,
                // and the same list reference is then published.
                items = result
                answerState.value = RequestResult.Success(items)
            } catch (e: Exception) {
                answerState.value = RequestResult.Error(e)
            }
        }
    }

    fun postComment(tag: Any, context: Context?, addCommentBundle: AddCommentBundle?) {
        viewModelScope.launch {
            try {
                val data = repo.postComment(items, tag)
                onCommentPosted(data, context, addCommentBundle)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    private fun onCommentPosted(
        data: PostCommentResponse,
        context: Context?,
        addCommentBundle: AddCommentBundle?
    ) {
        EventBus.getDefault().post(DoubtFilterParams("post_comment"))
        trackAnswerPosted(data, context, addCommentBundle)
    }

    /**
     * Maps the entity type through StringUtils.isSkillCourse, then renames "Product" and "Goal".
     * hasImage is set whenever the images list is present, even if it is empty, and subject falls
     * back to an empty string.
     */
    private fun trackAnswerPosted(data: PostCommentResponse, context: Context?, addCommentBundle: AddCommentBundle?) {
        val answerPosted = DoubtsAttributes()
        answerPosted.doubtID = data.data?.answer?.id.toString()
        answerPosted.type = StringUtils.isSkillCourse(data.data?.answer?.entityType.toString())
        if (answerPosted.type == "Product") {
            answerPosted.type = "Course"
        } else if (answerPosted.type == "Goal") {
            answerPosted.type = "ZalteTia"
        }
        val imageUrl: List<String>? = data.data?.answer?.details?.images
        if (imageUrl != null) {
            answerPosted.hasImage = true
        }
        answerPosted.subject = addCommentBundle?.subject ?: ""
        val answerEvent = DoubtCommentedEvent(answerPosted)
        AnalyticsTracker.trackEvent(answerEvent, context)
    }

    fun uploadImage(file: MultipartBody.Part) {
        // Submitting is blocked until the upload finishes; if the upload fails the placeholder
        // is removed and submitting follows the content again.
        canSubmit.value = false
        // Must run after getAddComment has succeeded, because addLoadingPlaceholders reads the
        // list from a Success state.
        addLoadingPlaceholders()
        viewModelScope.launch {
            try {
                val item = repo.uploadImage(file)
                replaceLoadingWithUrl(item)
            } catch (e: Exception) {
                removeLoadingPlaceholder()
            }
        }
    }

    /**
     * Removes only the first "loading" entry in each attachments item. It then re-enables submit
     * only if content exists and no placeholder remains, so a second upload that is still pending
     * keeps submit false.
     */
    private fun removeLoadingPlaceholder() {
        items = items.map {
            when (it) {
                is DoubtAttachments -> {
                    val copy = ArrayList(it.attachments)
                    copy.remove("loading")
                    DoubtAttachments(copy)
                }
                else -> it
            }
        } as ArrayList<Any>
        answerState.value = RequestResult.Success(items)
        canSubmit.value = hasContent() && items.none { it is DoubtAttachments && "loading" in it.attachments }
    }

    /**
     * Every "loading" entry in every attachments item becomes response.data, and submit is enabled
     * without rechecking content.
     */
    private fun replaceLoadingWithUrl(response: UploadImageResponse) {
        items = items.map {
            when (it) {
                is DoubtAttachments -> {
                    DoubtAttachments(it.attachments.map {
                        when(it) {
                            "loading" -> {
                                response.data
                            }
                            else -> {
                                it
                            }
                        }
                    } as ArrayList<String>)
                }
                else -> {
                    it
                }
            }
        } as ArrayList<Any>
        answerState.value = RequestResult.Success(items)
        canSubmit.value = true
    }

    /**
     * Builds items from the published Success data. The placeholder is appended to the existing
     * attachments list before that list is copied into a new DoubtAttachments.
     */
    private fun addLoadingPlaceholders() {
        items = ((answerState.value as RequestResult.Success<Any>).data as ArrayList<*>).map {
            when(it) {
                is DoubtAttachments -> {
                    it.attachments.add("loading")
                    val copy = it.attachments.clone() as ArrayList<String>
                    DoubtAttachments(copy)
                }
                else -> {
                    it
                }
            }
        } as ArrayList<Any>
        answerState.value = RequestResult.Success(items)
    }

    /**
     * Edits the DoubtDescription object in place; a null argument keeps the old text and leaves
     * canSubmit unchanged.
     */
    private fun updateDescription(data: String?) {
        val updatedList = items.map {
            when(it) {
                is DoubtDescription -> {
                    it.description = data ?: it.description
                    it
                }
                else -> it
            }
        }
        items = updatedList as ArrayList<Any>
        if (data != null) {
            canSubmit.value = hasContent()
        }
    }

    /**
     * Placeholders count as content, so an attachments item holding only "loading" already makes
     * this true.
     */
    fun hasContent() = items.any {
        when {
            it is DoubtDescription -> {
                it.description.isNotEmpty()
            }
            it is DoubtAttachments && it.attachments.size > 0 -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
