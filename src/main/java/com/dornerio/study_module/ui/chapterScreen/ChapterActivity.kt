/*
 * Shows the chapter screen: start() packs a ChapterPageBundle under "pageBundle", and onCreate
 * reads it back to show a ChapterFragment inside the layout's chapterFl container. It also wires
 * up a ReattemptViewModel in two steps. When eventChannel emits, a CytaNoNewBundle is built from
 * the view model's message and title and passed to reattempt(). When resultLiveData emits, that
 * same bundle is sent on through StudyModule.sendCaChannelData. After a purchase succeeds, the
 * chapter is reloaded and a post-enrollment screen is opened.
 */
package com.dornerio.study_module.ui.chapterScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.extensions.FragmentNavigator
import app.study.StudyModule
import app.ui.binding.ChapterBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.course.ReattemptPracticeFromChapterBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import de.greenrobot.event.EventBus
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * Hosts one ChapterFragment and holds back close and reload events seen while open, re-posting
 * them on the EventBus.getDefault() bus only when this screen is destroyed.
 */
class ChapterActivity : BasePaymentActivity() {
    private lateinit var binding: ChapterBinding
    /**
     * These three flags are set only by the onEventMainThread handlers, which receive events only
     * between onStart and onStop. They are read once, in onDestroy.
     */
    private var lessonExploreClosed: Boolean = false
    private var studyPracticeClosed: Boolean = false
    private var notesReloadPending: Boolean = false
    private var chapterFragment: ChapterFragment? = null
    /**
     * This stays null until eventChannel fires while messageLiveData holds a value. While it is
     * null, postReattemptPractice sends nothing.
     */
    private var practiceBundle: CytaNoNewBundle? = null
    private var screenName: String = ""
    private var sourceId : String = ""

    companion object {
        private val TAG = ChapterActivity::class.java.simpleName

        /**
         * The "pageBundle" key used here must match the key that initFragment reads.
         */
        fun start(context: Context, startParams: ChapterPageBundle) {
            val bundle = Bundle().apply { putParcelable("pageBundle", startParams) }
            val intent = Intent(context, ChapterActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)

        }
    }

    /**
     * The instance is created on first access, which happens in initViewModelObservers during
     * onCreate. ViewModelCreator gives each newly created instance its own CytaNoRepo.
     */
    val viewModel: ReattemptViewModel by lazy {
        ViewModelProvider(this, TypedViewModelFactory(ReattemptViewModel::class, ViewModelCreator)).get(ReattemptViewModel::class.java)
    }

    /**
     * Each call replaces the previous bundle. If messageLiveData is null, practiceBundle becomes
     * null and reattempt() is not called.
     */
    private fun buildPracticeBundle() {
        val message = viewModel?.messageLiveData?.value
        practiceBundle = message?.let {
            val title = viewModel?.titleLiveData?.value
            CytaNoNewBundle(
                courseId = "",
                courseName = title,
                subjectId = "",
                subjectName = "",
                courseIcon = "",
                showAttemptScreenEnabledForPro = true,
                reattemptSectionTitle = message,
                screenName = "galveVan",
                sourceId = sourceId
            )
        }

        practiceBundle?.let {
            viewModel?.reattempt(it)
        }
    }

    /**
     * This depends on buildPracticeBundle having run first. If a result arrives while
     * practiceBundle is null, it is dropped.
     */
    private fun postReattemptPractice() {
        practiceBundle?.let {
            StudyModule.sendCaChannelData(Pair(this, ReattemptPracticeFromChapterBundle(it)))
        }
    }

    private fun init() {
        initFragment()
        initViewModelObservers()
    }

    private fun initFragment() {
        // If the extra is missing, no fragment is shown and chapterFragment stays null, so the
        // reload after a purchase is skipped.
        intent?.getParcelableExtra<ChapterPageBundle>("pageBundle")?.let {
            chapterFragment = ChapterFragment.create(it).also { fr ->
                fr?.let { FragmentNavigator.showFragment(this@ChapterActivity, binding.chapterFl.id, it) }
            }
        }
    }

    private fun initViewModelObservers() {
        viewModel.eventChannel.observe(this, Observer {
            buildPracticeBundle()
        })

        viewModel.resultLiveData.observe(this, Observer {
            postReattemptPractice()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before init(), because initFragment reads binding.chapterFl.id.
        binding = DataBindingUtil.setContentView(this, R.layout.chapter_activity)
        init()
    }

    override fun onDestroy() {
        // Forward the events received while this screen was open
        if (lessonExploreClosed) EventBus.getDefault().post(EventLessonExplore.OnClose())
        // onStop has already unregistered this activity by now, so these posts do not come back to
        // its own handlers.
        if (studyPracticeClosed) EventBus.getDefault().post(EventStudyPractice.OnClose())
        if (notesReloadPending) EventBus.getDefault().post(RefreshFragment(ClassToReload.NOTES_RELOAD))
        super.onDestroy()
    }

    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        lessonExploreClosed = true
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        // The chapter is refreshed before the post-enrollment screen opens on top of it.
        chapterFragment?.reloadChapter()
        PostEnrollmentInfoActivity.launch(this, "", "", "", 3, "", false, "", false, false, true)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // For example, a screen name of "Buy {courseName}" with a title of "Physics" becomes "Buy
        // Physics". A name without the placeholder is used unchanged.
        val screenName = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", purchaseModel.title)
        purchaseModel.screen = screenName
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        studyPracticeClosed = true
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Every other ClassToReload value is ignored.
        if (refreshFragment.getEnum() == ClassToReload.NOTES_RELOAD) {
            notesReloadPending = true
        }
    }
}
