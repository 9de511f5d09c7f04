package com.dornerio.tbapp.select.velviRa

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.analytics.events.WatchTimeEvent
import app.analytics.events.LearnCourseOldBatchVisitedEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectIndividualPageActivityEvent
import app.analytics.events.SelectLiveCoachingVisitedEvent
import app.analytics.BannerContent
import app.analytics.SelectIndividualPageActivityEventAttributes
import app.analytics.WatchTimeEventAttributes
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveCoachingVisitedAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.resource_module.R
import com.dornerio.video_module.ExoPlayerFragment
import coupon.CustomGroupViewModel
import masterclass.SectionLabelName
import navigation.SuperCoursesActivityLauncher
import java.util.ArrayList

class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a_2.a_3 {
    private var videoPlayer: YouTubePlayer? = null
    lateinit var velviRaResponse: VelviRaResponse
    private var courseResponse: CourseResponse? = null
    private var isSkillCourse: Boolean = false
    private var skipVideoSetup: Boolean = false
    private val items: ArrayList<Any> = ArrayList<Any>()
    private var exoPlayerFragment: ExoPlayerFragment? = null
    private var couponSharedViewModel: CustomGroupViewModel? = null
    private var courseId: String = ""
    private var fromScreen: String? = null
    private var courseName: String? = null

    companion object {
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun postSelectCourseEvent() {
        val bannerContent = BannerContent().apply {
            ctaText = courseName
            price = courseId
            deepLink = fromScreen
            // Fills the screen-name template's {courseName} placeholder with the product title.
            imageUrl = AnalyticsTracker.getCurrentScreenName().replace(
                "{courseName}",
                product.titles
            )

            // Here the badge uses the product's own isSkillCourse, unlike the live-coaching event.
            badge = if (getCourseResponseData().product.isSkillCourse)
                "SelectSkillCourse"
            else
                "SelectCourse"
            val targetString =
                if (getCourseResponseData().product.targets != null) getCourseResponseData().product.targetTitleString else ""
            this@VelviRaFragment.target = targetString
            heading = this@VelviRaFragment.target
            caption =
                if (getCourseResponseData().product.targetIDString != null) getCourseResponseData().product.targetIDString else ""
        }
        AnalyticsTracker.trackEvent(LearnCourseOldBatchVisitedEvent(bannerContent), context)
    }

    private fun postSelectIndividualPageActivityEvent(
        source: String?,
        eventAttributes: SelectIndividualPageActivityEventAttributes = SelectIndividualPageActivityEventAttributes()
    ) {
        eventAttributes.entryPoint = source
        eventAttributes.courseName = courseName
        eventAttributes.courseId = courseId
        // Uses the same {courseName} template substitution as the other events.
        eventAttributes.screen =
            AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        AnalyticsTracker.trackEvent(SelectIndividualPageActivityEvent(eventAttributes), context)
    }

    private fun setupExoPlayer(videoUrl: String?, videoId: String?) {
        try {
            // Once skipVideoSetup is set, no player is built at all.
            if (!skipVideoSetup) {
                // The ExoPlayer is used only when both the URL and the id are present; otherwise
                // the intro video from the product is used.
                if (!videoUrl.isNullOrBlank() && !videoId.isNullOrBlank()) {
                    exoPlayerFragment = ExoPlayerFragment.newInstance(createVideoBundle(videoUrl, videoId))
                    activity?.supportFragmentManager?.q()
                        ?.u(
                            com.dornerio.video_module.R.id.exo_player_FCV,
                            exoPlayerFragment!!,
                            "exo_player_fragment"
                        )
                        ?.j()
                } else {
                    setupIntroVideo(velviRaResponse.courseResponse.data.product)
                }
            }
        } catch (e: Exception) {
            TAG
            loadVideoThumbnail(velviRaResponse.courseResponse.data.product.courseLogo)
        }
    }

    private fun loadYouTubeVideo(player: YouTubePlayer, videoId: String) {
        videoPlayer = player
        // Plays right away only while the fragment is resumed; otherwise the video is just cued so
        // nothing plays in the background.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, 0f)
        } else {
            player.cueVideo(videoId, 0f)
        }
    }

