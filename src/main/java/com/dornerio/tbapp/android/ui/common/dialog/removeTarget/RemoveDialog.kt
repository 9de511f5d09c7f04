/*
 * Asks the user to confirm removing either a target or a screenshot, based on the
 * RemoveDialogParams passed in its arguments. onCreateView inflates the binding. onViewCreated
 * then reads the arguments into fields, picks the title text and wires the observers and buttons.
 * Confirming a target calls the view model, and the observed deleteResult drives the loading,
 * success and error display. On success the dialog logs analytics, posts a TargetId on EventBus
 * and closes. Confirming a screenshot skips the network and posts a NotesChangedEvent directly.
 */
package com.dornerio.tbapp.android.ui.common.dialog.removeTarget

import app.analytics.AnalyticsEventBuilder
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import app.databinding5.ProgressButtonBinding
import de.greenrobot.event.EventBus
import app.analytics.events.ExamPreferenceRemovedEvent
import removetarget.RemoveDialogViewModel
import removetarget.RemoveDialogViewModelFactory
import removetarget.TargetId
import app.share.CommonUtils

class RemoveDialog : DialogFragment() {

    private lateinit var binding: ProgressButtonBinding
    /**
     * Stays null if the arguments are missing. In that case both flags stay false and the dialog
     * takes the screenshot path.
     */
    private var params: RemoveDialogParams? = null
    private var isRemoveTarget = false
    private var isRemoveScreenshot = false
    private var screenshotPosition = 0

    /**
     * This is a lazy delegate, so the factory is built on first access, which happens in
     * initViewModelObservers.
     */
    private val viewModel: RemoveDialogViewModel by viewModels {
        createUseCase(this)
    }

    /**
     * Holds a value only in target mode; otherwise it stays empty.
     */
    private var targetId = ""
    private var offlineImagePath = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * readArguments must run first because updateMessage and the click handlers depend on the
     * flags and ids it sets.
     */
    private fun init() {
        readArguments()
        updateMessage()
        initViewModelObservers()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.subtitleText.setOnClickListener(this::onCancelClicked)
        binding.actionButton.setOnClickListener(this::onConfirmClicked)
    }

    private fun initViewModelObservers() {
        // Tying the observer to viewLifecycleOwner stops updates once the dialog's view is
        // destroyed.
        viewModel.deleteResult.observe(
            viewLifecycleOwner,
            Observer {
                dispatchResult(it)
            }
        )
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> handleLoading(result)
            is RequestResult.Success ->
                handleSuccess(result)
            is RequestResult.Error -> showError(result)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleLoading(result: RequestResult<Any>) {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        // The result can arrive after the fragment is no longer attached, and in that case nothing
        // is done.
        if (isAdded) {
            // Only target mode gets here, since the screenshot path never calls the view model.
            if (isRemoveTarget) {
                success.data
                logRemoval()
                // Posting TargetId lets subscribers react to the removal. It is posted after
                // analytics and before the dialog closes.
                EventBus.getDefault().post(TargetId(targetId))
                dismiss()
            }
        }
    }

    private fun showLoading() {
        dialog.let {
            // Hiding both buttons while a request is running keeps the user from confirming twice
            // or cancelling mid-request.
            binding.actionButton.visibility = View.INVISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun showError(error: RequestResult.Error<Any>) {
        if (isAdded) {
            // The dialog shows the error and then closes, so the user has to reopen it to try
            // again.
            CommonUtils.showErrorMessage(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.remove_target_error)
            )

            dismiss()
        }
    }

    private fun onCancelClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // In target mode the dialog stays open until deleteResult reports back. Any other case,
        // including neither flag set, removes a screenshot at once.
        if (isRemoveTarget) {
            viewModel.deleteTarget(targetId)
        } else {
            // The Note carries the screenshot position, the "image" literal and the offline path,
            // with its remaining four string arguments empty.
            val note = Note(
                screenshotPosition,
                "image",
                offlineImagePath,
                "",
                "",
                "",
                ""
            )
            EventBus.getDefault().post(NotesChangedEvent(note, true))
            dismiss()
        }
    }

    private fun createUseCase(
        fragment: DialogFragment
    ): RemoveDialogViewModelFactory {
        return RemoveDialogViewModelFactory(
            DeleteTargetRepo(),
            fragment
        )
    }

    private fun logRemoval() {
        // Nothing is logged when params is null.
        params?.let {
            val eventAttributes = AnalyticsEventBuilder()
            eventAttributes.setExam(it.exam)
            eventAttributes.setCategoryName(it.categoryName)
            eventAttributes.setModule(it.module)
            eventAttributes.setScreen(it.screen)
            val event = ExamPreferenceRemovedEvent(eventAttributes)
            AnalyticsTracker.trackEvent(event, context)
        }
    }

    @Suppress("DEPRECATION")
    private fun readArguments() {
        // On API 33 and later the typed getParcelable overload is used. Older versions fall back
        // to the untyped one, which is why DEPRECATION is suppressed.
        arguments?.let {
            params =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "remove_dialog_params",
                        RemoveDialogParams::class.java
                    )
                } else {
                    it.getParcelable("remove_dialog_params")
                }

            params?.let { removeTargetParams ->
                isRemoveTarget = removeTargetParams.isRemoveTarget
                isRemoveScreenshot = removeTargetParams.isRemoveScreenshot

                // The target case wins if both flags are true. The screenshot fields are copied
                // only when isRemoveTarget is false.
                when {
                    isRemoveTarget -> {
                        targetId = removeTargetParams.targetId
                    }

                    isRemoveScreenshot -> {
                        screenshotPosition = removeTargetParams.screenshotPosition
                        offlineImagePath = removeTargetParams.offlineImagePath
                    }
                }
            }
        }
    }

    private fun updateMessage() {
        var msg = ""
        // The text depends only on isRemoveTarget, so any non-target case shows the screenshot
        // prompt.
        if (isRemoveTarget) {
            msg = getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_to_remove_exam)
        } else {
            msg =
                getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_to_remove_screenshot)
        }
        binding.titleText.text = msg
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This assignment happens before onViewCreated, which makes the lateinit binding ready for
        // init.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_remove_target,
            container,
            false
        )
        return binding.root
    }

    companion object {

        private const val DIALOG_TAG = "remove_target_dialog"

        val dialogTag
            get() = DIALOG_TAG

        fun newInstance(removeTargetParams: RemoveDialogParams): RemoveDialog {
            val args = Bundle().apply {
                // This key must match the one read in readArguments, or params stays null.
                putParcelable("remove_dialog_params", removeTargetParams)
            }
            val removeDialog = RemoveDialog()
            removeDialog.arguments = args
            return removeDialog
        }
    }
}
