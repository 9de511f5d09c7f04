/*
 * Runs a live chat room next to a course video: it joins the room, renders and updates the message
 * list, and sends text, emoji and doubt (question with optional screenshot) messages. Launch
 * arguments decide whether chat starts at all; once the connection handshake succeeds,
 * initGroupFromArguments stores chatExtras and initChat wires every observer, the adapters and the
 * input controls. ChatsViewModel, scoped to this fragment, owns the chat list LiveData, and the
 * fragment writes rewritten copies back into it for reported or blocked messages.
 * PrinoVexViewModel is scoped to the activity and carries keyboard height, player readiness,
 * screenshots, overlay state and live seek time between this chat and the player. initViewModels
 * must run before any observer touches the shared model, and setupRecyclerViews must run before
 * anything reads chatsAdapter.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PrinoVexFailureEvent
import app.analytics.events.MasterclassChatStartedEvent
import livechat.adapters.EmojiListAdapter
import livechat.adapters.LiveChatAdapter
import chattext.ChatTextClickEvent
import events.ChatReportedEvent
import chats.ChatsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.ServerValue
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.MasterclassChatStartedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.dialogFragments.ImagePreviewDialogFragment
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.safeClick
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.base.utils.DimenResolver as DimenUtils
import viewmodel.PrinoVexViewModel
import databinding.LiveChatFragmentBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import app.extensions.toLiveData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.goal.state.AppPrefs

/**
 * Passed as the listener to both adapters, so message taps, doubt image taps and emoji picks
 * arrive through the overrides below.
 */
class LiveChatFragment : BaseFragment(), ChatInteractionListener {
    lateinit var binding: LiveChatFragmentBinding
    /**
     * Stays -1 until the shared model posts a seek time; sendMessage stamps the current value on
     * every outgoing chat as currentLiveTime.
     */
    private var liveTime: Long = -1L

    /**
     * Fragment-scoped, so it is separate from the activity-scoped PrinoVexViewModel that the
     * player side also sees.
     */
    private val viewModel: ChatsViewModel by viewModels()

    /**
     * Set only in initGroupFromArguments; until then every send path that goes through
     * chatExtras?.let sends nothing.
     */
    var chatExtras: ChatExtras? = null
        private set
    lateinit var chatsAdapter: LiveChatAdapter
    /**
     * Created in setupRecyclerViews and handed emojiList itself, so the emoji observer refills
     * that same list and then notifies this adapter.
     */
    var emojiAdapter: EmojiListAdapter? = null
        private set
    /**
     * Refilled in place by the emoji observer instead of being replaced, because the adapter holds
     * this exact instance.
     */
    var emojiList: MutableList<Emoji> = ArrayList()
        private set
    /**
     * Holds the last filtered list submitted to chatsAdapter; the report and block handlers build
     * their rewritten copies from it.
     */
    var chatList: ArrayList<Chat> = ArrayList()
        private set
    private val pendingChats = ArrayList<Chat>()

    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel

    /**
     * Screenshot state for a doubt: the bitmap from the player, then the uploaded image URL;
     * clearDoubtInput resets both to null.
     */
    private var doubtBitmap: Bitmap? = null
    private var doubtImageUrl: String? = null
    /**
     * True while the doubt input row is showing instead of the normal chat row; it decides the
     * toggle's direction and the bottom-margin offset.
     */
    private var askingDoubt: Boolean = false
    /**
     * Built in initTooltip, shown when the chat-enabled event arrives and dismissed on the
     * update-status event or the Got it button.
     */
    var doubtTooltip: Balloon? = null
        private set

    /**
     * True while the list is not at its bottom; then new messages show the new-messages button
     * instead of auto-scrolling.
     */
    private var canScrollDown = false

    /**
     * Each dialog is kept in a field so dismissAllDialogs can close it when picture-in-picture
     * starts.
     */
    private var actionDialog: AlertDialog? = null
    private var reportDialog: ReportChatDialogFragment? = null
    private var blockDialog: AlertDialog? = null

    private var troubleShootSheet: LiveChatTroubleShootBottomSheetDialogFragment? =
        null

