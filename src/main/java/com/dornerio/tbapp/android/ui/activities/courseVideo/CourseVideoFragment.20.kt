package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltetia.liveclasspolling.ui.fragments.rankLeaderboard.ClassRankFragment
import app.channel.LegacyModule
import app.databinding5.TabbedContentBinding
import app.module.fragments.MutableFragmentListAdapter
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.VideoNotesFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.selectFromGalveVan.VideoSelectFromGalveVanFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatFragment
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.lesson.CourseVideoNextActivityClicked
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import navigation.NavigationEvent

class CourseVideoFragment : BaseFragment() {

    private fun showWeldeZoPopUp(whatsappTextTriple: WhatsappTextTriple?) {
        // Either showing the pop-up or direct sending opens the dialog. A null triple does
        // neither.
        if (whatsappTextTriple?.getShouldShowPopUp() == true || whatsappTextTriple?.getDirectlySendText() == true) {
                    context?.let {
                        LegacyModule.sendEvent(
                            NavigationEvent(
                                it,
                                OptInConfirmationFragmentBundle(
                                    TAG,
                                    "master_class_v2",
                                    whatsappTextTriple?.getAssetName(),
                                    whatsappTextTriple?.getDirectlySendText()
                                        ?: false
                                ),
                                LegacyModule.NavigationEvent.OPEN_WHATSAPP_OPT_IN_DIALOG
                            )
                        )
                    }
        }
    }


