/*
 * Opens the analytics and leaderboard screen for one course and hosts it in a single fragment.
 * Callers use start() to put the course id, name and three flags into the intent extras. onCreate
 * inflates the layout first, then copies those extras into fields and hands the whole extras
 * bundle, unchanged, to AnalyticsandLeaderboardFragment. No fragment is shown when the intent has
 * no extras.
 */
package com.dornerio.tbapp.select.analyticsModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import databinding.ActivityAnalysisAndLeaderboardBinding
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R

class AnalyticsandLeaderboardActivity:BaseActivity() {

    private lateinit var binding: ActivityAnalysisAndLeaderboardBinding
    private var courseId: String = ""
    private var courseName: String = ""
    private var isSkillCourse: Boolean = false
    private var isDalteVia: Boolean = false
    private var isFree = false


    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this launch from any Context, not only an Activity. The
         * extra keys must match those read in readExtras and in the fragment's onCreate.
         */
        fun start(context: Context, courseId:String,courseName:String,isSkillCourse:Boolean,isDalteVia:Boolean,isFree:Boolean) {
            val intent = Intent(context, AnalyticsandLeaderboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("courseId",courseId)
                putExtra("courseName",courseName)
                putExtra("isSkillCourse",isSkillCourse)
                putExtra("isDalteVia",isDalteVia)
                putExtra("isFree",isFree)
            }
            context.startActivity(intent)
        }
    }


    private fun readExtras() {
        intent?.extras?.let {
            // A missing string extra falls back to "", and a missing boolean to false.
            courseId = it.getString("courseId", "")
            courseName = it.getString("courseName", "")
            isSkillCourse = it.getBoolean("isSkillCourse")
            isDalteVia = it.getBoolean("isDalteVia")
            isFree = it.getBoolean("isFree")
        }
    }

    private fun init() {
        readExtras()
        initFragment()
    }

    private fun initFragment() {
        // The original extras bundle becomes the fragment's arguments, so the fragment reads the
        // same keys.
        intent.extras?.let {
            FragmentNavigator.showFragment(
                this,
                R.id.analysis_and_leaderboard_fragment,
                AnalyticsandLeaderboardFragment.newInstance(it),
                "AnalyticsandLeaderboardFragment"
            )
        }
    }

    //  =================== Callbacks =========================


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before init(), because the fragment container has to exist when
        // the fragment is shown.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_analysis_and_leaderboard)
        init()
    }

}
