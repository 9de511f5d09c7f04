/*
 * Shows a list of videos for all content, for one category or for one exam category. The companion
 * launchers write category and exam extras into the intent and log a screen-view event. onCreate
 * sets up the toolbar and view model, and readIntentExtras then uses those extras to choose which
 * fragment fills R.id.frameLayout. The view model's empty-state signal is observed afterwards;
 * when it reports true, the screen opens VideoActivity, passing examId when one was supplied.
 * Fragments can retitle the toolbar through the two public title methods.
 */
package com.dornerio.tbapp.android.video_section.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.analytics.events.ScreenViewEvent
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.R
import videolist.VideoListViewModel
import videolist.VideoListViewModelFactory

class VideoListActivity : BaseActivity() {

    /**
     * Kept as a field because the empty-state observer reads it after the extras have been parsed.
     */
    private var examId: String? = null
    private lateinit var viewModel: VideoListViewModel

    private fun readIntentExtras() {
        val categoryId = intent.getStringExtra("categoryId")
        examId = intent?.getStringExtra("examId")
        val examCategoryName = intent.getStringExtra("examCategoryName")
        val examName = intent.getStringExtra("examName")

        // Example: categoryId alone picks the category fragment. categoryId and examId plus both
        // names pick the exam fragment. categoryId and examId with examName missing, or no
        // categoryId at all, fall through to all videos.
        when {
            categoryId != null && examId == null -> showCategoryVideos(categoryId)

            categoryId != null && examId != null &&
                    examCategoryName != null && examName != null -> {
                showExamCategoryVideos(
                    categoryId,
                    examId!!,
                    examCategoryName,
                    examName
                )
            }

            else -> showAllVideos()
        }
    }

    private fun showCategoryVideos(categoryId: String) {
        val fragment = CategoryVideoFragment()
        fragment.arguments = Bundle().apply {
            putString("categoryId", categoryId)
        }
        FragmentNavigator.loadFragment(
            this,
            R.id.frameLayout,
            fragment
        )
    }

    private fun showExamCategoryVideos(
        categoryId: String,
        examId: String,
        examCategoryName: String,
        examName: String
    ) {
        // The fragment receives the same keys the intent used, so it can read them back from its
        // arguments.
        val fragment = CategoryVideoFragment()
        fragment.arguments = Bundle().apply {
            putString("categoryId", categoryId)
            putString("examId", examId)
            putString("examCategoryName", examCategoryName)
            putString("examName", examName)
        }
        FragmentNavigator.loadFragment(
            this,
            R.id.frameLayout,
            fragment
        )
    }

    private fun showAllVideos() {
        FragmentNavigator.loadFragment(
            this,
            R.id.frameLayout,
            AllVideoListFragment()
        )
    }

    fun setToolbarTitleAndSubtitle(title: String, subtitle: String) {
        // The toolbar is configured only when it contains the navigation view; otherwise the call
        // does nothing. Clicking the view returned by setupToolbar navigates back.
        if (findViewById<Toolbar>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar)
                .findViewById<View>(com.dornerio.tbapp.R.id.toolbar_navigation_iv) != null
        ) {
            ToolbarUtils.setupToolbar(
                findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as Toolbar,
                title,
                subtitle
            ).setOnClickListener { view -> handleSubtitleBackClick(view) }
        }
    }

    private fun handleSubtitleBackClick(view: View) {
        onBackPressed()
    }

    fun setToolbarTitle(title: String) {
        // Same check and back-click behaviour as setToolbarTitleAndSubtitle, but with an empty
        // subtitle argument.
        if (findViewById<Toolbar>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar)
                .findViewById<View>(com.dornerio.tbapp.R.id.toolbar_navigation_iv) != null
        ) {
            ToolbarUtils.setupToolbar(
                findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as Toolbar,
                title,
                ""
            ).setOnClickListener { view -> handleBackClick(view) }
        }
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }


    private fun initViewModel() {
        // The factory builds the VideoListViewModel, and ViewModelProviders keeps the same
        // instance for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this, VideoListViewModelFactory()).get(
            VideoListViewModel::class.java
        )
    }

    private fun initViewModelObservers() {
        viewModel.emptyStateLiveData.observe(this) {
            // Only a true emission opens VideoActivity; false leaves the list in place. When
            // examId is set without categoryId, all videos are listed, yet the exam variant is
            // still opened here.
            if (it) {
                when {
                    examId != null -> {
                        VideoActivity.startWithExam(
                            this,
                            viewModel.titleLiveData.value!!,
                            examId!!
                        )
                    }

                    else -> VideoActivity.start(
                        this,
                        viewModel.titleLiveData.value!!,
                        null
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_video_list)

        setSupportActionBar(findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as Toolbar)

        // The default title is applied first. readIntentExtras then loads the fragment, and the
        // observers are attached last, once examId holds its final value.
        setToolbarTitle(getString(com.dornerio.tbapp.resource_module.R.string.videos))
        initViewModel()
        readIntentExtras()
        initViewModelObservers()
    }

    companion object VideoListLauncher {

        /**
         * All three launchers log a screen-view event before starting the activity.
         * launchForCategory and launchForExam use the same event name.
         */
        fun launchAll(context: Context) {
            val intent =
                Intent(context, VideoListActivity::class.java)
            AnalyticsTracker.trackEvent(
                ScreenViewEvent(
                    "Videos Global",
                    "",
                    false
                ),
                context
            )
            context.startActivity(intent)
        }

        fun launchForCategory(context: Context, categoryId: String) {
            val intent =
                Intent(context, VideoListActivity::class.java).apply {
                    putExtra("categoryId", categoryId)
                }
            AnalyticsTracker.trackEvent(
                ScreenViewEvent(
                    "Videos Categorywise",
                    "",
                    false
                ),
                context
            )
            context.startActivity(intent)
        }

        fun launchForExam(
            context: Context,
            categoryId: String,
            examId: String,
            examCategoryName: String,
            examName: String
        ) {
            val intent =
                Intent(context, VideoListActivity::class.java).apply {
                    // These keys must match the ones read in readIntentExtras. If either name is
                    // missing, the activity shows all videos instead.
                    putExtra("categoryId", categoryId)
                    putExtra("examId", examId)
                    putExtra("examCategoryName", examCategoryName)
                    putExtra("examName", examName)
                }
            AnalyticsTracker.trackEvent(
                ScreenViewEvent(
                    "Videos Categorywise",
                    "",
                    false
                ),
                context
            )
            context.startActivity(intent)
        }
    }
}
