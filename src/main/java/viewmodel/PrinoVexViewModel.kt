/*
 * Acts as a message hub between a live class player screen, its poll question UI and its live
 * chat. Each setter or trigger writes a value, often wrapped in Event, to a LiveData that the
 * other side observes. Some getters hand out LiveData that the older setters fill, so one stream
 * can go by two names: setOptionCount and getKeyboardHeight both use optionCount. The module
 * details stored by postResult(CourseModuleDetailsData) supply the question id for
 * requestMissedQuestion and refreshSharedData, so those details should be stored first. Only
 * postResult(Boolean) uses postValue; every other write sets value directly.
 */
package viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.extensions.SingleLiveEvent
import app.common.Event2 as Event

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion

class PrinoVexViewModel : ViewModel() {
    val pollStartTime = MutableLiveData<Long>()
    val pollEndTime = MutableLiveData<Long>()
    /**
     * Unlike its neighbours this is a SingleLiveEvent; setDelayTime writes it.
     */
    val delayTime = SingleLiveEvent<Long>()
    val reattemptTime = MutableLiveData<Long>()
    val optionCount = MutableLiveData<Int>()
    private val answerFlag = MutableLiveData<Boolean>()
    val selectedOption = MutableLiveData<Int>()
    val submitSignal = MutableLiveData<Boolean>()
    val finishSignal = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>()
    val enabledFlag = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()
    val bitmapLiveData = MutableLiveData<Bitmap>()
    val dismissFlag = MutableLiveData<Boolean>()
    val ongoingQuestionLiveData = MutableLiveData<Event<OngoingQuestion>>()
    val failureFlag = MutableLiveData<Boolean>()
    val successFlag = MutableLiveData<Boolean>()
    /**
     * private set only stops callers from replacing the LiveData object; because the type is
     * MutableLiveData, they can still write its value.
     */
    var shownFlag = MutableLiveData<Boolean>()
        private set
    var hiddenFlag = MutableLiveData<Boolean>()
        private set
    @JvmField
    var currentTitle: String = ""
    val missedQuestionLiveData = MutableLiveData<Event<MissedQuestionRequest>>()
    val funnelLiveData = MutableLiveData<Event<PrinoVexFunnelAttributes>>()
    /**
     * The mutable holder stays private and goalTitleLiveData hands out a read-only view, so only
     * setGoalTitle changes it; because it starts with a value, observers receive one before any
     * title is set.
     */
    private var goalTitleMutableLiveData = MutableLiveData<String>("")
    val goalTitleLiveData: LiveData<String>
        get() = goalTitleMutableLiveData
    val enableLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Null until updateUserFlag is first called, so readers can tell a flag that was never set
     * from false; pollingActive below works the same way with updatePollingActive.
     */
    var userFlag: Boolean? = null
        private set
    var pollingActive: Boolean? = null
        private set
    var resetLiveData = MutableLiveData<Event<Boolean>>()
        private set
    val showDialogLiveData = MutableLiveData<Boolean>()
    private val dialogLiveData = MutableLiveData<Event<Boolean>>()
    val toggleLiveData = MutableLiveData<Boolean>()
    val visibilityLiveData = MutableLiveData<Event<Boolean>>()
    val completeLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<Event<Boolean>>()
    val statusLiveData = MutableLiveData<Event<Boolean>>()
    val progressLiveData = MutableLiveData<Event<Boolean>>()
    val hideLiveData = MutableLiveData<Boolean>()
    /**
     * Stored by postResult(CourseModuleDetailsData) and read by requestMissedQuestion for the
     * question id.
     */
    var courseModuleDetails: CourseModuleDetailsData? = null
    val nextActivityLiveData = MutableLiveData<NextActivityDialogParams>()
    val pollLiveData = MutableLiveData<Event<Boolean>>()
    val durationLiveData = MutableLiveData<Event<Long>>()
    val extraLiveData = MutableLiveData<Boolean>()

    init {
        // Seeds the stream so that an observer attached before any setOngoingQuestion call still
        // gets an Event, wrapping OngoingQuestion(false).
        ongoingQuestionLiveData.value = Event(OngoingQuestion(false))
    }

    fun setToggle(isOpened: Boolean) { toggleLiveData.value = isOpened }
    fun triggerReset() { resetLiveData.value = Event(true) }
    fun setDismissFlag(flag: Boolean) { dismissFlag.value = flag }
    fun setFunnelAttributes(attributes: PrinoVexFunnelAttributes) { funnelLiveData.value = Event(attributes) }
    fun setOptionCount(count: Int) { optionCount.value = count }
    fun setEnable(enabled: Boolean) { enableLiveData.value = Event(enabled) }
    fun setSelectedOption(option: Int) { selectedOption.value = option }
    fun triggerPoll() { pollLiveData.value = Event(true) }
    fun triggerShowDialog() { showDialogLiveData.value = true }
    fun setPollEndTime(time: Long?) { pollEndTime.value = time }
    fun triggerSubmit() { submitSignal.value = true }
    fun setBitmap(bitmap: Bitmap?) { bitmapLiveData.value = bitmap }
    fun setLoading(flag: Boolean) { loadingFlag.value = flag }
    fun triggerDialog(flag: Boolean) { dialogLiveData.value = Event(true) }
    /**
     * postValue lets this run off the main thread, and the value is delivered on the main thread
     * later; true goes only to successFlag and false only to failureFlag, so which flag fires
     * carries the outcome.
     */
    fun postResult(success: Boolean) { if (success) successFlag.postValue(success) else failureFlag.postValue(success) }