    private fun onSubmitClicked(view: View) {
        val enteredNo = binding?.playerBinding?.phoneNumberInput?.text.toString()
        // Only the length is checked: exactly 10 characters. Content is not checked for digits.
        val validNo = when {
            enteredNo.length == 10 -> true
            else -> false
        }
        when {
            validNo -> viewModel.postPhoneCall(
                binding?.playerBinding?.phoneNumberInput?.text.toString(),
                if (courseId5.isNullOrEmpty()) batchId3 else courseId5,
                courseId
            )
            else -> binding?.playerBinding?.phoneNumberInput?.error = "Invalid"
        }
    }

    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> displayLoading2()
            is RequestResult.Success -> onListLoaded(requestResult.data as List<Any>)
            is RequestResult.Error -> handleRequestError(requestResult)
        }
    }


    private fun onRetryClicked(view: View?) {
        viewModel.postEntityByPremium()
    }

    private fun updateLoadingViews(show: Boolean, isFullscreen: Boolean) {
        isPanelVisible = show
        // The panel is shown only for a fullscreen master-class demo overlay without downloads. In
        // every other case both the panel and the button container stay hidden.
        if (isMasterClass && !isDownloadEnabled && isDemoOverlay && isFullscreen) {
            if (show) {
                setBottomPadding(0)
                binding.buttonContainer?.visibility = View.GONE
                binding.footerBinding?.panelView?.visibility = View.VISIBLE
            } else {
                binding.footerBinding?.panelView?.visibility = View.GONE
            }
        } else {
            // Bottom padding is zeroed for any demo overlay, so content is not left offset after
            // the panel hides.
            if (isDemoOverlay) {
                setBottomPadding(0)
            }
            binding.buttonContainer?.visibility = View.GONE
            binding.footerBinding?.panelView?.visibility = View.GONE
        }
    }

    private fun onNextActivityClicked2(view: View) {
        val event = CourseVideoNextActivityClicked()
        onEventMainThread(event)
    }

    private var tabPagerAdapter: MutableFragmentListAdapter? = null

    private lateinit var binding: TabbedContentBinding

    private var defaultPageIndex = 0

    private val notesTabIndex = 1

    private val classRankTabIndex = 2

    private val pollTabIndex = 3

    private var hasNotesTab = true

    private var hasPlaylist = true

    private var batchId3: String? = null

    private var classId2: String? = null

    private var courseType: String? = null

    private var courseId5: String? = null

    private var fabVisible = false

    private var isPanelVisible = false

    private var isMasterClass = false

    private var isDownloadEnabled = false

    private var isSkillCourse = false

    private var isDownloaded = false

    private var isDemo = false

    private var isDemoPromptShown = false

    private var currentIndex = 0

    private var goalId: String? = null

    private var courseId: String? = null

    private var videoSelectFragment: VideoSelectFragment? = null

    private var galveVanSelectFragment: VideoSelectFromGalveVanFragment? = null

    private var classRankFragment: ClassRankFragment? = null

    private var notesFragment: VideoNotesFragment? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupTabs(liveChatFragment: Fragment?) {

        if (!viewModel.isFullscreen() && fabVisible) {
            binding.movableFab?.show()
        }

        tabPagerAdapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
        trackAlnoLia()

        // The playlist tab is added only for an unsaved class with a title, while online, not
        // opened from a download config, and for a master class or a skill course that is not
        // downloaded. It is also skipped when the goal id is already held.
        if (!viewModel.isSavedClass(courseId5, courseId) && hasVideoTitle() &&
                NetworkUtils.isNetworkAvailable(requireContext()) && downloadConfig == null &&
                (isMasterClass || (isSkillCourse && !isDownloaded)) && !viewModel.containsGoalId(
                        goalId
                )
        ) {
            getVideoSelectFragment()
            videoSelectFragment?.let {
                tabPagerAdapter?.addFragment(it)
            }
        }

        // currentIndex is the size of the last loaded list (see onListLoaded). While it is 0 the
        // study tab is not added, and neither is it before the first load.
        if (isDownloadEnabled&&currentIndex>0&&!isDemo) {
            if (downloadConfig == null) {
                getGalveVanFragment()
                galveVanSelectFragment?.let {
                    tabPagerAdapter?.addFragment(it)
                }
            }
        }

        liveChatFragment?.let {

            tabPagerAdapter?.addFragment(it)
        }

        notesFragment?.let {
            tabPagerAdapter?.addFragment(it)
        }

        // The rank tab needs the live chat to be a LiveChatFragment. Any other chat fragment still
        // gets a chat tab but no rank tab.
        if (liveChatFragment is LiveChatFragment) {
            getClassRankFragment()
            classRankFragment?.let {
                tabPagerAdapter?.addFragment(it)
            }
        }

        val videoPager: ViewPager2? = getVideoPager()
        val tabLayout: TabLayout? = when {
            isLandScape() -> binding.tabLayout
            else -> binding.toolbarBinding?.tabLayout
        }
        // One page is kept on each side of the current one, so a neighbouring tab is not recreated
        // on every swipe.
        videoPager?.offscreenPageLimit = 1

        videoPager?.adapter = tabPagerAdapter

        // The mediator and skipForward run only when both views resolved. Landscape and portrait
        // layouts expose the tab layout from different bindings.
        if (tabLayout != null && videoPager != null) {
            // Tab titles follow the order pages were added in setupTabs, so each index is read
            // against which optional fragments exist. The playlist/study tab comes first when
            // present, then chat, notes and rank.
            TabLayoutMediator(tabLayout, videoPager) { tabe, poss ->
                when (poss) {
                    // Index 0 is whichever fragment was added first. With no select fragment and
                    // no study tab, it is chat if present, otherwise notes. The flags set here
                    // record that the playlist slot was not used.
                    defaultPageIndex ->  {
                        when {
                            videoSelectFragment!=null&&hasPlaylist&&!isDownloadEnabled  -> {
                                setupVideoSelectTab(tabe)
                            }
                            isDownloadEnabled&&currentIndex>0 -> {
                                setupVideoSelectTab(tabe)
                            }
                            else -> {
                                hasPlaylist = false
                                when {
                                    liveChatFragment != null -> {
                                        setupChatTab(
                                            tabe,
                                            liveChatFragment
                                        )
                                    }
                                    else -> {
                                        hasNotesTab = false
                                        setupNotesTab(tabe)
                                    }
                                }
                            }
                        }
                    }
                    notesTabIndex -> {


                        when {
                            // When the select tab is absent, or hasPlaylist was cleared at index
                            // 0, the second page holds notes rather than chat. This only holds if
                            // notes follows the first page in add order.
                            liveChatFragment == null ||  videoSelectFragment==null||!hasPlaylist||isDownloadEnabled -> {
                                setupNotesTab(tabe)
                            }
                            else -> {
                                setupChatTab(tabe, liveChatFragment)
                            }
                        }
                    }
                    classRankTabIndex -> {
                        // With a select fragment, the pages are select, chat, notes and rank, so
                        // index 2 is notes. Without it, the pages are chat, notes and rank, so
                        // index 2 is rank.
                        if (videoSelectFragment == null)
                            setupClassRankTab(tabe)
                        else
                            setupNotesTab(tabe)
                    }
                    // Index 3 exists only when the select, chat, notes and rank fragments were all
                    // added.
                    pollTabIndex -> {
                        setupClassRankTab(tabe)
                    }
                    else -> {

                    }
                }
            }.attach()
            skipForward()
        }
        // Playback state is updated on each page change. Pages that match neither the video, chat
        // nor study positions pause playback through the true flag, except for a live class.
        videoPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                when {

                    position == getLastVideoPosition(this@CourseVideoFragment) && getVideoSelectFragment2() != null -> {
                        updateVideoStateStatic(this@CourseVideoFragment)
                        onPlaybackStateChanged(this@CourseVideoFragment, false)
                    }
                    position == getLayoutResId(this@CourseVideoFragment) -> {

                        onPlaybackStateChanged(this@CourseVideoFragment, false)
                        updateVideoStateStatic(this@CourseVideoFragment)
                    }
                    getVideoSelectFragment2() == null && position == getGalveVanPosition(this@CourseVideoFragment) -> {
                        onPlaybackStateChanged(this@CourseVideoFragment, false)
                        updateVideoStateStatic(this@CourseVideoFragment)
                    }
                    position != getLastVideoPosition(this@CourseVideoFragment) &&
                            position != getChatTabPosition(this@CourseVideoFragment) &&
                            position != getGalveVanPosition(this@CourseVideoFragment) -> {
                        if (!isLiveClass())
                            onPlaybackStateChanged(this@CourseVideoFragment, true)
                    }
                    else -> updateVideoStateStatic(this@CourseVideoFragment)
                }
                // The fab and promo flags are toggled only for the download flow. The first branch
                // keeps the fab visible only in landscape after a rating was shown.
                if (isDownloadFlagSet(this@CourseVideoFragment)) {

                    when {
                        position == getLastVideoPosition(this@CourseVideoFragment) && getVideoSelectFromGalveVanFragment() != null -> {

                            if (isLandScape() && getRatingShown()) {
                                binding.movableFab?.show()
                                setPromoShown(false)
                            } else {
                                binding.movableFab?.hide()
                                setPromoShown(false)
                            }
                        }
                        else -> {
                            binding.movableFab?.show()
                            setPromoShown(true)
                            setRatingShown(false)
                        }
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun onListLoaded(list: List<Any>) {
        hideLoading()

        // The list size becomes currentIndex, which decides whether the study tab is added in
        // setupTabs.
        currentIndex = list.size

    }

    private var downloadConfig: VideoDownloadConfig? = null

    private var batchId6: String? = null

    private var isDemoOverlay = false

    private fun onRefreshClicked(view: View) {
        takeScreenshot()
    }

    private var currentPosition: Long = 0
    private var elapsedTime2: Long = 0

    private fun showRescheduledMessage(entityDetails: Entity) {
        binding.headerBinding?.rescheduledContainer?.visibility = View.VISIBLE
        binding.headerBinding?.primaryActionView?.visibility = View.GONE
        binding.headerBinding?.secondaryActionView?.visibility = View.GONE
        binding.headerBinding?.messageText?.text = getString(R.string.class_rescheduled_later_message)
    }

    private var nextActivity: NextActivity? = null

    private fun startNextActivity() {
        requestVideoData()
        // cachedFlag is set after the video data request starts, before navigation is chosen.
        cachedFlag = true
        // A free demo advances through the stored nextActivity. Other courses open the next class
        // by class id, so isFreeDemo is false on that path.
        if (courseType == "Free Demo") {
            viewModel.setNextActivity(nextActivity)
        } else {
            viewModel.openNextClass(classId2, isMasterClass = isMasterClass, isFreeDemo = courseType == "Free Demo")
        }
    }

    private var cachedFlag: Boolean? = null

    private fun isDemoClassEligible(): Boolean {
        // Only skill courses that have not yet shown the demo prompt qualify. A null entity counts
        // as not a demo class.
        if (isSkillCourse && !isDemoPromptShown) {
            val activityDetails = viewModel.getCourseModuleDetails()
            if (activityDetails?.getEntity()?.isDemoClass() == true) {
                return true
            }
        }
        return false
    }

    private fun handleError2(error: RequestResult.Error<*>) {
        val e = error.getThrowable()
        when {
            // Failures are split by connectivity at the time of handling. While online, an error
            // is treated as a server error even if the request itself failed offline.
            NetworkUtils.isNetworkAvailable(requireContext()) -> onServerError(e)
            else -> onNetworkError(e)
        }
    }

    private fun resetBackgrounds() {
        context?.let {
            binding.toolbarBinding?.cardView?.setCardBackgroundColor(
                ThemeUtils.getThemeValue(
                    it,
                    R.attr.color_appSecondaryBackground
                )
            )
            binding.toolbarBinding?.backgroundView?.setBackgroundColor(Color.TRANSPARENT)

        }
    }
}
