/*
 * Lets the user write and post an answer to one doubt. onViewCreated runs init, which registers on
 * the event bus, reads the DoubtBundle argument, sets the title, observes the shared view model,
 * wires the buttons with posting disabled and requests the doubt. The view model drives the
 * screen: answersResultLiveData fills the RecyclerView through AddCommentAdapter,
 * submitEnabledLiveData toggles the post button, and a true answerPostedLiveData finishes the
 * activity. Text and images arrive as AddCommentEvent bus events. The text is kept in the post
 * button's tag, which onSubmitClick passes to postAnswer.
 */
package com.dornerio.tbapp.doubt.answerDoubt

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.doubt.answer.AddAnswerViewModel
import app.doubt.answer.AddAnswerViewModelFactory
import app.analytics.AnswerWritingEventsAttributes
import de.greenrobot.event.EventBus as EventDispatcher
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.doubt.common.ImageChooserFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import addcomment.AddCommentAdapter
import addcomment.AddCommentEvent
import databinding.AddAnswerFragmentBinding
import app.analytics.events.AnswerWritingEvent
import app.doubts.item.DoubtFilterParams
import okhttp3.MultipartBody
import app.goal.state.AppPrefs
import app.ui.util.AppUtils

class AddAnswerFragment : ImageChooserFragment() {

