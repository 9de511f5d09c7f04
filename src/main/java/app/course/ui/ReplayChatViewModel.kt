package app.course.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.repo.repositories.ReplayChatRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The chat of a recorded live class, replayed with its video: the messages up to the video's
 * position (replayMessages), older messages prepended on request (previousMessages), and the list
 * again after messages were marked as reported or blocked (updatedMessages).
 */
class ReplayChatViewModel(private val repo: ReplayChatRepo) : ViewModel() {

    val replayMessages = MutableLiveData<List<ReplayMessage?>>()
    val updatedMessages = MutableLiveData<List<ReplayMessage?>>()
    val previousMessages = MutableLiveData<List<ReplayMessage?>>()

    private var roomName: String? = null
    private var messages: List<ReplayMessage?> = emptyList()
    private var seekJob: Job? = null
    private var loadingPrevious = false
    private var previousJob: Job? = null
    private var noMorePrevious = false

    // Messages already fetched, by the video position they were fetched for.
    private val cachedMessages = HashMap<Long, List<ReplayMessage?>>()

    /** Reads the room's info, then loads the messages up to [videoPosition] (the start when null). */
    fun loadChatRoomInfo(roomName: String, videoPosition: Long?) {
        this.roomName = roomName
        viewModelScope.launch {
            try {
                val info = repo.getChatRoomInfo(roomName)
                if (info.data?.msgCount == 0) return@launch
            } catch (e: Exception) {
                Log.e(TAG, "chat room info: ${e.message}")
            }
            seekTo(videoPosition)
        }
    }

    /** Loads the messages up to [position] of the video; a newer seek cancels an older one. */
    fun seekTo(position: Long?) {
        val room = roomName ?: return
        val time = position ?: 0L
        seekJob?.cancel()
        seekJob = viewModelScope.launch {
            try {
                val result = repo.getReplayMessages(room, time.toString(), PAGE_SIZE).data.orEmpty()
                cachedMessages[time] = result
                noMorePrevious = false
                showMessages(result)
            } catch (e: Exception) {
                Log.e(TAG, "replay messages: ${e.message}")
            }
        }
    }

    /** Shows the messages fetched before for [time], or fetches them when there are none. */
    fun loadCachedMessages(time: Long?) {
        val cached = time?.let { cachedMessages[it] }
        if (cached != null) showMessages(cached) else seekTo(time)
    }

    /** Prepends the page of messages older than the oldest one shown; one request at a time. */
    fun loadPreviousMessages() {
        val room = roomName ?: return
        val oldestId = messages.firstOrNull()?.id ?: return
        if (loadingPrevious || noMorePrevious) return
        loadingPrevious = true
        previousJob = viewModelScope.launch {
            try {
                val older = repo.getReplayMessages(room, null, PAGE_SIZE, end = oldestId).data.orEmpty()
                    .filter { message -> messages.none { it?.id == message.id } }
                if (older.isEmpty()) {
                    noMorePrevious = true
                } else {
                    messages = older + messages
                    previousMessages.value = messages
                }
            } catch (e: Exception) {
                Log.e(TAG, "previous messages: ${e.message}")
            } finally {
                loadingPrevious = false
            }
        }
    }

    /**
     * Marks the messages of [userId] in [list]: with [modifyUserName] only the message [chatId],
     * whose sender name gets [suffix] (a reported message); with [modifyChatMsg] every message of
     * the user, whose text becomes [suffix] (a blocked user). The marked list is posted as a new
     * list, since the shown one cannot be changed in place.
     */
    fun markMessages(
        userId: String,
        chatId: String,
        list: MutableList<ReplayMessage?>,
        suffix: String,
        modifyUserName: Boolean,
        modifyChatMsg: Boolean
    ) {
        val mark: (ReplayMessage?) -> ReplayMessage? = { message ->
            when {
                message == null || message.userId != userId -> message
                modifyUserName && message.id == chatId -> message.copy(
                    userName = (message.memberInfo?.name ?: message.userName).orEmpty() + suffix,
                    isReported = true
                )
                modifyChatMsg -> message.copy(text = suffix, isBlocked = true)
                else -> message
            }
        }
        val marked = list.map(mark)
        cachedMessages.entries.forEach { it.setValue(it.value.map(mark)) }
        messages = marked
        updatedMessages.value = marked
    }

    private fun showMessages(list: List<ReplayMessage?>) {
        previousJob?.cancel()
        messages = list
        replayMessages.value = list
    }

    private companion object {
        const val TAG = "ReplayChatViewModel"
        const val PAGE_SIZE = 50
    }
}
