/*
 * Hosts the onboarding screen: a greeting header above a two-tab pager, with government exam prep
 * on the first tab and private job prep on the second. Everything is set up from onViewCreated
 * through init(), in a fixed order. A view model scoped to the activity carries category clicks
 * out of the pages; each click opens ExamCategoriesFragment over the activity's container. The
 * "from_add_more_exams" argument hides the header and is also stamped onto each click event it
 * forwards. Tab switches after the first selection are sent to analytics.
 */
package com.dornerio.tbapp.onboarding.versionC

import app.analytics.AnalyticsEventBuilder2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.examCategoriesFragment.ExamCategoriesFragment
import com.dornerio.tbapp.onboarding.versionC.examWiseFragment.AllExamsFragment
import com.dornerio.tbapp.onboarding.versionC.onboardingPrivoVan.OnboardingPrivoVanFragment
import databinding.OnboardingRvFragmentBinding
import app.analytics.events.SelectScreenClickEvent
import viewmodel.factory.TypedViewModelFactory
import app.onboarding2.OnboardingSharedViewModel
import app.module.fragments.MutableFragmentListAdapter
import app.goal.state.AppPrefs

class OnboardingFragment : BaseFragment() {

    companion object {
        const val TAG = "OnboardingFragment"

        fun newInstance(bundle: Bundle?): OnboardingFragment {
            return OnboardingFragment().apply { arguments = bundle }
        }
    }

    lateinit var binding: OnboardingRvFragmentBinding
    var pageChangeAllowed = true

    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    private var pagerAdapter: MutableFragmentListAdapter? = null
    private var fromAddMoreExams = false

    private fun readFromAddMoreArgs() {
        // Ends up false when there are no arguments or when the key is missing, so the default
        // flow shows the header.
        fromAddMoreExams = arguments != null && arguments?.getBoolean("from_add_more_exams", false) == true
    }

    private fun initViewModel() {
        // Scoped to the activity, so the pager's child fragments and the bottom sheet reach the
        // same instance; the factory lambda only runs when no instance exists yet.
        onboardingSharedViewModel =
                ViewModelProvider(requireActivity(), TypedViewModelFactory(OnboardingSharedViewModel::class) {
                    OnboardingSharedViewModel(resources)
                }).get(OnboardingSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so events stop arriving once the view is destroyed and no
        // duplicate observer is left behind when the view is recreated.
        onboardingSharedViewModel.categoryClicked.observe(viewLifecycleOwner) { event ->
            openCategoryFragment(event)
        }
    }

    private fun initViews() {
        showGreeting()
        setupViewPager()
    }

    private fun showGreeting() {
        val name = AppPrefs.getDecryptedName()
        // The "{name}" placeholder in the resource string is swapped for the stored name as plain
        // text.
        binding.greetingTv.text = resources.getString(R.string.hi_there).replace("{name}", name)

        if (fromAddMoreExams) {
            binding.headerContainer.visibility = View.GONE
        }
        // Runs even when the header is hidden, so enrolled targets are loaded in both flows.
        onboardingSharedViewModel.loadEnrolledTargets()
    }

    private fun setupViewPager() {
        pagerAdapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.visibility = View.VISIBLE
        // With only two pages, a limit of 2 keeps both of them created while the user swipes
        // between tabs.
        binding.viewPager.offscreenPageLimit = 2

        pagerAdapter?.addFragment(OnboardingPrivoVanFragment.newInstance(arguments))
        pagerAdapter?.addFragment(AllExamsFragment.newInstance(arguments, true))

        // Titles are set by position and must match the order in which the pages were added above;
        // any position past 1 gets no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            when (pos) {
                0 -> tab.text = getString(R.string.govt_exams_prep)
                1 -> tab.text = getString(R.string.private_jobs_prep)
            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The first page selection is not tracked; every later one is.
            override fun onPageSelected(position: Int) {
                if (pageChangeAllowed.not()) {
                    trackTabAnalytics(position)
                } else {
                    pageChangeAllowed = false
                }
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun trackTabAnalytics(position: Int) {
        val anyEventBuilder = AnalyticsEventBuilder2()

        when (position) {
            0 -> {
                anyEventBuilder.setScreen("PrivateJobs")
                anyEventBuilder.setSource("PrivateJobs")
                // Uses the tab's current text as the label, or "" if no tab exists at that
                // position.
                anyEventBuilder.setLabel(binding.tabLayout.getTabAt(position)?.text?.toString() ?: "")
                anyEventBuilder.setAction("AllExamPreparation-Target")
                anyEventBuilder.setEventLabel("AllExamPreparation~Target")
            }

            1 -> {
                anyEventBuilder.setScreen("AllExamPreparation ")
                anyEventBuilder.setSource("AllExamPreparation ")
                anyEventBuilder.setLabel(binding.tabLayout.getTabAt(position)?.text?.toString() ?: "")
                anyEventBuilder.setAction("PrivateJobs-Target")
                anyEventBuilder.setEventLabel("PrivateJobs~Target")
            }
        }
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(anyEventBuilder), context)
    }

    private fun openCategoryFragment(event: OnboardingCategoryClickedEvent) {
        // Set on the event before it is parcelled, so the opened fragment sees the same flag this
        // screen was started with.
        event.fromAddMoreExams = fromAddMoreExams

        val bundle = Bundle().apply {
            putParcelable("pageBundle", event)
        }

        val fragment = ExamCategoriesFragment.newInstance(bundle)

        // Adds to the activity's container instead of replacing, and pushes onto the back stack,
        // so Back pops the category screen and returns here.
        requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * readFromAddMoreArgs must run before initViews, because showGreeting reads the flag. The view
     * model must exist before observers are attached or targets are loaded. initNetworkContainer
     * needs view, which is set only after onCreateView returns.
     */
    fun init() {
        readFromAddMoreArgs()
        initViewModel()
        initViewModelObservers()
        initViews()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Both the no-network and the error containers route their retry button to retry(); the
        // safe calls skip a container that is absent from the layout.
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
                ?.findViewById<TextView?>(com.dornerio.tbapp.ui.R.id.retry)
                ?.setOnClickListener { retry() }

        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
                ?.findViewById<TextView?>(com.dornerio.tbapp.ui.R.id.retry)
                ?.setOnClickListener { retry() }
    }

    private fun retry() {

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.onboarding_rv_fragment,
                container,
                false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