    private fun postLiveCoachingVisitedEvent(velviRaResponse1: VelviRaResponse) {
        val product = velviRaResponse1.courseResponse.data.product
        val productName: String = product.titles
        val productID: String = product.id
        val value: Int = product.cost
        // The product type comes from the fragment's isSkillCourse flag, not from the product.
        val productType = if (isSkillCourse) "SelectSkillCourse" else "SelectCourse"
        val screen: String = AnalyticsTracker.getCurrentScreenName().replace(
            "{courseName}",
            product.titles
        )
        // Falls back to an empty string when the product has no targets or no super groups.
        val target: String = if (product.targets != null) product.targetTitleString else ""
        val superGroupId: String = if (product.superGroups != null) product.superGroupIDString else ""
        val liveCoachingVisitedAttributes =
            SelectLiveCoachingVisitedAttributes().apply {
                this.productID = productID
                this.productName = productName
                this.target = target
                this.superGroupId = superGroupId
                this.productType = productType
                this.value = value
                this.screen = screen
                category = fromScreen
                // The upfront-cost flag is sent as the string "1" or "0".
                if (product.costUpfront) costAvailable = "1" else costAvailable = "0"
            }
        AnalyticsTracker.trackEvent(SelectLiveCoachingVisitedEvent(liveCoachingVisitedAttributes), context)
    }

    /**
     * Does nothing to itemList when items is empty or the response is not set yet, but the tab
     * listener, the scroll listener and the refresh always run.
     */
    private fun insertFreeDemoTitle() {
        if (items.size > 0 && this::velviRaResponse.isInitialized &&
            velviRaResponse != null
        ) {
            for (item in velviRaResponse.itemList) {
                if (item is SelectDemoModules) {
                    val indexOfItem = velviRaResponse.itemList.indexOf(item)
                    // Looks at the entry just before the demo module; if it is not already a
                    // free_demo title, a FreeDemoTitle is inserted at the module's own index,
                    // which pushes the module down by one.
                    if (!(
                        velviRaResponse.itemList[indexOfItem - 1] is TBSelectCourseCategoryTitle &&
                            (
                                velviRaResponse.itemList[indexOfItem - 1] as TBSelectCourseCategoryTitle
                                ).title == R.string.free_demo
                        )
                    ) {
                        // True only when there are at least two entries in items.
                        val isRecordedClassesAvailable = items.size > 1
                        val modelObject: Any =
                            FreeDemoTitle(
                                R.string.free_demo,
                                true,
                                true,
                                isRecordedClassesAvailable
                            )
                        // Guards against adding a second header on repeated calls, though this
                        // only holds if FreeDemoTitle compares by value.
                        if (!velviRaResponse.itemList.contains(modelObject)) {
                            velviRaResponse.itemList.add(indexOfItem, modelObject)
                        }
                    }
                    (item as SelectDemoModules).moduleList.clear()
                    // At most 8 demo items are listed, followed by a view-all entry.
                    var index = 0
                    // Copies at most 8 entries from items into the module, then appends one
                    // SelectDemoViewAll and stops; e.g. 12 items give 8 entries plus the view-all
                    // entry, while exactly 8 give no view-all entry.
                    for (mItem in items) {
                        if (index < 8) item.moduleList.add(mItem) else {
                            item.moduleList.add(SelectDemoViewAll())
                            break
                        }
                        index++
                    }
                    // Only the first SelectDemoModules is filled; leaving the loop right away also
                    // avoids iterating itemList after it has been changed by the insert above.
                    break
                }
            }
        }
        setupTabListener()
        attachScrollListener()
        refreshItems()
    }

    private fun createFreeDemoHeader(): SectionLabelName = SectionLabelName(
        R.string.free_title,
        R.string.live_classes_title,
        R.string.view_all,
        isSkillCourse
    ) {
        // View-all opens the series list only when a course id is set.
        if (courseId.length > 0 && !courseId.isBlank()) {
            AllMasterclassSeriesActivity.start(requireContext(), null, isSkillCourse)
        }
    }

    private fun postWatchTimeEvent(watchTimeInMillis: Long) {
        val watchTimeEventAttributes = WatchTimeEventAttributes()
        // Sends nothing if the response has not been set yet; missing product fields are sent as
        // empty strings.
        if (this::velviRaResponse.isInitialized) {
            watchTimeEventAttributes.apply {
                val product = velviRaResponse.courseResponse.data?.product
                courseId = product?.id ?: ""
                courseName = product?.titles ?: ""
                watchTime = watchTimeInMillis
            }
            // A screen view is logged together with each watch-time event.
            AnalyticsTracker.trackScreenView(
                ScreenViewEvent(getSpecificCourseTitle(watchTimeEventAttributes.courseName)),
                context
            )
            AnalyticsTracker.trackEvent(WatchTimeEvent(watchTimeEventAttributes), context)
        }
    }

