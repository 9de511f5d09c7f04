/*
 * Hosts the goal selection screen by placing GoalSelectionFragment into the activity's layout. The
 * start method packs goal ids, category ids, the category-goals flag and the category name into
 * intent extras. onCreate hands that extras Bundle to the fragment as its arguments. The fragment
 * is added only on first creation, while a screen-view event is logged on every onCreate.
 */
package com.dornerio.tbapp.tb_super.preLandingScreen.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsEventBuilder
import events.GoalSelectionScreenEvent
import app.databinding2.FrameLayoutBinding
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

class GoalSelectionActivity : BaseActivity() {

    /**
     * Set in onCreate by DataBindingUtil.setContentView, so it must not be read before then.
     */
    private lateinit var binding: FrameLayoutBinding

    /**
     * hasGoals is true only when AppPrefs.goalSubs is neither null nor empty.
     */
    private fun trackScreenView() {
        AnalyticsTracker.track(
            GoalSelectionScreenEvent(AnalyticsEventBuilder().apply {
                setHasGoals(AppPrefs.goalSubs.isNullOrEmpty().not())
                setScreenName("zaltetiaGoalSelectionScreen")
            }),
            this
        )
    }

    private fun initFragment() {
        // With no extras, no fragment is added. Otherwise the Bundle is passed as-is, so the keys
        // written by start are the keys the fragment reads.
        intent.extras?.let { extras ->
            FragmentNavigator.addFragment(
                this,
                R.id.goal_selection_fragment,
                GoalSelectionFragment.newInstance(extras),
                "GoalSelectionFragment"
            )
        }

    }

    /**
     * The fragment is added only on first creation; after recreation the restored one is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goal_selection)
        if (savedInstanceState == null) initFragment()
        // Also runs after recreation, so a rotation logs a second screen view.
        trackScreenView()
    }

    companion object {
        fun start(
            context: Context,
            goalIds: String = "",
            categoryIds: String = "",
            showCategoryGoals: Boolean = false,
            categoryName: String? = null,
        ) {
            val intent = Intent(context, GoalSelectionActivity::class.java)
            // NEW_TASK lets callers start this activity from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("goalIds", goalIds)
            intent.putExtra("categoryIds", categoryIds)
            intent.putExtra("showCategoryGoals", showCategoryGoals)
            // May be null, and the fragment reads this key with a null default.
            intent.putExtra("categoryName", categoryName)
            context.startActivity(intent)
        }
    }
}
