/*
 * Shows a bottom sheet where a moderator rates a doubt's answer by picking one of two fixed
 * options or typing their own text. On submit, the chosen text is posted as a comment. When that
 * succeeds, the view model moderates the doubt using the new comment's answer id. The two view
 * model result streams drive the flow, and an error on either brings the submit button back for a
 * retry. A successful moderation, or cancelling the sheet, records an analytics event. Only
 * cancelling reports completed as false. Create instances through newInstance so doubtItems is set
 * before submit or success handling runs.
 */
package com.dornerio.tbapp.base_doubt.misc

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.app.Dialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics.LoadState
import app.analytics.events.DoubtModeratorEvaluationEvent
import app.doubts.item.DoubtFilterParams
import app.doubts.item.DoubtModerationViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.binding.DoubtModEvaluationBinding
import de.greenrobot.event.EventBus
import viewmodel.factory.TypedViewModelFactory

class DoubtModEvaluationBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * When true, a successful moderation also finishes the hosting activity. It is read from the
     * "fromImage" argument in readArguments.
     */
    private var fromImage = false
    lateinit var binding: DoubtModEvaluationBinding

    // Cleared when the sheet is cancelled; reported with the analytics event.
    private var isActive = true

    /**
     * Scoped to this fragment and built with its own new DoubtRepository, not the repo field.
     */
    private val viewModel: DoubtModerationViewModel by viewModels {
        TypedViewModelFactory(DoubtModerationViewModel::class) { DoubtModerationViewModel(DoubtRepository()) }
    }

    lateinit var repo: DoubtRepository
    /**
     * Set only by newInstance. Submit, success tracking and onCancel all read it.
     */
    lateinit var doubtItems: DoubtItemViewType

    companion object {
        /**
         * The bundle becomes the fragment's arguments and may carry the "fromImage" flag. repo and
         * doubtItems are assigned straight onto the instance.
         */
        fun newInstance(
            bundle: Bundle,
            repo: DoubtRepository,
            doubtItem: DoubtItemViewType
        ): DoubtModEvaluationBottomSheetFragment {
            val doubtModEvaluationBottomSheetFragment = DoubtModEvaluationBottomSheetFragment()
            doubtModEvaluationBottomSheetFragment.arguments = bundle
            doubtModEvaluationBottomSheetFragment.repo = repo
            doubtModEvaluationBottomSheetFragment.doubtItems = doubtItem
            return doubtModEvaluationBottomSheetFragment
        }
    }

    /**
     * Uses viewLifecycleOwner, so this can only run once the view exists; init is called from
     * onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.commentResult.observe(
            viewLifecycleOwner,
            {
                handlePostResult(it)
            }
        )
        viewModel.moderationResult.observe(
            viewLifecycleOwner,
            {
                handleFeedbackResult(it)
            }
        )
    }

    private fun handlePostResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onPostLoading()
            }
            is RequestResult.Success -> {
                onPostSuccess(requestResult)
            }
            is RequestResult.Error<*> -> {
                onPostError()
            }
        }
    }

    private fun onPostSuccess(requestResult: RequestResult.Success<*>) {
        // The success data is cast to PostCommentResponse. A null anywhere in data, answer or id
        // passes a null id on to moderateDoubt.
        val postCommentResponse = requestResult.data as PostCommentResponse
        viewModel.moderateDoubt(doubtItems, postCommentResponse.data?.answer?.id)
    }

    private fun onPostError() {
        showFeedbackError()
    }

    private fun onPostLoading() {
    }

    private fun showFeedbackError() {
        binding.progressBar.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
    }

    /**
     * On Error, showFeedbackError hides the spinner and shows the submit button again, so the user
     * can retry.
     */
    private fun handleFeedbackResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onFeedbackLoading()
            }
            is RequestResult.Success -> {
                onFeedbackSuccess(requestResult)
            }
            is RequestResult.Error<*> -> {
                showFeedbackError()
            }
        }
    }

    /**
     * Toast and tracking run before dismiss, while the context is still attached. The activity is
     * finished afterwards only when fromImage is set.
     */
    private fun onFeedbackSuccess(requestResult: RequestResult.Success<*>) {
        ToastUtils.showSuccessToast(context, "Feedback submitted")
        trackFeedback(doubtItems)
        EventBus.getDefault().post(
            DoubtFilterParams(
                "post_answer_feedback"
            )
        )
        dismiss()
        if (fromImage)
            activity?.finish()
    }

    private fun onFeedbackLoading() {
    }

    private fun trackFeedback(doubtItem: DoubtItemViewType) {

        val loadState = LoadState()
        loadState.label = doubtItem.id.toString()
        // Capitalises the first letter of the entity type. For example, "product" becomes
        // "Product", which the next check relabels "Course".
        loadState.description = doubtItem.entityType.toString().replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase() else c.toString() }
        if (loadState.description == "Product") {
            loadState.description = "Course"
        }
        // visible marks doubts that have images; it is left at its default otherwise.
        if (doubtItem.details?.images != null) {
            loadState.visible = true
        }
        loadState.retryCount = 0
        // Stays true on a successful submit. It is false only when reached through onCancel.
        loadState.completed = isActive
        loadState.code = doubtItem.tags

        AnalyticsTracker.trackEvent(
            DoubtModeratorEvaluationEvent(loadState),
            context
        )
    }

    private fun init() {
        applyRadioTint()
        readArguments()
        observeViewModel()
        setupPlaceholder()
        setupListeners()
        setupSubmitButton()
    }

    private fun readArguments() {
        // Without the key, fromImage keeps its default of false.
        if (arguments?.containsKey("fromImage") == true) {
            fromImage = arguments?.getBoolean("fromImage", false) == true
        }
    }

    private fun setupSubmitButton() {
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onSubmitClick(it: View?) {
        when {
            // This branch is checked first, so picking Other with an empty text box shows an error
            // instead of submitting.
            binding.otherOption.isChecked && binding.otherFeedbackInput.text.toString().isEmpty() -> {
                ToastUtils.showErrorToast(context, "Feedback can't be empty.")
            }
            binding.firstOption.isChecked || binding.secondOption.isChecked || binding.otherOption.isChecked -> {
                // The button is hidden to block repeat submits; it only comes back through
                // showFeedbackError.
                binding.submitButton.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                submitAnswer()
            }
            else -> {
                ToastUtils.showErrorToast(context, "Please select an option.")
            }
        }
    }

    private fun submitAnswer() {
        // Later checks overwrite earlier ones. The listeners keep only one option checked, so one
        // text wins: the fixed option's label, or the typed input for Other.
        var answer =
            if (binding.secondOption.isChecked) binding.secondOption.text.toString() else ""
        if (binding.firstOption.isChecked)
            answer = binding.firstOption.text.toString()
        if (binding.otherOption.isChecked)
            answer = binding.otherFeedbackInput.text.toString()
        // With no answerId nothing is posted, so the progress bar is hidden and the submit
        // button shown again.
        doubtItems.answerId?.let {
            viewModel.postComment(answer, it)
        }
        if (doubtItems.answerId == null)
            showFeedbackError()
    }

    private fun applyRadioTint() {
        // State sets are matched in order: unchecked buttons get grey, checked ones dodger blue.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), com.dornerio.tbapp.resource_module.R.color.grey),
                ContextCompat.getColor(requireContext(), com.dornerio.tbapp.resource_module.R.color.dodger_blue)
            )
        )
        binding.firstOption.buttonTintList = colorStateList
        binding.secondOption.buttonTintList = colorStateList
        binding.otherOption.buttonTintList = colorStateList
    }

    private fun setupListeners() {
        // Focusing the text box selects Other. Other's listener then clears the two fixed options.
        binding.otherFeedbackInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.otherOption.isChecked.not()) binding.otherOption.isChecked = true
        }
        // These three listeners make the options mutually exclusive. Each acts only when its own
        // option becomes checked, so the unchecks they trigger do not cascade further.
        binding.otherOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.firstOption.isChecked = false
                binding.secondOption.isChecked = false
            }
        }
        binding.firstOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.otherOption.isChecked = false
                binding.secondOption.isChecked = false
            }
        }
        binding.secondOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.otherOption.isChecked = false
                binding.firstOption.isChecked = false
            }
        }
    }

    private fun setupPlaceholder() {
    }

    override fun getTheme(): Int = com.dornerio.tbapp.resource_module.R.style.BottomSheetDialogTheme

    /**
     * isActive is cleared before tracking so the event reports completed as false. The
     * isInitialized check skips tracking when doubtItems was never set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isActive = false
        if (this::doubtItems.isInitialized) {
            trackFeedback(doubtItems)
        }
    }

    /**
     * skipCollapsed with STATE_EXPANDED opens the sheet fully expanded, and a swipe down hides it
     * instead of stopping at a collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        if (d is BottomSheetDialog) {
            d.behavior.skipCollapsed = true
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            com.dornerio.tbapp.base_doubt.R.layout.fragment_doubt_mod_evaluation_bottom_sheet,
            container,
            false
        )
        // Resizes the window for the keyboard so the feedback input is not covered.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs both binding and viewLifecycleOwner, so it runs here rather than in
        // onCreateView.
        init()
    }
}
