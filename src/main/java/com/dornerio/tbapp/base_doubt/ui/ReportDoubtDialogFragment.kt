/*
 * Builds a report dialog whose radio options depend on the type stored in the LorbeFenBundle
 * argument. It then sends the checked option's text, with the entity id, through
 * ReportDoubtViewModel. Arguments come from create(). The binding is inflated in onCreateView and
 * everything else is wired in onViewCreated, so the view, the listeners and the view model all
 * exist before any click. Results come back through resultLiveData into handleResult, where only a
 * successful response posts an event, closes the dialog and shows a toast.
 */
package com.dornerio.tbapp.base_doubt.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.lorbefen.LorbeFenEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.reportDoubt.ReportDoubtResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.reportDoubt.data.models.request.ReportDoubtBody
import com.dornerio.tbapp.resource_module.R
import doubt.binding.ReportDoubtDialogBinding
import doubt.report.viewmodel.ReportDoubtViewModel
import doubt.report.viewmodel.ReportDoubtViewModelFactory
import de.greenrobot.event.EventBus

/**
 * Dialog that lists report reasons for a doubt, answer or comment and submits the chosen one. It
 * posts a LorbeFenEvent and dismisses itself only when the server reports success.
 */
class ReportDoubtDialogFragment : DialogFragment() {
    companion object Factory {
        /**
         * Argument key for the LorbeFenBundle. The entity id uses the literal key "ENTITY_IT"
         * instead, which getEntityId() must match exactly.
         */
        private const val REPORT_DOUBT_BUNDLE = "report_doubt_bundle"
        /**
         * Type values compared with LorbeFenBundle.type in three places. Any other value,
         * including an empty one, is handled as a comment.
         */
        private const val TYPE_DOUBT = "doubt"
        private const val TYPE_ANSWER = "answers"

        /**
         * Instances should come from here, because the option list, the request and the success
         * event all read these two arguments and silently do nothing when they are missing.
         */
        fun create(
            entityID: String,
            lorbeFenBundle: LorbeFenBundle
        ): ReportDoubtDialogFragment {
            val bundle = Bundle()
            val fragment = ReportDoubtDialogFragment()
            bundle.putString("ENTITY_IT", entityID)
            bundle.putParcelable(REPORT_DOUBT_BUNDLE, lorbeFenBundle)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * One params object is shared by every option button. addOptionButton sets the same 50-pixel
     * bottom margin on it each time, so all buttons get identical spacing.
     */
    private var buttonLayoutParams = RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.WRAP_CONTENT,
        RadioGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * View.generateViewId gives each button a unique id. RadioGroup needs it to track the checked
     * button, and the submit listener later passes it to findViewById. Padding and margin values
     * are raw pixels, not dp.
     */
    private fun addOptionButton(button: AppCompatRadioButton) {
        button.setTextAppearance(activity, R.style.Body1PrimaryLeft)
        button.id = View.generateViewId()
        buttonLayoutParams.setMargins(0, 0, 0, 50)
        button.setPadding(20, 0, 20, 0)
        binding.radioGroup.addView(button, buttonLayoutParams)
    }

    /**
     * Reads the bundle with the typed getParcelable on API 33 and above and the untyped one below;
     * handleSuccess and the submit listener repeat the same read. No bundle means no buttons are
     * added, leaving an empty group.
     */
    private fun addOptionButtons() {
        val lorbeFenBundle: LorbeFenBundle? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    REPORT_DOUBT_BUNDLE,
                    LorbeFenBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(REPORT_DOUBT_BUNDLE)
            }

        if (lorbeFenBundle != null) {
            // For example, a type of "answers" yields the five answer reasons, while "comment" or
            // any unknown type falls through to the comment reasons.
            val options = when (lorbeFenBundle.type) {
                TYPE_DOUBT -> {
                    getDoubtOptions()
                }
                TYPE_ANSWER -> {
                    getAnswerOptions()
                }
                else -> {
                    getCommentOptions()
                }
            }
            // Each button shows the reason string itself, and that text is exactly what gets
            // submitted as the comment.
            options.forEach {
                val optionButton = AppCompatRadioButton(requireActivity())
                optionButton.text = it
                addOptionButton(optionButton)
            }
        }
    }

    private lateinit var binding: ReportDoubtDialogBinding

    private lateinit var viewModel: ReportDoubtViewModel

    /**
     * Scoped to this fragment, so the view model lives as long as the dialog fragment rather than
     * the activity.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            ReportDoubtViewModelFactory()
        )[ReportDoubtViewModel::class.java]
    }

    private fun initViews() {
        bindClickListeners()
        addOptionButtons()
    }

    private fun getAnswerOptions(): List<String> {
        return listOf(
            getString(R.string.answer_offense_one),
            getString(R.string.answer_offence_two),
            getString(R.string.answer_offence_three),
            getString(R.string.offence_four),
            getString(R.string.offence_five),
        )
    }

    private fun getCommentOptions(): List<String> {
        return listOf(
            getString(R.string.comment_offense_one),
            getString(R.string.comment_offense_two),
            getString(R.string.comment_offese_three),
            getString(R.string.offence_four),
            getString(R.string.offence_five),
        )
    }

    private fun getDoubtOptions(): List<String> {
        return listOf(
            getString(R.string.offence_one),
            getString(R.string.offence_two),
            getString(R.string.offence_three),
            getString(R.string.offence_four),
            getString(R.string.offence_five),
        )
    }

    private fun getEntityId(): String? {
        return arguments?.getString("ENTITY_IT")
    }

    /**
     * Order matters: observeViewModel reads viewModel, so it must run after initViewModels. The
     * submit listener set in initViews only touches viewModel when clicked, and by then it is
     * assigned.
     */
    private fun setupDialog() {
        initViews()
        initViewModels()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Uses the fragment itself as lifecycle owner. Each emitted value is cast to
        // RequestResult, so any other type would throw ClassCastException.
        viewModel.resultLiveData.observe(this) {
            handleResult(it as RequestResult<*>)
        }
    }

    private fun showErrorToast() {
        ToastUtils.showToast(activity, getString(R.string.something_went_wrong))
    }

    /**
     * Loading results need no handling here; the dialog shows no progress state.
     */
    private fun onLoading() {
    }

    /**
     * An error only shows a toast and keeps the dialog open, so the user can pick again and
     * resubmit.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Error -> {
                showErrorToast()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Loading -> {
                onLoading()
            }
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The cast assumes the view model always wraps a ReportDoubtResponse. A response with
        // success false falls through silently, leaving the dialog open with no toast.
        val resultData = result.data as ReportDoubtResponse
        if (resultData.success) {
            val lorbeFenBundle: LorbeFenBundle? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(
                        REPORT_DOUBT_BUNDLE,
                        LorbeFenBundle::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable(REPORT_DOUBT_BUNDLE)
                }

            if (lorbeFenBundle != null) {
                // The event name tells receivers what was reported. "doubt" maps to
                // doubt_reported, "answers" maps to doubt_answer_reported, and anything else maps
                // to doubt_comment_reported. The bundle is forwarded unchanged.
                val message = when (lorbeFenBundle.type) {
                    TYPE_DOUBT -> {
                        "doubt_reported"
                    }
                    TYPE_ANSWER -> {
                        "doubt_answer_reported"
                    }
                    else -> {
                        "doubt_comment_reported"
                    }
                }
                EventBus.getDefault().post(
                    LorbeFenEvent(
                        message,
                        lorbeFenBundle
                    )
                )
                // The dialog closes only after the event is posted. The toast text follows the
                // same three-way type split, and only the doubt case is read from resources.
                dismiss()
                ToastUtils.showToast(
                    activity,
                    when (lorbeFenBundle.type) {
                        TYPE_DOUBT -> {
                            getString(R.string.doubt_has_been_reported)
                        }
                        TYPE_ANSWER -> {
                            "Doubt Answer has been Reported"
                        }
                        else -> {
                            "Doubt comment has been Reported"
                        }
                    }
                )
            }
        }
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener {
            // checkedRadioButtonId is -1 when nothing is chosen, and findViewById(-1) returns
            // null, which routes to the toast below.
            val selectedOption = binding.radioGroup.checkedRadioButtonId
            val radioButton: TextView? = binding.root.findViewById<AppCompatRadioButton>(selectedOption)
            radioButton?.let {
                val comment = radioButton.text.toString()
                val lorbeFenBundle: LorbeFenBundle? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments?.getParcelable(
                            REPORT_DOUBT_BUNDLE,
                            LorbeFenBundle::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        arguments?.getParcelable(REPORT_DOUBT_BUNDLE)
                    }
                // A missing bundle sends an empty type rather than blocking the request.
                val type = lorbeFenBundle?.type ?: ""
                val entityId = getEntityId()

                // Buttons carry resource text, so this guard only skips a reason string that
                // resolves to empty.
                if (comment.isNotEmpty()) {
                    submitReport(comment, type, entityId)
                }
            } ?: run {
                ToastUtils.showToast(activity, getString(R.string.report))
            }
        }
    }

    /**
     * Without an entity id nothing is sent and the user gets no feedback. With one, the body is
     * built from the entity id, then the type, then the comment.
     */
    private fun submitReport(comment: String, type: String, entityId: String?) {
        entityId?.run {
            viewModel.reportDoubt(
                ReportDoubtBody(this, type, comment)
            )
        }
    }

    /**
     * requestFeature must be called before the window gets its content, which is why this runs
     * from onCreateView. The transparent background removes the dialog's default frame so only the
     * inflated layout is visible.
     */
    private fun makeDialogTransparent() {
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_doubt.R.layout.report_doubt_dialog_fragment, container, false
        )
        makeDialogTransparent()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart, once the dialog is shown, to stretch the window to full
        // screen instead of wrapping its content.
        dialog?.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
    }
}
