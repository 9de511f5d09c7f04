package com.dornerio.tbapp.android.selvoLia.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding5.SelvoLiaDashboardBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.onSingleClick
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import daltano.CourseDetailsCheckoutViewModel
import course.navigation.SelvoLiaViewModel
import masterclass.MasterclassModule

class SelvoLiaDashboardFragment : BaseFragment() {
    var product: Product? = null
    var sectionId: String? = null
    var sectionName: String? = null
    private lateinit var binding: SelvoLiaDashboardBinding
    lateinit var adapter: SelvoLiaDashboardAdapter
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    var languageInfo: List<String> = ArrayList()
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    var moduleType: String = ""
    var result: List<Any> = ArrayList()
    private var referralCardposition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.purchased_course_dashboard_fragment,
            container, false
        )
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // The dashboard is reloaded on every resume, not only on first creation, so returning to
        // the screen refreshes its data.
        getSelvoLiaDashboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun showNoDataLayoutForSuperLiveClasses(showIfNoWorkbook: Boolean) {
        // The no-data layout appears only when all three conditions hold; otherwise the dashboard
        // content is shown and any earlier no-data state is cleared.
        if (showIfNoWorkbook && getIsDalteVia() && isClassTypeLiveClass()) {
            binding.noData.noDataLayout.visibility = View.VISIBLE
            binding.dashboardContentLayout.visibility = View.GONE
            binding.noData.navigationCTALl.onSingleClick {
                selvoLiaViewModel.onNoDataNavigationClicked()
            }
        } else {
            binding.noData.noDataLayout.visibility = View.GONE
            binding.dashboardContentLayout.visibility = View.VISIBLE
        }

    }

    private fun showWeldeZoPopUp(text: WhatsappTextTriple?) {
        if (text == null)
            return
        else if (text.shouldShowPopUp || text.directlySendText) {
            val optionInConfirmationFragmentBundle =
                OptInConfirmationFragmentBundle(
                    "SelvoLiaDashboardFragment",
                    "master_class",
                    text.assetName,
                    text.directlySendText

                )
            // Without an attached context the pop-up is skipped, but showPopUp is still cleared.
            context?.let {
                MasterclassModule.sendPair(Pair(it, optionInConfirmationFragmentBundle))
            }
            // Clearing showPopUp after sending stops the same pop-up from being sent again when
            // the value is observed again.
            viewModel.showPopUp.value = null
        }
    }

    private fun submitAdapterList(list: ArrayList<Any>?) {
        // The adapter is created lazily on the first list, so a list can be submitted before
        // init() has built one; the second check still guards if initAdapter() leaves it unset.
        if (!this::adapter.isInitialized) {
            initAdapter()
        }
        if (this::adapter.isInitialized) {
            adapter.submitList(list)
        }
        if (list != null) {
            // Only the first referral card's index is kept; if the list has none, the previous
            // position stays unchanged.
            for ((index, element) in list.withIndex()) {
                if (element is ReferralCardResponse) {
                    referralCardposition = index
                    break
                }
            }
        }
        // A null list leaves the learning pass layout untouched, while an empty or non-null list
        // without LearningPassViewType items hides it.
        val learningPassViewTypeList = list?.filter { it is LearningPassViewType }
        if (learningPassViewTypeList?.isNotEmpty() == true) {
            // Course details are fetched only when the list holds at least one
            // LearningPassViewType item.
            courseDetailsCheckoutViewModel.getCourseDetails(getCourseId())
        } else if (learningPassViewTypeList != null) {
            binding.learningPassLayout.visibility = View.GONE
        }
    }

    private fun truncateSectionName(sectionName: String?): String {
        return when {
            sectionName == null -> ""
            // Names under 23 characters are shown whole; longer ones are cut to 13 characters plus
            // "...", so a 30-character name becomes 16 characters.
            sectionName.length < 23 -> sectionName
            else -> "${sectionName.subSequence(0, 13)}..."
        }
    }

    private fun onGetCourseDetailsLoading() {

    }

    private fun onGetCourseDetailsError(it: Throwable) {

    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    companion object {
        fun newInstance(
            courseId: String,
            courseName: String,
            isPremiumCourse: Boolean,
            isSkillCourse: Boolean,
            isDalteVia: Boolean = false,
            isFreeCourse: Boolean,
            classType: String?
        ): SelvoLiaDashboardFragment {
            // These keys must match the ones read back from arguments; isDalteVia defaults to
            // false, and classType may be null.
            val bundle = Bundle().apply {
                putString("course_id", courseId)
                putString("course_name", courseName)
                putBoolean("is_premium", isPremiumCourse)
                putBoolean("is_skill_course", isSkillCourse)
                putBoolean("is_super_course", isDalteVia)
                putBoolean("is_free_course", isFreeCourse)
                putString("class_type", classType)
            }
            return SelvoLiaDashboardFragment().apply { arguments = bundle }
        }

    }
}
