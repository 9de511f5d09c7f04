/*
 * Full-screen dialog where the user picks one of five fixed reasons to report a chat message.
 * newInstance stores the sid, room id, chat id and live flag as arguments. onCreateView inflates
 * the binding and styles the window, then onViewCreated adds the reason buttons and listeners,
 * gets a ChatsViewModel and observes its report status. Submit passes the checked reason and the
 * arguments to the view model. A true status posts a ChatReportedEvent on both EventBus versions
 * and closes the dialog.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import livechatbinding.ReportChatDialogFragmentBinding
import app.common.Event2 as Event
import chats.ChatsViewModel
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.resource_module.R
import events.ChatReportedEvent
import de.greenrobot.event.EventBus

class ReportChatDialogFragment : DialogFragment() {

    private lateinit var binding: ReportChatDialogFragmentBinding

    /**
     * One params object is shared by every option, and each add sets the same 50 px bottom margin
     * on it.
     */
    private val layoutParams = RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.WRAP_CONTENT,
        RadioGroup.LayoutParams.WRAP_CONTENT
    )

    private lateinit var viewModel: ChatsViewModel

    private fun addOptionButton(radioButton: AppCompatRadioButton) {
        radioButton.setTextAppearance(activity, R.style.Body1PrimaryLeft)
        // A generated id lets the submit listener find the checked button through
        // checkedRadioButtonId.
        radioButton.id = View.generateViewId()
        layoutParams.setMargins(0, 0, 0, 50)
        radioButton.setPadding(20, 0, 20, 0)
        binding.reasonsGroup.addView(radioButton, layoutParams)
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this)[ChatsViewModel::class.java]
    }

    private fun initViews() {
        setListeners()
        addReasonOptions()
    }

    private fun addReasonOptions() {
        // Buttons appear in list order, and a button's text is later sent as the report reason.
        getReasons()?.forEach { reason ->
            val button = AppCompatRadioButton(activity)
            button.text = reason
            addOptionButton(button)
        }
    }

    private fun getChatId() = arguments?.getString("chat_id")

    private fun getReasons() = listOf(
        "Unwanted commercial content or spam",
        "Abusive Language",
        "Hate speech or graphic content",
        "Harassment or bullying",
        "Sexually explicit material"
    )

    /**
     * A missing key reads as false, so this is null only when there are no arguments.
     */
    private fun getIsLiveNow() = arguments?.getBoolean("isLiveNow")

    private fun getRoomId() = arguments?.getString("room_id")

    private fun getSid() = arguments?.getString("sid")

    /**
     * Listeners are set before the view model exists, which works because they reach viewModel
     * only on a submit click.
     */
    private fun setUp() {
        initViews()
        initViewModels()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner here.
        viewModel.getReportChatStatusLiveData().observe(this, ::onReportSubmitted)
    }

    private fun onReportSubmitted(value: Event<Boolean>?) {

        val isSubmitSuccessful = value?.getContentIfNotHandled()

        // Null, false or an already handled event all leave the dialog open.
        if (isSubmitSuccessful == true) {
            // The event is only built when both the sid and the chat id are present
            val reportedEvent = getSid()?.let { sid -> getChatId()?.let { chatId -> ChatReportedEvent(sid, chatId) } }
            EventBus.getDefault().post(reportedEvent)
            // The replayed chat listens on the app's EventBus 2, the live chat on EventBus 3.
            org.greenrobot.eventbus.EventBus.getDefault().post(reportedEvent)
            dismiss()
        }
    }

    private fun setListeners() {

        ViewUtils.setDebouncedClickListener(binding.reportChat) { dismiss() }

        // Submit becomes enabled on the first choice of any reason.
        binding.reasonsGroup.setOnCheckedChangeListener { _, _ ->

            if (binding.submitButton.isEnabled == false) binding.submitButton.isEnabled = true
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.submitButton.setOnClickListener {
            // With nothing checked this is View.NO_ID, which findViewById resolves to null, so the
            // toast branch runs.
            val selectedOption = binding.reasonsGroup.checkedRadioButtonId
            val selectedButton = binding.root.findViewById<AppCompatRadioButton>(selectedOption)
            if (selectedButton != null) {
                val reason = selectedButton.text.toString()
                if (reason.isNotEmpty()) {
                    // If any argument is missing, the listener returns without reporting.
                    submitReport(reason, getSid() ?: return@setOnClickListener, getRoomId() ?: return@setOnClickListener, getChatId() ?: return@setOnClickListener, getIsLiveNow() ?: return@setOnClickListener)
                }
            } else {
                ToastUtils.showToast(activity, getString(R.string.report))
            }
        }
    }

    private fun submitReport(reason: String, sid: String, roomId: String, chatId: String, isLiveNow: Boolean) {
        // The view model takes chatId first and sid fourth, which differs from this method's
        // order.
        viewModel.reportChat(chatId, roomId, reason, sid, isLiveNow)
    }

    private fun configureWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature has to run before the dialog's content is set, so this runs while the
            // view is still being created.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.livechat_module.R.layout.report_chat_dialog_fragment, container, false)
        configureWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the full-screen size is applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    companion object {
        /**
         * The keys must match the getters above, and isLiveNow defaults to true.
         */
        fun newInstance(chatRoomId: String, sid: String, chatId: String, isLiveNow: Boolean = true): ReportChatDialogFragment {
            val bundle = Bundle()
            val chatFragment = ReportChatDialogFragment()
            bundle.putString("sid", sid)
            bundle.putString("room_id", chatRoomId)
            bundle.putString("chat_id", chatId)
            bundle.putBoolean("isLiveNow", isLiveNow)
            chatFragment.arguments = bundle

            return chatFragment
        }
    }
}