    /**
     * Used until loadUserRole replaces it from the view model; copied as role onto every outgoing
     * chat.
     */
    private var userRole: String = "participant"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields, such as chatList and chatExtras, when the activity
        // is recreated for a configuration change.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Data binding inflation; binding is lateinit, so nothing may touch it before this runs.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.live_chat_fragment,
            container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including ones where the retained instance survives.
        viewModel.clear()
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while registered. Every
     * chat whose _id equals the reported id is replaced by a copy with text ": [Message reported]"
     * and isReported set, and the new list is posted back through the chat-list LiveData so
     * observeChatList filters and resubmits it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatReported: ChatReportedEvent) {
        showChatReportedDialog()
        // Works on a copy, so chatList, which the adapter was given, is never changed in place.
        chatList.toMutableList().apply {
            forEachIndexed { index, chat ->
                if (chat._id == chatReported.chatId) {
                    this[index] = chat.copy(
                        text = ": [Message reported]",
                        isReported = true
                    )
                }
            }
            // A fresh ArrayList is posted so the list observer receives a new instance to diff
            // against the old one.
            viewModel.getChatListLiveData().value = ArrayList(this.toMutableList())
        }
    }

    private fun showChatReportedDialog() {
        val fragmentActivity = activity
        // The reported dialog is skipped when the fragment is detached or not visible.
        if (fragmentActivity != null && isVisible) {
            ChatReportedDialog.show(fragmentActivity)
        }
    }

    private fun initViewModels() {
        // Activity scope gives this fragment the same instance as other fragments of the same
        // activity; the lateinit field must be set before observeViewModel or
        // observeKeyboardHeight read it.
        courseVideoSharedViewModel = ViewModelProvider(requireActivity())[PrinoVexViewModel::class.java]
    }

    override fun onPause() {
        super.onPause()
        dismissTroubleShootSheet()
        // The send limiter and the chat-disable polling stop while paused. onResume starts them
        // again.
        viewModel.cancelLimiterJob()
        viewModel.cancelDisableCheckJob()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Leaving picture-in-picture needs no action; entering it closes every open dialog.
        if (isInPictureInPictureMode) {
            dismissAllDialogs()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts, on every resume, the limiter that resets the user's send count for the room.
        chatExtras?.roomName?.let { roomName ->
            selectRoom(roomName)
        }
        // Restarts the disable-check polling that onPause cancelled, then checks the network.
        viewModel.retryChatDisableCheck()
        viewModel.checkForNetwork()
    }

    override fun onStart() {
        // EventBus throws when an already registered subscriber registers again, so the guard
        // matters when onStart runs twice without onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun registerListeners() {
        // Gives the retry button on the connection error layout its action.
        binding.firebaseRetryInclude?.retryBtn?.safeClick {
            onRetryClicked()
        }
    }

    /**
     * Starts a new handshake; its outcome returns through the observers in
     * observeConnectionEvents, where success calls initGroupFromArguments and failure calls
     * showFirebaseRetry.
     */
    private fun onRetryClicked() {
        viewModel.initFirebaseHandshake()
        hideRetryError()
        binding.firebaseRetryInclude.progressBar.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * The connection observers are attached before handleLaunchArguments starts a handshake, so
     * its result event reaches them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()

        registerListeners()

        observeConnectionEvents()
        handleLaunchArguments()
    }

    private fun observeConnectionEvents() {
        // Each event is read through getContentIfNotHandled, and only non-null content acts; fetch
        // failures are tracked as analytics under the label "live_chat_issue".
        viewModel.getFetchFailureLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { attributes ->
                if (context != null) {
                    AnalyticsTracker.track(
                        PrinoVexFailureEvent(attributes, "live_chat_issue"),
                        context
                    )
                }
            }
        }
        // Second route into the chat: the first is handleLaunchArguments when Firebase is already
        // connected.
        viewModel.getLiveClassHandShakeLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                initGroupFromArguments()
            }
        }
        viewModel.getHandShakeFailureLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                showFirebaseRetry()
            }
        }
        // A true value shows the connection banner and hides the input row; false restores the
        // input row.
        viewModel.getChatDisableLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { showBanner ->
                if (showBanner) {
                    showConnectionBanner()
                } else {
                    hideConnectionBanner()
                }
            }
        }
    }

    /**
     * Chat starts only for an embedded room with a non-empty m3u8 value; any other combination
     * leaves the fragment in its inflated state with no observers on the chat.
     */
    private fun handleLaunchArguments() {
        val room = getChatExtrasArgument()
        if (room != null && room.isEmbedded) {
            if (room.m3u8.isNotEmpty()) {
                if (viewModel.isFirebaseConnected()) {
                    initGroupFromArguments()
                } else {
                    viewModel.initFirebaseHandshake()
                }
            }
        }
    }

    /**
     * Android 13 and newer use the typed getParcelable; older versions use the untyped overload.
     * Missing arguments or a missing key give null.
     */
    private fun getChatExtrasArgument(): ChatExtras? = this.arguments?.run {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getParcelable(
                chatExtrasKey,
                ChatExtras::class.java
            )
        } else {
            this.getParcelable(chatExtrasKey)
        })
    }

    /**
     * Same version split as getChatExtrasArgument; these extras only feed analytics attributes.
     */
    private fun getCourseVideoExtras(): CourseVideoExtras? = this.arguments?.run {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getParcelable(
                courseVideoExtraKey,
                CourseVideoExtras::class.java
            )
        } else {
            this.getParcelable(courseVideoExtraKey)
        })
    }

    override fun onDbtImgClicked(dbtImg: String) {
        super.onDbtImgClicked(dbtImg)
        // A tapped doubt image opens in a preview dialog, keyed by its URL string.
        ImagePreviewDialogFragment.newInstance(dbtImg)
            .show(parentFragmentManager, "ImagePreviewDialogFragment")
    }

    override fun onChatTextClicked(chatTextClick: ChatTextClickEvent) {
        super.onChatTextClicked(chatTextClick)
        // The clicked message's id goes in as the text passed on to the report dialog.
        showMessageActions(
            chatTextClick.userId,
            chatTextClick.messageId
        )
    }

    override fun onEmojiSelected(emoji: Emoji) {
        super.onEmojiSelected(emoji)
        // The emoji's unicode becomes the message text and its id the emojiId; sendEmojiMessage
        // then sets the message type.
        sendEmojiMessage(Chat().copy(emojiId = emoji.id, text = emoji.unicode))
    }

    /**
     * Nothing is loaded while chatExtras is null.
     */
    private fun fetchChatInfoFromArgs() {
        chatExtras?.roomName?.let { roomName ->
            viewModel.loadChatInfo(roomName)
        }
    }

    /**
     * Hides the retry UI and shows the empty state, which the first list or chat update hides.
     * Nothing further happens when the arguments hold no ChatExtras.
     */
    private fun initGroupFromArguments() {
        hideFirebaseRetry()
        showEmptyState()
        val extras = getChatExtrasArgument()
        if (extras != null) {
            chatExtras = extras
            initChat(extras)
            // A tooltip failure is only printed, so the UI listeners and chat info still get set
            // up.
            try {
                initTooltip()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            initUIListeners()
            fetchChatInfoFromArgs()
        }
    }

    /**
     * Builds the doubt tooltip only when attached; with no context doubtTooltip keeps its previous
     * value and the text lookups below do nothing on null. The balloon is tied to the view
     * lifecycle owner.
     */
    private fun initTooltip() {
        val context = context
        if (context != null) {
            doubtTooltip = Balloon.Builder(context)
                .setLayout(R.layout.layout_chat_doubt_tooltip)
                .setHeight(150)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.5f)
                .setWidthRatio(0.7f)
                .setArrowAlignAnchorPadding(5)
                .setArrowElevation(6)
                .setCornerRadius(6.0f)
                .setBackgroundColor(ContextCompat.getColor(context, ResourceR.color.indigo))
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setDismissWhenTouchOutside(false)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        }
        val tooltipText = doubtTooltip?.getContentView()?.findViewById<TextView>(R.id.textView19)
        tooltipText?.text = getString(ResourceR.string.doubt_tooltip_text)
        val tooltipTitle = doubtTooltip?.getContentView()?.findViewById<TextView>(R.id.textView3)
        tooltipTitle?.text = getString(ResourceR.string.doubt_tooltip_title)
    }

    /**
     * Order matters: observeViewModel is attached before initGroup starts, setupRecyclerViews
     * creates chatsAdapter before the later observers scroll with it, and loadUserRole runs last.
     */
    private fun initChat(extras: ChatExtras) {
        observeViewModel()
        viewModel.initGroup(extras.roomName)
        observeKeyboardHeight()
        observeGroupInfo()
        setupRecyclerViews()
        observeChatOperations()
        setupSendButton(extras.roomName)
        observeChatHiddenUpdates()
        observeChatHidden()
        observePinnedMessage()
        observeChatRefresh()
        observeMemberUpdates()
        observeChatStatus()
        loadUserRole()
    }

    private fun initUIListeners() {
        // One button toggles between the doubt row and the chat row, and askingDoubt records which
        // one is showing.
        binding.chatUI.toggleAskDoubtIv.setOnClickListener {
            if (!askingDoubt) {
                switchToDoubtInput()
            } else {
                switchToChatInput()
            }
        }
        // The dismiss view appears while the keyboard is up, so a tap on it closes the keyboard.
        binding.keyboardDismissView.setOnClickListener {
            hideKeyboard()
        }
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send icon shows whenever the text is not known to be empty; a null sequence
                // also shows it.
                if (s?.isEmpty() != true) {
                    binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.VISIBLE
                } else {
                    binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        binding.chatUI.writeInclude.chatEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.isEmpty() != true) {
                    binding.chatUI.writeInclude.sendChatIv.visibility = View.VISIBLE
                } else {
                    binding.chatUI.writeInclude.sendChatIv.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        binding.chatUI.writeDoubtSpaceInclude.captureDoubtSnapIv.safeClick {
        }
        // Reads the doubt text and attaches doubtImageUrl, which is still null if the screenshot
        // upload has not returned. The send happens before clearTextInput wipes the doubt text,
        // and switchToChatInput then copies the now empty doubt text into the chat field.
        binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.safeClick {
            val doubtMessage = Chat()
            doubtMessage.dbtImg = doubtImageUrl
            sendDoubtWithText(doubtMessage)
            clearTextInput()
            clearDoubtInput()
            switchToChatInput()
        }
        binding.chatUI.writeDoubtSpaceInclude.removeDoubtSnapIv.setOnClickListener {
            clearDoubtInput()
        }
        // Hides the button and jumps to the end of the chat list.
        binding.newMessagesBtn.setOnClickListener {
            hideNewMessagesButton()
            binding.chatRv.scrollToPosition(chatsAdapter.itemCount)
        }
        // Keeps the parent from stealing vertical drags while the chat list is touched
        binding.chatRv.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> view.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // The event still goes to the list's own touch handling; returning true marks it
            // consumed.
            view.onTouchEvent(event)
            true
        }
        binding.chatRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var canScroll = true
                // canScrollVertically(1) false means the list is at its bottom, so the button
                // hides and auto-scroll resumes.
                if (!recyclerView.canScrollVertically(1)) {
                    hideNewMessagesButton()
                    canScroll = false
                }
                setCanScrollDown(canScroll)
            }
        })
    }

    fun setCanScrollDown(canScroll: Boolean) {
        canScrollDown = canScroll
    }

    private fun loadUserRole() {
        // Read once per initChat from the view model; sendMessage uses it on every outgoing chat.
        userRole = viewModel.getCurrentUserRole()
    }

    /**
     * Refuses with a toast when the view model reports no send allowance left. On the way out the
     * chat gets the server timestamp placeholder, liveTime (for example 120000 after the player
     * posted 120000), the user role and the device id from AppPrefs; the copy is sent and the
     * original goes to analytics.
     */
    private fun sendMessage(roomId: String, message: Chat) {
        if (!viewModel.isChatLimitAvailable()) {
            showMaxMessageToast()
            return
        }

        // When the count has exactly reached the limit, a network check is also started.
        if (viewModel.getChatLimitCount() == viewModel.getChatLimit()) {
            viewModel.checkForNetwork()
        }

        // Firebase replaces ServerValue.TIMESTAMP with the server's own time when it writes the
        // value.
        message.createdOnServerTimestamp = ServerValue.TIMESTAMP
        message.currentLiveTime = liveTime
        val chat = message.copy(
            role = userRole,
            userUniqueId = AppPrefs.getAndroidId()
        )

        // Work runs on the io scheduler and results return on the main thread. The send count is
        // incremented on subscribe, before the write completes, so a failed send still counts.
        viewModel.sendChatMessage(roomId, chat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.incrementChatLimitCount() }
            .subscribe(
                { result ->
                    if (result is Chat) {
                        logSendMessage(message)
                        canScrollDown = false
                        binding.chatRv?.scrollToPosition(chatsAdapter.itemCount)
                    }
                },
                { error ->
                    error.printStackTrace()
                    // The view may be gone by the time the error arrives; then no snackbar is
                    // shown.
                    view?.let {
                        Snackbar.make(it, "Message could not be sent", Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            )
    }

    private fun logSendMessage(message: Chat) {
        AnalyticsTracker.track(
            MasterclassChatStartedEvent(buildChatStartedAttributes(message)),
            requireActivity()
        )
    }

    /**
     * Fields are filled only when course video extras exist; otherwise the defaults of the
     * attribute object are sent. A null message text, group tag id or group tag becomes an empty
     * string, and screen is always "CourseVideo".
     */
    private fun buildChatStartedAttributes(chat: Chat): MasterclassChatStartedEventAttributes {
        val attributes = MasterclassChatStartedEventAttributes()
        getCourseVideoExtras()?.let { extras ->
            attributes.productID = extras.productId
            attributes.productName = extras.productName
            attributes.entityID = extras.entityId
            attributes.entityName = extras.entityName
            attributes.screen = "CourseVideo"
            attributes.target = extras.target
            attributes.label = extras.label
            attributes.title = chat.text ?: ""
            attributes.groupTagID = extras.groupTagID ?: ""
            attributes.groupTag = extras.groupTag ?: ""
        }
        return attributes
    }

    /**
     * Shared by isMessageValid and sendMessage for the send-limit refusal.
     */
    private fun showMaxMessageToast() {
        Toast.makeText(
            requireContext(),
            getString(ResourceR.string.reached_max_msg_limit),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Copies the current doubt text onto the message; the image URL was set by the caller.
     */
    private fun sendDoubtWithText(message: Chat) {
        sendDoubtMessage(
            message.copy(
                text = binding.chatUI.writeDoubtSpaceInclude.doubtEt.text.toString()
            )
        )
    }

    /**
     * Marks the message "type_doubt" on the passed object itself; with no chatExtras nothing is
     * sent.
     */
    private fun sendDoubtMessage(message: Chat) {
        chatExtras?.let { extras ->
            message.msgType = "type_doubt"
            sendMessage(extras.roomName, message)
        }
    }

    /**
     * Returns the doubt row to its capture state: snapshot and send icon hidden, capture icon
     * shown, bitmap and URL dropped.
     */
    private fun clearDoubtInput() {
        binding.chatUI.writeDoubtSpaceInclude.doubtSnapLayout.visibility = View.GONE
        binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.GONE
        binding.chatUI.writeDoubtSpaceInclude.captureDoubtSnapIv.visibility = View.VISIBLE
        doubtBitmap = null
        doubtImageUrl = null
    }

    /**
     * Same pattern as sendDoubtMessage with type "type_emoji".
     */
    private fun sendEmojiMessage(message: Chat) {
        chatExtras?.let { extras ->
            message.msgType = "type_emoji"
            sendMessage(extras.roomName, message)
        }
    }

    private fun observeViewModel() {
        // A true event replaces any open troubleshooting sheet with a new one, so two never stack;
        // false just dismisses it.
        viewModel.getTroubleShootEvent().toLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { show ->
                if (show) {
                    dismissTroubleShootSheet()
                    troubleShootSheet = LiveChatTroubleShootBottomSheetDialogFragment.newInstance()
                    troubleShootSheet?.show(
                        parentFragmentManager,
                        "LiveChatTroubleShootBottomSheetDialogFragment"
                    )
                } else {
                    dismissTroubleShootSheet()
                }
            }
        }
        viewModel.getFirebaseErrorLiveData().observe(viewLifecycleOwner) {
        }
        // Chat-disable and doubt-toggle events are forwarded to the shared model for the player
        // side.
        viewModel.getChatDisableStatusLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                courseVideoSharedViewModel.onChatToggled(it)
            }
        }
        viewModel.getDoubtToggleEvent().toLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                courseVideoSharedViewModel.onDoubtToggled(it)
            }
        }
        // A finished event closes the chat panel through the shared model and forces status 2, the
        // ended view.
        viewModel.getFinishedStatusLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                courseVideoSharedViewModel.closeChatPanel(it)
                applyChatStatus(2)
            }
        }
        // If the paused view is up when the player becomes ready, the chat status is requested
        // again; showChatPaused covers the case where the player was already ready.
        courseVideoSharedViewModel.playerReady?.toLiveData()?.observe(viewLifecycleOwner) { ready ->
            if (ready == true && binding.chatPausedView.visibility == View.VISIBLE) {
                requestChatStatus()
            }
        }
        // The event's first value is the blocked user's id. A snackbar offers Unblock, and every
        // chat from that user is rewritten to ": [User Blocked]" with isBlocked set, then posted
        // back through the chat-list LiveData.
        viewModel.getBlockUserStatusLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            val blockedUser = event?.getContentIfNotHandled()
            if (blockedUser != null) {
                Snackbar.make(binding.root, "The user has been blocked", Snackbar.LENGTH_SHORT)
                    .setAction("Unblock") {
                        viewModel.unblockUser(blockedUser.first)
                    }
                    .show()
                val updatedList = chatList.toMutableList()
                updatedList.forEachIndexed { index, chat ->
                    if (chat.userId == blockedUser.first) {
                        updatedList[index] = chat.copy(
                            text = ": [User Blocked]",
                            isBlocked = true
                        )
                    }
                }
                viewModel.getChatListLiveData().value = ArrayList(updatedList)
            }
        }
        viewModel.getUnblockStatusLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                Snackbar.make(binding.root, "The user has been unblocked", Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
        // A null emoji list is treated as empty.
        viewModel.emojiLiveData.toLiveData().observe(viewLifecycleOwner) {
            emojiList.clear()
            emojiList.addAll(it.orEmpty())
            emojiAdapter?.notifyDataSetChanged()
        }
        viewModel.getUpdateStatusLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                doubtTooltip?.dismiss()
            }
        }
        // Shows the tooltip under the ask-doubt toggle with offsets 0 and 2, and wires its Got it
        // button again on every event.
        viewModel.getChatEnabledLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                doubtTooltip?.showAlignBottom(binding.chatUI.toggleAskDoubtIv, 0, 2)
                val gotItBtn = doubtTooltip?.getContentView()?.findViewById<MaterialButton>(R.id.gotItBtn)
                gotItBtn?.safeClick {
                    doubtTooltip?.dismiss()
                }
            }
        }
        // The uploaded screenshot URL comes back here; it is stored for the next doubt send and
        // the upload progress is hidden.
        viewModel.getScreenshotUrlLiveData().toLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { imageUrl ->
                doubtImageUrl = imageUrl
                binding.chatUI.writeDoubtSpaceInclude.doubtSnapProgress.visibility = View.GONE
            }
        }
        courseVideoSharedViewModel.overlayVisible?.toLiveData()?.observe(viewLifecycleOwner) { visible ->
            if (visible == true) {
                showOverlay()
            } else {
                hideOverlay()
            }
        }
        // A bitmap from the player shows the snapshot preview and progress, hides the capture
        // icon, saves the bitmap to a file under the room name and posts that path for upload; the
        // URL returns through the screenshot observer. Both the bitmap and chatExtras.roomName are
        // asserted non-null.
        courseVideoSharedViewModel.bitmapLiveData.toLiveData()?.observe(viewLifecycleOwner) { bitmap ->
            doubtBitmap = bitmap
            binding.chatUI.writeDoubtSpaceInclude.doubtSnapIv.setImageBitmap(bitmap)
            binding.chatUI.writeDoubtSpaceInclude.doubtSnapLayout.visibility = View.VISIBLE
            binding.chatUI.writeDoubtSpaceInclude.doubtSnapProgress.visibility = View.VISIBLE
            binding.chatUI.writeDoubtSpaceInclude.captureDoubtSnapIv.visibility = View.GONE
            val imagePath = ImageLoader.saveBitmap(
                requireContext(),
                doubtBitmap!!,
                chatExtras?.roomName!!
            )
            viewModel.postDoubtScreenshot(imagePath)
        }
        courseVideoSharedViewModel.scrollToBottomEvent.toLiveData().observe(viewLifecycleOwner) {
            binding.chatRv.scrollToPosition(chatsAdapter.itemCount)
        }
        // Null seek times are ignored, so liveTime keeps its last value.
        courseVideoSharedViewModel.getLiveSeekTime().toLiveData()?.observe(viewLifecycleOwner) { time ->
            if (time != null) {
                liveTime = time
            }
        }
    }

    private fun observeKeyboardHeight() {
        // The keyboard height is reported by the shared model, not measured here.
        courseVideoSharedViewModel.getKeyboardHeight().toLiveData()?.observe(viewLifecycleOwner) { height ->
            onKeyboardHeightChanged(height)
        }
    }

    /**
     * A positive height means the keyboard is open: the chat space collapses and the input fades
     * in with the dismiss view. Zero or less hides the dismiss view and restores the chat space
     * width. The bottom margin follows the height in both cases.
     */
    private fun onKeyboardHeightChanged(height: Int) {
        if (height > 0) {
            collapseChatSpace()
            fadeInChatSpace()
        } else {
            binding.keyboardDismissView.visibility = View.GONE
            expandChatSpace()
        }
        updateBottomMargin(height)
    }

    private fun fadeInChatSpace() {
        // fillAfter false drops the alpha when the 500 ms animation ends; the views are already
        // fully visible by then.
        val fadeInAnim: Animation = AlphaAnimation(0f, 1f)
        fadeInAnim.duration = 500
        fadeInAnim.fillAfter = false
        binding.chatUI.chatInputLayout.startAnimation(fadeInAnim)
        binding.keyboardDismissView.startAnimation(fadeInAnim)
        binding.keyboardDismissView.visibility = View.VISIBLE
    }

    /**
     * Width 0 hides the chat space, and the emoji row hides with it.
     */
    private fun collapseChatSpace() {
        val param = binding.chatUI.chatSpaceRl.layoutParams
        param.width = 0
        binding.chatUI.chatSpaceRl.layoutParams = param
        binding.chatUI.chatSpaceRl.requestLayout()
        binding.chatUI.emojiInclude.root.visibility = View.GONE
    }

    /**
     * Restores the width to 150 dp in landscape or 200 dp in portrait, converted to pixels, and
     * shows the emoji row again.
     */
    private fun expandChatSpace() {
        val param = binding.chatUI.chatSpaceRl.layoutParams
        param.width =
            if (isLandScape)
                DimenUtils.dpToPx(150)
            else
                DimenUtils.dpToPx(200)
        binding.chatUI.chatSpaceRl.layoutParams = param
        binding.chatUI.chatSpaceRl.requestLayout()

        binding.chatUI.emojiInclude.root.visibility = View.VISIBLE
    }

    private fun observeChatOperations() {
        // Each loaded item carries an operation string: "removed" does nothing, "changed" rebuilds
        // the list, "added" appends; any other value is ignored.
        viewModel.getLoadedLiveData().observe(viewLifecycleOwner) { message: Any? ->
            if (message != null && message is Chat) {
                when (message.operation) {
                    "removed" -> {
                    }
                    "changed" -> {
                        // The list update runs on the io scheduler; the result is set on the main
                        // thread, where LiveData.setValue must be called.
                        Observable.fromCallable { viewModel.updateChatInList(message) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { hideEmptyState() }
                            .subscribe(
                                { updatedList -> viewModel.getChatListLiveData().value = updatedList },
                                { error -> error.printStackTrace() }
                            )
                    }
                    "added" -> {
                        // The first added message also clears the loading view.
                        binding.loadingView.visibility = View.GONE
                        // These run on the main thread because updateScrollPosition touches views;
                        // it runs inside the callable and again in subscribe.
                        Observable.fromCallable {
                            viewModel.updateChatHidden(message)
                            viewModel.addChatMessage(message)
                            updateScrollPosition()
                        }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { hideEmptyState() }
                            .subscribe { updateScrollPosition() }
                    }
                }
            }
        }
    }

    private fun observeChatStatus() {
        // A null status throws here.
        viewModel.getLiveChatStatus().observe(viewLifecycleOwner) { status ->
            applyChatStatus(status!!)
        }
    }

    /**
     * Status 0 shows the live chat, 1 the paused view, 2 the ended view; other values change
     * nothing. When the room's startChat is not true, only the paused view is hidden. The group
     * info value is asserted non-null.
     */
    private fun applyChatStatus(status: Int) {
        val groupInfo = viewModel.getGroupInfoLiveData().value!!
        if (groupInfo.startChat == true) {
            when (status) {
                0 -> {
                    hideChatPaused()
                    hideChatEndedView()
                }
                1 -> {
                    showChatPaused()
                    hideChatEndedView()
                }
                2 -> {
                    hideChatPaused()
                    showChatEndedView()
                }
            }
        } else {
            hideChatPaused()
        }
    }

    private fun showOverlay() {
        // The keyboard is closed before the overlay covers the chat.
        if (activity != null) KeyboardUtils.hideKeyboard(activity)

        // Fades from half to full opacity over 300 ms; clickable and focusable keep touches from
        // reaching the chat beneath.
        val fadeInAnim: Animation = AlphaAnimation(0.5f, 1f)
        fadeInAnim.duration = 300
        fadeInAnim.fillAfter = false
        binding.chatOverlayView.startAnimation(fadeInAnim)
        binding.chatOverlayView.visibility = View.VISIBLE
        binding.chatOverlayContent.visibility = View.VISIBLE
        binding.chatOverlayView.isClickable = true
        binding.chatOverlayView.isFocusable = true
    }

    private fun hideOverlay() {
        binding.chatOverlayView.visibility = View.GONE
        binding.chatOverlayContent.visibility = View.GONE
        binding.chatOverlayView.isClickable = false
        binding.chatOverlayView.isFocusable = false
    }

    /**
     * When the player is already ready the status is requested at once; otherwise the playerReady
     * observer requests it once ready.
     */
    private fun showChatPaused() {
        binding.chatPausedView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        if (courseVideoSharedViewModel.playerReady?.value == true) {
            requestChatStatus()
        }
    }

    private fun hideChatPaused() {
        binding.chatPausedView.visibility = View.GONE
    }

    private fun requestChatStatus() {
        viewModel.requestChatStatus()
    }

    private fun observeChatRefresh() {
        // A change in banned users re-posts the list so filterChats runs again with the new set.
        viewModel.getBannedUsersLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                refreshChatList()
            }
        }
    }

    private fun observeMemberUpdates() {
        // Same refresh for muted users.
        viewModel.getMutedUsersLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                refreshChatList()
            }
        }
    }

    // Re-posts the current list so that observers redraw it
    private fun refreshChatList() {
        // LiveData delivers a value to observers even when it is the same instance, so re-posting
        // the current list redraws it.
        if (viewModel.getChatListLiveData().value != null) {
            val currentList = viewModel.getChatListLiveData().value
            viewModel.getChatListLiveData().value = currentList
        }
    }

    private fun observeChatHiddenUpdates() {
        // A non-null banned flag becomes the chat-hidden state that observeChatHidden renders.
        viewModel.getBannedFlagLiveData().observe(viewLifecycleOwner) { hidden ->
            if (hidden != null) {
                viewModel.isChatHidden.value = hidden
            }
        }
    }

    private fun observeChatHidden() {
        // Hidden makes the chat UI INVISIBLE, which keeps its space, and slides the hidden banner
        // in; shown reverses both.
        viewModel.isChatHidden.observe(viewLifecycleOwner) { hidden ->
            if (hidden != null) {
                if (hidden) {
                    onChatHidden()
                } else {
                    onChatShown()
                }
            }
        }
    }

    private fun onChatHidden() {
        hideChatUi()
        showChatHiddenBanner()
    }

    private fun onChatShown() {
        hideChatHiddenBanner()
        showChatUi()
    }

    private fun observePinnedMessage() {
        viewModel.getPinnedLiveData().observe(viewLifecycleOwner) { pinnedMessage ->
            pinnedMessage?.let {
                showPinnedMessage(it)
            }
        }
    }

    /**
     * A pinned chat with no userId hides the pinned card; otherwise the name, avatar and text are
     * bound and the card fades in over 2 seconds.
     */
    private fun showPinnedMessage(message: Chat) {
        if (message.userId == null) {
            binding.pinnedTextMessageCL.root.visibility = View.GONE
        } else {
            bindSenderName(binding.pinnedTextMessageCL.pinnedUserNameTV, message)
            loadAvatar(binding.pinnedTextMessageCL.pinnedUserIV, message)
            setPinnedText(binding.pinnedTextMessageCL.pinnedChatTV, message)
            animatePinnedIn()
        }
    }

    private fun animatePinnedIn() {
        binding.pinnedTextMessageCL.root.alpha = 0f
        binding.pinnedTextMessageCL.root.visibility = View.VISIBLE
        binding.pinnedTextMessageCL.root.animate().alpha(1f)
            .setDuration(2000)
            .setListener(null)
    }

    /**
     * Nothing is set when userId or text is null. With no member record, a null role gives the
     * generic user label and an "admin" role in any letter case gives the admin title; any other
     * role leaves the view's text unchanged. A found member gives that member's name.
     */
    private fun bindSenderName(senderTextView: TextView, message: Chat) {
        if (message.userId == null || message.text == null) return
        val name = viewModel.getMember(message.userId!!)
        if (name == null && message.role == null)
            senderTextView.text = getString(ResourceR.string.user)
        else if (name == null && message.role != null) {
            if (message.role!!.equals("admin", true))
                senderTextView.text = getString(ResourceR.string.admin_title)
        } else
            senderTextView.text = name?.name
    }

    private fun setPinnedText(senderTextView: TextView, message: Chat) {
        if (message.text != null)
            senderTextView.text = message.text
    }

    private fun loadAvatar(imageView: ImageView, message: Chat) {
        val user = message.userId?.let { viewModel.getMember(it) }
        if (user != null) {
            val image = user.image
            if (image != null) {
                val options = RequestOptions()
                options.placeholder(ResourceR.drawable.ic_coins_profile_avatar)
                options.error(ResourceR.drawable.ic_coins_profile_avatar)
                options.circleCrop()
                Glide.with(this).load("https://$image")
                    .apply(RequestOptions.circleCropTransform())
                    .apply(options).into(imageView)
            } else {
                RequestOptions().circleCrop()
                Glide.with(this).load(ResourceR.drawable.ic_coins_profile_avatar)
                    .apply(RequestOptions.circleCropTransform()).into(imageView)
            }
        }
    }

    /**
     * Clears only the doubt field; the chat field is left alone.
     */
    private fun clearTextInput() {
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.setText(null)
    }

    /**
     * Carries any typed chat text into the doubt field, then swaps the toggle icon and its
     * background, resolved from a theme attribute.
     */
    private fun switchToDoubtInput() {
        binding.chatUI.writeDoubtSpaceInclude.root.visibility = View.VISIBLE
        binding.chatUI.writeInclude.root.visibility = View.GONE
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.requestFocus()
        binding.chatUI.writeDoubtSpaceInclude.doubtEt.setText(
            binding.chatUI.writeInclude.chatEt.text.toString()
        )
        binding.chatUI.toggleAskDoubtIv.setImageResource(ResourceR.drawable.ic_dodger_blue_doubt_svg)
        val doubtBGResId = ThemeUtils.getResId(
            binding.chatUI.toggleAskDoubtIv.context,
            ResourceR.attr.circle_shape_for_ask_doubt
        )

        binding.chatUI.toggleAskDoubtIv.background = ContextCompat.getDrawable(
            binding.chatUI.toggleAskDoubtIv.context,
            doubtBGResId
        )

        askingDoubt = true
    }

    /**
     * Carries the doubt text back into the chat field, restores the toggle look, and clears the
     * snapshot and send icon.
     */
    private fun switchToChatInput() {
        binding.chatUI.writeInclude.root.visibility = View.VISIBLE
        binding.chatUI.writeDoubtSpaceInclude.root.visibility = View.GONE
        binding.chatUI.writeInclude.chatEt.setText(
            binding.chatUI.writeDoubtSpaceInclude.doubtEt.text.toString()
        )
        binding.chatUI.toggleAskDoubtIv.setImageResource(ResourceR.drawable.ic_ask_doubt_svg)
        val chatBGResId = ThemeUtils.getResId(
            binding.chatUI.toggleAskDoubtIv.context,
            ResourceR.attr.circle_shape
        )

        binding.chatUI.toggleAskDoubtIv.background = ContextCompat.getDrawable(
            binding.chatUI.toggleAskDoubtIv.context,
            chatBGResId
        )

        askingDoubt = false
        clearDoubtInput()
        hideSendDoubtButton()
    }

    private fun hideSendDoubtButton() {
        binding.chatUI.writeDoubtSpaceInclude.sendDoubtIv.visibility = View.GONE
    }

    private fun showChatHiddenBanner() {
        // The banner is made visible as the slide starts, then slides to translationY 0.
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.chatHiddenBanner.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
        binding.chatHiddenBanner.animate()
            ?.translationY(0.0f)
            ?.setListener(animatorListener)
    }

    private fun hideChatHiddenBanner() {
        // Slides the banner up by the content's height and sets it GONE when the slide ends.
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.chatHiddenBanner.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }

        binding.chatHiddenBanner?.animate()
            ?.translationYBy(-binding.chatHiddenBannerContent.height.toFloat())
            ?.setListener(animatorListener)
    }

    private fun hideChatUi() {
        binding.chatUI.root.visibility = View.INVISIBLE
    }

    private fun showChatUi() {
        binding.chatUI.root.visibility = View.VISIBLE
    }

    /**
     * The chat list scrolls vertically and the emoji row horizontally. observeChatList is called
     * only after chatsAdapter is assigned, because its observer submits to it.
     */
    private fun setupRecyclerViews() {
        val mLayoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL,
            false
        )

        val emojiLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.chatUI.emojiInclude.emojiRv.layoutManager = emojiLayoutManager

        binding.chatRv.layoutManager = mLayoutManager

        chatsAdapter = LiveChatAdapter(viewModel.getChatRepository(), this)
        emojiAdapter = EmojiListAdapter(emojiList, this)

        binding.chatRv.adapter = chatsAdapter
        binding.chatUI.emojiInclude.emojiRv.adapter = emojiAdapter

        observeChatList()
        hideNewMessagesButton()
    }

    private fun observeChatList() {
        // Any send-limit update, whatever its value, hides the loading view.
        viewModel.getChatLimitLiveData().observe(viewLifecycleOwner) {
            binding.loadingView.visibility = View.GONE
        }
        // Message timestamps go to the shared model as the live seek time, which comes back into
        // liveTime through observeViewModel.
        viewModel.getTimestampLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { time ->
                courseVideoSharedViewModel.setLiveSeekTime(time)
            }
        }
        // Null or empty lists are ignored, so the adapter keeps the last list. Non-empty lists are
        // filtered, stored in chatList and submitted.
        viewModel.getChatListLiveData().observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                chatList = viewModel.filterChats(list)
                chatsAdapter.submitList(chatList)
                binding.loadingView.visibility = View.GONE
                // While the user is at the bottom, the scroll is posted to the main looper, so it
                // runs after the current pass instead of inline; the target uses the unfiltered
                // list size.
                if (!canScrollDown) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.chatRv.scrollToPosition(list.size)
                    }, 0L)
                    hideNewMessagesButton()
                }
                hideEmptyState()
            }
        }
    }

    private fun hideNewMessagesButton() {
        binding.newMessagesBtn.hide()
    }

    /**
     * Scrolled up shows the button; at the bottom it hides and the list jumps to the end. isShown
     * is also false when the button or any parent is not visible.
     */
    fun updateScrollPosition() {
        if (canScrollDown)
            binding.newMessagesBtn.show()
        else
            binding.newMessagesBtn.hide()

        if (!binding.newMessagesBtn.isShown) {
            binding.chatRv?.scrollToPosition(chatsAdapter.itemCount)
        }
    }

    /**
     * Sends the trimmed text (" hi " becomes "hi"), clears the field and closes the keyboard, but
     * only if isMessageValid passes.
     */
    private fun setupSendButton(groupId: String) {
        binding.chatUI.writeInclude.sendChatIv.safeClick {
            val message = binding.chatUI.writeInclude.chatEt?.text
            if (message != null) {
                val text = message.toString()
                if (isMessageValid(text)) {
                    val chat = Chat()
                    sendMessage(groupId, chat.copy(text = text.trim()))
                    binding.chatUI.writeInclude.chatEt?.text?.clear()

                    KeyboardUtils.hideKeyboardFromView(
                        binding.chatUI.writeInclude.chatEt,
                        requireContext()
                    )
                }
            }
        }
    }

    /**
     * Text that is empty after trimming is refused with a toast, then the send limit is checked;
     * sendMessage checks the limit again before sending.
     */
    private fun isMessageValid(text: String): Boolean {
        return when {
            TextUtils.isEmpty(text.trim()) -> {
                Toast.makeText(
                    requireContext(),
                    getString(ResourceR.string.cannot_send_empty_message),
                    Toast.LENGTH_SHORT
                )
                    .show()
                false
            }
            !viewModel.isChatLimitAvailable() -> {
                showMaxMessageToast()
                false
            }
            else -> {
                true
            }
        }
    }

    private fun selectRoom(groupId: String) {
        // Starts the send limiter; onResume calls this each time the fragment resumes with a room.
        viewModel.startChatLimiterTimer()
    }

    /**
     * With a doubt snapshot visible, the margin is the keyboard height minus 150 in landscape or
     * 250 in portrait, so an 800 px keyboard in portrait gives 550 and a closed keyboard gives
     * -250. Otherwise it is the height clamped at 0. The list then jumps to its end.
     */
    private fun updateBottomMargin(bottomMargin: Int) {
        if (isLandScape) {
            if (askingDoubt && binding.chatUI.writeDoubtSpaceInclude.doubtSnapLayout.visibility == View.VISIBLE) {
                val params = binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bottomMargin - 150
            } else {
                val params = binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (bottomMargin <= 0) 0 else bottomMargin
            }
        } else {
            if (askingDoubt && binding.chatUI.writeDoubtSpaceInclude.doubtSnapLayout.visibility == View.VISIBLE) {
                val params = binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bottomMargin - 250
            } else {
                val params = binding.chatUI.root.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (bottomMargin <= 0) 0 else bottomMargin
            }
        }
        binding.chatUI.root.requestLayout()

        binding.chatRv.scrollToPosition(chatsAdapter.itemCount)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    /**
     * Shows the empty placeholder and hides loading; calling it again changes nothing.
     */
    private fun showEmptyState() {
        if (binding.emptyStateView.visibility == View.GONE) {
            binding.emptyStateView.visibility = View.VISIBLE
        }
        binding.loadingView.visibility = View.GONE
    }

    fun hideEmptyState() {
        if (binding.emptyStateView.visibility == View.VISIBLE) {
            binding.emptyStateView.visibility = View.GONE
        }
        binding.loadingView.visibility = View.GONE
    }

    /**
     * The banner takes the input row's place, so nothing can be typed while it shows.
     */
    private fun showConnectionBanner() {
        binding.connectionInclude.connectionBanner.visibility = View.VISIBLE
        binding.chatUI.chatInputLayout.visibility = View.GONE
    }

    private fun hideConnectionBanner() {
        binding.connectionInclude.connectionBanner.visibility = View.GONE
        binding.chatUI.chatInputLayout.visibility = View.VISIBLE
    }

    private fun hideRetryError() {
        binding.firebaseRetryInclude.errorLayout.visibility = View.GONE
    }

    private fun hideFirebaseRetry() {
        binding.firebaseRetryInclude.root.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Shows the retry error with its progress hidden, clears loading and tells the shared model a
     * chat error is on screen.
     */
    private fun showFirebaseRetry() {
        if (binding.firebaseRetryInclude.root.visibility == View.GONE) {
            binding.firebaseRetryInclude.root.visibility = View.VISIBLE
        }
        binding.firebaseRetryInclude.errorLayout.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        courseVideoSharedViewModel.setChatErrorShown(true)
        binding.firebaseRetryInclude.progressBar.visibility = View.GONE
    }

    private fun hideChatEndedView() {
        binding.chatEndedView?.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    private fun showChatEndedView() {
        binding.chatEndedView?.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    private fun dismissTroubleShootSheet() {
        troubleShootSheet?.dismiss()
    }

    /**
     * The room name comes from chatExtras, so without it no report dialog is shown.
     */
    private fun showReportDialog(
        uid: String,
        reportTxt: String
    ) {
        if (parentFragmentManager != null) {
            chatExtras?.let { extras ->
                reportDialog = ReportChatDialogFragment.newInstance(
                    extras.roomName,
                    uid,
                    reportTxt
                )
                val fragmentManager = parentFragmentManager
                reportDialog?.show(
                    fragmentManager,
                    "ReportChatDialogFragment"
                )
            }
        }
    }

    /**
     * Nothing opens while detached or not visible. The transparent window background lets the
     * layout's own shape show. Report and block each open the next dialog, then close this one.
     */
    private fun showMessageActions(
        uid: String,
        reportTxt: String
    ) {
        val activity = activity
        if (activity != null && isVisible) {
            val builder = AlertDialog.Builder(activity)
            val viewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
            val dialogView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.live_class_messeges_action, viewGroup, false)
            builder.setView(dialogView)
            actionDialog = builder.create()
            actionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            actionDialog?.show()

            val reportTV = dialogView.findViewById<TextView>(R.id.reportActionTv)
            val blockTV = dialogView.findViewById<TextView>(R.id.blockActionTv)

            reportTV.safeClick {
                showReportDialog(uid, reportTxt)
                dismissActionDialog()
            }

            blockTV.safeClick {
                showBlockUserDialog(uid)
                dismissActionDialog()
            }
        }
    }

    /**
     * Confirming calls blockUser; the result comes back through the block-status observer, which
     * rewrites that user's messages.
     */
    private fun showBlockUserDialog(uid: String) {
        val activity = activity
        if (activity != null && isVisible) {
            val alert = AlertDialog.Builder(
                activity
            )
            val viewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
            val dialogView =
                LayoutInflater.from(activity).inflate(
                    R.layout.block_user_dialog,
                    viewGroup,
                    false
                )
            alert.setView(dialogView)

            blockDialog = alert.create()
            blockDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            blockDialog?.show()

            val blockBtn = dialogView.findViewById<MaterialButton>(R.id.blockBtn)
            val cancelBtn = dialogView.findViewById<MaterialButton>(R.id.cancelBtn)

            blockBtn.safeClick {
                viewModel.blockUser(uid)
                dismissBlockDialog()
            }

            cancelBtn.safeClick {
                dismissBlockDialog()
            }
        }
    }

    private fun dismissActionDialog() {
        actionDialog?.dismiss()
    }

    private fun dismissBlockDialog() {
        blockDialog?.dismiss()
    }

    /**
     * ChatReportedDialog is dismissed only while attached; the other dialogs are dismissed through
     * their fields, so a null field is skipped.
     */
    private fun dismissAllDialogs() {
        dismissBlockDialog()
        dismissActionDialog()
        if (activity != null) {
            ChatReportedDialog.dismiss()
        }
        reportDialog?.dismiss()
    }

    /**
     * Group info updates drive applyChatStatus, alongside the separate live status observer; a
     * null info or status throws.
     */
    private fun observeGroupInfo() {
        viewModel.getGroupInfoLiveData().toLiveData().observe(viewLifecycleOwner) { info ->
            applyChatStatus(info!!.status!!)
        }
    }

    companion object {
        val chatExtrasKey = "chatExtras"

        val courseVideoExtraKey = "courseVideoExtra"

        /** The chat view model of [fragment], for the chat helpers outside the fragment. */
        fun getChatViewModelFor(fragment: LiveChatFragment): ChatsViewModel = fragment.viewModel

        /**
         * Both extras go into the arguments bundle under the companion keys, which the argument
         * getters read back.
         */
        fun newInstance(
            chatExtras: ChatExtras,
            courseVideoExtras: CourseVideoExtras
        ): LiveChatFragment {
            val bundle = Bundle()
            bundle.putParcelable(chatExtrasKey, chatExtras)
            bundle.putParcelable(courseVideoExtraKey, courseVideoExtras)
            val fragment = LiveChatFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * roomName is the room id used for sending, the limiter, chat info and the screenshot
         * file; m3u8 is only checked for being non-empty, and isEmbedded gates whether chat
         * starts.
         */
        @Parcelize
        data class ChatExtras(
            val roomName: String,
            val m3u8: String,
            val isEmbedded: Boolean
        ) : Parcelable

        /**
         * Used only to fill the chat-started analytics attributes.
         */
        @Parcelize
        data class CourseVideoExtras(
            val productId: String,
            val productName: String,
            val entityId: String,
            val entityName: String,
            val label: String,
            val target: String,
            val groupTagID: String?,
            val groupTag: String?,
        ) : Parcelable
    }
}
