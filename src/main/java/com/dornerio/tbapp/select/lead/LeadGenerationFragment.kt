/*
 * Shows a bottom sheet that collects a mobile number for a lead request. On view creation, init
 * prefills the field from AppPrefs, wires the buttons and subscribes to LeadGenerationViewModel
 * LiveData. Submit sends the typed text to validateAndSetMobileNumber. The view model answers
 * through mobileNumber, which triggers postLead, or through mobileError. leadResult then either
 * opens LeadSuccessDialogFragment and dismisses this sheet, or shows an error toast. The Intercom
 * launcher is hidden while the sheet is resumed and shown again on pause.
 */
package com.dornerio.tbapp.select.lead

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding4.LeadGenerationBinding
import app.goal.state.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import lead.LeadGenerationViewModel
import viewmodel.factory.TypedViewModelFactory

class LeadGenerationFragment : BottomSheetDialogFragment() {

    /**
     * Read from the arguments bundle in readArguments; it stays false when no bundle is set.
     */
    private var isSkillCourse = false
    /**
     * Last typed or sanitized number, written back into the field by showKeyboardForInput.
     */
    private var mobileNumber = ""
    lateinit var binding: LeadGenerationBinding
    /**
     * Assigned first thing in init. showKeyboardForInput and hideKeyboard read it, so they must
     * not run before init.
     */
    lateinit var imm: InputMethodManager

    /**
     * The factory builds the view model with a repo made from this fragment's resources.
     * viewModels scopes the instance to this fragment.
     */
    private val viewModel by viewModels<LeadGenerationViewModel> {
        TypedViewModelFactory(LeadGenerationViewModel::class) {
            LeadGenerationViewModel(
                testBookSelectRepo = TestBookSelectRepo(resources)
            )
        }
    }

    private fun showInvalidNumberError() {
        ToastUtils.showToast(requireContext(), "Invalid Mobile Number")
        showKeyboardForInput()
    }

    /**
     * Any RequestResult subtype other than Success or Error falls to the else branch and is
     * ignored.
     */
    private fun handleRequestResult(result: RequestResult<*>) =
        when (result) {

            is RequestResult.Success -> {
                showSuccessDialog()
            }

            is RequestResult.Error -> {
                showNetworkError()
            }

            else -> {}
        }

    private fun showNetworkError() {
        ToastUtils.showToast(
            requireContext(),
            "Network Error or there's some issue with the entered mobile number. Please try again"
        )
    }

    /**
     * The success sheet is shown on the parent fragment manager, because this fragment is
     * dismissed right after. The keyboard is hidden before dismissing.
     */
    private fun showSuccessDialog() {
        LeadSuccessDialogFragment
            .newInstance()
            .show(parentFragmentManager, LeadSuccessDialogFragment::class.simpleName)
        KeyboardUtils.hideKeyboard(binding.mobileNumberEt, context)
        dismiss()
    }

    private fun requestOtp(number: String) {
        viewModel.postLead(number)
    }

    /**
     * Uses the verified mobile when it is non-empty, otherwise AppPrefs.getMobile().
     */
    private fun prefillMobileNumber() {
        var prefillMobileNumber =
            if (AppPrefs.getMobileVerified().isNullOrEmpty())
                AppPrefs.getMobile()
            else
                AppPrefs.getMobileVerified() ?: ""

        // Drop the leading "91" country code from 12-digit numbers
        if (prefillMobileNumber.length == 12) {
            // For example, "919876543210" (12 chars, starts with 91) becomes "9876543210". A
            // 12-digit number with another prefix, or a 10-digit number, is kept as is.
            prefillMobileNumber = if (prefillMobileNumber.startsWith("91"))
                prefillMobileNumber.removeRange(0, 2).toString() else prefillMobileNumber
        }

        binding.mobileNumberEt.setText(prefillMobileNumber)
    }

