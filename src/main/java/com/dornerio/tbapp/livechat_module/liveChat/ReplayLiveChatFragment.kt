/*
 * Shows a replayed chat transcript next to a recorded video, in a RecyclerView fed by a
 * fragment-scoped ReplayChatViewModel. The room name and a "chat not generated yet" flag arrive
 * through the arguments bundle. onViewCreated sets up views, listeners and the adapter, then the
 * view models, then loads the room, and installs observers last, because the observers read both
 * the adapter and chatsViewModel. An activity-scoped PrinoVexViewModel drives playback sync: its
 * poll end time makes the replay model seek, its reattempt time loads cached messages, and its
 * loading flag toggles a blocking overlay. Tapping message text opens a report/block menu; block
 * results return through ChatsViewModel and report results through an EventBus event, and both
 * rewrite matching rows via markMessages.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livechat.binding.ReplayChatFragmentBinding
import app.extensions.LifecycleExtensions
import app.ixbevex.replay.ReplayMessageAdapter
import app.course.ui.ReplayChatViewModel
import chats.ChatsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.dialogFragments.ImagePreviewDialogFragment
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.repo.repositories.ReplayChatRepo
import chattext.ChatTextClickEvent
import events.ChatReportedEvent
import de.greenrobot.event.EventBus
import viewmodel.PrinoVexViewModel
import viewmodel.factory.TypedViewModelFactory
import svg.SvgDrawableTransitionOptions

/**
 * Acts as the ChatInteractionListener handed to ReplayMessageAdapter, so text taps, image taps and
 * emoji picks from list rows are routed back into this fragment.
 */
class ReplayLiveChatFragment : BaseFragment(), ChatInteractionListener {

    companion object {
        /**
         * Stores both values under the keys returned by the two functions below, and
         * getRoomNameArg and getChatNotGenerateYetArg read them back through the same functions,
         * so a key string only has to change in one place.
         */
        fun newInstance(groupID: String, chatNotGenerateYet: Boolean): ReplayLiveChatFragment {
            val bundle = Bundle()
            bundle.putString(getRoomNameKey(), groupID)
            bundle.putBoolean(getChatNotGenerateYetKey(), chatNotGenerateYet)
            return ReplayLiveChatFragment().apply { arguments = bundle }
        }

        fun getRoomNameKey(): String {
            return "roomName"
        }

        fun getChatNotGenerateYetKey(): String {
            return "chatNotGenerateYet"
        }
    }

