/*
 * Shows a course screen as a set of tabbed child fragments in a ViewPager2, built only after the
 * course's product details arrive. Setup starts in onActivityCreated: init creates the
 * activity-scoped view models, registers observers, sets an initial toolbar and requests product
 * details. When productSelected emits, the observer stores the product, retitles the toolbar, sets
 * isFree from its cost and builds the pager. Which tabs exist depends on flags that newInstance
 * writes into the companion object and on the product's class type. Other observers change pages
 * by fixed index, and onResume and onPause show and hide the Intercom launcher.
 */
package com.dornerio.tbapp.android.selvoLia

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as RM
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementFragment
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardFragment
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadFragment
import com.dornerio.tbapp.android.selvoLia.selectDashboard.fragment.SelvoLiaSelectDashboardFragment
import com.dornerio.tbapp.android.selvoLia.studyPlan.SelvoLiaStudyPlanFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.misc.DoubtsFragment
import com.dornerio.tbapp.feedback.smartrating.SmartRatingDialog
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.tb_super.postPurchase.course.CourseRedirectionModel
import com.dornerio.tbapp.repo.repositories.dependency.DeviceCompat
import com.dornerio.tbapp.select.purchased_skillDashboard.JalreRioFragment
import app.module.fragments.MutableFragmentListAdapter
import databinding.PurchasedCoursesFragmentBinding
import app.goal.state.AppPrefs
import course.navigation.SelvoLiaViewModel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import postpurchase.popup.RedirectCoursePopup
import theme.appTheme
import viewmodel.SignalViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SelvoLiaFragment : BaseFragment() {

    /**
     * Set from the product in the productSelected observer. It stays false until then, so an
     * onResume that runs before the product loads never shows the Intercom launcher.
     */
    private var isCareerProgram: Boolean = false
    /**
     * Read from the arguments in initViews before product details are requested, so it is already
     * set when addTabs passes it to the dashboard and study plan fragments.
     */
    private var dailyPlanDate: String? = null
    private lateinit var adapter: MutableFragmentListAdapter
    /**
     * Kept in step with the adapter: each addFragment in addTabs is followed by exactly one add
     * here, and bindTabTitle reads this list by pager position.
     */
    private val tabTitles: ArrayList<String> = arrayListOf()//Titles of the tabs, in the order they are added
    /**
     * Null until the attendance observer fires. setupToolbar passes it to the toolbar as it stands
     * at that moment.
     */
    private var completionPercent: Int? = null
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var binding: PurchasedCoursesFragmentBinding
    /**
     * init appends the course title once, giving for example "Specific Course Internal - "
     * followed by the bundle title.
     */
    private var title: String = "Specific Course Internal - "
    /**
     * Set to "Dashboard" in init, then replaced by the page-change callback with the title picked
     * for the selected position.
     */
    private var analyticsScreenName: String = ""
    private var currentTabTitle: String = ""
    private lateinit var selvoLiaSharedViewModel: SignalViewModel

    /**
     * These flags live in the companion object, not in the arguments bundle. They are shared by
     * every instance of this fragment and keep their last written values after an instance is
     * gone.
     */
    companion object {
        var isSkillCourse: Boolean = false
        var isPurchased: Boolean = false
        var isSuper: Boolean = false
        var isFree: Boolean = false
        private var showIntercom: Boolean = false
        /**
         * Only the course bundle and the deep-link date go into the arguments. All other
         * parameters overwrite the companion fields. isFreeMock is stored as isFree, which the
         * productSelected observer later replaces with a value derived from the product's cost.
         */
        fun newInstance(
            selvoLiaBundle: SelvoLiaBundle,
            isSkillCourse: Boolean,
            isPurchased: Boolean,
            dailyPlanDateFromDeepLink: String?,
            isSuper: Boolean,
            goalId: String,
            goalTitle: String,
            isFreeMock: Boolean,
            showIntercom: Boolean
        ): SelvoLiaFragment {
            val args = Bundle().apply {
                putParcelable("selvoLiaBundle", selvoLiaBundle)
                putString("dailyPlanDateFromDeepLink", dailyPlanDateFromDeepLink)
            }
            val fragment = SelvoLiaFragment().apply {
                arguments = args
            }
            this.isSkillCourse = isSkillCourse
            this.isPurchased = isPurchased
            this.isSuper = isSuper
            Companion.goalId = goalId
            Companion.goalTitle = goalTitle
            this.isFree = isFreeMock
            this.showIntercom = showIntercom
            return fragment
        }

        var goalId: String = ""
        var goalTitle = ""

        /**
         * Read once, when the companion object is first initialised.
         */
        private val isAnalyticsEnabled = AnalyticsModule.instance.isEnabled()
        /**
         * Set by the productSelected observer and shared across instances. While it is null,
         * courseType is null and isClassTypeLiveClass returns false.
         */
        private var product: Product? = null
    }

    /**
     * Builds the tab list in a fixed order: dashboard, study plan, downloads, doubts,
     * announcements, with each tab gated by the flags below. For example, a super course that is
     * not a live class, on a device that supports downloads, gets study plan, downloads, doubts
     * and announcements. A non-super purchased paid course gets JalreRioFragment, study plan and
     * doubts.
     */
    private fun addTabs(adapter: MutableFragmentListAdapter) {

        val id = getCourseId()
        val title = getCourseTitle()
        // True only for a purchased course that is not free. For example, a purchased paid course
        // gives true and a purchased free one gives false.
        val isMock = isFree.not() && isPurchased
        val courseType = product?.classProperties?.classType?.type

        // A dashboard tab is added for non-super courses, and for super courses only when the
        // loaded product's class type is "Live Class". Because addTabs runs only after the product
        // is stored, this check sees the loaded product.
        if (isSuper.not() || isClassTypeLiveClass()) {
            // Unpurchased skill courses get one of two dashboard fragments. Every other case
            // reaching this point gets JalreRioFragment.
            if (!isPurchased && isSkillCourse) {

                // Inside this branch isSuper can be true only for a live class. The !isSuper check
                // therefore sends super live-class courses to SelvoLiaDashboardFragment even when
                // the remote flag is on.
                if (RemoteConfigManager.getInstance().showSelectStats() && !isSuper) {
                    adapter.addFragment(
                        SelvoLiaSelectDashboardFragment.newInstance(
                            id,
                            title,
                            dailyPlanDate,
                            isMock,
                            isPurchased
                        )
                    )
                    tabTitles.add(getString(RM.string.dashboard_title))
                } else {
                    adapter.addFragment(
                        SelvoLiaDashboardFragment.newInstance(
                            id,
                            title,
                            isSkillCourse = isSkillCourse,
                            isPremiumCourse = isPurchased,
                            isDalteVia = isSuper,
                            isFreeCourse = isMock,
                            classType = courseType
                        )
                    )
                    tabTitles.add(getString(RM.string.dashboard_title))
                }
            } else {
                adapter.addFragment(
                    JalreRioFragment.newInstance(
                        id, title, isSkillCourse, isPurchased, isSuper, isMock, classType = courseType
                    )
                )
                tabTitles.add(getString(RM.string.dashboard_title))
            }
        }

        // The condition is false only when the course is not super, is purchased and is free. The
        // study plan tab is omitted in that single case and added in every other.
        if (!isSuper && !isPurchased || isSuper || isPurchased && !isFree) {

            adapter.addFragment(
                SelvoLiaStudyPlanFragment.newInstance(
                    id,
                    title,
                    isSkillCourse = isSkillCourse,
                    dailyPlanDate = dailyPlanDate,
                    isPremium = isPurchased,
                    isDalteVia = isSuper,
                    goalId = goalId,
                    goalTitle = goalTitle,
                    classType = courseType ?: "",
                    studyPlanTab = this.getStudyPlanTab()
                )
            )
            tabTitles.add(getString(RM.string.studyplan_title))
        }

        // The downloads tab is added only for super courses on devices where DeviceCompat reports
        // download support.
        if (DeviceCompat.isDownloadSupported() && isSuper) {
            adapter.addFragment(SelvoLiaDownloadFragment.newInstance(id, isPurchased, isFree))
            tabTitles.add(getString(RM.string.downloads_title))
        }

        // The doubts tab is always added, so tabTitles always ends up with at least one entry.
        // Only its title depends on isPurchased.
        adapter.addFragment(
            DoubtsFragment.createInstance(
                DoubtsFragment.createDefaultBundle(id, "product"), false, null,
                isSelectCourse = isSkillCourse,
                isGoal = isSuper,
                goalBundle = DoubtGoalBundle(goalId, goalTitle),
            )
        )
        if (isPurchased) {
            tabTitles.add(getString(RM.string.doubt_and_discussion_title))
        } else {
            tabTitles.add(getString(RM.string.doubts_title))
        }

        // Announcements are added only for super courses and always come last, using their own
        // bundle keyed by the course id.
        if (isSuper) {
            val bundle = Bundle().apply {
                putString("course_id", id)
                putBoolean("is_super", true)
            }
            adapter.addFragment(SelvoLiaAnnouncementFragment.newInstance(bundle))
            tabTitles.add(getString(RM.string.announcement_title))
        }
    }

    private fun loadDailyPlanDate() {
        this.dailyPlanDate = this.readDailyPlanDateFromDeepLink()
    }

    /**
     * Reads the parcelable with the typed API on Android 13 (TIRAMISU) and newer, and with the
     * deprecated untyped call on older versions. The !! throws if the arguments, the bundle or its
     * title is null.
     */
    private fun getCourseTitle(): String {
        return if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                    "selvoLiaBundle",
                    SelvoLiaBundle::class.java
            ) as SelvoLiaBundle?
        } else {
            @Suppress("DEPRECATION") //Suppressed for backward compatibility.
            arguments?.getParcelable("selvoLiaBundle") as SelvoLiaBundle?
        }?.title!!
    }

    /**
     * Returns the deep-link date string, which may itself be null. When the fragment has no
     * arguments, it also clears the field and returns null.
     */
    private fun readDailyPlanDateFromDeepLink(): String? {
        arguments?.let { return it.getString("dailyPlanDateFromDeepLink") }
        this.dailyPlanDate = null
        return null
    }

    /**
     * Sends a fixed screen name together with the current course id. onResume passes these
     * attributes when it shows the launcher.
     */
    private fun buildIntercomAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "SkillCourseDashboard")
            .withCustomAttribute("productId", getCourseId())
            .build()
    }

    /**
     * Missing modulesCompleted counts as 0, but a missing data object or totalModules throws at
     * the !!. A zero total gives 0 instead of dividing. For example, 7 of 12 gives 58.33, which
     * rounds to 58, and 1 of 8 gives 12.5, which rounds to 13. This only stores the value; the
     * toolbar shows it the next time setupToolbar runs.
     */
    private fun updateCompletionPercent(classAttendance: ClassAttendance) {
        val totalProductLevelModulesComplete = classAttendance.data?.modulesCompleted ?: 0
        val totalModules: Float = classAttendance.data?.totalModules!!.toFloat()
        completionPercent = if (totalModules != 0.0f)
            ((totalProductLevelModulesComplete.toFloat() / totalModules) * 100).roundToInt() else 0
    }

    /**
     * Like getCourseTitle, this throws if the bundle or its courseTab is missing.
     * selectCourseTabIfSet treats values below 0 as meaning no tab was requested.
     */
    private fun getCourseTab(): Int {
        return if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                    "selvoLiaBundle",
                    SelvoLiaBundle::class.java
            ) as SelvoLiaBundle?
        } else {
            @Suppress("DEPRECATION") //Suppressed for backward compatibility.
            arguments?.getParcelable("selvoLiaBundle") as SelvoLiaBundle?
        }?.courseTab!!
    }

    /**
     * Unlike the other bundle getters, this returns -1 instead of throwing when the bundle or its
     * studyPlanTab is missing.
     */
    private fun getStudyPlanTab(): Int {
        return if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                    "selvoLiaBundle",
                    SelvoLiaBundle::class.java
            ) as SelvoLiaBundle?
        } else {
            @Suppress("DEPRECATION") //Suppressed for backward compatibility.
            arguments?.getParcelable("selvoLiaBundle") as SelvoLiaBundle?
        }?.studyPlanTab ?: -1
    }

    /**
     * Called from onResume. It requests the next activity only while page 0 or 1 is showing.
     */
    private fun fetchNextActivityIfOnTab() {
        binding.purchasedCoursesVp?.run {
            if (currentItem == 0 || currentItem == 1) {
                selvoLiaViewModel.getNextActivity(getCourseId())
            }
        }
    }

    /**
     * Finds the toolbar in the activity's layout, so the cast throws if the activity is null or
     * the view is absent. It is called first from initViews with no argument, using the bundle
     * title, then again with the product's titles. A null product title falls back to the bundle
     * title.
     */
    private fun setupToolbar(productTitle: String? = null) {
        val toolbar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val title = productTitle ?: getCourseTitle()
        ToolbarUtils.setToolbar(
            toolbar,
            title,
            "",
            completionPercent,
            isSuper
        ).setOnClickListener {
            onToolbarBackClicked(it)
        }
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun onToolbarBackClicked(it: View?) {
        activity?.onBackPressed()
    }

    /**
     * The order matters here. The adapter is set first, addTabs fills both lists, and only then
     * does the mediator attach and read tabTitles. Swiping is disabled, so pages change only
     * through tab taps and the observers. The offscreen limit equals the tab count, which keeps
     * every page alive. Because the doubts tab always exists, that count is at least 1, which
     * ViewPager2 requires.
     */
    private fun initViewPager() {
        adapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
        binding.purchasedCoursesVp.adapter = adapter
        addTabs(adapter)
        setupTabLayout(binding.purchasedCoursesTl, binding.purchasedCoursesVp)
        binding.purchasedCoursesVp.isUserInputEnabled = false
        updateTabMode()
        binding.purchasedCoursesVp.offscreenPageLimit = tabTitles.size
        binding.purchasedCoursesVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The analytics name is chosen from the position and isSuper alone, not read from
                // tabTitles. Position 1 gives the schedule title in both branches, and positions
                // above 2 keep the previous value.
                when (position) {
                    0 -> {
                        if (isSuper) {
                            currentTabTitle =
                                getString(RM.string.schedule_title)
                        } else {
                            currentTabTitle =
                                getString(RM.string.dashboard_title)
                        }
                    }

                    1 -> {
                        if (isSuper) {
                            currentTabTitle =
                                getString(RM.string.schedule_title)
                        } else {
                            currentTabTitle =
                                getString(RM.string.schedule_title)
                        }
                    }

                    2 -> {
                        currentTabTitle =
                            getString(RM.string.announcement_title)
                    }
                }
                analyticsScreenName = currentTabTitle
            }
        })

        // Waits 500 ms after building the pager before applying the bundle's courseTab. The
        // coroutine runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            delay(500)
            selectCourseTabIfSet()
        }
    }

    /**
     * The mediator calls bindTabTitle once for each adapter position, so tabTitles must already be
     * filled before attach is called.
     */
    private fun setupTabLayout(tabLayout: TabLayout, viewPager2: ViewPager2) {
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            bindTabTitle(
                tab,
                position
            )
        }.attach()
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.setText(tabTitles[position])
    }

    /**
     * Four or more tabs scroll; three or fewer share the width. For example, the four super-course
     * tabs listed above scroll.
     */
    private fun updateTabMode() {
        binding.purchasedCoursesTl.setTabMode(
            if (tabTitles.size > 3)
                TabLayout.MODE_SCROLLABLE
            else
                TabLayout.MODE_FIXED
        )
    }

    /**
     * Shows a Compose popup over the pager in composeView. It uses the first instructor's name and
     * first language tag as subtitle and description, or null when those lists are empty. Closing
     * the popup hides the view again.
     */
    private fun showCourseDelistedDialog(courseRedirectionModel: CourseRedirectionModel) {
        binding.composeView.setVisibility(View.VISIBLE)
        binding.composeView.setContent {
            appTheme {
                courseRedirectionModel.run {
                    RedirectCoursePopup(
                        reason = reason,
                        courseId = courseData.id,
                        courseName = courseData.title,
                        goalId = Companion.goalId,
                        goalName = Companion.goalTitle,
                        courseSubtitle = courseData.instructors?.getOrNull(0)?.name,
                        courseDescription = courseData.languageTags?.getOrNull(0)?.title,
                        imageUrl = courseData.imageUrl,
                        videoLessonCount = courseData.moduleCount.toString(),
                        isPurchased = courseData.hasAccess,
                        onCloseClicked = {
                            binding.composeView.setVisibility(View.GONE)
                        }
                    )
                }
            }
        }
    }

    /**
     * The shown date is saved before eligibility is checked, so it is stored even when
     * SmartRatingDialog decides not to show. Nothing happens if the fragment has no context.
     */
    private fun showSmartRating() {
        AppPrefs.saveTbRatingShownDate()
        context?.let { context ->
            SmartRatingDialog.showIfEligible(
                context,
                parentFragmentManager,
                false,
                null
            )
        }
    }

    /**
     * Throws at the !! if the arguments, bundle or courseId is missing. Tabs, the view model calls
     * and the Intercom attributes all depend on it.
     */
    private fun getCourseId(): String = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable(
            "selvoLiaBundle",
            SelvoLiaBundle::class.java
        ) as SelvoLiaBundle?
    } else {
        @Suppress("DEPRECATION") //Suppressed for backward compatibility.
        arguments?.getParcelable<SelvoLiaBundle?>(
            "selvoLiaBundle"
        ) as SelvoLiaBundle?
    }?.courseId!!


    /* ***************** Observers ************************** */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initViews()
        title = "$title${getCourseTitle()}"
        analyticsScreenName = "Dashboard"
        if (showIntercom) Intercom.client().present()
        if (AppUtils.isCalveDexPackage(context?.applicationContext?.packageName)) {
            showSmartRating()
        }
    }

    private fun initViewModel() {
        //Both view models are scoped to the activity, so the instances are shared with the activity's other fragments
        selvoLiaSharedViewModel = ViewModelProvider(requireActivity())
            .get(SignalViewModel::class.java)
        selvoLiaViewModel =
            ViewModelProviders.of(requireActivity())[SelvoLiaViewModel::class.java]
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops delivering when the fragment's
     * view is destroyed.
     */
    private fun initViewModelObservers() {
        selvoLiaViewModel.attendance.observe(viewLifecycleOwner, Observer {
            updateCompletionPercent(it)
        })
        // Any signal emission moves the pager to page 1, whatever its value.
        selvoLiaSharedViewModel.signal.observe(viewLifecycleOwner, Observer {
            binding.purchasedCoursesVp.setCurrentItem(
                1
            )
        })
        // Goes to index 0 when the course is super and not a live class, or when it is purchased
        // and free; otherwise goes to index 1. In the super non-live case no dashboard tab is
        // added, so the study plan sits at index 0.
        selvoLiaViewModel.onScheduleCtaClicked.observe(viewLifecycleOwner, Observer {
            if (isSuper && isClassTypeLiveClass().not() || isPurchased && isFree) {
                binding.purchasedCoursesVp.setCurrentItem(0)
            } else {
                binding.purchasedCoursesVp.setCurrentItem(1)
            }
        })
        selvoLiaViewModel.getSwitchToFirstTab().observe(
            viewLifecycleOwner,
            Observer { binding.purchasedCoursesVp.setCurrentItem(0) })
        // Only Product values are handled. Each emission stores the product, retitles the toolbar,
        // updates isFree and isCareerProgram, and calls initViewPager again.
        selvoLiaViewModel.productSelected.observe(viewLifecycleOwner, Observer {
            if (it is Product) {
                product = it
                setupToolbar(product?.titles)
                // For example, a cost of 0 gives true, a cost of 499 gives false, and a null cost
                // gives false.
                isFree = it.cost?.let { cost -> cost == 0 } ?: false
                isCareerProgram = it.isCareerProgram == true
                initViewPager()
            }
        })
        // Jumps with animation to index 4, then resets the value to false so a later re-delivery
        // of true does not jump again.
        selvoLiaViewModel.getSwitchToFifthTab().observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.purchasedCoursesVp?.setCurrentItem(4, true)
                selvoLiaViewModel.getSwitchToFifthTab().value = false
            }
        })
        selvoLiaViewModel.courseRedirectionLive.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showCourseDelistedDialog(it)
            }
        })
    }

    /**
     * The daily plan date is loaded before product details are requested, because addTabs reads
     * it. The toolbar shows the bundle title until the product arrives.
     */
    private fun initViews() {
        loadDailyPlanDate()
        setupToolbar()
        selvoLiaViewModel.loadProductDetails(getCourseId(), goalId)
    }

    /**
     * Compares the product's class type with "Live Class", ignoring case. It returns false when
     * the product or its type is null.
     */
    private fun isClassTypeLiveClass(): Boolean {
        return product?.let {
            val courseType = it.classProperties?.classType?.type
            "Live Class".equals(
                courseType,
                true
            )
        }
            ?: return false
    }

    /**
     * Moves to index 1 with animation and tells the view model that the class tab was selected.
     */
    fun selectClassTab() {
        binding.purchasedCoursesVp?.setCurrentItem(1, true)
        selvoLiaViewModel.getClassTabSelected().value = true
    }

    /**
     * Values of 0 or more are used directly as the pager index.
     */
    fun selectCourseTabIfSet() {
        if (getCourseTab() > -1) {
            binding.purchasedCoursesVp.setCurrentItem(getCourseTab(), true)
        }
    }

    /* ************ Lifecycle************* */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. The binding must exist before init runs,
        // because every later step uses it.
        binding = DataBindingUtil.inflate<PurchasedCoursesFragmentBinding>(
            inflater,
            R.layout.purchased_courses_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * init runs here, after onCreateView, so both the binding and viewLifecycleOwner are
     * available.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onPause() {
        super.onPause()
        IntercomManager.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        fetchNextActivityIfOnTab()
        // Shows the launcher only for purchased, paid career programs, passing 180 and the
        // attributes from buildIntercomAttributes. onPause hides it again.
        if (isPurchased && isFree.not() && isCareerProgram) {
            IntercomManager.showLauncherWithAttributes(180, buildIntercomAttributes())
        }
    }
}