    /**
     * Restores the last number into the field, forces numeric input and opens the soft keyboard,
     * then calls clearCurrentNumber on the view model.
     */
    private fun showKeyboardForInput() {
        binding.mobileNumberEt.isFocusableInTouchMode = true
        binding.mobileNumberEt.setText(mobileNumber)
        binding.mobileNumberEt.inputType = InputType.TYPE_CLASS_NUMBER
        imm.showSoftInput(binding.mobileNumberEt, 0)
        viewModel.clearCurrentNumber()
    }

    private fun loadInitialData() {
        // Called before observeViewModel. Any value this posts is still delivered, because
        // LiveData hands its latest value to a new observer.
        viewModel.stripCountryCode()
    }

    /**
     * Inside run, mobileNumber resolves to the view model's LiveData, so the fragment's own field
     * has to be written through this@LeadGenerationFragment. All observers follow
     * viewLifecycleOwner and stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.run {

            leadResult.observe(viewLifecycleOwner, Observer { handleRequestResult(it) })
            sanitizedNumber.observe(viewLifecycleOwner, {
                this@LeadGenerationFragment.mobileNumber = it
                showKeyboardForInput()
            })
            numberError.observe(viewLifecycleOwner, Observer { showKeyboardForInput() })
            // Every validated number emitted here posts a lead request.
            mobileNumber.observe(viewLifecycleOwner, Observer { requestOtp(it) })
            mobileError.observe(viewLifecycleOwner, Observer { showInvalidNumberError() })

        }
    }

    private fun readArguments() {
        arguments?.let {
            isSkillCourse = it.getBoolean(IS_SKILL_COURSE, false)
        }
    }

    private fun onSubmitClick(view: View) {

        // The raw text is kept before validation, so showKeyboardForInput can put it back if
        // mobileError fires.
        mobileNumber = binding.mobileNumberEt.text.toString()
        viewModel.validateAndSetMobileNumber(mobileNumber)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun hideKeyboard(view: View) {
        // Does nothing when no view in the activity has focus.
        if (requireActivity().currentFocus != null) {
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.applicationWindowToken, 0)
        }
    }

    private fun expandBottomSheet() {

        // design_bottom_sheet is the Material container inside BottomSheetDialog. Its behavior is
        // switched to STATE_EXPANDED so the sheet opens fully rather than at its peek height.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet: FrameLayout? =
            dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun init() {
        // Order matters: imm must exist before observers can call showKeyboardForInput, and
        // arguments are read before anything else uses them.
        imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        readArguments()
        loadInitialData()
        observeViewModel()
        initViews()
        IntercomManager.hideLauncher()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        prefillMobileNumber()
        val userName = AppPrefs.getDecryptedName()
        // Builds the title from hi_student with {studentName} replaced by the decrypted name, a
        // newline, then the subtitle string.
        binding.titleTv.text = StringBuilder().append(
            activity?.resources?.getString(R.string.hi_student)?.replace(
                "{studentName}",
                userName
            )
        ).append('\n').append(
            activity?.resources?.getString(R.string.do_you_need_some_help_subtitle)
        ).toString()

        binding.parentLayout.setOnClickListener {
            hideKeyboard(it)
        }

        // This listener is never removed, so expandBottomSheet runs again on every global layout
        // pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            expandBottomSheet()
        }

        binding.submitBtn.setOnClickListener { onSubmitClick(it) }
        binding.closeBtn.setOnClickListener { onCloseClick(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The root view's parent is the sheet container; clearing its color lets the layout's own
        // background show.
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.lead_generation_fragment,
            container,
            false
        )
        return binding.root
    }

    companion object {

        private const val IS_SKILL_COURSE = "isSkillCourse"

        /**
         * The flag travels in the arguments bundle and is read back in readArguments.
         */
        fun newInstance(isSkillCourse: Boolean) = LeadGenerationFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_SKILL_COURSE, isSkillCourse)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        IntercomManager.hideLauncher()
    }

    /**
     * Hidden in init and onResume; shown again here, 130 dp from the edge, whenever the sheet pauses.
     */
    override fun onPause() {
        super.onPause()
        IntercomManager.showLauncher(DimenResolver.dpToPx(130))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding exists by now, because onCreateView has already inflated it.
        init()
    }
}
