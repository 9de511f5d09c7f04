/*
 * Shows a bottom-sheet dialog that collects a mobile number and asks for a call back about one
 * course. init reads the arguments built by newInstance, asks the view model to trim the country
 * code, registers observers and fills the views. From then on the view model's observed outputs
 * drive the flow: a trimmed number refills the input, a submitted number is validated, a valid
 * number is posted with the course id, and the call result opens a follow-up sheet or a success
 * dialog. The course id is added to a set in AppPrefs when the sheet opens and again on success.
 */
package com.dornerio.tbapp.select.velviRa.viewHolders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.base.utils.DimenResolver as DimenUtils
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.velviRa.enrollNowPopUp.EnrollNowBottomSheet
import com.dornerio.tbapp.select.testbookSelect.views.fragments.RequestACallSuccessDialogFragment
import app.databinding4.RequestCallDialogBaseBinding
import viewmodel.factory.TypedViewModelFactory
import app.goal.state.AppPrefs
import app.select.viewmodels.RequestACallViewModel

class RequestACallBack2Fragment : BottomSheetDialogFragment() {
    lateinit var binding: RequestCallDialogBaseBinding
    lateinit var imm: InputMethodManager
    /**
     * Nullable because Bundle.getString can return null; a null id stops requestCallBack from
     * posting and stops saveCourseId from storing anything.
     */
    private var courseId: String? = ""
    private var courseName: String? = ""
    /**
     * Holds the last submitted or trimmed number, and setupInput writes this value back into the
     * field.
     */
    private var mobileNumber: String = ""
    private var skillCourse: Boolean = false

    /**
     * Assigned in readArguments, which requires a non-null curriculum argument; showSuccess passes
     * it on to the success dialog.
     */
    private lateinit var curriculum: Curriculum

    private var showQuestionnaireOnSuccess: Boolean = false

    /**
     * The factory builds the view model around a repository created from this fragment's
     * resources.
     */
    private val viewModel by viewModels<RequestACallViewModel> {
        TypedViewModelFactory(RequestACallViewModel::class) {
            RequestACallViewModel(TestBookSelectRepo(resources))
        }
    }

    /**
     * Works from the activity's focused view rather than the parameter, and does nothing when no
     * view has focus.
     */
    private fun hideKeyboard(view: View?) {
        if (requireActivity().currentFocus != null) { imm.hideSoftInputFromWindow(
                requireActivity().currentFocus?.applicationWindowToken,
                0
            )
        }
    }

    /**
     * Finds the Material bottom-sheet container inside the dialog and forces it to the expanded
     * state. It relies on the dialog already being shown, because of the non-null assertion.
     */
    private fun expandBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Validation answers asynchronously, through the validMobileNumber or mobileNumberError
     * observer.
     */
    private fun submitNumber(view: View) {
        mobileNumber = binding.mobileNumberEt.text.toString()
        viewModel.validateMobileNumber(mobileNumber)
    }

    /**
     * Closes the whole host activity, not just this sheet.
     */
    private fun finishActivity(view: View) {
        activity?.finish()
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun showInvalidNumberError() {
        ToastUtils.showToast(
            requireContext(),
            "Invalid Mobile Number"
        )
        // Puts the last submitted number back in the field and reopens the keyboard so the user
        // can correct it.
        setupInput()
    }

    /**
     * Loading is deliberately a no-op, so only Success or Error change the UI.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> {
                showSuccess()
            }
            is RequestResult.Error -> {
                showNetworkError()
            }
            is RequestResult.Loading -> {}
        }
    }

    private fun showNetworkError() {
        ToastUtils.showToast(
            requireContext(),
            "Network Error or there's some issue with the entered mobile number. Please try again"
        )
    }

    /**
     * If showQuestionnaireOnSuccess is true, the enroll sheet opens and null ids become empty
     * strings. Otherwise the success dialog is built only when both courseName and courseId are
     * non-null. If either is null, no dialog appears, but the sheet is still dismissed.
     */
    private fun showSuccess() {
        if(showQuestionnaireOnSuccess){
            EnrollNowBottomSheet.newInstance(
                courseId.orEmpty(),
                courseName.orEmpty(),
                fromScreen = "None"
            ).show(parentFragmentManager, EnrollNowBottomSheet.tag)
        }
        else{
            courseName?.let { name ->
                courseId?.let { id ->
                    RequestACallSuccessDialogFragment.newInstance(
                        curriculum,
                        id,
                        name,
                        skillCourse,
                    )
                }
            }?.show(parentFragmentManager, "RequestACallSuccessDialogFragment")
        }
        // Hides the keyboard before dismiss so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(binding.mobileNumberEt, context)
        saveCourseId()
        dismiss()
    }

    private fun requestCallBack(number: String) {
        // A null courseId returns before posting, so no callResult follows for it.
        viewModel.postMobileNumber(number, courseId ?: return)
    }

    private fun prefillMobileNumber() {
        // Prefers the verified mobile and falls back to AppPrefs.mobile only when the verified
        // value is null or empty.
        val mobile = if (AppPrefs.mobileVerified.isNullOrEmpty())
            AppPrefs.mobile
        else AppPrefs.mobileVerified ?: ""

        // A 12-digit number carries the country code, which is stripped before display
        val mobileNo = if (mobile.length == 12) {
            // The check is startsWith("91"), so only a 12-digit value beginning with "91"
            // loses its first two digits. Example: "919876543210" becomes "9876543210".
            if (mobile.startsWith("91")) {
                mobile.removeRange(0, 2)
            } else mobile
        } else mobile
        // If trimmedNumber later emits, setupInput replaces this text with the view model's value.
        binding.mobileNumberEt.setText(mobileNo)
    }

    private fun setupInput() {
        binding.mobileNumberEt.isFocusableInTouchMode = true
        binding.mobileNumberEt.setText(mobileNumber)
        binding.mobileNumberEt.inputType = InputType.TYPE_CLASS_NUMBER
        imm.showSoftInput(binding.mobileNumberEt, 0)
        // Runs after the field has been reset to the stored number and the numeric keyboard
        // requested.
        viewModel.clearMobileNumber()
    }

    private fun fetchData() {
        // The result arrives through the trimmedNumber observer.
        viewModel.trimCountryCode()
    }


    private fun saveCourseId() {
        val coursesSet = AppPrefs.coursesSetForRequestDialog
        // Copies the stored ids into a fresh set before adding, so the stored set is never mutated
        // in place. Example: a stored set of "a" plus courseId "b" is saved as "a" and "b", and a
        // repeated "b" leaves the set unchanged.
        val idSet = HashSet<String>()

        if (coursesSet != null) {
            idSet.addAll(coursesSet)
        }
        courseId?.let {
            idSet.add(it)
                AppPrefs.setCoursesSetForRequestDialog(idSet)
        }

    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.callResult.observe(viewLifecycleOwner
        ) {
            handleResult(it)
        }
        viewModel.trimmedNumber.observe(viewLifecycleOwner
        ) {
            mobileNumber = it
            setupInput()
        }

        viewModel.numberError.observe(viewLifecycleOwner
        ) {
            setupInput()
        }

        viewModel.validMobileNumber.observe(viewLifecycleOwner
        ) {
            requestCallBack(it)
        }
        viewModel.mobileNumberError.observe(viewLifecycleOwner
        ) {
            showInvalidNumberError()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, ResourceR.style.DialogStyleWithEditText);
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.request_a_call_2_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's root view sits inside the sheet container, whose background is made
        // transparent here.
        val bottomSheet = requireView().parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        prefillMobileNumber()
        val mStudentName = AppPrefs.getDecryptedName()

        // Replaces the {studentName} placeholder in the greeting with the decrypted name, then
        // appends the second string after a newline.
        binding.headingTv.text = "${activity?.resources?.getString(ResourceR.string.hi_student)?.replace(
            "{studentName}",
            mStudentName
        )}\n${activity?.resources?.getString(ResourceR.string.do_you_need_some_help_with)}"
        binding.courseNameTv.text = courseName
        binding.reqCallCl.setOnClickListener { hideKeyboard(it) }

