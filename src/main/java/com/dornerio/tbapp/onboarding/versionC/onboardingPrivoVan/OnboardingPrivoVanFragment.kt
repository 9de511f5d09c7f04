/*
 * Shows two selectable cards, all exams and state exams, and swaps the matching child fragment
 * into exam_container. A click only writes a category item into the activity-scoped shared view
 * model. The observer on that LiveData then restyles the cards, replaces the child, sets which
 * card is clickable and logs analytics, so any writer of that value drives the same path. Counts
 * for both cards come separately from AllExamsViewModel. Setup runs from onViewCreated because
 * every step needs the binding.
 */
package com.dornerio.tbapp.onboarding.versionC.onboardingPrivoVan

import app.analytics.AnalyticsEventBuilder2
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.onboarding.models.AllExamCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.examWiseFragment.AllExamsFragment
import com.dornerio.tbapp.onboarding.versionC.examWiseFragment.StateExamsFragment
import databinding.OnboardingExamPrepFragmentBinding
import app.analytics.events.SelectScreenClickEvent
import app.onboarding.exams.AllExamsViewModel
import app.onboarding2.OnboardingSharedViewModel
import viewmodel.factory.TypedViewModelFactory

class OnboardingPrivoVanFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so a new fragment instance gets a new one; it supplies the counts
     * for both cards.
     */
    private lateinit var viewModel: AllExamsViewModel
    /**
     * Scoped to the activity, so fragments asking the same activity's provider share one instance
     * and one selected category.
     */
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    lateinit var binding: OnboardingExamPrepFragmentBinding

    private fun initViewModel() {
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(OnboardingSharedViewModel::class) { OnboardingSharedViewModel(resources) }
        ).get(OnboardingSharedViewModel::class.java)
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(AllExamsViewModel::class) { AllExamsViewModel(resources) }
        ).get(AllExamsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // LiveData hands the latest stored category to this observer once the view lifecycle is
        // started, so a choice made before recreation is replayed; viewLifecycleOwner stops
        // delivery when the view is destroyed.
        onboardingSharedViewModel.allExamCategories.observe(viewLifecycleOwner, Observer {
            handleCategoryChange(it.type)
        })

        viewModel.categoriesCountData.observe(viewLifecycleOwner, Observer {
            handleCountResult(it)
        })
    }

    private fun setClickListeners() {
        binding.allExams.setOnClickListener {
            onAllExamsClick(it)
        }

        binding.stateExam.setOnClickListener {
            onStateExamsClick(it)
        }
    }

    /**
     * Default styling before any category arrives; since the observers only fire once the view is
     * started, a stored category later overrides this.
     */
    private fun initViews() {
        setAllExamsSelected(true)
        setStateExamsSelected(false)
    }

    /**
     * Selected means a blue background, a visible tick and white text; otherwise the background is
     * resolved from the theme attribute. INVISIBLE rather than GONE keeps the tick's space, so
     * toggling does not re-layout the card.
     */
    private fun setAllExamsSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.allExams.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_2d6bfa_rounded_8)
            binding.greenTick.visibility = View.VISIBLE
            setTextStyle(binding.superGroupNameTv, requireContext(), R.style.BodyLargeWhite)
            setTextStyle(binding.examsCountTv, requireContext(), R.style.Body2LightLeft)
        } else {
            val resId = ThemeUtils.getStyledResourceId(context, R.attr.bg_secondary_rounded_6dp)
            binding.allExams.background = ContextCompat.getDrawable(requireContext(), resId)
            binding.greenTick.visibility = View.INVISIBLE
            setTextStyle(binding.superGroupNameTv, requireContext(), R.style.BodyLargeOld)
            setTextStyle(binding.examsCountTv, requireContext(), R.style.Body2SecondaryLeft)
        }
    }

    /**
     * Mirror of setAllExamsSelected for the state card; every caller sets the two cards to
     * opposite states.
     */
    private fun setStateExamsSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.stateExam.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_2d6bfa_rounded_8)
            binding.greenTickStateExam.visibility = View.VISIBLE
            setTextStyle(binding.stateSuperGroupNameTv, requireContext(), R.style.BodyLargeWhite)
            setTextStyle(binding.stateExamsCountTv, requireContext(), R.style.Body2LightLeft)
        } else {
            val resId = ThemeUtils.getStyledResourceId(context, R.attr.bg_secondary_rounded_6dp)
            binding.stateExam.background = ContextCompat.getDrawable(requireContext(), resId)
            binding.greenTickStateExam.visibility = View.INVISIBLE
            setTextStyle(binding.stateSuperGroupNameTv, requireContext(), R.style.BodyLargeOld)
            setTextStyle(binding.stateExamsCountTv, requireContext(), R.style.Body2SecondaryLeft)
        }
    }

    private fun fetchExamCategories() {
        viewModel.loadCategoriesCount()
    }

    /**
     * The card for the shown category is made non-clickable, so tapping it again cannot re-post
     * the same value and replace the child a second time. For category_loading the container is
     * emptied, the state card is highlighted and both cards are disabled; any other type changes
     * nothing.
     */
    private fun handleCategoryChange(type: String) {
        when (type) {
            "category_all_exams" -> {
                showAllExams()
                binding.stateExam.isClickable = true
                binding.allExams.isClickable = false
            }
            "category_state_exams" -> {
                showStateExams()
                binding.stateExam.isClickable = false
                binding.allExams.isClickable = true
            }

            "category_loading" -> {
                setAllExamsSelected(false)
                setStateExamsSelected(true)
                binding.examContainer.removeAllViews()
                binding.stateExam.isClickable = false
                binding.allExams.isClickable = false
            }
        }
        // Runs only for the two real categories; loading and unknown types are not tracked.
        if (type == "category_all_exams" || type == "category_state_exams") {
            trackCategorySelected(type)
        }
    }

    /**
     * The Success payload must be a TargetCategoriesCount or the cast throws; other results leave
     * the previous texts. For example, superGroupCount 12 and stateCount 36 give "12 " plus the
     * categories title and "36 " plus the states and UT string.
     */
    private fun handleCountResult(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            val data = (result.data as TargetCategoriesCount).data
            binding.examsCountTv.text =
                data?.superGroupCount.toString() + " " + getString(R.string.categories_title)
            binding.stateExamsCountTv.text =
                data?.stateCount.toString() + " " + getString(R.string.states_and_ut)
        }
    }
    /**
     * The label is the visible title of the chosen card, read at tracking time. The only caller
     * passes just the two real types, so one branch always fills the builder.
     */
    private fun trackCategorySelected(type: String) {
        val analyticsData = AnalyticsEventBuilder2()
        if (type == "category_all_exams") {
            analyticsData.setEventName("AllExamPreparation ")
            analyticsData.setScreenName("AllExamPreparation ")
            analyticsData.setLabel(binding.superGroupNameTv.text.toString())
            analyticsData.setCategory("AllExamPreparation-GovtExams")
            analyticsData.setSubCategory("AllExamPreparation~GovtExams")
        } else if (type == "category_state_exams") {
            analyticsData.setEventName("AllExamPreparation ")
            analyticsData.setScreenName("AllExamPreparation ")
            analyticsData.setLabel(binding.stateSuperGroupNameTv.text.toString())
            analyticsData.setCategory("AllExamPreparation-StateExams")
            analyticsData.setSubCategory("AllExamPreparation~StateExams")
        }
        AnalyticsTracker.track(SelectScreenClickEvent(analyticsData), context)
    }

    /**
     * API 23 (M) added the one-argument setTextAppearance; older devices need the overload that
     * takes a Context, and together the branches cover every SDK level.
     */
    private fun setTextStyle(textView: TextView, context: Context, id: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView.setTextAppearance(context, id)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(id)
        }
    }

    /**
     * commitAllowingStateLoss lets a switch that arrives after state was saved go through instead
     * of throwing, but such a switch may be missing after a restore.
     */
    private fun showStateExams() {
        binding.examContainer.removeAllViews()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.exam_container,
                StateExamsFragment.createInstance()
            ).commitAllowingStateLoss()
        setAllExamsSelected(false)
        setStateExamsSelected(true)
    }

    /**
     * Public counterpart of showStateExams; it forwards this fragment's own arguments to
     * AllExamsFragment, while the state list is created without any.
     */
    fun showAllExams() {
        binding.examContainer.removeAllViews()
        childFragmentManager.beginTransaction()
            .replace(R.id.exam_container, AllExamsFragment.newInstance(arguments))
            .commitAllowingStateLoss()
        setAllExamsSelected(true)
        setStateExamsSelected(false)
    }

    /**
     * Clicks only publish the category; the observer does all UI work and tracking. Setting value
     * directly requires the main thread, which click callbacks run on.
     */
    private fun onAllExamsClick(view: View) {
        onboardingSharedViewModel.allExamCategories.value = AllExamCategoryItem("category_all_exams")
    }

    private fun onStateExamsClick(view: View) {
        onboardingSharedViewModel.allExamCategories.value = AllExamCategoryItem("category_state_exams")
    }

    /**
     * The view models must exist before observers attach and before loadCategoriesCount runs, and
     * every step touches the binding, so this must follow onCreateView.
     */
    fun init() {
        initViewModel()
        initViewModelObservers()
        setClickListeners()
        fetchExamCategories()
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on first creation only, because after a restore the child FragmentManager brings
        // back its previous child itself; plain commit is legal here since state is not yet saved.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.exam_container, AllExamsFragment.newInstance(arguments))
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the FragmentManager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.onboarding_exam_prep_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * The bundle, possibly null, becomes this fragment's arguments and is later forwarded
         * unchanged to AllExamsFragment.
         */
        fun newInstance(bundle: Bundle?): OnboardingPrivoVanFragment {
            val fragment = OnboardingPrivoVanFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