    /**
     * If courseModuleDetails, its entity or the id is null, orEmpty sends an empty id instead of
     * failing. The polling status passes through unchanged, for example refresh when called from
     * refreshSharedData.
     */
    fun requestMissedQuestion(pollingMethod: String) {
        missedQuestionLiveData.value = Event(MissedQuestionRequest(
            questionId = courseModuleDetails?.entity?.id.orEmpty(),
            pollingStatus = pollingMethod
        ))
    }

    fun setProgress(flag: Boolean) { progressLiveData.value = Event(flag) }
    fun updateUserFlag(flag: Boolean) { userFlag = flag }
    fun setDelayTime(time: Long) { delayTime.value = time }
    fun setPollStartTime(time: Long?) { pollStartTime.value = time }
    fun triggerComplete() { completeLiveData.value = true }
    fun setTitle(title: String) { titleLiveData.value = title }
    fun setReattemptTime(time: Long) { reattemptTime.value = time }
    fun updatePollingActive(active: Boolean) { pollingActive = active }
    fun setOngoingQuestion(que: OngoingQuestion) { ongoingQuestionLiveData.value = Event(que) }
    fun triggerFinish() { finishSignal.value = true }
    fun setDuration(duration: Long) { durationLiveData.value = Event(duration) }
    fun setNextActivity(nextActivityDialogParams: NextActivityDialogParams) { nextActivityLiveData.value = nextActivityDialogParams }
    /**
     * A null status posts nothing, so observers keep their last Event; setResult below works the
     * same way.
     */
    fun setStatus(status: Boolean?) { status?.let { statusLiveData.value = Event(it) } }
    fun setResult(result: Boolean?) { result?.let { resultLiveData.value = Event(it) } }
    fun setVisibility(visible: Boolean) { visibilityLiveData.value = Event(visible) }
    fun setGoalTitle(title: String) { goalTitleMutableLiveData.value = title }

    // ---- state shared with the course video screen ----
    private val playerHeight = MutableLiveData<Int>()
    /**
     * Like playerHeight above, these holders are private and are read only through getters typed
     * as LiveData, so observers cannot write them and each change goes through the matching
     * setter.
     */
    private val seekableBack = MutableLiveData<Boolean>()
    private val liveSeekTime = MutableLiveData<Long>()
    private val viewerCount = MutableLiveData<Event<Long>>()
    private val navigationBarHeight = MutableLiveData<Int?>()
    private val playWhenReady = MutableLiveData<Event<Boolean>>()
    private val playbackTick = MutableLiveData<Event<Long>>()
    private val showScreenshotLayout = MutableLiveData<Boolean>()
    private val hideScreenshotLayout = MutableLiveData<Boolean>()
    private val controlsVisible = MutableLiveData<Boolean>()
    private val autoTimeWarning = MutableLiveData<Boolean>()
    private val fetchInstructor = MutableLiveData<Boolean>()
    private val closeChatPanel = MutableLiveData<Boolean>()
    private val livePlaybackState = MutableLiveData<Event<Boolean>>()

