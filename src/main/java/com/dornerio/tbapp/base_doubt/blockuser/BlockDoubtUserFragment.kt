/*
 * Shows a confirmation dialog that blocks the author of a doubt, identified by the entity id and
 * LorbeFenBundle given to newInstance. Once the view exists, setupContent reads the bundle, fills
 * in the texts and click listeners, creates the ReportDoubtViewModel and starts observing its
 * state. Confirming sends a BlockDoubtUserBody through the view model, and each RequestResult it
 * emits is routed to loading, success or error handling. A successful response posts a
 * LorbeFenEvent on the default EventBus, dismisses the dialog and shows a toast.
 */
package com.dornerio.tbapp.base_doubt.blockuser

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.reportDoubt.BlockDoubtUserBody
import com.dornerio.tbapp.models.reportDoubt.ReportDoubtResponse
import com.dornerio.tbapp.network.RequestResult

import doubt.binding.ReportDoubtDialogBinding
import doubt.report.viewmodel.ReportDoubtViewModel
import doubt.report.viewmodel.ReportDoubtViewModelFactory

import de.greenrobot.event.EventBus

import app.lorbefen.LorbeFenEvent

/**
 * Confirmation dialog that blocks the author of a doubt and, on success, posts a LorbeFenEvent
 * so listeners can drop that user's doubts.
 */
class BlockDoubtUserFragment : DialogFragment() {

    private lateinit var binding: ReportDoubtDialogBinding
    private lateinit var viewModel: ReportDoubtViewModel
    /**
     * Set by loadDoubtBundle. initViews reads it, so it must be assigned before that call or the
     * access throws.
     */
    private lateinit var doubtBundle: LorbeFenBundle

    companion object {
        /**
         * Both values go into the fragment arguments so they survive the fragment being recreated.
         * The keys must match the ones read in getEntityId, loadDoubtBundle, the confirm listener
         * and handleSuccess.
         */
        fun newInstance(entityId: String, doubtBundle: LorbeFenBundle): BlockDoubtUserFragment {
            val lorbeFenFragment = BlockDoubtUserFragment()
            val bundle = Bundle()
            bundle.putString("ENTITY_IT", entityId)
            bundle.putParcelable("block_doubt_user", doubtBundle)
            lorbeFenFragment.arguments = bundle
            return lorbeFenFragment
        }
    }

    private fun getEntityId(): String? {
        val bundle = arguments ?: return null

        return bundle.getString("ENTITY_IT")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    private fun loadDoubtBundle() {
        val bundle = arguments ?: return
        // On TIRAMISU and later the typed getParcelable overload is used. Older versions fall back
        // to the untyped call.
        val conclusionUploadBundle: LorbeFenBundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "block_doubt_user",
                LorbeFenBundle::class.java
            )
        } else{
            bundle.getParcelable(
                "block_doubt_user"
            )
        }

        // A missing bundle leaves doubtBundle unassigned instead of failing here.
        if (conclusionUploadBundle != null) {
            doubtBundle = conclusionUploadBundle
        }
    }

    private fun initClickListeners() {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            // Reads the parcelable from the arguments again at click time rather than using
            // doubtBundle.
            val bundle: LorbeFenBundle? = if (arguments == null) {
                null
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable(
                        "block_doubt_user",
                        LorbeFenBundle::class.java
                    )
                } else {
                    requireArguments().getParcelable(
                        "block_doubt_user"
                    )
                }
            }
            // The bundle's type becomes the block reason, or empty when the bundle is absent. With
            // type "spam" the body is BlockDoubtUserBody(id, "spam", ""). No request is sent when
            // there is no entity id.
            val reason = bundle?.type?:""
            getEntityId()?.let { id ->
                viewModel.blockDoubtUser(BlockDoubtUserBody(id, reason,""))
            }
        }
    }

    private fun initViewModels() {
        viewModel =
            ViewModelProvider(this, ReportDoubtViewModelFactory()).get(ReportDoubtViewModel::class.java)
    }

    private fun initViews() {
        // Any {name} placeholder in the title resource is replaced with the bundle's userName.
        binding.titleText.text = getString(com.dornerio.tbapp.resource_module.R.string.block_user_confirmation_title)
            .replace("{name}", doubtBundle.userName)

        binding.confirmButton.text = getString(com.dornerio.tbapp.resource_module.R.string.block_user)

        // The listeners only touch viewModel when clicked, so registering them before
        // initViewModels runs still works.
        initClickListeners()
    }

    /**
     * Order matters here. The bundle must load before initViews reads it, and the view model must
     * exist before observeViewModel subscribes.
     */
    private fun setupContent() {
        loadDoubtBundle()
        initViews()
        initViewModels()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Uses the fragment as the lifecycle owner, so states are delivered only while it is at
        // least started.
        viewModel.stateLiveData.observe(this) {
            dispatchResult(it)
        }
    }

    private fun showError() {
        ToastUtils.showToast(activity, getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong))
    }

    private fun showLoading() {
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                showError()
            }
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Assumes the payload is a ReportDoubtResponse; the cast throws on any other type.
        val response = success.data as ReportDoubtResponse

        // When the server reports failure nothing happens: the dialog stays open and no toast
        // appears.
        if (response.success) {
            val bundle: LorbeFenBundle? = if (arguments == null) {
                null
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable(
                        "block_doubt_user",
                        LorbeFenBundle::class.java
                    )
                } else {
                    requireArguments().getParcelable(
                        "block_doubt_user"
                    )
                }
            }
            // Listeners receive the event only when the bundle is present in the arguments.
            bundle?.let {
                EventBus.getDefault().post(LorbeFenEvent("doubt_user_blocked", it))
            }
            dismiss()
            ToastUtils.showToast(activity, "User Blocked")
        }
    }

    private fun setupDialogWindow() {
        dialog?.let {
            // The transparent background lets the inflated layout draw its own shape.
            // requestFeature must run before the window's content is set, which is why this is
            // called from onCreateView.
            it.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.report_doubt_dialog_fragment, container, false)
        setupDialogWindow()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog to the full screen. This is done in onStart, once the dialog and
        // its window exist.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }
}