    private val maxImageCount = 4
    /**
     * The view model is scoped to the activity and built with the same factory as in
     * AddAnswerActivity, so both share one instance and see the same hasContent.
     */
    private val viewModel: AddAnswerViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AddAnswerViewModelFactory()
        ).get(
            AddAnswerViewModel::class.java
        )
    }

    private var binding: AddAnswerFragmentBinding? = null
    /**
     * Throws if used before onCreateView has assigned binding.
     */
    private val b get() = binding!!

    private var doubtBundle: DoubtBundle? = null
    /**
     * Starts empty. It is filled from AppPrefs only for fromSuperPostPurchased doubts when the
     * post listener is set up, then passed to analytics and postAnswer.
     */
    private var goalId: String = ""
    /**
     * Assigned in setupList only when fragmentManager is non-null.
     */
    lateinit var adapter: AddCommentAdapter

    companion object {
        fun newInstance(doubtBundle: DoubtBundle): AddAnswerFragment {
            return AddAnswerFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("DOUBT_BUNDLE", doubtBundle)
                }
                arguments = bundle
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties these callbacks to the view's lifetime, so they
        // stop with the view and the binding they touch.
        viewModel.answersResultLiveData.observe(viewLifecycleOwner, ::onResultChanged)
        viewModel.submitEnabledLiveData.observe(viewLifecycleOwner, ::onEnabledChanged)
        viewModel.answerPostedLiveData.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                // Marked answered only once answerPostedLiveData reports success.
                AppPrefs.setDoubtAnswered(true, doubtBundle?.doubtId)
                activity?.finish()
            }
        }
    }

    private fun onResultChanged(result: RequestResult<*>?) {
        handleResult(result)
    }

    private fun onEnabledChanged(enabled: Boolean) {
        updateSubmitState(enabled)
    }

    /**
     * Success feeds the list and Error shows a retry message. Loading calls showLoading, and null
     * or any other state does nothing.
     */
    private fun handleResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }

            is RequestResult.Error -> {
                showRetryError()
            }

            else -> Unit
        }
    }

    private fun showLoading() {}

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The cast checks only the outer list at runtime; the rows are assumed to be
        // ArrayList<Any>, as setupList and submitList take them.
        val list = result.data as MutableList<ArrayList<Any>>
        setupList(list)
    }

    /**
     * Every success builds a new adapter and layout manager, so each result replaces the whole
     * list.
     */
    private fun setupList(dataMap: List<ArrayList<Any>>) {
        fragmentManager?.let {
            adapter = AddCommentAdapter(it)
        }
        b.answersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        b.answersRecyclerView.adapter = adapter
        adapter.submitList(dataMap)
    }

    /**
     * Does nothing if no bundle was read. Otherwise it asks the view model for the doubt, and the
     * result comes back through answersResultLiveData.
     */
    private fun fetchDoubt() {
        doubtBundle?.run {
            viewModel.getAddAnswer(this.doubtId, this.isFromExamScreen)
        }
    }

    private fun readArguments() {
        arguments?.run {
            // The typed getParcelable overload exists from API 33 (TIRAMISU); older versions use
            // the untyped call.
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    "DOUBT_BUNDLE",
                    DoubtBundle::class.java
                )
            } else {
                this.getParcelable<DoubtBundle>(
                    "DOUBT_BUNDLE"
                )
            }

            // A missing or null argument leaves doubtBundle as it was.
            if (bundle != null) {
                doubtBundle = bundle
            }
        }
    }

    /**
     * With content, this goes through the activity's onBackPressed so the exit dialog appears.
     * Without content, it finishes directly.
     */
    private fun onBackClick(view: View) {
        if (viewModel.hasContent()) {
            activity?.onBackPressed()
        } else {
            activity?.finish()
        }
    }

    /**
     * Each image entry point checks canAddImage first. At the limit it shows the atmax_images
     * toast instead of opening the gallery or camera.
     */
    private fun onAddImageClick(view: View) {
        if (viewModel.canAddImage()) {
            openGallery()
        } else {
            ToastUtils.showToast(
                this.view?.context,
                getString(R.string.atmax_images)
            )
        }
    }

    private fun onCameraClick(view: View) {
        if (viewModel.canAddImage()) {
            openCamera()
        } else {
            ToastUtils.showToast(
                this.view?.context,
                getString(R.string.atmax_images)
            )
        }
    }

    private fun onAttachClick(view: View) {
        if (viewModel.canAddImage()) {
            openGallery()
        } else {
            ToastUtils.showToast(
                this.view?.context,
                getString(R.string.atmax_images)
            )
        }
    }

    private fun showRetryError() {
        AppUtils.showError(
            requireContext(),
            getString(R.string.please_try_again_image)
        )
    }


    /**
     * readArguments must run before initViews and fetchDoubt, which read doubtBundle. The
     * observers are in place before fetchDoubt starts the request. The bus registration here pairs
     * with the unregister in onDestroy.
     */
    private fun init() {
        EventDispatcher.getDefault().register(this)
        b.postButton.text = getString(R.string.post_doubt)
        readArguments()
        initViews()
        initViewModel()
        observeViewModel()
        initClickListeners()
        fetchDoubt()
    }

    private fun initViewModel() {
        // Reading the lazy property creates the view model
        viewModel
    }

    /**
     * The title resource is picked from the exam-screen and mains-answer-writing flags; a null
     * bundle counts as false for both.
     */
    private fun initViews() {
        b.titleTextView.text = getString(
            StringUtil.stringSwitcher(
                R.string.answer_to_this_doubt,
                doubtBundle?.isFromExamScreen == true,
                doubtBundle?.fromMainsAnswerWriting == true
            )
        )
    }

    /**
     * Does nothing if the bundle or its doubtId is null. The order is: track the submission, set
     * doubtItemLiveData and isAnonymousLiveData (from isMyDoubt), then call postAnswer with the
     * text in view.tag, and last post a "post_answer" DoubtFilterParams on the bus. view.tag holds
     * the latest on_text_change snapshot, or null if none arrived.
     */
    private fun onSubmitClick(doubtsItem: DoubtItemViewType, view: View) {
        doubtBundle?.run {
            this.doubtId?.let {
                trackSubmission(
                    answerWritingCategory,
                    goalId,
                    goalName,
                    screen,
                    it
                )
                viewModel.doubtItemLiveData.value = doubtsItem
                viewModel.isAnonymousLiveData.value = isMyDoubt
                viewModel.postAnswer(it, view.tag, this@AddAnswerFragment.context, this@AddAnswerFragment.goalId)
                EventDispatcher.getDefault().post(
                    DoubtFilterParams(
                        "post_answer",
                        doubtItem = doubtsItem,
                        canEdit = isMyDoubt,
                        isVisible = false,
                        isPinned = fromSingleDoubtView,
                        isReported = fromDashboard
                    )
                )
            }
        }
    }

    /**
     * Maps the arguments into AnswerWritingEventsAttributes as via, goalId, goalName, item,
     * doubtId, with two empty trailing fields. Every null becomes an empty string.
     */
    private fun trackSubmission(
        item: String?,
        goalId: String?,
        goalName: String?,
        via: String?,
        doubtId: String?
    ) {
        AnalyticsTracker.trackEvent(
            AnswerWritingEvent(
                attributes = AnswerWritingEventsAttributes(
                    via.orEmpty(),
                    goalId.orEmpty(),
                    goalName.orEmpty(),
                    item.orEmpty(),
                    doubtId.orEmpty(),
                    "",
                    ""
                ),
                eventType = AnswerWritingEvent.Companion.AnswerWritingEventType.SUBMISSION_ADDED
            ), context
        )
    }

    /**
     * Enabled gives a fully opaque button with a new click listener. Disabled gives half alpha and
     * no listener, so a tap cannot post.
     */
    private fun updateSubmitState(enabled: Boolean) = if (enabled) {
        b.postButton.isEnabled = true
        b.postButton.alpha = 1f
        setupSubmitClick()
    } else {
        b.postButton.isEnabled = false
        b.postButton.alpha = .5f
        clearSubmitClick()
    }

    private fun clearSubmitClick() {
        b.postButton.setOnClickListener(null)
    }

    /**
     * The DoubtItemViewType is built each time the button is enabled, and the listener captures
     * it, so the bundle fields are read at that moment. A missing subject name gives empty tags.
     */
    private fun setupSubmitClick() {
        val doubtsItem = DoubtItemViewType()
        val tag = doubtBundle?.subjectName ?: ""
        val user = User(userName = doubtBundle?.userName)
        val dorlaVia = DorlaVia(doubtBundle?.filterId)

        doubtsItem.user = user
        doubtsItem.dorlaVia = dorlaVia
        doubtsItem.subjectId = doubtBundle?.subjectId
        doubtsItem.tags = tag
        doubtBundle?.run {
            if (this.fromSuperPostPurchased) {
                // The selected goal is read from AppPrefs only while goalId is still empty, so
                // later enables keep the first value.
                if (this@AddAnswerFragment.goalId.isEmpty()) {
                    this@AddAnswerFragment.goalId = AppPrefs.getSelectedGoalId()
                }
            }
        }

        b.postButton.setOnClickListener {
            onSubmitClick(doubtsItem, it)
        }
    }

    private fun initClickListeners() {
        b.backButton.setOnClickListener { onBackClick(it) }
        b.addImageButton.setOnClickListener { onAddImageClick(it) }
        b.cameraButton.setOnClickListener { onCameraClick(it) }
        b.attachButton.setOnClickListener { onAttachClick(it) }

        // Posting starts disabled until submitEnabledLiveData or an image delete enables it.
        updateSubmitState(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.add_answer_fragment,
            container,
            false
        )
        return b.root
    }

    override fun onDestroy() {
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Bus callback that runs on the main thread. "upload_image_event" needs a MultipartBody.Part
     * snapshot, or the cast throws. "on_text_change" stores the snapshot as the button tag, and
     * "on_img_delete" sets the button state from hasContent. Other labels are ignored.
     */
    fun onEventMainThread(addCommentEvent: AddCommentEvent) {
        if (addCommentEvent.label == "upload_image_event") {
            viewModel.uploadImage(addCommentEvent.snapshot as MultipartBody.Part)
        } else if (addCommentEvent.label == "on_text_change") {
            b.postButton.tag = addCommentEvent.snapshot
        } else if (addCommentEvent.label == "on_img_delete") {
            updateSubmitState(viewModel.hasContent())
        }
    }

    /**
     * init runs here because it needs the binding created in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