    private fun setupFullScreenListener(player: YouTubePlayer) {
        val fullScreenHelper = FullscreenHelper(requireActivity())
        val youTubePlayerView =
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)
        // Entering full screen forces landscape and hides the system chrome; leaving it forces
        // portrait and shows the chrome again. Nothing happens once the fragment is detached from
        // its activity.
        youTubePlayerView?.addFullScreenListener(object : YouTubePlayerFullScreenListener {

            override fun onYouTubePlayerEnterFullScreen() {
                activity?.let {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    fullScreenHelper.hideChrome()
                }
            }

            override fun onYouTubePlayerExitFullScreen() {
                activity?.let {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    fullScreenHelper.showChrome()
                }
            }
        })
    }

    private fun postSelectPageEvent(source: String?) {
        val selectIndividualPageActivityEventAttributes =
            SelectIndividualPageActivityEventAttributes()

        selectIndividualPageActivityEventAttributes.source = source
        selectIndividualPageActivityEventAttributes.targetTitle =
            product.targetTitleString
        selectIndividualPageActivityEventAttributes.targetId =
            product.targetIDString
        selectIndividualPageActivityEventAttributes.targetGroupTitle =
            product.targetGroupTitleString
        selectIndividualPageActivityEventAttributes.targetGroupId = product.targetGroupIDString
        selectIndividualPageActivityEventAttributes.superGroupTitle =
            product.superGroupTitleString
        selectIndividualPageActivityEventAttributes.superGroupId = product.superGroupIDString
        // Fills in the target, target-group and super-group fields before handing off to the
        // shared page-activity sender, which sets the entry point, course and screen.
        selectIndividualPageActivityEventAttributes.pageName = getPageName()
        postSelectIndividualPageActivityEvent(source, selectIndividualPageActivityEventAttributes)
    }

    private fun setupTabs() {
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv)
            ?.setImageResource(R.drawable.ic_menu_back)
        // For skill courses, tab 2 shows "placement" when the product is a career program, and
        // "certificate" otherwise.
        if (isSkillCourse) {
            binding?.tabsContainer?.tabsView?.visibility = View.VISIBLE
            binding?.skillCourseImage?.visibility = View.VISIBLE
            if (velviRaResponse.courseResponse.data.product
                    .isCareerProgram != null
            ) {
                val isCareerProgram: Boolean = velviRaResponse.courseResponse.data.product
                    .isCareerProgram
                if (isCareerProgram) {
                    val tab = binding?.tabsContainer?.tabLayout?.getTabAt(2)
                    tab?.text = context?.getString(R.string.placement)

                    // Returns early so the certificate label below does not overwrite the
                    // placement label.
                    return
                }
            }
            binding?.tabsContainer?.tabLayout?.getTabAt(2)?.text =
                context?.getString(R.string.certificate)
        } else {
            binding?.tabsContainer?.tabsView?.visibility = View.VISIBLE
            // Other courses relabel tabs 1 and 2 and show the course title in the toolbar.
            binding?.tabsContainer?.tabLayout?.getTabAt(1)?.text = "Demo"
            binding?.tabsContainer?.tabLayout?.getTabAt(2)?.text = "Syllabus"
            view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv)?.text =
                velviRaResponse.courseResponse.data
                    .product?.titles
        }
    }

    /**
     * Changes the given list in place and returns the same instance.
     */
    private fun insertLiveClassesHeader(items: MutableList<Any>): MutableList<Any> {
        var position = 0
        for (item in items) {
            if (item is LessonsModel.Data) {
                // Reads the entry before the first LessonsModel.Data, so a lesson at position 0
                // would read index -1. An existing SectionLabelName there is replaced, and any
                // other entry gets a new header inserted before the lesson.
                if (items[position - 1] !is SectionLabelName) {
                    items.add(position, createFreeDemoHeader())
                } else {
                    items[position - 1] = createFreeDemoHeader()
                }
                // Stops after the first lesson because add() has changed the list being iterated.
                break
            }
            position++
        }
        return items
    }

    /**
     * Does nothing when there is no product or no purchase info.
     */
    private fun handleGoalSubsPurchase(product: Product?) {
        if (product == null) return
        val purchaseInfo: List<PurchaseInfo>? = product.purchaseInfo
        if (purchaseInfo == null || purchaseInfo.size == 0) return

        for (purchaseInfoTemp in purchaseInfo) {
            val activity: Activity? = activity
            // The activity is read again on each pass; after the first goalSubs match starts the
            // super-course screen and finishes the activity, later entries are still checked.
            if ("goalSubs" == purchaseInfoTemp.type && !purchaseInfoTemp.id.isNullOrEmpty() && activity != null) {
                SuperCoursesActivityLauncher.start(
                    Pair(activity, DalteViaActivityParams(purchaseInfoTemp.id ?: "", courseId))
                )
                activity.finish()
            }
        }
    }
}