    /** The module details of the video being played, for the tabs that describe it. */
    fun postResult(data: CourseModuleDetailsData) { courseModuleDetails = data }
    /**
     * Updates the plain currentTitle field only; no observable value changes.
     */
    fun setCurrentTitle(title: String) { currentTitle = title }
    fun setPlayerHeight(height: Int) { playerHeight.value = height }
    fun getPlayerHeight(): LiveData<Int> = playerHeight
    /** Whether a live stream can be moved back from its current position. */
    fun setSeekableBack(seekable: Boolean) { seekableBack.value = seekable }
    fun getSeekableBack(): LiveData<Boolean> = seekableBack
    fun setLiveSeekTime(time: Long) { liveSeekTime.value = time }
    fun getLiveSeekTime(): LiveData<Long> = liveSeekTime
    /**
     * Another name for setFunnelAttributes, so both reach funnelLiveData wrapped in Event.
     */
    fun trackPrinoVexFunnel(attributes: PrinoVexFunnelAttributes) = setFunnelAttributes(attributes)
    /** The keyboard height the activity measures; the chat moves above it. */
    fun getKeyboardHeight(): LiveData<Int> = optionCount
    /**
     * Like getKeyboardHeight above, which returns optionCount, the getters from here through
     * getLoadedEvent expose LiveData that the first block fills: toggleLiveData by setToggle,
     * ongoingQuestionLiveData by setOngoingQuestion, finishSignal by triggerFinish,
     * goalTitleLiveData by setGoalTitle, resetLiveData by triggerReset and pollLiveData by
     * triggerPoll.
     */
    fun getToggleBottomSheet(): LiveData<Boolean> = toggleLiveData
    fun getOngoingQuestion(): LiveData<Event<OngoingQuestion>> = ongoingQuestionLiveData
    fun getFinishActivity(): LiveData<Boolean> = finishSignal
    fun getMasterclassTitle(): LiveData<String> = goalTitleLiveData
    /** A note being added pauses the video; resetting the note state resumes it. */
    fun getReloadEvent(): LiveData<Event<Boolean>> = resetLiveData
    /** A poll question coming in pauses the video. */
    fun getLoadedEvent(): LiveData<Event<Boolean>> = pollLiveData
    /**
     * Each count is wrapped in a new Event, so repeating the same count still gives observers a
     * new object.
     */
    fun setViewerCount(count: Long) { viewerCount.value = Event(count) }
    fun getViewerCount(): LiveData<Event<Long>> = viewerCount
    fun setNavigationBarHeight(height: Int?) { navigationBarHeight.value = height }
    fun getNavigationBarHeight(): LiveData<Int?> = navigationBarHeight
    fun setPlayWhenReady(play: Boolean) { playWhenReady.value = Event(play) }
    fun getPlayWhenReady(): LiveData<Event<Boolean>> = playWhenReady
    fun onPlaybackTick(position: Long) { playbackTick.value = Event(position) }
    fun getPlaybackTick(): LiveData<Event<Long>> = playbackTick
    /**
     * Show and hide go to two separate LiveData that this method only ever sets to true, so
     * observers react to each request rather than reading one current state; neither is set back
     * to false here.
     */
    fun setScreenshotLayoutShown(shown: Boolean) {
        if (shown) showScreenshotLayout.value = true else hideScreenshotLayout.value = true
    }
    fun getShowScreenshotLayout(): LiveData<Boolean> = showScreenshotLayout
    fun getHideScreenshotLayout(): LiveData<Boolean> = hideScreenshotLayout
    fun setControlsVisibility(visible: Boolean) { controlsVisible.value = visible }
    fun getControlsVisibility(): LiveData<Boolean> = controlsVisible
    /** After a player request is applied the player's controls come back. */
    fun onVideoEventHandled() = setControlsVisibility(true)
    fun setShowAutoTimeWarning(show: Boolean) { autoTimeWarning.value = show }
    fun getShowAutoTimeWarning(): LiveData<Boolean> = autoTimeWarning
    fun setFetchInstructor(fetch: Boolean) { fetchInstructor.value = fetch }
    fun getFetchInstructor(): LiveData<Boolean> = fetchInstructor
    /**
     * The function shares its name with the private property; inside it, closeChatPanel.value
     * refers to the property.
     */
    fun closeChatPanel(close: Boolean) { closeChatPanel.value = close }
    fun getCloseChatPanel(): LiveData<Boolean> = closeChatPanel
    fun setLivePlaying(playing: Boolean) { livePlaybackState.value = Event(playing) }
    fun getLivePlaybackState(): LiveData<Event<Boolean>> = livePlaybackState
    /** Asks the poll again for a question missed while the screen's data was stale. */
    fun refreshSharedData() = requestMissedQuestion("refresh")

    // ---- state shared with the live chat ----
    /** Whether the player is ready to play; a paused chat asks for its status again once it is. */
    val playerReady = MutableLiveData<Boolean>()
    /** Whether an overlay covers the chat; the chat takes no touches meanwhile. */
    val overlayVisible = MutableLiveData<Boolean>()
    /** Asks the chat list to scroll to its newest message. */
    val scrollToBottomEvent = SingleLiveEvent<Boolean>()
    /**
     * Unlike playerReady and overlayVisible above, which are public MutableLiveData that any
     * holder can write, the chat error, toggle and doubt states stay private and are read through
     * LiveData getters.
     */
    private val chatErrorShown = MutableLiveData<Boolean>()
    private val chatDisabled = MutableLiveData<Event<Boolean>>()
    private val doubtMode = MutableLiveData<Event<Boolean>>()
    fun setPlayerReady(ready: Boolean) { playerReady.value = ready }
    fun setOverlayVisible(visible: Boolean) { overlayVisible.value = visible }
    /**
     * The value written is always true, so it is the write itself that carries the request.
     */
    fun scrollChatToBottom() { scrollToBottomEvent.value = true }
    /** The chat shows its retry view because the database could not be reached. */
    fun setChatErrorShown(shown: Boolean) { chatErrorShown.value = shown }
    fun getChatErrorShown(): LiveData<Boolean> = chatErrorShown
    /** The chat was disabled (true) or enabled again (false) for the room. */
    fun onChatToggled(disabled: Boolean) { chatDisabled.value = Event(disabled) }
    fun getChatToggled(): LiveData<Event<Boolean>> = chatDisabled
    /** The chat switched into (true) or out of (false) asking a doubt. */
    fun onDoubtToggled(askingDoubt: Boolean) { doubtMode.value = Event(askingDoubt) }
    fun getDoubtToggled(): LiveData<Event<Boolean>> = doubtMode
}