    /**
     * Assigned in setupRecyclerAdapter; the FAB click handler and every observer read it, so none
     * of them may run before onViewCreated reaches that step.
     */
    lateinit var adapter: ReplayMessageAdapter
    /**
     * Created lazily on first access and scoped to this fragment; the factory gives each new model
     * its own ReplayChatRepo.
     */
    private val chatViewModel: ReplayChatViewModel by viewModels {
        TypedViewModelFactory(ReplayChatViewModel::class) {
            ReplayChatViewModel(ReplayChatRepo())
        }
    }
    private lateinit var chatsViewModel: ChatsViewModel
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    private lateinit var binding: ReplayChatFragmentBinding
    /**
     * Holds the last canScrollVertically(1) result from the scroll listener: true while rows
     * remain below the viewport, which stops new replay messages from auto-scrolling the list.
     */
    var shouldStickToBottom: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    private var svgRequestBuilder: RequestBuilder<PictureDrawable>? = null
    private var roomName: String? = null
    private var reportActionDialog: androidx.appcompat.app.AlertDialog? = null
    private var reportDialogFragment: ReportChatDialogFragment? = null
    private var blockUserDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Stays null until the first pollEndTime value arrives; because loadRoomChats runs before the
     * observers are installed, the first loadChatRoomInfo call receives null unless a retained
     * instance already holds a position.
     */
    private var videoPosition: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it fields such as roomName and videoPosition, across
        // activity re-creation, while the views are still rebuilt through onCreateView.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.replay_chat_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListeners()
        setupRecyclerAdapter()
        initViewModels()
        loadRoomChats()
        initViewModelObservers()
    }

    private fun initViewModels() {
        chatsViewModel = ViewModelProvider(this).get(ChatsViewModel::class.java)
        // Scoped to the activity rather than the fragment, so the same instance is shared with
        // other components of that activity.
        courseVideoSharedViewModel = ViewModelProvider(requireActivity())[PrinoVexViewModel::class.java]
    }

    private fun initViews() {
        layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.messageContainer.layoutManager = layoutManager
        // stackFromEnd = true is applied right after the layout manager is attached, before any data is
        // submitted.
        layoutManager.stackFromEnd = true
        binding.newMessageBanner?.visibility = View.VISIBLE
        shrinkFab()
        // The arguments bundle yields null when it is absent, which skips this block; when the
        // flag is true, the "create chat" text replaces the new-message banner.
        getChatNotGenerateYetArg()?.let {
            if (it) {
                binding.createChatTxt?.visibility = View.VISIBLE
                binding.newMessageBanner.visibility = View.GONE
            }
        }
    }

    private fun registerListeners() {
        // scrollToBottomFab
        binding.scrollToBottomFab?.setOnClickListener {
            shrinkFab()
            // Scrolls to the position equal to the current item count, which moves the list to its
            // end.
            binding.messageContainer.smoothScrollToPosition(adapter.itemCount)
        }
        binding.messageContainer.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    loadMoreIfAtTop()
                    // At the very bottom canScrollVertically(1) returns false, so
                    // shouldStickToBottom becomes false and the FAB collapses; after scrolling up
                    // it returns true and auto-scroll is paused.
                    shouldStickToBottom = recyclerView.canScrollVertically(1).also {
                        if (!it) shrinkFab()
                    }
                }
            }
        )
    }

    private fun loadMoreIfAtTop() {
        // Only 0 when the first row is fully visible; since this runs on every scroll callback,
        // several loadPreviousMessages requests can be made while the top stays in view.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            chatViewModel.loadPreviousMessages()
        }
    }

    private fun setupRecyclerAdapter() {
        loadPlaceholderSvg()
        adapter = ReplayMessageAdapter(this)
        binding.messageContainer.adapter = adapter
        // Without an item animator, list submissions and full refreshes redraw rows with no change
        // animations.
        binding.messageContainer.itemAnimator = null
    }

    private fun loadPlaceholderSvg() {
        // Builds a Glide request that decodes into PictureDrawable, with an SVG transition and a
        // fallback drawable used when a load fails.
        svgRequestBuilder = Glide.with(this)
            .`as`(PictureDrawable::class.java)
            .error(com.dornerio.tbapp.resource_module.R.drawable.ic_dodger_blue_doubt_svg)
            .transition(SvgDrawableTransitionOptions())
    }

    private fun loadRoomChats() {
        // roomName is only set here; with no room argument nothing is loaded and
        // showReportChatDialog later returns early.
        getRoomNameArg()?.let { chatRoom ->
            roomName = chatRoom
            chatViewModel.loadChatRoomInfo(chatRoom, videoPosition)
        }
    }

    private fun showMessageActionMenu(userId: String, messageId: String) {
        // Requires an attached activity and a visible fragment; the dialog layout is inflated
        // against the content view for layout params but not attached to it.
        activity?.let { context ->
            if (isVisible) {
                val builder: androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(context)
                val viewGroup: ViewGroup = context.findViewById(android.R.id.content)
                val dialogView: View = LayoutInflater.from(context).inflate(R.layout.live_class_messeges_action, viewGroup, false)
                builder.setView(dialogView)
                reportActionDialog = builder.create()
                reportActionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                reportActionDialog?.show()
                val reportActionTv = dialogView.findViewById<TextView>(R.id.reportActionTv)
                val blockActionTv = dialogView.findViewById<TextView>(R.id.blockActionTv)
                // Each action opens its follow-up dialog first and then closes this menu.
                reportActionTv.setDebouncedClickListener {
                    showReportChatDialog(userId, messageId)
                    dismissReportActionDialogInstance()
                }
                blockActionTv.setDebouncedClickListener {
                    showBlockUserDialog(userId)
                    dismissReportActionDialogInstance()
                }
            }
        }
    }

    private fun showReportChatDialog(userId: String, messageId: String) {
        // roomName is null when the room argument was missing, so reporting is skipped without
        // feedback.
        if (roomName == null) return
        reportDialogFragment =
            ReportChatDialogFragment.newInstance(roomName!!, userId, messageId, false)
        reportDialogFragment?.show(parentFragmentManager, "ReportChatDialogFragment")
    }

    private fun showBlockUserDialog(userId: String) {
        activity?.let { context ->
            if (isVisible) {

                val builder: androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(context)
                val viewGroup: ViewGroup = context.findViewById(android.R.id.content)
                val dialogView: View = LayoutInflater.from(context).inflate(R.layout.block_user_dialog, viewGroup, false)
                builder.setView(dialogView)
                blockUserDialog = builder.create()
                blockUserDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                blockUserDialog?.show()

                val blockButton = dialogView.findViewById<MaterialButton>(R.id.blockBtn)
                val cancelButton = dialogView.findViewById<MaterialButton>(R.id.cancelBtn)
                blockButton.setDebouncedClickListener {
                    // The outcome is delivered asynchronously through getBlockUserStatusLiveData,
                    // observed in initViewModelObservers.
                    chatsViewModel.blockUser(userId)
                    dismissBlockUserDialogInstance()
                }
                cancelButton.setDebouncedClickListener {
                    dismissBlockUserDialogInstance()
                }
            }
        }
    }

    private fun notifyReportSubmitted() {
        activity?.let { context ->
            if (isVisible) {
                ChatReportedDialog.show(context)
            }
        }
    }

    private fun resetNewMessageBanner() {
        // Acts only while the banner is visible, so the first non-empty list swaps the banner for
        // the chat content and later calls change nothing.
        if (binding.newMessageBanner != null && binding.newMessageBanner?.visibility == View.VISIBLE) {
            binding.newMessageBanner?.visibility = View.GONE
            binding.chatContentLayout?.visibility = View.VISIBLE
        }
    }

    private fun initViewModelObservers() {
        // getContentIfNotHandled hands out each block result once, so a re-delivered value does
        // not show the snackbar or relabel rows a second time; blockStatus.first serves as the
        // user id for both unblock and marking.
        LifecycleExtensions.mirror(chatsViewModel.getBlockUserStatusLiveData()).observe(viewLifecycleOwner, {
            it?.getContentIfNotHandled()?.let { blockStatus ->
                Snackbar.make(binding.rootView, "The user has been blocked", Snackbar.LENGTH_SHORT)
                    .setAction("Unblock") { chatsViewModel.unblockUser(blockStatus.first) }
                    .show()
                chatViewModel.markMessages(blockStatus.first, "no need of chat id", adapter.currentList as MutableList<ReplayMessage?>, ": [User Blocked]", modifyUserName = false, modifyChatMsg = true)
            }
        })
        chatViewModel.replayMessages.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                adapter.submitList(it)
                // When the user is at the bottom the list follows new messages; otherwise the FAB
                // is extended to invite a manual jump.
                if (!shouldStickToBottom) {
                    binding.scrollToBottomFab?.shrink()
                    binding.messageContainer.smoothScrollToPosition(adapter.itemCount)
                } else {
                    binding.scrollToBottomFab?.extend()
                }
                resetNewMessageBanner()
            }
        })
        chatViewModel.updatedMessages.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                adapter.submitList(it)
                resetNewMessageBanner()
            }
        })
        chatViewModel.previousMessages.observe(
            viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                adapter.submitList(it)
                // Forces a full rebind after the older messages are merged in, on top of the
                // diffing done by submitList.
                adapter.notifyDataSetChanged()
            }
        }
        )
        LifecycleExtensions.mirror(courseVideoSharedViewModel.loadingFlag).observe(viewLifecycleOwner, {
            // A false or null flag both hide the overlay.
            if (it == true) {
                showOverlay()
            } else {
                hideReplayButtons()
            }
        })
        LifecycleExtensions.mirror(courseVideoSharedViewModel.pollEndTime).observe(viewLifecycleOwner, {
            binding.scrollToBottomFab?.shrink()
            // Stored so that a later loadRoomChats on this retained instance starts from the last
            // known video position.
            videoPosition = it
            chatViewModel.seekTo(it)
        })

        LifecycleExtensions.mirror(
            courseVideoSharedViewModel
                .reattemptTime
        )
            .observe(
                viewLifecycleOwner,
                {
                    // Each reattempt time value makes the replay model load cached messages for
                    // that time.
                    chatViewModel.loadCachedMessages(it)
                }
            )
    }

    private fun shrinkFab() {
        binding.scrollToBottomFab?.shrink()
    }

    private fun getChatNotGenerateYetArg(): Boolean? {
        return arguments?.getBoolean(getChatNotGenerateYetKey())
    }

    private fun getRoomNameArg(): String? {
        return arguments?.getString(getRoomNameKey())
    }

    private fun hideReplayButtons() {
        binding.disableRl.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        binding.disableRl.isClickable = false
        binding.disableRl.isFocusable = false
    }

    private fun showOverlay() {
        // Fades the overlay from half to full opacity over 300 ms; with fillAfter false the view
        // returns to its own alpha afterwards.
        val alphaAnimation = AlphaAnimation(0.5f, 1f)
        alphaAnimation.apply {
            duration = 300
            fillAfter = false
        }
        binding.overlay.startAnimation(alphaAnimation)
        binding.disableRl.visibility = View.VISIBLE
        binding.overlay.visibility = View.VISIBLE
        binding.disableRl.isClickable = true
        binding.disableRl.isFocusable = true
    }

    private fun dismissReportActionDialogInstance() {
        reportActionDialog?.dismiss()
    }

    private fun dismissBlockUserDialogInstance() {
        blockUserDialog?.dismiss()
    }

    override fun onStart() {
        // The check avoids registering twice; together with onStop it confines event delivery to
        // the started state.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onChatTextClicked(chatTextClick: ChatTextClickEvent) {
        super.onChatTextClicked(chatTextClick)
        // Opens the report/block menu for the author and id of the tapped message.
        showMessageActionMenu(chatTextClick.userId, chatTextClick.messageId)
    }

    private fun dismissAllDialogs() {
        dismissBlockUserDialogInstance()
        dismissReportActionDialogInstance()
        // ChatReportedDialog is dismissed only while the fragment is attached to an activity.
        activity?.let {
            ChatReportedDialog.dismiss()
        }
        reportDialogFragment?.dismiss()
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread; the reported message is
     * relabelled through its user id and chat id, altering the user name instead of the message
     * text.
     */
    fun onEventMainThread(chatReported: ChatReportedEvent) {
        notifyReportSubmitted()
        chatViewModel.markMessages(chatReported.userId, chatReported.chatId, adapter.currentList as MutableList<ReplayMessage?>, ": [Message Reported]", modifyUserName = true, modifyChatMsg = false)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Entering picture-in-picture closes every open dialog; leaving it does nothing.
        if (isInPictureInPictureMode) dismissAllDialogs()
    }

    override fun onDbtImgClicked(dbtImg: String) {
        super.onDbtImgClicked(dbtImg)
        // Shows the tapped image full-size in a preview dialog on the parent fragment manager.
        ImagePreviewDialogFragment.newInstance(dbtImg).show(parentFragmentManager, "ImagePreviewDialogFragment")
    }

    override fun onEmojiSelected(emoji: Emoji) {
        super.onEmojiSelected(emoji)
    }
}
