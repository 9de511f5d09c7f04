/*
 * Shows a confirmation dialog that deletes one saved target through a view model and reacts to the
 * request's outcome. Once the view exists, it reads RemoveTargetParams from the arguments,
 * observes the view model's deleteResult, and wires the two buttons. The action button starts
 * deleteTarget with the stored targetId. Loading swaps the buttons for a progress bar. Success
 * records analytics, posts a TargetId on EventBus and dismisses. An error shows a message and
 * dismisses.
 */
package com.dornerio.tbapp.android.ui.common.dialog.removeTarget

import app.analytics.AnalyticsEventBuilder
import app.analytics.events.ExamPreferenceRemovedEvent
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.databinding5.ProgressButtonBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import org.greenrobot.eventbus.EventBus
import removetarget.RemoveDialogViewModel
import removetarget.RemoveDialogViewModelFactory
import removetarget.TargetId
import app.share.CommonUtils

class RemoveTargetDialog : DialogFragment() {

    /**
     * Filled by loadArguments and read both when the action button is tapped and when posting the
     * removal event.
     */
    private var targetId: String = ""
    private var params: RemoveTargetParams? = null
    private lateinit var binding: ProgressButtonBinding

    /**
     * Created lazily on first access, using a factory that is given a new DeleteTargetRepo and
     * this fragment.
     */
    private val viewModel by viewModels<RemoveDialogViewModel> {
        RemoveDialogViewModelFactory(DeleteTargetRepo(), this)
    }

    private fun init() {
        // Arguments load before listeners are set, so targetId is ready before any tap can reach
        // deleteTarget.
        loadArguments()
        initViewModelObservers()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.subtitleText.setOnClickListener {
            dialog?.dismiss()
        }
        binding.actionButton.setOnClickListener {
            viewModel.deleteTarget(targetId)
        }
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so results stop being delivered once the dialog's view is
        // destroyed.
        viewModel.deleteResult.observe(viewLifecycleOwner) { dispatchResult(it) }
    }

    private fun loadArguments() {
        val bundle = arguments ?: return
        // API 33 and above use the typed getParcelable overload; older versions fall back to the
        // untyped call.
        val params: RemoveTargetParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getParcelable("remove_target_params", RemoveTargetParams::class.java)
        else
            bundle.getParcelable("remove_target_params")

        this.params = params
        // Without params, targetId keeps the value it already had.
        if (params != null) {
            this.targetId = params.targetId
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading(result)
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> showError(result)
        }
    }

    private fun showError(error: RequestResult.Error<*>) {
        // Skips results that arrive after the fragment is detached, because requireContext would
        // throw then.
        if (!isAdded) return

        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.remove_target_error)
        )
        dismiss()
    }

    private fun onLoading(result: RequestResult<*>) {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        if (!isAdded) return

        success.data
        trackAnalytics()
        // Let other screens know which target was removed
        EventBus.getDefault().post(TargetId(targetId))
        dismiss()
    }

    private fun trackAnalytics() {
        // No analytics event is sent when no params were passed; the module value is fixed rather
        // than taken from params.
        val p = params ?: return
        val attributes = AnalyticsEventBuilder().apply {
            setExam(p.exam)
            setCategoryName(p.categoryName)
            setModule("YourExams")
            setScreen(p.screen)
        }
        AnalyticsTracker.track(ExamPreferenceRemovedEvent(attributes), context)
    }

    private fun showLoading() {
        dialog.apply {
            // Hiding both buttons while loading also stops repeated delete or dismiss taps.
            binding.actionButton.visibility = View.INVISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_remove_target,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is inflated, because init needs both binding and viewLifecycleOwner.
        init()
    }

    companion object {
        private const val TAG = "remove_target_dialog"
    }
}