        // Skill courses alone get the themed icon and background colours.
        if(skillCourse){
            setDrawables()
        }

        // The listener is never removed, so the sheet is expanded again after every layout pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            expandBottomSheet()
        }
        binding.requestACallButton.setOnClickListener { submitNumber(it) }
        binding.notInterestedTv.setOnClickListener { finishActivity(it) }
        binding.closeDialog.setOnClickListener { dismissDialog(it) }
    }

    private fun setDrawables() {
        // A theme value of 1 selects the first colour set; every other value uses the second.
        if (AppPrefs.getTheme() == 1) {
            binding.courseNameCl.setBackgroundColor(Color.parseColor("#383A3D"))
            binding.selectIconIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceR.drawable.ic_skill))
            binding.selectIconIv.setBackgroundColor(Color.parseColor("#111E1B"))
        } else {
            binding.selectIconIv.setBackgroundColor(Color.parseColor("#E6F6F2"))
            binding.courseNameCl.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.selectIconIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceR.drawable.ic_skill))
        }
    }


    override fun onPause() {
        super.onPause()
        // Restores the launcher hidden in init, lifted by 130 dp, except for skill courses.
        if (!skillCourse) {
            IntercomManager
                    .showLauncher(DimenUtils.dp(130))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {
        // imm must be set first, because setupInput, reached from the observers, uses it.
        imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Arguments are read before fetchData and initViews, since those read courseId, courseName
        // and skillCourse.
        readArguments()
        fetchData()
        observeViewModel()
        initViews()
        IntercomManager.hideLauncher()

        // Records the course as soon as the sheet is set up, before any call is requested.
        saveCourseId()
    }

    fun readArguments() {
        // Without arguments, every field keeps its default and curriculum stays unassigned.
        arguments?.let {
            courseId = it.getString("courseId")
            courseName = it.getString("courseName")
            // From API 33 the typed getParcelable overload is used; older versions fall back to
            // the untyped call.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("curriculum", Curriculum::class.java)
            } else {
                it.getParcelable("curriculum")
            }
            curriculum = parcelable!! as Curriculum
            skillCourse = it.getBoolean("isSkillCourse", false)
            showQuestionnaireOnSuccess = it.getBoolean("showQuestionnaireFormOnSuccess",false)
        }
    }

    companion object Factory {
        /**
         * Stores every value under the keys readArguments reads back; the curriculum must be
         * non-null for readArguments to succeed.
         */
        fun newInstance(
            curriculum: Curriculum? = null,
            courseId: String,
            courseName: String,
            isSkillCourse: Boolean = false,
            showQuestionnaireFormOnSuccess: Boolean = false,
        ): RequestACallBack2Fragment {
            val args = Bundle()
            args.putParcelable("curriculum", curriculum)
            args.putString("courseId", courseId)
            args.putString("courseName", courseName)
            args.putBoolean("isSkillCourse", isSkillCourse)
            args.putBoolean("showQuestionnaireFormOnSuccess",showQuestionnaireFormOnSuccess)
            val frag = RequestACallBack2Fragment()
            frag.arguments = args
            return frag
        }
    }
}
