/*
 * Hosts the analytics and leaderboard screen for one goal inside a single fragment. start builds
 * the launch intent with goalId and goalName extras and FLAG_ACTIVITY_NEW_TASK, so it can be
 * called from a context that is not an Activity. onCreate sets the data-bound layout and then
 * calls init. init reads the extras into fields and adds the fragment, passing the whole extras
 * bundle on as its arguments.
 */
package com.dornerio.tbapp.tb_super.analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding2.FrameLayoutBinding2
import app.extensions.addFragmentWithFade
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

class JalvoZaAnalyticsAndLeaderBoardActivity : BaseActivity() {

    companion object {
        fun start(context: Context, goalId: String, goalName: String) {
            val intent =
                Intent(context, JalvoZaAnalyticsAndLeaderBoardActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("goalId", goalId)
                    putExtra("goalName", goalName)
                }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FrameLayoutBinding2
    private var isSkillCourse: Boolean = false
    private var isDalteVia: Boolean = false
    private var isFree = false
    private var goalId = ""
    private var goalName = ""

    private fun readExtras() {
        if (intent != null) {
            intent.extras?.let { bundle ->
                goalId = bundle.getString("goalId", "")
                goalName = bundle.getString("goalName", "")
                isSkillCourse = bundle.getBoolean("isSkillCourse")
                isDalteVia = bundle.getBoolean("isDalteVia")
                isFree = bundle.getBoolean("isFree")
            }
        }
    }

    private fun init() {
        readExtras()
        initFragment()
    }

    private fun initFragment() {
        // If the intent has no extras, no fragment is added and the container stays empty.
        intent.extras?.let { bundle ->
            addFragmentWithFade(
                R.id.super_goal_analytics_and_leaderboard_fragment,
                JalvoZaAnalyticsAndLeaderBoardFragment.newInstance(bundle),
                "JalvoZaAnalyticsAndLeaderboardFragment"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before init, because the fragment is added into
        // super_goal_analytics_and_leaderboard_fragment and that container must already exist.
        binding = DataBindingUtil.setContentView(
            this@JalvoZaAnalyticsAndLeaderBoardActivity,
            R.layout.activity_super_goal_analytics_and_leaderboard
        )
        init()
    }
}
