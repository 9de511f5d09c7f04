/*
 * A bottom sheet that confirms a call request. Its message bolds the course name, its button posts
 * a curriculum download event, and it records the course id in app preferences. onViewCreated
 * calls init, which runs readArguments, setupBottomSheet, initViews and saveCourseId in that
 * order. initViews needs both the fields from readArguments and the behavior from
 * setupBottomSheet. The skill-course flag picks both the message string and the button label. The
 * sheet closes through the close button, the download button, or being dragged to the hidden
 * state.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.setDebouncedOnClickListener
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R
import app.databinding4.RequestACallSuccessDialogFragmentBinding
import de.greenrobot.event.EventBus as EventPublisher
import app.goal.state.AppPrefs

class RequestACallSuccessDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: RequestACallSuccessDialogFragmentBinding
    private var courseId: String? = ""
    private var courseName: String? = ""
    private var curriculum: Curriculum? = null
    /**
     * Set true when the curriculum argument is absent or has neither a url nor a title.
     */
    private var isCurriculumMissing: Boolean = false
    private var isSkillCourse: Boolean = false
    /**
     * Assigned in setupBottomSheet and used by initViews to add the hide callback, so
     * setupBottomSheet must run first.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    companion object {
        // The keys written here must match the ones readArguments reads.
        fun newInstance(curriculum: Curriculum, courseId:String,
        courseName:String,isSkillCourse:Boolean) : RequestACallSuccessDialogFragment {
            val args = Bundle()
            args.putParcelable("curriculum", curriculum)
            args.putString("courseId", courseId)
            args.putString("courseName", courseName)
            args.putBoolean("is_skill_course", isSkillCourse)
            val fragment = RequestACallSuccessDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun init() {
        readArguments()
        setupBottomSheet()
        initViews()
        saveCourseId()
    }

    private fun initViews() {
        // The whole message block is skipped when no course name was passed. Otherwise the
        // "{course}" placeholder is replaced with the name.
        courseName?.let {
           val queryResult = if(isSkillCourse){
               getString(com.dornerio.tbapp.resource_module.R.string.our_expert_will_you_contact_you_soon_skill).replace("{course}",courseName!!)
            } else {
               getString(com.dornerio.tbapp.resource_module.R.string.our_expert_will_you_contact_you_soon_meanwhile).replace("{course}",courseName!!)
            }
            // The bold span runs from the first occurrence of the name up to the first "program"
            // or "course". In a message like "Call for Maths course", "Maths" starts at index 9
            // and "course" at 15, so indices 9 to 15 bold "Maths ".
            val startIndexToBold = queryResult.indexOf(it)
            val endIndexToBold = if(isSkillCourse){
                queryResult.indexOf("program")
            } else {
                queryResult.indexOf("course")
            }
            val spannableString = SpannableStringBuilder(queryResult).apply {
                setSpan(StyleSpan(Typeface.BOLD), startIndexToBold, endIndexToBold, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.messageText.text = spannableString
        }

        if(isSkillCourse){
            binding.downloadCurriculumButton.text = getString(R.string.download_curriculum)
        }
        else{
            binding.downloadCurriculumButton.text = getString(R.string.download_course_curriculum)
        }

        // The download event is posted only when a curriculum exists, but the sheet is dismissed
        // either way.
        binding.downloadCurriculumButton.setDebouncedOnClickListener {
            curriculum?.let{
                EventPublisher.getDefault().post(CurriculumDownloadClickEvent(curriculum!!,courseId!!,courseName!!,"CurriculumDownloaded"))
            }
            dismiss()
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully away hides it, and this callback turns that into
                // dismissing the fragment itself.
                if (newState == BottomSheetBehavior.STATE_HIDDEN){
                    dismiss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        binding.closeButton.setOnClickListener(::onDismissClicked)
    }

    /**
     * Builds a new set from the ids already stored plus this course id, so repeat ids collapse
     * into one entry. Nothing is written when courseId is null.
     */
    private fun saveCourseId() {
        val coursesSetFromPrefs = AppPrefs.getCoursesSetForSuccessDialog()
        val coursesSet = HashSet<String>()
        if (coursesSetFromPrefs != null)
            coursesSet.addAll(coursesSetFromPrefs)
        courseId?.let{
            coursesSet.add(it)
            AppPrefs.setCoursesSetForSuccessDialog(coursesSet)
        }
    }

    private fun setupBottomSheet() {
        // The sheet is set to expanded straight away, instead of opening at its peek height.
        behavior = BottomSheetBehavior.from(binding.reqCallSuccessDialogCl)
        behavior.setPeekHeight(binding.reqCallSuccessDialogCl.height)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent of this view is the sheet container, and making it transparent leaves only
        // the layout's own background visible.
        val bottomSheet =requireView().parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.request_a_call_success_dialog_fragment, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun readArguments(){
        arguments?.let {
            courseId = it.getString("courseId")
            courseName = it.getString("courseName")
            isSkillCourse = it.getBoolean("is_skill_course")
            if (it.containsKey("curriculum")) {
                // From API 33 the typed getParcelable overload is used, and older versions fall
                // back to the untyped call.
                curriculum = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("curriculum", Curriculum::class.java)
                } else {
                    it.getParcelable("curriculum")
                }
                // A null curriculum also counts as missing here, because the safe calls return
                // null and isNullOrEmpty treats null as empty.
                if (curriculum?.url.isNullOrEmpty() && curriculum?.title.isNullOrEmpty()) isCurriculumMissing = true
            } else {
                isCurriculumMissing = true
            }
        }
    }
}
